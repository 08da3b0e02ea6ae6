/*
 * Shows the public-welfare menu and opens the list screen for each chosen option. loadData reads
 * the "isusertype" preference to label one entry. onClick builds a single intent for all options
 * and fills it by the clicked view's id. The same preference check then sets the title for that
 * entry.
 */
package com.obveren.radish.ui_new.fg_main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

/**
 * Opens SiteNoTabActivity with a title, "所有场所" as siteName and a type from "1" to "7", one per
 * option.
 */
public class PublicwelfareActivity extends CustomBaseActivity {
    @BindView(R.id.publicwelfare_findpeople)
    LinearLayout publicwelfareFindpeople;
    @BindView(R.id.publicwelfare_findGoods)
    LinearLayout publicwelfareFindGoods;
    @BindView(R.id.publicwelfare_RR)
    LinearLayout publicwelfareRR;
    @BindView(R.id.publicwelfare_RW)
    LinearLayout publicwelfareRW;
    @BindView(R.id.goodPerson)
    TextView goodPerson;
    @BindView(R.id.publicwelfare_HRFF)
    LinearLayout publicwelfareHRFF;
    @BindView(R.id.ll_wenming_seven)
    LinearLayout sevenWMHHJLL;
    @BindView(R.id.publicwelfare_TFYW)
    LinearLayout publicwelfareTFYW;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_publicwelfare;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("公益");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
        // The value "0" selects the first label; any other value, including a missing key read as
        // "", selects the second.
        SharedPreferences sharedPreferences = getSharedPreferences("isusertype",
                Context.MODE_PRIVATE);
        // 使用getString方法获得value
        String isusertype = sharedPreferences.getString("isusertype", "");
        if (isusertype.equals("0")) {
            goodPerson.setText("爱心展示");
        } else {
            goodPerson.setText("活动展示");
        }
    }

    @OnClick({R.id.publicwelfare_findpeople,
            R.id.publicwelfare_findGoods,
            R.id.publicwelfare_RR,
            R.id.publicwelfare_RW,
            R.id.publicwelfare_HRFF,
            R.id.ll_wenming_seven,
            R.id.publicwelfare_TFYW})
    public void onClick(View v) {
        // One intent is used for all options, so each case must set all three extras before
        // startActivity.
        Intent i = new Intent(this, SiteNoTabActivity.class);
        switch (v.getId()) {
            case R.id.publicwelfare_findpeople://寻人
                i.putExtra("title", "寻人");
                i.putExtra("siteName", "所有场所");
                i.putExtra("type", "1");
                break;
            case R.id.publicwelfare_findGoods://寻物
                i.putExtra("title", "寻物");
                i.putExtra("siteName", "所有场所");
                i.putExtra("type", "2");
                break;
            case R.id.publicwelfare_RR://认人
                i.putExtra("title", "认人");
                i.putExtra("siteName", "所有场所");
                i.putExtra("type", "3");
                break;
            case R.id.publicwelfare_RW://认领
                i.putExtra("title", "认领");
                i.putExtra("siteName", "所有场所");
                i.putExtra("type", "4");
                break;
            case R.id.publicwelfare_HRFF://活动展示
                // The title follows the same preference rule as loadData, so the menu label and
                // the opened screen's title match.
                SharedPreferences sharedPreferences = getSharedPreferences("isusertype",
                        Context.MODE_PRIVATE);
                // 使用getString方法获得value
                String isusertype = sharedPreferences.getString("isusertype", "");
                if (isusertype.equals("0")) {
                    i.putExtra("title", "爱心展示");
                } else {
                    i.putExtra("title", "活动展示");
                }
                i.putExtra("siteName", "所有场所");
                i.putExtra("type", "5");
                break;
            // The case order is not the type order: this option sends type 7 and the next one
            // sends type 6.
            case R.id.ll_wenming_seven://文明
                i.putExtra("title", "文明");
                i.putExtra("siteName", "所有场所");
                i.putExtra("type", "7");
                break;
            case R.id.publicwelfare_TFYW://突发要闻
                i.putExtra("title", "突发要闻");
                i.putExtra("siteName", "所有场所");
                i.putExtra("type", "6");
                break;
        }
        startActivity(i);
    }
}
