/*
 * Connects TestCoolingLayoutActivity's annotated fields to views in its layout. The constructor
 * looks up four ids in the given view and assigns them to the target, failing if any is missing or
 * of the wrong type. unbind nulls those fields and drops the target, so a second call throws.
 */
package com.obveren.radish.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.utils.view.TestExpandRecyclerView;

public class TestCoolingLayoutActivity_ViewBinding<T extends TestCoolingLayoutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestCoolingLayoutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the field description when the id
    // is absent, and fails on a type mismatch.
    target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", TestExpandRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mMaterialRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchLL = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'searchLL'", LinearLayout.class);
    target.tabStripLayoutLL = Utils.findRequiredViewAsType(source, R.id.ll_tabLayout, "field 'tabStripLayoutLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecylerView = null;
    target.swipeRefreshLayout = null;
    target.searchLL = null;
    target.tabStripLayoutLL = null;

    this.target = null;
  }
}
