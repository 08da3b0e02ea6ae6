/*
 * Finds the views of a NoticeDetailsActivity layout by id in a source view and stores them in the
 * activity's fields, then clears those fields again in unbind. This binding attaches no listeners,
 * so unbind only nulls the fields and the stored target.
 */
package com.obveren.radish.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class NoticeDetailsActivity_ViewBinding<T extends NoticeDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required and typed: a missing id or a view of another class throws at
    // once, with the quoted field named in the message, so the layout must contain all ten views.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'noticeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'timeTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.publishNumTv = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'publishNumTv'", TextView.class);
    target.findNumTv = Utils.findRequiredViewAsType(source, R.id.tv_find_num, "field 'findNumTv'", TextView.class);
    target.loveNumTv = Utils.findRequiredViewAsType(source, R.id.tv_love_num, "field 'loveNumTv'", TextView.class);
    target.userLL = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'userLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.noticeTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.publishNumTv = null;
    target.findNumTv = null;
    target.loveNumTv = null;
    target.userLL = null;

    // Dropping the target stops the binding from keeping the activity alive and makes any later
    // unbind throw.
    this.target = null;
  }
}
