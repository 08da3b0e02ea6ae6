/*
 * Connects the activity's four @BindView fields to views found under a root view, and sets them
 * back to null on unbind.
 */
package com.obveren.radish.ui_new.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class CompleteAgainActivity_ViewBinding<T extends CompleteAgainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CompleteAgainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has a different type; the quoted
        // field name is used in that error message.
        target.btnAddCertificate = Utils.findRequiredViewAsType(source, R.id.btn_add_certificate, "field 'btnAddCertificate'", TextView.class);
        target.addCertificatePhotos = Utils.findRequiredViewAsType(source, R.id.add_certificate_photos, "field 'addCertificatePhotos'", EasyRecylerView.class);
        target.pop = Utils.findRequiredViewAsType(source, R.id.pop, "field 'pop'", ImageView.class);
        target.pop2 = Utils.findRequiredViewAsType(source, R.id.pop2, "field 'pop2'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was already set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnAddCertificate = null;
        target.addCertificatePhotos = null;
        target.pop = null;
        target.pop2 = null;

        this.target = null;
    }
}
