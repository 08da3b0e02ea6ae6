/*
 * Takes a reward amount for the item named by the intent extras and pays it through Alipay,
 * WeChat, UnionPay or the account balance. Every channel first creates an order with
 * createRewardOrder, whose endpoint depends on the payActivity extra. processPayParams then sends
 * the returned order id, by pay code, to the method for that channel. Alipay and UnionPay pass a
 * server string to their handlers, and WeChat sends a PayReq through the SDK and reports back
 * through an EventBus event. Balance pay asks for a six-digit password in an on-screen overlay
 * before it charges the order. Success on the Alipay, UnionPay and balance paths reopens the
 * details screen named by payActivity and finishes this one.
 */
package com.obveren.radish.ui.area;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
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
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.RefreshWXPaySuccess;
import com.obveren.radish.entity.params.CreateRewardOrderParams;
import com.obveren.radish.entity.params.IsSetPasswordParams;
import com.obveren.radish.entity.params.PayOrderParams;
import com.obveren.radish.entity.params.VerifyOldWithdrawPassParams;
import com.obveren.radish.entity.params.WeiXinPayParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui.me.VerifyPhoneActivity;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui.pay.alipay.AlipayHandler;
import com.obveren.radish.ui.pay.alipay.OnPayCompleteListener;
import com.obveren.radish.ui.pay.uppay.UPPayHandler;
import com.obveren.radish.utils.MoneyUtils;
import com.obveren.radish.utils.PasswordKeyboardView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * Expects the intent to carry id, user_id, status and payActivity. payActivity is compared with
 * equals, so it must be non-null before any order is created or any payment completes.
 */
public class PaymentRewardActivity extends CustomBaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * These six preset-amount views are handled together: onClick marks one of them selected, and
     * the text watcher clears all six on any edit.
     */
    @BindView(R.id.recharge_ll_S)
    TextView rechargeLlS;
    @BindView(R.id.recharge_ll_E)
    TextView rechargeLlE;
    @BindView(R.id.recharge_ll_SA)
    TextView rechargeLlSA;
    @BindView(R.id.recharge_ll_SB)
    TextView rechargeLlSB;
    @BindView(R.id.recharge_ll_YB)
    TextView rechargeLlYB;
    @BindView(R.id.recharge_ll_W)
    TextView rechargeLlW;
    @BindView(R.id.me_release)
    LinearLayout meRelease;
    @BindView(R.id.pay_bank)
    LinearLayout payBank;
    @BindView(R.id.pay_balance)
    LinearLayout payBalance;
    @BindView(R.id.ll_wexinpay)
    LinearLayout llWexinpay;
    @BindView(R.id.et_input_reward)
    EditText inputRewardEt;

    /**
     * Item id, sent as q_id when the order is created and passed back with user_id and status to
     * the details screen after payment.
     */
    private String id;
    private String user_id;
    private String status;
    private ProgressDialog dialog;
    /**
     * Raw balance text from passport/center, kept for display through MoneyUtils; balanceDouble
     * holds its parsed value for the comparison.
     */
    private String balanceString;
    private String payActivity;
    private double balanceDouble;
    /**
     * Set when a balance click has to wait for a fresh balance; the fetch callback clears it and
     * replays the click.
     */
    private boolean balanceCheckPending;
    /**
     * True only between a replayed fetch and the click that uses it, so each balance payment
     * compares against a balance fetched just before it.
     */
    private boolean balanceFetched;
    /**
     * WeChat SDK instance created in initVariables; weixinPay sends its PayReq through it.
     */
    private IWXAPI api;
    private UPPayHandler upPayHandler;
    private AlipayHandler handler;
    private PasswordKeyboardView pd;
    /**
     * Digit strings from the password keyboard, in entry order; passwordcount follows its size,
     * and both are reset after a rejected password and after a successful payment.
     */
    private List passwordlist=new ArrayList<>();
    /**
     * Overlay that holds the password dots and keyboard; balancePay shows it when a password is
     * already set.
     */
    private RelativeLayout pop;
    /**
     * Six dot slots; slot n shows a dot once n digits have been entered.
     */
    private TextView pwd01;
    private TextView pwd02;
    private TextView pwd03;
    private TextView pwd04;
    private TextView pwd05;
    private TextView pwd06;
    private int passwordcount=0;
    private boolean passwordflag=true;
    private int count=0;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_payment_reward;
    }

    @Override
    public void initVariables() {
        // This registration pairs with the unregister in onDestroy and lets onEvent receive the
        // WeChat pay result.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        user_id = intent.getStringExtra("user_id");
        status = intent.getStringExtra("status");
        // Decides both order endpoints and which details screen is reopened after payment.
        payActivity = intent.getStringExtra("payActivity");

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarTitle.setText("打赏支付");
        initfindview();
        // This first fetch only fills the balance fields. balanceCheckPending is false here, so
        // balanceFetched stays unset and the first balance click still fetches again.
        initUserBalanceData();
        initClick();

        // The handlers must exist before initEvent attaches result listeners to them.
        handler=AlipayHandler.getAlipayHandler(this);
        upPayHandler=UPPayHandler.getUPPayHandler(this);
        initEvent();

        inputRewardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, typed or set by a preset, clears every preset highlight. onClick
                // reselects its own view after setText returns, because setText runs this callback
                // first.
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

    /**
     * Loads the current balance behind a loading dialog. On success it stores the balance, and if
     * a balance click is waiting it turns the pending flag into balanceFetched and replays the
     * click. On failure it drops the waiting click and shows the server message.
     */
    private void initUserBalanceData() {
        DialogManager.showLoading(this);
        GetUserInfoParams params=new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                GetUserInfoParams bean= (GetUserInfoParams) w;
                balanceString= bean.getInfo().getBanlance();
                // Double.parseDouble throws on text that is not a number, so the server balance
                // must be numeric.
                balanceDouble= Double.parseDouble(balanceString);
                if (balanceCheckPending) {
                    balanceCheckPending = false;
                    balanceFetched = true;
                    // performClick reruns the balance handler, which now takes its comparison
                    // branch because balanceFetched is true.
                    payBalance.performClick();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Clearing the flag drops the waiting click, so a later fetch does not replay it.
                balanceCheckPending = false;
                showToast(failedMessage);
            }
        });

    }

    /**
     * Wires the four pay rows. Each row refuses an empty amount and then calls createRewardOrder
     * with a pay code that processPayParams maps to a channel: 1 Alipay, 2 WeChat, 3 UnionPay, 4
     * balance.
     */
    private void initClick() {
        llWexinpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((TextUtils.isEmpty(inputRewardEt.getText()))) {
                    showToast("请输入您的打赏金额");
                } else {
                    // WeChat is refused before any order is created when the client is missing or
                    // does not support the pay API.
                    if (!isWXAppInstalledAndSupported()) {
                        showToast("此设备没有安装微信！");
                    } else {
                        createRewardOrder(2);

                    }
                }
            }
        });
        meRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((TextUtils.isEmpty(inputRewardEt.getText()))) {
                    showToast("请输入您的打赏金额");
                } else {
                    createRewardOrder(1);

                }
            }
        });
        payBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((TextUtils.isEmpty(inputRewardEt.getText()))) {
                    showToast("请输入您的打赏金额");
                } else {
                    createRewardOrder(3);

                }
            }
        });
        payBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((TextUtils.isEmpty(inputRewardEt.getText()))) {
                    showToast("请输入您的打赏金额");
                } else if (inputRewardEt.getText().toString().equals(".")) {
                    showToast("请输入有效的打赏金额");
                } else if (!balanceFetched) {
                    // Fetch the current balance first; the click is repeated once it arrives.
                    balanceCheckPending = true;
                    initUserBalanceData();
                } else {
                    // Reset so that the next balance click fetches again instead of reusing this
                    // value.
                    balanceFetched = false;
                    //判断余额是否不足
                if (Double.parseDouble(inputRewardEt.getText().toString()) > balanceDouble) {
                    // Worked case: with a balance of 30.5, an amount of 50 gives 50 > 30.5 and
                    // this shortage dialog, while an amount of 20 gives the confirm dialog below,
                    // whose positive button creates the order with code 4.
                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentRewardActivity.this);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setTitle("余额不足");
                    builder.setMessage("当前余额"+MoneyUtils.getDoubleMoney(balanceString)+"元，请使用其他支付方式。");
                    builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                            int which) {
                    }
                });
                    // Android hides dialog buttons with empty labels, so only the 确定 button shows,
                    // and it just dismisses the dialog.
                    builder.setNegativeButton("",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                            int which) {
                    }
                });
                    builder.setNeutralButton("",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                            int which) {
                    }
                });
                    AlertDialog ad = builder.create();
                    ad.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentRewardActivity.this);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setTitle("余额支付");
                    // The confirm message shows both the balance and the amount, each formatted by
                    // MoneyUtils.
                    builder.setMessage("当前余额" + MoneyUtils.getDoubleMoney(balanceString)+"元，支付"+MoneyUtils.getDoubleMoney(inputRewardEt.getText().toString()));
                    builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                            int which) {

                                //余额支付  弹出密码框并验证
                                createRewardOrder(4);

                    }
                });
                    builder.setNegativeButton("",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                            int which) {
                    }
                });
                    // The empty negative button is hidden, and the neutral 取消 button only
                    // dismisses the dialog without creating an order.
                    builder.setNeutralButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                            int which) {
                    }
                });
                    AlertDialog ad = builder.create();
                    ad.show();
                }

                }
            }
        });

    }

    /**
     * Finds the password overlay views and wires its controls. Close hides the overlay, tapping
     * the input row shows the keyboard, and the forgot-password link hides the overlay and opens
     * VerifyPhoneActivity.
     */
    private void initfindview() {
        pop = (RelativeLayout) findViewById(R.id.pop);
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the pay rows beneath.
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        pwd01= (TextView) findViewById(R.id.pwd_01);
        pwd02= (TextView) findViewById(R.id.pwd_02);
        pwd03= (TextView) findViewById(R.id.pwd_03);
        pwd04= (TextView) findViewById(R.id.pwd_04);
        pwd05= (TextView) findViewById(R.id.pwd_05);
        pwd06= (TextView) findViewById(R.id.pwd_06);
        ImageView ivclose= (ImageView) findViewById(R.id.iv_close);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the overlay; passwordlist, passwordcount and the dots keep
                // their current state.
                pop.setVisibility(View.GONE);
            }
        });
        final LinearLayout lled= (LinearLayout) findViewById(R.id.ll_ed);
        final LinearLayout ll_keyboard= (LinearLayout) findViewById(R.id.ll_keyboard);
        lled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_keyboard.setVisibility(View.VISIBLE);
            }
        });
        TextView findmm= (TextView) findViewById(R.id.find_mm);
        findmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.setVisibility(View.GONE);
                startActivity(new Intent(PaymentRewardActivity.this,VerifyPhoneActivity.class));
            }
        });
        // Keyboard whose input listener is attached in balancePay.
        pd = (PasswordKeyboardView) findViewById(R.id.pd);


    }

    /**
     * Creates the reward order and passes its id on. Worked value: an amount of 20 is sent as
     * price "2000", which is one hundred times the typed number. Integer.parseInt accepts only
     * whole numbers, so the text must be an integer here.
     */
    private void createRewardOrder(final int t) {
        CreateRewardOrderParams params=new CreateRewardOrderParams();
        params.set_t(getToken());
        params.setQ_id(id);
        params.setPrice(""+Integer.parseInt(inputRewardEt.getText().toString())*100);
        String url;
        // When payActivity is PublishDetailsActivity, the order is created at reword/submit and
        // later paid at reword/pay. Any other value uses reword/create and reword/paynotice.
        if(payActivity.equals("PublishDetailsActivity")){
            url="reword/submit";
        }else{
            url="reword/create";
        }
        RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                    CreateRewardOrderParams result= (CreateRewardOrderParams) w;
                String urlPay;
                if(payActivity.equals("PublishDetailsActivity")){
                    urlPay="reword/pay";
                }else{
                    urlPay="reword/paynotice";
                }
                // The pay code t from the clicked row is carried unchanged through to the pay
                // request.
                processPayParams(urlPay,t,result.getOrderId());
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    /**
     * Attaches result listeners for Alipay and UnionPay. Success on either shows a toast and
     * returns to the details screen; an Alipay failure shows a toast, and a UnionPay failure or
     * cancel does nothing.
     */
    private void initEvent(){

        handler.setOnPayCompleteListener(new OnPayCompleteListener() {

            @Override
            public void payComplete() {

                showToast("打赏成功");

                // Reopens the screen named by payActivity with the same id, user_id and status,
                // then finishes this activity and passes that screen's class to finishActivity.
                if(payActivity.equals("PublishDetailsActivity")){
                    Intent intent = new Intent(PaymentRewardActivity.this, PublishDetailsActivity.class);//资讯详情
                    intent.putExtra("user_id",user_id);
                    intent.putExtra("id",id);
                    intent.putExtra("status",status);

                    startActivity(intent);
                    finish();
                    finishActivity(PublishDetailsActivity.class);
                }else {
                    Intent intent = new Intent(PaymentRewardActivity.this, NoticeDetailsActivityNew.class);//资讯详情
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("id", id);
                    intent.putExtra("status", status);

                    startActivity(intent);
                    finish();
                    finishActivity(NoticeDetailsActivityNew.class);
                }
            }

            @Override
            public void payError() {

                showToast("支付失败!");

            }
        });

        upPayHandler.setOnPayResultListener(new UPPayHandler.OnPayResultListener() {
            @Override
            public void onSuccess() {
                showToast("打赏成功");
                if(payActivity.equals("PublishDetailsActivity")){
                    Intent intent = new Intent(PaymentRewardActivity.this, PublishDetailsActivity.class);//资讯详情
                    intent.putExtra("user_id",user_id);
                    intent.putExtra("id",id);
                    intent.putExtra("status",status);

                    startActivity(intent);
                    finish();
                    finishActivity(PublishDetailsActivity.class);
                }else {
                    Intent intent = new Intent(PaymentRewardActivity.this, NoticeDetailsActivityNew.class);//资讯详情
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("id", id);
                    intent.putExtra("status", status);

                    startActivity(intent);
                    finish();
                    finishActivity(NoticeDetailsActivityNew.class);
                }
            }

            @Override
            public void failed() {

            }

            @Override
            public void cancel() {

            }
        });




    }

    @Override
    public void loadData() {

    }

    /**
     * ButterKnife binds this method to the listed view ids; the switch acts only on the six
     * preset-amount ids and ignores any other id through default.
     */
    @OnClick({2131689934, 2131689935, 2131689937, 2131689996, 2131689997, 2131689998, 2131689999, 2131690000,
            2131690001})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_ll_S:
                // Puts 1 in the amount field. setText fires the text watcher, which clears all
                // highlights, so the setSelected calls that follow leave this preset marked.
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

    private void recharge(String chooseNum) {
            inputRewardEt.setText(chooseNum);
    }
    /**
     * Builds a separate SDK instance to check for the WeChat client; the app must be installed and
     * must also support the pay API.
     */
    private boolean isWXAppInstalledAndSupported() {
        // 判断手机是否安装微信客户端
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }
    /**
     * Routes the order by pay code: 3 UnionPay, 1 Alipay, 2 WeChat, 4 balance; any other code does
     * nothing.
     */
    private void processPayParams(String url, int t, String orderId) {
        if (t == 3) {
            //银联
            unionPay(url, t, orderId);

        } else if (t == 1) {
            alipay(url, t, orderId);
            //支付宝
        } else if (t == 2) {
            weixinPay(url, t, orderId);
            //微信

        }else if (t == 4) {
            //余额
            balancePay(url, t, orderId);
        }
    }
    /* 微信支付*/
    private void weixinPay(String url, final int t, String orderId) {

        // Every PayReq field is copied unchanged from the server's weixin object. The result
        // arrives later as a RefreshWXPaySuccess event, which onEvent handles.
        WeiXinPayParams params=new WeiXinPayParams();
        params.set_t(getToken());
        params.setId(orderId);
        params.setPay(t);
        RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                WeiXinPayParams result= (WeiXinPayParams) w;
                PayReq req = new PayReq();
                req.appId =result.getWeixin().getAppid();
                req.partnerId = result.getWeixin().getPartnerid();
                req.prepayId =result.getWeixin() .getPrepayid();
                req.nonceStr = result.getWeixin().getNoncestr();
                req.timeStamp =result.getWeixin().getTimestamp();
                req.packageValue = result.getWeixin().getPackageX();
                req.sign = result.getWeixin().getSign();
                api.sendReq(req);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Status code and message are joined without a separator, so 500 and "error" show
                // as "500error".
                showToast(statusCode+failedMessage);
            }
        });


    }

    /**
     * Requests a UnionPay trade number for the order and hands it to upPayHandler as message what
     * 2, with the number in obj. The outcome comes back through the listener set in initEvent.
     */
    private void unionPay(String url, int t, String orderId) {

        PayOrderParams params=new PayOrderParams();
        params.set_t(getToken());
        params.setPay(t);
        params.setId(orderId);

        RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                PayOrderParams result= (PayOrderParams) w;
                String tn = result.getUnionpay().getTn();
                Message msg=new Message();
                msg.what=2;
                msg.obj=tn;
                upPayHandler.sendMessage(msg);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(statusCode+failedMessage);
            }
        });

    }
    /* 支付宝*/
    private void alipay(String url, int t, String orderId) {

        // Requests the Alipay order string and posts it to the Alipay handler as message what 2;
        // completion comes back through the listener set in initEvent.
        PayOrderParams params=new PayOrderParams();
        params.set_t(getToken());
        params.setId(orderId);
        params.setPay(t);
        RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                PayOrderParams result= (PayOrderParams) w;
                String alipayStr = result.getAlipay();
                Message msg=new Message();
                msg.what=2;
                msg.obj=alipayStr;
                handler.sendMessage(msg);

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(statusCode+failedMessage);
            }
        });



    }
    /* 余额支付*/
    private void  balancePay(final String url, final int t, final String orderId) {
        // Balance pay takes three requests in order: passport/withdrawpass checks whether a
        // password exists, passport/verifywithdrawpass checks the six entered digits, and only
        // then the pay url charges the order with code t. When no password is set ("0"), it opens
        // VerifyPhoneActivity instead of the overlay.
        IsSetPasswordParams params=new IsSetPasswordParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/withdrawpass", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                IsSetPasswordParams result= (IsSetPasswordParams) w;
                if(result.getHasPassword().equals("0")){
                    showToast("您未设置过密码，请先设置密码");
                    Intent intent=new Intent(PaymentRewardActivity.this,VerifyPhoneActivity.class);
                    startActivity(intent);
                }else{
                    pop.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }

        });

        // The keyboard listener is attached on each balancePay call and captures that call's url,
        // t and orderId for the final pay request.
        pd.setIOnKeyboardListener(new PasswordKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                // Each key appends its digit and raises passwordcount. The sixth key joins the
                // digits in order and sends them for verification, so keys 1, 2, 3, 4, 5, 6 send
                // "123456".
                if(passwordcount<7){
                    passwordcount++;
                    passwordlist.add(text);
                    if(passwordcount==6){
                        StringBuffer buffer=new StringBuffer();


                        for(int i=0;i<passwordlist.size();i++){
                            buffer.append(passwordlist.get(i));
                        }
                        VerifyOldWithdrawPassParams params=new VerifyOldWithdrawPassParams();
                        params.set_t(getToken());
                        params.setPassword(buffer.toString());
                        RookieHttpUtils.executePut(PaymentRewardActivity.this, "passport/verifywithdrawpass", params, new IHttpDoneListener() {
                            @Override
                            public <W> void requestSuccess(W w, String subUrl) {
                                // The order is charged only after the password is accepted, using
                                // the url, pay code and order id captured from balancePay.
                                PayOrderParams params=new PayOrderParams();
                                params.set_t(getToken());
                                params.setId(orderId);
                                params.setPay(t);
                                RookieHttpUtils.executePut(PaymentRewardActivity.this, url, params, new IHttpDoneListener() {
                                    @Override
                                    public <W> void requestSuccess(W w, String subUrl) {
                                        PayOrderParams params= (PayOrderParams) w;
                                        showToast("打赏成功");
                                        // On success the entry state and dots are cleared before
                                        // leaving, the same reset done after a rejected password.
                                        passwordlist.clear();
                                        pop.setVisibility(View.GONE);
                                        passwordcount=0;
                                        pwd01.setText("");
                                        pwd02.setText("");
                                        pwd03.setText("");
                                        pwd04.setText("");
                                        pwd05.setText("");
                                        pwd06.setText("");
                                        if(payActivity.equals("PublishDetailsActivity")){
                                            Intent intent = new Intent(PaymentRewardActivity.this, PublishDetailsActivity.class);//资讯详情
                                            intent.putExtra("user_id",user_id);
                                            intent.putExtra("id",id);
                                            intent.putExtra("status",status);

                                            startActivity(intent);
                                            finish();
                                            finishActivity(PublishDetailsActivity.class);
                                        }else {
                                            Intent intent = new Intent(PaymentRewardActivity.this, NoticeDetailsActivityNew.class);//资讯详情
                                            intent.putExtra("user_id", user_id);
                                            intent.putExtra("id", id);
                                            intent.putExtra("status", status);

                                            startActivity(intent);
                                            finish();
                                            finishActivity(NoticeDetailsActivityNew.class);
                                        }
                                    }

                                    @Override
                                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                        showToast(statusCode+failedMessage);
                                    }
                                });
                            }

                            @Override
                            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                // A rejected password clears the digits and dots but keeps the
                                // overlay open for another try.
                                showToast(failedMessage);
                                passwordlist.clear();
                                passwordcount=0;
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

                // Draws the dot for the count just reached. This switch runs after the verify
                // request is sent, so the sixth dot appears while that request is in flight.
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

                // Blanks the slot of the last digit before the count drops; at count 3, slot three
                // is cleared and the count becomes 2.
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
                // remove(int) uses the decremented count as an index, which is the last element's
                // position. On an empty list the count is held at 0.
                if(passwordlist.size()!=0){
                    passwordcount--;

                    passwordlist.remove(passwordcount);
                }else{
                    passwordcount=0;
                }

            }
        });



    }



    /**
     * Formats the current time as year-month-day, then two spaces, then 24-hour time with seconds.
     */
    private String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String dateString = formatter.format(curDate);
        return dateString;
    }
    @Override
     protected void onDestroy() {
         super.onDestroy();
         // Unregistering stops event delivery to this activity, so a later WeChat result cannot
         // reach it.
         EventBus.getDefault().unregister(this);
     }
    @Subscribe
    public void onEvent(RefreshWXPaySuccess refreshWXPaySuccess) {
        // Code 0 means WeChat reported success, and only a toast is shown. Any other code is
        // logged as a cancel, and neither branch leaves this screen.
        if (refreshWXPaySuccess.getCode() == 0) {
            showToast("打赏成功");

        } else {
            Log.e("----", "微信支付取消");
        }
    }
}
