/*
 * Connects RegisterActivity's annotated fields and click handlers to the views found under a
 * source view. The constructor looks up each view by id, stores it in the activity's field, and
 * puts debouncing listeners on the five clickable views that forward to the activity's onClick
 * methods. unbind undoes this: it nulls the activity fields, removes the listeners and drops the
 * target. It can run only once, because a second call throws IllegalStateException.
 */
package com.obveren.radish.ui_new.register;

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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These references to the clickable views are kept here so unbind can still remove their
   * listeners after the matching activity fields are nulled.
   */
  private View sendVerificationcodeView;

  private View registerPTView;

  private View llApplyView;

  private View selectAgreementIvView;

  private View userAgreementTvView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.inputPhonenumber = Utils.findRequiredViewAsType(source, R.id.input_phonenumber, "field 'inputPhonenumber'", EditText.class);
    target.inputPhoneLL = Utils.findRequiredViewAsType(source, R.id.ll_input_phone, "field 'inputPhoneLL'", LinearLayout.class);
    target.inputVerificationcode = Utils.findRequiredViewAsType(source, R.id.input_Verificationcode, "field 'inputVerificationcode'", EditText.class);
    target.inputCodeLL = Utils.findRequiredViewAsType(source, R.id.ll_input_verify_code, "field 'inputCodeLL'", LinearLayout.class);
    // Clickable views are first looked up as plain View so the same object can get the listener
    // and then be cast into the typed field.
    view = Utils.findRequiredView(source, R.id.send_Verificationcode, "field 'sendVerificationcode' and method 'onClick'");
    target.sendVerificationcode = Utils.castView(view, R.id.send_Verificationcode, "field 'sendVerificationcode'", TextView.class);
    sendVerificationcodeView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick(View), which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputNewspassword = Utils.findRequiredViewAsType(source, R.id.input_newspassword, "field 'inputNewspassword'", EditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.ll_inout_password, "field 'inputPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_PT, "field 'registerPT' and method 'onClick'");
    target.registerPT = Utils.castView(view, R.id.register_PT, "field 'registerPT'", TextView.class);
    registerPTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Apply, "field 'llApply' and method 'onClick'");
    target.llApply = Utils.castView(view, R.id.ll_Apply, "field 'llApply'", LinearLayout.class);
    llApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The apply row goes to the no-argument onClick, which opens the chooser dialog.
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_agreement, "field 'selectAgreementIv' and method 'onClick'");
    target.selectAgreementIv = Utils.castView(view, R.id.iv_select_agreement, "field 'selectAgreementIv'", ImageView.class);
    selectAgreementIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'userAgreementTv' and method 'onClick'");
    target.userAgreementTv = Utils.castView(view, R.id.tv_user_agreement, "field 'userAgreementTv'", TextView.class);
    userAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputPhonenumber = null;
    target.inputPhoneLL = null;
    target.inputVerificationcode = null;
    target.inputCodeLL = null;
    target.sendVerificationcode = null;
    target.inputNewspassword = null;
    target.inputPassword = null;
    target.registerPT = null;
    target.llApply = null;
    target.toolbarTitle = null;
    target.selectAgreementIv = null;
    target.userAgreementTv = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled just
    // above.
    sendVerificationcodeView.setOnClickListener(null);
    sendVerificationcodeView = null;
    registerPTView.setOnClickListener(null);
    registerPTView = null;
    llApplyView.setOnClickListener(null);
    llApplyView = null;
    selectAgreementIvView.setOnClickListener(null);
    selectAgreementIvView = null;
    userAgreementTvView.setOnClickListener(null);
    userAgreementTvView = null;

    // Clearing the target is what makes any later unbind call fail the check at the top.
    this.target = null;
  }
}
