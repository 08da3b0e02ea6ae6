/*
 * Links a phone number to an account that arrived with type, id, name and photo extras, then signs
 * the user in. The send button validates the phone, starts a 60-second countdown on the button,
 * and PUTs the phone to "phone/code". The bind button validates the phone and code, then PUTs them
 * with the extras to "passport/socialreg". On success it stores the token, user id, phone and a
 * UserInfo JSON through Remember, opens MainActivity, closes the login screens, and subscribes to
 * the user's topic. initVariables must run before a bind tap, because the request is built from
 * the extras it reads.
 */
package com.obveren.radish.ui_new.register;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.UserInfo;
import com.obveren.radish.entity.params.BindParams;
import com.obveren.radish.entity.params.SendVerificationParams;
import com.obveren.radish.ui.message.utils.YunBaUtils;
import com.obveren.radish.ui_new.login.LoginActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.ui_new.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.LoggerUtils;
import me.pingwei.rookielib.utils.ValidateUtils;

public class BindPhoneActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.bind)
    TextView bind;
    @BindView(R.id.send_Verificationcode)
    TextView sendVerificationcode;
    @BindView(R.id.input_phonenumber)
    EditText inputPhonenumber;
    @BindView(R.id.input_Verificationcode)
    EditText inputVerificationcode;
    /**
     * Seconds left on the resend countdown; the timer thread decrements it and sets it back to 60
     * when it reaches zero.
     */
    private int time = 60;
    /**
     * Kept so onDestroy can stop a running countdown; it stays null until a code has been
     * requested.
     */
    private Timer countdownTimer;

    /**
     * These four values come from intent extras. They are null when an extra is absent and are
     * passed into BindParams as they are.
     */
    private String type;
    private String id;
    private String name;
    private String photo;
    @BindView(R.id.ll_input_phone)
    LinearLayout inputPhoneLL;
    @BindView(R.id.ll_input_verify_code)
    LinearLayout inputCodeLL;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        photo = intent.getStringExtra("photo");
    }

    @Override
    public void initViews() {
        // Views and the @OnClick handler are bound here, so no view field may be used before this
        // call.
        ButterKnife.bind(this);
        toolbarTitle.setText("绑定手机号");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
    }


    @OnClick({R.id.send_Verificationcode, R.id.bind})
    public void onClick(View v) {
        // One handler serves both buttons and chooses the action from the tapped view's id.
        switch (v.getId()) {
            case R.id.send_Verificationcode://发送验证码
                sendVerificationCode();
                break;

            case R.id.bind://绑定手机号
                bindPhoneNumber();
                break;
        }
    }


    /**
     * 验证电话号码和验证码，输入有误时返回true
     */
    private boolean verifyPhone() {
        if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入手机号");
            return true;
        } else if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入验证码");
            return true;
        } else if (!ValidateUtils.isMobileNO(inputPhonenumber.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
            return true;
        }
        return false;
    }

    /**
     * 验证码倒计时
     */
    private void verificationTime() {
        // The task runs at once and then every 1000 ms, so the first tick shows 59S at once. The
        // sixtieth tick, about 59 s later, takes time to 0, which cancels the timer and restores
        // the button.
        Timer timer = new Timer();
        countdownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time--;
                // TimerTask runs on the Timer's background thread, so every view change is posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendVerificationcode.setTextSize(14);
                        sendVerificationcode.setTextColor(Color.parseColor("#c7c7c7"));
                        // Making the button unclickable on each tick stops a second countdown from
                        // starting while one runs.
                        sendVerificationcode.setClickable(false);
                        sendVerificationcode.setText("重新获取(" + time + "S)");
                    }
                });
                // The restore runnable is posted after that tick's countdown update, so the button
                // ends on its reset text and colour.
                if (time == 0) {
                    timer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendVerificationcode.setTextSize(15);
                            sendVerificationcode.setTextColor(Color.parseColor("#fda249"));
                            sendVerificationcode.setClickable(true);
                            sendVerificationcode.setText("发送验证码");
                        }
                    });
                    // The reset lets the next countdown start again from 60 seconds.
                    time = 60;
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the task from posting updates to views of a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * @Description: 发送验证码
     */
    private void sendVerificationCode() {
        // verifyPhone returns true on bad input after showing its own toast, so work goes ahead
        // only on false. The countdown starts before the request and keeps running even if the
        // request fails.
        if (!verifyPhone()) {
            verificationTime();
            String phone = inputPhonenumber.getText().toString().trim();
            SendVerificationParams verificationParams = new SendVerificationParams();
            verificationParams.setPhone(phone);
            verificationParams.setType("0");
            // The PUT is asynchronous, and its result comes back only through the listener
            // methods.
            RookieHttpUtils.executePut(this, "phone/code", verificationParams, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W response, String api) {
                    showToast("验证码发送成功");
                }

                @Override
                public void requestFailed(int errCode, String failedMessage, String api) {
                    LoggerUtils.e(failedMessage);
                    showToast(failedMessage);
                }
            });
        }
    }


    /***
     * 用手机号绑定第三方登录账号
     */
    private void bindPhoneNumber() {
        if (!verifyPhone()) {
            // The verification code is checked only here, after the phone has passed verifyPhone.
            if (inputVerificationcode.getText().toString().trim().equalsIgnoreCase("")) {
                showToast("请输入验证码");
                return;
            }
            BindParams bindParams = new BindParams();
            bindParams.setUser_id(id);
            bindParams.setType(type);
            bindParams.setNickname(name);
            bindParams.setAvatar(photo);
            bindParams.setCode(inputVerificationcode.getText().toString());
            bindParams.setPhone(inputPhonenumber.getText().toString().trim());

            RookieHttpUtils.executePut(this, "passport/socialreg", bindParams, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W response, String api) {
                    // The response is read as a BindParams that carries the new token and user id.
                    BindParams bindParams = (BindParams) response;
                    // Saves the session: token, a login flag of "Y", the user id, and the trimmed
                    // phone from the field.
                    Remember.putString("token_value", bindParams.getToken());
                    Remember.putString("login_status", "Y");
                    Remember.putString("user_id", bindParams.getUser_id());
                    Remember.putString("user_phone", inputPhonenumber.getText().toString().trim());

                    // UserInfo holds the phone, the returned id and the returned type, serialised
                    // to JSON under "user_info".
                    Gson gson = new Gson();
                    UserInfo thirdLoginBean = new UserInfo();
                    thirdLoginBean.setPhone(inputPhonenumber.getText().toString().trim());
                    thirdLoginBean.setId(bindParams.getUser_id());
                    thirdLoginBean.setType(bindParams.getType());
                    String strJson = gson.toJson(thirdLoginBean);
                    Remember.putString("user_info", strJson);
                    showToast("绑定成功");
                    // Any open MainActivity is finished before a fresh one starts, and the login
                    // screens and this screen are closed so Back does not return to them.
                    finishActivity(MainActivity.class);
                    startActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
                    finishActivity(LoginRegisterActivity.class);
                    finishActivity(LoginActivity.class);
                    finishCurrentActivity();
                    // The application context is used because this activity has just been asked to
                    // finish.
                    YunBaUtils.subscribeUserIdTopic(getApplicationContext(), bindParams.getUser_id());
                }

                @Override
                public void requestFailed(int errCode, String failedMessage, String api) {
                    // On failure only the server message is shown, and nothing is stored.
                    showToast(failedMessage);

                }
            });

        }
    }

    /**
     * 点击edittext改变背景
     */
    private void setInputFocus() {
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
