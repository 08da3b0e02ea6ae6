/*
 * Logs debug messages under one tag and replaces a null message with a fixed placeholder text.
 */
package com.obveren.radish.utils.log;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Rlog {

    private static final String TAG = "Rlog";

    public static void d(String msg) {
        Log.d(TAG, msg == null ? Constant.NULL_TIPS : msg);
    }
}
