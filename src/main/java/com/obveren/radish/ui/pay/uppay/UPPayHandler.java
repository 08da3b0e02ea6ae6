/*
 * Starts a UnionPay payment and interprets its result. A message whose obj is a transaction number
 * makes the singleton call startPay with the activity last passed to getUPPayHandler and MODE. If
 * the SDK reports the plugin as missing or outdated, a dialog offers to install it. The outcome
 * arrives in the activity's onActivityResult, which must pass the Intent to processUPPayResult.
 * That method reads pay_result, checks the signature in result_data with RSAUtil on success, shows
 * a toast and calls the listener.
 */
package com.obveren.radish.ui.pay.uppay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;

import me.pingwei.rookielib.manager.DialogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UPPayHandler extends Handler {
    // startPay()返回-1或2时，提示用户安装银联支付控件
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;

    // 银联支付模式
    public static final String MODE = "00";

    /**
     * Static and replaced by each getUPPayHandler call, so handleMessage starts the payment in
     * whichever activity registered last.
     */
    private static Activity mActivity;
    private OnPayResultListener onPayResultListener;
    private static UPPayHandler handler;

    private UPPayHandler() {}

    public static synchronized UPPayHandler getUPPayHandler(Activity context) {
        mActivity = context;
        if(handler == null)
            handler = new UPPayHandler();
        return handler;
    }

    /*
    * 判断银联支付控件是否已安装
    */
    public static boolean checkInstalled(Context context){
        return UPPayAssistEx.checkInstalled(context);
    }

    public void startPay(final Activity activity, String mTn, String mode) {
        // ret is compared only against the two plugin codes declared above; any other value needs
        // no action here.
        int ret = UPPayAssistEx.startPay(activity, null, null, mTn, mode);
        if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
            // 需要重新安装控件
            final String msg = "完成购买需要安装银联支付控件，是否安装？";
            DialogManager.showConfirmDialog(activity, "提示", msg, "安装", "取消", new DialogManager.OnConfirmListener() {
                @Override
                public void Ok() {
                    UPPayAssistEx.installUPPayPlugin(activity);
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    /*
    * onActivityResult获得支付结果，如果成功，验证签名
    */
    public void processUPPayResult(Context context, Intent data, String mode){
        String msg = "";
        /*
         * 支付控件返回字符串:success(交易成功),fail(交易失败),
         *                 cancel(用户取消)
         */
        String str = data.getExtras().getString("pay_result");
        // Matching ignores case. A value other than success, fail or cancel leaves msg empty and
        // calls no listener method, though a toast is still shown.
        if(str.equalsIgnoreCase("success")){
            if( data.hasExtra("result_data") ){
                String result = data.getExtras().getString("result_data");
                try{
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.optString("sign");
                    String dataOrg = resultJson.optString("data");
                    // The data field, its sign field and the caller's mode are all passed to
                    // RSAUtil.verify, and its boolean alone decides success or failure.
                    boolean   ret= RSAUtil.verify(dataOrg, sign, mode);
                    if(ret){
                        msg = "支付成功！";
                        onPayResultListener.onSuccess();
                    }else{
                        msg = "支付失败！";
                        onPayResultListener.failed();
                    }
                } catch (JSONException e) {
                }
            }else{
                // 未收到签名信息
                msg = "支付失败！";
                onPayResultListener.failed();
            }
        }else if(str.equalsIgnoreCase("fail")){
            msg = "支付失败！";
            onPayResultListener.failed();
        }else if(str.equalsIgnoreCase("cancel")){
            msg = "你已取消了本次订单的支付！";
            onPayResultListener.cancel();
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message starts a payment, whatever its what code, and obj must be a String
        // transaction number.
        String tn = (String) msg.obj;
        startPay(mActivity, tn, MODE);
    }

    public void setOnPayResultListener(OnPayResultListener listener) {
        onPayResultListener = listener;
    }

    public interface OnPayResultListener{
        void onSuccess();
        void failed();
        void cancel();
    }

}
