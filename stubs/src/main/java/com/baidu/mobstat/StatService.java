// Stand-in for com.baidu.mobstat.StatService (usage statistics). No statistics service is present
// here: nothing is recorded or sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private StatService() {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void start(Context context) {
    }
}
