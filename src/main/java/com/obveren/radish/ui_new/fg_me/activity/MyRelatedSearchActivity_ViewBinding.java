/*
 * Connects the activity's @BindView fields to views under a given root and later clears them. The
 * constructor looks up each id under source, checks its type and stores it on the target. unbind
 * drops every one of those references. The two must run in that order, and unbind works only once,
 * because a second call finds target null and throws.
 */
package com.obveren.radish.ui_new.fg_me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class MyRelatedSearchActivity_ViewBinding<T extends MyRelatedSearchActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public MyRelatedSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
        target.topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'topic'", TextView.class);
        target.from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'from'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'status'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'delete'", TextView.class);
        target.userType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'userType'", TextView.class);
        target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);


        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
        target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);

        target.itemLL = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLL'", LinearLayout.class);
        target.userLL = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'userLL'", LinearLayout.class);

        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        // The picture grid is bound as EasyRecylerView, matching the activity's field type.
        target.recylerView = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'recylerView'", EasyRecylerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as a bound flag: null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.searchEt = null;
        target.content = null;
        target.topic = null;
        target.from = null;
        target.time = null;
        target.status = null;
        target.delete = null;
        target.userType = null;
        target.tvVideoTime = null;
        target.ivAvatar = null;
        target.ivVideoImg = null;
        target.ivVideoPlay = null;
        target.itemLL = null;
        target.userLL = null;
        target.rlVideo = null;
        target.recylerView = null;
        // Clearing target last makes any later unbind fail at once.
        this.target = null;
    }
}
