/*
 * Butter Knife binding that looks up the recycler view into the activity's field at construction
 * and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.obveren.radish.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;

public class SelecteSiteForSiteDetailActivity_ViewBinding<T extends SelecteSiteForSiteDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelecteSiteForSiteDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not an EasyRecylerView, naming the field in
        // the message.
        target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", EasyRecylerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyRecylerView = null;

        this.target = null;
    }
}
