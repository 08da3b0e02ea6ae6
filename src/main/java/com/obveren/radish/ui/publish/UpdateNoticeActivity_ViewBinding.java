/*
 * Binds the views of an UpdateNoticeActivity layout to the activity's fields and sets up its click
 * handling. The constructor finds each view under the given source by id and stores it in the
 * target. For five clickable views it also installs a debouncing listener that forwards to the
 * target's onClick, and it keeps those five views in its own fields. unbind must run afterwards,
 * and only once: it clears every target field, removes the five listeners and drops the target,
 * and a second call throws.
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

public class UpdateNoticeActivity_ViewBinding<T extends UpdateNoticeActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the four below keep the clickable views so that unbind can still remove their
   * listeners after the target's own fields have been cleared.
   */
  private View rlPublishTypeView;

  private View rlPublisAreaView;

  private View rlPublishPlaceView;

  private View btnPublishView;

  private View rlPublishPlaceSecondView;

  /**
   * Runs on the UI thread, and source must contain every id below. A missing id makes the Utils
   * lookup throw with the given description naming the field, and a view of the wrong class fails
   * the cast in the same way.
   */
  @UiThread
  public UpdateNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View, then cast for the
    // target field and kept for unbind.
    View view;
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
    view = Utils.findRequiredView(source, R.id.rl_publish_type, "field 'rlPublishType' and method 'onClick'");
    target.rlPublishType = Utils.castView(view, R.id.rl_publish_type, "field 'rlPublishType'", RelativeLayout.class);
    rlPublishTypeView = view;
    // The anonymous listener captures target, so the view refers to the activity until unbind
    // removes it. The debouncing base class drops further clicks that arrive before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick and pass the clicked view, so the handler has
        // to branch on that view.
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    // btnPublish is cast to TextView rather than a button class, so any TextView subclass in the
    // layout satisfies the cast.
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
    // No type is given, so lineViewSecond is stored as a plain View, and the same holds for
    // lineviewPublishType below.
    target.lineViewSecond = Utils.findRequiredView(source, R.id.line_view_second, "field 'lineViewSecond'");
    view = Utils.findRequiredView(source, R.id.rl_publish_place_second, "field 'rlPublishPlaceSecond' and method 'onClick'");
    target.rlPublishPlaceSecond = Utils.castView(view, R.id.rl_publish_place_second, "field 'rlPublishPlaceSecond'", RelativeLayout.class);
    rlPublishPlaceSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPublishSiteSecond = Utils.findRequiredViewAsType(source, R.id.tv_site_publish_second, "field 'tvPublishSiteSecond'", TextView.class);
    target.etPublishRemark = Utils.findRequiredViewAsType(source, R.id.et_publish_remark, "field 'etPublishRemark'", EditText.class);
    target.tvRemarkNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_remark_number, "field 'tvRemarkNum'", TextView.class);
    target.lineviewPublishType = Utils.findRequiredView(source, R.id.lineview_publish_type, "field 'lineviewPublishType'");
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.ivVideoDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'ivVideoDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared only at the very end, so this check rejects a second call with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing these fields stops the target from keeping the views reachable through them once
    // unbind returns.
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
    target.lineViewSecond = null;
    target.rlPublishPlaceSecond = null;
    target.tvPublishSiteSecond = null;
    target.etPublishRemark = null;
    target.tvRemarkNum = null;
    target.lineviewPublishType = null;
    target.rlVideo = null;
    target.ivVideoImg = null;
    target.ivVideoPlay = null;
    target.ivVideoDelete = null;

    // Listeners are removed after the fields are cleared. Each one captured target, so leaving
    // them in place would keep the activity reachable from its views.
    rlPublishTypeView.setOnClickListener(null);
    rlPublishTypeView = null;
    rlPublisAreaView.setOnClickListener(null);
    rlPublisAreaView = null;
    rlPublishPlaceView.setOnClickListener(null);
    rlPublishPlaceView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    rlPublishPlaceSecondView.setOnClickListener(null);
    rlPublishPlaceSecondView = null;

    // Set last, so any further unbind on this binding object throws.
    this.target = null;
  }
}
