/*
 * Shows a non-cancelable share prompt with a share area and a cancel area. Both areas dismiss the
 * dialog, but only the share area then calls the listener's onOKClick, so cancelling sends nothing
 * back to the caller.
 */
package com.obveren.radish.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.obveren.radish.R;

/**
 * 发布广告分享dialog
 */
public class ShareAdDialog extends Dialog {
	private Context mContext;
	private DialogClickListener listener;
	private View view;
	private RelativeLayout shareButton,shareCancel;
	public ShareAdDialog(Context context, DialogClickListener listener) {
		super(context);
		this.mContext = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		view = getLayoutInflater().inflate(R.layout.ad_share_dialog, null);
		setContentView(view);
		setCancelable(false);
		initData();
		}
	/**
	 * This must run after setContentView in onCreate, because it looks up both areas in the
	 * inflated view.
	 */
	private void initData() {
		shareButton = (RelativeLayout) view.findViewById(R.id.shareButton);
		shareCancel = (RelativeLayout) view.findViewById(R.id.shareCancel);
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss runs before the callback, so the dialog is already closed when the
				// listener starts a share.
				dismiss();
				listener.onOKClick();
			}
		});
		shareCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public interface DialogClickListener {
		public void onOKClick();
	}
}
