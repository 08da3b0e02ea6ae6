/*
 * Shows the certification-submitted screen. It binds its views, puts the certification-progress
 * title on the toolbar and sets a back icon, with no variables, data loading or click handling.
 */
package com.obveren.radish.ui.me;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

/**
 * Description:我的认证-已提交
 */

public class MyIdentifySubmitActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_identify_submit;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("认证进度");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {

    }
}
