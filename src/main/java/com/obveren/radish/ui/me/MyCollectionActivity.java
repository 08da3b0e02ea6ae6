/*
 * Builds a two-tab favourites screen with one MyCollectionNewsFragment per title. Each fragment
 * receives its tab index as a string under "find-1". The fragments and titles are handed to
 * SitedtailsViewpageAdapterNew, and the TabLayout is linked to the ViewPager. Reflection on the
 * TabLayout's private mTabStrip field then gives each tab an equal share of the width with fixed
 * side margins. The page-change callbacks are registered but empty.
 */
package com.obveren.radish.ui.me;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui.SitedtailsViewpageAdapterNew;
import com.obveren.radish.ui.me.fragment.MyCollectionNewsFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MyCollectionActivity extends CustomBaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;
    @BindView(R.id.sitedtails_tablayout)
    TabLayout sitedtailsTablayout;
    @BindView(R.id.sitedtails_viewpager)
    ViewPager sitedtailsViewpager;
    /**
     * The number of titles sets how many tabs and fragments are made; each position's index is
     * what that fragment receives.
     */
    String[] titles = {"信息", "公告"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_me_release_notice;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("我的收藏");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarRightMenu.setVisibility(View.GONE);
        toolbarRightSearch.setVisibility(View.GONE);
        // The tabs and pages are built once, from initViews.
        initData();
    }

    @Override
    public void loadData() {

    }

    private void initData() {
        ArrayList<Fragment> fragmentlist = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = sitedtailsTablayout.newTab().setText(titles[i]);
            sitedtailsTablayout.addTab(tab);
            Bundle bundle = new Bundle();
            // The first tab's fragment gets "0" and the second gets "1".
            bundle.putString("find-1", i + "");
            MyCollectionNewsFragment fragment = MyCollectionNewsFragment.createFragment(bundle);
            fragmentlist.add(fragment);
        }

        SitedtailsViewpageAdapterNew viewpage_adapter = new SitedtailsViewpageAdapterNew(getSupportFragmentManager(), titles);
        // The adapter's data is cleared before the fragments are added, so it holds exactly this
        // list.
        viewpage_adapter.cleatData();
        viewpage_adapter.addData(fragmentlist);
        sitedtailsViewpager.setAdapter(viewpage_adapter);
        // Linking rebuilds the tabs from the adapter, so the loop below re-applies each title from
        // the titles array.
        sitedtailsTablayout.setupWithViewPager(sitedtailsViewpager);

        for (int i = 0; i < titles.length; i++) {
            sitedtailsTablayout.getTabAt(i).setText(titles[i]);
        }

        // ---------------------tablayout自适应--------------------------
        Class c = sitedtailsTablayout.getClass();
        try {
            // Reads the TabLayout's private tab strip; if the field is absent, the exception is
            // caught and printed and the tabs keep their default layout.
            Field f = c.getDeclaredField("mTabStrip");
            f.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) f.get(sitedtailsTablayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip equally among the tabs. The 155 margins
                // are raw pixels on each side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                params.setMarginStart(155);
                params.setMarginEnd(155);
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This activity receives the page events, but its three callbacks do nothing.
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


}
