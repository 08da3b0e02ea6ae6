/*
 * Shows the user agreement screen on top of CustomBaseActivity. It supplies the layout, binds a
 * title, a text view and a web view, sets the toolbar title and back icon, and then writes a fixed
 * string into the text view.
 */
package com.obveren.radish.ui.user;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

/**
 *  用户协议
 */

public class UserAgreementActivity extends CustomBaseActivity {
    @BindView(R.id.tv_agreement_content)
    TextView agreementContentTv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.web)
    WebView webView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // The bound fields stay null until this call, so it must come before any use of them.
        ButterKnife.bind(this);
        toolbarTitle.setText("用户协议");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

    }

    @Override
    public void loadData() {
        agreementContentTv.setText("这里是展示用户协议内容的地方");
    }
}
