/*
 * Collects a six-digit withdrawal password and sends it with a PUT request. initVariables reads
 * the "phone" and "password" extras. The PwdEditText finish listener stores the completed input,
 * while a text watcher enables the bind button only at exactly six characters. On click, a present
 * phone selects the create endpoint, otherwise a present old password selects the edit endpoint.
 * On success, this screen and the verification screen before it are finished.
 */
package com.obveren.radish.ui.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.EditWithdrawPassParams;
import com.obveren.radish.entity.params.SetNewPasswordParams;
import com.obveren.radish.utils.PwdEditText;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class SetUpNewsPassWordActivity extends CustomBaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.pwd)
    PwdEditText pwd;
    @BindView(R.id.bind)
    TextView bind;
    /**
     * Filled only by onInputFinish and stays empty until the input is completed.
     */
    private String password = "";
    /**
     * Both this and oldPassword are null when the extra is absent, which SetNewPassword checks
     * for.
     */
    private String phone = "";
    private String oldPassword = "";


    @Override
    protected int setLayoutId() {
        return R.layout.activity_setup_newspassword;
    }

    @Override
    public void initVariables() {
        phone = getIntent().getStringExtra("phone");
        oldPassword = getIntent().getStringExtra("password");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("设置新密码");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Starts disabled until six characters are typed.
        bind.setClickable(false);

        pwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                SetUpNewsPassWordActivity.this.password = password;
            }
        });

        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With 5 characters the button is grey and not clickable; with 6 it becomes
                // active. Lengths above 6 match neither branch and keep the previous state.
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
        SetNewPassword();
    }

    private void SetNewPassword() {
        // Phone takes precedence, so if both extras are present only the create endpoint is
        // called. If neither is present, nothing is sent and no message is shown.
        if (phone != null && !phone.equals("")) {
            SetNewPasswordParams params = new SetNewPasswordParams();
            params.set_t(getToken());
            params.setPhone(phone);
            params.setPassword(password);
            RookieHttpUtils.executePut(SetUpNewsPassWordActivity.this, "passport/createwithdrawpass", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W result, String subUrl) {
                    Toast.makeText(SetUpNewsPassWordActivity.this, "新密码设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                    // Also finishes the phone verification screen so the user does not return to
                    // it.
                    finishActivity(VerifyPhoneActivity.class);
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    // On failure the screen stays open and shows the server's message so the user
                    // can retry.
                    showToast(failedMessage);
                }
            });
        } else if (oldPassword != null && !oldPassword.equals("")) {
            // The edit path sends the old password from the extras together with the new one.
            EditWithdrawPassParams params = new EditWithdrawPassParams();
            params.set_t(getToken());
            params.setPassword(oldPassword);
            params.setNewpassword(password);
            RookieHttpUtils.executePut(SetUpNewsPassWordActivity.this, "passport/editwithdrawpass", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W result, String subUrl) {
                    Toast.makeText(SetUpNewsPassWordActivity.this, "新密码设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                    finishActivity(VerifyOldPasswordActivity.class);
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    showToast(failedMessage);
                }
            });
        }
    }
}
