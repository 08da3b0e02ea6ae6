/*
 * Wires a RegisterActivity to its layout: the constructor finds each view by id inside source,
 * stores it in the activity's fields, and attaches click listeners that forward to the activity's
 * onClick, while unbind reverses all of it. The constructor runs on the UI thread once the layout
 * exists, and unbind works only once, because it clears target and a second call throws. The five
 * view fields are kept only so unbind can detach the listeners added here.
 */
package com.obveren.radish.ui.user;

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
import com.obveren.radish.ui_new.register.RegisterActivity;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the clickable view so unbind can remove its listener; the four fields below serve the
   * same role.
   */
  private View view2131296495;

  private View view2131296497;

  private View view2131296375;

  private View view2131296441;

  private View view2131296669;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // naming the field in the quoted text, so a layout mismatch fails here rather than later as a
    // null field.
    target.inputPhonenumber = Utils.findRequiredViewAsType(source, R.id.input_phonenumber, "field 'inputPhonenumber'", EditText.class);
    target.inputPhoneLL = Utils.findRequiredViewAsType(source, R.id.ll_input_phone, "field 'inputPhoneLL'", LinearLayout.class);
    target.inputVerificationcode = Utils.findRequiredViewAsType(source, R.id.input_Verificationcode, "field 'inputVerificationcode'", EditText.class);
    target.inputCodeLL = Utils.findRequiredViewAsType(source, R.id.ll_input_verify_code, "field 'inputCodeLL'", LinearLayout.class);
    // Clickable views are found once and then cast, so the same object goes into the activity's
    // field and into the field used by unbind.
    view = Utils.findRequiredView(source, R.id.send_Verificationcode, "field 'sendVerificationcode' and method 'onClick'");
    target.sendVerificationcode = Utils.castView(view, R.id.send_Verificationcode, "field 'sendVerificationcode'", TextView.class);
    view2131296495 = view;
    // The debouncing listener ignores clicks arriving before the previous click's re-enable
    // runnable has run, so rapid taps reach onClick once.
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
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Apply, "field 'llApply' and method 'onClick'");
    target.llApply = Utils.castView(view, R.id.ll_Apply, "field 'llApply'", LinearLayout.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other four listeners, this one calls the no-argument onClick, so the clicked
        // view is not passed on.
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_agreement, "field 'selectAgreementIv' and method 'onClick'");
    target.selectAgreementIv = Utils.castView(view, R.id.iv_select_agreement, "field 'selectAgreementIv'", ImageView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'userAgreementTv' and method 'onClick'");
    target.userAgreementTv = Utils.castView(view, R.id.tv_user_agreement, "field 'userAgreementTv'", TextView.class);
    view2131296669 = view;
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
    // A second unbind fails here instead of dereferencing the views already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields drops its references to the views; code reading them
    // after unbind sees null.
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

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;

    // Cleared last, after every field is released; this is what makes a later unbind throw.
    this.target = null;
  }
}
