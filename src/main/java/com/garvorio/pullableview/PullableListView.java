/*
 * Reports the ListView's scroll edges to PullToRefreshLayout from the adapter count and the
 * positions of its first and last on-screen rows.
 */
package com.garvorio.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView content of a PullToRefreshLayout.
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // An empty list counts as being at both ends, so both pulls can open.
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // Row 0 must be on screen and its top not scrolled above the top padding.
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        // Children index only on-screen rows: first visible 3 and last visible 9 make child 6 the
        // last.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
    }
}
