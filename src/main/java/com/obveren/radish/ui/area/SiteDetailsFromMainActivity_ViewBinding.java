/*
 * Connects SiteDetailsFromMainActivity's annotated fields to its layout views and routes clicks on
 * the site label to its onClick. The constructor looks up each view by id in source and fails if a
 * view is missing or of the wrong type. It keeps the site label so that unbind can detach its
 * listener.
 */
package com.obveren.radish.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class SiteDetailsFromMainActivity_ViewBinding<T extends SiteDetailsFromMainActivity> implements Unbinder {
  protected T target;

  private View chooseSiteView;

  @UiThread
  public SiteDetailsFromMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sitedtailsTablayout = Utils.findRequiredViewAsType(source, R.id.sitedtails_tablayout, "field 'sitedtailsTablayout'", TabLayout.class);
    target.sitedtailsViewpager = Utils.findRequiredViewAsType(source, R.id.sitedtails_viewpager, "field 'sitedtailsViewpager'", ViewPager.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_right, "field 'toolbarRightMenu'", ImageView.class);
    target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.tv_all_msg_num, "field 'msgNumTv'", TextView.class);
    // The site label is both a field and a click target, so it is found once, then cast and stored
    // for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_all_company, "field 'chooseSiteTv' and method 'onClick'");
    target.chooseSiteTv = Utils.castView(view, R.id.tv_all_company, "field 'chooseSiteTv'", TextView.class);
    chooseSiteView = view;
    // ButterKnife's debouncing listener drops clicks that follow another too closely, so a double
    // tap does not open the site chooser twice.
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
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sitedtailsTablayout = null;
    target.sitedtailsViewpager = null;
    target.toolbarTitle = null;
    target.toolbarRightMenu = null;
    target.msgNumTv = null;
    target.chooseSiteTv = null;
    target.cityNameTv = null;

    // Removing the listener stops clicks from reaching the activity after unbind.
    chooseSiteView.setOnClickListener(null);
    chooseSiteView = null;

    this.target = null;
  }
}
