package com.obveren.radish.ui_new.fg_tab;

import android.widget.AbsListView;

import com.obveren.radish.base.BaseFragment;

/**
 * Base of the list pages under a floating header. The hosting screen is set as scrollTabHolder
 * by the pager adapter; the page reports its scrolling to it with its fragment id, which is its
 * position in the pager. The page itself only reacts to adjustScroll.
 */
public abstract class ScrollTabHolderFragment extends BaseFragment implements ScrollTabHolder {

    protected ScrollTabHolder scrollTabHolder;
    private int fragmentId;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
    }

    @Override
    public void onHeaderScroll(boolean isRefreashing, int value, int pagePosition) {
    }
}
