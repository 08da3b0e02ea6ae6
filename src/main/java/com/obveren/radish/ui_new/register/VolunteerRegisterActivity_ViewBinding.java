/*
 * Connects VolunteerRegisterActivity's annotated fields to views in its layout and sends clicks on
 * the region row, the next button and the photo to its onClick. The constructor looks up each view
 * by id and fails if a required one is absent or of the wrong type. It keeps the three clickable
 * views so unbind can remove their listeners. unbind clears the activity's fields and those
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package com.obveren.radish.ui_new.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.utils.RoundImageView;

public class VolunteerRegisterActivity_ViewBinding<T extends VolunteerRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear the listener on the region row.
   */
  private View view2131624252;

  /**
   * Held only so unbind can clear the listener on the next button.
   */
  private View view2131624258;

  /**
   * Held only so unbind can clear the listener on the photo.
   */
  private View view2131624251;

  @UiThread
  public VolunteerRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.becomeRegionName = Utils.findRequiredViewAsType(source, R.id.become_region_name, "field 'becomeRegionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.become_region, "field 'becomeRegion' and method 'onClick'");
    target.becomeRegion = Utils.castView(view, R.id.become_region, "field 'becomeRegion'", LinearLayout.class);
    view2131624252 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.becomeRealName = Utils.findRequiredViewAsType(source, R.id.become_Real_name, "field 'becomeRealName'", EditText.class);
    target.becomeIDNumber = Utils.findRequiredViewAsType(source, R.id.become_ID_number, "field 'becomeIDNumber'", EditText.class);
    target.becomeUnitAddress = Utils.findRequiredViewAsType(source, R.id.become_Unit_address, "field 'becomeUnitAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.become_next, "field 'becomeNext' and method 'onClick'");
    target.becomeNext = Utils.castView(view, R.id.become_next, "field 'becomeNext'", Button.class);
    view2131624258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", RoundImageView.class);
    view2131624251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photoRl = Utils.findRequiredViewAsType(source, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.becomeRegionName = null;
    target.becomeRegion = null;
    target.becomeRealName = null;
    target.becomeIDNumber = null;
    target.becomeUnitAddress = null;
    target.becomeNext = null;
    target.photo = null;
    target.photoRl = null;

    view2131624252.setOnClickListener(null);
    view2131624252 = null;
    view2131624258.setOnClickListener(null);
    view2131624258 = null;
    view2131624251.setOnClickListener(null);
    view2131624251 = null;

    // Dropping the target lets the activity be collected and makes any later unbind call fail.
    this.target = null;
  }
}
