/*
 * Copies views out of an inflated MainFragment layout into the fragment's fields by resource id,
 * and clears those fields again in unbind. The constructor must run before unbind, and unbind may
 * run only once per binding.
 */
package com.obveren.radish.ui_new.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.utils.MySwipeRefresh;

/**
 * T lets the same binding fill any MainFragment subclass.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not the given
    // class. The quoted field name appears only in that error message.
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mMaterialRefreshLayout, "field 'mMaterialRefreshLayout'", MySwipeRefresh.class);
    target.tabLayoutGoneLL = Utils.findRequiredViewAsType(source, R.id.ll_tabLayout, "field 'tabLayoutGoneLL'", LinearLayout.class);
    target.newpublishLLGone = Utils.findRequiredViewAsType(source, R.id.ll_newpublish_container_gone, "field 'newpublishLLGone'", LinearLayout.class);
    target.newpublishTvGone = Utils.findRequiredViewAsType(source, R.id.tv_newpublish_gone, "field 'newpublishTvGone'", TextView.class);
    // Both divider lines below the tab titles are bound as TextView, so their layout views must be
    // TextView or a subclass.
    target.newpublishLineGone = Utils.findRequiredViewAsType(source, R.id.lineview_newpublish_gone, "field 'newpublishLineGone'", TextView.class);
    target.nearbypublishLLGone = Utils.findRequiredViewAsType(source, R.id.ll_nearbypublish_container_gone, "field 'nearbypublishLLGone'", LinearLayout.class);
    target.nearbypublishTvGone = Utils.findRequiredViewAsType(source, R.id.tv_nearbypublish_gone, "field 'nearbypublishTvGone'", TextView.class);
    target.nearbypublishLineGone = Utils.findRequiredViewAsType(source, R.id.lineview_nearbypublish_gone, "field 'nearbypublishLineGone'", TextView.class);
    // Bound untyped, so any View class is accepted here.
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'noNetwork'", LinearLayout.class);
    target.noNetworkIv = Utils.findRequiredViewAsType(source, R.id.iv_no_network, "field 'noNetworkIv'", ImageView.class);
    target.noRelease = Utils.findRequiredViewAsType(source, R.id.ll_no_release, "field 'noRelease'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the views.
    target.mMaterialRefreshLayout = null;
    target.tabLayoutGoneLL = null;
    target.newpublishLLGone = null;
    target.newpublishTvGone = null;
    target.newpublishLineGone = null;
    target.nearbypublishLLGone = null;
    target.nearbypublishTvGone = null;
    target.nearbypublishLineGone = null;
    target.viewTransparent = null;
    target.noNetwork = null;
    target.noNetworkIv = null;
    target.noRelease = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
