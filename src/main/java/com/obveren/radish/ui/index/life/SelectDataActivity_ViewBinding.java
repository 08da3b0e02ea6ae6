/*
 * Binds the calendar and confirm button of SelectDataActivity into its fields and forwards
 * confirm-button clicks, debounced, to its onClick. The button view is kept in a private field so
 * unbind can remove its listener, then unbind nulls both target fields and the target itself; a
 * second call throws IllegalStateException.
 */
package com.obveren.radish.ui.index.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;

import me.pingwei.rookielib.widget.CalendarView;

public class SelectDataActivity_ViewBinding<T extends SelectDataActivity> implements Unbinder {
  protected T target;

  private View view2131624391;

  @UiThread
  public SelectDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.mDatePicker, "field 'mDatePicker'", CalendarView.class);
    // Both lookups throw IllegalStateException if the id is missing from source or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.tv_sure, "field 'sureBtn'", TextView.class);
    view2131624391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDatePicker = null;
    target.sureBtn = null;

    view2131624391.setOnClickListener(null);
    view2131624391 = null;

    this.target = null;
  }
}
