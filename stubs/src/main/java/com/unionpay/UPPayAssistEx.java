// Stand-in for com.unionpay.UPPayAssistEx (the UnionPay payment plug-in). The plug-in is not
// present here: it reports itself not installed, startPay answers -1 (plug-in missing) without
// paying, and installing it is not possible, which is told to the user.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class UPPayAssistEx {

    private static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static boolean checkInstalled(Context context) {
        return false;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static void installUPPayPlugin(Activity activity) {
        Toast.makeText(activity, "银联支付控件不可用", Toast.LENGTH_SHORT).show();
    }
}
