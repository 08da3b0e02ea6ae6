package com.obveren.radish.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of a list that calls onBottom when the list comes to rest at its end.
 */
public class OnEasyRecyclerViewScrollLisenter extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            onBottom();
        }
    }

    /**
     * The list has been scrolled to its last row.
     */
    public void onBottom() {
    }
}
