/*
 * Feeds ScrollTabPagerAdapter one Fragment class per PageAdapterTabMain constant and names each
 * page from that constant's string resource.
 */
package com.obveren.radish.ui.index.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.obveren.radish.ui_new.fg_tab.adapter.ScrollTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the home feed tabs listed in PageAdapterTabMain (最新, 附近).
 */
public class SlidingPagerAdapterMain extends ScrollTabPagerAdapter {

    public SlidingPagerAdapterMain(FragmentManager fm, Context context, ViewPager pager) {
        super(fm, context, pages());
    }

    /**
     * Static because it runs inside the super(...) call, before the instance exists; pages follow
     * the enum's declaration order.
     */
    private static List<Class<? extends Fragment>> pages() {
        List<Class<? extends Fragment>> pages = new ArrayList<Class<? extends Fragment>>();
        for (PageAdapterTabMain tab : PageAdapterTabMain.values()) {
            pages.add(tab.clazz);
        }
        return pages;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PageAdapterTabMain tab = PageAdapterTabMain.fromTabIndex(position);
        // A position with no matching tab gets an empty title.
        return tab != null ? context.getText(tab.resId) : "";
    }
}
