/*
 * Runs a phone-number sign-up screen. The user enters a phone number and asks for an SMS code,
 * which starts a once-per-second countdown on the send button, then types the code and a password.
 * Tapping the apply row opens a chooser whose three type options each open a confirmation dialog.
 * Confirming calls ordinaryRegister with a type flag; it checks the inputs, PUTs them to
 * passport/reg1, stores the returned token and starts the follow-up screen for that type.
 * verifyPhone is the shared phone check for sending and registering, and the time and
 * countdownTimer fields hold the countdown state that onDestroy stops.
 */
package com.obveren.radish.ui_new.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomApplication;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.RegisterParams;
import com.obveren.radish.entity.params.SendVerificationParams;
import com.obveren.radish.ui_new.login.WebActivity;

import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.LoggerUtils;
import me.pingwei.rookielib.utils.ValidateUtils;

/**
 * 注册界面，包含普通用户、志愿者、机构注册功能
 */
public class RegisterActivity extends CustomBaseActivity {
    @BindView(R.id.input_phonenumber)
    EditText inputPhonenumber;
    @BindView(R.id.send_Verificationcode)
    TextView sendVerificationcode;
    @BindView(R.id.register_PT)
    TextView registerPT;
    @BindView(R.id.ll_Apply)
    LinearLayout llApply;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.input_Verificationcode)
    EditText inputVerificationcode;
    @BindView(R.id.input_newspassword)
    EditText inputNewspassword;
    @BindView(R.id.ll_input_verify_code)
    LinearLayout inputCodeLL;
    @BindView(R.id.ll_inout_password)
    LinearLayout inputPassword;
    @BindView(R.id.ll_input_phone)
    LinearLayout inputPhoneLL;
    @BindView(R.id.iv_select_agreement)
    ImageView selectAgreementIv;
    @BindView(R.id.tv_user_agreement)
    TextView userAgreementTv;
    /**
     * Starts true, so the agreement counts as accepted until the check image is tapped; the
     * iv_select_agreement click flips this flag and the image together.
     */
    private boolean isSelectAgreement = true;

    /**
     * 注册用户的类型
     */
    private final int ORDINARY_USER = 0;//普通用户
    /**
     * These flags go to ordinaryRegister and only decide which follow-up screen it starts after a
     * successful request.
     */
    private final int VOLUNTEER = 1;//志愿者
    private final int COMPANY = 2;//机构

    /**
     * Seconds left on the resend countdown. The task decrements it before each display, so the
     * first tick shows 59 and the last shows 0; it is then set back to 60 for the next send.
     */
    private int time = 60;
    /**
     * Holds the latest Timer so onDestroy can cancel it. Each send creates a new Timer and
     * overwrites this reference.
     */
    private Timer countdownTimer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Must run before the title and focus listeners are set, because the bound fields stay
        // null until the binding fills them.
        ButterKnife.bind(this);
        toolbarTitle.setText("注册");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        setInputFocus();
    }

    @Override
    public void loadData() {

    }

    /**
     * Serves the four views whose listeners the binding class wires to this method; the apply row
     * uses the no-argument onClick further down.
     */
    @OnClick({R.id.register_PT, R.id.send_Verificationcode, R.id.iv_select_agreement, R.id.tv_user_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_PT://普通用户注册
                // This button sends no request. Its checks run in a fixed order, so only the first
                // failing field is reported, and verifyPhone has already shown its own toast when
                // it returns true. If every check passes, the user is told to choose a user type,
                // because in this class registration is sent only from the dialogs opened by the
                // apply row.
                if (!verifyPhone()) {
                    if (inputVerificationcode.getText().toString().equals("")) {
                        showToast("验证码不能为空");
                    } else if (inputNewspassword.getText().toString().equals("")) {
                        showToast("密码不能为空");
                    } else if (!isSelectAgreement) {
                        showToast("请同意用户协议");
                    } else {
                        showToast("请选择注册的用户类型");
                    }
                }
                break;
            case R.id.send_Verificationcode:
                //发送验证码
                sendVerificationCode();
                break;
            case R.id.iv_select_agreement:
                //同意用户协议
                if (!isSelectAgreement) {
                    selectAgreementIv.setImageResource(R.mipmap.choice_y2x);
                    isSelectAgreement = true;
                } else {
                    selectAgreementIv.setImageResource(R.mipmap.choice_n2x);
                    isSelectAgreement = false;
                }
                break;
            case R.id.tv_user_agreement:
                //查看用户协议
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "用户协议");
                // The page address is the server base from CustomApplication with page/agreement
                // appended, handed to WebActivity together with its title.
                intent.putExtra("url", CustomApplication.serverUrl(this) + "page/agreement");
                startActivity(intent);
                break;
        }
    }

    /**
     * 注册操作,普通用户，志愿者用户，机构用户
     *
     * @param flag 注册的用户类型
     */
    private void ordinaryRegister(final int flag) {
        // Same checks and order as the register_PT button, but here the request is sent when all
        // of them pass.
        if (!verifyPhone()) {
            if (inputVerificationcode.getText().toString().equals("")) {
                showToast("验证码不能为空");
            } else if (inputNewspassword.getText().toString().equals("")) {
                showToast("密码不能为空");
            } else if (!isSelectAgreement) {
                showToast("请同意用户协议");
            } else {
                // The phone number is trimmed, but the code and the password are sent exactly as
                // typed, including any spaces.
                RegisterParams register = new RegisterParams();
                register.setPhone(inputPhonenumber.getText().toString().trim());
                register.setCode(inputVerificationcode.getText().toString());
                register.setPassword(inputNewspassword.getText().toString());
                // On success the reply model is cast back to RegisterParams, so the HTTP helper
                // has to parse the response into that type for getToken to work.
                RookieHttpUtils.executePut(this, "passport/reg1", register, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W model, String tag) {
                        RegisterParams params = (RegisterParams) model;
                        // The token is stored under token_value before the next screen starts.
                        Remember.putString("token_value", params.getToken());
                        // The flag picks the target screen. The volunteer and organisation screens
                        // get the same type and status extras and differ only in their class and
                        // title.
                        if (flag == ORDINARY_USER) {//普通用户
                            startActivity(new Intent(RegisterActivity.this, PersonRegisterActivity.class));
                        } else if (flag == VOLUNTEER) {//志愿者
                            Intent intent = new Intent(RegisterActivity.this, VolunteerRegisterActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("title", "填写资料-志愿者");
                            intent.putExtra("status", 111);
                            startActivity(intent);
                        } else if (flag == COMPANY) {//机构
                            Intent intents = new Intent(RegisterActivity.this, CompleteRegistrationActivity.class);
                            intents.putExtra("type", 1);
                            intents.putExtra("title", "填写资料/机构");
                            intents.putExtra("status", 111);
                            startActivity(intents);
                        }
                    }

                    @Override
                    public void requestFailed(int failType, String failMsg, String tag) {
                        // The server's message is shown as is, and the user stays on this screen.
                        showToast(failMsg);
                    }
                });
            }
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode() {
        // The countdown starts before the request and does not depend on its result, so a failed
        // send still keeps the button disabled until the count ends.
        if (!verifyPhone()) {//手机号校验通过
            //计时操作
            verificationTime();

            String phone = inputPhonenumber.getText().toString().trim();
            SendVerificationParams params = new SendVerificationParams();
            params.setPhone(phone);
            //注册0
            params.setType("0");
            // The reply on success is not read; only a toast confirms the send.
            RookieHttpUtils.executePut(this, "phone/code", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W model, String tag) {
                    showToast("验证码发送成功");
                }

                @Override
                public void requestFailed(int failType, String failMsg, String tag) {
                    LoggerUtils.e(failMsg);
                    showToast(failMsg);
                }
            });
        }
    }

    /**
     * 验证手机号码是否正确
     *
     * @return 手机号有误时返回true
     */
    private boolean verifyPhone() {
        // Starts as an error and is cleared only when every check passes. trim makes
        // whitespace-only input count as empty, so "   " triggers the enter-phone toast. The final
        // format test is left to ValidateUtils.isMobileNO.
        boolean isError = true;
        if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入手机号");
        } else if (inputPhonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入验证码");
        } else if (!ValidateUtils.isMobileNO(inputPhonenumber.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
        } else {
            isError = false;
        }
        return isError;
    }

    /**
     * 计时操作
     */
    private void verificationTime() {
        // The local reference lets the task cancel its own timer. The task runs on the Timer's
        // background thread, which is why every view change below goes through runOnUiThread.
        Timer timer = new Timer();
        countdownTimer = timer;
        // Delay 0 and period 1000 make the first tick fire at once. The 60 ticks then show 59 down
        // to 0, about one second apart.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time--;
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        sendVerificationcode.setTextSize(14);
                        sendVerificationcode.setTextColor(Color.parseColor("#c7c7c7"));
                        // Disabling clicks stops more sends and more timers while the count runs.
                        sendVerificationcode.setClickable(false);
                        sendVerificationcode.setText("重新获取(" + time + "S)");
                    }
                });
                // At zero the timer is cancelled, the button gets back its size, colour, text and
                // clickability, and time returns to 60 so the next send counts down from the
                // start.
                if (time == 0) {
                    timer.cancel();
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            sendVerificationcode.setTextSize(15);
                            sendVerificationcode.setTextColor(Color.parseColor("#fda249"));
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
        // The field is null if no code was ever requested, hence the check; cancelling stops ticks
        // that would otherwise keep posting updates to this screen.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens the type chooser. Each option closes it and opens the matching confirmation dialog,
     * and cancel just closes it.
     */
    @OnClick(R.id.ll_Apply)
    public void onClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view_Alert = LayoutInflater.from(this).inflate(R.layout.application_authority, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        // Taps outside do not close the dialog, so only an option or cancel dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        TextView register_ZYZ = (TextView) view_Alert.findViewById(R.id.register_ZYZ);
        TextView register_JG = (TextView) view_Alert.findViewById(R.id.register_JG);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        View lineView = view_Alert.findViewById(R.id.line_view);
        TextView register_PTYH = (TextView) view_Alert.findViewById(R.id.register_PTYH);
        // The divider and the ordinary-user option are made visible here, which makes all three
        // user types selectable in this dialog.
        lineView.setVisibility(View.VISIBLE);
        register_PTYH.setVisibility(View.VISIBLE);

        register_PTYH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is dismissed first so that only the confirmation dialog stays on
                // screen.
                dialog.dismiss();
                showNormalUserDialog();
            }
        });

        register_ZYZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showVolunteerDialog();

            }
        });
        register_JG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showMechanismUserDialog();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 普通用户提示弹出窗
     */
    private void showNormalUserDialog() {
        // Confirmation for the ordinary type. Its sure button calls ordinaryRegister and closes
        // the dialog at once, without waiting for the request, so on a validation toast or a
        // failed request the user must reopen the chooser to try again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view_Alert = LayoutInflater.from(this).inflate(R.layout.dialog_register_normal_user, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvSure = (TextView) view_Alert.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ordinaryRegister(ORDINARY_USER);
                dialog.dismiss();
            }
        });
    }

    /**
     * 志愿者用户提示弹出窗
     */
    private void showVolunteerDialog() {
        // Same flow as the ordinary dialog, with its own layout and the VOLUNTEER flag.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view_Alert = LayoutInflater.from(this).inflate(R.layout.dialog_register_volunteer, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvSure = (TextView) view_Alert.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ordinaryRegister(VOLUNTEER);
                dialog.dismiss();
            }
        });
    }

    /**
     * 机构用户提示弹出窗
     */
    private void showMechanismUserDialog() {
        // Same flow again, with the organisation layout and the COMPANY flag.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view_Alert = LayoutInflater.from(this).inflate(R.layout.dialog_register_mechanism_user, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvSure = (TextView) view_Alert.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ordinaryRegister(COMPANY);
                dialog.dismiss();
            }
        });
    }


    /**
     * Gives each input's surrounding layout the highlighted background while the input has focus
     * and the plain one when focus leaves. The three listeners differ only in the layout they
     * change.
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
