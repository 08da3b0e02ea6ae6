/*
 * Shows the account balance, re-fetched from "passport/center" on every resume and split into an
 * integer part and a two-digit decimal part for two text views. Clicks route to withdrawal,
 * balance records, phone verification or a help page. Withdrawal and the show-all entry need a
 * phone number stored under "user_phone". Without one they start ChangePhoneActivity for a result,
 * and onActivityResult saves the returned number. The overlay rl_container_pop is toggled by two
 * controls and hidden when leaving through its entries.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.ui_new.login.WebActivity;
import com.obveren.radish.utils.MyTextUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 我的余额
 */
public class MyBalanceActivityNew extends CustomBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_Determine)
    TextView toolbalRightTitle;
    @BindView(R.id.tv_pay_money)
    TextView payMoneyTv;
    @BindView(R.id.tv_pay_money_double)
    TextView payMoneyDoubleTv;
    @BindView(R.id.rl_container_pop)
    RelativeLayout rlContainerPop;
    @BindView(R.id.addPop)
    ImageView addPop;

    @BindView(R.id.iv_balance_info)
    ImageView balanceInfoIv;

    @BindView(R.id.ll_share_msg)
    LinearLayout incomeLL;//收支明细
    @BindView(R.id.ll_show_all)
    LinearLayout showAllLL;//展示所有
    /**
     * Request code for ChangePhoneActivity, matched again in onActivityResult.
     */
    public static final int CHANGE_PHONE_REQUEST = 3000;
    /**
     * Seeded from the "balance" extra and then overwritten by each successful fetch. It is
     * forwarded to WithdrawActivity.
     */
    private String balance;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_balance_new;
    }

    @Override
    public void initVariables() {
        balance = getIntent().getStringExtra("balance");

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("我的余额");
        toolbalRightTitle.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);

    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.tv_withdraw, R.id.ll_share_msg, R.id.ll_show_all,R.id.addPop,R.id.rl_container_pop,R.id.iv_balance_info})
    public void onClick(View view) {
        // Read on each click, so a number saved by onActivityResult takes effect at once. An empty
        // string counts as having no phone.
        String phone = Remember.getString("user_phone", "");
        final Intent intent = new Intent();
        switch (view.getId()) {
            // The overlay and the addPop button both flip the overlay between visible and gone.
            case R.id.rl_container_pop://半透明层
                if(rlContainerPop.getVisibility() == View.VISIBLE){
                    rlContainerPop.setVisibility(View.GONE);
                }else{
                    rlContainerPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_show_all:
                // With no stored phone, the user must first bind one; the tag extra identifies
                // this screen to ChangePhoneActivity. With a phone stored, the overlay closes and
                // verification opens.
                if (MyTextUtil.isNullOrEmpty(phone)) {
                    intent.setClass(this, ChangePhoneActivity.class);
                    intent.putExtra("tag", "MyBalanceActivityNew");
                    startActivityForResult(intent, CHANGE_PHONE_REQUEST);
                }else{
                    rlContainerPop.setVisibility(View.GONE);
                    intent.setClass(this, VerifyPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_share_msg:
                rlContainerPop.setVisibility(View.GONE);
                intent.setClass(this, BalanceRecordActivity.class);
                startActivity(intent);
                break;
            // Withdrawal has the same phone check; once it passes, the last known balance string
            // is handed to the withdraw screen.
            case R.id.tv_withdraw:
                if (MyTextUtil.isNullOrEmpty(phone)) {
                    intent.setClass(this, ChangePhoneActivity.class);
                    intent.putExtra("tag", "MyBalanceActivityNew");
                    startActivityForResult(intent, CHANGE_PHONE_REQUEST);
                } else {
                    intent.setClass(this, WithdrawActivity.class);
                    intent.putExtra("balance", balance);
                    startActivity(intent);
                }
                break;
            case R.id.addPop:
                if(rlContainerPop.getVisibility() == View.VISIBLE){
                    rlContainerPop.setVisibility(View.GONE);
                }else{
                    rlContainerPop.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_balance_info:
                // Opens the help page inside the in-app WebActivity, passing its title and url as
                // extras.
                intent.setClass(this, WebActivity.class);
                intent.putExtra("title", "余额帮助");
                intent.putExtra("url", "http://www.app.example/radishweb/index/helph5");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initData() {
        DialogManager.showLoading(this);
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                DialogManager.dimissDialog();
                GetUserInfoParams bean = (GetUserInfoParams) response;
                balance = bean.getInfo().getBanlance();
                // The server's balance string is parsed to a number so it can be reformatted with
                // exactly two decimals.
                double all = Double.parseDouble(balance);
                // "#.00" always prints the separator and two decimals, and Locale.US fixes the
                // separator to '.', which the split below relies on. For example, 12.5 formats as
                // "12.50" and splits into "12" and "50".
                DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                String temp = df.format(all);
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    // Values below 1 format with no leading digit, e.g. 0.5 becomes ".50", so
                    // split[0] is empty and "0" is shown instead.
                    if (!split[0].equals("") && split[0] != null) {
                        tempInt = split[0];
                    } else {
                        tempInt = "0";
                    }
                    tempDouble = split[1];
                }
                payMoneyTv.setText(tempInt);
                // The decimal part is shown in its own view with the dot prefixed, e.g. ".50".
                payMoneyDoubleTv.setText("." + tempDouble);

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying data stores the new number. loadData is empty here; the
        // balance is re-fetched by onResume, which runs after this callback.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case CHANGE_PHONE_REQUEST:
                    if (data != null) {
                        String newPhone = data.getStringExtra("newPhone");
                        Remember.putString("user_phone", newPhone);
                        loadData();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
