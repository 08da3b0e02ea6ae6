/*
 * Binds AircraftOrderActivity's view fields by looking up each id in the given root view, and
 * clears them again on unbind. The constructor must run before those fields are used. unbind may
 * be called only once per binding.
 */
package com.obveren.radish.ui.index.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class AircraftOrderActivity_ViewBinding<T extends AircraftOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AircraftOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // so layout and field types must stay matched.
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'fromTime'", TextView.class);
    target.toTime = Utils.findRequiredViewAsType(source, R.id.toTime, "field 'toTime'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'fromCity'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.toCity, "field 'toCity'", TextView.class);
    target.tvflight = Utils.findRequiredViewAsType(source, R.id.tvflight, "field 'tvflight'", TextView.class);
    target.ticketEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_EasyRecyclerView, "field 'ticketEasyRecyclerView'", EasyRecylerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromTime = null;
    target.toTime = null;
    target.fromCity = null;
    target.time = null;
    target.toCity = null;
    target.tvflight = null;
    target.ticketEasyRecyclerView = null;

    // Dropping the target reference is what makes a later unbind call fail.
    this.target = null;
  }
}
