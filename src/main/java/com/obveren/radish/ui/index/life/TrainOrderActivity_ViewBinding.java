/*
 * Connects a TrainOrderActivity to the views of its inflated layout using ButterKnife's helpers,
 * and later disconnects it. The constructor finds each view by id under a root view and assigns it
 * to a field of the activity. It also routes clicks on four views, tv_yd1 to tv_yd4, to the
 * activity's single onClick, which receives the clicked view. unbind undoes all of this, clearing
 * the activity's fields and the click listeners, and can succeed only once per binding.
 */
package com.obveren.radish.ui.index.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;

/**
 * Implements Unbinder so the owner can release every view reference with one unbind call. The type
 * bound on T lets the same binding serve subclasses of TrainOrderActivity.
 */
public class TrainOrderActivity_ViewBinding<T extends TrainOrderActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is null after unbind, and that null is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view; the activity has no field for it.
   * The next three fields play the same role for tv_yd2 to tv_yd4.
   */
  private View viewTvYd1;

  private View viewTvYd2;

  private View viewTvYd3;

  private View viewTvYd4;

  /**
   * Must run on the main thread, after source holds the inflated layout. Every lookup is required,
   * so one missing id makes construction fail partway through.
   */
  @UiThread
  public TrainOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message when the id is absent or the view
    // has another class. Each line below follows the same pattern: one id, one field and one
    // expected view class.
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'fromTime'", TextView.class);
    target.toTime = Utils.findRequiredViewAsType(source, R.id.toTime, "field 'toTime'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'fromCity'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.toCity, "field 'toCity'", TextView.class);
    target.tvflight = Utils.findRequiredViewAsType(source, R.id.tvflight, "field 'tvflight'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.moneyInt_1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_money1, "field 'moneyInt_1'", TextView.class);
    target.moneyDouble_1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double1, "field 'moneyDouble_1'", TextView.class);
    target.moneyInt_2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_money2, "field 'moneyInt_2'", TextView.class);
    target.moneyDouble_2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double2, "field 'moneyDouble_2'", TextView.class);
    target.moneyInt_3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_money3, "field 'moneyInt_3'", TextView.class);
    target.moneyDouble_3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double3, "field 'moneyDouble_3'", TextView.class);
    target.moneyInt_4 = Utils.findRequiredViewAsType(source, R.id.tv_pay_money4, "field 'moneyInt_4'", TextView.class);
    target.moneyDouble_4 = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double4, "field 'moneyDouble_4'", TextView.class);
    target.tvTypeZw1 = Utils.findRequiredViewAsType(source, R.id.tv_type_zw1, "field 'tvTypeZw1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    target.tvZwNum1 = Utils.findRequiredViewAsType(source, R.id.tv_zw_num1, "field 'tvZwNum1'", TextView.class);
    target.tvTypeZw2 = Utils.findRequiredViewAsType(source, R.id.tv_type_zw2, "field 'tvTypeZw2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvZwNum2 = Utils.findRequiredViewAsType(source, R.id.tv_zw_num2, "field 'tvZwNum2'", TextView.class);
    target.tvTypeZw3 = Utils.findRequiredViewAsType(source, R.id.tv_type_zw3, "field 'tvTypeZw3'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    target.tvZwNum3 = Utils.findRequiredViewAsType(source, R.id.tv_zw_num3, "field 'tvZwNum3'", TextView.class);
    target.tvTypeZw4 = Utils.findRequiredViewAsType(source, R.id.tv_type_zw4, "field 'tvTypeZw4'", TextView.class);
    target.tvPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_price4, "field 'tvPrice4'", TextView.class);
    target.tvZwNum4 = Utils.findRequiredViewAsType(source, R.id.tv_zw_num4, "field 'tvZwNum4'", TextView.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    // These four views are looked up without a type, because they are used only as click sources
    // and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_yd1, "method 'onClick'");
    viewTvYd1 = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a quick
    // double tap reaches onClick only once. The clicked view is passed through so onClick can tell
    // the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yd2, "method 'onClick'");
    viewTvYd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yd3, "method 'onClick'");
    viewTvYd3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yd4, "method 'onClick'");
    viewTvYd4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this version, or the
   * activity's fields and the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here rather than dereferencing the view fields, which the first call has
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromTime = null;
    target.toTime = null;
    target.fromCity = null;
    target.time = null;
    target.toCity = null;
    target.tvflight = null;
    target.rlItem = null;
    target.moneyInt_1 = null;
    target.moneyDouble_1 = null;
    target.moneyInt_2 = null;
    target.moneyDouble_2 = null;
    target.moneyInt_3 = null;
    target.moneyDouble_3 = null;
    target.moneyInt_4 = null;
    target.moneyDouble_4 = null;
    target.tvTypeZw1 = null;
    target.tvPrice1 = null;
    target.tvZwNum1 = null;
    target.tvTypeZw2 = null;
    target.tvPrice2 = null;
    target.tvZwNum2 = null;
    target.tvTypeZw3 = null;
    target.tvPrice3 = null;
    target.tvZwNum3 = null;
    target.tvTypeZw4 = null;
    target.tvPrice4 = null;
    target.tvZwNum4 = null;
    target.ll4 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // activity. Leaving it set would keep the activity reachable for as long as the view lives.
    viewTvYd1.setOnClickListener(null);
    viewTvYd1 = null;
    viewTvYd2.setOnClickListener(null);
    viewTvYd2 = null;
    viewTvYd3.setOnClickListener(null);
    viewTvYd3 = null;
    viewTvYd4.setOnClickListener(null);
    viewTvYd4 = null;

    // Cleared last so that the check above rejects any later call.
    this.target = null;
  }
}
