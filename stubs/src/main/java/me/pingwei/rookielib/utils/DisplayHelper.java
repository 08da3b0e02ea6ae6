// Stand-in for me.pingwei.rookielib.utils.DisplayHelper (the utility library's screen helper):
// dp to px and the window width.
package me.pingwei.rookielib.utils;

import android.content.Context;

public class DisplayHelper {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Width of the screen in px. */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
