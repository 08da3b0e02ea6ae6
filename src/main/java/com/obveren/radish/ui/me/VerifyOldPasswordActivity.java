/*
 * Enables the next button only when the password field holds exactly six characters. A click sends
 * the text to passport/verifywithdrawpass. On success, SetUpNewsPassWordActivity opens carrying
 * the same text; on failure, the server's message is shown. The title and button label are set in
 * initViews.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.VerifyOldWithdrawPassParams;
import com.obveren.radish.utils.PwdEditText;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

/**
 * 修改余额支付密码：先验证原密码
 * The six-digit old withdrawal password is checked on the server; when it is right,
 * SetUpNewsPassWordActivity opens with it under "password" to set the new one, and closes this
 * screen on success.
 */
public class VerifyOldPasswordActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.pwd)
    PwdEditText pwd;
    @BindView(R.id.bind)
    TextView bind;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setup_newspassword;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("验证原密码");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        bind.setText("下一步");
        // Must follow ButterKnife.bind, whose click binding calls setOnClickListener, which makes
        // the view clickable again.
        bind.setClickable(false);

        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Below six characters the button is grey and not clickable, and at six it becomes
                // active; a length above six changes neither.
                if (s.length() < 6) {
                    bind.setClickable(false);
                    bind.setBackground(getResources().getDrawable(R.drawable.login_grey_btn));
                } else if (s.length() == 6) {
                    bind.setClickable(true);
                    bind.setBackground(getResources().getDrawable(R.drawable.loginbtn));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.bind)
    public void onClick() {
        verifyOldPassword();
    }

    private void verifyOldPassword() {
        final String oldPassword = pwd.getText().toString();
        // The length is checked here as well, so only a six-character text is ever sent.
        if (oldPassword.length() != 6) {
            showToast("请输入6位原密码");
            return;
        }
        VerifyOldWithdrawPassParams params = new VerifyOldWithdrawPassParams();
        params.set_t(getToken());
        params.setPassword(oldPassword);
        // No loading dialog is shown, and each tap sends another request.
        RookieHttpUtils.executePut(VerifyOldPasswordActivity.this, "passport/verifywithdrawpass", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String subUrl) {
                Intent intent = new Intent(VerifyOldPasswordActivity.this, SetUpNewsPassWordActivity.class);
                // The verified old password is passed to the next step.
                intent.putExtra("password", oldPassword);
                startActivity(intent);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }
}
