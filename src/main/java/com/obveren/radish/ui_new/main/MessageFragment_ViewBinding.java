/*
 * Binds MessageFragment's views through ButterKnife. The constructor looks up each required view
 * by id, casts it into the matching fragment field, and routes clicks on the system-message row to
 * target.onClick through a debouncing listener. unbind reverses this by nulling the fields and
 * detaching that listener, and it can run only once.
 */
package com.obveren.radish.ui_new.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.obveren.radish.R;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    private View systemMsgView;

    @UiThread
    public MessageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the inflated layout; the description
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.ll_system_message, "field 'systemMsgLL' and method 'onClick'");
        target.systemMsgLL = Utils.castView(view, R.id.ll_system_message, "field 'systemMsgLL'", LinearLayout.class);
        systemMsgView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps leads to a
        // single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sysMsgNumTv = Utils.findRequiredViewAsType(source, R.id.tv_system_msg_num, "field 'sysMsgNumTv'", TextView.class);
        target.easyRecylerView = Utils.findRequiredViewAsType(source, R.id.EasyRecylerView, "field 'easyRecylerView'", PullToRefreshRecyclerView.class);
        target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mMaterialRefreshLayout, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitlebar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitlebar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException, because the first one leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.systemMsgLL = null;
        target.sysMsgNumTv = null;
        target.easyRecylerView = null;
        target.mMaterialRefreshLayout = null;
        target.toolbar = null;
        target.tvTitlebar = null;

        systemMsgView.setOnClickListener(null);
        systemMsgView = null;

        // Clearing target last marks the binding as spent for the check above.
        this.target = null;
    }
}
