/*
 * Connects five view fields of a BenefitSearchFragmentNew to views found by id under a root view,
 * and clears those fields again on unbind.
 */
package com.obveren.radish.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.obveren.radish.R;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;

public class BenefitSearchFragmentNew_ViewBinding<T extends BenefitSearchFragmentNew> implements Unbinder {
  protected T target;

  @UiThread
  public BenefitSearchFragmentNew_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // puts the quoted field name in the message.
    target.easyRecylerView = Utils.findRequiredViewAsType(source, 
        R.id.EasyRecyclerView, "field 'easyRecylerView'", PullToRefreshRecyclerView.class);
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, 
        R.id.mMaterialRefreshLayout, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, 
        R.id.ll_no_network, "field 'noNetwork'", LinearLayout.class);
    target.noNetworkIv = Utils.findRequiredViewAsType(source, 
        R.id.iv_no_network, "field 'noNetworkIv'", ImageView.class);
    target.noRelease = Utils.findRequiredViewAsType(source, 
        R.id.ll_item_no_news_content, "field 'noRelease'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error: the first call sets target to null, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecylerView = null;
    target.mMaterialRefreshLayout = null;
    target.noNetwork = null;
    target.noNetworkIv = null;
    target.noRelease = null;

    this.target = null;
  }
}
