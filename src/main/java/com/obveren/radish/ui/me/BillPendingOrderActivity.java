/*
 * Detail screen for one bill order, with six text fields for style, shop number, state, price,
 * shop name and time. initVariables and loadData have empty bodies, so no code here fills those
 * fields.
 */
package com.obveren.radish.ui.me;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

public class BillPendingOrderActivity extends CustomBaseActivity {
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_shopNum)
    TextView tvShopNum;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public void initVariables() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_billpending_order;
    }

    @Override
    public void initViews() {
        // Binding must come before any use of the bound fields, which stay null until this call.
        ButterKnife.bind(this);
        getToolbar().setTitle("话费详情");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {

    }
}
