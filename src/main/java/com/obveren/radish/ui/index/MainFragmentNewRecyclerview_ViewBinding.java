/*
 * Connects a MainFragmentNewRecyclerview to the views of its layout and later lets them go. The
 * constructor looks up sixteen views in the given root by resource id and stores each one in a
 * field of the fragment. The two lists are bound as PullToRefreshRecyclerView. unbind sets those
 * same sixteen fields to null and then drops the fragment reference, so each binding can be
 * released only once.
 */
package com.obveren.radish.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.utils.MySwipeRefresh;

public class MainFragmentNewRecyclerview_ViewBinding<T extends MainFragmentNewRecyclerview> implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, and unbind's guard uses it
   * to detect a second call.
   */
  protected T target;

  @UiThread
  public MainFragmentNewRecyclerview_ViewBinding(T target, View source) {
    this.target = target;

    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mMaterialRefreshLayout, "field 'mMaterialRefreshLayout'", MySwipeRefresh.class);
    target.mainLv = Utils.findRequiredViewAsType(source, R.id.lv_test, "field 'mainLv'", PullToRefreshRecyclerView.class);
    target.rightLv = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'rightLv'", PullToRefreshRecyclerView.class);
    target.tabLayoutGoneLL = Utils.findRequiredViewAsType(source, R.id.ll_tabLayout, "field 'tabLayoutGoneLL'", LinearLayout.class);
    target.newpublishLLGone = Utils.findRequiredViewAsType(source, R.id.ll_newpublish_container_gone, "field 'newpublishLLGone'", LinearLayout.class);
    target.newpublishTvGone = Utils.findRequiredViewAsType(source, R.id.tv_newpublish_gone, "field 'newpublishTvGone'", TextView.class);
    target.newpublishLineGone = Utils.findRequiredViewAsType(source, R.id.lineview_newpublish_gone, "field 'newpublishLineGone'", TextView.class);
    // viewTransparent is fetched without a type check, so any View at that id satisfies it.
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
    target.nearbypublishLLGone = Utils.findRequiredViewAsType(source, R.id.ll_nearbypublish_container_gone, "field 'nearbypublishLLGone'", LinearLayout.class);
    target.nearbypublishTvGone = Utils.findRequiredViewAsType(source, R.id.tv_nearbypublish_gone, "field 'nearbypublishTvGone'", TextView.class);
    target.nearbypublishLineGone = Utils.findRequiredViewAsType(source, R.id.lineview_nearbypublish_gone, "field 'nearbypublishLineGone'", TextView.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'noNetwork'", LinearLayout.class);
    target.noNetworkIv = Utils.findRequiredViewAsType(source, R.id.iv_no_network, "field 'noNetworkIv'", ImageView.class);
    target.noRelease = Utils.findRequiredViewAsType(source, R.id.ll_no_release, "field 'noRelease'", LinearLayout.class);
    target.leftListLL = Utils.findRequiredViewAsType(source, R.id.left_list_ll, "field 'leftListLL'", LinearLayout.class);
    target.rightListLL = Utils.findRequiredViewAsType(source, R.id.right_list_ll, "field 'rightListLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its view hierarchy is torn
    // down, in case the fragment itself lives on.
    target.mMaterialRefreshLayout = null;
    target.mainLv = null;
    target.rightLv = null;
    target.tabLayoutGoneLL = null;
    target.newpublishLLGone = null;
    target.newpublishTvGone = null;
    target.newpublishLineGone = null;
    target.viewTransparent = null;
    target.nearbypublishLLGone = null;
    target.nearbypublishTvGone = null;
    target.nearbypublishLineGone = null;
    target.noNetwork = null;
    target.noNetworkIv = null;
    target.noRelease = null;
    target.leftListLL = null;
    target.rightListLL = null;

    // Cleared last so that the guard above rejects any later call.
    this.target = null;
  }
}
