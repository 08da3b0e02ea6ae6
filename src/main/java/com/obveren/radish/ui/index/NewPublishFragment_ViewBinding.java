/*
 * Assigns NewPublishFragment's four annotated view fields from its inflated layout when
 * ButterKnife.bind runs in onCreateView, and nulls them again on unbind.
 */
package com.obveren.radish.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.utils.view.TestMyEasyRecyclerView;

public class NewPublishFragment_ViewBinding<T extends NewPublishFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewPublishFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails here
    // rather than at first use.
    target.pullableRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullable_recyclerView, "field 'pullableRecyclerView'", TestMyEasyRecyclerView.class);
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'noNetwork'", LinearLayout.class);
    target.noNetworkIv = Utils.findRequiredViewAsType(source, R.id.iv_no_network, "field 'noNetworkIv'", ImageView.class);
    target.noRelease = Utils.findRequiredViewAsType(source, R.id.ll_no_release, "field 'noRelease'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullableRecyclerView = null;
    target.noNetwork = null;
    target.noNetworkIv = null;
    target.noRelease = null;

    this.target = null;
  }
}
