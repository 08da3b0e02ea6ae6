/*
 * A SwipeRefreshLayout that adds no behaviour; its constructors only pass their arguments to the
 * platform ones.
 */
package com.obveren.radish.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The swipe-down refresh container of the home lists.
 */
public class MySwipeRefresh extends SwipeRefreshLayout {

    public MySwipeRefresh(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so XML layouts that use this view need
     * it.
     */
    public MySwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
