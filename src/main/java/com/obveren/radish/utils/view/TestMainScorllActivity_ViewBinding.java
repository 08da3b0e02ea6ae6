/*
 * Binds TestMainScorllActivity's five @BindView fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.obveren.radish.utils.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class TestMainScorllActivity_ViewBinding<T extends TestMainScorllActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestMainScorllActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name goes into that error message.
    target.pagers = Utils.findRequiredViewAsType(source, R.id.pagers, "field 'pagers'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.tabs_gone = Utils.findRequiredViewAsType(source, R.id.tabs_gone, "field 'tabs_gone'", TabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.testMyScrollView, "field 'scrollView'", TestMyScrollView.class);
    target.mainHeaderLL = Utils.findRequiredViewAsType(source, R.id.ll_main_header, "field 'mainHeaderLL'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call super so that these fields are still nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pagers = null;
    target.tabs = null;
    target.tabs_gone = null;
    target.scrollView = null;
    target.mainHeaderLL = null;

    this.target = null;
  }
}
