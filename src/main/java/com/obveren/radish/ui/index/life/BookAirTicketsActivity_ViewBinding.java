/*
 * Binds BookAirTicketsActivity's flight, price, passenger and popup views from the content view,
 * and sends clicks on four views to the activity's single onClick(View). Each clickable view is
 * kept in a field so unbind can detach its listener after clearing all target fields. The binding
 * is used once: construct it, then call unbind once.
 */
package com.obveren.radish.ui.index.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class BookAirTicketsActivity_ViewBinding<T extends BookAirTicketsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view from the constructor so unbind can clear its
   * listener.
   */
  private View view2131624272;

  private View view2131624300;

  private View view2131624301;

  private View view2131624297;

  @UiThread
  public BookAirTicketsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.fromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'fromTime'", TextView.class);
    target.toTime = Utils.findRequiredViewAsType(source, R.id.toTime, "field 'toTime'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'fromCity'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.toCity, "field 'toCity'", TextView.class);
    target.tvflight = Utils.findRequiredViewAsType(source, R.id.tvflight, "field 'tvflight'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    // addperson is both a field and a click source, so it is found once and cast after.
    View view = Utils.findRequiredView(source, R.id.addperson, "field 'addperson' and method 'onClick'");
    target.addperson = Utils.castView(view, R.id.addperson, "field 'addperson'", TextView.class);
    view2131624272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers pass the clicked view, so onClick must tell the sources apart by p0.
        target.onClick(p0);
      }
    });
    target.tvAllprice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tvAllprice'", TextView.class);
    // The pay amount is split across two views, tv_pay_money and tv_pay_money_double.
    target.moneyInt = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'moneyInt'", TextView.class);
    target.moneyDouble = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_double, "field 'moneyDouble'", TextView.class);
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
    // The field name says layout, but the view is bound as an EasyRecylerView, so the layout must
    // declare that type.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", EasyRecylerView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.UnitPriceYIW = Utils.findRequiredViewAsType(source, R.id.Unit_Price_YIW, "field 'UnitPriceYIW'", TextView.class);
    target.ChoiceYIW = Utils.findRequiredViewAsType(source, R.id.Choice_YIW, "field 'ChoiceYIW'", CheckBox.class);
    target.YIWPrice = Utils.findRequiredViewAsType(source, R.id.tv_YIW_price, "field 'YIWPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceSJF = Utils.findRequiredViewAsType(source, R.id.tv_price_SJF, "field 'tvPriceSJF'", TextView.class);
    target.tvPriceRYF = Utils.findRequiredViewAsType(source, R.id.tv_price_RYF, "field 'tvPriceRYF'", TextView.class);
    target.tvPriceYWX = Utils.findRequiredViewAsType(source, R.id.tv_price_YWX, "field 'tvPriceYWX'", TextView.class);
    target.tvPriceYAWX = Utils.findRequiredViewAsType(source, R.id.tv_price_YAWX, "field 'tvPriceYAWX'", TextView.class);
    target.tv_price_pj = Utils.findRequiredViewAsType(source, R.id.tv_price_pj, "field 'tv_price_pj'", TextView.class);
    target.tv_price_jj = Utils.findRequiredViewAsType(source, R.id.tv_price_jj, "field 'tv_price_jj'", TextView.class);
    target.tv_price_ry = Utils.findRequiredViewAsType(source, R.id.tv_price_ry, "field 'tv_price_ry'", TextView.class);
    target.tv_price_yanw = Utils.findRequiredViewAsType(source, R.id.tv_price_yanw, "field 'tv_price_yanw'", TextView.class);
    target.tv_person_pj = Utils.findRequiredViewAsType(source, R.id.tv_person_pj, "field 'tv_person_pj'", TextView.class);
    target.tv_person_jj = Utils.findRequiredViewAsType(source, R.id.tv_person_jj, "field 'tv_person_jj'", TextView.class);
    target.tv_person_ry = Utils.findRequiredViewAsType(source, R.id.tv_person_ry, "field 'tv_person_ry'", TextView.class);
    target.tv_person_yiw = Utils.findRequiredViewAsType(source, R.id.tv_person_yiw, "field 'tv_person_yiw'", TextView.class);
    target.tv_person_yanw = Utils.findRequiredViewAsType(source, R.id.tv_person_yanw, "field 'tv_person_yanw'", TextView.class);
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", LinearLayout.class);
    target.ivpop = Utils.findRequiredViewAsType(source, R.id.iv_pop, "field 'ivpop'", ImageView.class);
    target.llpop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llpop'", LinearLayout.class);
    // tv_YD and ll_item have no field on the activity; they only raise clicks.
    view = Utils.findRequiredView(source, R.id.tv_YD, "method 'onClick'");
    view2131624301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    view2131624297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than running the null-outs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromTime = null;
    target.toTime = null;
    target.fromCity = null;
    target.time = null;
    target.toCity = null;
    target.tvflight = null;
    target.region = null;
    target.addperson = null;
    target.tvAllprice = null;
    target.moneyInt = null;
    target.moneyDouble = null;
    target.ivMore = null;
    target.ll_layout = null;
    target.mLinearLayout = null;
    target.tvPhone = null;
    target.UnitPriceYIW = null;
    target.ChoiceYIW = null;
    target.YIWPrice = null;
    target.tvPrice = null;
    target.tvPriceSJF = null;
    target.tvPriceRYF = null;
    target.tvPriceYWX = null;
    target.tvPriceYAWX = null;
    target.tv_price_pj = null;
    target.tv_price_jj = null;
    target.tv_price_ry = null;
    target.tv_price_yanw = null;
    target.tv_person_pj = null;
    target.tv_person_jj = null;
    target.tv_person_ry = null;
    target.tv_person_yiw = null;
    target.tv_person_yanw = null;
    target.window = null;
    target.ivpop = null;
    target.llpop = null;

    // Listeners are detached before the stored views are released, so no click reaches the
    // activity after unbinding.
    view2131624272.setOnClickListener(null);
    view2131624272 = null;
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624301.setOnClickListener(null);
    view2131624301 = null;
    view2131624297.setOnClickListener(null);
    view2131624297 = null;

    this.target = null;
  }
}
