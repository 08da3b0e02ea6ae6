/*
 * Generated view binding for TrainOrderDetailActivity: the constructor looks up each required view
 * in the source layout, assigns it to the matching activity field, and routes clicks on the cancel
 * and pay views to the activity's single onClick. unbind reverses this by nulling the fields and
 * detaching both click listeners, and may be called once per binding.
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

/**
 * Holds the bound activity until unbind clears it, which is how a repeated unbind is detected.
 */
public class TrainOrderDetailActivity_ViewBinding<T extends TrainOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener that was attached to the cancel view.
   */
  private View view2131624344;

  /**
   * Kept only so unbind can remove the listener that was attached to the pay view.
   */
  private View view2131624457;

  @UiThread
  public TrainOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent from the layout, so a layout change fails here rather than later with a null field.
    target.tvDetailsOk = Utils.findRequiredViewAsType(source, R.id.tv_details_ok, "field 'tvDetailsOk'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.orderNumLL = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'orderNumLL'", LinearLayout.class);
    target.tvfromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'tvfromTime'", TextView.class);
    target.tvtoTime = Utils.findRequiredViewAsType(source, R.id.toTime, "field 'tvtoTime'", TextView.class);
    target.tvfromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'tvfromCity'", TextView.class);
    target.tvtime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvtime'", TextView.class);
    target.tvtoCity = Utils.findRequiredViewAsType(source, R.id.toCity, "field 'tvtoCity'", TextView.class);
    target.tvflight = Utils.findRequiredViewAsType(source, R.id.tvflight, "field 'tvflight'", TextView.class);
    target.mEasyRecylerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecylerView, "field 'mEasyRecylerView'", EasyRecylerView.class);
    // This view is both a field and a click target, so it is found once, cast for the field,
    // stored for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131624344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners forward the clicked view itself, so the activity must tell cancel from
        // pay by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131624457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.llmargin = Utils.findRequiredViewAsType(source, R.id.llmargin, "field 'llmargin'", LinearLayout.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.ll_qupiaohao = Utils.findRequiredViewAsType(source, R.id.ll_qupiaohao, "field 'll_qupiaohao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDetailsOk = null;
    target.tvOrdernum = null;
    target.orderNumLL = null;
    target.tvfromTime = null;
    target.tvtoTime = null;
    target.tvfromCity = null;
    target.tvtime = null;
    target.tvtoCity = null;
    target.tvflight = null;
    target.mEasyRecylerView = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.llLayout = null;
    target.llmargin = null;
    target.tv_ordernumber = null;
    target.ll_qupiaohao = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners and, through
    // them, the activity alive.
    view2131624344.setOnClickListener(null);
    view2131624344 = null;
    view2131624457.setOnClickListener(null);
    view2131624457 = null;

    // Clearing the target last makes any later unbind hit the check above.
    this.target = null;
  }
}
