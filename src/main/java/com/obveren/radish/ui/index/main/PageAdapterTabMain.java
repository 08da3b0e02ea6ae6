/*
 * Lists the tabs of the main page, each tying a tab position to the fragment class shown and its
 * title string; fromTabIndex finds a tab by position and returns null when none matches.
 */
package com.obveren.radish.ui.index.main;

import android.support.v4.app.Fragment;

import com.obveren.radish.R;

public enum PageAdapterTabMain {
    PAGE_TAB1_MAIN(0, Tab1NewsListFragmentMain.class, R.string.page_tab1_main),
    PAGE_TAB2_MAIN(1, Tab2NewsListFragmentMain.class, R.string.page_tab2_main),
    ;



    public final int fragmentId;
    public final int tabIndex;
    public final Class<? extends Fragment> clazz;
    public final int resId;

    private PageAdapterTabMain(int tabIndex, Class<? extends Fragment> clazz, int resId) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        this.resId = resId;
        // The fragment id equals the tab position; Tab1NewsListFragmentMain tags its scroll
        // callbacks with it.
        fragmentId = tabIndex;
    }

    public static final PageAdapterTabMain fromTabIndex(int index) {
        for (PageAdapterTabMain adapter : values()) {
            if (adapter.tabIndex == index)
                return adapter;
        }
        return null;
    }
}
