/*
 * Builds a three-tab recharge screen. initViews binds the views, creates one fragment per entry of
 * titles, hands them to a SitedtailsViewpageAdapterNew and links the TabLayout to the pager.
 * initVariables and loadData do nothing.
 */
package com.obveren.radish.ui.index.life;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui.SitedtailsViewpageAdapterNew;

import java.util.ArrayList;

/**
 * Function:话费充值
 * Hosts the three top-ups as tabs: mobile credit (MobilePhoneFragment), mobile data
 * (BillRechargeFragment) and fixed line or broadband (fixedLineFragment).
 */
public class BillRechargeActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recharge_tablayout)
    TabLayout rechargeTablayout;
    @BindView(R.id.recharge_viewpager)
    ViewPager rechargeViewpager;

    /**
     * Tab titles in page order; the fragment list in initViews must follow the same order.
     */
    private String[] titles = {"话费", "流量", "固话宽带"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bill_recharge;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("充值");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        ArrayList<Fragment> fragmentlist = new ArrayList<>();
        fragmentlist.add(MobilePhoneFragment.newInstance());
        fragmentlist.add(BillRechargeFragment.createFragment());
        fragmentlist.add(fixedLineFragment.newInstance());
        SitedtailsViewpageAdapterNew viewpageAdapter = new SitedtailsViewpageAdapterNew(getSupportFragmentManager(), titles);
        viewpageAdapter.addData(fragmentlist);
        // A limit equal to the tab count keeps all pages alive while switching tabs, instead of
        // recreating them.
        rechargeViewpager.setOffscreenPageLimit(titles.length);
        rechargeViewpager.setAdapter(viewpageAdapter);
        // Called after setAdapter so the TabLayout builds its tabs from the pager's adapter and
        // follows page swipes.
        rechargeTablayout.setupWithViewPager(rechargeViewpager);
    }

    @Override
    public void loadData() {

    }
}
