/*
 * Connects PublishsActivity's view fields to its layout and routes eight clickable views to the
 * activity's onClick. The constructor looks up each view by id and assigns it to the activity's
 * package-visible field. For the clickable ones it also keeps the view in a private field here and
 * attaches a debouncing listener. unbind reverses this: it nulls the activity's fields, removes
 * the listeners through the kept views, and finally drops the activity, so it can run only once.
 */
package com.obveren.radish.ui_new.main;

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
 * Bound to PublishsActivity or a subclass; T keeps the activity's exact type for the field writes.
 */
public class PublishsActivity_ViewBinding<T extends PublishsActivity> implements Unbinder {
  /**
   * This is non-null from construction until unbind, and the null check in unbind relies on that.
   */
  protected T target;

  /**
   * Each of these view fields is held only so unbind can remove the click listener that the
   * constructor set. The activity's field for the same view is cleared separately.
   */
  private View rlPublishTypeView;

  private View rlPublisAreaView;

  private View rlPublishPlaceView;

  private View btnPublishView;

  private View rlPublishPlaceSecondView;

  private View policeRLView;

  private View etRelatView;

  private View rlPublishLxView;

  @UiThread
  public PublishsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Plain bindings: each lookup throws if the id is absent from the layout or the view is not of
    // the given type. So the layout must contain every id bound here.
    target.releaseAnnouncementEditText = Utils.findRequiredViewAsType(source, R.id.et_publish_announcement, "field 'releaseAnnouncementEditText'", EditText.class);
    target.releaseAnnouncementNumber = Utils.findRequiredViewAsType(source, R.id.tv_publish_announcement_number, "field 'releaseAnnouncementNumber'", TextView.class);
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.addCertificatePhotos = Utils.findRequiredViewAsType(source, R.id.add_certificate_photos, "field 'addCertificatePhotos'", EasyRecylerView.class);
    target.tvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'tvTypeLabel'", TextView.class);
    target.tv_site_lx = Utils.findRequiredViewAsType(source, R.id.tv_site_lx, "field 'tv_site_lx'", TextView.class);
    target.ivTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_type_arrow, "field 'ivTypeArrow'", ImageView.class);
    target.ivAreaArrow = Utils.findRequiredViewAsType(source, R.id.iv_area_arrow, "field 'ivAreaArrow'", ImageView.class);
    target.ivSiteArrow = Utils.findRequiredViewAsType(source, R.id.iv_site_arrow, "field 'ivSiteArrow'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // This variable is reused for each clickable view: the view is fetched untyped, cast for the
    // activity's field, stored for unbind, then given a listener.
    View view;
    // The quoted text also names the onClick method, so an error for a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_publish_type, "field 'rlPublishType' and method 'onClick'");
    target.rlPublishType = Utils.castView(view, R.id.rl_publish_type, "field 'rlPublishType'", RelativeLayout.class);
    rlPublishTypeView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession. The
    // forwarded argument is the tapped view, so the activity's single onClick tells these views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The publish button is bound as a TextView, so the layout only needs a TextView or a subclass
    // at this id.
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
    // lineViewSecond, relatView and id_lx are kept as plain Views, with no type check.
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
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.ivVideoDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'ivVideoDelete'", ImageView.class);
    // The police row follows the same steps: it is cast, kept for unbind, and forwarded to
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_publish_police, "field 'policeRL' and method 'onClick'");
    target.policeRL = Utils.castView(view, R.id.rl_publish_police, "field 'policeRL'", RelativeLayout.class);
    policeRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.policeTv = Utils.findRequiredViewAsType(source, R.id.tv_publish_police, "field 'policeTv'", TextView.class);
    // et_relat is bound as a clickable TextView, not an EditText, and taps on it reach onClick
    // like the layouts above.
    view = Utils.findRequiredView(source, R.id.et_relat, "field 'et_relat' and method 'onClick'");
    target.et_relat = Utils.castView(view, R.id.et_relat, "field 'et_relat'", TextView.class);
    etRelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.RelatLayout = Utils.findRequiredViewAsType(source, R.id.RelatLayout, "field 'RelatLayout'", RelativeLayout.class);
    target.relatView = Utils.findRequiredView(source, R.id.lineview_publish_Relat, "field 'relatView'");
    target.id_lx = Utils.findRequiredView(source, R.id.id_lx, "field 'id_lx'");
    // This is the last clickable view; its kept reference is released at the end of unbind.
    view = Utils.findRequiredView(source, R.id.rl_publish_lx, "field 'rl_publish_lx' and method 'onClick'");
    target.rl_publish_lx = Utils.castView(view, R.id.rl_publish_lx, "field 'rl_publish_lx'", RelativeLayout.class);
    rlPublishLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind runs twice, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the activity drop its view references; any later use of them in
    // the activity gets null.
    target.releaseAnnouncementEditText = null;
    target.releaseAnnouncementNumber = null;
    target.etContactsName = null;
    target.etContactNumber = null;
    target.addCertificatePhotos = null;
    target.tvTypeLabel = null;
    target.tv_site_lx = null;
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
    target.rlVideo = null;
    target.ivVideoImg = null;
    target.ivVideoPlay = null;
    target.ivVideoDelete = null;
    target.policeRL = null;
    target.policeTv = null;
    target.et_relat = null;
    target.RelatLayout = null;
    target.relatView = null;
    target.id_lx = null;
    target.rl_publish_lx = null;

    // Listeners are removed through the kept views because the activity's fields were already
    // nulled above. This stops further clicks from reaching the activity.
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
    policeRLView.setOnClickListener(null);
    policeRLView = null;
    etRelatView.setOnClickListener(null);
    etRelatView = null;
    rlPublishLxView.setOnClickListener(null);
    rlPublishLxView = null;

    // Cleared last, so a repeated call hits the check above.
    this.target = null;
  }
}
