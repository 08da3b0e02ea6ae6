/*
 * Binds the search box and result list of TicketSeachActivity into its fields; no listeners are
 * set here, so unbind only nulls the two fields and then the target, and throws if called again.
 */
package com.obveren.radish.ui.index.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class TicketSeachActivity_ViewBinding<T extends TicketSeachActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TicketSeachActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is of
    // another type.
    target.seach = Utils.findRequiredViewAsType(source, R.id.seach, "field 'seach'", EditText.class);
    target.mEasyRecylerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecylerView, "field 'mEasyRecylerView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seach = null;
    target.mEasyRecylerView = null;

    this.target = null;
  }
}
