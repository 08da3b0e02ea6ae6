/*
 * Binds the views of an inflated publish-notice layout to fields of a PublishsNoticeActivity and
 * wires five of them to that activity's single onClick(View) method. The constructor looks up each
 * view by resource id in the given source view, casts it to the field's type and writes it into
 * the target. It also keeps each clickable view in a private field of this binder. unbind()
 * reverses all of it: it nulls the bound fields, removes the click listeners from the kept views
 * and then drops the target, so it may be called only once per binder.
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

/**
 * The type bound lets one binder serve PublishsNoticeActivity or any subclass. It writes straight
 * into the activity's view fields, so those fields cannot be private.
 */
public class PublishsNoticeActivity_ViewBinding<T extends PublishsNoticeActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared only at the end of unbind(); a null here is how unbind()
   * detects a second call.
   */
  protected T target;

  /**
   * This and the four fields below keep the clickable views themselves, so unbind() can still
   * reach them to remove listeners after the target's fields are nulled.
   */
  private View rlPublishTypeView;

  private View rlPublisAreaView;

  private View rlPublishPlaceView;

  private View btnPublishView;

  private View rlPublishPlaceSecondView;

  /**
   * Must run on the main thread after the layout is inflated. If a listed id is missing from
   * source, or its view has another class, the lookup throws, and the message names the field from
   * the quoted description.
   */
  @UiThread
  public PublishsNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source's hierarchy by id, checks the class given last and assigns the
    // result; the quoted text only feeds the error message.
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
    // Clickable views take three steps: find the view once into the shared local, cast that same
    // instance for the target field, and keep it in this binder for unbind().
    view = Utils.findRequiredView(source, R.id.rl_publish_type, "field 'rlPublishType' and method 'onClick'");
    target.rlPublishType = Utils.castView(view, R.id.rl_publish_type, "field 'rlPublishType'", RelativeLayout.class);
    this.rlPublishTypeView = view;
    // The listener captures target, and all five clickable views call the same target.onClick, so
    // that method has to tell them apart by the view it receives. The debouncing base class drops
    // further clicks until its posted re-enable step runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class at that id is accepted.
    target.lineviewPublishType = Utils.findRequiredView(source, R.id.lineview_publish_type, "field 'lineviewPublishType'");
    view = Utils.findRequiredView(source, R.id.rl_publis_area, "field 'rlPublisArea' and method 'onClick'");
    target.rlPublisArea = Utils.castView(view, R.id.rl_publis_area, "field 'rlPublisArea'", RelativeLayout.class);
    this.rlPublisAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_publish_place, "field 'rlPublishPlace' and method 'onClick'");
    target.rlPublishPlace = Utils.castView(view, R.id.rl_publish_place, "field 'rlPublishPlace'", RelativeLayout.class);
    this.rlPublishPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    // Cast to TextView, so the view at btn_publish may be any TextView subclass, a Button
    // included.
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    this.btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tvPublishArea = Utils.findRequiredViewAsType(source, R.id.tv_area_publish, "field 'tvPublishArea'", TextView.class);
    target.tvPublishSite = Utils.findRequiredViewAsType(source, R.id.tv_site_publish, "field 'tvPublishSite'", TextView.class);

    target.lineViewSecond = Utils.findRequiredView(source, R.id.line_view_second, "field 'lineViewSecond'");
    view = Utils.findRequiredView(source, R.id.rl_publish_place_second, "field 'rlPublishPlaceSecond' and method 'onClick'");
    target.rlPublishPlaceSecond = Utils.castView(view, R.id.rl_publish_place_second, "field 'rlPublishPlaceSecond'", RelativeLayout.class);
    this.rlPublishPlaceSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });



    target.tvPublishSiteSecond = Utils.findRequiredViewAsType(source, R.id.tv_site_publish_second, "field 'tvPublishSiteSecond'", TextView.class);
    target.etPublishRemark = Utils.findRequiredViewAsType(source, R.id.et_publish_remark, "field 'etPublishRemark'", EditText.class);
    target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_remark_number, "field 'tvRemarkNum'", TextView.class);
   // The four video views are bound last but, like every field here, are required: a layout
   // without them fails in the constructor.
   target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.ivVideoDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'ivVideoDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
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
    target.lineviewPublishType = null;
    target.rlPublisArea = null;
    target.rlPublishPlace = null;
    target.btnPublish = null;
    target.tvPublishArea = null;
    target.tvPublishSite = null;
    target.lineViewSecond = null;
    target.rlPublishPlaceSecond = null;
    target.tvPublishSiteSecond = null;
    target.etPublishRemark = null;
    target.tvRemarkNum = null;
    target.rlVideo = null;
    target.ivVideoImg = null;
    target.ivVideoPlay = null;
    target.ivVideoDelete = null;

    // Setting each listener to null breaks the path from the view back to the activity held inside
    // the anonymous listener; the kept reference is then dropped.
    this.rlPublishTypeView.setOnClickListener(null);
    this.rlPublishTypeView = null;
    this.rlPublisAreaView.setOnClickListener(null);
    this.rlPublisAreaView = null;
    this.rlPublishPlaceView.setOnClickListener(null);
    this.rlPublishPlaceView = null;
    this.btnPublishView.setOnClickListener(null);
    this.btnPublishView = null;
    this.rlPublishPlaceSecondView.setOnClickListener(null);
    this.rlPublishPlaceSecondView = null;

    this.target = null;
  }
}
