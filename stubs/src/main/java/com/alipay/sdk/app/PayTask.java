// Stand-in for com.alipay.sdk.app.PayTask (Alipay payment). Alipay is not present here: pay()
// always answers a failed payment (resultStatus 4000); nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Runs the payment of orderInfo; called off the main thread. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付宝不可用};result={}";
    }
}
