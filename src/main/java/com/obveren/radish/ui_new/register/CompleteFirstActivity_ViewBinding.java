/*
 * Connects CompleteFirstActivity's four bound view fields to views found under a source view, and
 * releases them again. The constructor looks each one up by id and type, and unbind nulls the same
 * fields and drops the target.
 */
package com.obveren.radish.ui_new.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class CompleteFirstActivity_ViewBinding<T extends CompleteFirstActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompleteFirstActivity_ViewBinding(T target, View source) {
    // Kept so that unbind can reach the same activity later.
    this.target = target;

    target.btnAddCertificate = Utils.findRequiredViewAsType(source, R.id.btn_add_certificate, "field 'btnAddCertificate'", TextView.class);
    target.addCertificatePhotos = Utils.findRequiredViewAsType(source, R.id.add_certificate_photos, "field 'addCertificatePhotos'", GridView.class);
    target.pop = Utils.findRequiredViewAsType(source, R.id.pop, "field 'pop'", ImageView.class);
    target.pop2 = Utils.findRequiredViewAsType(source, R.id.pop2, "field 'pop2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAddCertificate = null;
    target.addCertificatePhotos = null;
    target.pop = null;
    target.pop2 = null;

    this.target = null;
  }
}
