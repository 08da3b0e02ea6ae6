/*
 * Screen for the balance payment password that offers two routes out of it. It sets the toolbar
 * title and back icon, then opens one of two activities depending on which row is tapped:
 * VerifyOldPasswordActivity or VerifyPhoneActivity.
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

/**
 * 余额支付密码
 */

public class BalancePayMentActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activty_balance_payment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Binding has to happen before toolbarTitle is touched; otherwise the field is still null
        // and the next line throws.
        ButterKnife.bind(this );
        toolbarTitle.setText("余额支付密码");
       getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.modify_banlance_mima, R.id.forget_banlance_mima})
    public void onClick(View view) {
        // The switch dispatches on the id of the clicked view, so each bound row opens its own
        // screen.
        switch (view.getId()) {
            case R.id.modify_banlance_mima:
                startActivity(new Intent(this ,VerifyOldPasswordActivity.class));
                break;
            case R.id.forget_banlance_mima:
                startActivity(new Intent(this ,VerifyPhoneActivity.class));
                break;
            default:
                break;
        }
    }
}
