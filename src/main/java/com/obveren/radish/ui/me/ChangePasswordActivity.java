/*
 * Lets a user reset their password by phone. The number is prefilled from the launching intent.
 * The send button validates it, starts a 60-second countdown on the button and asks the server for
 * a code. The reset button validates again, checks the password and code fields, and sends phone,
 * code and new password in one PUT. verifyPhone gates both actions, and the countdown state in
 * time and countdownTimer is shared between the timer's background thread and the UI thread, so a
 * second send while a countdown runs starts no new one.
 */
package com.obveren.radish.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.FindPasswordParams;
import com.obveren.radish.entity.params.SendVerificationParams;

import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.LoggerUtils;
import me.pingwei.rookielib.utils.ValidateUtils;

//修改密码页面
public class ChangePasswordActivity extends CustomBaseActivity {

    @BindView(R.id.input_phonenumber)
    EditText inputPhonenumber;
    @BindView(R.id.input_Verificationcode)
    EditText inputVerificationcode;
    @BindView(R.id.send_Verificationcode)
    TextView sendVerificationcode;
    @BindView(R.id.input_newspassword)
    EditText inputNewspassword;
    @BindView(R.id.Reset_password)
    TextView ResetPassword;
    /**
     * Seconds left in the countdown; the timer thread decrements it and sets it back to 60 once it
     * reaches 0.
     */
    private int time = 60;
    /**
     * Number passed in under the "phone" extra; it only prefills the input field, and both
     * requests read the field, so edits by the user take effect.
     */
    private String phone;
    /**
     * Non-null while a countdown runs; it is cleared on the UI thread after the last tick, which
     * is what lets verificationTime start another one.
     */
    private Timer countdownTimer;

    @BindView(R.id.ll_input_phone)
    LinearLayout inputPhoneLL;
    @BindView(R.id.ll_input_verify_code)
    LinearLayout inputCodeLL;
    @BindView(R.id.ll_inout_password)
    LinearLayout inputPassword;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initVariables() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initViews() {
        // Must run before the views are used below, because the @BindView fields stay null until
        // bound.
        ButterKnife.bind(this);
        toolbarTitle.setText("修改密码");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        inputPhonenumber.setText(phone);

        setInputFocus();
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.send_Verificationcode, R.id.Reset_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_Verificationcode:
                sendVerificationCode();
                break;

            case R.id.Reset_password:
                resetPassword();
                break;
        }
    }

    /**
     * Sends the reset request only after the phone check passes. The new password and then the
     * verification code are checked for empty.
     */
    private void resetPassword() {
        // verifyPhone returns true on failure after showing its own toast, so the negated call
        // means the number is present and valid.
        if (!verifyPhone()) {
            // The password is compared untrimmed, so a password of only spaces passes, while the
            // code is trimmed first and blank spaces count as empty.
            if (inputNewspassword.getText().toString().equals("")) {
                showToast("密码不能为空");
            } else if (inputVerificationcode.getText().toString().trim().equals("")) {
                showToast("请输入验证码");
            } else {
                // Only the phone is trimmed; the code and password are sent exactly as typed.
                FindPasswordParams params = new FindPasswordParams();
                params.setPhone(inputPhonenumber.getText().toString().trim());
                params.setCode(inputVerificationcode.getText().toString());
                params.setPass(inputNewspassword.getText().toString());

                //调修改密码接口
                RookieHttpUtils.executePut(this, "passport/editpassword", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W data, String subUrl) {
                        // The listener hands back the response as the same params type that was
                        // sent; a getData value other than "1" leaves the screen open with no
                        // message.
                        FindPasswordParams params = (FindPasswordParams) data;
                        if (params.getData().equals("1")) {
                            showToast("密码重置成功");
                            // Closing the screen happens only on this success path.
                            finish();
                        }
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        showToast(statusCode + ":" + failedMessage);
                    }
                });
            }
        }
    }

    //发送验证码
    public void sendVerificationCode() {
        // The countdown starts before the request returns, so the button stays locked even if
        // sending fails.
        if (!verifyPhone()) {
            verificationTime();
            String phone = inputPhonenumber.getText().toString().trim();
            SendVerificationParams params = new SendVerificationParams();
            params.setPhone(phone);
            params.setType("0");
            RookieHttpUtils.executePut(this, "phone/code", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W data, String subUrl) {
                    showToast("验证码发送成功");
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    LoggerUtils.e(failedMessage);
                    showToast(statusCode + ":" + failedMessage);
                }
            });
        }
    }

    //检验手机号码
    private boolean verifyPhone() {
        // Starts as true, meaning failed, and becomes false only when the trimmed number is
        // non-empty and ValidateUtils.isMobileNO accepts it; each failure shows a toast, so
        // callers just do nothing.
        boolean flag = true;
        if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入手机号");
        } else if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入验证码");
        } else if (!ValidateUtils.isMobileNO(inputPhonenumber.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
        } else {
            flag = false;
        }
        return flag;
    }

    //发送验证码的时间
    private void verificationTime() {
        // A new Timer thread is created for each send unless a countdown is already running. It
        // fires at once and then every 1000 ms, so the button first reads "59S" and reaches "0S"
        // after about 59 seconds.
        if (countdownTimer != null) {
            return;
        }
        // The task cancels this local reference, so clearing countdownTimer later on the UI thread
        // does not change which timer gets stopped.
        Timer timer = new Timer();
        countdownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so views are touched only inside
                // runOnUiThread.
                time--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendVerificationcode.setClickable(false);
                        sendVerificationcode.setText(time + "S");
                    }
                });
                // Example: after the 60th tick time is 0, the button shows "0S", then the timer
                // cancels itself and time returns to 60 for the next send.
                if (time == 0) {
                    timer.cancel();
                    time = 60;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendVerificationcode.setClickable(true);
                            sendVerificationcode.setText("发送验证码");
                            // Cleared only after the button is clickable again, so the next send
                            // starts a fresh countdown.
                            countdownTimer = null;
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the background ticks from posting updates to the views of a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    //设置输入框点击后的状态
    private void setInputFocus() {
        // Each of the three fields swaps its surrounding row's background between the highlighted
        // and the normal drawable as focus enters or leaves it.
        inputPhonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    inputPhoneLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                } else {
                    inputPhoneLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });

        inputVerificationcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    inputCodeLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                } else {
                    inputCodeLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });

        inputNewspassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    inputPassword.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                } else {
                    inputPassword.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });
    }

}
