/*
 * Connects BenefitSearchActivityNew's @BindView fields to the views in its layout and clears them
 * again. The constructor looks up the tab layout, tab strip, pager, toolbar title and search field
 * by id in the source view and stores each one, cast to its declared type, in the target. unbind
 * sets the same five fields and its own target to null.
 */
package com.obveren.radish.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.ui.tabfloat.sliding.PagerSlidingTabStripNoWidth;

public class BenefitSearchActivityNew_ViewBinding<T extends BenefitSearchActivityNew> implements Unbinder {
  protected T target;

  @UiThread
  public BenefitSearchActivityNew_ViewBinding(T target, View source) {
    // Kept so that unbind can reach the same activity later.
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, makes binding fail
    // instead of leaving the field null.
    target.sitedtailsTablayout = Utils.findRequiredViewAsType(source, R.id.sitedtails_tablayout, "field 'sitedtailsTablayout'", TabLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.show_tabs, "field 'tabs'", PagerSlidingTabStripNoWidth.class);
    target.sitedtailsViewpager = Utils.findRequiredViewAsType(source, R.id.sitedtails_viewpager, "field 'sitedtailsViewpager'", ViewPager.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
  }

  /**
   * Subclasses that override unbind must call this version so the activity's fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sitedtailsTablayout = null;
    target.tabs = null;
    target.sitedtailsViewpager = null;
    target.toolbarTitle = null;
    target.searchEt = null;

    this.target = null;
  }
}
