/*
 * Fills the view fields of an OrderDetailsActivity from a layout root and later releases them. The
 * constructor looks up each view by resource id, checks and casts it to the field's type, and
 * stores it on the target. The cancel and pay views also get click listeners that forward to the
 * target's onClick. unbind reverses all of this: it clears every field, detaches both listeners
 * and drops the target, so a second call fails.
 */
package com.obveren.radish.ui.index.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings have been cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the cancel listener without searching the layout again.
   */
  private View viewTvCancel;

  /**
   * Kept for the same reason as viewTvCancel, for the pay view.
   */
  private View viewTvPay;

  /**
   * Runs on the UI thread. If a required id is missing from source, or its view is not of the
   * requested class, the lookup fails at once. The failure message names the quoted field
   * description.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.moneyInt = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'moneyInt'", TextView.class);
    target.moneyDouble = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double, "field 'moneyDouble'", TextView.class);
    target.moneyInt_pj = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_pj, "field 'moneyInt_pj'", TextView.class);
    target.moneyDouble_pj = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double_pj, "field 'moneyDouble_pj'", TextView.class);
    target.moneyInt_jj = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_jj, "field 'moneyInt_jj'", TextView.class);
    target.moneyDouble_jj = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double_jj, "field 'moneyDouble_jj'", TextView.class);
    target.moneyInt_ry = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_ry, "field 'moneyInt_ry'", TextView.class);
    target.moneyDouble_ry = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double_ry, "field 'moneyDouble_ry'", TextView.class);
    target.moneyInt_bx = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_bx, "field 'moneyInt_bx'", TextView.class);
    target.moneyDouble_bx = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double_bx, "field 'moneyDouble_bx'", TextView.class);
    target.tvDetailsOk = Utils.findRequiredViewAsType(source, R.id.tv_details_ok, "field 'tvDetailsOk'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvfromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'tvfromTime'", TextView.class);
    target.tvtoTime = Utils.findRequiredViewAsType(source, R.id.toTime, "field 'tvtoTime'", TextView.class);
    target.tvfromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'tvfromCity'", TextView.class);
    target.tvtime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvtime'", TextView.class);
    target.tvtoCity = Utils.findRequiredViewAsType(source, R.id.toCity, "field 'tvtoCity'", TextView.class);
    target.tvflight = Utils.findRequiredViewAsType(source, R.id.tvflight, "field 'tvflight'", TextView.class);
    target.mEasyRecylerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecylerView, "field 'mEasyRecylerView'", EasyRecylerView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvAllprice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tvAllprice'", TextView.class);
    target.tvPJNum = Utils.findRequiredViewAsType(source, R.id.tv_PJ_num, "field 'tvPJNum'", TextView.class);
    target.tvPJPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_PJ_person_num, "field 'tvPJPersonNum'", TextView.class);
    target.tvJJFNum = Utils.findRequiredViewAsType(source, R.id.tv_JJF_num, "field 'tvJJFNum'", TextView.class);
    target.tvJJFPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_JJF_person_num, "field 'tvJJFPersonNum'", TextView.class);
    target.tvRYFNum = Utils.findRequiredViewAsType(source, R.id.tv_RYF_num, "field 'tvRYFNum'", TextView.class);
    target.tvRYFPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_RYF_person_num, "field 'tvRYFPersonNum'", TextView.class);
    target.tvHKYW = Utils.findRequiredViewAsType(source, R.id.tv_HKYW, "field 'tvHKYW'", TextView.class);
    target.tvHKYWPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_HKYM_person_num, "field 'tvHKYWPersonNum'", TextView.class);
    // The view is fetched as a plain View because it serves two purposes: it is cast to TextView
    // for the field and also receives the listener.
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener swallows rapid repeat taps, so one quick double tap on cancel
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel and pay both call the same onClick, which must tell them apart by the view passed
        // in.
        target.onClick(p0);
      }
    });
    // Reuses the local variable from the cancel binding; the cancel view is already saved in
    // viewTvCancel.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.tvFzhantai = Utils.findRequiredViewAsType(source, R.id.tv_Fzhantai, "field 'tvFzhantai'", TextView.class);
    target.tvQupiaonum = Utils.findRequiredViewAsType(source, R.id.tv_qupiaonum, "field 'tvQupiaonum'", TextView.class);
    target.isqupiao = Utils.findRequiredViewAsType(source, R.id.isqupiao, "field 'isqupiao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and every reset below use the same reference.
    T target = this.target;
    // Calling unbind a second time, or after the target was cleared, lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its references to views from this layout.
    target.moneyInt = null;
    target.moneyDouble = null;
    target.moneyInt_pj = null;
    target.moneyDouble_pj = null;
    target.moneyInt_jj = null;
    target.moneyDouble_jj = null;
    target.moneyInt_ry = null;
    target.moneyDouble_ry = null;
    target.moneyInt_bx = null;
    target.moneyDouble_bx = null;
    target.tvDetailsOk = null;
    target.tvOrdernum = null;
    target.tvfromTime = null;
    target.tvtoTime = null;
    target.tvfromCity = null;
    target.tvtime = null;
    target.tvtoCity = null;
    target.tvflight = null;
    target.mEasyRecylerView = null;
    target.tvPhoneNumber = null;
    target.tvAllprice = null;
    target.tvPJNum = null;
    target.tvPJPersonNum = null;
    target.tvJJFNum = null;
    target.tvJJFPersonNum = null;
    target.tvRYFNum = null;
    target.tvRYFPersonNum = null;
    target.tvHKYW = null;
    target.tvHKYWPersonNum = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.llLayout = null;
    target.tvFzhantai = null;
    target.tvQupiaonum = null;
    target.isqupiao = null;

    // Removing the listeners matters because the anonymous listeners capture target. Leaving them
    // attached would keep the activity reachable from the views.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;

    // Cleared last, so a failure in any earlier step leaves the binding still marked as active.
    this.target = null;
  }
}
