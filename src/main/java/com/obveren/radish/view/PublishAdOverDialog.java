/*
 * Shows a full-width, non-cancelable notice dialog with an OK button and a checkbox. On OK it
 * stores "1" under remember_ad_until when the box is checked, or an empty string when it is not,
 * then calls the listener's onOKClick. It does not dismiss itself, so closing it is up to the
 * listener.
 */
package com.obveren.radish.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;

/**
 * 发布广告须知dialog
 */
public class PublishAdOverDialog extends Dialog {
	private Context mContext;
	private DialogClickListener listener;
	private View view;
	private CheckBox checkBox;
	private Button button;
	public PublishAdOverDialog(Context context, DialogClickListener listener) {
		super(context);
		this.mContext = context;
		this.listener = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window dialogWindow = getWindow();
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		//设置宽度
		WindowManager.LayoutParams lp;
		lp = dialogWindow.getAttributes();
		Display d = dialogWindow.getWindowManager().getDefaultDisplay();
		// The width is the display's width in pixels, so the window spans the screen edge to edge.
		lp.width = d.getWidth(); //宽度
		dialogWindow.setAttributes(lp);
		view = getLayoutInflater().inflate(R.layout.activity_ad_until,null);
		setContentView(view);
		setCancelable(false);
		button = (Button) view.findViewById(R.id.button);
		checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkBox.isChecked()){
					Remember.putString("remember_ad_until", "1");
				}else{
					// Writing the empty string clears an earlier saved choice instead of leaving
					// an old "1" in place.
					Remember.putString("remember_ad_until","");
				}
				listener.onOKClick();

			}
		});
	}

	public interface DialogClickListener {
		public void onOKClick();
	}
}
