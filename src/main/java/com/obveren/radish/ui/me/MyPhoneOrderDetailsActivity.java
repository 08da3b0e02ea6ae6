/*
 * Shows one phone-recharge order passed in by MyPhoneOrderActivity. initVariables reads the
 * serialized row from the "bean" extra, and initViews binds the views and fills them through
 * setContent, so initVariables must run first.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.MyPhoneOrderParams;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description:我的话费充值订单
 */

public class MyPhoneOrderDetailsActivity extends CustomBaseActivity {


    private MyPhoneOrderParams.ListBean bean;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_pay_money)
    TextView payMoneyTv;
    @BindView(R.id.tv_pay_money_double)
    TextView payMoneyDoubleTv;
    @BindView(R.id.tv_pay_goods)
    TextView payGoodsTv;
    @BindView(R.id.tv_pay_result)
    TextView payResultTv;
    @BindView(R.id.tv_pay_time)
    TextView payTimeTv;
    @BindView(R.id.tv_pay_type)
    TextView payTypeTv;
    @BindView(R.id.tv_order_number)
    TextView orderNumberTv;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_phone_order_details;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // Requires the intent to carry an extras bundle with a "bean" entry; getExtras() returns
        // null when there are no extras.
        bean = (MyPhoneOrderParams.ListBean) intent.getExtras().getSerializable("bean");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("订单详情");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        setContent(bean);
    }

    @Override
    public void loadData() {

    }

    /**
     * Derives the amount, time and pay method the same way as the list rows. The amount is cents
     * divided by 100 and split into integer and fraction text, the time is seconds times 1000, and
     * the codes are parsed with Integer.parseInt, so non-numeric strings throw.
     */
    private void setContent(MyPhoneOrderParams.ListBean bean) {
        //支付金额
        double all = Double.parseDouble(bean.getMoney()) / 100;
        // Example: money "250" formats to "2.50" and is shown as "2" and ".50"; "5" formats to
        // ".05" and is shown as "0" and ".05".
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
        //购买商品
        payGoodsTv.setText(bean.getCardname());
        //支付结果
        payResultTv.setText("充值成功");
        //支付时间
        long time = Long.parseLong(bean.getCreate_time()) * 1000;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(time);
        payTimeTv.setText(formatter.format(d));
        //支付方式
        if (Integer.parseInt(bean.getPay()) == 1) {
            // Pay codes 1 to 3 map to three payment-channel labels; any other code leaves the
            // view's existing text.
            payTypeTv.setText("支付宝充值");
        } else if (Integer.parseInt(bean.getPay()) == 2) {
            payTypeTv.setText("微信充值");
        } else if (Integer.parseInt(bean.getPay()) == 3) {
            payTypeTv.setText("银联充值");
        }
        //订单编号
        orderNumberTv.setText(bean.getId());
    }


}
