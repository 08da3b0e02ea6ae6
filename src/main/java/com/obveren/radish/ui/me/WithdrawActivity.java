/*
 * Lets a user withdraw balance to WeChat, and bind or unbind the WeChat account used for that,
 * behind a six-digit withdrawal password. On each resume it loads bind state and a rate from the
 * server into result, which decides whether withdraw may go on and whether the bind row binds or
 * offers to unbind. Withdraw and bind each ask the server whether a password exists; if one does,
 * an overlay with six slots and a keypad opens, and each path installs its own keypad listener.
 * That listener fills passwordlist and passwordcount, and on the sixth digit verifies the
 * password, then either submits the withdrawal or runs WeChat authorization followed by a server
 * bind or unbind. The overlay, digit list, counter and slot views are shared by every path, and
 * they are reset together whenever the overlay is opened or the state is reloaded.
 */
package com.obveren.radish.ui.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.IsSetPasswordParams;
import com.obveren.radish.entity.params.VerifyOldWithdrawPassParams;
import com.obveren.radish.entity.params.me.BindWeixinParams;
import com.obveren.radish.entity.params.me.UnBindParams;
import com.obveren.radish.entity.params.me.WithdrawParams;
import com.obveren.radish.entity.params.me.WithdrawStateParams;
import com.obveren.radish.utils.MoneyUtils;
import com.obveren.radish.utils.PasswordKeyboardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class WithdrawActivity extends CustomBaseActivity {
    @BindView(R.id.ll_bind_weixin)
    LinearLayout bindWeixinLL;
    @BindView(R.id.tv_bind_state)
    TextView bindStateTv;
    @BindView(R.id.tv_withdraw)
    TextView withdrawBtn;
    @BindView(R.id.et_withdraw_money)
    EditText withdrawMoneyEt;
    /**
     * Obtained in initViews and used by bindWeixin and cancelWeixin to authorize with WeChat or
     * drop that authorization.
     */
    private UMShareAPI mShareAPI;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_Determine)
    TextView toolbalRightTitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Latest state from reword/withdrawrate, replaced on every successful initData. It stays null
     * until the first response arrives, and onClick reads its bind value to choose a path.
     */
    private WithdrawStateParams result;
    /**
     * Overlay that holds the six password slots and the keypad. balancePay and bindPay show it;
     * close, forgot-password, setInfo and the withdraw callbacks hide it.
     */
    private RelativeLayout pop;
    /**
     * Each slot shows a dot once its digit is entered; slot n matches passwordcount == n in the
     * keypad switches.
     */
    private TextView pwd01;
    private TextView pwd02;
    private TextView pwd03;
    private TextView pwd04;
    private TextView pwd05;
    private TextView pwd06;
    /**
     * Custom keypad; its listener is installed by balancePay or bindPay, so what a completed entry
     * triggers depends on which of them ran.
     */
    private PasswordKeyboardView pd;
    /**
     * Entered digits in order. Insert and delete keep its size equal to passwordcount, and every
     * reset clears both together.
     */
    private List passwordlist = new ArrayList<>();
    private int passwordcount = 0;
    /**
     * Balance string from the launching intent; Double.parseDouble reads it in setInfo and
     * onClick, so it must be present and numeric or those calls throw.
     */
    private String balance;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initVariables() {
        balance = getIntent().getStringExtra("balance");
    }

    @Override
    public void initViews() {
        // Must run before any @BindView field is touched; the overlay views are looked up
        // separately in initfindview with findViewById.
        ButterKnife.bind(this);
        toolbarTitle.setText("提现");
        toolbalRightTitle.setText("记录");
        toolbalRightTitle.setTextColor(getResources().getColor(R.color.text_black));
        toolbalRightTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        initfindview();
        mShareAPI = UMShareAPI.get(this);
        // The button starts grey; the watcher added in setInfo later switches its background and
        // enabled state to follow the amount field.
        withdrawBtn.setBackground(getResources().getDrawable(R.drawable.login_grey_btn));

    }

    @Override
    public void loadData() {

    }

    /**
     * Reloading here refreshes bind state after returning from VerifyPhoneActivity,
     * WithdrawRecordActivity or WeChat authorization.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Hides the keyboard opened for the amount field before a dialog, the overlay or an
     * authorization flow appears.
     */
    private void hideSoft() {
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        // With no argument, isActive reports whether any view is currently active for the input
        // method, so hiding is skipped when no keyboard is in use.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(withdrawMoneyEt.getWindowToken(), 0);
        }
    }

    private void initfindview() {
        pop = (RelativeLayout) findViewById(R.id.pop);
        // 密码弹出框
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        pwd01 = (TextView) findViewById(R.id.pwd_01);
        pwd02 = (TextView) findViewById(R.id.pwd_02);
        pwd03 = (TextView) findViewById(R.id.pwd_03);
        pwd04 = (TextView) findViewById(R.id.pwd_04);
        pwd05 = (TextView) findViewById(R.id.pwd_05);
        pwd06 = (TextView) findViewById(R.id.pwd_06);
        ImageView ivclose = (ImageView) findViewById(R.id.iv_close);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the overlay; the digits typed so far stay until the next balancePay,
                // bindPay or setInfo resets them.
                pop.setVisibility(View.GONE);
            }
        });
        LinearLayout lled = (LinearLayout) findViewById(R.id.ll_ed);
        LinearLayout ll_keyboard = (LinearLayout) findViewById(R.id.ll_keyboard);
        // Tapping the slot row reveals the keypad container; nothing in this class hides that
        // container again.
        lled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_keyboard.setVisibility(View.VISIBLE);
            }

        });
        TextView findmm = (TextView) findViewById(R.id.find_mm);
        findmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forgot-password leads to the same VerifyPhoneActivity that balancePay and
                // bindPay open when no password is set.
                pop.setVisibility(View.GONE);
                startActivity(new Intent(WithdrawActivity.this, VerifyPhoneActivity.class));
            }
        });
        pd = (PasswordKeyboardView) findViewById(R.id.pd);
    }

    @OnClick({R.id.tv_withdraw, R.id.ll_bind_weixin, R.id.tv_Determine})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_withdraw:
                hideSoft();
                // When result is still null (state not loaded or the request failed), the bind
                // check is skipped and only the amount checks apply.
                if (result != null) {
                    if (result.getBind() == null || result.getBind().equals("")) {
                        showToast("请先绑定微信");
                        return;
                    }
                }
                if (TextUtils.isEmpty(withdrawMoneyEt.getText().toString())) {
                    showToast("请输入提现金额数");
                } else if (withdrawMoneyEt.getText().toString().equals(".")) {
                    showToast("请输入有效的提现金额数");
                } else if (Double.parseDouble(withdrawMoneyEt.getText().toString()) > Double.parseDouble(balance)) {
                    showToast("可提现余额不足");
                } else {
                    // The amount is only checked here; it is read again and converted in
                    // withdrawMoney after the password is verified.
                    balancePay();
                }

                break;
            case R.id.ll_bind_weixin:
                hideSoft();
                // With no state loaded yet, tapping the bind row does nothing.
                if (result != null) {
                    if (result.getBind() == null || result.getBind().equals("")) {
                        // An empty or null bind means no account is bound, so "bd" asks for the
                        // password and then binds.
                        bindPay("bd");
                    } else {
                        //是否解除绑定
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                        builder.setMessage("是否解除绑定");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bindPay("jb");
                            }
                        });
                        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.setNeutralButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog ad = builder.create();
                        ad.show();
                    }
                }

                break;

            case R.id.tv_Determine:
                // The intent created at the top of onClick is only used on this toolbar branch,
                // which opens the withdrawal records.
                intent.setClass(this, WithdrawRecordActivity.class);
                startActivity(intent);
                break;
        }
    }


    private void initData() {
        // Clearing the field on each resume drops a previously typed amount; on later resumes the
        // watcher added by an earlier setInfo then sees empty text and greys and disables the
        // button.
        withdrawMoneyEt.setText("");
        DialogManager.showLoading(this);
        WithdrawStateParams params = new WithdrawStateParams();
        params.set_t(getToken());
        // The success response is cast to the request's own params type, then stored and shown.
        RookieHttpUtils.executePut(this, "reword/withdrawrate", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                DialogManager.dimissDialog();
                // Stored so that onClick can decide between withdraw, bind and unbind.
                result = (WithdrawStateParams) response;
                setInfo(result);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    /**
     * Redraws the bind label, closes and clears the password overlay, sets the amount hint and
     * attaches the amount watcher.
     */
    private void setInfo(WithdrawStateParams result) {
        // A non-null, non-empty bind value counts as bound. Both branches reset the overlay the
        // same way, and only the label text differs.
        if (result.getBind() != null && !result.getBind().equals("")) {
            bindStateTv.setText("已绑定");
            pop.setVisibility(View.GONE);
            passwordlist.clear();
            passwordcount = 0;
            pwd01.setText("");
            pwd02.setText("");
            pwd03.setText("");
            pwd04.setText("");
            pwd05.setText("");
            pwd06.setText("");
        } else {
            bindStateTv.setText("未绑定");
            pop.setVisibility(View.GONE);
            passwordlist.clear();
            passwordcount = 0;
            pwd01.setText("");
            pwd02.setText("");
            pwd03.setText("");
            pwd04.setText("");
            pwd05.setText("");
            pwd06.setText("");
        }
        // Throws if balance is missing or not numeric, so the intent extra is a precondition for
        // this screen.
        double balanceDouble = Double.parseDouble(balance);
        String withdrawMoney = MoneyUtils.getDoubleMoney(balance);
        withdrawMoneyEt.setHint("您可提取的金额为" + withdrawMoney + "元");
        // The rate comes from the server as a string and is multiplied by the balance; for example
        // balance "100" and rate "0.01" give 1.0, which is then formatted with MoneyUtils.
        double rateDouble = Double.parseDouble(result.getRate());
        double rate = (balanceDouble * rateDouble);
        String rateMoney = MoneyUtils.getDoubleMoney(rate + "");

        withdrawMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text, even a lone ".", enables the button; onClick does the real validation.
                if (s.length() > 0) {
                    withdrawBtn.setBackground(getResources().getDrawable(R.drawable.loginbtn));
                    withdrawBtn.setEnabled(true);
                } else {
                    withdrawBtn.setBackground(getResources().getDrawable(R.drawable.login_grey_btn));
                    withdrawBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs WeChat authorization through Umeng, then registers the returned openid and screen_name
     * with the server. Authorization errors and cancels are only logged.
     */
    private void bindWeixin() {
        mShareAPI.getPlatformInfo(WithdrawActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                Log.e("----", "授权成功");
                String temp = "";
                for (String key : data.keySet()) {
                    temp = temp + key + " : " + data.get(key) + "\n";
                }
                BindWeixinParams params = new BindWeixinParams();
                params.set_t(getToken());
                // Only the "openid" and "screen_name" entries of the returned map are sent to the
                // server.
                params.setOpenid(data.get("openid"));
                params.setNickname(data.get("screen_name"));
                RookieHttpUtils.executePut(WithdrawActivity.this, "reword/bind", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W response, String subUrl) {
                        BindWeixinParams params = (BindWeixinParams) response;
                        showToast("绑定成功");
                        // Reloading state after a successful bind flips the label and also closes
                        // and clears the overlay via setInfo.
                        initData();
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        // On a server bind failure the overlay stays open with the full six dots
                        // until the user closes it.
                        showToast(failedMessage);
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("----", "授权失败，i:" + i + ",,,error:" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e("----", "授权取消");
            }
        });
    }

    /**
     * Drops the local WeChat authorization held by Umeng; only completion is logged and errors are
     * ignored.
     */
    private void cancelWeixin() {
        mShareAPI.deleteOauth(WithdrawActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e("----", "微信取消授权完成");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * Unbinds on the server first, and drops the local WeChat authorization only after that
     * succeeds, so a failed unbind leaves both sides unchanged.
     */
    private void cancelBindWeixin() {
        DialogManager.showLoading(this);
        UnBindParams params = new UnBindParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "reword/unbind", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                DialogManager.dimissDialog();
                showToast("解绑成功");
                // initData runs before cancelWeixin, so the label refresh does not wait for the
                // local authorization to clear.
                initData();
                cancelWeixin();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    /**
     * Submits the withdrawal once the password is verified, converting the typed amount to
     * hundredths.
     */
    private void withdrawMoney() {
        DialogManager.showLoading(this);
        WithdrawParams params = new WithdrawParams();
        params.set_t(getToken());
        // The amount is scaled by 100 and rounded, then sent as a double string: "12.345" becomes
        // 1234.5, rounds to 1235 and is sent as "1235.0".
        params.setPrice(""+(double)Math.round(Double.parseDouble(withdrawMoneyEt.getText().toString())*100));
        RookieHttpUtils.executePut(this, "reword/withdraw", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                DialogManager.dimissDialog();
                // The overlay is reset before the response body is checked, because the screen
                // closes either way.
                pop.setVisibility(View.GONE);
                passwordlist.clear();
                passwordcount = 0;
                pwd01.setText("");
                pwd02.setText("");
                pwd03.setText("");
                pwd04.setText("");
                pwd05.setText("");
                pwd06.setText("");

                WithdrawParams result = (WithdrawParams) response;
                // A successful HTTP call can still carry a non-SUCCESS result code, which only
                // changes the toast; finish runs in both cases.
                if (!result.getCode().getResult_code().equals("SUCCESS")) {
                    showToast("申请提现失败");
                } else {
                    showToast("申请提现成功");
                }
                finish();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // On failure the activity stays open and the pad is cleared, so the user can
                // adjust the amount and try again.
                DialogManager.dimissDialog();
                showToast(failedMessage);
                passwordlist.clear();
                pop.setVisibility(View.GONE);
                passwordcount = 0;
                pwd01.setText("");
                pwd02.setText("");
                pwd03.setText("");
                pwd04.setText("");
                pwd05.setText("");
                pwd06.setText("");
            }
        });
    }

    /**
     * Checks whether a withdrawal password exists and installs a keypad listener whose completed
     * entry leads to withdrawMoney.
     */
    private void balancePay() {
        IsSetPasswordParams params = new IsSetPasswordParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/withdrawpass", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {

                IsSetPasswordParams result = (IsSetPasswordParams) response;
                // "0" means no password is set, so the user is sent to VerifyPhoneActivity instead
                // of the overlay.
                if (result.getHasPassword().equals("0")) {
                    showToast("您未设置过密码，请先设置密码");
                    Intent intent = new Intent(WithdrawActivity.this, VerifyPhoneActivity.class);
                    startActivity(intent);
                } else {
                    // Opening the overlay always starts from an empty pad, whatever was typed on
                    // an earlier attempt.
                    pop.setVisibility(View.VISIBLE);
                    passwordlist.clear();
                    passwordcount = 0;
                    pwd01.setText("");
                    pwd02.setText("");
                    pwd03.setText("");
                    pwd04.setText("");
                    pwd05.setText("");
                    pwd06.setText("");
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });

        // The listener is installed right away, before the password check answers; the keypad can
        // only be reached once the overlay is shown.
        pd.setIOnKeyboardListener(new PasswordKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                // passwordcount and passwordlist grow together here, so after this block the list
                // size still equals the count.
                if (passwordcount < 7) {
                    passwordcount++;
                    passwordlist.add(text);
                    // On the sixth digit the digits are joined in entry order, so keys 1,2,3,4,5,6
                    // give "123456", which is sent for verification.
                    if (passwordcount == 6) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < passwordlist.size(); i++) {
                            buffer.append(passwordlist.get(i));
                        }
                        VerifyOldWithdrawPassParams params = new VerifyOldWithdrawPassParams();
                        params.set_t(getToken());
                        params.setPassword(buffer.toString());
                        RookieHttpUtils.executePut(WithdrawActivity.this, "passport/verifywithdrawpass", params, new IHttpDoneListener() {
                            @Override
                            public <W> void requestSuccess(W response, String subUrl) {
                                // The amount is read from the field only now, at verification
                                // success, inside withdrawMoney.
                                withdrawMoney();
                            }

                            @Override
                            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                // A wrong password clears all six slots and the counter, but the
                                // overlay stays open, so entry restarts at the first slot.
                                showToast(failedMessage);
                                passwordlist.clear();
                                passwordcount = 0;
                                pwd01.setText("");
                                pwd02.setText("");
                                pwd03.setText("");
                                pwd04.setText("");
                                pwd05.setText("");
                                pwd06.setText("");
                            }
                        });
                    }
                }

                // Runs after the verify request is sent, so the sixth dot appears while that
                // request is pending; for example, count 3 marks pwd03.
                switch (passwordcount) {
                    case 1:
                        pwd01.setText("●");
                        break;
                    case 2:
                        pwd02.setText("●");
                        break;
                    case 3:
                        pwd03.setText("●");
                        break;
                    case 4:
                        pwd04.setText("●");
                        break;
                    case 5:
                        pwd05.setText("●");
                        break;
                    case 6:
                        pwd06.setText("●");
                        break;
                }
            }

            @Override
            public void onDeleteKeyEvent() {
                // The slot for the current count is cleared before the count drops: with count 3,
                // pwd03 is blanked, the count becomes 2 and list index 2 (the third digit) is
                // removed.
                switch (passwordcount) {
                    case 1:
                        pwd01.setText("");
                        break;
                    case 2:
                        pwd02.setText("");
                        break;
                    case 3:
                        pwd03.setText("");
                        break;
                    case 4:
                        pwd04.setText("");
                        break;
                    case 5:
                        pwd05.setText("");
                        break;
                    case 6:
                        pwd06.setText("");
                        break;
                }
                // With an empty list nothing is removed and the count is pinned to 0, so extra
                // deletes are harmless.
                if (passwordlist.size() != 0) {
                    passwordcount--;
                    passwordlist.remove(passwordcount);
                } else {
                    passwordcount = 0;
                }
            }

        });
    }


    /**
     * Same password gate as balancePay; type "bd" leads to bindWeixin and "jb" leads to
     * cancelBindWeixin once the password is verified.
     */
    private void bindPay(final String type) {
        IsSetPasswordParams params = new IsSetPasswordParams();
        params.set_t(getToken());
        // The same password-existence check as in balancePay: either redirect to
        // VerifyPhoneActivity or open a cleared overlay.
        RookieHttpUtils.executePut(this, "passport/withdrawpass", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {

                IsSetPasswordParams result = (IsSetPasswordParams) response;
                if (result.getHasPassword().equals("0")) {
                    showToast("您未设置过密码，请先设置密码");
                    Intent intent = new Intent(WithdrawActivity.this, VerifyPhoneActivity.class);
                    startActivity(intent);
                } else {
                    pop.setVisibility(View.VISIBLE);
                    passwordlist.clear();
                    passwordcount = 0;
                    pwd01.setText("");
                    pwd02.setText("");
                    pwd03.setText("");
                    pwd04.setText("");
                    pwd05.setText("");
                    pwd06.setText("");
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });

        // Entry and delete logic match balancePay's listener; only the action taken after a
        // successful verification differs.
        pd.setIOnKeyboardListener(new PasswordKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                if (passwordcount < 7) {
                    passwordcount++;
                    passwordlist.add(text);
                    if (passwordcount == 6) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < passwordlist.size(); i++) {
                            buffer.append(passwordlist.get(i));
                        }
                        VerifyOldWithdrawPassParams params = new VerifyOldWithdrawPassParams();
                        params.set_t(getToken());
                        params.setPassword(buffer.toString());
                        RookieHttpUtils.executePut(WithdrawActivity.this, "passport/verifywithdrawpass", params, new IHttpDoneListener() {
                            @Override
                            public <W> void requestSuccess(W response, String subUrl) {
                                // Any type other than "bd" or "jb" verifies the password and then
                                // does nothing.
                                if (type.equals("bd")) {
                                    bindWeixin();
                                } else if (type.equals("jb")) {
                                    cancelBindWeixin();
                                }
                            }

                            @Override
                            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                // A failed verification clears the pad exactly as in balancePay,
                                // leaving the overlay open for another try.
                                showToast(failedMessage);
                                passwordlist.clear();
                                passwordcount = 0;
                                pwd01.setText("");
                                pwd02.setText("");
                                pwd03.setText("");
                                pwd04.setText("");
                                pwd05.setText("");
                                pwd06.setText("");
                            }
                        });
                    }
                }

                // Marks the slot that matches the new count, after any verify request has been
                // sent.
                switch (passwordcount) {
                    case 1:
                        pwd01.setText("●");
                        break;
                    case 2:
                        pwd02.setText("●");
                        break;
                    case 3:
                        pwd03.setText("●");
                        break;
                    case 4:
                        pwd04.setText("●");
                        break;
                    case 5:
                        pwd05.setText("●");
                        break;
                    case 6:
                        pwd06.setText("●");
                        break;
                }
            }

            // Clears the slot for the current count, then removes the last digit, keeping list
            // size and count equal.
            @Override
            public void onDeleteKeyEvent() {
                switch (passwordcount) {
                    case 1:
                        pwd01.setText("");
                        break;
                    case 2:
                        pwd02.setText("");
                        break;
                    case 3:
                        pwd03.setText("");
                        break;
                    case 4:
                        pwd04.setText("");
                        break;
                    case 5:
                        pwd05.setText("");
                        break;
                    case 6:
                        pwd06.setText("");
                        break;
                }
                if (passwordlist.size() != 0) {
                    passwordcount--;
                    passwordlist.remove(passwordcount);
                } else {
                    passwordcount = 0;
                }
            }

        });
    }

}
