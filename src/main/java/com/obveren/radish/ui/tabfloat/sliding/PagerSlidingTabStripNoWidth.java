package com.obveren.radish.ui.tabfloat.sliding;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip whose indicator always spans the whole tab. setTextColor takes the colour
 * resource of the text of the tabs that are not selected, as its callers pass one.
 */
public class PagerSlidingTabStripNoWidth extends PagerSlidingTabStrip {

    public PagerSlidingTabStripNoWidth(Context context) {
        super(context);
    }

    public PagerSlidingTabStripNoWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStripNoWidth(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextColor(int colorResId) {
        setUnCheckedTextColorResource(colorResId);
    }
}
