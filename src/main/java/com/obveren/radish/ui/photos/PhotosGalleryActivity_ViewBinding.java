/*
 * Binds PhotosGalleryActivity's five @BindView fields to views looked up by id in the source view,
 * under ButterKnife's Unbinder contract. Each lookup throws if the id is missing or the view is
 * not of the declared type, so the layout must keep these ids and types. unbind nulls the same
 * fields and the target, and a second call throws IllegalStateException. No listeners are set
 * here, since the activity registers its own click handling.
 */
package com.obveren.radish.ui.photos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class PhotosGalleryActivity_ViewBinding<T extends PhotosGalleryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotosGalleryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.photosViewPage = Utils.findRequiredViewAsType(source, R.id.photos_viewPage, "field 'photosViewPage'", ViewPager.class);
    target.photosPage = Utils.findRequiredViewAsType(source, R.id.photos_page, "field 'photosPage'", TextView.class);
    target.galleryBack = Utils.findRequiredViewAsType(source, R.id.gallery_back, "field 'galleryBack'", ImageView.class);
    target.galleryDelete = Utils.findRequiredViewAsType(source, R.id.gallery_delete, "field 'galleryDelete'", ImageView.class);
    target.galleryOk = Utils.findRequiredViewAsType(source, R.id.gallery_ok, "field 'galleryOk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photosViewPage = null;
    target.photosPage = null;
    target.galleryBack = null;
    target.galleryDelete = null;
    target.galleryOk = null;

    this.target = null;
  }
}
