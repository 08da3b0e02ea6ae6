/*
 * Butter Knife binding for SiteDetailsActivity. The constructor finds each annotated view, casts
 * it into the activity's field, and attaches a click listener to tv_all_company that forwards to
 * onClick. unbind nulls every field, detaches that listener and clears target, so calling it twice
 * throws IllegalStateException.
 */
package com.obveren.radish.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.utils.view.WrapContentHeightViewPager;

public class SiteDetailsActivity_ViewBinding<T extends SiteDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_all_company view so unbind can remove its listener after the activity's field has
   * been cleared.
   */
  private View view2131690107;

  @UiThread
  public SiteDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.sitedtailsTablayout = Utils.findRequiredViewAsType(source, R.id.sitedtails_tablayout, "field 'sitedtailsTablayout'", TabLayout.class);
    target.sitedtailsViewpager = Utils.findRequiredViewAsType(source, R.id.sitedtails_viewpager, "field 'sitedtailsViewpager'", WrapContentHeightViewPager.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_right, "field 'toolbarRightMenu'", ImageView.class);
    target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.tv_all_msg_num, "field 'msgNumTv'", TextView.class);
    // This view backs both a field and a click method, so it is found once as a plain View and
    // then cast, with both uses named in the error text.
    View view = Utils.findRequiredView(source, R.id.tv_all_company, "field 'chooseSiteTv' and method 'onClick'");
    target.chooseSiteTv = Utils.castView(view, R.id.tv_all_company, "field 'chooseSiteTv'", TextView.class);
    view2131690107 = view;
    // Drops further clicks until a re-enable posted to the main thread runs, then calls the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'cityNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sitedtailsTablayout = null;
    target.sitedtailsViewpager = null;
    target.toolbarTitle = null;
    target.toolbarRightMenu = null;
    target.msgNumTv = null;
    target.chooseSiteTv = null;
    target.cityNameTv = null;

    // Detaching the listener keeps a late click from reaching onClick on an unbound activity.
    view2131690107.setOnClickListener(null);
    view2131690107 = null;

    this.target = null;
  }
}
