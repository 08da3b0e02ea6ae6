/*
 * Binds CompleteRegistrationActivity's view fields to views found under a source view, and routes
 * clicks on five of them to the activity's onClick. The constructor fills each field by id and
 * type. For each clickable view it also keeps the view in a field of its own and attaches a
 * debouncing listener. unbind later nulls every target field, detaches those five listeners and
 * clears the target.
 */
package com.obveren.radish.ui_new.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.utils.RoundImageView;

public class CompleteRegistrationActivity_ViewBinding<T extends CompleteRegistrationActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind.
   */
  protected T target;

  /**
   * These five fields exist only so that unbind can remove the click listener from the same views;
   * each is set in the constructor right after its lookup.
   */
  private View view2131624315;

  private View view2131624317;

  private View view2131624327;

  private View view2131624251;

  private View view2131624320;

  @UiThread
  public CompleteRegistrationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.completeRegionName = Utils.findRequiredViewAsType(source, R.id.complete_region_name, "field 'completeRegionName'", TextView.class);
    // findRequiredView throws when the id is missing under source, so a layout lacking any of
    // these views fails here and not later through a null field; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.complete_region, "field 'completeRegion' and method 'onClick'");
    target.completeRegion = Utils.castView(view, R.id.complete_region, "field 'completeRegion'", LinearLayout.class);
    view2131624315 = view;
    // DebouncingOnClickListener forwards to target.onClick only when no click is already being
    // handled, which filters rapid repeated taps across these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.completeCompanyCall = Utils.findRequiredViewAsType(source, R.id.complete_Company_call, "field 'completeCompanyCall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete_Company, "field 'completeCompany' and method 'onClick'");
    target.completeCompany = Utils.castView(view, R.id.complete_Company, "field 'completeCompany'", LinearLayout.class);
    view2131624317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These EditText fields get no listener, so they have no matching View field and need no
    // cleanup beyond being nulled.
    target.completeCompanyName = Utils.findRequiredViewAsType(source, R.id.complete_Company_name, "field 'completeCompanyName'", EditText.class);
    target.completeCompanyContact = Utils.findRequiredViewAsType(source, R.id.complete_Company_contact, "field 'completeCompanyContact'", EditText.class);
    target.completeCompanyAddress = Utils.findRequiredViewAsType(source, R.id.complete_Company_address, "field 'completeCompanyAddress'", EditText.class);
    target.completeCompanyContactname = Utils.findRequiredViewAsType(source, R.id.complete_Company_contactname, "field 'completeCompanyContactname'", EditText.class);
    target.completeCompanyLXRLXFS = Utils.findRequiredViewAsType(source, R.id.complete_Company_LXRLXFS, "field 'completeCompanyLXRLXFS'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete_next, "field 'completeNext' and method 'onClick'");
    target.completeNext = Utils.castView(view, R.id.complete_next, "field 'completeNext'", TextView.class);
    view2131624327 = view;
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
    // photoRl, lineViewSecond and completeCompanyCallTwo are plain lookups; only
    // completeCompanyTwo below adds another click route.
    target.photoRl = Utils.findRequiredViewAsType(source, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
    target.lineViewSecond = Utils.findRequiredViewAsType(source, R.id.line_view_second, "field 'lineViewSecond'", LinearLayout.class);
    target.completeCompanyCallTwo = Utils.findRequiredViewAsType(source, R.id.complete_Company_call_two, "field 'completeCompanyCallTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete_Company_two, "field 'completeCompanyTwo' and method 'onClick'");
    target.completeCompanyTwo = Utils.castView(view, R.id.complete_Company_two, "field 'completeCompanyTwo'", LinearLayout.class);
    view2131624320 = view;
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

    // Target fields are nulled first, so the activity keeps no view references after unbinding.
    target.toolbarTitle = null;
    target.completeRegionName = null;
    target.completeRegion = null;
    target.completeCompanyCall = null;
    target.completeCompany = null;
    target.completeCompanyName = null;
    target.completeCompanyContact = null;
    target.completeCompanyAddress = null;
    target.completeCompanyContactname = null;
    target.completeCompanyLXRLXFS = null;
    target.completeNext = null;
    target.photo = null;
    target.photoRl = null;
    target.lineViewSecond = null;
    target.completeCompanyCallTwo = null;
    target.completeCompanyTwo = null;

    // Listeners are detached from the saved views so those views stop holding the anonymous
    // listeners, which capture target.
    view2131624315.setOnClickListener(null);
    view2131624315 = null;
    view2131624317.setOnClickListener(null);
    view2131624317 = null;
    view2131624327.setOnClickListener(null);
    view2131624327 = null;
    view2131624251.setOnClickListener(null);
    view2131624251 = null;
    view2131624320.setOnClickListener(null);
    view2131624320 = null;

    // Cleared last; this is what makes a repeated unbind throw.
    this.target = null;
  }
}
