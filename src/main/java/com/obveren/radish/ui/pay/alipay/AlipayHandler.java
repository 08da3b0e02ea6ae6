/*
 * Drives an Alipay payment through one shared Handler. A START_PAY_FLAG message carrying an order
 * string starts a background thread that calls PayTask.pay, and the returned string is posted back
 * to the same handler as SDK_PAY_FLAG. That branch parses it with PayResult, shows a toast and
 * notifies the listener. The activity passed last to getAlipayHandler is the one used for PayTask
 * and toasts, so callers should fetch the handler from the current activity and set a listener
 * before sending a start message.
 */
package com.obveren.radish.ui.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import me.pingwei.rookielib.utils.LoggerUtils;

public class AlipayHandler extends Handler {
    private OnPayCompleteListener mListener;
    /**
     * Static and overwritten on every getAlipayHandler call, so it is shared by every user of the
     * singleton.
     */
    private static Activity mActivity;
    private static AlipayHandler handler;
    public void setOnPayCompleteListener(OnPayCompleteListener listener){
        mListener = listener;
    }

    private AlipayHandler(){

    }

    /**
     * The handler is created on the first call and binds to that thread's Looper, so that call
     * must come from a thread with a Looper, normally the main thread.
     */
    public static synchronized AlipayHandler getAlipayHandler(Activity context){
        mActivity = context;
        if(handler == null)
            handler = new AlipayHandler();
        return handler;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AlipayFlag.SDK_PAY_FLAG:
                PayResult payResult = new PayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    // The listener hears only 9000 and statuses other than 8000; for 8000 a toast
                    // is shown but neither listener method is called.
                    mListener.payComplete();
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(mActivity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                        mListener.payError();
                    }
                }
                break;
            case AlipayFlag.START_PAY_FLAG:
                final String orderResult = (String) msg.obj;
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(mActivity);
                        // pay blocks until the SDK returns, which is why it runs on its own thread
                        // rather than on the handler's thread.
                        String string = alipay.pay(orderResult, true);
                        LoggerUtils.out("支付返回的字符串：" + string);
                        Message msg = new Message();
                        msg.what = AlipayFlag.SDK_PAY_FLAG;
                        msg.obj = string;
                        // Posting back to the singleton moves the result onto its Looper thread,
                        // where the toasts and listener calls run.
                        handler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
        }
    }
}
