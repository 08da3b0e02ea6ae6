/*
 * Connects an UpdateUserInfoActivity to the views of its layout and sends taps on seven of them to
 * the activity's single onClick(View). The constructor looks up each view in source by id and
 * casts it to the field's type. Utils throws if a required view is missing or has the wrong type,
 * so the layout must hold every id used here. Each clickable view is also kept in a private field
 * of this class so that unbind can detach its listener. unbind must be called at most once: it
 * clears the target's fields, removes the listeners and drops the target.
 */
package com.obveren.radish.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;

/**
 * Unbinder implementation for one activity instance; the constructor does all the binding and
 * unbind undoes it.
 */
public class UpdateUserInfoActivity_ViewBinding<T extends UpdateUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the avatar row so unbind can remove its click listener; each of the numbered view fields
   * below does the same for one clickable view.
   */
  private View view2131624616;

  private View view2131624618;

  private View view2131624620;

  private View view2131624622;

  private View view2131624587;

  private View view2131624589;

  private View view2131624391;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.ll_user_avatar, "field 'userAvatarLL' and method 'onClick'");
    target.userAvatarLL = Utils.castView(view, R.id.ll_user_avatar, "field 'userAvatarLL'", LinearLayout.class);
    view2131624616 = view;
    // Butter Knife's debouncing listener merges quick repeated taps into one doClick, so onClick
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'userAvatarIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'userNameLL' and method 'onClick'");
    target.userNameLL = Utils.castView(view, R.id.ll_user_name, "field 'userNameLL'", LinearLayout.class);
    view2131624618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'userNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_user_sex, "field 'userSexLL' and method 'onClick'");
    target.userSexLL = Utils.castView(view, R.id.ll_user_sex, "field 'userSexLL'", LinearLayout.class);
    view2131624620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userSexTv = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'userSexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_birthday, "field 'userBirthdayLL' and method 'onClick'");
    target.userBirthdayLL = Utils.castView(view, R.id.ll_user_birthday, "field 'userBirthdayLL'", LinearLayout.class);
    view2131624622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userBirthdayTv = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'userBirthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_phone, "field 'changePhoneLL' and method 'onClick'");
    target.changePhoneLL = Utils.castView(view, R.id.ll_change_phone, "field 'changePhoneLL'", LinearLayout.class);
    view2131624587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // phoneTv is taken from the view with id tv_change_name, so the layout and this line must keep
    // that id in step.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_change_name, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'changPasswordLL' and method 'onClick'");
    target.changPasswordLL = Utils.castView(view, R.id.ll_change_password, "field 'changPasswordLL'", LinearLayout.class);
    view2131624589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit control is a TextView, not a Button, but it is made clickable by the listener set
    // below.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.tv_sure, "field 'submitBtn'", TextView.class);
    view2131624391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of dereferencing null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the views be released even while the activity object
    // itself is still referenced.
    target.userAvatarLL = null;
    target.userAvatarIv = null;
    target.userNameLL = null;
    target.userNameEt = null;
    target.userSexLL = null;
    target.userSexTv = null;
    target.userBirthdayLL = null;
    target.userBirthdayTv = null;
    target.changePhoneLL = null;
    target.phoneTv = null;
    target.changPasswordLL = null;
    target.submitBtn = null;

    // Each listener holds the target, so it is removed before the view reference is dropped;
    // otherwise the views would keep the activity reachable.
    view2131624616.setOnClickListener(null);
    view2131624616 = null;
    view2131624618.setOnClickListener(null);
    view2131624618 = null;
    view2131624620.setOnClickListener(null);
    view2131624620 = null;
    view2131624622.setOnClickListener(null);
    view2131624622 = null;
    view2131624587.setOnClickListener(null);
    view2131624587 = null;
    view2131624589.setOnClickListener(null);
    view2131624589 = null;
    view2131624391.setOnClickListener(null);
    view2131624391 = null;

    this.target = null;
  }
}
