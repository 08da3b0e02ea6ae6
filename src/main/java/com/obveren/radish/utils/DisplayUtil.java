package com.obveren.radish.utils;

import android.content.Context;

/**
 * Unit conversions for sizes set in code.
 */
public class DisplayUtil {

    /**
     * A text size in sp as pixels of this screen.
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
