/*
 * Connects a WithdrawInfoActivity's ten view fields to views found by id in source, checking each
 * view's type. No click listeners are attached, so unbinding only clears the fields and drops the
 * target. unbind may run once; a second call throws.
 */
package com.obveren.radish.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class WithdrawInfoActivity_ViewBinding<T extends WithdrawInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; Utils throws if any id is missing from source or has an unexpected
   * type.
   */
  @UiThread
  public WithdrawInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoneyTv'", TextView.class);
    target.payMoneyDoubleTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double, "field 'payMoneyDoubleTv'", TextView.class);
    target.payMoneyTvTrue = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_true, "field 'payMoneyTvTrue'", TextView.class);
    target.payMoneyDoubleTvTrue = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double_true, "field 'payMoneyDoubleTvTrue'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payTypeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.timeTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_time_complete, "field 'timeTvComplete'", TextView.class);
    target.rewardUesrTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_user, "field 'rewardUesrTv'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this, or the activity keeps its view references.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.payMoneyTv = null;
    target.payMoneyDoubleTv = null;
    target.payMoneyTvTrue = null;
    target.payMoneyDoubleTvTrue = null;
    target.payTypeTv = null;
    target.timeTv = null;
    target.timeTvComplete = null;
    target.rewardUesrTv = null;

    // Dropping the target is what makes a later unbind call fail the null check.
    this.target = null;
  }
}
