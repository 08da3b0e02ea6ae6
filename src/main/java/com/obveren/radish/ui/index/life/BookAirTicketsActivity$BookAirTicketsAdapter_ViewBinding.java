/*
 * Wires the delete_info view in a passenger row to the adapter's onClick() through ButterKnife's
 * debouncing click listener; unbind() detaches that listener and drops both the view and the
 * target references.
 */
package com.obveren.radish.ui.index.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class BookAirTicketsActivity$BookAirTicketsAdapter_ViewBinding<T extends BookAirTicketsActivity.BookAirTicketsAdapter> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind() can remove the listener set in the constructor.
   */
  private View view2131624908;

  @UiThread
  public BookAirTicketsActivity$BookAirTicketsAdapter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete_info, "method 'onClick'");
    view2131624908 = view;
    // The debouncing wrapper ignores rapid repeat taps before it forwards a click to
    // target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of touching the
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624908.setOnClickListener(null);
    view2131624908 = null;

    this.target = null;
  }
}
