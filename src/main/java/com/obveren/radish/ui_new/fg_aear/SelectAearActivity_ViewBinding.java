/*
 * Binds SelectAearActivity's easyRecylerView field to the view with id EasyRecyclerView under the
 * source view, failing if that view is absent or has another type, and clears the field again in
 * unbind.
 */
package com.obveren.radish.ui_new.fg_aear;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class SelectAearActivity_ViewBinding<T extends SelectAearActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectAearActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", EasyRecylerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecylerView = null;

    this.target = null;
  }
}
