/*
 * Displays a static screen: setLayoutId supplies the layout, and initViews binds the toolbar title
 * view, sets its text and gives the toolbar a back icon, while the variable and data hooks stay
 * empty.
 */
package com.obveren.radish.ui_new.bill;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

public class MyAdBillActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_ad_bill;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Binding has to come first, otherwise toolbarTitle is still null when its text is set on
        // the next line.
        ButterKnife.bind(this);
        toolbarTitle.setText("开发票");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {

    }
}
