/*
 * Binds six SiteNoTabActivity view fields by id from a source view, and checks that each view has
 * the expected type. unbind sets those fields back to null and drops the target. A second call to
 * unbind fails.
 */
package com.obveren.radish.ui_new.fg_main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.obveren.radish.R;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;

public class SiteNoTabActivity_ViewBinding<T extends SiteNoTabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SiteNoTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the view is missing or has another
    // type, so the layout must contain all six ids.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mMaterialRefreshLayout, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
    target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", PullToRefreshRecyclerView.class);
    target.toolbarRightMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_right, "field 'toolbarRightMenu'", ImageView.class);
    target.toolbarRightSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_right_search, "field 'toolbarRightSearch'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views from the activity after unbinding.
    target.toolbarTitle = null;
    target.mMaterialRefreshLayout = null;
    target.easyRecylerView = null;
    target.toolbarRightMenu = null;
    target.toolbarRightSearch = null;
    target.linearLayout = null;

    this.target = null;
  }
}
