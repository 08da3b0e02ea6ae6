/*
 * Binds and clears four view fields of NearbyPublishFregment. The constructor looks up each id in
 * source and assigns the view to the target, failing when a view is missing or has the wrong type.
 * unbind nulls those fields and drops the target, and a second call throws IllegalStateException.
 */
package com.obveren.radish.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class NearbyPublishFregment_ViewBinding<T extends NearbyPublishFregment> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyPublishFregment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view cannot be found or cast.
    target.pullableRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullable_recyclerView, "field 'pullableRecyclerView'", EasyRecylerView.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'noNetwork'", LinearLayout.class);
    target.noNetworkIv = Utils.findRequiredViewAsType(source, R.id.iv_no_network, "field 'noNetworkIv'", ImageView.class);
    target.noRelease = Utils.findRequiredViewAsType(source, R.id.ll_no_release, "field 'noRelease'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its references to views of a destroyed layout.
    target.pullableRecyclerView = null;
    target.noNetwork = null;
    target.noNetworkIv = null;
    target.noRelease = null;

    this.target = null;
  }
}
