/*
 * Binds SystemMsgActivity's two annotated view fields. The constructor finds each id inside the
 * given source view and casts it to the field's type, and unbind sets both fields and the stored
 * target back to null.
 */
package com.obveren.radish.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.obveren.radish.R;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;

public class SystemMsgActivity_ViewBinding<T extends SystemMsgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing from the layout, naming
    // the field in its message.
    target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", PullToRefreshRecyclerView.class);
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mMaterialRefreshLayout, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecylerView = null;
    target.mMaterialRefreshLayout = null;

    this.target = null;
  }
}
