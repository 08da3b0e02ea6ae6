/*
 * Connects MyPhoneOrderDetailsActivity's @BindView fields to views. The constructor looks up each
 * id inside the source view and assigns the matching field, and unbind sets the fields back to
 * null. ButterKnife.bind in the activity reaches this class by its name.
 */
package com.obveren.radish.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class MyPhoneOrderDetailsActivity_ViewBinding<T extends MyPhoneOrderDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPhoneOrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted field
    // name appears in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoneyTv'", TextView.class);
    target.payMoneyDoubleTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double, "field 'payMoneyDoubleTv'", TextView.class);
    target.payGoodsTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_goods, "field 'payGoodsTv'", TextView.class);
    target.payResultTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'payResultTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'payTimeTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payTypeTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'orderNumberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's bound fields are null, so they must not be used once unbind has
    // run.
    target.toolbarTitle = null;
    target.payMoneyTv = null;
    target.payMoneyDoubleTv = null;
    target.payGoodsTv = null;
    target.payResultTv = null;
    target.payTimeTv = null;
    target.payTypeTv = null;
    target.orderNumberTv = null;

    this.target = null;
  }
}
