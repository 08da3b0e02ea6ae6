/*
 * Collects a reward amount and pays it either from the user's balance behind a six-digit password
 * or through WeChat Pay when the amount exceeds that balance. On start it loads the balance and
 * the reward rate over HTTP. The pay button's listener then validates the amount, refetches the
 * balance and picks a route. The balance route runs through createRewardOrder, processPayParams
 * and balancePay, or through rewardPay and payReward when payActivity is "ChatRoomActivity". The
 * WeChat route runs through createRewardOrder, processPayParams and PayMoney, and ends in onEvent
 * when a RefreshWXPaySuccess event arrives. Both password flows share the overlay, its digit list
 * and its counter.
 */
package com.obveren.radish.ui_new.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.RefreshWXPaySuccess;
import com.obveren.radish.entity.params.CreateRewardOrderParams;
import com.obveren.radish.entity.params.GetRewardRateParams;
import com.obveren.radish.entity.params.IsSetPasswordParams;
import com.obveren.radish.entity.params.PayOrderParams;
import com.obveren.radish.entity.params.VerifyOldWithdrawPassParams;
import com.obveren.radish.entity.params.WeiXinPayParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.ui.me.ChangePhoneActivity;
import com.obveren.radish.ui.me.VerifyPhoneActivity;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.utils.MoneyUtils;
import com.obveren.radish.utils.MyTextUtil;
import com.obveren.radish.utils.PasswordKeyboardView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 打赏支付页面
 */

public class PaymentRewardActivityNew extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_input_reward)
    EditText inputRewardEt;
    /**
     * Pay button. ShowButton restyles it for WeChat or balance payment, its listener from
     * initClick runs every check, and initUserBalanceData replays its click through performClick.
     */
    @BindView(R.id.tv_pay_sure)
    TextView payBalance;
    /**
     * Prompt line that ShowButton fills when the amount exceeds the balance and clears otherwise.
     */
    @BindView(R.id.showPrompt)
    TextView showPrompt;

    /**
     * Password overlay. It is shown only after the server reports that a password is set, and
     * hidden on close, on the forgot-password link or after a successful payment.
     */
    private RelativeLayout pop;
    /**
     * Keypad that feeds digits to whichever listener rewardPay or balancePay installed last; each
     * call replaces the previous listener.
     */
    private PasswordKeyboardView pd;
    /**
     * Six dot cells; cell n shows a dot once passwordcount reaches n.
     */
    private TextView pwd01, pwd02, pwd03, pwd04, pwd05, pwd06;
    /**
     * Digits typed so far, in order. They are joined into the password once six are present, and
     * cleared after a failed verification or a successful payment.
     */
    private List passwordlist = new ArrayList();
    /**
     * Tracks passwordlist.size(); the keypad listeners use it to pick which dot cell to fill or
     * clear.
     */
    private int passwordcount = 0;

    /**
     * Balance exactly as the server sent it, used for the hint and the dialog text.
     */
    private String balanceString;
    /**
     * Parsed balance compared against the entered amount. It stays 0 until the first balance
     * response, so until then ShowButton treats any positive amount as above the balance.
     */
    private double balanceDouble;
    /**
     * Set when a click needs a fresh balance. The balance callback then replays the click once and
     * clears the flag, and a failed fetch clears it without a replay.
     */
    private boolean balanceCheckPending;
    /**
     * True only between a click-triggered balance response and the replayed click, which resets
     * it, so each payment attempt reads a freshly fetched balance.
     */
    private boolean balanceFetched;

    /**
     * WeChat client that PayMoney uses to send the payment request.
     */
    private IWXAPI api;
    /**
     * Request code for ChangePhoneActivity, matched in onActivityResult.
     */
    public static final int CHANGE_PHONE_REQUEST = 3000;
    /**
     * Target id from the launching screen. It is sent as the order target and as the reward target
     * in payReward, and passed back to the detail screen after payment.
     */
    private String id;
    private String user_id;
    private String status;
    /**
     * Name of the launching screen; it picks the order and payment endpoints and where to navigate
     * after success.
     */
    private String payActivity;
    /**
     * Kept as the server string and parsed on each click; null until getRewardRate succeeds.
     */
    private String rate;    //打赏比例

    @Override
    protected int setLayoutId() {
        return R.layout.activity_payment_reward_new;
    }

    /**
     * Reads the launch extras, and any missing extra leaves its field null. payActivity is
     * dereferenced with equals in the pay paths, so callers are expected to pass it.
     */
    @Override
    public void initVariables() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        user_id = intent.getStringExtra("user_id");
        status = intent.getStringExtra("status");
        payActivity = intent.getStringExtra("payActivity");
    }

    /**
     * Order matters here. ButterKnife.bind must run before any bound view is used, and
     * initfindview before any password flow can show the overlay. Both requests start here, so the
     * rate and the balance are usually ready by the first tap.
     */
    @Override
    public void initViews() {
        // Registers for RefreshWXPaySuccess events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarTitle.setText("赏金支付");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initfindview();
        initUserBalanceData();
        getRewardRate();
        initClick();
        // Typing a custom amount clears any preset highlight and re-evaluates the pay button; text
        // set by recharge also fires this watcher.
        inputRewardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(false);
                // Keeps the cursor at the end, including after recharge replaces the text.
                inputRewardEt.setSelection(s.length());
                ShowButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches the reward rate for user_id. On failure rate keeps its old value, and while it is
     * null the pay button calls this again.
     */
    private void getRewardRate() {
        GetRewardRateParams params = new GetRewardRateParams();
        params.setUserId(user_id);
        RookieHttpUtils.executePut(this, "reword/rewordrate", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GetRewardRateParams rateResult = (GetRewardRateParams) w;
                rate = rateResult.getRate();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
    }

    /**
     * Fetches the account info with the session token and stores the balance. The pay button also
     * calls this, so each payment compares against a current balance.
     */
    private void initUserBalanceData() {
        DialogManager.showLoading(this);
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                GetUserInfoParams bean = (GetUserInfoParams) w;
                balanceString = bean.getInfo().getBanlance();
                // The balance must be a numeric string, for example "12.50" parses to 12.5.
                balanceDouble = Double.parseDouble(balanceString);
                inputRewardEt.setHint("您可打赏的金额为" + MoneyUtils.getDoubleMoney(balanceString) + "元");
                // Only a fetch started by the pay button sets this flag, so the initial load never
                // triggers a payment.
                if (balanceCheckPending) {
                    balanceCheckPending = false;
                    balanceFetched = true;
                    // Replays the pay button click now that balanceFetched is true, so the
                    // listener gets past the balance check and chooses a route.
                    payBalance.performClick();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Dropping the pending flag means the click is not replayed after a failed fetch.
                balanceCheckPending = false;
                showToast(failedMessage);
            }
        });
    }

    /**
     * Checks run in this order: empty amount, a lone ".", missing rate, net amount below 0.01
     * after the rate, then stale balance. Only after all of them does the amount-versus-balance
     * comparison pick the route.
     */
    private void initClick() {
        payBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(inputRewardEt.getText())) {
                    showToast("请输入您的打赏金额");
                } else if (inputRewardEt.getText().toString().equals(".")) {
                    showToast("请输入有效的打赏金额");
                } else if (rate == null) {
                    //费率尚未获取到，重新获取
                    showToast("正在获取打赏费率，请稍后再试");
                    // Fetches the rate again; no click is replayed here, so the user has to tap
                    // once more.
                    getRewardRate();
                } else if ((1 - Double.parseDouble(rate)) * Double.parseDouble(inputRewardEt.getText().toString()) < 0.01) {
                    // The amount left after the rate must be at least 0.01. With rate "0.1", an
                    // amount of 0.01 gives 0.9 × 0.01 = 0.009 and is rejected, while 0.02 gives
                    // 0.018 and passes.
                    showToast("您的打赏金额低于最低额度");
                } else if (!balanceFetched) {
                    // Fetch the current balance first; the click is repeated once it arrives.
                    balanceCheckPending = true;
                    // The pending flag is set before the request so that its success callback
                    // replays this click.
                    initUserBalanceData();
                } else if (Double.parseDouble(inputRewardEt.getText().toString()) > balanceDouble) {
                    // Reset so the next attempt refetches the balance, even when WeChat is not
                    // installed.
                    balanceFetched = false;
                    if (!isWXAppInstalledAndSupported()) {
                        showToast("此设备没有安装微信！");
                    } else {
                        // processPayParams routes pay type 2 to PayMoney.
                        createRewardOrder(2);
                    }

                } else {
                    balanceFetched = false;
                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentRewardActivityNew.this);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setTitle("小萝卜币支付");
                    // Shows the balance and the amount, both formatted by MoneyUtils, before
                    // asking for confirmation.
                    builder.setMessage("当前小萝卜币" + MoneyUtils.getDoubleMoney(balanceString) + "元，需支付" + MoneyUtils.getDoubleMoney(inputRewardEt.getText().toString()) + "元");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // From a chat room the reward goes through rewardPay and payReward
                            // without creating an order; other screens create an order first.
                            if (payActivity.equals("ChatRoomActivity")) {
                                rewardPay(4);
                            } else {
                                // Pay type 4 is not 2, so processPayParams takes the phone check
                                // and password path.
                                createRewardOrder(4);
                            }
                        }
                    });
                    builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog ad = builder.create();
                    ad.show();
                }
            }
        });
    }

    /**
     * Wires the password overlay views by id; it must run before rewardPay or balancePay use pop,
     * pd or the dot cells.
     */
    private void initfindview() {
        pop = (RelativeLayout) findViewById(R.id.pop);
        // An empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the form behind it.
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

        // Closing hides the overlay but keeps any digits already typed.
        ImageView ivclose = (ImageView) findViewById(R.id.iv_close);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.setVisibility(View.GONE);

            }

        });
        // Tapping the dot row reveals the keypad container.
        final LinearLayout lled = (LinearLayout) findViewById(R.id.ll_ed);
        final LinearLayout ll_keyboard = (LinearLayout) findViewById(R.id.ll_keyboard);
        lled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_keyboard.setVisibility(View.VISIBLE);
            }
        });

        // The forgot-password link hides the overlay and opens VerifyPhoneActivity.
        TextView findmm = (TextView) findViewById(R.id.find_mm);
        findmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.setVisibility(View.GONE);
                startActivity(new Intent(PaymentRewardActivityNew.this, VerifyPhoneActivity.class));
            }
        });
        pd = (PasswordKeyboardView) findViewById(R.id.pd);
    }

    /**
     * Balance payment without an order. It asks passport/withdrawpass whether a password exists,
     * and installs a keypad listener that verifies six digits and then calls payReward with
     * payType. The listener is installed at once, before the server answers.
     */
    private void rewardPay(final int payType) {
        IsSetPasswordParams params = new IsSetPasswordParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/withdrawpass", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                IsSetPasswordParams result = (IsSetPasswordParams) w;
                // "0" means no password is set, so the user is sent to VerifyPhoneActivity instead
                // of seeing the overlay.
                if (result.getHasPassword().equals("0")) {
                    showToast("您未设置过密码，请先设置密码");
                    Intent intent = new Intent(PaymentRewardActivityNew.this, VerifyPhoneActivity.class);
                    startActivity(intent);
                } else {
                    pop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
        pd.setIOnKeyboardListener(new PasswordKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                if (passwordcount < 7) {
                    passwordcount++;
                    passwordlist.add(text);
                    // On the sixth digit the list is joined in typing order into one string and
                    // sent for verification with the session token.
                    if (passwordcount == 6) {
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < passwordlist.size(); i++) {
                            buffer.append(passwordlist.get(i));
                        }
                        VerifyOldWithdrawPassParams params = new VerifyOldWithdrawPassParams();
                        params.set_t(getToken());
                        params.setPassword(buffer.toString());
                        RookieHttpUtils.executePut(PaymentRewardActivityNew.this, "passport/verifywithdrawpass", params, new IHttpDoneListener() {
                            @Override
                            public <W> void requestSuccess(W w, String subUrl) {

                                // Only a verified password reaches payReward.
                                payReward(payType);
                            }

                            @Override
                            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                // On a wrong password, the digits, the counter and all dots are
                                // cleared so the user can start over.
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
                // Fills the dot that matches the new count; for example, the third key sets pwd03.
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
                    default:
                        break;
                }
            }

            // Clears the dot for the current count before decrementing. With three digits, pwd03
            // empties and the count drops to 2, and removing index passwordcount after the
            // decrement drops the last digit.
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
                    default:
                        break;
                }
                // With nothing typed, the count is held at 0 instead of going negative.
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
     * Pays the reward for id directly at reword/reword, then returns a "result" extra of "ok" or
     * "fail" to the caller and closes.
     */
    private void payReward(int payType) {
        PayOrderParams params = new PayOrderParams();
        params.setId(id);
        params.set_t(getToken());
        params.setPay(payType);
        // The amount is sent in cents as a double string: 12.345 × 100 = 1234.5, which rounds to
        // 1235 and is sent as "1235.0".
        params.setPrice("" + (double) Math.round(Double.parseDouble(inputRewardEt.getText().toString()) * 100));
        RookieHttpUtils.executePut(this, "reword/reword", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                passwordlist.clear();
                pop.setVisibility(View.GONE);
                passwordcount = 0;
                pwd01.setText("");
                pwd02.setText("");
                pwd03.setText("");
                pwd04.setText("");
                pwd05.setText("");
                pwd06.setText("");
                Intent intent = new Intent();
                intent.putExtra("result", "ok");
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
                // Failure also returns RESULT_OK; only the "result" extra tells the caller that
                // the payment failed.
                Intent intent = new Intent();
                intent.putExtra("result", "fail");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Creates an order for id at the endpoint chosen by payActivity, then passes its order id and
     * the matching pay endpoint to processPayParams.
     */
    private void createRewardOrder(final int payType) {
        CreateRewardOrderParams params = new CreateRewardOrderParams();
        params.set_t(getToken());
        params.setQ_id(id);
        // Same cent conversion as in payReward.
        params.setPrice("" + (double) Math.round(Double.parseDouble(inputRewardEt.getText().toString()) * 100));
        String url = "";
        // Only the two detail screens map to an order endpoint here.
        if (payActivity.equals("PublishDetailsActivity")) {
            url = "reword/submit";
        } else if (payActivity.equals("NoticeDetailsActivityNew")) {
            url = "reword/create";
        }
        RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                CreateRewardOrderParams result = (CreateRewardOrderParams) w;
                String urlPay = "";
                // The pay endpoint pairs with the create endpoint: reword/submit with reword/pay,
                // and reword/create with reword/paynotice. Only balancePay uses it; PayMoney posts
                // to reword/pay itself.
                if (payActivity.equals("PublishDetailsActivity")) {
                    urlPay = "reword/pay";
                } else if (payActivity.equals("NoticeDetailsActivityNew")) {
                    urlPay = "reword/paynotice";
                }
                processPayParams(urlPay, payType, result.getOrderId());
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

                showToast(failedMessage);
            }
        });
    }

    /**
     * Nothing to load here; initViews starts the requests.
     */
    @Override
    public void loadData() {

    }

    /**
     * Six preset amount buttons. A preset tap leaves exactly one selected, and typing clears them
     * all.
     */
    @BindView(R.id.recharge_ll_S)
    TextView rechargeLlS;
    @BindView(R.id.recharge_ll_E)
    TextView rechargeLlE;
    @BindView(R.id.recharge_ll_SA)
    TextView rechargeLlSA;
    @BindView(R.id.recharge_ll_W)
    TextView rechargeLlW;
    @BindView(R.id.recharge_ll_YB)
    TextView rechargeLlYB;
    @BindView(R.id.recharge_ll_SB)
    TextView rechargeLlSB;

    /**
     * Each preset writes its amount first and then marks itself selected. The order matters:
     * recharge changes the text, which fires the TextWatcher that deselects every preset, so
     * selecting first would be undone.
     */
    @OnClick({R.id.recharge_ll_S, R.id.recharge_ll_E, R.id.recharge_ll_SA, R.id.recharge_ll_W, R.id.recharge_ll_YB, R.id.recharge_ll_SB})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_ll_S:
                recharge("1");
                rechargeLlS.setSelected(true);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(false);
                break;
            case R.id.recharge_ll_E:
                recharge("5");
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(true);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(false);
                break;
            case R.id.recharge_ll_SA:
                recharge("10");
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(true);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(false);
                break;
            case R.id.recharge_ll_W:
                recharge("20");
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(true);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(false);
                break;
            case R.id.recharge_ll_YB:
                recharge("50");
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(true);
                rechargeLlSB.setSelected(false);
                break;
            case R.id.recharge_ll_SB:
                recharge("100");
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the amount field and calls ShowButton, which the TextWatcher also runs for this
     * change.
     */
    private void recharge(String chooseNum) {
        inputRewardEt.setText(chooseNum);
        ShowButton();
    }

    /**
     * Styles the pay button by comparing the amount with balanceDouble. Above the balance, the
     * button shows the WeChat background and a prompt; otherwise it shows the confirm text. An
     * empty field or a lone "." gets the confirm style without parsing.
     */
    private void ShowButton() {
        if (inputRewardEt.getText().length() > 0 && !inputRewardEt.getText().toString().equals(".")) {
            if (Double.parseDouble(inputRewardEt.getText().toString()) > balanceDouble) {
                showPrompt.setText("您输入的金额大于您的账户余额，请您使用微信支付");
                payBalance.setText("");
                payBalance.setBackground(getResources().getDrawable(R.mipmap.bg_new_weixin_pay));
            } else {
                showPrompt.setText("");
                payBalance.setText("确认支付");
                payBalance.setBackground(getResources().getDrawable(R.drawable.loginbtn));
            }
        } else {
            showPrompt.setText("");
            payBalance.setText("确认支付");
            payBalance.setBackground(getResources().getDrawable(R.drawable.loginbtn));
        }
    }

    /**
     * Routes a created order: pay type 2 goes to PayMoney, and any other type needs a stored phone
     * number before balancePay.
     */
    private void processPayParams(String url, int payType, String orderId) {
        if (payType == 2) {
            PayMoney(orderId, payType);
        } else {
            // The phone number is kept in Remember; an empty value sends the user to
            // ChangePhoneActivity for a result.
            String phone = Remember.getString("user_phone", "");
            if (MyTextUtil.isNullOrEmpty(phone)) {
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                intent.putExtra("tag", "MyBalanceActivityNew");
                startActivityForResult(intent, CHANGE_PHONE_REQUEST);
            } else {
                balancePay(url, payType, orderId);
            }
        }
    }

    /**
     * Only stores the phone number returned by ChangePhoneActivity under "user_phone"; payment
     * does not resume here, and processPayParams finds the number on a later call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE_PHONE_REQUEST:
                    if (data != null) {
                        String newPhone = data.getStringExtra("newPhone");
                        Remember.putString("user_phone", newPhone);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests WeChat payment parameters for the order, copies them into a PayReq and sends it
     * through api. The outcome arrives as a RefreshWXPaySuccess event handled in onEvent.
     */
    private void PayMoney(String orderId, int payType) {
        WeiXinPayParams params = new WeiXinPayParams();
        params.set_t(getToken());
        params.setId(orderId);
        params.setPay(payType);
        RookieHttpUtils.executePut(this, "reword/pay", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                WeiXinPayParams result = (WeiXinPayParams) w;
                PayReq req = new PayReq();
                req.appId = result.getWeixin().getAppid();
                req.partnerId = result.getWeixin().getPartnerid();
                req.prepayId = result.getWeixin().getPrepayid();
                req.nonceStr = result.getWeixin().getNoncestr();
                req.timeStamp = result.getWeixin().getTimestamp();
                req.packageValue = result.getWeixin().getPackageX();
                req.sign = result.getWeixin().getSign();
                api.sendReq(req);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // The status code and message are joined without a separator; for example, 500 and
                // "error" show "500error".
                showToast(statusCode + failedMessage);
            }
        });

    }

    /**
     * Order-based balance payment. It uses the same password check and keypad handling as
     * rewardPay, but after verification it posts orderId and payType to url, the pay endpoint
     * chosen in createRewardOrder.
     */
    private void balancePay(final String url, final int payType, final String orderId) {
        IsSetPasswordParams params = new IsSetPasswordParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/withdrawpass", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                IsSetPasswordParams result = (IsSetPasswordParams) w;
                if (result.getHasPassword().equals("0")) {
                    showToast("您未设置过密码，请先设置密码");
                    Intent intent = new Intent(PaymentRewardActivityNew.this, VerifyPhoneActivity.class);
                    startActivity(intent);
                } else {
                    pop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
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
                        RookieHttpUtils.executePut(PaymentRewardActivityNew.this, "passport/verifywithdrawpass", params, new IHttpDoneListener() {
                            @Override
                            public <W> void requestSuccess(W w, String subUrl) {
                                // This second request runs only after the password is accepted, so
                                // the order is paid only with a verified password.
                                PayOrderParams params = new PayOrderParams();
                                params.set_t(getToken());
                                params.setId(orderId);
                                params.setPay(payType);
                                RookieHttpUtils.executePut(PaymentRewardActivityNew.this, url, params, new IHttpDoneListener() {
                                    @Override
                                    public <W> void requestSuccess(W w, String subUrl) {
                                        showToast("打赏成功");
                                        passwordlist.clear();
                                        pop.setVisibility(View.GONE);
                                        passwordcount = 0;
                                        pwd01.setText("");
                                        pwd02.setText("");
                                        pwd03.setText("");
                                        pwd04.setText("");
                                        pwd05.setText("");
                                        pwd06.setText("");

                                        // Reopens the launching detail screen with the same
                                        // user_id, id and status. It then finishes this screen and
                                        // calls the base-class finishActivity with that screen's
                                        // class.
                                        if (payActivity.equals("PublishDetailsActivity")) {
                                            Intent intent = new Intent(PaymentRewardActivityNew.this,
                                                    PublishDetailsActivity.class);
                                            intent.putExtra("user_id", user_id);
                                            intent.putExtra("id", id);
                                            intent.putExtra("status", status);
                                            startActivity(intent);
                                            finish();
                                            finishActivity(PublishDetailsActivity.class);
                                        } else if (payActivity.equals("NoticeDetailsActivityNew")) {
                                            Intent intent = new Intent(PaymentRewardActivityNew.this,
                                                    NoticeDetailsActivityNew.class);
                                            intent.putExtra("user_id", user_id);
                                            intent.putExtra("id", id);
                                            intent.putExtra("status", status);
                                            startActivity(intent);
                                            finish();
                                            finishActivity(NoticeDetailsActivityNew.class);
                                        } else if (payActivity.equals("ChatRommActivity")) {
                                            finish();
                                        }

                                    }

                                    @Override
                                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                        showToast(statusCode + failedMessage);
                                    }
                                });
                            }

                            // Same reset as in rewardPay after a rejected password.
                            @Override
                            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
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
                // Same dot update as in rewardPay.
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
                    default:
                        break;
                }
            }

            // Same delete handling as in rewardPay: clear the current dot, then drop the last
            // digit.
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
                    default:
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

    /**
     * 判断微信是否安装并支持
     */
    private boolean isWXAppInstalledAndSupported() {
        // Uses a separate client registered with the app id; the result is true only when WeChat
        // is installed and supports the API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the WeChat payment outcome posted on EventBus. Code 0 is handled as success, and
     * any other code is only logged.
     */
    @Subscribe
    public void onEvent(RefreshWXPaySuccess refreshWXPaySuccess) {
        if (refreshWXPaySuccess.getCode() == 0) {
            showToast("微信支付成功");
            // Same navigation as a successful balance payment in balancePay.
            if (payActivity.equals("PublishDetailsActivity")) {
                Intent intent = new Intent(this, PublishDetailsActivity.class);
                intent.putExtra("user_id", user_id);
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                startActivity(intent);
                finish();
                finishActivity(PublishDetailsActivity.class);
            } else if (payActivity.equals("NoticeDetailsActivityNew")) {
                Intent intent = new Intent(this, NoticeDetailsActivityNew.class);
                intent.putExtra("user_id", user_id);
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                startActivity(intent);
                finish();
                finishActivity(NoticeDetailsActivityNew.class);
            } else if (payActivity.equals("ChatRommActivity")) {
                finish();
            }
        } else {
            Log.e("----", "微信支付取消");
        }
    }
}
