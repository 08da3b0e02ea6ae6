/*
 * Binds a phone number to an account that signed in through a third-party login, using the type,
 * id, name and photo passed in the launching Intent. The user asks for an SMS code, which starts a
 * 60-second countdown on the send button, then submits phone and code to passport/socialreg. On
 * success the returned token, user id, phone and a JSON UserInfo are saved with Remember, the
 * login screens and this one are closed, MainActivity is started and the user's push topic is
 * subscribed. Both requests are sent only after verifyPhone accepts the phone field.
 */
package com.obveren.radish.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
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
import com.obveren.radish.ui.index.MainActivity;
import com.obveren.radish.ui.message.utils.YunBaUtils;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;

import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.LoggerUtils;
import me.pingwei.rookielib.utils.ValidateUtils;

/**
 * 绑定手机号
 */
public class BindActivity extends CustomBaseActivity {

    @BindView(R.id.input_phonenumber)
    EditText inputPhonenumber;
    @BindView(R.id.input_Verificationcode)
    EditText inputVerificationcode;
    @BindView(R.id.send_Verificationcode)
    TextView sendVerificationcode;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.bind)
    TextView bind;
    @BindView(R.id.ll_input_phone)
    LinearLayout inputPhoneLL;
    @BindView(R.id.ll_input_verify_code)
    LinearLayout inputCodeLL;

    /**
     * Seconds left on the resend countdown; decremented on the Timer thread and reset to 60 when
     * it reaches zero.
     */
    private int time = 60;
    /**
     * Holds the most recently started timer so onDestroy can cancel it.
     */
    private Timer countdownTimer;
    private String type, id, name, photo;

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
        Log.e("===========", "type:" + type + ",,,id:" + id + ",,,name:" + name + ",,,photo:" + photo);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("绑定手机号");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }


    @Override
    public void loadData() {

    }

    @OnClick({R.id.send_Verificationcode, R.id.bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_Verificationcode:
                sendVerificationCode();
                break;
            case R.id.bind:
                bindPhoneNumber();
                break;
        }
    }

    /**
     * Returns true when a problem was found and a toast shown, false when the phone is usable, so
     * callers proceed on !verifyPhone().
     */
    private boolean verifyPhone() {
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

    private void verificationTime() {
        // Timer runs its task on a background thread, so every view change is posted through
        // runOnUiThread.
        Timer timer = new Timer();
        countdownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first tick runs at once with no delay, so the button shows 59 immediately
                // and reaches 0 about 59 seconds later, one tick per second.
                --time;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendVerificationcode.setTextSize(14);
                        sendVerificationcode.setTextColor(Color.parseColor("#c7c7c7"));
                        // Turning off clicks keeps the user from requesting another code while the
                        // countdown runs.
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
                            sendVerificationcode.setTextColor(Color.parseColor("#fda249"));
                            sendVerificationcode.setClickable(true);
                            sendVerificationcode.setText("发送验证码");
                        }
                    });
                    // Reset so the next send starts a fresh 60-second countdown.
                    time = 60;
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting view updates after the activity is
        // destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    private void sendVerificationCode() {
        if (!verifyPhone()) {
            // The countdown starts before the request is sent, so it runs even when the request
            // fails.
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
                    showToast(failedMessage);
                }
            });
        }
    }

    private void bindPhoneNumber() {
        if (!verifyPhone()) {
            // verifyPhone checks only the phone field, so the code field is checked here.
            if (inputVerificationcode.getText().toString().trim().equalsIgnoreCase("")) {
                showToast("请输入验证码");
                return;
            }
            BindParams params = new BindParams();
            params.setUser_id(id);
            params.setType(type);
            params.setNickname(name);
            params.setAvatar(photo);
            // The code is sent exactly as typed while the phone number is trimmed.
            params.setCode(inputVerificationcode.getText().toString());
            params.setPhone(inputPhonenumber.getText().toString().trim());
            RookieHttpUtils.executePut(this, "passport/socialreg", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    BindParams result = (BindParams) w;
                    // Stores the returned token, a logged-in flag, the user id and the phone under
                    // fixed Remember keys.
                    Remember.putString("token_value", result.getToken());
                    Remember.putString("login_status", "Y");
                    Remember.putString("user_id", result.getUser_id());
                    Remember.putString("user_phone",inputPhonenumber.getText().toString().trim());

                    // The UserInfo holds phone, id and type and is saved as JSON under user_info.
                    Gson gson = new Gson();
                    UserInfo thirdLoginBean = new UserInfo();
                    thirdLoginBean.setPhone(inputPhonenumber.getText().toString().trim());
                    thirdLoginBean.setId(result.getUser_id());
                    thirdLoginBean.setType(result.getType());
                    String json = gson.toJson(thirdLoginBean);
                    Remember.putString("user_info", json);
                    showToast("绑定成功");
                    // MainActivity is finished before a new one is started, then the login screens
                    // and this activity are finished.
                    finishActivity(MainActivity.class);
                    startActivity(new Intent(BindActivity.this, MainActivity.class));
                    finishActivity(LoginRegisterActivity.class);
                    finishActivity(LoginActivity.class);
                    finishCurrentActivity();
                    // Uses the application context because this activity has just been asked to
                    // finish.
                    YunBaUtils.subscribeUserIdTopic(getApplicationContext(), result.getUser_id());
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    showToast(failedMessage);

                }
            });
        }
    }

    //监听焦点变化
    private void setInputFocus() {
        // Each field's container gets the "inputing" background while focused and the plain one
        // otherwise.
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
