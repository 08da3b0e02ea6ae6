/*
 * A ScrollView subclass whose three constructors only pass their arguments on, so it scrolls and
 * measures exactly like the platform ScrollView.
 */
package com.obveren.radish.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the home test screen.
 */
public class TestMyScrollView extends ScrollView {

    public TestMyScrollView(Context context) {
        super(context);
    }

    public TestMyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestMyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
