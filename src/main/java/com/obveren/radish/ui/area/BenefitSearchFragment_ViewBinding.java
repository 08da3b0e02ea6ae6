/*
 * Generated view binding for BenefitSearchFragment: the constructor looks up and assigns its two
 * bound views, and unbind clears them again.
 */
package com.obveren.radish.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class BenefitSearchFragment_ViewBinding<T extends BenefitSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BenefitSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // string names the field in that error.
    target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", EasyRecylerView.class);
    target.noContentLL = Utils.findRequiredViewAsType(source, R.id.ll_item_no_news_content, "field 'noContentLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecylerView = null;
    target.noContentLL = null;

    this.target = null;
  }
}
