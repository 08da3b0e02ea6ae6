/*
 * Binds PlaceFragment's two @BindView fields. The constructor finds each required view in the
 * inflated layout and assigns it to the target. unbind clears both fields and the target, and
 * throws if called a second time.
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

public class PlaceFragment_ViewBinding<T extends PlaceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlaceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", EasyRecylerView.class);
    target.noContentLL = Utils.findRequiredViewAsType(source, R.id.ll_item_no_news_content, "field 'noContentLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecylerView = null;
    target.noContentLL = null;

    this.target = null;
  }
}
