/*
 * Butter Knife binder for MeFragment. The constructor resolves twenty-five view fields from source
 * by id and attaches debounced click listeners to fifteen of them, all forwarding to the
 * fragment's one onClick method. Each clickable view is also kept in a private field here, because
 * unbind needs it to detach the listener. unbind nulls the fragment's fields, removes and drops
 * the fifteen listeners, then clears target; calling it again throws. A layout that lacks any of
 * these ids, or has one with another type, makes the constructor throw, so the layout and this
 * class must change together.
 */
package com.obveren.radish.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveren.radish.R;
import com.obveren.radish.ui_new.main.MeFragment;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null so that a second unbind can be detected.
     */
    protected T target;
    /**
     * One field per clickable view. Each is filled in the constructor and read only by unbind to
     * remove the listener.
     */
    private View meAvatarView;
    private View meReleaseView;
    private View meOrderView;
    private View meCommentView;
    private View meReleaseNoticeView;
    private View meVolunteerView;
    private View meMechanismView;
    private View meToUpdateView;
    private View meCopyrightView;
    private View meLogoffView;
    private View meSetTextSizeView;
    private View meBalanceView;
    private View meSettingView;
    private View meAttentionView;
    private View meCollectionView;

    @UiThread
    public MeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The avatar is the first clickable view. The local view is then reused for every other
        // clickable view, each copied to its own field before the next lookup.
        View view = Utils.findRequiredView(source, R.id.me_avatar, "field 'meAvatar' and method 'onClick'");
        target.meAvatar = Utils.castView(view, R.id.me_avatar, "field 'meAvatar'", ImageView.class);
        meAvatarView = view;
        // The listener captures the final target parameter, so the fragment stays reachable from
        // this view until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same onClick, so that method must branch on the
                // clicked view, for example by its id.
                target.onClick(p0);
            }
        });
        // Display-only views such as these get no listener and no private copy;
        // findRequiredViewAsType finds and casts them in one call.
        target.meName = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'meName'", TextView.class);
        target.meLove = Utils.findRequiredViewAsType(source, R.id.me_love, "field 'meLove'", TextView.class);
        // Fields ending in LL are typed LinearLayout, so their layout elements must be that class
        // or a subclass.
        target.meLoveLL = Utils.findRequiredViewAsType(source, R.id.ll_me_love, "field 'meLoveLL'", LinearLayout.class);
        target.meReleaseNum = Utils.findRequiredViewAsType(source, R.id.me_release_num, "field 'meReleaseNum'", TextView.class);
        target.meReleaseLL = Utils.findRequiredViewAsType(source, R.id.ll_me_release, "field 'meReleaseLL'", LinearLayout.class);
        target.meFindNum = Utils.findRequiredViewAsType(source, R.id.me_find_num, "field 'meFindNum'", TextView.class);
        target.meFoundLL = Utils.findRequiredViewAsType(source, R.id.ll_me_found, "field 'meFoundLL'", LinearLayout.class);
        // The string naming the field and the method is used only in the exception text when the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.me_release, "field 'meRelease' and method 'onClick'");
        target.meRelease = Utils.castView(view, R.id.me_release, "field 'meRelease'", LinearLayout.class);
        meReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_Order, "field 'meOrder' and method 'onClick'");
        target.meOrder = Utils.castView(view, R.id.me_Order, "field 'meOrder'", LinearLayout.class);
        meOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_comment, "field 'meComment' and method 'onClick'");
        target.meComment = Utils.castView(view, R.id.me_comment, "field 'meComment'", LinearLayout.class);
        meCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_release_notice, "field 'meReleaseNotice' and method 'onClick'");
        target.meReleaseNotice = Utils.castView(view, R.id.me_release_notice, "field 'meReleaseNotice'", LinearLayout.class);
        meReleaseNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // lineView_release is looked up without a cast, so any View type with this id satisfies
        // it.
        target.lineView_release = Utils.findRequiredView(source, R.id.line_view_release, "field 'lineView_release'");
        // From here through meCollection every clickable row follows the same four steps: find,
        // cast, keep the view, attach the listener.
        view = Utils.findRequiredView(source, R.id.me_volunteer, "field 'meVolunteer' and method 'onClick'");
        target.meVolunteer = Utils.castView(view, R.id.me_volunteer, "field 'meVolunteer'", LinearLayout.class);
        meVolunteerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_mechanism, "field 'meMechanism' and method 'onClick'");
        target.meMechanism = Utils.castView(view, R.id.me_mechanism, "field 'meMechanism'", LinearLayout.class);
        meMechanismView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_to_update, "field 'meToUpdate' and method 'onClick'");
        target.meToUpdate = Utils.castView(view, R.id.me_to_update, "field 'meToUpdate'", LinearLayout.class);
        meToUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_copyright, "field 'meCopyright' and method 'onClick'");
        target.meCopyright = Utils.castView(view, R.id.me_copyright, "field 'meCopyright'", LinearLayout.class);
        meCopyrightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like every other clickable row, meLogoff goes through the shared debounce, so a quick
        // repeated tap is dropped rather than calling onClick twice.
        view = Utils.findRequiredView(source, R.id.me_logoff, "field 'meLogoff' and method 'onClick'");
        target.meLogoff = Utils.castView(view, R.id.me_logoff, "field 'meLogoff'", LinearLayout.class);
        meLogoffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_set_textsize, "field 'meSetTextSize' and method 'onClick'");
        target.meSetTextSize = Utils.castView(view, R.id.me_set_textsize, "field 'meSetTextSize'", LinearLayout.class);
        meSetTextSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_balance, "field 'meBalance' and method 'onClick'");
        target.meBalance = Utils.castView(view, R.id.me_balance, "field 'meBalance'", LinearLayout.class);
        meBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_setting, "field 'meSetting' and method 'onClick'");
        target.meSetting = Utils.castView(view, R.id.me_setting, "field 'meSetting'", LinearLayout.class);
        meSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_attention, "field 'meAttention' and method 'onClick'");
        target.meAttention = Utils.castView(view, R.id.me_attention, "field 'meAttention'", LinearLayout.class);
        meAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_collection, "field 'meCollection' and method 'onClick'");
        target.meCollection = Utils.castView(view, R.id.me_collection, "field 'meCollection'", LinearLayout.class);
        meCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is the support-library Toolbar, so the layout must use that widget class, not
        // the framework one.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The toolbar_title id is bound to the field tvTitlebar; the exception text uses the field
        // name, not the id.
        target.tvTitlebar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitlebar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target once into a local lets the guard and the clearing below use the same
        // value.
        T target = this.target;
        // Thrown on a second unbind, because the first one set target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears all twenty-five fields in the order they were bound; after this the fragment must
        // not use them until a new binding is made.
        target.meAvatar = null;
        target.meName = null;
        target.meLove = null;
        target.meLoveLL = null;
        target.meReleaseNum = null;
        target.meReleaseLL = null;
        target.meFindNum = null;
        target.meFoundLL = null;
        target.meRelease = null;
        target.meOrder = null;
        target.meComment = null;
        target.meReleaseNotice = null;
        // Fields without listeners, such as this one and the toolbar, are cleared as well, so the
        // fragment keeps no view after unbind.
        target.lineView_release = null;
        target.meVolunteer = null;
        target.meMechanism = null;
        target.meToUpdate = null;
        target.meCopyright = null;
        target.meLogoff = null;
        target.meSetTextSize = null;
        target.meBalance = null;
        target.meSetting = null;
        target.meAttention = null;
        target.meCollection = null;
        target.toolbar = null;
        target.tvTitlebar = null;

        // Each listener is removed before its view reference is dropped, because the view may
        // outlive this binding and the listener would keep the fragment reachable.
        meAvatarView.setOnClickListener(null);
        meAvatarView = null;
        meReleaseView.setOnClickListener(null);
        meReleaseView = null;
        meOrderView.setOnClickListener(null);
        meOrderView = null;
        meCommentView.setOnClickListener(null);
        meCommentView = null;
        meReleaseNoticeView.setOnClickListener(null);
        meReleaseNoticeView = null;
        meVolunteerView.setOnClickListener(null);
        meVolunteerView = null;
        meMechanismView.setOnClickListener(null);
        meMechanismView = null;
        meToUpdateView.setOnClickListener(null);
        meToUpdateView = null;
        meCopyrightView.setOnClickListener(null);
        meCopyrightView = null;
        meLogoffView.setOnClickListener(null);
        meLogoffView = null;
        meSetTextSizeView.setOnClickListener(null);
        meSetTextSizeView = null;
        meBalanceView.setOnClickListener(null);
        meBalanceView = null;
        meSettingView.setOnClickListener(null);
        meSettingView = null;
        meAttentionView.setOnClickListener(null);
        meAttentionView = null;
        meCollectionView.setOnClickListener(null);
        meCollectionView = null;

        // Cleared last; this null is the state that the guard at the top of unbind checks for.
        this.target = null;
    }
}
