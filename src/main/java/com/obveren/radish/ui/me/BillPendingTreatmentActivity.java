/*
 * Bill order list screen. initViews binds the list and refresh views, sets the toolbar, and
 * attaches a new BillAdapter through a linear layout manager. loadData and initVariables have
 * empty bodies, so nothing here hands items to the adapter or listens to the refresh layout.
 */
package com.obveren.radish.ui.me;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

public class BillPendingTreatmentActivity extends CustomBaseActivity {

    @BindView(R.id.mEasyRecylerView)
    EasyRecylerView mEasyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    private BillAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bill_pending_treatment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("话费订单");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Each initViews call makes a fresh adapter, replacing any earlier one held in the field.
        adapter=new BillAdapter();
        mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mEasyRecylerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {

    }
}
