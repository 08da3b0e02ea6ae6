/*
 * Binds the views of a NoticeDetailsActivityNew layout to the activity's fields and sends taps on
 * the send view to the activity's onClick, then undoes both in unbind. The constructor finds each
 * view by id inside the given source view and assigns it to the target. unbind nulls those fields,
 * detaches the listener and drops the target, so it works only once after construction.
 */
package com.obveren.radish.ui.notice;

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

public class NoticeDetailsActivityNew_ViewBinding<T extends NoticeDetailsActivityNew> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener; the send view is the only view here that gets one.
   */
  private View view2131624335;

  @UiThread
  public NoticeDetailsActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent from source or the
    // view is not of the given class.
    target.mEasyRecylerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecylerView, "field 'mEasyRecylerView'", EasyRecylerView.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", EditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.llPinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'llPinglun'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // These two are looked up as plain View, so no type check is done.
    target.lineview = Utils.findRequiredView(source, R.id.line_view, "field 'lineview'");
    target.toolbarRightMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_right, "field 'toolbarRightMenu'", ImageView.class);
    target.under_view = Utils.findRequiredView(source, R.id.under_view, "field 'under_view'");
    target.rlContainerPop = Utils.findRequiredViewAsType(source, R.id.rl_container_pop, "field 'rlContainerPop'", RelativeLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_collection, "field 'ivCollect'", ImageView.class);
    view2131624335 = Utils.findRequiredView(source, R.id.iv_send, "method 'onClick'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // rapid taps on send reach onClick once.
    view2131624335.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter captured by the listener, not the binding's field,
        // so it still works if the field is nulled.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEasyRecylerView = null;
    target.tvPinglun = null;
    target.tvTextCount = null;
    target.llPinglun = null;
    target.toolbarTitle = null;
    target.lineview = null;
    target.toolbarRightMenu = null;
    target.under_view = null;
    target.rlContainerPop = null;
    target.ivCollect = null;

    // Clearing the listener first stops the send view from keeping the activity alive through the
    // listener.
    view2131624335.setOnClickListener(null);
    view2131624335 = null;

    this.target = null;
  }
}
