/*
 * Wires the reservation screen's views into fields of a ReserveActivity and routes clicks on four
 * of them to its one onClick(View) method. The constructor looks up each view in source by id and
 * casts it to the type the field expects. The four clickable views are also kept in private fields
 * so that unbind can remove their listeners later. unbind is meant to run once after construction:
 * it nulls every bound field on the target, detaches the listeners and then clears target, so a
 * second call throws.
 */
package com.obveren.radish.ui.index.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class ReserveActivity_ViewBinding<T extends ReserveActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; it becomes null only in unbind, and unbind uses
   * that null to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these four View fields keeps one clickable view only so unbind can detach its
   * listener; the target never sees them.
   */
  private View view2131624297;

  private View view2131624301;

  private View view2131624272;

  private View view2131624300;

  @UiThread
  public ReserveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException naming the field if the id is absent from
    // source or the view has another type, so the layout must contain all of these ids.
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'fromTime'", TextView.class);
    target.toTime = Utils.findRequiredViewAsType(source, R.id.toTime, "field 'toTime'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'fromCity'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.toCity, "field 'toCity'", TextView.class);
    target.tvflight = Utils.findRequiredViewAsType(source, R.id.tvflight, "field 'tvflight'", TextView.class);
    target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_reserve, "field 'tvPrice'", TextView.class);
    target.moneyInt = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'moneyInt'", TextView.class);
    target.moneyDouble = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double, "field 'moneyDouble'", TextView.class);
    target.ivpop = Utils.findRequiredViewAsType(source, R.id.iv_pop, "field 'ivpop'", ImageView.class);
    // A view that also takes clicks is looked up once, cast for the target field, stored here for
    // unbind, and only then given its listener.
    view = Utils.findRequiredView(source, R.id.addperson, "field 'addperson' and method 'onClick'");
    target.addperson = Utils.castView(view, R.id.addperson, "field 'addperson'", TextView.class);
    view2131624272 = view;
    // The debouncing listener ignores clicks that follow too closely on one it has just
    // dispatched, then passes the clicked view to target.onClick, where the activity tells the
    // four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecyclerView, "field 'mEasyRecyclerView'", EasyRecylerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvAllprice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tvAllprice'", TextView.class);
    target.allMoneyInt = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_all, "field 'allMoneyInt'", TextView.class);
    target.allMoneyDouble = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double_all, "field 'allMoneyDouble'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_More, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_More, "field 'ivMore'", ImageView.class);
    view2131624300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_YD, "field 'tvYD' and method 'onClick'");
    target.tvYD = Utils.castView(view, R.id.tv_YD, "field 'tvYD'", TextView.class);
    view2131624301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvrunzz = Utils.findRequiredViewAsType(source, R.id.tv_runZZ, "field 'tvrunzz'", TextView.class);
    target.tv_price_pj = Utils.findRequiredViewAsType(source, R.id.tv_price_pj, "field 'tv_price_pj'", TextView.class);
    target.tv_person_pj = Utils.findRequiredViewAsType(source, R.id.tv_person_pj, "field 'tv_person_pj'", TextView.class);
    target.P_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'P_price'", TextView.class);
    target.window = Utils.findRequiredViewAsType(source, R.id.popwindow, "field 'window'", RelativeLayout.class);
    // ll_item has no field on the target and is bound only for clicks, so the private field below
    // is the only reference to it kept here.
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    view2131624297 = view;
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
    // A second unbind fails fast here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromTime = null;
    target.toTime = null;
    target.fromCity = null;
    target.time = null;
    target.toCity = null;
    target.tvflight = null;
    target.tvZw = null;
    target.tvPrice = null;
    target.moneyInt = null;
    target.moneyDouble = null;
    target.ivpop = null;
    target.addperson = null;
    target.mEasyRecyclerView = null;
    target.tvPhone = null;
    target.tvAllprice = null;
    target.allMoneyInt = null;
    target.allMoneyDouble = null;
    target.ivMore = null;
    target.ll_layout = null;
    target.tvYD = null;
    target.tvrunzz = null;
    target.tv_price_pj = null;
    target.tv_person_pj = null;
    target.P_price = null;
    target.window = null;

    // Each listener is removed before its view is dropped, so the anonymous listeners, which
    // capture the target, stop keeping the activity reachable through the view hierarchy.
    view2131624272.setOnClickListener(null);
    view2131624272 = null;
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624301.setOnClickListener(null);
    view2131624301 = null;
    view2131624297.setOnClickListener(null);
    view2131624297 = null;

    // Clearing target last is what makes the guard at the top throw on the next call.
    this.target = null;
  }
}
