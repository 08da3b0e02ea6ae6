/*
 * Connects CompleteRegisterActivity's annotated fields and its click handler to the views of a
 * layout. The constructor looks up each id in the given source view and stores it in the target's
 * field. For photo, ll_area and complete_register it also keeps the view and sets a debouncing
 * listener that forwards to target.onClick. unbind reverses this: it nulls the fields, removes the
 * three listeners and clears target, so a second call throws.
 */
package com.obveren.radish.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.utils.RoundImageView;

public class CompleteRegisterActivity_ViewBinding<T extends CompleteRegisterActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View photoView;

  private View llAreaView;

  private View completeRegisterView;

  @UiThread
  public CompleteRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is missing from source, so a
    // layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", RoundImageView.class);
    photoView = view;
    // Rapid repeated clicks are collapsed before reaching onClick, which then switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photoRl = Utils.findRequiredViewAsType(source, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
    target.inputNickname = Utils.findRequiredViewAsType(source, R.id.input_nickname, "field 'inputNickname'", EditText.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llAreaLayout' and method 'onClick'");
    target.llAreaLayout = Utils.castView(view, R.id.ll_area, "field 'llAreaLayout'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_register, "field 'completeRegister' and method 'onClick'");
    target.completeRegister = Utils.castView(view, R.id.complete_register, "field 'completeRegister'", TextView.class);
    completeRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;
    target.photoRl = null;
    target.inputNickname = null;
    target.tvAreaName = null;
    target.llAreaLayout = null;
    target.completeRegister = null;
    target.toolbarTitle = null;

    photoView.setOnClickListener(null);
    photoView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    completeRegisterView.setOnClickListener(null);
    completeRegisterView = null;

    this.target = null;
  }
}
