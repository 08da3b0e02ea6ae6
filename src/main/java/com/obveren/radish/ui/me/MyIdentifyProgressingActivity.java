/*
 * Shows the pending-certification progress screen and lets the user redo certification. The
 * launching intent's "type" extra, read in initVariables, decides in onClick whether the rewrite
 * button opens the volunteer registration form or the organisation registration form. After
 * opening the form, this screen finishes.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui_new.register.CompleteRegistrationActivity;
import com.obveren.radish.ui_new.register.VolunteerRegisterActivity;

/**
 * Description:我的认证-待认证
 */

public class MyIdentifyProgressingActivity extends CustomBaseActivity {

    /**
     * Copied from the "type" extra. A value of 1 selects the volunteer path; any other value,
     * including the default 0 when the extra is absent, selects the organisation path.
     */
    private int type;//1是志愿者，其他是机构

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_rewrite)
    TextView rewriteBtn;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_identify_progressing;
    }

    @Override
    public void initVariables() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initViews() {
        // Binding must come before the toolbar title is set, because toolbarTitle stays null until
        // then.
        ButterKnife.bind(this);
        toolbarTitle.setText("认证进度");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.tv_rewrite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rewrite:
                //根据身份跳转认证界面
                if (type == 1) {
                    // Both branches pass type 2, status 0 and a form title. finish() removes this
                    // screen, so pressing back from the form does not return to the pending state.
                    Intent intent = new Intent(MyIdentifyProgressingActivity.this, VolunteerRegisterActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("title", "成为志愿者");
                    intent.putExtra("status", 0);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(MyIdentifyProgressingActivity.this, CompleteRegistrationActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("title", "机构认证");
                    intent.putExtra("status", 0);
                    startActivity(intent);
                    finish();
                }


                break;
        }
    }


}
