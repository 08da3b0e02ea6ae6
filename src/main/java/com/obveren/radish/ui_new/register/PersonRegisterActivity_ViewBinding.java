/*
 * Connects PersonRegisterActivity's view fields to views found under a given root and sends clicks
 * on photo, ll_area and complete_register to the activity's single onClick. The constructor does
 * all the lookups and listener setup, and unbind undoes them. The three clickable views are also
 * kept in fields so their listeners can be removed later.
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

public class PersonRegisterActivity_ViewBinding<T extends PersonRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131624251;

  private View view2131624515;

  private View view2131624517;

  @UiThread
  public PersonRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from this
    // description in the error.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", RoundImageView.class);
    view2131624251 = view;
    // The debouncing listener drops repeated clicks that arrive before the previous click has been
    // handled, so onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photoRl = Utils.findRequiredViewAsType(source, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
    target.inputNickname = Utils.findRequiredViewAsType(source, R.id.input_nickname, "field 'inputNickname'", EditText.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llAreaLayout' and method 'onClick'");
    target.llAreaLayout = Utils.castView(view, R.id.ll_area, "field 'llAreaLayout'", LinearLayout.class);
    view2131624515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_register, "field 'completeRegister' and method 'onClick'");
    target.completeRegister = Utils.castView(view, R.id.complete_register, "field 'completeRegister'", TextView.class);
    view2131624517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;
    target.photoRl = null;
    target.inputNickname = null;
    target.tvAreaName = null;
    target.llAreaLayout = null;
    target.completeRegister = null;
    target.toolbarTitle = null;

    // Listeners are removed so the views no longer reach back into the activity once bindings are
    // cleared.
    view2131624251.setOnClickListener(null);
    view2131624251 = null;
    view2131624515.setOnClickListener(null);
    view2131624515 = null;
    view2131624517.setOnClickListener(null);
    view2131624517 = null;

    this.target = null;
  }
}
