/*
 * A password-reset screen. ButterKnife binds the views and routes two buttons to onClick. Sending
 * a code checks the phone number, starts a 60-second countdown on the button and PUTs to
 * "phone/code". Resetting checks the phone, the code and the new password, then PUTs to
 * "passport/editpassword" and, on data "1", finishes the login screen and this one. time and
 * countdownTimer are shared by verificationTime, its TimerTask and onDestroy.
 */
package com.obveren.radish.ui_new.login;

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

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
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
    @BindView(R.id.ll_input_phone)
    LinearLayout inputPhoneLL;
    @BindView(R.id.ll_input_verify_code)
    LinearLayout inputCodeLL;
    @BindView(R.id.ll_inout_password)
    LinearLayout inputPassword;
    /**
     * Seconds left on the button. It is lowered on the Timer thread, read inside UI runnables and
     * put back to 60 when it reaches zero.
     */
    private int time = 60;
    /**
     * Holds only the most recently started Timer, so that onDestroy can cancel it.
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
        // bind must come before any bound field is used; it also attaches the click listeners that
        // lead to onClick.
        ButterKnife.bind(this);
        toolbarTitle.setText("登录");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.send_Verificationcode,R.id.Reset_password})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.send_Verificationcode:
                sendVerificationCode();
                break;
            case R.id.Reset_password:
                resetPassword();
                break;
            default:
                break;
        }
    }

    private void resetPassword() {
        // verifyPhone returns true when the number is rejected, so this branch runs only for an
        // accepted phone. The code is trimmed only for the empty check and is sent untrimmed. The
        // password is never trimmed, so " " passes.
        if(verifyPhone() ==false ){
            if(inputVerificationcode.getText().toString().trim().equals("")){
                showToast("请输入验证码");
            }else if(inputNewspassword.getText().toString().equals("")){
                showToast("密码不能为空");
            }else {
                FindPasswordParams params = new FindPasswordParams();
                params.setPhone(inputPhonenumber.getText().toString().trim());
                params.setCode(inputVerificationcode.getText().toString());
                params.setPass(inputNewspassword.getText().toString());
                RookieHttpUtils.executePut(this, "passport/editpassword", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W body, String subUrl) {
                        FindPasswordParams params = (FindPasswordParams) body;
                        // Only data equal to "1" counts as success; any other value ends the
                        // request with no message.
                        if(params.getData().equals("1")) {
                            showToast("密码重置成功");
                            finishActivity(LoginActivity.class);
                            finishCurrentActivity();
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
    public void sendVerificationCode() {
        // Sends nothing, and starts no countdown, while the phone number is rejected.
        if(verifyPhone()==false) {
            // The countdown starts before the request is sent and runs whatever its outcome.
            verificationTime();
            String phone = inputPhonenumber.getText().toString().trim();

            SendVerificationParams params = new SendVerificationParams();
            params.setPhone(phone);
            params.setType("0");

            RookieHttpUtils.executePut(this, "phone/code", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W body, String subUrl) {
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
     * Returns true when the input is rejected, and shows a toast for the first check that fails:
     * an empty number first, then the isMobileNO format test on the trimmed text.
     */
    private boolean verifyPhone(){
        boolean cancel = false;
        if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入手机号");
            cancel = true;
        }else if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入验证码");
            cancel = true;
        }else if(!ValidateUtils.isMobileNO(inputPhonenumber.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
            cancel = true;
        }
        return  cancel;
    }
    /**
     * The schedule uses delay 0 and a 1000 ms period, so the first tick runs at once and shows
     * 59S. Tick k leaves time = 60 − k, so zero is reached on tick 60, about 59 s after the start.
     * The timer is then cancelled and the button is enabled again.
     */
    private void verificationTime(){
        final Timer timer = new Timer();
        countdownTimer = timer;
        TimerTask task = new TimerTask() {
            public void run() {
                time -- ;
                // TimerTask runs on the Timer's own thread, so changes to the button are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendVerificationcode.setClickable(false);
                        sendVerificationcode.setText(time+"S");
                    }
                });
                if (time == 0){
                    timer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendVerificationcode.setClickable(true);
                            sendVerificationcode.setText("发送验证码");
                        }
                    });
                    // Putting time back lets the next send start again from 60.
                    time = 60;

                }
            }
        };
        timer.schedule(task, 0, 1000);
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting updates to a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Each of the three inputs gives its surrounding LinearLayout the highlighted background while
     * it has focus, and the plain one when focus leaves.
     */
    private void setInputFocus(){
        inputPhonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputPhoneLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                } else {
                    inputPhoneLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });
        inputVerificationcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputCodeLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                } else {
                    inputCodeLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });
        inputNewspassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputPassword.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                } else {
                    inputPassword.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });
    }

}
