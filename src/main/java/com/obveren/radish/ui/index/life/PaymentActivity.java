/*
 * Collects an order's details from the launching Intent, shows the amount due, and lets the user
 * pay it through WeChat, Alipay or UnionPay. The "style" extra ("Bill", "feiji" or "huoche") is
 * read in initVariables and then picks the branch in nearly every method: which panel is visible,
 * which endpoint and request type are sent, and where the user lands after success. Clicks go
 * through remindRate for "feiji" and "huoche" (to confirm the fee) or straight to processPayParams
 * for "Bill", which maps payment code 1, 2 or 3 to alipay, weixinPay or unionPay. Each of those
 * makes a PUT request and passes the server's reply on to an SDK call or a handler message. Alipay
 * results come back through the AlipayHandler listener, and WeChat results come back as
 * RefreshWXPaySuccess events on the EventBus, which is registered in initVariables and
 * unregistered in onDestroy.
 */
package com.obveren.radish.ui.index.life;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.PassengerBean;
import com.obveren.radish.entity.eventbus.RefreshWXPaySuccess;
import com.obveren.radish.entity.params.CancleWeiXinPayParams;
import com.obveren.radish.entity.params.PayOrderParams;
import com.obveren.radish.entity.params.QueryFlightParams;
import com.obveren.radish.entity.params.TrainPayParams;
import com.obveren.radish.entity.params.WeiXinPayParams;
import com.obveren.radish.entity.params.life.PlaneRateParams;
import com.obveren.radish.entity.params.msg.AaircraFtPayParams;
import com.obveren.radish.ui.pay.alipay.AlipayHandler;
import com.obveren.radish.ui.pay.alipay.OnPayCompleteListener;
import com.obveren.radish.ui.pay.uppay.UPPayHandler;
import com.obveren.radish.utils.MoneyUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 支付中心
 */
public class PaymentActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private ProgressDialog dialog;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_wexinpay)
    LinearLayout llWexinpay;
    @BindView(R.id.me_release)
    LinearLayout ZFB;
    @BindView(R.id.pay_bank)
    LinearLayout llBankPay;
    @BindView(R.id.tv_CZHM)
    TextView tvCZHM;
    @BindView(R.id.tv_CZRQ)
    TextView tvCZSJ;
    @BindView(R.id.tv_YFZE)
    TextView tvYFZE;
    //机票与火车票实付金额
    @BindView(R.id.tv_pay_money)
    TextView moneyInt;
    @BindView(R.id.tv_pay_money_double)
    TextView moneyDouble;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_plane_change)
    TextView planeChangeTv;
    @BindView(R.id.tv_setout)
    TextView tvSetout;
    @BindView(R.id.ll_HF)//话费
    LinearLayout llHF;
    @BindView(R.id.ll_JPBJ)//机票与火车票
    LinearLayout llJPBJ;
    //手机充值实付金额
    @BindView(R.id.tv_pay_money_YFZE)
    TextView moneyInt_YFZE;
    @BindView(R.id.tv_pay_money_double_YFZE)
    TextView moneyDouble_YFZE;

    /**
     * Created in initVariables and used only by weixinPay to send the PayReq built from the
     * server's reply.
     */
    private IWXAPI api;//微信支付

    private Timer timer;
    private int count = 0;

    private String phone;
    private String cardid;
    private String cardname;
    private String inprice;
    private String game_area;
    private String money;
    private String cardnumber;
    private String id;
    private String teltype;
    /**
     * Sub-type of a "Bill" order. Values 1, 2 and 3 choose which keys go into the info map in
     * weixinPay, unionPay and alipay. The Intent default of 0 matches none of them, so the map is
     * sent empty.
     */
    private int type;
    /**
     * Read once in initVariables and compared by equals throughout. If it is null, the first
     * comparison in initVariables throws before any view is set up.
     */
    private String style;//支付的类型

    /**
     * Sent as the order id for "feiji" and "huoche" payments, and as the id of the cancel request
     * in onEvent when WeChat reports a non-zero code.
     */
    private String order_id;//订单编号
    private String price;//价格
    private String fromcityname;
    private String tocityname;
    private String date;
    private String time;
    private QueryFlightParams.ListBean bean;
    private List<PassengerBean> list;
    /**
     * Second order id, filled only for "huoche". It is sent as jh_orderid alongside order_id in
     * the train payment requests.
     */
    private String orderid;

    /**
     * Both handlers are fetched in initViews. Payment methods send them a Message with what = 2
     * and the server's payment string as obj.
     */
    private AlipayHandler handler;
    private UPPayHandler upPayHandler;//银联支付

    /**
     * Fee fractions filled asynchronously by getRate. Until its response arrives, or if it fails,
     * they stay 0.0, and remindRate then shows a total equal to the bare price.
     */
    private double plane_rate;
    private double train_rate;
    private boolean isToPay = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_payment;
    }

    /**
     * Copies the order fields for the current style out of the Intent and starts the rate request.
     * initViews and every payment method read these fields, so they are only valid once this has
     * run.
     */
    @Override
    public void initVariables() {
        // Registration lets onEvent receive WeChat results. It is paired with the unregister in
        // onDestroy, so the activity stops getting events once it is destroyed.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Read before the branches because it decides which group of extras is meaningful. Fields
        // from the other styles stay null.
        style = intent.getStringExtra("style");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (style.equals("Bill")) {
            if (intent != null) {
                phone = intent.getStringExtra("phone");
                cardid = intent.getStringExtra("cardid");
                phone = intent.getStringExtra("phone");
                cardname = intent.getStringExtra("cardname");
                inprice = intent.getStringExtra("inprice");
                game_area = intent.getStringExtra("game_area");
                money = intent.getStringExtra("money");
                cardnumber = intent.getStringExtra("cardnumber");
                type = intent.getIntExtra("type", 0);
                // id is read only for type 2 and teltype only for type 3. These are exactly the
                // cases in which the payment methods put "pid" and "teltype" into the info map.
                if (type == 2) {
                    id = intent.getStringExtra("id");
                } else if (type == 3) {
                    teltype = intent.getStringExtra("teltype");
                }
            }

        } else if (style.equals("feiji")) {
            if (intent != null) {
                style = intent.getStringExtra("style");
                price = intent.getStringExtra("price");
                order_id = intent.getStringExtra("order_id");
                fromcityname = intent.getStringExtra("fromcityname");
                tocityname = intent.getStringExtra("tocityname");
                // Extra keys differ in case between styles ("Date" here, "date" for "huoche";
                // "order_id" here, "order_Id" for "huoche"), so the launching screen must use
                // these exact spellings or the fields read null.
                date = intent.getStringExtra("Date");
                time = intent.getStringExtra("time");
                bean = (QueryFlightParams.ListBean) intent.getSerializableExtra("bean");
                list = (List<PassengerBean>) intent.getSerializableExtra("list");
            }
        } else if (style.equals("huoche")) {
            if (intent != null) {
                fromcityname = intent.getStringExtra("fromcityname");
                tocityname = intent.getStringExtra("tocityname");
                date = intent.getStringExtra("date");
                time = intent.getStringExtra("time");
                price = intent.getStringExtra("price");
                order_id = intent.getStringExtra("order_Id");
                orderid = intent.getStringExtra("orderid");
            }
        }

        // Fired last so the fee rates can arrive while the user is still choosing a payment
        // method.
        getRate();
    }

    /**
     * Shows one of two layouts: the ticket panel (llJPBJ) for "feiji" and "huoche", or the top-up
     * panel (llHF) for "Bill". It splits the amount into an integer label and a ".xx" label, then
     * wires up the payment handlers.
     */
    @Override
    public void initViews() {
        // Views must be bound before any of the setVisibility and setText calls below. Unbound
        // fields would be null.
        ButterKnife.bind(this);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarTitle.setText("支付中心");

        if (style.equals("feiji")) {
            planeChangeTv.setVisibility(View.VISIBLE);
            llHF.setVisibility(View.GONE);
            llJPBJ.setVisibility(View.VISIBLE);

            tvAddress.setText(fromcityname + "-" + tocityname);
            tvDate.setText(date);
            tvSetout.setText(time + "");

            // The "" + prefix turns a null price into the string "null", which parseDouble rejects
            // with an exception instead of a null-pointer error.
            double all = Double.parseDouble("" + price);

            // Locale.US makes the separator a '.', which the split below depends on. Under a
            // locale using ',', contains(".") would be false and both labels would show empty
            // parts. Example: 128.5 formats to "128.50", which gives "128" and ".50".
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            String temp = df.format(all);


            String tempInt = "";
            String tempDouble = "";
            if (temp.contains(".")) {
                String[] split = temp.split("\\.");
                // The "#.00" pattern prints no digit before the point for values under 1. For
                // example, 0.5 formats to ".50", split yields ["", "50"], and the integer label
                // falls back to "0".
                if (split[0].equals("") || split[0] == null) {
                    tempInt = "0";
                } else {
                    tempInt = split[0];
                }
                tempDouble = split[1];
            }

            moneyInt.setText(tempInt);
            moneyDouble.setText("." + tempDouble);

        } else if (style.equals("Bill")) {
            planeChangeTv.setVisibility(View.GONE);
            llHF.setVisibility(View.VISIBLE);
            llJPBJ.setVisibility(View.GONE);

            tvCZHM.setText(phone);
            // The same formatting as the "feiji" branch, but applied to money rather than price
            // and written to the _YFZE labels inside the top-up panel.
            double all = Double.parseDouble("" + money);

            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            String temp = df.format(all);


            String tempInt = "";
            String tempDouble = "";
            if (temp.contains(".")) {
                String[] split = temp.split("\\.");
                if (split[0].equals("") || split[0] == null) {
                    tempInt = "0";
                } else {
                    tempInt = split[0];
                }
                tempDouble = split[1];
            }

            moneyInt_YFZE.setText(tempInt);
            moneyDouble_YFZE.setText("." + tempDouble);

            // Shows the moment the screen was built, not the time of payment.
            tvCZSJ.setText(getTime());

        } else if (style.equals("huoche")) {
            planeChangeTv.setVisibility(View.GONE);
            llHF.setVisibility(View.GONE);//话费
            llJPBJ.setVisibility(View.VISIBLE);//机票与火车票


            tvAddress.setText(fromcityname + "-" + tocityname);
            tvDate.setText(date);
            // For "huoche", the departure text gets a suffix. The "feiji" branch shows time alone.
            tvSetout.setText(time + "出发");

            double all = Double.parseDouble("" + price);

            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            String temp = df.format(all);


            String tempInt = "";
            String tempDouble = "";
            if (temp.contains(".")) {
                String[] split = temp.split("\\.");
                if (split[0].equals("") || split[0] == null) {
                    tempInt = "0";
                } else {
                    tempInt = split[0];
                }
                tempDouble = split[1];
            }

            moneyInt.setText(tempInt);
            moneyDouble.setText("." + tempDouble);
        }
        // The handlers are obtained after the views are set up and before initEvent, which
        // attaches its listeners to them. Calling initEvent first would dereference null.
        handler = AlipayHandler.getAlipayHandler(this);
        upPayHandler = UPPayHandler.getUPPayHandler(this);
        initEvent();
    }

    /**
     * Attaches result listeners to both payment handlers. On Alipay success, the ticket styles
     * close their earlier booking screens and open BuyticketActivity in query mode, while "Bill"
     * reopens BillRechargeActivity. In every style, this activity then finishes.
     */
    private void initEvent() {
        handler.setOnPayCompleteListener(new OnPayCompleteListener() {
            @Override
            public void payComplete() {
                showToast("支付成功");
                // The earlier booking screens are closed before the new screen starts, so pressing
                // back from BuyticketActivity does not return into a paid order flow. onEvent
                // repeats this same navigation for WeChat.
                if (style.equals("huoche")) {

                    finishActivity(TrainOrderActivity.class);
                    finishActivity(ReserveActivity.class);
                    finishActivity(TrainOrderDetailActivity.class);
                    Intent intents = new Intent(PaymentActivity.this, BuyticketActivity.class);
                    intents.putExtra("type", "huoche");
                    intents.putExtra("title", "火车票");
                    intents.putExtra("flag", "chaxun");
                    startActivity(intents);
                    finishCurrentActivity();
                } else if (style.equals("feiji")) {
                    finishActivity(AircraftOrderActivity.class);
                    finishActivity(BookAirTicketsActivity.class);
                    finishActivity(OrderDetailsActivity.class);
                    Intent intents = new Intent(PaymentActivity.this, BuyticketActivity.class);
                    intents.putExtra("type", "feiji");
                    intents.putExtra("title", "飞机票");
                    intents.putExtra("flag", "chaxun");
                    startActivity(intents);
                    finishCurrentActivity();
                } else if (style.equals("Bill")) {
                    Intent intent = new Intent(PaymentActivity.this, BillRechargeActivity.class);
                    startActivity(intent);
                    finishCurrentActivity();
                }
            }

            @Override
            public void payError() {
                // Only a toast is shown. The activity stays open so the user can try again or pick
                // another method.
                showToast("支付失败!");
            }
        });

        upPayHandler.setOnPayResultListener(new UPPayHandler.OnPayResultListener() {
            @Override
            public void onSuccess() {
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
     * Payment codes used downstream are 1 = Alipay, 2 = WeChat and 3 = bank card. "Bill" orders
     * skip the fee dialog, while "feiji" and "huoche" go through remindRate with their own
     * endpoint.
     */
    @OnClick({R.id.ll_wexinpay, R.id.me_release, R.id.pay_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wexinpay://微信支付
                // Only the WeChat option checks that the app is installed first. The other two
                // methods go straight to their request.
                if (!isWXAppInstalledAndSupported()) {
                    showToast("此设备没有安装微信！");
                } else {
                    if (style.equals("Bill")) {
                        processPayParams("pay/create", 2);
                    } else if (style.equals("feiji")) {
                        remindRate(style, "airport/payment", 2);
                    } else if (style.equals("huoche")) {
                        remindRate(style, "train/pay", 2);
                    }
                }
                break;
            case R.id.me_release://支付宝支付
                if (style.equals("Bill")) {
                    processPayParams("pay/create", 1);
                } else if (style.equals("feiji")) {
                    remindRate(style, "airport/payment", 1);
                } else if (style.equals("huoche")) {
                    remindRate(style, "train/pay", 1);
                }
                break;
            case R.id.pay_bank://银行卡支付
                if (style.equals("Bill")) {
                    processPayParams("pay/create", 3);
                } else if (style.equals("feiji")) {
                    remindRate(style, "airport/payment", 3);
                } else if (style.equals("huoche")) {
                    remindRate(style, "train/pay", 3);
                }
                break;


        }
    }

    /**
     * 获取费率的网络请求
     */
    private void getRate() {
        // Sent empty. The server's reply supplies both the plane and the train fee fractions as
        // strings.
        PlaneRateParams params = new PlaneRateParams();
        RookieHttpUtils.executePut(this, "airport/rate", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                PlaneRateParams result = (PlaneRateParams) w;
                // A null result leaves both rates at 0.0. A scale string that is not numeric makes
                // parseDouble throw inside this callback.
                if (result != null) {
                    plane_rate = Double.parseDouble(result.getRate().getAir_scale());
                    train_rate = Double.parseDouble(result.getRate().getTrain_scale());

                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Failure only shows the message, with no retry, so any later fee dialog uses 0.0.
                showToast(failedMessage);
            }
        });


    }

    /**
     * 提醒用户每笔交易的费率
     */
    private void remindRate(String style, String url, int type) {
        // Styles other than "feiji" and "huoche" keep a rate of 0. Only those two styles are ever
        // passed in by onClick.
        double rate = 0.00d;
        if (style.equals("feiji")) {
            rate = plane_rate;
        } else if (style.equals("huoche")) {
            rate = train_rate;
        }
        String rateString = MoneyUtils.getMoneyRate(rate);
        // The total is price × (1 + rate). Example: a price of "200" with a rate of 0.006 gives
        // 200 × 0.006 + 200 = 201.2. This figure is only displayed; the payment request itself
        // carries just the order ids.
        double realPayMoney = Double.parseDouble(price) * rate + Double.parseDouble(price);//应付金额+手续费

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        // The fee is formatted by MoneyUtils.getMoneyRate, and the total by
        // MoneyUtils.getDoubleMoney from its string form.
        builder.setTitle("平台收取手续费" + rateString + "，共需要支付" + MoneyUtils.getDoubleMoney("" + realPayMoney) + "元。");
        builder.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button continues to payment, with the url and type captured
                // from this call. The other buttons just dismiss the dialog.
                processPayParams(url, type);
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

    /**
     * 微信支付
     */
    private void weixinPay(String url) {
        //去网络请求传参
        DialogManager.showLoading(this);
        // Each branch shows the shared loading dialog first and dismisses it in both callbacks, so
        // every request path closes the dialog.
        if (style.equals("Bill")) {
            WeiXinPayParams params = new WeiXinPayParams();
            params.set_t(getToken());
            HashMap<String, String> map = new HashMap<>();
            // The key names depend on type: 1 sends phoneno and cardnum, 2 sends phone and pid,
            // and 3 sends phone, teltype and a fixed chargetype of "1".
            if (type == 1) {
                map.put("phoneno", phone);
                map.put("cardnum", cardnumber);
            } else if (type == 2) {
                map.put("phone", phone);
                map.put("pid", id);
            } else if (type == 3) {
                map.put("phone", phone);
                map.put("teltype", teltype);
                map.put("chargetype", "1");
            }
            params.setInfo(map);
            params.setMoney(money);
            params.setPrice(inprice);
            params.setTitle(cardname);
            params.setType(type);
            // Pay code 2 marks WeChat, the same code that processPayParams used to route here.
            params.setPay(2);

            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();

                    WeiXinPayParams result = (WeiXinPayParams) w;
                    // Every field of the PayReq is copied from the weixin block of the server's
                    // reply. The outcome is handled in onEvent when a RefreshWXPaySuccess event is
                    // posted.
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
                    DialogManager.dimissDialog();
                    showToast(statusCode + failedMessage);
                }
            });
        } else if (style.equals("huoche")) {
            // Train orders send both ids, and the pay code goes as the string "2" rather than the
            // int used for "Bill".
            TrainPayParams params = new TrainPayParams();
            params.set_t(getToken());
            params.setOrderId(order_id);
            params.setPay("2");
            params.setJh_orderid(orderid);

            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();

                    TrainPayParams result = (TrainPayParams) w;
                    PayReq req = new PayReq();
                    // The "" + prefix turns a null appid or partnerid into the string "null"
                    // instead of a null field.
                    req.appId = "" + result.getWeixin().getAppid();
                    req.partnerId = "" + result.getWeixin().getPartnerid();
                    req.prepayId = result.getWeixin().getPrepayid();
                    req.nonceStr = result.getWeixin().getNoncestr();
                    req.timeStamp = result.getWeixin().getTimestamp();
                    req.packageValue = result.getWeixin().getPackageX();
                    req.sign = result.getWeixin().getSign();
                    api.sendReq(req);
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(statusCode + failedMessage);
                }
            });

        } else {//飞机票

            // This else branch covers every style other than "Bill" and "huoche", so an unexpected
            // style value also ends up sending a flight payment.
            AaircraFtPayParams params = new AaircraFtPayParams();
            params.set_t(getToken());
            params.setOrderId(order_id);
            params.setPay("2");

            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();

                    AaircraFtPayParams result = (AaircraFtPayParams) w;
                    PayReq req = new PayReq();
                    req.appId = "" + result.getWeixin().getAppid();
                    req.partnerId = "" + result.getWeixin().getPartnerid();
                    req.prepayId = result.getWeixin().getPrepayid();
                    req.nonceStr = result.getWeixin().getNoncestr();
                    req.timeStamp = result.getWeixin().getTimestamp();
                    req.packageValue = result.getWeixin().getPackageX();
                    req.sign = result.getWeixin().getSign();
                    api.sendReq(req);
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(statusCode + failedMessage);
                }
            });

        }

    }

    /**
     * 判断手机有没有安装微信
     */
    private boolean isWXAppInstalledAndSupported() {
        // A separate API instance, registered just for this check. The api field used for sending
        // is not touched. The method returns true only when WeChat is installed and its reported
        // version supports the API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }


    /**
     * 通过所选的支付类型进入不同的平台支付方式
     */
    private void processPayParams(String url, int t) {
        // Codes outside 1 to 3 fall through without a request and without a loading dialog.
        if (t == 3) {
            unionPay(url);
        } else if (t == 1) {
            alipay(url);
        } else if (t == 2) {
            weixinPay(url);
        }
    }

    /**
     * 银联支付,网络请求拿到tn,然后调用银联插件进行支付
     */
    private void unionPay(String url) {
        // Each style sends a PayOrderParams with pay code 3. "huoche" adds jh_orderid, and "Bill"
        // sends the same info map and amount fields as the other methods.
        DialogManager.showLoading(this);
        if (style.equals("Bill")) {
            PayOrderParams params = new PayOrderParams();
            params.set_t(getToken());
            HashMap<String, String> map = new HashMap<>();
            if (type == 1) {
                map.put("phoneno", phone);
                map.put("cardnum", cardnumber);
            } else if (type == 2) {
                map.put("phone", phone);
                map.put("pid", id);
            } else if (type == 3) {
                map.put("phone", phone);
                map.put("teltype", teltype);
                map.put("chargetype", "1");
            }
            params.setInfo(map);
            params.setMoney(money);
            params.setPrice(String.valueOf(inprice));
            params.setTitle(cardname);
            params.setType(type);
            params.setPay(3);
            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    PayOrderParams result = (PayOrderParams) w;

                    // The transaction number from the unionpay block of the reply is the only
                    // value passed on to upPayHandler.
                    String tn = result.getUnionpay().getTn();
                    Message msg = new Message();
                    // The what = 2 code is shared with the Alipay messages, but each message goes
                    // to its own handler.
                    msg.what = 2;
                    msg.obj = tn;
                    upPayHandler.sendMessage(msg);

                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(statusCode + failedMessage);
                }
            });
        } else if (style.equals("huoche")) {
            PayOrderParams params = new PayOrderParams();
            params.set_t(getToken());
            params.setOrderId(order_id);
            params.setPay(3);
            params.setJh_orderid(orderid);

            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    PayOrderParams result = (PayOrderParams) w;

                    String tn = result.getUnionpay().getTn();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = tn;
                    upPayHandler.sendMessage(msg);

                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(statusCode + failedMessage);
                }
            });
        } else if (style.equals("feiji")) {
            PayOrderParams params = new PayOrderParams();
            params.set_t(getToken());
            params.setOrderId(order_id);
            params.setPay(3);
            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    PayOrderParams result = (PayOrderParams) w;

                    String tn = result.getUnionpay().getTn();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = tn;
                    upPayHandler.sendMessage(msg);
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(statusCode + failedMessage);
                }
            });
        }
    }

    /**
     * 支付宝支付
     */
    private void alipay(final String url) {
        //去网络请求传参
        DialogManager.showLoading(this);
        // Alipay requests mirror those for WeChat, with pay code 1. The server's reply carries one
        // alipay string rather than a structured block.
        if (style.equals("Bill")) {
            PayOrderParams params = new PayOrderParams();
            params.set_t(getToken());
            HashMap<String, String> map = new HashMap<>();
            if (type == 1) {
                map.put("phoneno", phone);
                map.put("cardnum", cardnumber);
            } else if (type == 2) {
                map.put("phone", phone);
                map.put("pid", id);
            } else if (type == 3) {
                map.put("phone", phone);
                map.put("teltype", teltype);
                map.put("chargetype", "1");
            }
            params.setInfo(map);
            params.setMoney(money);
            params.setPrice(String.valueOf(inprice));
            params.setTitle(cardname);
            params.setType(type);
            params.setPay(1);
            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    PayOrderParams result = (PayOrderParams) w;
                    String alipayStr = result.getAlipay();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = alipayStr;
                    // Delivered as a Message, so the handler processes the string on its own
                    // thread's queue. The outcome comes back through the listener attached in
                    // initEvent.
                    handler.sendMessage(msg);
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(statusCode + failedMessage);
                }
            });
        } else if (style.equals("huoche")) {
            TrainPayParams params = new TrainPayParams();
            params.set_t(getToken());
            params.setOrderId(order_id);
            params.setPay("1");
            params.setJh_orderid(orderid);

            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();

                    TrainPayParams result = (TrainPayParams) w;
                    String alipayStr = result.getAlipay();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = alipayStr;
                    handler.sendMessage(msg);
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(statusCode + failedMessage);
                }
            });
        } else if (style.equals("feiji")) {
            // The flight branch reuses TrainPayParams without jh_orderid, since order_id alone
            // identifies a flight order.
            TrainPayParams params = new TrainPayParams();
            params.set_t(getToken());
            params.setOrderId(order_id);
            params.setPay("1");
            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();

                    TrainPayParams result = (TrainPayParams) w;
                    String alipayStr = result.getAlipay();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = alipayStr;
                    handler.sendMessage(msg);
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(statusCode + failedMessage);
                }
            });
        }
    }

    /**
     * 获取当前充值时间
     */
    private String getTime() {
        // The pattern has two spaces between the date and the time. It uses the device's default
        // locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

        String str = formatter.format(curDate);
        return str;


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is paired with registration in initVariables. Without it, the bus would
        // keep a reference to this activity and keep sending it events after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles WeChat payment results. Code 0 counts as success and runs the same navigation as the
     * Alipay listener; any other code asks the server to cancel the pending payment for order_id.
     */
    @Subscribe
    public void onEvent(RefreshWXPaySuccess refreshWXPaySuccess) {
        // Only 0 is treated as success. Every non-zero code, whatever its cause, takes the
        // cancellation path.
        if (refreshWXPaySuccess.getCode() == 0) {
            showToast("支付成功");
            if (style.equals("huoche")) {

                finishActivity(TrainOrderActivity.class);
                finishActivity(ReserveActivity.class);
                finishActivity(TrainOrderDetailActivity.class);
                Intent intents = new Intent(this, BuyticketActivity.class);
                intents.putExtra("type", "huoche");
                intents.putExtra("title", "火车票");
                intents.putExtra("flag", "chaxun");
                startActivity(intents);
                finishCurrentActivity();
            } else if (style.equals("Bill")) {
                Intent intent1 = new Intent(this, BillRechargeActivity.class);
                startActivity(intent1);
                finishCurrentActivity();

            } else if (style.equals("feiji")) {
                finishActivity(AircraftOrderActivity.class);
                finishActivity(BookAirTicketsActivity.class);
                finishActivity(OrderDetailsActivity.class);
                Intent intents = new Intent(this, BuyticketActivity.class);
                intents.putExtra("type", "feiji");
                intents.putExtra("title", "飞机票");
                intents.putExtra("flag", "chaxun");
                startActivity(intents);
                finishCurrentActivity();
            }
        } else {
            Log.e("----", "微信支付取消");

            DialogManager.showLoading(this);

            // The cancel request carries only the token and order_id. On success it just closes
            // the loading dialog, and the activity stays open for another attempt.
            CancleWeiXinPayParams params = new CancleWeiXinPayParams();
            params.set_t(getToken());
            params.setId(order_id);
            RookieHttpUtils.executePut(this, "pay/cancel", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();

                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    // This message puts a space between the status code and the text, unlike the
                    // payment failure toasts.
                    showToast(statusCode + " " + failedMessage);
                }
            });

        }

    }


}
