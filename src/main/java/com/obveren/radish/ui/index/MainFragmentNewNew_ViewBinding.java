package com.obveren.radish.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class MainFragmentNewNew_ViewBinding<T extends MainFragmentNewNew> implements Unbinder {
  protected T target;

  @UiThread
  public MainFragmentNewNew_ViewBinding(T target, View source) {
    this.target = target;

    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
  }

  /**
   * Calling unbind a second time throws, because target is cleared after the first call. Clearing
   * the field drops the reference to the view.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTransparent = null;

    this.target = null;
  }
}
