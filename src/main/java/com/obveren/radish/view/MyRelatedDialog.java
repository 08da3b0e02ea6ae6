/*
 * Shows a full-width, non-cancelable dialog holding a two-page local image gallery with page dots,
 * plus an OK button and a checkbox. On OK the checkbox state is saved through Remember under
 * remember_my_related, as "1" when checked or an empty string otherwise, and then the caller's
 * onOKClick runs. The dialog does not dismiss itself, so the listener must close it. The button
 * and checkbox are hidden while the gallery shows its first image and visible on any other page.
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
import android.widget.LinearLayout;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的赚钱任务是否提醒 dialog
 */
public class MyRelatedDialog extends Dialog {
	private Context mContext;
	private DialogClickListener listener;
	private View view;
	private CheckBox checkBox;
	private Button button;
	private MyAdGallery myAdGallery;
	private LinearLayout ovalLayout;

	public MyRelatedDialog(Context context, DialogClickListener listener) {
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
		// Stretch the window to the display width so the gallery spans the screen.
		lp.width = d.getWidth(); //宽度
		dialogWindow.setAttributes(lp);
		view = getLayoutInflater().inflate(R.layout.activity_guanlian_until,null);
		setContentView(view);
		// Back and outside taps cannot close it, so the OK button and its listener are the only
		// way out.
		setCancelable(false);
		button = (Button) view.findViewById(R.id.button);
		checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		myAdGallery = (MyAdGallery) view.findViewById(R.id.new_banner);
		ovalLayout = (LinearLayout)view.findViewById(R.id.ovalLayout);
		setServerImages();
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkBox.isChecked()){
					Remember.putString("remember_my_related", "1");
				}else{
					Remember.putString("remember_my_related","");
				}
				listener.onOKClick();
			}
		});
	}
	private void setServerImages(){
		List<Integer> localImgs = new ArrayList<Integer>();
		localImgs.add(R.mipmap.related01);
		localImgs.add(R.mipmap.related02);
		// If either view is missing from the layout the gallery is not started, and the button and
		// checkbox keep the visibility the layout gives them.
		if (myAdGallery != null && ovalLayout != null){
			//参数localImgs为本地地址，imgs为网络地址
			myAdGallery.start(mContext, null, localImgs, 0,
					ovalLayout, R.drawable.round_yellow_bg, R.drawable.round_white_bg,new MyAdGallery.SelectPositionClick() {
						@Override
						public void position(int position) {
							if(position == 0){
                                button.setVisibility(View.INVISIBLE);
								checkBox.setVisibility(View.INVISIBLE);
							}else{
                                button.setVisibility(View.VISIBLE);
								checkBox.setVisibility(View.VISIBLE);
							}
						}
					});
		}
	}

	public interface DialogClickListener {
		public void onOKClick();
	}
}
