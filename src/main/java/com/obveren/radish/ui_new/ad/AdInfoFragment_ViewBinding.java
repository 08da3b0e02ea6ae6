/*
 * Connects AdInfoFragment's five view fields to views found under the given root, and routes
 * clicks on R.id.button to onViewClicked. unbind clears those fields and the click listener, and
 * it may run only once.
 */
package com.obveren.radish.ui_new.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.view.CompletedView;

public class AdInfoFragment_ViewBinding<T extends AdInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so that unbind can remove its click listener.
   */
  private View view2131624065;

  @UiThread
  public AdInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.totalNumber = Utils.findRequiredViewAsType(source, R.id.totalNumber, "field 'totalNumber'", TextView.class);
    target.dayNumber = Utils.findRequiredViewAsType(source, R.id.dayNumber, "field 'dayNumber'", TextView.class);
    target.shengyuNumber = Utils.findRequiredViewAsType(source, R.id.shengyuNumber, "field 'shengyuNumber'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.completedView = Utils.findRequiredViewAsType(source, R.id.completedView, "field 'completedView'", CompletedView.class);
    // findRequiredView throws if the layout has no R.id.button, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    view2131624065 = view;
    // The debouncing listener ignores further clicks until the main thread has posted back, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalNumber = null;
    target.dayNumber = null;
    target.shengyuNumber = null;
    target.count = null;
    target.completedView = null;

    view2131624065.setOnClickListener(null);
    view2131624065 = null;

    this.target = null;
  }
}
