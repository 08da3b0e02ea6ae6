/*
 * Share panel: a full-width popup with five platform entries that each share the same link through
 * the Umeng ShareAction API. The constructor inflates the layout and wires every entry to onClick.
 * It also dims the host activity's window to alpha 0.3 at construction, not when the popup is
 * shown; the dismiss listener sets alpha back to 1. onClick builds a UMWeb card from url, a fixed
 * title, the logo thumbnail and the combined title and content text, sends it to the chosen
 * platform and dismisses the popup. umShareListener reports the outcome with toasts.
 */
package com.obveren.radish.ui.index.details;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.obveren.radish.R;

public class MyThirdSharePopWindow extends PopupWindow implements View.OnClickListener{

    private View mView;
    /**
     * Used for the logo resource and for the result toasts.
     */
    private Context context;
    /**
     * Used to start each share and to dim and restore its window.
     */
    private Activity activity;
    private LinearLayout weixin;
    private LinearLayout pengyouquan;
    private LinearLayout qq;
    private LinearLayout qqzone;
    private LinearLayout sina;
    private String url;
    /**
     * May be null; onClick then uses content alone as the description.
     */
    private String contentTitle;
    private String content;

    public MyThirdSharePopWindow(Context context, Activity activity, String url, String contentTitle, String content){
        super(context);
        this.context=context;
        this.activity=activity;
        this.url=url;
        this.contentTitle=contentTitle;
        this.content=content;
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // width and height set below size the popup instead.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_third_share, null);
        weixin = (LinearLayout) mView.findViewById(R.id.ll_weixin);
        pengyouquan = (LinearLayout) mView.findViewById(R.id.ll_pengyouquan);
        qq = (LinearLayout) mView.findViewById(R.id.ll_qq);
        qqzone = (LinearLayout) mView.findViewById(R.id.ll_qqzone);
        sina = (LinearLayout) mView.findViewById(R.id.ll_sina);

        // 设置button点击事件
        weixin.setOnClickListener(this);
        pengyouquan.setOnClickListener(this);
        qq.setOnClickListener(this);
        qqzone.setOnClickListener(this);
        sina.setOnClickListener(this);

        // 导入布局
        setContentView(mView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗内可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The host window is dimmed here when the popup is built, and only the dismiss listener
        // below restores it.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.livePopStyle);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Puts the host window back to full opacity whenever the popup closes.
                WindowManager.LayoutParams params = activity.getWindow()
                        .getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each click decodes the logo and builds the card again. This happens before the switch,
        // so a click whose id matches no case still does this work.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.logo_512);
        UMImage image = new UMImage(activity,bitmap);
        String shareContent;
        // Example: title "A" and content "B" give the description "A\nB"; with a null title the
        // description is just "B".
        if(contentTitle!=null) {
            shareContent = contentTitle + "\n" + content;
        }else{
            shareContent=content;
        }
        UMWeb web = new UMWeb(url);
        // The card title is a fixed string; the caller's title only appears inside the
        // description.
        web.setTitle("小萝卜公益");//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareContent);//描述
        // The five ids match the five entries wired in the constructor. Each case starts the share
        // and then dismisses the popup, which is safe because the callbacks only need context.
        switch (v.getId()) {
            case R.id.ll_weixin:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
                dismiss();
                break;
            case R.id.ll_pengyouquan:
                // The circle entry gets its own card: the combined text becomes its title and it
                // has no description, unlike the other four entries, which share web.
                UMWeb web2 = new UMWeb(url);
                web2.setTitle(shareContent);//标题
                web2.setThumb(image);  //缩略图
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web2).setCallback(umShareListener).share();
                dismiss();
                break;
            case R.id.ll_qq:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(umShareListener).share();
                dismiss();
                break;
            case R.id.ll_qqzone:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).setCallback(umShareListener).share();
                dismiss();
                break;
            case R.id.ll_sina:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).withMedia(web).setCallback(umShareListener).share();
                dismiss();
                break;
        }
    }
    /**
     * A field initializer, so it is assigned before the constructor body runs and is ready for any
     * click. onStart does nothing; each of the other callbacks toasts the platform name followed
     * by an outcome message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable can be null, so it is only logged when present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
