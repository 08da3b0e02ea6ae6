/*
 * Shows the details of one balance record: the record id from the launching intent is sent to
 * "reword/info", and setInfo fills in the amount, direction, payment method, time and counterparty
 * according to the record's type. Tapping the counterparty name loads that user's profile through
 * "passport/center" and opens one of two detail screens depending on the profile type. A loading
 * dialog covers each request and is dismissed on both success and failure.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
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
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.ui.index.details.PersonalDetailsActivity;
import com.obveren.radish.ui.index.details.PersonalMechanismDetailsActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

//余额信息详见
public class BalanceInfoActivity extends CustomBaseActivity {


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

    /**
     * Record id from the intent extra "id"; loadData sends it, so initVariables must have read it
     * first.
     */
    private String id;
    @BindView(R.id.linview_reward_user)
    View lineViewReward;
    @BindView(R.id.ll_reward_user)
    LinearLayout rewardUserLL;
    @BindView(R.id.tv_reward)
    TextView tvReward;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_balance_info;
    }

    @Override
    public void initVariables() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initViews() {
        // Binding must happen before the toolbar fields are used; it fills every @BindView field
        // through the binding class.
        ButterKnife.bind(this);
        toolbarTitle.setText("详情");
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
        // The loading dialog is dismissed in both callbacks.
        DialogManager.showLoading(this);
        BalanceInfoParams params = new BalanceInfoParams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(this, "reword/info", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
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

    private void setInfo(final BalanceInfoParams result) {
        // Type "1" is a reward whose direction depends on the sender. Type "2" is shown as an
        // expense with a payment method and no counterparty row, and type "3" as income from
        // getFrom credited to the balance. Any other type sets nothing.
        if (result.getInfo().getType().equals("1")) {
            //打赏
            String userid = Remember.getString("user_id", "0");
            // The sender id is compared with the stored user_id; when they match, the current user
            // sent the reward, and the amount comes from price rather than money.
            if (result.getInfo().getFrom_passid().equals(userid)) {
                //自己打赏别人
                double all = Double.parseDouble(result.getInfo().getPrice());
                // The "#.00" pattern always gives two fraction digits, and Locale.US symbols keep
                // the separator a dot, so the split below works under any device locale. Example:
                // 12.5 formats as "12.50" and splits into "12" and "50"; 0.5 formats as ".50",
                // whose empty integer part becomes "0".
                DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                String temp = df.format(all);
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if (!split[0].equals("") && split[0] != null) {
                        tempInt = split[0];
                    } else {
                        tempInt = "0";
                    }
                    tempDouble = split[1];
                }
                payMoneyTv.setText(tempInt);
                // The fraction view gets its own leading dot, so the two text views together read
                // 12.50.
                payMoneyDoubleTv.setText("." + tempDouble);
                typeTv.setText("支出");
                timeTv.setText(result.getInfo().getCreate_time());
                rewardUesrTv.setText(result.getInfo().getTo());
                rewardUesrTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping opens the recipient's profile; status "0" is passed through to
                        // the detail screen.
                        initInfo(result.getInfo().getTo_passid(),"0");
                    }
                });
                tvReward.setText("被打赏人");
                // Pay codes "1" to "4" map to four payment-method labels, the last being account
                // balance; any other code leaves the text as it was.
                if (result.getInfo().getPay().equals("1")) {
                    payTypeTv.setText("支付宝");
                }else if (result.getInfo().getPay().equals("2")){
                    payTypeTv.setText("微信");
                }else if (result.getInfo().getPay().equals("3")){
                    payTypeTv.setText("银联");
                }else if (result.getInfo().getPay().equals("4")){
                    payTypeTv.setText("余额");
                }
                // Outgoing rewards show both the payment row and the counterparty row with their
                // dividers.
                payTypeLL.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                rewardUserLL.setVisibility(View.VISIBLE);
                lineViewReward.setVisibility(View.VISIBLE);
            } else {
                //被打赏
                double all = Double.parseDouble(result.getInfo().getMoney());
                DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                String temp = df.format(all);
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if (!split[0].equals("") && split[0] != null) {
                        tempInt = split[0];
                    } else {
                        tempInt = "0";
                    }
                    tempDouble = split[1];
                }
                payMoneyTv.setText(tempInt);
                payMoneyDoubleTv.setText("." + tempDouble);
                tvReward.setText("打赏人");
                typeTv.setText("收入");
                payTypeTv.setText("余额");
                timeTv.setText(result.getInfo().getCreate_time());
                rewardUesrTv.setText(result.getInfo().getFrom());
                rewardUesrTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initInfo(result.getInfo().getFrom_passid(),"0");
                    }
                });
                payTypeLL.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                rewardUserLL.setVisibility(View.VISIBLE);
                lineViewReward.setVisibility(View.VISIBLE);
            }
        } else if (result.getInfo().getType().equals("2")) {
            // Same amount split as in the reward branches, read from money.
            double all = Double.parseDouble(result.getInfo().getMoney());
            DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            String temp = df.format(all);
            String tempInt = "";
            String tempDouble = "";
            if (temp.contains(".")) {
                String[] split = temp.split("\\.");
                if (!split[0].equals("") && split[0] != null) {
                    tempInt = split[0];
                } else {
                    tempInt = "0";
                }
                tempDouble = split[1];
            }
            payMoneyTv.setText(tempInt);
            payMoneyDoubleTv.setText("." + tempDouble);
            typeTv.setText("支出");
            timeTv.setText(result.getInfo().getCreate_time());
            // The counterparty text is set to a fixed label, and its row is hidden below.
            rewardUesrTv.setText("用户名");
            if (result.getInfo().getPay().equals("1")) {
                payTypeTv.setText("支付宝");
            }else if (result.getInfo().getPay().equals("2")){
                payTypeTv.setText("微信");
            }else if (result.getInfo().getPay().equals("3")){
                payTypeTv.setText("银联");
            }else if (result.getInfo().getPay().equals("4")){
                payTypeTv.setText("余额");
            }
            payTypeLL.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            rewardUserLL.setVisibility(View.GONE);
            lineViewReward.setVisibility(View.GONE);
        } else if (result.getInfo().getType().equals("3")) {
            double all = Double.parseDouble(result.getInfo().getMoney());
            DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            String temp = df.format(all);
            String tempInt = "";
            String tempDouble = "";
            if (temp.contains(".")) {
                String[] split = temp.split("\\.");
                if (!split[0].equals("") && split[0] != null) {
                    tempInt = split[0];
                } else {
                    tempInt = "0";
                }
                tempDouble = split[1];
            }
            payMoneyTv.setText(tempInt);
            payMoneyDoubleTv.setText("." + tempDouble);

            // Type "3" shows income from getFrom with no click handler on the name, unlike the
            // reward branches.
            typeTv.setText("收入");
            payTypeTv.setText("余额");
            timeTv.setText(result.getInfo().getCreate_time());
            rewardUesrTv.setText(result.getInfo().getFrom());
            payTypeLL.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            rewardUserLL.setVisibility(View.VISIBLE);
            lineViewReward.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Looks up the tapped user's profile before navigating, because the target screen depends on
     * its type: "2" opens PersonalMechanismDetailsActivity, and anything else opens
     * PersonalDetailsActivity.
     */
    private void initInfo(final String id,final String status) {
        DialogManager.showLoading(this);
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                GetUserInfoParams result1 = (GetUserInfoParams) w;
                Intent intent;
                if (result1.getInfo().getType().equals("2")) {
                    //机构
                    intent = new Intent(BalanceInfoActivity.this, PersonalMechanismDetailsActivity.class);
                } else {
                    intent = new Intent(BalanceInfoActivity.this, PersonalDetailsActivity.class);
                }
                // The detail screen receives the user id, the caller's status and an empty title.
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                intent.putExtra("title", "");
                startActivity(intent);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }
}
