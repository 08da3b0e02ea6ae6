/*
 * Replaces the parent's height spec with a very large AT_MOST one, so the list measures every row
 * and reports their total height instead of scrolling within itself.
 */
package com.obveren.radish.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hellosliu.easyrecyclerview.EasyRecylerView;

/**
 * EasyRecylerView that takes the full height of all its rows, for use inside a scrolling parent.
 */
public class TestExpandRecyclerView extends EasyRecylerView {

    public TestExpandRecyclerView(Context context) {
        super(context);
    }

    public TestExpandRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestExpandRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifted right by two because a measure spec keeps its mode in the top two bits, which
        // leaves 30 bits for the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
