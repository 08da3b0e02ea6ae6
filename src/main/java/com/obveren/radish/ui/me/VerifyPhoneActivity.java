/*
 * Checks that the user owns their registered phone number by a texted code, then opens
 * SetUpNewsPassWordActivity with that number. On start it asks passport/center for the user's
 * record, stores it in bean and prefills the phone field. Sending a code runs the phone checks,
 * starts a 60-second countdown on the send button and calls phone/code. Confirming runs the phone
 * check and then the code check, and only if both pass does it call passport/verifycode. The phone
 * check compares the input with bean, so until the passport/center request succeeds every send or
 * confirm is refused.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.SendVerificationParams;
import com.obveren.radish.entity.params.VerifyPhoneCodeParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;

import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.LoggerUtils;
import me.pingwei.rookielib.utils.ValidateUtils;

/**
 * Subclass of CustomBaseActivity whose layout, variables, views and data hooks are overridden
 * below; views are bound in initViews.
 */
public class VerifyPhoneActivity extends CustomBaseActivity {

    @BindView(R.id.ll_input_phone)
    LinearLayout inputPhoneLL;

    @BindView(R.id.input_phonenumber)
    EditText inputPhonenumber;
    @BindView(R.id.send_Verificationcode)
    TextView sendVerificationcode;

    //获取验证码计时秒数
    private int time = 60;

    /**
     * Latest countdown timer, kept so onDestroy can stop its background thread; null until a code
     * is first sent.
     */
    private Timer countdownTimer;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.ll_input_verify_code)
    LinearLayout inputCodeLL;

    @BindView(R.id.input_Verificationcode)
    EditText inputVerificationcode;

    @BindView(R.id.bind)
    TextView bind;
    /**
     * User record from passport/center; verifyPhone reads its registered phone, and it stays null
     * if that request fails.
     */
    private GetUserInfoParams bean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        toolbarTitle.setText("验证账号");

        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        setInputFocus();
        // Starts the request whose result verifyPhone depends on; the user can tap before it
        // returns.
        setPhone();
    }

    @Override
    public void loadData() {

    }

    private void setPhone() {
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(VerifyPhoneActivity.this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String subUrl) {
                bean = (GetUserInfoParams) result;
                // Prefills only when the server returned a phone, leaving the field empty
                // otherwise.
                if (bean.getInfo().getPhone() != null) {
                    inputPhonenumber.setText(bean.getInfo().getPhone());
                }
            }

            @Override
            public void requestFailed(int errorCode, String errorMsg, String subUrl) {
                showToast(errorMsg);
            }
        });
    }

    @OnClick({R.id.send_Verificationcode, R.id.bind})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.send_Verificationcode:
                sendVerificationCode();
                break;
            case R.id.bind:
                // Both checks return true on failure and && stops at the first one, so at most one
                // error toast is shown and the code is checked only for a valid phone.
                if (!verifyPhone() && !verifyCode()) {
                    verifyCodeIsTrue(
                            inputPhonenumber.getText().toString(),
                            inputVerificationcode.getText().toString());
                }
                break;
        }
    }

    /**
     * 验证手机号合法性
     */
    private boolean verifyPhone() {
        if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入手机号");
            return true;
        }

        if (!ValidateUtils.isMobileNO(inputPhonenumber.getText().toString()
                .trim())) {
            showToast("请输入正确的手机号码");
            return true;
        }
        // The comparison is exact and on untrimmed text, so " 13800000000" passes the trimmed
        // checks above but fails here.
        if (bean == null || !inputPhonenumber.getText().toString().equals(bean.getInfo().getPhone())) {
            showToast("请输入注册的手机号码");
            return true;
        }
        return false;
    }

    private boolean verifyCode() {
        if (inputVerificationcode.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入验证码");
            return true;
        }
        return false;
    }

    /**
     * On success passes the checked phone to the new-password screen; on failure only the server
     * message is shown.
     */
    private void verifyCodeIsTrue(final String phone, String code) {
        VerifyPhoneCodeParams params = new VerifyPhoneCodeParams();
        params.set_t(getToken());
        params.setPhone(phone);
        params.setCode(code);
        RookieHttpUtils.executePut(VerifyPhoneActivity.this, "passport/verifycode", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String subUrl) {
                Intent intent = new Intent(VerifyPhoneActivity.this, SetUpNewsPassWordActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
            }

            @Override
            public void requestFailed(int errorCode, String errorMsg, String subUrl) {
                showToast(errorMsg);
            }
        });


    }

    /**
     * 验证码倒计时
     */
    private void verificationTime() {
        final Timer timer = new Timer();
        // Replaces any earlier reference; onDestroy cancels only the timer stored here.
        countdownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendVerificationcode.setTextSize(14);
                        sendVerificationcode.setTextColor(Color
                                .parseColor("#c7c7c7"));
                        // The button is made unclickable while the count runs, so a tap during the
                        // countdown does not start another timer.
                        sendVerificationcode.setClickable(false);
                        sendVerificationcode.setText("重新获取(" + time + "S)");
                    }
                });
                if (time == 0) {
                    timer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendVerificationcode.setTextSize(15);
                            sendVerificationcode.setTextColor(Color
                                    .parseColor("#fda249"));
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
        // Cancelling stops the timer thread so it no longer posts updates to views of a destroyed
        // activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // The countdown starts before the request is sent and runs whatever the request's result.
        if (!verifyPhone()) {
            verificationTime();
            String phone = inputPhonenumber.getText().toString();
            SendVerificationParams params = new SendVerificationParams();
            params.setPhone(phone);
            params.setType("0");
            RookieHttpUtils.executePut(this, "phone/code",params,new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W result, String subUrl) {
                    showToast("验证码发送成功");
                }

                @Override
                public void requestFailed(int errorCode, String errorMsg, String subUrl) {
                    LoggerUtils.e(errorMsg);
                    showToast(errorMsg);
                }
            });
        }
    }

    /**
     * Switches each input's surrounding row to the "inputing" background while its field has focus
     * and back when it loses focus.
     */
    private void setInputFocus() {
        //设置edittext聚焦可变背景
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
    }

}
