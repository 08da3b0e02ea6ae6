/*
 * Connects FindPasswordActivity to its layout. The constructor looks up each view in source,
 * stores it in the activity's fields, and routes the two buttons through DebouncingOnClickListener
 * to target.onClick. unbind clears those fields and listeners and may run only once.
 */
package com.obveren.radish.ui_new.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  protected T target;

  /**
   * The send-code view is kept so unbind can take its click listener off again.
   */
  private View view2131624269;

  /**
   * The reset view is kept for the same reason.
   */
  private View view2131624308;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from the layout or the view is of the wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.inputPhonenumber = Utils.findRequiredViewAsType(source, R.id.input_phonenumber, "field 'inputPhonenumber'", EditText.class);
    target.inputVerificationcode = Utils.findRequiredViewAsType(source, R.id.input_Verificationcode, "field 'inputVerificationcode'", EditText.class);
    // These views serve both as fields and as click sources, so they are found first and then
    // cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.send_Verificationcode, "field 'sendVerificationcode' and method 'onClick'");
    target.sendVerificationcode = Utils.castView(view, R.id.send_Verificationcode, "field 'sendVerificationcode'", TextView.class);
    view2131624269 = view;
    // The debouncing listener ignores another click that comes in before the current one has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputNewspassword = Utils.findRequiredViewAsType(source, R.id.input_newspassword, "field 'inputNewspassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Reset_password, "field 'ResetPassword' and method 'onClick'");
    target.ResetPassword = Utils.castView(view, R.id.Reset_password, "field 'ResetPassword'", TextView.class);
    view2131624308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputPhoneLL = Utils.findRequiredViewAsType(source, R.id.ll_input_phone, "field 'inputPhoneLL'", LinearLayout.class);
    target.inputCodeLL = Utils.findRequiredViewAsType(source, R.id.ll_input_verify_code, "field 'inputCodeLL'", LinearLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.ll_inout_password, "field 'inputPassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before anything else, so a repeated call fails at the check below instead
    // of nulling fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.inputPhonenumber = null;
    target.inputVerificationcode = null;
    target.sendVerificationcode = null;
    target.inputNewspassword = null;
    target.ResetPassword = null;
    target.inputPhoneLL = null;
    target.inputCodeLL = null;
    target.inputPassword = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // target.
    view2131624269.setOnClickListener(null);
    view2131624269 = null;
    view2131624308.setOnClickListener(null);
    view2131624308 = null;
  }
}
