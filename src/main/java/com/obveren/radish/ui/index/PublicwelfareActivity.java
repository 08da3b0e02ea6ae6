/*
 * Shows a menu of seven public-welfare entries and opens SiteNoTabActivity for the one tapped.
 * Each tap passes a title, a site name and a type code as extras. One stored preference,
 * "isusertype", decides two things: the text of the goodPerson label in loadData and the title the
 * HRFF entry sends. Because both read it the same way, the label the user sees and the next
 * screen's title agree.
 */
package com.obveren.radish.ui.index;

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
import com.obveren.radish.ui_new.fg_main.SiteNoTabActivity;

public class PublicwelfareActivity extends CustomBaseActivity {

    /**
     * Each LinearLayout bound here is also listed in the onClick annotation, so every entry row is
     * a click target.
     */
    @BindView(R.id.publicwelfare_findpeople)
    LinearLayout publicwelfareFindpeople;
    @BindView(R.id.publicwelfare_findGoods)
    LinearLayout publicwelfareFindGoods;
    @BindView(R.id.publicwelfare_RR)
    LinearLayout publicwelfareRR;
    @BindView(R.id.publicwelfare_RW)
    LinearLayout publicwelfareRW;
    @BindView(R.id.publicwelfare_HRFF)
    LinearLayout publicwelfareHRFF;
    /**
     * Label only, not a click target; loadData picks its text from the stored user type.
     */
    @BindView(R.id.goodPerson)
    TextView goodPerson;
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
        // Binding must run before any bound field is used, such as goodPerson in loadData;
        // otherwise those fields stay null.
        ButterKnife.bind(this);
        setToolbarTitle("公益");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
        // A missing "isusertype" value reads as "", so it gets the second
        // label, the same as any value other than "0".
        SharedPreferences sharedPreferences = getSharedPreferences("isusertype", MODE_PRIVATE);
        if (sharedPreferences.getString("isusertype", "").equals("0")) {
            goodPerson.setText("爱心展示");
        } else {
            goodPerson.setText("活动展示");
        }
    }

    /**
     * Each case sets the extras "title", "siteName" and "type". "type" is sent as a string ("1" to
     * "7"), not as an int.
     */
    @OnClick({R.id.publicwelfare_findpeople, R.id.publicwelfare_findGoods, R.id.publicwelfare_RR, R.id.publicwelfare_RW, R.id.publicwelfare_HRFF, R.id.publicwelfare_TFYW, R.id.ll_wenming_seven})
    public void onClick(View view) {
        // One intent is built before the switch and started after it, so each case only adds its
        // extras. All seven registered ids have a case.
        Intent intent = new Intent(PublicwelfareActivity.this, SiteNoTabActivity.class);
        switch (view.getId()) {
            case R.id.publicwelfare_findpeople:
                intent.putExtra("title", "寻人");
                intent.putExtra("siteName", "所有场所");
                intent.putExtra("type", "1");
                break;
            //寻物
            case R.id.publicwelfare_findGoods:
                intent.putExtra("title", "寻物");
                intent.putExtra("siteName", "所有场所");
                intent.putExtra("type", "2");
                break;
            //认人
            case R.id.publicwelfare_RR:
                intent.putExtra("title", "认人");
                intent.putExtra("siteName", "所有场所");
                intent.putExtra("type", "3");
                break;
            //认领
            case R.id.publicwelfare_RW:
                intent.putExtra("title", "认领");
                intent.putExtra("siteName", "所有场所");
                intent.putExtra("type", "4");
                break;
            //文明活动
            case R.id.publicwelfare_HRFF:
                // Uses the same preference and rule as loadData, so the title passed on matches
                // the label shown. For example, a stored "0" gives the first title, while "1" or a
                // missing key gives the second.
                SharedPreferences sharedPreferences = getSharedPreferences("isusertype", MODE_PRIVATE);
                if (sharedPreferences.getString("isusertype", "").equals("0")) {
                    intent.putExtra("title", "爱心展示");
                } else {
                    intent.putExtra("title", "活动展示");
                }
                intent.putExtra("siteName", "所有场所");
                intent.putExtra("type", "5");
                break;
            //突发要闻
            case R.id.publicwelfare_TFYW:
                intent.putExtra("title", "突发要闻");
                intent.putExtra("siteName", "所有场所");
                intent.putExtra("type", "6");
                break;
            //文明
            case R.id.ll_wenming_seven:
                intent.putExtra("title", "文明");
                intent.putExtra("siteName", "所有场所");
                intent.putExtra("type", "7");
                break;
        }
        // This screen is not finished, so back returns to the menu.
        startActivity(intent);
    }
}
