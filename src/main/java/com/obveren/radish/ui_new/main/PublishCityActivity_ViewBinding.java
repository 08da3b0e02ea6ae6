/*
 * Connects PublishCityActivity's annotated view fields to its layout. ButterKnife.bind in the
 * activity's initViews finds this class by name. The constructor looks up each view by id and
 * assigns it to the activity's field. unbind clears those fields and drops the reference to the
 * activity.
 */
package com.obveren.radish.ui_new.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class PublishCityActivity_ViewBinding<T extends PublishCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", EasyRecylerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitlebar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitlebar'", TextView.class);
    target.tv_cityname = Utils.findRequiredViewAsType(source, R.id.tv_cityname, "field 'tv_cityname'", TextView.class);
    target.rela_city = Utils.findRequiredViewAsType(source, R.id.rela_city, "field 'rela_city'", RelativeLayout.class);
    target.rela_img = Utils.findRequiredViewAsType(source, R.id.rela_img, "field 'rela_img'", RelativeLayout.class);
    target.toolbar_more = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_right_search, "field 'toolbar_more'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing the fields again without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecylerView = null;
    target.toolbar = null;
    target.tvTitlebar = null;
    target.tv_cityname = null;
    target.rela_city = null;
    target.rela_img = null;
    target.toolbar_more = null;

    this.target = null;
  }
}
