/*
 * Receives payment results from the WeChat SDK and, for each type-5 response, shows a toast and
 * closes itself. onCreate and onNewIntent both pass the current intent to the SDK, which calls
 * back onResp. Success and cancel are also posted on the default EventBus as a RefreshWXPaySuccess
 * carrying code 0 or -2, while failure codes only show a toast.
 */
package com.obveren.radish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obveren.radish.entity.eventbus.RefreshWXPaySuccess;

import de.greenrobot.event.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest intent when the activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付结果
		if(resp.getType() == 5){
			// 支付返回值
			switch (resp.errCode){
				case 0:
					Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
					//发成功通知
					RefreshWXPaySuccess wxpay=new RefreshWXPaySuccess();
					wxpay.setCode(0);
					EventBus.getDefault().post(wxpay);
					finish();
					break;
				case -1:
					Toast.makeText(this,"支付失败，请重新支付",Toast.LENGTH_SHORT).show();
					finish();
					break;
				case -2:
					Toast.makeText(this,"取消支付",Toast.LENGTH_SHORT).show();

					RefreshWXPaySuccess cancelwxpay=new RefreshWXPaySuccess();
					cancelwxpay.setCode(-2);
					EventBus.getDefault().post(cancelwxpay);
					finish();
					break;
				// Any errCode other than 0, -1 or -2 lands here with a generic failure toast and
				// no event.
				default:
					Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
					finish();
					break;
			}
		}
	}
}
