/*
 * Shows search results in five tabbed pages, one BenefitSearchFragmentNew per entry in titles,
 * each given its tab index and the current query. initVariables reads the title, the query and the
 * starting tab from the launching Intent. initViews fills the search box and calls initData, which
 * builds the fragments, the adapter and both tab widgets. A new search does not refresh the pages
 * in place: the editor listener relaunches this same activity with the new query and the current
 * tab index, then finishes the old instance. Page-change events from the ViewPager are forwarded
 * to the PagerSlidingTabStripNoWidth strip.
 */
package com.obveren.radish.ui_new.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.Site.BenefitSearchParams;
import com.obveren.radish.ui.SitedtailsViewpageAdapterNew;
import com.obveren.radish.ui.area.BenefitSearchFragmentNew;
import com.obveren.radish.ui.tabfloat.sliding.PagerSlidingTabStripNoWidth;
import com.obveren.radish.utils.DisplayUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SearchActivity extends CustomBaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.sitedtails_tablayout)
    TabLayout sitedtailsTablayout;
    @BindView(R.id.sitedtails_viewpager)
    ViewPager sitedtailsViewpager;
    @BindView(R.id.show_tabs)
    PagerSlidingTabStripNoWidth tabs;

    /**
     * Tab labels; their count decides how many tabs and fragments initData creates, and the index
     * of each label is the value its fragment receives under "find-1".
     */
    String[] titles = {"寻人", "寻物", "认人", "认领", "好人风采"};

    private ArrayList<Fragment> fragmentlist = new ArrayList<>();

    private SitedtailsViewpageAdapterNew viewpageAdapter;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private String title;
    private String search;
    private BenefitSearchParams result;
    /**
     * Tab to open first; it defaults to 0 when the Intent has no "position" extra, and it is
     * overwritten with the current page just before a relaunch.
     */
    private int position = 0;

    @BindView(R.id.et_search)
    EditText searchEt;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_benefit_search;
    }

    @Override
    public void initVariables() {
        // Keeps the keyboard hidden when the screen opens, even though the search box is prefilled
        // with the previous query.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        search = intent.getStringExtra("search");
        position = intent.getIntExtra("position", 0);

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        searchEt.setText(search);
        initData(search);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key-down; event
                // can be null for a plain IME action, hence the null check. Returning true marks
                // the action as handled, and any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) { //搜索按钮
                    // Captured before the relaunch so the new instance reopens the tab the user
                    // was on, e.g. searching from the third tab passes position 2.
                    position = sitedtailsViewpager.getCurrentItem();
                    fragmentlist.clear();
                    // An empty box yields an empty query string rather than null, so the "search"
                    // extra always holds a string.
                    if (TextUtils.isEmpty(searchEt.getText())) {
                        search = "";
                    } else {
                        search = searchEt.getText().toString();
                    }
                    // Relaunching is how results refresh: the new instance reads these extras in
                    // initVariables and rebuilds every page, and finish removes this instance so
                    // Back does not return to the old results.
                    Intent intent = new Intent(SearchActivity.this, SearchActivity.class);
                    intent.putExtra("search", search);
                    intent.putExtra("title", title);
                    intent.putExtra("position", position);
                    startActivity(intent);
                    finish();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupTabs() {

        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.text_orange);
        tabs.setUnderlineColorResource(R.color.line_color);
        tabs.setCheckedTextColorResource(R.color.text_black);
        tabs.setViewPager(sitedtailsViewpager);
    }

    /**
     * Creates one fragment per title, each with a Bundle holding its index as a string under
     * "find-1" and the query under "search", then sets the adapter on the ViewPager and attaches
     * both tab widgets. The adapter is set before setCurrentItem so that the requested page exists
     * when it is selected.
     */
    private void initData(String data) {
        ArrayList<Fragment> fragmentlist = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // These tabs do not last, because setupWithViewPager below rebuilds the TabLayout's
            // tabs from the adapter.
            sitedtailsTablayout.addTab(sitedtailsTablayout.newTab().setText(titles[i]));
            Bundle bundle = new Bundle();
            // The index is stored as a string, e.g. "0" for the first tab and "4" for the last.
            bundle.putString("find-1", "" + i);
            bundle.putString("search", data);
            BenefitSearchFragmentNew fragment = BenefitSearchFragmentNew.createFragment(bundle);
            fragmentlist.add(fragment);
        }
        SitedtailsViewpageAdapterNew viewpageAdapter = new SitedtailsViewpageAdapterNew(getSupportFragmentManager(), titles);
        viewpageAdapter.cleatData();
        viewpageAdapter.addData(fragmentlist);
        sitedtailsViewpager.setAdapter(viewpageAdapter);
        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.text_orange);
        tabs.setUnderlineColorResource(R.color.line_color);
        tabs.setCheckedTextColorResource(R.color.text_black);
        tabs.setTextColor(R.color.text_gray);
        tabs.setUnCheckedTextColorResource(R.color.action_bar_tittle_color_555555);
        // The size is given in pixels, converted from 14sp for the current screen density.
        tabs.setTextSize(DisplayUtil.sp2px(this, 14f));
        tabs.setViewPager(sitedtailsViewpager);

        // Opens the tab taken from the Intent; with the default of 0 this is the first page.
        sitedtailsViewpager.setCurrentItem(position);
        sitedtailsViewpager.setOnPageChangeListener(this);
        sitedtailsTablayout.setupWithViewPager(sitedtailsViewpager);
        // The labels are set again after setupWithViewPager, so the tab texts come from titles
        // whatever page titles the adapter reports.
        for (int i = 0; i < titles.length; i++) {
            sitedtailsTablayout.getTabAt(i).setText(titles[i]);
        }

        // Reads TabLayout's private mTabStrip field by reflection to make every tab the same
        // width. Each child gets zero padding and margins, plus zero width with a weight of 1, so
        // the five tabs each take one fifth of the strip.
        Class c = sitedtailsTablayout.getClass();
        try {
            Field tabStrip = c.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(sitedtailsTablayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(0);
                params.setMarginEnd(0);
                child.setLayoutParams(params);       // 让每个item的宽度都是 1/mTabNumber
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Forwards scroll progress to the custom strip so its indicator follows the swipe; the two
     * callbacks below forward selection and scroll state in the same way.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
    }
}
