/*
 * Shows a ViewPager of two publish lists with a TabLayout linked to it. initViews binds the
 * annotated views through ButterKnife, sets the toolbar and then builds the adapter, so pagers and
 * tabs are already filled when initAdapter uses them. MyPagerAdapter takes the tab titles and the
 * page count from one array and hands out fragments that are cached in the activity's fields.
 */
package com.obveren.radish.utils.view;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui.index.NearbyPublishFregment;
import com.obveren.radish.ui.index.NewPublishFragment;

public class TestMainScorllActivity extends CustomBaseActivity {
    @BindView(R.id.pagers) ViewPager pagers;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.tabs_gone) TabLayout tabs_gone;
    @BindView(R.id.testMyScrollView)TestMyScrollView scrollView;
    @BindView(R.id.ll_main_header)LinearLayout mainHeaderLL;
    private MyPagerAdapter adapter;
    private NearbyPublishFregment nearbyPublishFregment;
    private NewPublishFragment newPublishFragment;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_test_main_scroll;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Fills every @BindView field, so anything touching pagers or tabs must run after this.
        ButterKnife.bind(this);
        setToolbarTitle("测试首页scrollview");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        initAdapter();
    }

    @Override
    public void loadData() {

    }
    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter=new MyPagerAdapter(getSupportFragmentManager());
        pagers.setAdapter(adapter);
        // Builds one tab per adapter page, labelled by getPageTitle, and keeps tab and page
        // selection in step.
        tabs.setupWithViewPager(pagers);
    }
    /**
     * The titles array fixes both the page count and the order: index 0 maps to NewPublishFragment
     * and index 1 to NearbyPublishFregment in getItem.
     */
    public class  MyPagerAdapter extends FragmentStatePagerAdapter{
        private final String[] titles={"最新发布","附近发布"};
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
        public long getItemId(int position) {
            return position;
        }
        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Each fragment is created once and kept in the activity, so when the state adapter
            // asks again for a page it dropped, the same instance comes back. Any position other
            // than 0 or 1 yields null, and a count of 2 keeps the pager from asking for one.
            switch (position) {
                case 0: {
                    if(newPublishFragment==null){
                        newPublishFragment=new NewPublishFragment();
                    }
                    fragment = newPublishFragment;
                    break;
                }
                case 1: {
                    if(nearbyPublishFregment==null){
                        nearbyPublishFregment =new NearbyPublishFregment();
                    }
                    fragment = nearbyPublishFregment;
                    break;
                }
            }

            return fragment;
        }
    }
}
