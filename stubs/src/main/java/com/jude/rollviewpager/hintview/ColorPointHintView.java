// Stand-in for com.jude.rollviewpager.hintview.ColorPointHintView (the rolling pager library's page
// dots): one round dot per page, the current page's dot in the focus colour, the others in the
// normal colour.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPointHintView extends LinearLayout {

    private final int focusColor;
    private final int normalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Makes one dot per page (none for a single page). */
    public void initView(int length) {
        removeAllViews();
        if (length < 2) {
            return;
        }
        int size = dp(7);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(dp(3), 0, dp(3), 0);
            addView(dot, lp);
        }
        setCurrent(0);
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? focusColor : normalColor);
            getChildAt(i).setBackgroundDrawable(d);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
