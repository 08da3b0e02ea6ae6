/*
 * Shows the certification-succeeded screen. Its one click handler opens the organisation
 * registration form again; the screen holds no state and loads nothing.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui_new.register.CompleteRegistrationActivity;

/**
 * Description:我的认证-认证成功
 */

public class MyIdentifySuccessActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_identify_success;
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


    /**
     * The form gets type 2, the organisation certification title and status 0, the same extras the
     * pending screen sends for organisations. This screen is not finished, so pressing back
     * returns here.
     */
    @OnClick(2131624065)
    public void onViewClicked() {
        Intent intent = new Intent(MyIdentifySuccessActivity.this, CompleteRegistrationActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("title", "机构认证");
        intent.putExtra("status", 0);
        startActivity(intent);
    }

}
