/*
 * Binds fourteen views of a layout to the fields of a MainFragmentNew and clears them again on
 * unbind. It follows the same lookup-then-null pattern as the recycler-view binding. The
 * differences are that both lists must be AutoListView instances and that there are no left or
 * right list containers. A binding is good for one unbind; a second call throws.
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
import com.obveren.radish.utils.MySwipeRefresh;
import com.obveren.radish.utils.widget.AutoListView;

public class MainFragmentNew_ViewBinding<T extends MainFragmentNew> implements Unbinder {
  /**
   * Held until unbind, which uses its null state to refuse repeated calls.
   */
  protected T target;

  @UiThread
  public MainFragmentNew_ViewBinding(T target, View source) {
    this.target = target;

    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mMaterialRefreshLayout, "field 'mMaterialRefreshLayout'", MySwipeRefresh.class);
    // The ids lv_test and lv_right must hold AutoListView views in the layout used with this
    // fragment. The other binding reads the same ids as PullToRefreshRecyclerView, so a layout
    // holding that type here makes the cast check throw.
    target.mainLv = Utils.findRequiredViewAsType(source, R.id.lv_test, "field 'mainLv'", AutoListView.class);
    target.rightLv = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'rightLv'", AutoListView.class);
    target.tabLayoutGoneLL = Utils.findRequiredViewAsType(source, R.id.ll_tabLayout, "field 'tabLayoutGoneLL'", LinearLayout.class);
    target.newpublishLLGone = Utils.findRequiredViewAsType(source, R.id.ll_newpublish_container_gone, "field 'newpublishLLGone'", LinearLayout.class);
    target.newpublishTvGone = Utils.findRequiredViewAsType(source, R.id.tv_newpublish_gone, "field 'newpublishTvGone'", TextView.class);
    target.newpublishLineGone = Utils.findRequiredViewAsType(source, R.id.lineview_newpublish_gone, "field 'newpublishLineGone'", TextView.class);
    // Untyped lookup, so only the presence of view_transparent is checked.
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
    target.nearbypublishLLGone = Utils.findRequiredViewAsType(source, R.id.ll_nearbypublish_container_gone, "field 'nearbypublishLLGone'", LinearLayout.class);
    target.nearbypublishTvGone = Utils.findRequiredViewAsType(source, R.id.tv_nearbypublish_gone, "field 'nearbypublishTvGone'", TextView.class);
    target.nearbypublishLineGone = Utils.findRequiredViewAsType(source, R.id.lineview_nearbypublish_gone, "field 'nearbypublishLineGone'", TextView.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'noNetwork'", LinearLayout.class);
    target.noNetworkIv = Utils.findRequiredViewAsType(source, R.id.iv_no_network, "field 'noNetworkIv'", ImageView.class);
    target.noRelease = Utils.findRequiredViewAsType(source, R.id.ll_no_release, "field 'noRelease'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying to a local first lets the check and the nulling work on one value. Calling unbind
    // twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops every view reference so the fragment no longer keeps its destroyed layout reachable.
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

    // Done after the field clearing so a repeat call is caught by the guard.
    this.target = null;
  }
}
