/*
 * Binds BalanceInfoActivity's annotated fields to views under a given root: the constructor looks
 * up each id and assigns the result straight into the target's fields, which is why those fields
 * are not private, and unbind clears them again. A required view that is missing or of the wrong
 * type makes the lookup throw, naming the field in the message.
 */
package com.obveren.radish.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class BalanceInfoActivity_ViewBinding<T extends BalanceInfoActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public BalanceInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoneyTv'", TextView.class);
    target.payMoneyDoubleTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double, "field 'payMoneyDoubleTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payTypeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.rewardUesrTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_user, "field 'rewardUesrTv'", TextView.class);
    // The divider views are bound as plain View, so no type is checked for them.
    target.lineView = Utils.findRequiredView(source, R.id.lineview_pay_type, "field 'lineView'");
    target.payTypeLL = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'payTypeLL'", LinearLayout.class);
    target.lineViewReward = Utils.findRequiredView(source, R.id.linview_reward_user, "field 'lineViewReward'");
    target.rewardUserLL = Utils.findRequiredViewAsType(source, R.id.ll_reward_user, "field 'rewardUserLL'", LinearLayout.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolbar = null;
    target.payMoneyTv = null;
    target.payMoneyDoubleTv = null;
    target.typeTv = null;
    target.payTypeTv = null;
    target.timeTv = null;
    target.rewardUesrTv = null;
    target.lineView = null;
    target.payTypeLL = null;
    target.lineViewReward = null;
    target.rewardUserLL = null;
    target.tvReward = null;

    // Dropping the target lets the activity be collected even while this binding object is still
    // referenced.
    this.target = null;
  }
}
