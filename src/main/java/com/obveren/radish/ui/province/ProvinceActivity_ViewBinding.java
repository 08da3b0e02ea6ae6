/*
 * Connects ProvinceActivity's view fields and its onClick handler to the views under the given
 * root, and undoes those links in unbind.
 */
package com.obveren.radish.ui.province;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class ProvinceActivity_ViewBinding<T extends ProvinceActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the current_city view so that unbind can remove its click listener.
   */
  private View view2131624487;

  @UiThread
  public ProvinceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lvProvince'", ListView.class);
    target.tvCityname = Utils.findRequiredViewAsType(source, R.id.tv_cityname, "field 'tvCityname'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.current_city, "field 'currentCity' and method 'onClick'");
    target.currentCity = Utils.castView(view, R.id.current_city, "field 'currentCity'", LinearLayout.class);
    view2131624487 = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled, so onClick runs once per burst.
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvProvince = null;
    target.tvCityname = null;
    target.currentCity = null;

    view2131624487.setOnClickListener(null);
    view2131624487 = null;

    this.target = null;
  }
}
