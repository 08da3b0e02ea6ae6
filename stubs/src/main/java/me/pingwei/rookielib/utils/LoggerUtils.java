// Stand-in for me.pingwei.rookielib.utils.LoggerUtils (the utility library's logger): writes to
// logcat.
package me.pingwei.rookielib.utils;

import android.util.Log;

public class LoggerUtils {

    private static final String TAG = "LoggerUtils";

    /** An error-level log line. */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** An info-level log line. */
    public static void out(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
