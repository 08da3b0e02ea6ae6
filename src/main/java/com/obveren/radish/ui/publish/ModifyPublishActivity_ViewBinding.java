/*
 * Binds the views of a ModifyPublishActivity layout to the activity's fields and sends clicks on
 * four of them to the activity's single onClick(View). The constructor looks up each view in
 * source by id and type, failing if one is missing or of the wrong class. It keeps the four
 * clickable views in its own fields so unbind can detach their listeners later. unbind clears
 * every bound field on the target, removes those four listeners and then drops the target, so a
 * second call throws IllegalStateException.
 */
package com.obveren.radish.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class ModifyPublishActivity_ViewBinding<T extends ModifyPublishActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.rlPublishType because unbind nulls the target's fields first and still
   * needs this view to remove its listener.
   */
  private View rlPublishTypeView;

  private View rlPublisAreaView;

  private View rlPublishPlaceView;

  private View btnPublishView;

  @UiThread
  public ModifyPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted description is only used in the exception message when the id is absent or the
    // view has another class.
    target.releaseAnnouncementEditText = Utils.findRequiredViewAsType(source, R.id.et_publish_announcement, "field 'releaseAnnouncementEditText'", EditText.class);
    target.releaseAnnouncementNumber = Utils.findRequiredViewAsType(source, R.id.tv_publish_announcement_number, "field 'releaseAnnouncementNumber'", TextView.class);
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.addCertificatePhotos = Utils.findRequiredViewAsType(source, R.id.add_certificate_photos, "field 'addCertificatePhotos'", EasyRecylerView.class);
    target.tvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'tvTypeLabel'", TextView.class);
    target.ivTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_type_arrow, "field 'ivTypeArrow'", ImageView.class);
    target.ivAreaArrow = Utils.findRequiredViewAsType(source, R.id.iv_area_arrow, "field 'ivAreaArrow'", ImageView.class);
    target.ivSiteArrow = Utils.findRequiredViewAsType(source, R.id.iv_site_arrow, "field 'ivSiteArrow'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, so the same view object gets the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.rl_publish_type, "field 'rlPublishType' and method 'onClick'");
    target.rlPublishType = Utils.castView(view, R.id.rl_publish_type, "field 'rlPublishType'", RelativeLayout.class);
    rlPublishTypeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same onClick(View), so the activity has to tell them apart by
        // the view passed in, normally by its id.
        target.onClick(p0);
      }
    });
    // The id and field keep the spelling rl_publis_area and rlPublisArea, and must match the
    // layout and the activity field exactly.
    view = Utils.findRequiredView(source, R.id.rl_publis_area, "field 'rlPublisArea' and method 'onClick'");
    target.rlPublisArea = Utils.castView(view, R.id.rl_publis_area, "field 'rlPublisArea'", RelativeLayout.class);
    rlPublisAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_publish_place, "field 'rlPublishPlace' and method 'onClick'");
    target.rlPublishPlace = Utils.castView(view, R.id.rl_publish_place, "field 'rlPublishPlace'", RelativeLayout.class);
    rlPublishPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_publish is bound as a TextView, so a layout that changes it to a non-TextView class
    // fails in castView at bind time.
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPublishArea = Utils.findRequiredViewAsType(source, R.id.tv_area_publish, "field 'tvPublishArea'", TextView.class);
    target.tvPublishSite = Utils.findRequiredViewAsType(source, R.id.tv_site_publish, "field 'tvPublishSite'", TextView.class);
    target.etPublishRemark = Utils.findRequiredViewAsType(source, R.id.et_publish_remark, "field 'etPublishRemark'", EditText.class);
    target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_remark_number, "field 'tvRemarkNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the check stops a second call from running on the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.releaseAnnouncementEditText = null;
    target.releaseAnnouncementNumber = null;
    target.etContactsName = null;
    target.etContactNumber = null;
    target.addCertificatePhotos = null;
    target.tvTypeLabel = null;
    target.ivTypeArrow = null;
    target.ivAreaArrow = null;
    target.ivSiteArrow = null;
    target.toolbarTitle = null;
    target.rlPublishType = null;
    target.rlPublisArea = null;
    target.rlPublishPlace = null;
    target.btnPublish = null;
    target.tvPublishArea = null;
    target.tvPublishSite = null;
    target.etPublishRemark = null;
    target.tvRemarkNum = null;

    // Removing the listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable.
    rlPublishTypeView.setOnClickListener(null);
    rlPublishTypeView = null;
    rlPublisAreaView.setOnClickListener(null);
    rlPublisAreaView = null;
    rlPublishPlaceView.setOnClickListener(null);
    rlPublishPlaceView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;

    // Cleared last, after the fields and listeners, so the null check above marks a finished
    // unbind.
    this.target = null;
  }
}
