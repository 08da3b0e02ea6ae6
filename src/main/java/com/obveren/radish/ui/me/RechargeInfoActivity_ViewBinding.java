/*
 * Connects RechargeInfoActivity's view fields to the views under a given root view. The
 * constructor looks up each id and assigns the result to the matching field, and unbind sets each
 * of those fields back to null. The constructor is marked to run on the UI thread. unbind works
 * once; a second call finds target already null and throws.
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

public class RechargeInfoActivity_ViewBinding<T extends RechargeInfoActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a repeat call is
     * detected.
     */
    protected T target;

    @UiThread
    public RechargeInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name goes into that failure message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'payMoneyTv'", TextView.class);
        target.payMoneyDoubleTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double, "field 'payMoneyDoubleTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'typeTv'", TextView.class);
        target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payTypeTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
        target.rewardUesrTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_user, "field 'rewardUesrTv'", TextView.class);
        // The two separator lines are bound as plain View, so no type cast is checked for them.
        target.lineView = Utils.findRequiredView(source, R.id.lineview_pay_type, "field 'lineView'");
        target.payTypeLL = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'payTypeLL'", LinearLayout.class);
        target.lineViewReward = Utils.findRequiredView(source, R.id.linview_reward_user, "field 'lineViewReward'");
        target.rewardUserLL = Utils.findRequiredViewAsType(source, R.id.ll_reward_user, "field 'rewardUserLL'", LinearLayout.class);
        target.tvRechargeCont = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeCont'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first one nulls target.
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
        target.tvRechargeCont = null;

        // Dropping the reference lets the activity be collected and makes any later unbind throw.
        this.target = null;
    }
}
