/*
 * Binds the views of a MosicImgActivity layout to its fields and routes clicks on the cancel and
 * sure text views to the activity's onClick. The constructor looks up each required view by id and
 * casts it to its field type. It also keeps the two clickable views so unbind can detach their
 * listeners later. unbind nulls the target's fields, removes both listeners and clears the target,
 * so it can succeed only once.
 */
package com.obveren.radish.utils.mosaic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class MosicImgActivity_ViewBinding<T extends MosicImgActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  private View sureView;

  @UiThread
  public MosicImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mosicIv = Utils.findRequiredViewAsType(source, R.id.iv_mosic, "field 'mosicIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.tv_cancel, "field 'cancelTv'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Both buttons
    // forward to the same onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.tv_sure, "field 'sureTv'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.containerLL = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'containerLL'", LinearLayout.class);
    target.mosaicLL = Utils.findRequiredViewAsType(source, R.id.ll_mosaic, "field 'mosaicLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here keeps the listener cleanup below from
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mosicIv = null;
    target.cancelTv = null;
    target.sureTv = null;
    target.containerLL = null;
    target.mosaicLL = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
