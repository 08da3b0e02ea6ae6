/*
 * Loads the advertising packages a user can buy, shows them as up to six selectable cards, and
 * starts a WeChat payment for the chosen one. Setup binds the views, subscribes to EventBus,
 * creates the WeChat API handle and wires the click handlers. loadData fetches the package list
 * into adPackageParams, and setApapter fills the cards from it. Tapping a card stores that package
 * in packagesBean. The pay button sends the package id to the server, which returns signed WeChat
 * order fields that are passed to the WeChat app. The payment result comes back as a
 * RefreshWXPaySuccess event handled in onEvent.
 */
package com.obveren.radish.ui_new.ad;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.RefreshWXPaySuccess;
import com.obveren.radish.entity.params.AdPackageParams;
import com.obveren.radish.entity.params.WeiXinPayParams;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class AdPayActivity extends CustomBaseActivity {
    /**
     * First of six package cards, shown when the list has at least one entry; it holds the price
     * text rechargeLlS and the count text rechargeLlS1, and tapping it selects package index 0.
     */
    @BindView(R.id.rechargeLayout)
    LinearLayout rechargeLayout;
    @BindView(R.id.recharge_ll_S)
    TextView rechargeLlS;
    @BindView(R.id.recharge_ll_S1)
    TextView rechargeLlS1;
    /**
     * Second card, shown when the list has two or more entries; its texts are rechargeLlE and
     * rechargeLlE1, and it maps to package index 1.
     */
    @BindView(R.id.rechargeLLLayout)
    LinearLayout rechargeLLLayout;
    @BindView(R.id.recharge_ll_E)
    TextView rechargeLlE;
    @BindView(R.id.recharge_ll_E1)
    TextView rechargeLlE1;
    /**
     * Third card, shown for three or more packages; its texts are rechargeLlSA and rechargeLlSA1,
     * and it maps to package index 2.
     */
    @BindView(R.id.rechargeLL22Layout)
    LinearLayout rechargeLL22Layout;
    @BindView(R.id.recharge_ll_SA)
    TextView rechargeLlSA;
    @BindView(R.id.recharge_ll_SA1)
    TextView rechargeLlSA1;
    /**
     * Fourth card, shown for four or more packages; its texts are rechargeLlW and rechargeLlW1,
     * and it maps to package index 3.
     */
    @BindView(R.id.rechargeLL33Layout)
    LinearLayout rechargeLL33Layout;
    @BindView(R.id.recharge_ll_W)
    TextView rechargeLlW;
    @BindView(R.id.recharge_ll_W1)
    TextView rechargeLlW1;
    /**
     * Fifth card, shown for five or more packages; its texts are rechargeLlYB and rechargeLlYB1,
     * and it maps to package index 4.
     */
    @BindView(R.id.rechargeLL44Layout)
    LinearLayout rechargeLL44Layout;
    @BindView(R.id.recharge_ll_YB)
    TextView rechargeLlYB;
    @BindView(R.id.recharge_ll_YB1)
    TextView rechargeLlYB1;
    /**
     * Sixth card, shown only when the list has exactly six entries; its texts are rechargeLlSB and
     * rechargeLlSB1, and it maps to package index 5.
     */
    @BindView(R.id.rechargeLL55Layout)
    LinearLayout rechargeLL55Layout;
    @BindView(R.id.recharge_ll_SB)
    TextView rechargeLlSB;
    @BindView(R.id.recharge_ll_SB1)
    TextView rechargeLlSB1;
    /**
     * Acts as the pay button: its click handler checks for WeChat and a selected package before
     * calling PayMoney.
     */
    @BindView(R.id.tv_pay_sure)
    TextView payBalance;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Container for the package cards; setApapter makes it visible when the server returns at
     * least one package and INVISIBLE when the list is null or empty.
     */
    @BindView(R.id.ll_JPBJ)
    LinearLayout ll_JPBJ;
    /**
     * The package the user last tapped. It stays null until a card is clicked, and the pay button
     * refuses to start a payment while it is null. Each tap replaces it, so only one package is
     * selected at a time.
     */
    AdPackageParams.packagesBean packagesBean;
    /**
     * Server response from loadData, assigned in its success callback. The card click handlers and
     * setApapter index into its package list, so these rely on the request having succeeded first.
     */
    AdPackageParams adPackageParams;
    /**
     * Created once in initViews and used by PayMoney's success callback to hand the signed order
     * to the WeChat app.
     */
    private IWXAPI api;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ad_pay;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Binding must happen before any @BindView field is used; every later line in this method
        // and all the callbacks touch those fields.
        ButterKnife.bind(this);
        // Registration lets onEvent receive the payment result. It is paired with unregister in
        // onDestroy so the bus does not keep delivering to a finished activity.
        EventBus.getDefault().register(this);      //订阅事件
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarTitle.setText("购买广告");
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // The checks run in order: first whether WeChat is installed and supports the API, then
        // whether a package is selected. If either check fails, a toast is shown and no request is
        // sent.
        payBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {        //微信支付
                if (!isWXAppInstalledAndSupported()) {
                    showToast("此设备没有安装微信！");
                } else {
                    if (packagesBean != null) {
                        // Sends the selected package's id together with the fixed pay value 2 to
                        // the charge endpoint.
                        PayMoney(packagesBean.getId(), 2);
                    } else {
                        showToast("请选择套餐");
                    }
                }
            }
        });
        // Each card handler follows the same pattern. It stores the package at the card's index,
        // gives the tapped card the btn_press_true background and the other five btn_press_false,
        // and colours the tapped card's two texts white and all the others theme_titlebar_bg. For
        // example, tapping the third card selects get(2) and turns rechargeLlSA and rechargeLlSA1
        // white.
        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 matches the first card that setApapter fills. If the index order and the
                // card order fall out of step, the user would pay for a different package than the
                // one shown.
                packagesBean = adPackageParams.getPackages().get(0);
                rechargeLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_true));
                rechargeLLLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL22Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL33Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL44Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL55Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLlS.setTextColor(getResources().getColor(R.color.white));
                rechargeLlS1.setTextColor(getResources().getColor(R.color.white));
                rechargeLlE.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlE1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSA.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSA1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlW.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlW1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlYB.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlYB1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSB.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSB1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
            }
        });
        // Second card: selects package index 1 and highlights only this card and the rechargeLlE
        // pair.
        rechargeLLLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packagesBean = adPackageParams.getPackages().get(1);
                rechargeLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLLLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_true));
                rechargeLL22Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL33Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL44Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL55Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLlS.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlS1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlE.setTextColor(getResources().getColor(R.color.white));
                rechargeLlE1.setTextColor(getResources().getColor(R.color.white));
                rechargeLlSA.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSA1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlW.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlW1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlYB.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlYB1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSB.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSB1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
            }
        });
        // Third card: selects package index 2 and highlights only this card and the rechargeLlSA
        // pair.
        rechargeLL22Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packagesBean = adPackageParams.getPackages().get(2);
                rechargeLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLLLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL22Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_true));
                rechargeLL33Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL44Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL55Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLlS.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlS1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlE.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlE1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSA.setTextColor(getResources().getColor(R.color.white));
                rechargeLlSA1.setTextColor(getResources().getColor(R.color.white));
                rechargeLlW.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlW1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlYB.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlYB1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSB.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSB1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
            }
        });
        // Fourth card: selects package index 3 and highlights only this card and the rechargeLlW
        // pair.
        rechargeLL33Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packagesBean = adPackageParams.getPackages().get(3);
                rechargeLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLLLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL22Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL33Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_true));
                rechargeLL44Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL55Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLlS.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlS1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlE.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlE1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSA.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSA1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlW.setTextColor(getResources().getColor(R.color.white));
                rechargeLlW1.setTextColor(getResources().getColor(R.color.white));
                rechargeLlYB.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlYB1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSB.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSB1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
            }
        });
        // Fifth card: selects package index 4 and highlights only this card and the rechargeLlYB
        // pair.
        rechargeLL44Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packagesBean = adPackageParams.getPackages().get(4);
                rechargeLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLLLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL22Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL33Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL44Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_true));
                rechargeLL55Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLlS.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlS1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlE.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlE1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSA.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSA1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlW.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlW1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlYB.setTextColor(getResources().getColor(R.color.white));
                rechargeLlYB1.setTextColor(getResources().getColor(R.color.white));
                rechargeLlSB.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSB1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
            }
        });
        // Sixth card: selects package index 5 and highlights only this card and the rechargeLlSB
        // pair.
        rechargeLL55Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packagesBean = adPackageParams.getPackages().get(5);
                rechargeLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLLLayout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL22Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL33Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL44Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                rechargeLL55Layout.setBackground(getResources().getDrawable(R.drawable.btn_press_true));
                rechargeLlS.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlS1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlE.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlE1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSA.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSA1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlW.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlW1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlYB.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlYB1.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                rechargeLlSB.setTextColor(getResources().getColor(R.color.white));
                rechargeLlSB1.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    @Override
    public void loadData() {
        // Fetches the package list with an authenticated PUT to "ads/package", with the token
        // placed in the request parameters. The success callback stores the result and renders the
        // cards.
        AdPackageParams params = new AdPackageParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "ads/package", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W successObject, String subUrl) {
                // The cast assumes the success object is an AdPackageParams. A different type
                // would throw ClassCastException here, before setApapter runs.
                adPackageParams = (AdPackageParams) successObject;
                setApapter();
            }

            @Override
            public void requestFailed(int requestCode, String failedMessage, String subUrl) {
                // The code and the message are joined with no separator, so code 500 with message
                // "error" shows as "500error". The cards stay in their layout state and no package
                // is stored.
                showToast(requestCode + failedMessage);
            }
        });
    }

    /**
     * Requests a WeChat order for package id with the given pay value. The id is converted to a
     * String for package_id, so id 12 is sent as "12". On success the server's weixin block is
     * copied field by field into a PayReq and sent through api. The payment outcome is not known
     * here; it arrives later in onEvent.
     */
    private void PayMoney(int id, int pay) {
        WeiXinPayParams params = new WeiXinPayParams();
        params.set_t(getToken());
        params.setPackage_id(String.valueOf(id));
        params.setPay(pay);
        RookieHttpUtils.executePut(this, "ads/charge", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W successObject, String subUrl) {
                // This local params shadows the request params of the enclosing method and holds
                // the server's response, including the weixin order fields.
                WeiXinPayParams params = (WeiXinPayParams) successObject;
                PayReq request = new PayReq();
                request.appId = params.getWeixin().getAppid();
                request.partnerId = params.getWeixin().getPartnerid();
                request.prepayId = params.getWeixin().getPrepayid();
                request.nonceStr = params.getWeixin().getNoncestr();
                request.timeStamp = params.getWeixin().getTimestamp();
                // The server's package field is read through getPackageX and goes into
                // packageValue, the PayReq field for that value.
                request.packageValue = params.getWeixin().getPackageX();
                request.sign = params.getWeixin().getSign();
                // This only hands the request to the WeChat app. Success, cancel or failure is
                // reported later through a RefreshWXPaySuccess event.
                api.sendReq(request);
            }

            @Override
            public void requestFailed(int requestCode, String failedMessage, String subUrl) {
                // Failure produces the same code-plus-message toast as loadData. No PayReq is
                // built, and packagesBean stays selected so the user can tap pay again.
                showToast(requestCode + failedMessage);
            }
        });
    }

    /**
     * Builds a fresh IWXAPI handle on each call instead of reusing api, registers the app id on
     * it, and returns true only when WeChat is installed and also reports API support. If either
     * check is false, the pay click shows the not-installed toast.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initViews. Without it, the bus would still
        // hold this activity and call onEvent after destruction.
        EventBus.getDefault().unregister(this);//这里注销掉EventBus
    }

    /**
     * Handles the WeChat payment result. Code 0 is treated as success: it broadcasts a plain
     * String event and closes the screen. Any other code only logs a cancel message, so the user
     * stays on this screen with the same selection and can retry.
     */
    @Subscribe
    public void onEvent(RefreshWXPaySuccess refreshWXPaySuccess) {        //微信支付结果
        if (refreshWXPaySuccess.getCode() == 0) {
            // The posted String reaches any subscriber whose event parameter type is String. It
            // lets other screens refresh after a purchase, since this activity finishes right
            // after posting.
            EventBus.getDefault().post("支付成功，刷新数据");
            finish();
        } else {
            Log.e("----", "微信支付取消");
        }
    }

    /**
     * Renders the package list onto the six fixed cards. Branches exist for list sizes one through
     * six. In each branch, the first size cards become VISIBLE and get text, and the rest become
     * INVISIBLE, which keeps their layout space. Each filled card shows its money followed by 元
     * and its num as 投放：N条.
     */
    private void setApapter() {
        // A null or empty list skips every card branch and takes the else path, which hides the
        // whole container and shows a toast.
        if (adPackageParams.getPackages() != null && adPackageParams.getPackages().size() > 0) {
            ll_JPBJ.setVisibility(View.VISIBLE);
            // Example: with three packages, money 50, 80 and 120 and num 10, 20 and 40, the first
            // three cards read 50元/投放：10条, 80元/投放：20条 and 120元/投放：40条, and cards four to six are
            // INVISIBLE.
            if (adPackageParams.getPackages().size() == 1) {
                rechargeLayout.setVisibility(View.VISIBLE);
                rechargeLLLayout.setVisibility(View.INVISIBLE);
                rechargeLL22Layout.setVisibility(View.INVISIBLE);
                rechargeLL33Layout.setVisibility(View.INVISIBLE);
                rechargeLL44Layout.setVisibility(View.INVISIBLE);
                rechargeLL55Layout.setVisibility(View.INVISIBLE);
                rechargeLlS.setText(adPackageParams.getPackages().get(0).getMoney() + "元");
                rechargeLlS1.setText("投放：" + adPackageParams.getPackages().get(0).getNum() + "条");
            } else if (adPackageParams.getPackages().size() == 2) {
                rechargeLayout.setVisibility(View.VISIBLE);
                rechargeLLLayout.setVisibility(View.VISIBLE);
                rechargeLL22Layout.setVisibility(View.INVISIBLE);
                rechargeLL33Layout.setVisibility(View.INVISIBLE);
                rechargeLL44Layout.setVisibility(View.INVISIBLE);
                rechargeLL55Layout.setVisibility(View.INVISIBLE);
                rechargeLlS.setText(adPackageParams.getPackages().get(0).getMoney() + "元");
                rechargeLlS1.setText("投放：" + adPackageParams.getPackages().get(0).getNum() + "条");
                rechargeLlE.setText(adPackageParams.getPackages().get(1).getMoney() + "元");
                rechargeLlE1.setText("投放：" + adPackageParams.getPackages().get(1).getNum() + "条");
            } else if (adPackageParams.getPackages().size() == 3) {
                rechargeLayout.setVisibility(View.VISIBLE);
                rechargeLLLayout.setVisibility(View.VISIBLE);
                rechargeLL22Layout.setVisibility(View.VISIBLE);
                rechargeLL33Layout.setVisibility(View.INVISIBLE);
                rechargeLL44Layout.setVisibility(View.INVISIBLE);
                rechargeLL55Layout.setVisibility(View.INVISIBLE);
                rechargeLlS.setText(adPackageParams.getPackages().get(0).getMoney() + "元");
                rechargeLlS1.setText("投放：" + adPackageParams.getPackages().get(0).getNum() + "条");
                rechargeLlE.setText(adPackageParams.getPackages().get(1).getMoney() + "元");
                rechargeLlE1.setText("投放：" + adPackageParams.getPackages().get(1).getNum() + "条");
                rechargeLlSA.setText(adPackageParams.getPackages().get(2).getMoney() + "元");
                rechargeLlSA1.setText("投放：" + adPackageParams.getPackages().get(2).getNum() + "条");
            } else if (adPackageParams.getPackages().size() == 4) {
                rechargeLayout.setVisibility(View.VISIBLE);
                rechargeLLLayout.setVisibility(View.VISIBLE);
                rechargeLL22Layout.setVisibility(View.VISIBLE);
                rechargeLL33Layout.setVisibility(View.VISIBLE);
                rechargeLL44Layout.setVisibility(View.INVISIBLE);
                rechargeLL55Layout.setVisibility(View.INVISIBLE);
                rechargeLlS.setText(adPackageParams.getPackages().get(0).getMoney() + "元");
                rechargeLlS1.setText("投放：" + adPackageParams.getPackages().get(0).getNum() + "条");
                rechargeLlE.setText(adPackageParams.getPackages().get(1).getMoney() + "元");
                rechargeLlE1.setText("投放：" + adPackageParams.getPackages().get(1).getNum() + "条");
                rechargeLlSA.setText(adPackageParams.getPackages().get(2).getMoney() + "元");
                rechargeLlSA1.setText("投放：" + adPackageParams.getPackages().get(2).getNum() + "条");
                rechargeLlW.setText(adPackageParams.getPackages().get(3).getMoney() + "元");
                rechargeLlW1.setText("投放：" + adPackageParams.getPackages().get(3).getNum() + "条");
            } else if (adPackageParams.getPackages().size() == 5) {
                rechargeLayout.setVisibility(View.VISIBLE);
                rechargeLLLayout.setVisibility(View.VISIBLE);
                rechargeLL22Layout.setVisibility(View.VISIBLE);
                rechargeLL33Layout.setVisibility(View.VISIBLE);
                rechargeLL44Layout.setVisibility(View.VISIBLE);
                rechargeLL55Layout.setVisibility(View.INVISIBLE);
                rechargeLlS.setText(adPackageParams.getPackages().get(0).getMoney() + "元");
                rechargeLlS1.setText("投放：" + adPackageParams.getPackages().get(0).getNum() + "条");
                rechargeLlE.setText(adPackageParams.getPackages().get(1).getMoney() + "元");
                rechargeLlE1.setText("投放：" + adPackageParams.getPackages().get(1).getNum() + "条");
                rechargeLlSA.setText(adPackageParams.getPackages().get(2).getMoney() + "元");
                rechargeLlSA1.setText("投放：" + adPackageParams.getPackages().get(2).getNum() + "条");
                rechargeLlW.setText(adPackageParams.getPackages().get(3).getMoney() + "元");
                rechargeLlW1.setText("投放：" + adPackageParams.getPackages().get(3).getNum() + "条");
                rechargeLlYB.setText(adPackageParams.getPackages().get(4).getMoney() + "元");
                rechargeLlYB1.setText("投放：" + adPackageParams.getPackages().get(4).getNum() + "条");
            } else if (adPackageParams.getPackages().size() == 6) {
                rechargeLayout.setVisibility(View.VISIBLE);
                rechargeLLLayout.setVisibility(View.VISIBLE);
                rechargeLL22Layout.setVisibility(View.VISIBLE);
                rechargeLL33Layout.setVisibility(View.VISIBLE);
                rechargeLL44Layout.setVisibility(View.VISIBLE);
                rechargeLL55Layout.setVisibility(View.VISIBLE);
                rechargeLlS.setText(adPackageParams.getPackages().get(0).getMoney() + "元");
                rechargeLlS1.setText("投放：" + adPackageParams.getPackages().get(0).getNum() + "条");
                rechargeLlE.setText(adPackageParams.getPackages().get(1).getMoney() + "元");
                rechargeLlE1.setText("投放：" + adPackageParams.getPackages().get(1).getNum() + "条");
                rechargeLlSA.setText(adPackageParams.getPackages().get(2).getMoney() + "元");
                rechargeLlSA1.setText("投放：" + adPackageParams.getPackages().get(2).getNum() + "条");
                rechargeLlW.setText(adPackageParams.getPackages().get(3).getMoney() + "元");
                rechargeLlW1.setText("投放：" + adPackageParams.getPackages().get(3).getNum() + "条");
                rechargeLlYB.setText(adPackageParams.getPackages().get(4).getMoney() + "元");
                rechargeLlYB1.setText("投放：" + adPackageParams.getPackages().get(4).getNum() + "条");
                rechargeLlSB.setText(adPackageParams.getPackages().get(5).getMoney() + "元");
                rechargeLlSB1.setText("投放：" + adPackageParams.getPackages().get(5).getNum() + "条");
            }
        } else {
            // The toast tells the user that loading the ad packages failed and to contact staff.
            // The container is hidden too, so no card can be tapped while adPackageParams holds no
            // packages.
            showToast("获取广告套餐异常，联系工作人员！");
            ll_JPBJ.setVisibility(View.INVISIBLE);
        }
    }
}
