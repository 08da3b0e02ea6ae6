/*
 * Binds the activity's recycler view field from the inflated layout when constructed and clears it
 * on unbind, so unbind must follow construction and may run only once.
 */
package com.obveren.radish.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class SelecteSiteActivity_ViewBinding<T extends SelecteSiteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelecteSiteActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", EasyRecylerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled by the first and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecylerView = null;

    this.target = null;
  }
}
