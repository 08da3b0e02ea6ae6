/*
 * Two-tab screen of the user's own published items, with tab names taken from titles. Each tab
 * holds a MeReleaseNewsFragment built from a Bundle whose "find-1" value is the tab index as a
 * string. initViews hides the right menu icon, wires the search icon and calls initData. initData
 * builds the fragments, attaches them to the ViewPager through SitedtailsViewpageAdapterNew, links
 * the TabLayout and restyles the tab views. The search icon opens MyReleaseSearchActivity with a
 * type derived from the current page.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui.SitedtailsViewpageAdapterNew;
import com.obveren.radish.ui.me.fragment.MeReleaseNewsFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MeReleaseNoticeActivity extends CustomBaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.sitedtails_tablayout)
    TabLayout sitedtailsTablayout;
    @BindView(R.id.sitedtails_viewpager)
    ViewPager sitedtailsViewpager;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;


    /**
     * The array length decides how many tabs and fragments are created, and its order matches the
     * ViewPager positions.
     */
    String[] titles = {"信息","公告"};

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
        toolbarTitle.setText("我的发布");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarRightMenu.setVisibility(View.GONE);
        toolbarRightSearch.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeReleaseNoticeActivity.this,MyReleaseSearchActivity.class);
                String type;
                // Position 0 maps to type "1" and position 1 to "2"; any other position falls back
                // to "1".
                if(sitedtailsViewpager.getCurrentItem() == 0){
                    type = "1";
                }else if(sitedtailsViewpager.getCurrentItem() == 1){
                    type = "2";
                }else {
                    type = "1";
                }
                intent.putExtra("type",type);
                intent.putExtra("title","我的发布");
                startActivity(intent);
            }
        });
        initData();
    }

    @Override
    public void loadData() {

    }

    private void initData(){
        ArrayList<Fragment> fragmentlist = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {//添加tab选项卡
            sitedtailsTablayout.addTab(sitedtailsTablayout.newTab().setText(titles[i]));
            Bundle bundle = new Bundle();
            // For i = 0 the fragment receives "0", and for i = 1 it receives "1".
            bundle.putString("find-1", i + "");
            MeReleaseNewsFragment fragment = MeReleaseNewsFragment.createFragment(bundle);
            fragmentlist.add(fragment);
        }


        SitedtailsViewpageAdapterNew viewpageAdapter = new SitedtailsViewpageAdapterNew(getSupportFragmentManager(),titles);
        // The adapter is emptied before the list is added, so it holds exactly the fragments built
        // above.
        viewpageAdapter.cleatData();
        viewpageAdapter.addData(fragmentlist);
        sitedtailsViewpager.setAdapter(viewpageAdapter);
        //TabLayout加载viewpager
        sitedtailsTablayout.setupWithViewPager(sitedtailsViewpager);
        // setupWithViewPager rebuilds the tabs from the adapter, so the names are applied again
        // here.
        for (int i = 0; i < titles.length; i++) {//设置每个tab选项卡的名称
            sitedtailsTablayout.getTabAt(i).setText(titles[i]);
        }
        // Reach TabLayout's private tab strip to reset padding and margins of every tab
        Class clazz = sitedtailsTablayout.getClass();
        try {
            // "mTabStrip" is a private field of the support TabLayout that holds the tab views. If
            // it is not found, the exception is caught and printed, and the tabs keep their
            // default layout.
            Field tabStrip = clazz.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(sitedtailsTablayout);

            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip equally among the tabs. The 155 margins
                // are in pixels, so their visual size depends on screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(155);
                params.setMarginEnd(155);
                child.setLayoutParams(params);
                child.invalidate();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // All three listener methods below are empty, so page changes trigger nothing extra on
        // this screen.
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
