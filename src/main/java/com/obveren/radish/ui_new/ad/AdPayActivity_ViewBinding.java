/*
 * Connects 21 view fields of AdPayActivity to views found under the given root, by id and expected
 * type. unbind sets the same fields back to null and clears the stored target. The class attaches
 * no listeners, so unbinding only drops references.
 */
package com.obveren.radish.ui_new.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class AdPayActivity_ViewBinding<T extends AdPayActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if its id is absent from the layout or the view has a different type; the
     * message names the field, which tells which lookup failed.
     */
    @UiThread
    public AdPayActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.ll_JPBJ = Utils.findRequiredViewAsType(source, R.id.ll_JPBJ, "field 'll_JPBJ'", LinearLayout.class);
        // The recharge text views come in pairs, each id with a matching "1" id, and each is bound
        // to its own field.
        target.rechargeLlS = Utils.findRequiredViewAsType(source, R.id.recharge_ll_S, "field 'rechargeLlS'", TextView.class);
        target.rechargeLlS1 = Utils.findRequiredViewAsType(source, R.id.recharge_ll_S1, "field 'rechargeLlS1'", TextView.class);
        target.rechargeLlE = Utils.findRequiredViewAsType(source, R.id.recharge_ll_E, "field 'rechargeLlE'", TextView.class);
        target.rechargeLlE1 = Utils.findRequiredViewAsType(source, R.id.recharge_ll_E1, "field 'rechargeLlE1'", TextView.class);
        target.rechargeLlSA = Utils.findRequiredViewAsType(source, R.id.recharge_ll_SA, "field 'rechargeLlSA'", TextView.class);
        target.rechargeLlSA1 = Utils.findRequiredViewAsType(source, R.id.recharge_ll_SA1, "field 'rechargeLlSA1'", TextView.class);
        target.rechargeLlW = Utils.findRequiredViewAsType(source, R.id.recharge_ll_W, "field 'rechargeLlW'", TextView.class);
        target.rechargeLlW1 = Utils.findRequiredViewAsType(source, R.id.recharge_ll_W1, "field 'rechargeLlW1'", TextView.class);
        target.rechargeLlYB = Utils.findRequiredViewAsType(source, R.id.recharge_ll_YB, "field 'rechargeLlYB'", TextView.class);
        target.rechargeLlYB1 = Utils.findRequiredViewAsType(source, R.id.recharge_ll_YB1, "field 'rechargeLlYB1'", TextView.class);
        target.rechargeLlSB = Utils.findRequiredViewAsType(source, R.id.recharge_ll_SB, "field 'rechargeLlSB'", TextView.class);
        target.rechargeLlSB1 = Utils.findRequiredViewAsType(source, R.id.recharge_ll_SB1, "field 'rechargeLlSB1'", TextView.class);
        // The field name and the id differ here: payBalance is bound to R.id.tv_pay_sure.
        target.payBalance = Utils.findRequiredViewAsType(source, R.id.tv_pay_sure, "field 'payBalance'", TextView.class);
        // The five LinearLayout containers are bound the same way as the text views, so every one
        // of these ids must exist in the activity layout.
        target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.rechargeLayout, "field 'rechargeLayout'", LinearLayout.class);
        target.rechargeLLLayout = Utils.findRequiredViewAsType(source, R.id.rechargeLLLayout, "field 'rechargeLLLayout'", LinearLayout.class);
        target.rechargeLL22Layout = Utils.findRequiredViewAsType(source, R.id.rechargeLL22Layout, "field 'rechargeLL22Layout'", LinearLayout.class);
        target.rechargeLL33Layout = Utils.findRequiredViewAsType(source, R.id.rechargeLL33Layout, "field 'rechargeLL33Layout'", LinearLayout.class);
        target.rechargeLL44Layout = Utils.findRequiredViewAsType(source, R.id.rechargeLL44Layout, "field 'rechargeLL44Layout'", LinearLayout.class);
        target.rechargeLL55Layout = Utils.findRequiredViewAsType(source, R.id.rechargeLL55Layout, "field 'rechargeLL55Layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks bindings as already cleared, so a second call throws instead of
        // silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.ll_JPBJ = null;
        target.rechargeLlS = null;
        target.rechargeLlS1 = null;
        target.rechargeLlE = null;
        target.rechargeLlE1 = null;
        target.rechargeLlSA = null;
        target.rechargeLlSA1 = null;
        target.rechargeLlW = null;
        target.rechargeLlW1 = null;
        target.rechargeLlYB = null;
        target.rechargeLlYB1 = null;
        target.rechargeLlSB = null;
        target.rechargeLlSB1 = null;
        target.payBalance = null;
        target.rechargeLayout = null;
        target.rechargeLLLayout = null;
        target.rechargeLL22Layout = null;
        target.rechargeLL33Layout = null;
        target.rechargeLL44Layout = null;
        target.rechargeLL55Layout = null;

        // Dropping the target last is what makes the check above fail on any later call.
        this.target = null;
    }
}
