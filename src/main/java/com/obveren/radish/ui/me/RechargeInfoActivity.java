/*
 * Shows the detail of one balance record whose id arrives in the launching intent's "id" extra.
 * loadData sends a PUT to reword/info with the token and that id, and setInfo fills the screen
 * from the reply. For a transfer, setInfo compares the sender id with the locally stored user_id
 * to choose between outgoing and incoming display; withdrawals and recharges each have their own
 * branch. In each handled branch the amount is formatted to two decimals and split, so the whole
 * part and the fraction go into separate text views. Where the pay code is read, it selects a
 * payment-method label.
 */
package com.obveren.radish.ui.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.BalanceInfoParams;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 充值详情
 */
public class RechargeInfoActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_pay_money)
    TextView payMoneyTv;
    @BindView(R.id.tv_pay_money_double)
    TextView payMoneyDoubleTv;
    @BindView(R.id.tv_type)
    TextView typeTv;
    @BindView(R.id.tv_pay_type)
    TextView payTypeTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_reward_user)
    TextView rewardUesrTv;
    @BindView(R.id.lineview_pay_type)
    View lineView;
    @BindView(R.id.ll_pay_type)
    LinearLayout payTypeLL;
    @BindView(R.id.linview_reward_user)
    View lineViewReward;
    @BindView(R.id.ll_reward_user)
    LinearLayout rewardUserLL;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeCont;

    private String id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_recharge_info;
    }

    @Override
    public void initVariables() {
        // getStringExtra yields null when the extra is absent.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("详情");
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
        // Relies on id having been read in initVariables; a loading dialog covers the request and
        // both callbacks dismiss it.
        DialogManager.showLoading(this);
        BalanceInfoParams params = new BalanceInfoParams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(RechargeInfoActivity.this, "reword/info", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                // The listener hands back a generic W, so the reply is cast to BalanceInfoParams,
                // the same type the request was built with.
                BalanceInfoParams result = (BalanceInfoParams) w;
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
     * Any type other than "1", "2" or "3" falls through every branch and leaves all views as the
     * layout set them.
     */
    private void setInfo(BalanceInfoParams result) {
//        {1：转账，2：提现,3:充值}
        if (result.getInfo().getType().equals("1")) {
            // user_id comes from Remember storage, with "0" as the default; when the record's
            // from_passid matches it, the current user sent the transfer and the price field is
            // shown, otherwise the money field.
            String userid = Remember.getString("user_id", "0");
            if (result.getInfo().getFrom_passid().equals(userid)) {
                //自己是转出转出Type=1，money=price
                //钱数
                double all = Double.parseDouble(result.getInfo().getPrice());
                // Locale.US fixes the decimal separator to '.', which the contains and split below
                // depend on; pattern "#.00" always gives two decimals and no grouping, e.g. 1234.5
                // becomes "1234.50".
                DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                String temp = df.format(all);
                String tempInt = "";
                String tempDouble = "";
                //如果有小数点，则分割
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    // "#.00" prints no leading zero, so 0.5 formats as ".50" and split gives an
                    // empty first element; that element is replaced by "0", giving "0" and "50".
                    if(split[0].equals("")||split[0]==null){
                        tempInt="0";
                    }else {
                        tempInt=split[0];
                    }
                    tempDouble = split[1];
                }
                //钱数
                payMoneyTv.setText(tempInt);
                // The fraction view gets the dot prepended, so 12.3 shows as "12" followed by
                // ".30".
                payMoneyDoubleTv.setText("." + tempDouble);
                typeTv.setText("支出");
                timeTv.setText(result.getInfo().getCreate_time());
                rewardUesrTv.setText(result.getInfo().getTo());
                // Pay codes "1" to "4" map to four fixed payment-method labels; any other code
                // leaves payTypeTv unchanged.
                if (result.getInfo().getPay().equals("1")) {
                    payTypeTv.setText("支付宝");
                } else if (result.getInfo().getPay().equals("2")) {
                    payTypeTv.setText("微信");
                } else if (result.getInfo().getPay().equals("3")) {
                    payTypeTv.setText("银联");
                } else if (result.getInfo().getPay().equals("4")) {
                    payTypeTv.setText("余额");
                }
                payTypeLL.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                rewardUserLL.setVisibility(View.VISIBLE);
                lineViewReward.setVisibility(View.VISIBLE);
            } else {
                //自己是接受转账,转入Type=1，money=money
                //钱数
                double all = Double.parseDouble(result.getInfo().getMoney());
                DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                String temp = df.format(all);
                String tempInt = "";
                String tempDouble = "";
                //如果有小数点
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt="0";
                    }else {
                        tempInt=split[0];
                    }
                    tempDouble = split[1];
                }
                //钱数
                payMoneyTv.setText(tempInt);
                payMoneyDoubleTv.setText("." + tempDouble);
                typeTv.setText("收入");
                // Incoming transfers always get the balance label and show the sender from
                // getFrom, but the pay-type row is hidden just below.
                payTypeTv.setText("余额");
                timeTv.setText(result.getInfo().getCreate_time());
                rewardUesrTv.setText(result.getInfo().getFrom());
                payTypeLL.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                rewardUserLL.setVisibility(View.VISIBLE);
                lineViewReward.setVisibility(View.VISIBLE);
            }

        } else if (result.getInfo().getType().equals("2")) {
            //自己是 提现 Type=2，money=money
            //钱数
            double all = Double.parseDouble(result.getInfo().getMoney());
            DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            String temp = df.format(all);
            String tempInt = "";
            String tempDouble = "";
            //如果有小数点
            if (temp.contains(".")) {
                String[] split = temp.split("\\.");
                if(split[0].equals("")||split[0]==null){
                    tempInt="0";
                }else {
                    tempInt=split[0];
                }
                tempDouble = split[1];
            }
            //钱数
            payMoneyTv.setText(tempInt);
            payMoneyDoubleTv.setText("." + tempDouble);
            typeTv.setText("支出");
            timeTv.setText(result.getInfo().getCreate_time());
            // Withdrawals put a fixed placeholder into the reward-user view, and that row is
            // hidden below, so it is never seen.
            rewardUesrTv.setText("用户名");
            if (result.getInfo().getPay().equals("1")) {
                payTypeTv.setText("支付宝");
            } else if (result.getInfo().getPay().equals("2")) {
                payTypeTv.setText("微信");
            } else if (result.getInfo().getPay().equals("3")) {
                payTypeTv.setText("银联");
            } else if (result.getInfo().getPay().equals("4")) {
                payTypeTv.setText("余额");
            }
            payTypeLL.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            rewardUserLL.setVisibility(View.GONE);
            lineViewReward.setVisibility(View.GONE);
        } else if (result.getInfo().getType().equals("3")) {
            //自己是 充值 Type=3，money=money
            double all = Double.parseDouble(result.getInfo().getMoney());
            DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            String temp = df.format(all);
            String tempInt = "";
            String tempDouble = "";
            //如果有小数点
            if (temp.contains(".")) {
                String[] split = temp.split("\\.");
                if(split[0].equals("")||split[0]==null){
                    tempInt="0";
                }else {
                    tempInt=split[0];
                }
                tempDouble = split[1];
            }
            //钱数
            payMoneyTv.setText(tempInt);
            payMoneyDoubleTv.setText("." + tempDouble);
            typeTv.setText("充值");
            // Only recharges fill tvRechargeCont, using the whole part of the amount followed by
            // the coin unit, e.g. 30.00 gives "30金币".
            tvRechargeCont.setText(tempInt + "金币");
            if (result.getInfo().getPay().equals("1")) {
                payTypeTv.setText("支付宝");
            } else if (result.getInfo().getPay().equals("2")) {
                payTypeTv.setText("微信");
            } else if (result.getInfo().getPay().equals("3")) {
                payTypeTv.setText("银联");
            } else if (result.getInfo().getPay().equals("4")) {
                payTypeTv.setText("余额");
            }
            timeTv.setText(result.getInfo().getCreate_time());
            rewardUesrTv.setText(result.getInfo().getFrom());
            // This branch hides the pay-type row and never sets the reward-user row's visibility,
            // so that row keeps its layout default.
            payTypeLL.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }
}
