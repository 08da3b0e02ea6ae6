/*
 * Changes or binds the phone number on the user's account. Sending a code validates the number,
 * starts a 60-second countdown on the button and stores the role the server reports for that
 * number. On submit, for accounts whose info has a parent above 0, that role decides whether to
 * change at once, ask for confirmation first or only show a dialog. ordinaryRegister validates
 * again, picks the endpoint from the user info and returns the new number to the caller with
 * RESULT_OK.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.SendVerificationParams;
import com.obveren.radish.entity.params.me.ChangePhoneParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.utils.MyTextUtil;
import com.obveren.radish.view.ChangePhoneDialog;

import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.LoggerUtils;
import me.pingwei.rookielib.utils.ValidateUtils;

//修改绑定手机页面
public class ChangePhoneActivity extends CustomBaseActivity {

    @BindView(R.id.input_phonenumber)
    EditText inputPhonenumber;
    @BindView(R.id.input_Verificationcode)
    EditText inputVerificationcode;
    @BindView(R.id.send_Verificationcode)
    TextView sendVerificationcode;
    /**
     * Seconds left in the countdown, decremented on the timer thread and set back to 60 after
     * reaching 0.
     */
    private int time = 60;
    /**
     * Non-null while a countdown runs; it is nulled on the UI thread after the last tick so a
     * later send can start a new one.
     */
    private Timer timer;

    /**
     * Read in initViews and used only to choose the toolbar title.
     */
    String tag;//从哪里过来的

    /**
     * Role from the phone/code response; it stays null until a code is sent successfully, which
     * makes the submit handler fall through to ordinaryRegister.
     */
    private String role;
    /**
     * Account info passed under the "userInfo" extra; its parent value and stored phone steer both
     * the confirmation branch and the endpoint choice.
     */
    private GetUserInfoParams userInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initVariables() {
        userInfo = (GetUserInfoParams) getIntent().getExtras().get("userInfo");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
        // Only the exact tag "MyBalanceActivityNew" selects the binding title; a missing or
        // different tag gets the change title.
        if (tag!=null&&tag.equals("MyBalanceActivityNew")){
            setToolbarTitle("绑定手机号");
        }else {

            setToolbarTitle("更换手机号");
        }
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.send_Verificationcode, R.id.register_PT})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_Verificationcode:
                sendVerificationCode();
                break;

            case R.id.register_PT://普通注册
                // Example: with parent 5, role "0" submits at once, "1" submits only after the
                // dialog is confirmed, "2" shows a dialog that never submits, and an empty or
                // other role submits; with parent 0 or no info the role is ignored.
                if (userInfo!=null&&userInfo.getInfo()!=null&&userInfo.getInfo().getParent()>0){//机构用户ID ===0为普通用户
                    if (!MyTextUtil.isNullOrEmpty(role)&&role.equals("0")){
                        ordinaryRegister();
                    }else if (!MyTextUtil.isNullOrEmpty(role)&&role.equals("1")){

                        new ChangePhoneDialog(ChangePhoneActivity.this, "当前号码已注册普通用户/志愿者用户如果您将此号码绑定为机构子账号普通用户/志愿者用户的账号信息将删除是否立即变更为机构子账号?", new ChangePhoneDialog.SignOutOnClick() {
                            @Override
                            public void signOut() {
                                ordinaryRegister();
                            }
                        }).show();
                    }else if (!MyTextUtil.isNullOrEmpty(role)&&role.equals("2")){

                        new ChangePhoneDialog(ChangePhoneActivity.this, "当前号码已注册为机构用户，如需修改该号码，请登录该帐号进行修改？", new ChangePhoneDialog.SignOutOnClick() {
                            // The confirm action is empty, so this dialog only informs and the
                            // number is not submitted.
                            @Override
                            public void signOut() {

                            }
                        }).show();
                    }else {
                        ordinaryRegister();
                    }

                }else {
                    ordinaryRegister();
                }
                break;
        }
    }

    //发送验证码
    public void sendVerificationCode() {
        if (!verifyPhone()) {
            verificationTime();
            // Unlike the validation, the number is sent untrimmed, exactly as typed.
            String phone = inputPhonenumber.getText().toString();
            SendVerificationParams params = new SendVerificationParams();
            params.setPhone(phone);
            params.setType("0");
            RookieHttpUtils.executePut(this, "phone/code", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W data, String subUrl) {
                    SendVerificationParams params = (SendVerificationParams) data;
                    // Overwritten on each successful send, so the role for the most recent number
                    // decides the next submit.
                    role = params.getRole();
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

    //检验手机号码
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

    //发送验证码的时间
    private void verificationTime() {
        // A running countdown is left alone, but sendVerificationCode still sends the request.
        if (timer != null) {
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first tick runs at once, so the label starts at "重新获取(59S)" in the grey,
                // 14sp, unclickable style and keeps that style until time reaches 0.
                time--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendVerificationcode.setTextSize(14);
                        sendVerificationcode.setTextColor(Color.parseColor("#c7c7c7"));
                        sendVerificationcode.setClickable(false);
                        sendVerificationcode.setText("重新获取" + "(" + time + "S)");
                    }
                });
                // At 0 the timer stops itself, time resets to 60 and the button gets back its
                // orange 15sp clickable look.
                if (time == 0) {
                    timer.cancel();
                    time = 60;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendVerificationcode.setTextSize(15);
                            sendVerificationcode.setTextColor(Color.parseColor("#fda249"));
                            sendVerificationcode.setClickable(true);
                            sendVerificationcode.setText("发送验证码");
                            timer = null;
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops background ticks from posting to views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void ordinaryRegister() {
        // Validates again because the field may have changed since the code was sent.
        if (!verifyPhone()) {
            // Compared untrimmed, so a code of only spaces passes this check.
            if (inputVerificationcode.getText().toString().equals("")) {
                showToast("验证码不能为空");
            } else {
                String url;
                ChangePhoneParams params = new ChangePhoneParams();
                params.set_t(getToken());
                params.setPhone(inputPhonenumber.getText().toString());
                params.setCode(inputVerificationcode.getText().toString());

                // Example: parent 3 with a stored phone uses passport/editphone, parent 3 without
                // one uses passport/AddPhone, and parent 0 or missing info uses
                // passport/editphone.
                if (userInfo!=null&&userInfo.getInfo()!=null&&userInfo.getInfo().getParent()>0){//机构用户ID ===0为普通用户
                    if (userInfo!=null&&userInfo.getInfo()!=null&& !MyTextUtil.isNullOrEmpty(userInfo.getInfo().getPhone()) ){
                        url = "passport/editphone";
                    }else {
                        url = "passport/AddPhone";
                    }
                }else {
                    url =  "passport/editphone";
                }
                // The loading dialog is dismissed first in both callbacks.
                DialogManager.showLoading(this);
                RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W data, String subUrl) {
                        DialogManager.dimissDialog();
                        showToast("绑定手机号成功");
                        // The field is read again here, so the number returned is what the field
                        // holds when the response arrives; when this activity is embedded in a
                        // parent, the result is set on the parent instead.
                        Intent intent = new Intent();
                        intent.putExtra("newPhone", inputPhonenumber.getText().toString());
                        //设置返回数据
                        if (getParent() == null) {
                            ChangePhoneActivity.this.setResult(RESULT_OK, intent);
                        } else {
                            ChangePhoneActivity.this.getParent().setResult(RESULT_OK, intent);
                        }

                        finish();
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        DialogManager.dimissDialog();
                        showToast(failedMessage);
                    }
                });
            }
        }
    }
}
