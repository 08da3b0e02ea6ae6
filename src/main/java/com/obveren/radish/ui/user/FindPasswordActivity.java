/*
 * Password reset by phone: the user asks for an SMS code, then sends phone, code and new password
 * in a PUT to passport/editpassword. Both paths first pass verifyPhone, whose true result means
 * the input was rejected and a toast was already shown. Asking for a code starts a 60-second
 * countdown on the send button. The countdown runs on a Timer thread that shares the time counter
 * with the UI thread and is cancelled in onDestroy. A reset counts as done only when the reply's
 * data is 1, after which LoginActivity is handed to the base class finish helper and this screen
 * finishes.
 */
package com.obveren.radish.ui.user;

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

public class FindPasswordActivity extends CustomBaseActivity {
    @BindView(R.id.input_phonenumber)
    EditText inputPhonenumber;
    @BindView(R.id.input_Verificationcode)
    EditText inputVerificationcode;
    @BindView(R.id.send_Verificationcode)
    TextView sendVerificationcode;
    @BindView(R.id.input_newspassword)
    EditText inputNewspassword;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.Reset_password)
    TextView ResetPassword;
    @BindView(R.id.ll_input_phone)
    LinearLayout inputPhoneLL;
    @BindView(R.id.ll_input_verify_code)
    LinearLayout inputCodeLL;
    @BindView(R.id.ll_inout_password)
    LinearLayout inputPassword;

    /**
     * Seconds left in the countdown. It is decremented on the Timer thread, read on the UI thread
     * and set back to 60 when the count ends.
     */
    private int time = 60;
    /**
     * Latest countdown timer, held only so onDestroy can stop it.
     */
    private Timer countdownTimer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("登录");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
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

    private void resetPassword() {


        // verifyPhone returns false for valid input, so this negation means the phone passed.
        if(!verifyPhone()) {
            // The code is trimmed only for this emptiness check and is sent as typed. The password
            // is not trimmed, and it is only checked for being empty.
            if (inputVerificationcode.getText().toString().trim().equals("")) {
                showToast("请输入验证码");
            } else if (inputNewspassword.getText().toString().equals("")) {
                showToast("密码不能为空");
            } else {
                FindPasswordParams params = new FindPasswordParams();
                params.setPhone(inputPhonenumber.getText().toString().trim());
                params.setCode(inputVerificationcode.getText().toString());
                params.setPass(inputNewspassword.getText().toString());
                RookieHttpUtils.executePut(this, "passport/editpassword", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {

                        FindPasswordParams params = (FindPasswordParams) w;
                        // Any reply other than 1 is ignored without a message and leaves the
                        // screen open.
                        if (params.getData().equals("1")) {
                            showToast("密码重置成功");
                            finishActivity(LoginActivity.class);
                            finishCurrentActivity();

                        }

                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        // Errors are shown with the status code in front, for example 400:message.
                        showToast(statusCode+":"+failedMessage);
                    }
                });
            }
        }
    }

    public void sendVerificationCode() {

        if (!verifyPhone()) {
            // The countdown starts before the request, whether or not it succeeds.
            verificationTime();
            String phone = inputPhonenumber.getText().toString().trim();
            SendVerificationParams params = new SendVerificationParams();
            params.setPhone(phone);
            params.setType("0");
            RookieHttpUtils.executePut(this, "phone/code", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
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

    /**
     * Returns true when the phone number is blank or fails ValidateUtils.isMobileNO, after showing
     * the matching toast. It returns false only for a number that passes.
     */
    private boolean verifyPhone() {
        boolean result = true;
        if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {

            showToast("请输入手机号");
        } else if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入验证码");
        } else if (!ValidateUtils.isMobileNO(inputPhonenumber.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
        } else {
            result = false;
        }
        return result;
    }

    private void verificationTime() {
        // Runs every 1000 ms with no initial delay, so the first tick is immediate: time goes from
        // 60 to 59 and the button shows 59S. After 60 ticks time reaches 0. The timer then cancels
        // itself, the button is made clickable again with its label, and time is reset to 60 for
        // the next request.
        final Timer timer = new Timer();
        countdownTimer = timer;
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                time--;
                // Views may only be touched on the UI thread, so each label change is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendVerificationcode.setClickable(false);
                        sendVerificationcode.setText(time + "S");

                    }
                });

                if (time == 0) {
                    timer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendVerificationcode.setClickable(true);
                            sendVerificationcode.setText("发送验证码");
                        }
                    });
                    time = 60;

                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps its thread from posting label updates after the activity is
        // gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Highlights each input row's container while its field has focus, and restores the plain
     * background when focus leaves.
     */
    private void setInputFocus() {
        inputPhonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    inputPhoneLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                }else{
                    inputPhoneLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });
        inputVerificationcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    inputCodeLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                }else{
                    inputCodeLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });
        inputNewspassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    inputPassword.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                }else{
                    inputPassword.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });
    }
}
