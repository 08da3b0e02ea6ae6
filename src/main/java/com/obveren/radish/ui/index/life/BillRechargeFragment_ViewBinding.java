/*
 * Binds BillRechargeFragment's list, phone field and query button from the inflated view, and
 * routes button clicks to the fragment's onClick. The button is kept so unbind can remove its
 * listener along with clearing the fields.
 */
package com.obveren.radish.ui.index.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class BillRechargeFragment_ViewBinding<T extends BillRechargeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_CX view only so unbind can remove its listener.
   */
  private View view2131624818;

  @UiThread
  public BillRechargeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEasyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecylerView, "field 'mEasyRecylerView'", EasyRecylerView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
    // One lookup serves both the btnCX field and the click handler; castView checks the type
    // afterwards.
    View view = Utils.findRequiredView(source, R.id.btn_CX, "field 'btnCX' and method 'onClick'");
    target.btnCX = Utils.castView(view, R.id.btn_CX, "field 'btnCX'", TextView.class);
    view2131624818 = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so the query runs once per
    // quick burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEasyRecylerView = null;
    target.phonenumber = null;
    target.btnCX = null;

    // Removing the listener stops the button from calling into a fragment whose views are gone.
    view2131624818.setOnClickListener(null);
    view2131624818 = null;

    this.target = null;
  }
}
