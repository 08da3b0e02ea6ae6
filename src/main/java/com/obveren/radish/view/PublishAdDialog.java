/*
 * Shows a non-cancelable dialog with a total amount and a list of ad entries supplied by the
 * caller, and reports the user's choice through DialogClickListener.onOKClick. onCreate inflates
 * the layout, starts a user-info request, binds the views and the total text, and finally builds
 * the list adapter. setViews must run before setDate because setDate uses the listView and button
 * that setViews looks up. Tapping the OK button dismisses the dialog and reports 0, and tapping
 * the myMoney text dismisses it and reports 1.
 */
package com.obveren.radish.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.FaBuParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.utils.adapter.MyAdapter;
import com.obveren.radish.utils.adapter.ViewHolder;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

/**
 * 发布广告弹出的dialog
 */
public class PublishAdDialog extends Dialog {
	private Context mContext;
	private String totalMoney;
	private PublishAdDialog.DialogClickListener listener;
	private View view;
	private ListView listView;
	private TextView totalText,myMoney,hint;
	private Button button;
	private MyAdapter adapter;
	private List<FaBuParams.AdsBean> mList;
	public PublishAdDialog(Context context,String totalMoney,List<FaBuParams.AdsBean> mList, PublishAdDialog.DialogClickListener listener) {
		super(context);
		this.totalMoney = totalMoney;
		this.mList = mList;
		this.mContext = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		view = getLayoutInflater().inflate(R.layout.ad_pushlish_dialog, null);
		setContentView(view);
		setCancelable(false);
		initData();
		setViews();
		setDate();
		}
	private void initData() {
		GetUserInfoParams params = new GetUserInfoParams();
		params.set_t(Remember.getString("token_value",""));
		// Sends the stored token_value (or an empty string if none is saved) to passport/center. A
		// successful response is stored in bean from the callback, and a failure leaves bean as it
		// was.
		RookieHttpUtils.executePut(getContext(),"passport/center",params,new IHttpDoneListener() {
			@Override
			public <W> void requestSuccess(W response, String subUrl) {
				bean = (GetUserInfoParams) response;


			}
			@Override
			public void requestFailed(int failedCode, String message, String subUrl) {
			}
		});
	}
	GetUserInfoParams bean;
	private void setViews() {
		totalText = (TextView) view.findViewById(R.id.money);
		myMoney = (TextView)view.findViewById(R.id.myMoney);
		hint = (TextView) view.findViewById(R.id.hint);
		listView = (ListView) view.findViewById(R.id.listView);
		button = (Button) view.findViewById(R.id.btn_ok);

		// A null total shows 0.00元; otherwise the string is shown as given with 元 appended, so
		// "12.50" becomes "12.50元".
		if(totalMoney!=null){
			totalText.setText(totalMoney+"元");
		}else{
			totalText.setText("0.00元");
		}

		myMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Dismiss first so the dialog is already closed when the listener acts on choice
				// 1.
				dismiss();
				listener.onOKClick(1);
			}
		});
	}

	private void setDate() {
		adapter = new MyAdapter(mContext,mList,R.layout.item_ad_dialog) {
			@Override
			public void convert(ViewHolder helper, Object item) {
				FaBuParams.AdsBean bean = (FaBuParams.AdsBean) item;
				// The logo is set only when both the logo object and its s value exist; otherwise
				// the logo view in that row is left untouched.
				if(bean.getLogo()!=null&&bean.getLogo().getS()!=null){
					helper.setHeadImage(R.id.logo,bean.getLogo().getS());
				}
				helper.setText(R.id.companyName,bean.getCompony_name());
				helper.setText(R.id.companyGuanggao,bean.getCompony_brief());
			}
		};
		listView.setAdapter(adapter);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				listener.onOKClick(0);
			}
		});
	}
	public interface DialogClickListener {
		public void onOKClick(int position);
	}
}
