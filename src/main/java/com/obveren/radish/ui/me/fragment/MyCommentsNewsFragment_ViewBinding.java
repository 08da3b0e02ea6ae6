/*
 * Connects the views of a MyCommentsNewsFragment layout to that fragment's fields and clears them
 * afterwards. The constructor resolves every id against the source view, verifies the class and
 * writes the result into the target. unbind resets the same eight fields to null and releases the
 * target, so unbind works once per binding.
 */
package com.obveren.radish.ui.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.obveren.radish.R;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;

/**
 * The bound accepts the fragment or any subclass of it, binding the same fields either way.
 */
public class MyCommentsNewsFragment_ViewBinding<T extends MyCommentsNewsFragment> implements Unbinder {
    /**
     * Valid only until unbind; after that it is null and marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public MyCommentsNewsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when the id cannot be found under source or the found view is not of the
        // requested class; the quoted field name ends up in the message.
        target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecyclerView, "field 'easyRecylerView'", PullToRefreshRecyclerView.class);
        target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mMaterialRefreshLayout, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
        target.noNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'noNetwork'", LinearLayout.class);
        target.noNetworkIv = Utils.findRequiredViewAsType(source, R.id.iv_no_network, "field 'noNetworkIv'", ImageView.class);
        target.noRelease = Utils.findRequiredViewAsType(source, R.id.ll_item_no_news_content, "field 'noRelease'", LinearLayout.class);
        target.noRelaseIv = Utils.findRequiredViewAsType(source, R.id.iv_no_news_content, "field 'noRelaseIv'", ImageView.class);
        target.noMyNotice = Utils.findRequiredViewAsType(source, R.id.ll_item_no_my_notice, "field 'noMyNotice'", LinearLayout.class);
        target.noNoticeIv = Utils.findRequiredViewAsType(source, R.id.iv_no_my_notice, "field 'noNoticeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Prevents a double unbind, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releasing these references allows the views to be garbage collected while the fragment
        // object lives on.
        target.easyRecylerView = null;
        target.mMaterialRefreshLayout = null;
        target.noNetwork = null;
        target.noNetworkIv = null;
        target.noRelease = null;
        target.noRelaseIv = null;
        target.noMyNotice = null;
        target.noNoticeIv = null;

        // Last step, so later calls fail at the null check.
        this.target = null;
    }
}
