package com.obveren.radish.ui_new.fg_tab;

import android.widget.AbsListView;

/**
 * Link between a pager screen with a floating header and the list pages under it. A page reports
 * its list scrolling and the pull of its refresh header, tagged with its page position; the
 * screen moves the header and, on a page switch, asks the new page to line its list up with it.
 */
public interface ScrollTabHolder {

    /**
     * Places the list so that its first row starts scrollHeight pixels from the top.
     */
    void adjustScroll(int scrollHeight);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

    /**
     * The refresh header of the page at pagePosition is pulled by value pixels.
     */
    void onHeaderScroll(boolean isRefreashing, int value, int pagePosition);
}
