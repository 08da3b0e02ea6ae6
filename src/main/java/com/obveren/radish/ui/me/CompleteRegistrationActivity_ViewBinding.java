/*
 * Butter Knife binder that wires sixteen of CompleteRegistrationActivity's view fields to views in
 * source and hooks five of them to the activity's single onClick method. The constructor looks
 * each view up by id, casts it to the field's type and stores it. For each clickable view it also
 * keeps the view in a private field, so that unbind can remove the listener later. unbind reverses
 * this: it nulls the activity's fields, detaches and drops the five listeners, then clears target,
 * so it can run only once.
 */
package com.obveren.radish.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.ui_new.register.CompleteRegistrationActivity;
import com.obveren.radish.utils.RoundImageView;

public class CompleteRegistrationActivity_ViewBinding<T extends CompleteRegistrationActivity> implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;
    /**
     * Clickable views are kept only so that unbind can reach them again and detach their
     * listeners, which hold a reference to target.
     */
    private View completeRegionView;
    private View completeCompanyView;
    private View completeNextView;
    private View photoView;
    private View completeCompanyTwoView;

    @UiThread
    public CompleteRegistrationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.completeRegionName = Utils.findRequiredViewAsType(source, R.id.complete_region_name, "field 'completeRegionName'", TextView.class);
        // The description names both the field and the onClick method and appears only in the
        // exception text when the id is missing from source.
        View view = Utils.findRequiredView(source, R.id.complete_region, "field 'completeRegion' and method 'onClick'");
        // castView throws at once if the found view is not a LinearLayout, instead of failing
        // later when the field is used.
        target.completeRegion = Utils.castView(view, R.id.complete_region, "field 'completeRegion'", LinearLayout.class);
        completeRegionView = view;
        // DebouncingOnClickListener drops any click on a debounced view that arrives before the
        // reset it posts after a handled click has run, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners forward to the same target.onClick, so that method has to
                // tell the views apart, for example by id.
                target.onClick(p0);
            }
        });
        target.completeCompanyCall = Utils.findRequiredViewAsType(source, R.id.complete_Company_call, "field 'completeCompanyCall'", TextView.class);
        // The local view variable is reused for each clickable view; each value is copied into its
        // own field before being overwritten.
        view = Utils.findRequiredView(source, R.id.complete_Company, "field 'completeCompany' and method 'onClick'");
        target.completeCompany = Utils.castView(view, R.id.complete_Company, "field 'completeCompany'", LinearLayout.class);
        completeCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no handler are found and cast in one step by findRequiredViewAsType and get
        // no private copy.
        target.completeCompanyName = Utils.findRequiredViewAsType(source, R.id.complete_Company_name, "field 'completeCompanyName'", EditText.class);
        target.completeCompanyContact = Utils.findRequiredViewAsType(source, R.id.complete_Company_contact, "field 'completeCompanyContact'", EditText.class);
        target.completeCompanyAddress = Utils.findRequiredViewAsType(source, R.id.complete_Company_address, "field 'completeCompanyAddress'", EditText.class);
        target.completeCompanyContactname = Utils.findRequiredViewAsType(source, R.id.complete_Company_contactname, "field 'completeCompanyContactname'", EditText.class);
        target.completeCompanyLXRLXFS = Utils.findRequiredViewAsType(source, R.id.complete_Company_LXRLXFS, "field 'completeCompanyLXRLXFS'", EditText.class);
        view = Utils.findRequiredView(source, R.id.complete_next, "field 'completeNext' and method 'onClick'");
        target.completeNext = Utils.castView(view, R.id.complete_next, "field 'completeNext'", TextView.class);
        completeNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
        // photo is a RoundImageView, so the layout element with this id must be that class or a
        // subclass.
        target.photo = Utils.castView(view, R.id.photo, "field 'photo'", RoundImageView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.photoRl = Utils.findRequiredViewAsType(source, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
        target.lineViewSecond = Utils.findRequiredViewAsType(source, R.id.line_view_second, "field 'lineViewSecond'", LinearLayout.class);
        target.completeCompanyCallTwo = Utils.findRequiredViewAsType(source, R.id.complete_Company_call_two, "field 'completeCompanyCallTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.complete_Company_two, "field 'completeCompanyTwo' and method 'onClick'");
        target.completeCompanyTwo = Utils.castView(view, R.id.complete_Company_two, "field 'completeCompanyTwo'", LinearLayout.class);
        completeCompanyTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target once into a local lets the guard and the clearing below use the same
        // value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields keeps it from holding views after unbind, so the activity
        // must not use them afterwards.
        target.toolbarTitle = null;
        target.completeRegionName = null;
        target.completeRegion = null;
        target.completeCompanyCall = null;
        target.completeCompany = null;
        target.completeCompanyName = null;
        target.completeCompanyContact = null;
        target.completeCompanyAddress = null;
        target.completeCompanyContactname = null;
        target.completeCompanyLXRLXFS = null;
        target.completeNext = null;
        target.photo = null;
        target.photoRl = null;
        target.lineViewSecond = null;
        target.completeCompanyCallTwo = null;
        target.completeCompanyTwo = null;

        // The view can outlive this binding, and its listener still references target, so the
        // listener is removed before the view reference is dropped.
        completeRegionView.setOnClickListener(null);
        completeRegionView = null;
        completeCompanyView.setOnClickListener(null);
        completeCompanyView = null;
        completeNextView.setOnClickListener(null);
        completeNextView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        completeCompanyTwoView.setOnClickListener(null);
        completeCompanyTwoView = null;

        // Cleared last, so the guard above rejects any later unbind call.
        this.target = null;
    }
}
