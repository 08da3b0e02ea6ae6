/*
 * Assigns the activity's btnAddCertificate and addCertificatePhotos fields from views looked up by
 * id under the source view, and unbind sets both fields back to null. Calling unbind a second time
 * throws.
 */
package com.obveren.radish.ui_new.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class VolunteerFirstActivity_ViewBinding<T extends VolunteerFirstActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VolunteerFirstActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnAddCertificate = Utils.findRequiredViewAsType(source, R.id.btn_add_certificate, "field 'btnAddCertificate'", TextView.class);
    target.addCertificatePhotos = Utils.findRequiredViewAsType(source, R.id.add_certificate_photos, "field 'addCertificatePhotos'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null only after the fields are cleared, and that null target is what
    // makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAddCertificate = null;
    target.addCertificatePhotos = null;

    this.target = null;
  }
}
