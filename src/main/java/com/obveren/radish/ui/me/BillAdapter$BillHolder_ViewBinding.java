/*
 * ButterKnife view binding for BillAdapter.BillHolder. The constructor looks up each of the six
 * item views by id in source, casts it to the declared type and stores it on the holder. unbind
 * nulls those fields and then the target reference. Because of that, calling unbind a second time
 * throws IllegalStateException.
 */
package com.obveren.radish.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class BillAdapter$BillHolder_ViewBinding<T extends BillAdapter.BillHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BillAdapter$BillHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or its view has a different type; the quoted
    // description names the field in that error message.
    target.billItemMode = Utils.findRequiredViewAsType(source, R.id.bill_item_mode, "field 'billItemMode'", TextView.class);
    target.billItemPrice = Utils.findRequiredViewAsType(source, R.id.bill_item_price, "field 'billItemPrice'", TextView.class);
    target.billItemData = Utils.findRequiredViewAsType(source, R.id.bill_item_data, "field 'billItemData'", TextView.class);
    target.billItemTime = Utils.findRequiredViewAsType(source, R.id.bill_item_time, "field 'billItemTime'", TextView.class);
    target.billItemState = Utils.findRequiredViewAsType(source, R.id.bill_item_state, "field 'billItemState'", TextView.class);
    target.billItem = Utils.findRequiredViewAsType(source, R.id.bill_item, "field 'billItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, any further unbind is rejected instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.billItemMode = null;
    target.billItemPrice = null;
    target.billItemData = null;
    target.billItemTime = null;
    target.billItemState = null;
    target.billItem = null;

    this.target = null;
  }
}
