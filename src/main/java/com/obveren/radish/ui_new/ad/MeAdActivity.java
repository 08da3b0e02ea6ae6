/*
 * Hosts a two-tab pager whose pages are AdContentFragment and AdInfoFragment, under a toolbar with
 * its side menu icons hidden. initViews binds the views, sets the toolbar and builds the tabs and
 * adapter through initData. loadData shows a PublishAdOverDialog when a remembered value is empty.
 * The activity listens for page changes, but every callback is empty.
 */
package com.obveren.radish.ui_new.ad;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui.SitedtailsViewpageAdapterNew;
import com.obveren.radish.view.PublishAdOverDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MeAdActivity extends CustomBaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.sitedtails_tablayout)
    TabLayout sitedtailsTablayout;
    @BindView(R.id.sitedtails_viewpager)
    ViewPager sitedtailsViewpager;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Tab labels and the adapter's titles both come from this array; the fragment list must match
     * its length and order.
     */
    String[] titles = {"填写资料", "广告账户"};
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;
    PublishAdOverDialog dialog;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_me_release_notice;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Binding must come first, because every later line in initViews uses the bound fields.
        ButterKnife.bind(this);
        toolbarTitle.setText("广告助手");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarRightMenu.setVisibility(View.GONE);
        toolbarRightSearch.setVisibility(View.GONE);
        initData();
    }

    @Override
    public void loadData() {
        dialog = new PublishAdOverDialog(this, new PublishAdOverDialog.DialogClickListener() {
            @Override
            public void onOKClick() {
                // OK only dismisses the dialog; this handler stores nothing, so the check below
                // still sees the same value next time.
                dialog.dismiss();
            }
        });
        // The default is "", so the dialog shows when the key is absent or stored empty.
        if (Remember.getString("remember_ad_until", "") == null || Remember.getString("remember_ad_until", "").equals("")) {
            dialog.show();
        }

    }

    private void initData() {
        ArrayList<Fragment> fragmentlist = new ArrayList<>();
        int i = 0;
        // setupWithViewPager later rebuilds the tabs from the adapter, so the loop after it sets
        // the labels from titles again.
        for (; i < titles.length; i++) {
            sitedtailsTablayout.addTab(sitedtailsTablayout.newTab().setText(titles[i]));
        }
        fragmentlist.add(new AdContentFragment());
        fragmentlist.add(new AdInfoFragment());

        SitedtailsViewpageAdapterNew viewpageAdapter = new SitedtailsViewpageAdapterNew(getSupportFragmentManager(), titles);
        // The adapter is emptied before the fragments are added, so it holds exactly the two pages
        // built here.
        viewpageAdapter.cleatData();

        viewpageAdapter.addData(fragmentlist);

        sitedtailsViewpager.setAdapter(viewpageAdapter);
        sitedtailsTablayout.setupWithViewPager(sitedtailsViewpager);

        for (i = 0; i < titles.length; i++) {
            sitedtailsTablayout.getTabAt(i).setText(titles[i]);

        }
        //线宽度，利用反射
        Class tabLayoutClass = sitedtailsTablayout.getClass();

        try {
            // Reads TabLayout's private "mTabStrip" field by reflection; if it is absent or of
            // another type, the exception is printed and the tabs keep their default layout.
            Field tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);

            LinearLayout ll_tab = (LinearLayout) tabStrip.get(sitedtailsTablayout);
            for (i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Zero width with weight 1 splits the strip evenly, so each of the two tabs gets
                // half, and the padding is removed.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registers this activity for page changes; its three callbacks are empty.
        sitedtailsViewpager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing the result to super lets the base activity deliver results to any fragment that
        // started the request.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
