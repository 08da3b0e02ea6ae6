/*
 * Shows one withdrawal record, whose id arrives as the "id" intent extra. initVariables stores the
 * id, and loadData shows a loading dialog and sends the id with the token to reword/info. The
 * dialog is dismissed on success and on failure, and on success setInfo fills the screen. Only a
 * record with type "2" is shown. Its price is formatted to two decimals and split into an integer
 * view and a fraction view, for two pairs of views, followed by times, status text and a fixed
 * payment type.
 */
package com.obveren.radish.ui.me;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.BalanceInfoParams;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class WithdrawInfoActivity extends CustomBaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_pay_money)
    TextView payMoneyTv;
    @BindView(R.id.tv_pay_money_double)
    TextView payMoneyDoubleTv;
    @BindView(R.id.tv_pay_money_true)
    TextView payMoneyTvTrue;
    @BindView(R.id.tv_pay_money_double_true)
    TextView payMoneyDoubleTvTrue;

    @BindView(R.id.tv_pay_type)
    TextView payTypeTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_time_complete)
    TextView timeTvComplete;
    @BindView(R.id.tv_reward_user)
    TextView rewardUesrTv;

    /**
     * Record id from the intent; null if the starter gave no "id" extra, and sent unchanged to the
     * server.
     */
    private String id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdraw_info;
    }

    @Override
    public void initVariables() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        toolbarTitle.setText("提现明细");
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
        DialogManager.showLoading(this);
        BalanceInfoParams params = new BalanceInfoParams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(WithdrawInfoActivity.this, "reword/info", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String subUrl) {
                DialogManager.dimissDialog();
                BalanceInfoParams bean = (BalanceInfoParams) result;
                setInfo(bean);
            }

            @Override
            public void requestFailed(int errorCode, String errorMsg, String subUrl) {
                DialogManager.dimissDialog();
                showToast(errorMsg);
            }
        });
    }

    /**
     * A non-numeric price makes parseDouble throw inside the success callback, after the dialog
     * has already been dismissed.
     */
    private void setInfo(BalanceInfoParams bean) {
        // Any other type leaves every view with its layout text.
        if (bean.getInfo().getType().equals("2")) {
            double all = Double.parseDouble(bean.getInfo().getPrice());
            // "#.00" always gives two fraction digits and no integer digit for values below one.
            // For example, 12.5 gives "12.50" and 0.5 gives ".50", so an empty integer part is
            // replaced by "0". The separator is always "." whatever the default locale.
            DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            String temp = df.format(all);
            String tempInt = "";
            String tempDouble = "";
            // Without a dot in the text both parts stay empty and the views show "" and ".".
            if (temp.contains(".")) {
                String[] split = temp.split("\\.");
                // For "12.50" split gives "12" and "50", so the views show "12" and ".50"; for
                // ".50" the empty first part becomes "0".
                if (!split[0].equals("") && split[0] != null) {
                    tempInt = split[0];
                } else {
                    tempInt = "0";
                }
                tempDouble = split[1];
            }

            payMoneyTv.setText(tempInt);
            payMoneyDoubleTv.setText("." + tempDouble);
            // Reads the same price as above, so the second pair of views always shows the same
            // amount as the first.
            double allReal = Double.parseDouble(bean.getInfo().getPrice());
            DecimalFormat dfReal = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            String tempReal = dfReal.format(allReal);
            String tempIntReal = "";
            String tempDoubleReal = "";
            if (tempReal.contains(".")) {
                String[] split = tempReal.split("\\.");
                if (!split[0].equals("") && split[0] != null) {
                    tempIntReal = split[0];
                } else {
                    tempIntReal = "0";
                }
                tempDoubleReal = split[1];
            }

            payMoneyTvTrue.setText(tempIntReal);
            payMoneyDoubleTvTrue.setText("." + tempDoubleReal);
            timeTv.setText(bean.getInfo().getCreate_time());
            // Status "1" shows success and "2" shows failure; any other value leaves the view's
            // text unchanged.
            if (bean.getInfo().getStatus().equals("1")) {
                rewardUesrTv.setText("提现成功");
            } else {
                if (bean.getInfo().getStatus().equals("2")) {
                    rewardUesrTv.setText("提现失败");
                }
            }
            // Sets timeTv to the same creation time already set above.
            timeTv.setText(bean.getInfo().getCreate_time());
            timeTvComplete.setText(bean.getInfo().getUpdate_time());
            payTypeTv.setText("微信钱包");

        }
    }
}
