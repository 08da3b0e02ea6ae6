package com.obveren.radish.pulltorefresh;

/**
 * Gestures of a PullToRefreshRecyclerView: pulled down at its top, scrolled to its end.
 */
public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
