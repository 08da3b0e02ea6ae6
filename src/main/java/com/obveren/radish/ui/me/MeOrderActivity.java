/*
 * Order menu that forwards each row to its order screen. Rows meorder_HCDPD and meorder_FJDPD both
 * open TicketActivity, passing a "style" of "huoche" or "feiji" and the title to show. Row
 * meorder_HFDD opens MyPhoneOrderActivity with no extras.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

public class MeOrderActivity extends CustomBaseActivity {


    @BindView(R.id.meorder_HCDPD)
    LinearLayout meorderHCDPD;
    @BindView(R.id.meorder_FJDPD)
    LinearLayout meorderFJDPD;
    @BindView(R.id.meorder_HFDD)
    LinearLayout meorderHFDD;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_meorder;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Binding has to precede the toolbar setup and the @OnClick wiring, which depend on the
        // bound views.
        ButterKnife.bind(this);
        setToolbarTitle("我的订单");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.meorder_HCDPD, R.id.meorder_FJDPD, R.id.meorder_HFDD})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.meorder_HCDPD:
                intent.setClass(MeOrderActivity.this, TicketActivity.class);
                intent.putExtra("style", "huoche");
                intent.putExtra("title", "火车票订单");
                break;
            case R.id.meorder_FJDPD:
                intent.setClass(MeOrderActivity.this, TicketActivity.class);
                intent.putExtra("style", "feiji");
                intent.putExtra("title", "飞机票订单");
                break;
            case R.id.meorder_HFDD:
                intent.setClass(MeOrderActivity.this, MyPhoneOrderActivity.class);
                break;
        }
        // A single startActivity after the switch serves every branch, so each case only fills the
        // Intent and breaks.
        startActivity(intent);
    }
}
