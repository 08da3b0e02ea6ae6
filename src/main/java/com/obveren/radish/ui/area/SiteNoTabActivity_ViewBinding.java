/*
 * Connects SiteNoTabActivity's fields for the toolbar title and menus, the refresh layout, the
 * recycler view and the container layout to the views in source, by id. Each lookup fails if the
 * view is missing or of another type. No click listeners are set here, so unbind only has to null
 * the fields and the target.
 */
package com.obveren.radish.ui.area;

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
import com.obveren.radish.ui_new.fg_main.SiteNoTabActivity;

public class SiteNoTabActivity_ViewBinding<T extends SiteNoTabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SiteNoTabActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must exist in the layout passed as source, since each lookup is a required one.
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
    // A second call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.toolbarTitle = null;
    target.mMaterialRefreshLayout = null;
    target.easyRecylerView = null;
    target.toolbarRightMenu = null;
    target.toolbarRightSearch = null;
    target.linearLayout = null;

    this.target = null;
  }
}
