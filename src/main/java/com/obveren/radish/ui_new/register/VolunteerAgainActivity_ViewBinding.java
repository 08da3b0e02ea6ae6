/*
 * Looks up the submit button and photo grid in the inflated view by id and assigns them to the
 * activity's bound fields; unbind clears those fields and forgets the target.
 */
package com.obveren.radish.ui_new.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class VolunteerAgainActivity_ViewBinding<T extends VolunteerAgainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VolunteerAgainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnAddCertificate = Utils.findRequiredViewAsType(source, R.id.btn_add_certificate, "field 'btnAddCertificate'", TextView.class);
    target.addCertificatePhotos = Utils.findRequiredViewAsType(source, R.id.add_certificate_photos, "field 'addCertificatePhotos'", EasyRecylerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAddCertificate = null;
    target.addCertificatePhotos = null;

    this.target = null;
  }
}
