/*
 * Connects ChooseSiteActivity's easyRecylerView field to the view with id EasyRecyclerView, and
 * clears it again on unbind. The constructor looks the view up through ButterKnife, which throws
 * if it is absent or of the wrong type. unbind nulls both the field and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.obveren.radish.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class ChooseSiteActivity_ViewBinding<T extends ChooseSiteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseSiteActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", EasyRecylerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecylerView = null;

    this.target = null;
  }
}
