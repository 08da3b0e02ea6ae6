/*
 * Collects a reward amount, checks it against a fee rate and a freshly fetched balance, then pays
 * it from the in-app balance after a six-digit password check. Setup starts the balance and rate
 * requests and wires the pay button and the preset amount buttons. On confirmation, payActivity
 * picks one of two paths: rewardPay verifies the password and sends one payment request, while
 * createRewardOrder first creates an order and hands its id to balancePay, which verifies and then
 * pays it. Both paths share the password overlay, the digit list, the counter and the six slot
 * views, so each resets them after a failed check or a successful payment.
 */
package com.obveren.radish.ui.area;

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

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.CreateRewardOrderParams;
import com.obveren.radish.entity.params.GetRewardRateParams;
import com.obveren.radish.entity.params.IsSetPasswordParams;
import com.obveren.radish.entity.params.PayOrderParams;
import com.obveren.radish.entity.params.VerifyOldWithdrawPassParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui.me.MyBalanceActivityNew;
import com.obveren.radish.ui.me.VerifyPhoneActivity;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.utils.MoneyUtils;
import com.obveren.radish.utils.PasswordKeyboardView;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

//打赏支付页面
public class PaymentRewardActivityNew extends CustomBaseActivity {
    //用户的余额
    private String balanceString;
    /**
     * Parsed copy of balanceString; the pay button compares the entered amount against it.
     */
    private double balanceDouble;
    /**
     * Set by the pay button when it needs a fresh balance; the balance callback reads and clears
     * it, so only a fetch started by a click replays that click. The fetch started from initViews
     * leaves it false.
     */
    private boolean balanceCheckPending;
    /**
     * True only from a click-started balance fetch succeeding until the replayed click uses it.
     * Both dialog branches clear it, so every new pay attempt fetches the balance again.
     */
    private boolean balanceFetched;
    /**
     * Name of the calling screen, read from the intent. It selects the payment path, the endpoints
     * and, after success, the screen to return to. It is compared with equals, so it must be set
     * whenever one of those choices is made.
     */
    private String payActivity;
    /**
     * Target id from the intent: sent as the id of a direct reward, sent as q_id when an order is
     * created, and passed back to the detail screen.
     */
    private String id;
    /**
     * Sent when fetching the rate and passed back to the detail screen after a successful order
     * payment.
     */
    private String user_id;
    /**
     * Only carried through to the detail screen opened after a successful order payment.
     */
    private String status;

    @BindView(R.id.et_input_reward)
    EditText inputRewardEt;

    @BindView(R.id.tv_pay_sure)
    TextView payBalance;

    /**
     * Stays null until the rate request succeeds, and the pay button refuses to continue while it
     * is null. It is used as the fraction taken off the amount, as in the 1 - rate check.
     */
    private String rate;//打赏费率



    /**
     * Sends user_id to the rate endpoint and stores the returned rate. A failure does nothing and
     * leaves rate as it was, so a missing rate is retried only from the pay button.
     */
    private void getRewardRate() {
        //获取打赏费率
        GetRewardRateParams rateParams = new GetRewardRateParams();
        rateParams.setUserId(user_id);
        RookieHttpUtils.executePut(this, "reword/rewordrate",
                rateParams, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        // The response comes back as the same params type; rate is kept as a
                        // string and parsed again on each click.
                        GetRewardRateParams rateResult = (GetRewardRateParams) w;
                        rate = rateResult.getRate();

                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {

                    }
                });
    }

    /**
     * 获取用户的当前账户余额接口
     */
    private void initUserBalanceData() {
        // The loading dialog is dismissed in both callbacks.
        DialogManager.showLoading(this);
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/center", params,
                new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        DialogManager.dimissDialog();
                        GetUserInfoParams bean = (GetUserInfoParams) w;
                        // balanceString is kept for the dialog messages and parsed once here for
                        // the numeric comparison.
                        balanceString = bean.getInfo().getBanlance();
                        balanceDouble = Double.parseDouble(balanceString);
                        inputRewardEt.setHint("您可打赏的金额为" + MoneyUtils.getDoubleMoney(balanceString) + "元");
                        // Replays the pay click only when the click itself asked for this fetch.
                        // performClick runs the same listener, which now passes the fetch step
                        // because balanceFetched is true and goes on to the balance comparison.
                        if (balanceCheckPending) {
                            balanceCheckPending = false;
                            balanceFetched = true;
                            payBalance.performClick();
                        }
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        DialogManager.dimissDialog();
                        // Clearing the flag stops a later fetch from replaying an old click; the
                        // user has to press pay again.
                        balanceCheckPending = false;
                        showToast(failedMessage);
                    }
                });
    }

    /**
     * Wires the pay button to a chain of checks. Each check either stops with a message or falls
     * through to the next, and the balance check works by fetching first and then replaying this
     * same click.
     */
    private void initClick() {
        // The checks run in order and the first one that fails stops with a toast. A lone "."
        // passes the emptiness test, but Double.parseDouble throws on it, so it gets its own
        // check; an input like "5." parses as 5.0.
        payBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断输入是否为空
                if (TextUtils.isEmpty(inputRewardEt.getText())) {
                    showToast("请输入您的打赏金额");
                } else if (inputRewardEt.getText().toString().equals(".")) {
                    //判断输入是否有效
                    showToast("请输入有效的打赏金额");
                } else if (rate == null) {
                    //费率尚未获取到，重新获取
                    showToast("正在获取打赏费率，请稍后再试");
                    // Starts the rate request again; the user must press pay once more after it
                    // arrives.
                    getRewardRate();
                } else if ((1 - Double.parseDouble(rate)) * Double.parseDouble(inputRewardEt.getText().toString()) < 0.01) {
                    //判断扣除费率后的打赏金额是否低于0.01
                    showToast("您的打赏金额低于最低额度");
                } else if (!balanceFetched) {
                    // Fetch the current balance first; the click is repeated once it arrives.
                    balanceCheckPending = true;
                    // Reaching here, the amount left after the rate is at least 0.01: with rate
                    // 0.1, an amount of 0.02 gives 0.018 and passes, while 0.01 gives 0.009 and
                    // was rejected above.
                    initUserBalanceData();
                } else if (Double.parseDouble(inputRewardEt.getText().toString()) > balanceDouble) {
                    // Cleared before either dialog opens, so the next press fetches the balance
                    // again.
                    balanceFetched = false;
                    //打赏金额大于当前的余额
                    //弹出充值对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentRewardActivityNew.this);  //先得到构造器
                    builder.setIcon(android.R.drawable.ic_dialog_info); //图标
                    builder.setTitle("小萝卜币不足"); //提示标题
                    // balanceString holds the value from the latest fetch, formatted by MoneyUtils
                    // for display.
                    builder.setMessage("当前小萝卜币剩余" + MoneyUtils.getDoubleMoney(balanceString) + "元，请使用进行充值。"); //对话框内容
                    //设置按钮
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // An empty label makes AlertDialog hide the negative button, so only 确定 and
                    // 去充值 appear.
                    builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // Opens the balance screen on top of this one. balanceFetched is already
                    // false, so pressing pay after returning fetches the updated balance.
                    builder.setNeutralButton("去充值", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(PaymentRewardActivityNew.this, MyBalanceActivityNew.class);
                            startActivity(intent);
                        }
                    });
                    //显示一个对话框
                    AlertDialog ad = builder.create();
                    ad.show();
                } else {
                    // The amount is within the balance; the payment starts only from this dialog's
                    // positive button.
                    balanceFetched = false;
                    //显示一个对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentRewardActivityNew.this);  //先得到构造器
                    builder.setIcon(android.R.drawable.ic_dialog_info); //图标
                    builder.setTitle("小萝卜币支付"); //提示标题
                    // The message shows the fetched balance and the entered amount, both formatted
                    // by MoneyUtils.
                    builder.setMessage("当前小萝卜币" + MoneyUtils.getDoubleMoney(balanceString) + "元，支付" + MoneyUtils.getDoubleMoney(inputRewardEt.getText().toString())); //对话框内容
                    //设置按钮
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        // ChatRoomActivity callers pay directly against id through rewardPay;
                        // every other caller creates an order first. The pay type 4 is passed
                        // through unchanged on both paths.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //进入支付密码验证对话框
                            if (payActivity.equals("ChatRoomActivity")) {
                                rewardPay(4);
                            } else {
                                createRewardOrder(4);
                            }
                        }
                    });
                    builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // 取消 only closes the dialog; no payment state has been touched yet.
                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    //显示一个对话框
                    AlertDialog ad = builder.create();
                    ad.show();
                }
            }
        });
    }

    /**
     * Digits entered so far, one string per key, in entry order; its size follows passwordcount.
     */
    private List passwordlist;
    /**
     * Number of digits entered, which also picks the slot view to fill or clear. It goes back to 0
     * after a failed check or a successful payment.
     */
    private int passwordcount = 0;
    /**
     * Custom keypad; each payment path installs its own key listener on it.
     */
    private PasswordKeyboardView pd;
    /**
     * Password overlay, shown only after the server reports that a password is set.
     */
    private RelativeLayout pop;
    /**
     * First of six slot views that show a dot for each entered digit, never the digit itself.
     */
    private TextView pwd01;
    private TextView pwd02;
    private TextView pwd03;
    private TextView pwd04;
    private TextView pwd05;
    private TextView pwd06;

    /**
     * Looks up the overlay views by id, outside ButterKnife, and wires the overlay's own clicks.
     * initViews calls it before anything can show the overlay.
     */
    private void initfindview() {
        passwordlist = new ArrayList();
        pop = (RelativeLayout) findViewById(R.id.pop);
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //禁止事件穿透 (点击了pop，不会因为穿透到下面的activity)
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
                // Closing only hides the overlay; the next confirmed payment shows it again.
                pop.setVisibility(View.GONE);
            }
        });

        LinearLayout lled = (LinearLayout) findViewById(R.id.ll_ed);
        LinearLayout ll_keyboard = (LinearLayout) findViewById(R.id.ll_keyboard);
        // ll_keyboard is a local captured by this listener; tapping the digit row shows the
        // keypad.
        lled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出键盘
                ll_keyboard.setVisibility(View.VISIBLE);
            }
        });
        // Forgot-password link: hides the overlay and opens VerifyPhoneActivity, the same screen
        // used when no password is set.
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


    //打赏支付接口---私信中
    private void rewardPay(final int t) {
        //先进入验证页面
        IsSetPasswordParams isSetPasswordParams = new IsSetPasswordParams();
        // Asks the server whether a withdrawal password exists; only a set password leads to the
        // overlay.
        isSetPasswordParams.set_t(getToken());
        RookieHttpUtils.executePut(PaymentRewardActivityNew.this, "passport/withdrawpass",
                isSetPasswordParams, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        IsSetPasswordParams result = (IsSetPasswordParams) w;
                        //若为0，则未设置密码
                        if (result.getHasPassword().equals("0")) {
                            // A hasPassword of "0" means none is set. The user is sent to set one
                            // and must confirm the payment again afterwards.
                            showToast("您未设置过密码，请先设置密码");
                            Intent intent = new Intent(PaymentRewardActivityNew.this, VerifyPhoneActivity.class);
                            startActivity(intent);
                        } else {
                            //弹出验证密码弹框
                            pop.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        showToast(failedMessage);
                    }
                });
        // The key listener is installed right away rather than in the callback, so it is in place
        // by the time the overlay appears.
        pd.setIOnKeyboardListener(new PasswordKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {

                // Each key adds its text to the list; the sixth one triggers server verification
                // of the joined digits.
                if (passwordcount < 7) {
                    passwordcount++;
                    passwordlist.add(text);
                    //在此处拿到passwordlist,验证密码是否正确
                    if (passwordcount == 6) {
                        //passwordlist转换成一个字符串
                        StringBuffer buffer = new StringBuffer();
                        // Joins the keys in entry order, so keys 1, 2, 3, 4, 5, 6 give "123456".
                        for (int i = 0; i < passwordlist.size(); i++) {
                            buffer.append(passwordlist.get(i));
                        }
                        VerifyOldWithdrawPassParams verifyOldWithdrawPassParams = new VerifyOldWithdrawPassParams();
                        verifyOldWithdrawPassParams.set_t(getToken());
                        verifyOldWithdrawPassParams.setPassword(buffer.toString());
                        // The server checks the password; success goes straight to payReward with
                        // the same pay type.
                        RookieHttpUtils.executePut(PaymentRewardActivityNew.this, "passport/verifywithdrawpass", verifyOldWithdrawPassParams,
                                new IHttpDoneListener() {
                                    @Override
                                    public <W> void requestSuccess(W w, String subUrl) {
                                        payReward(t);
                                    }

                                    @Override
                                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                        // A rejected password empties the list, the count and all
                                        // six slots, so the user can type six digits again.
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
                // Runs after the add, so passwordcount is already the 1-based slot of the new
                // digit. With the sixth key the verify request is already sent when slot 6 shows
                // its dot.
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

                // Clears the slot of the last digit before the count drops: with 3 digits [a, b,
                // c], slot 3 is cleared, the count becomes 2 and index 2 is removed, leaving [a,
                // b].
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
                    // A delete with nothing entered keeps the count at 0 instead of letting it go
                    // negative.
                    passwordcount = 0;
                }
            }
        });

    }


    //验证密码后，交易确认
    private void payReward(int payType) {
        // Pays a reward directly against id once the password is verified; the outcome goes back
        // to the caller through setResult.
        PayOrderParams params = new PayOrderParams();
        params.setId(id);
        params.set_t(getToken());
        params.setPay(payType);
        // The amount is sent in hundredths, rounded and written as a double: 10.5 becomes 1050,
        // which is sent as "1050.0".
        params.setPrice("" + (double) Math.round(Double.parseDouble(inputRewardEt.getText().toString()) * 100));

        RookieHttpUtils.executePut(this, "reword/reword",
                params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        // Success resets the shared password state and hides the overlay before
                        // finishing.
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
                        // The caller gets RESULT_OK on both outcomes and tells them apart by the
                        // result extra, "ok" or "fail".
                        intent.putExtra("result", "ok");
                        PaymentRewardActivityNew.this.setResult(RESULT_OK, intent);
                        PaymentRewardActivityNew.this.finish();

                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        showToast(failedMessage);
                        Intent intent = new Intent();
                        intent.putExtra("result", "fail");
                        PaymentRewardActivityNew.this.setResult(RESULT_OK, intent);
                        PaymentRewardActivityNew.this.finish();
                    }
                });
    }

    //创建打赏订单
    private void createRewardOrder(final int t) {
        // Creates an order for id, sent as q_id, with the same hundredths price as payReward; the
        // create endpoint depends on the calling screen.
        CreateRewardOrderParams params = new CreateRewardOrderParams();
        params.set_t(getToken());
        params.setQ_id(id);
        params.setPrice("" + (double) Math.round(Double.parseDouble(inputRewardEt.getText().toString()) * 100));
        String url = "";
        // Publish detail and notice detail callers each have their own create endpoint and their
        // own pay endpoint.
        if (payActivity.equals("PublishDetailsActivity")) {
            url = "reword/submit";
        } else if (payActivity.equals("NoticeDetailsActivityNew")) {
            url = "reword/create";
        }
        RookieHttpUtils.executePut(this, url,
                params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        // The returned order id and the pay endpoint matching the caller go to the
                        // balance payment path; t passes through unchanged.
                        CreateRewardOrderParams result = (CreateRewardOrderParams) w;
                        String urlPay = "";
                        if (payActivity.equals("PublishDetailsActivity")) {
                            urlPay = "reword/pay";
                        } else if (payActivity.equals("NoticeDetailsActivityNew")) {
                            urlPay = "reword/paynotice";
                        }
                        processPayParams(urlPay, t, result.getOrderId());

                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        showToast(failedMessage);
                    }
                });
    }

    /**
     * First of six preset amount views; onClick highlights one at a time, and any text change
     * clears them all.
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

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_payment_reward_new;
    }

    @Override
    public void initVariables() {
        // Reads the four extras; getStringExtra gives null for any that are missing.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        user_id = intent.getStringExtra("user_id");
        status = intent.getStringExtra("status");
        payActivity = intent.getStringExtra("payActivity");
    }

    @Override
    public void initViews() {
        // Binding must come first, because the bound views are used below and inside initClick.
        ButterKnife.bind(this);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarTitle.setText("打赏支付");

        // The overlay views are looked up before any payment path can show them. The balance and
        // rate requests below both start here without waiting for each other.
        initfindview();
        // This fetch only fills the hint. balanceCheckPending is still false, so it doesn't mark
        // the balance as fetched, and the first pay press fetches again.
        initUserBalanceData();//获取当前余额
        getRewardRate();//获取费率
        initClick();

        inputRewardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //清空选中的selected
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(false);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void loadData() {
    }


    /**
     * Each preset writes its amount into the input and highlights itself. recharge must run before
     * setSelected(true): setText fires the TextWatcher, which clears all highlights, and the
     * reverse order would leave none highlighted.
     */
    @OnClick({R.id.recharge_ll_S, R.id.recharge_ll_E, R.id.recharge_ll_SA, R.id.recharge_ll_W, R.id.recharge_ll_YB, R.id.recharge_ll_SB})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_ll_S:
                recharge("1");
                //显示选中状态
                rechargeLlS.setSelected(true);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(false);
                break;
            case R.id.recharge_ll_E:
                recharge("5");
                //显示选中状态
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(true);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(false);
                break;
            case R.id.recharge_ll_SA:
                recharge("10");
                //显示选中状态
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(true);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(false);
                break;
            case R.id.recharge_ll_W:
                recharge("20");
                //显示选中状态
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(true);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(false);
                break;
            case R.id.recharge_ll_YB:
                recharge("50");
                //显示选中状态
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(true);
                rechargeLlSB.setSelected(false);
                break;
            case R.id.recharge_ll_SB:
                recharge("100");
                //显示选中状态
                rechargeLlS.setSelected(false);
                rechargeLlE.setSelected(false);
                rechargeLlSA.setSelected(false);
                rechargeLlW.setSelected(false);
                rechargeLlYB.setSelected(false);
                rechargeLlSB.setSelected(true);
                break;
        }


    }

    private void recharge(String chooseNum) {
        // Sets the amount as text; it is only parsed when pay is pressed.
        inputRewardEt.setText(chooseNum);
    }

    //支付流程
    private void processPayParams(String url, int t, String orderId) {
        // Every created order goes to balancePay; the url, pay type and order id pass through
        // unchanged.
        balancePay(url, t, orderId);
    }

    /**
     * 余额支付
     */
    private void balancePay(final String url, final int t, final String orderId) {
        //先进入验证页面
        IsSetPasswordParams isSetPasswordParams = new IsSetPasswordParams();
        // Same password-set check as rewardPay, but a verified password pays the created order
        // instead of calling payReward.
        isSetPasswordParams.set_t(getToken());
        RookieHttpUtils.executePut(PaymentRewardActivityNew.this, "passport/withdrawpass",
                isSetPasswordParams, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        IsSetPasswordParams result = (IsSetPasswordParams) w;
                        //若为0，则未设置密码
                        if (result.getHasPassword().equals("0")) {
                            showToast("您未设置过密码，请先设置密码");
                            Intent intent = new Intent(PaymentRewardActivityNew.this, VerifyPhoneActivity.class);
                            startActivity(intent);
                        } else {
                            //弹出验证密码弹框
                            pop.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        showToast(failedMessage);
                    }
                });
        // Same digit handling as in rewardPay; only the success path after verification differs.
        pd.setIOnKeyboardListener(new PasswordKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {

                if (passwordcount < 7) {
                    passwordcount++;
                    passwordlist.add(text);
                    //在此处拿到passwordlist,验证密码是否正确
                    if (passwordcount == 6) {
                        //passwordlist转换成一个字符串
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < passwordlist.size(); i++) {
                            buffer.append(passwordlist.get(i));
                        }
                        VerifyOldWithdrawPassParams verifyOldWithdrawPassParams = new VerifyOldWithdrawPassParams();
                        verifyOldWithdrawPassParams.set_t(getToken());
                        verifyOldWithdrawPassParams.setPassword(buffer.toString());
                        RookieHttpUtils.executePut(PaymentRewardActivityNew.this, "passport/verifywithdrawpass", verifyOldWithdrawPassParams,
                                new IHttpDoneListener() {
                                    @Override
                                    public <W> void requestSuccess(W w, String subUrl) {
                                        //通过再进行支付操作
                                        PayOrderParams params = new PayOrderParams();
                                        // Pays the order by its id at the endpoint chosen in
                                        // createRewardOrder, using pay type t.
                                        params.set_t(getToken());
                                        params.setId(orderId);
                                        params.setPay(t);
                                        RookieHttpUtils.executePut(PaymentRewardActivityNew.this, url, params, new IHttpDoneListener() {
                                            @Override
                                            public <W> void requestSuccess(W w, String subUrl) {
                                                //直接返回到对应的页面即可
                                                PayOrderParams result = (PayOrderParams) w;
                                                // Success shows a toast, resets the shared password
                                                // state and hides the overlay, then reopens the
                                                // calling detail screen with user_id, id and status
                                                // and finishes this one.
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

                                                if (payActivity.equals("PublishDetailsActivity")) {
                                                    Intent intent = new Intent(PaymentRewardActivityNew.this, PublishDetailsActivity.class);
                                                    intent.putExtra("user_id", user_id);
                                                    intent.putExtra("id", id);
                                                    intent.putExtra("status", status);
                                                    startActivity(intent);
                                                    finish();
                                                    finishActivity(PublishDetailsActivity.class);
                                                } else if (payActivity.equals("NoticeDetailsActivityNew")) {
                                                    Intent intent = new Intent(PaymentRewardActivityNew.this, NoticeDetailsActivityNew.class);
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

                                                // A failed payment shows the status code followed by
                                                // the message and leaves the overlay as it is.
                                                showToast(statusCode + failedMessage);
                                            }
                                        });

                                    }

                                    @Override
                                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                        // As in rewardPay, a rejected password clears the list,
                                        // the count and the slots for a fresh attempt.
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
                Log.e("--------", "count:" + passwordcount);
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
                // The count and the list drop together, so the next key fills the slot that was
                // just cleared.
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
