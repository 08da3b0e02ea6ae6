/*
 * Wires PublishDetailsActivity's fields to views found under source, and routes taps on the send
 * icon to target.onClick(). ButterKnife's required lookups throw when an id is missing or a view
 * has the wrong type, so the layout must contain every view listed. unbind reverses the wiring and
 * may run once; a second call finds target null and throws.
 */
package com.obveren.radish.ui.index.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;

public class PublishDetailsActivity_ViewBinding<T extends PublishDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the send view.
   */
  private View view2131689838;

  @UiThread
  public PublishDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEasyRecylerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecylerView, "field 'mEasyRecylerView'", EasyRecylerView.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", EditText.class);
    target.tvBackPerson = Utils.findRequiredViewAsType(source, R.id.tv_back_person, "field 'tvBackPerson'", TextView.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    // Found once and used for both the ivSend field and the listener, so the listener sits on the
    // same view the field points to.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    view2131689838 = view;
    // DebouncingOnClickListener ignores clicks until its re-enable runs on the main thread, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llPinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'llPinglun'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // lineview and under_view are bound as plain View, so no type cast is checked for them.
    target.lineview = Utils.findRequiredView(source, R.id.line_view, "field 'lineview'");
    target.toolbarRightMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_right, "field 'toolbarRightMenu'", ImageView.class);
    target.under_view = Utils.findRequiredView(source, R.id.under_view, "field 'under_view'");
    target.rlContainerPop = Utils.findRequiredViewAsType(source, R.id.rl_container_pop, "field 'rlContainerPop'", RelativeLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_collection, "field 'ivCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is cleared only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEasyRecylerView = null;
    target.tvPinglun = null;
    target.tvBackPerson = null;
    target.tvTextCount = null;
    target.ivSend = null;
    target.llPinglun = null;
    target.toolbarTitle = null;
    target.lineview = null;
    target.toolbarRightMenu = null;
    target.under_view = null;
    target.rlContainerPop = null;
    target.ivCollect = null;

    // Detaches the listener so the send view no longer holds a path back to target.
    view2131689838.setOnClickListener(null);
    view2131689838 = null;

    this.target = null;
  }
}
