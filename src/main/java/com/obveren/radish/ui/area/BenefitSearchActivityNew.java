/*
 * Shows benefit search results in five tabbed pages, each page built from the query and its own
 * index. The query, title and starting tab come from the launching intent. initViews builds the
 * pages once through initData, which sets the adapter on the ViewPager, attaches both the
 * PagerSlidingTabStripNoWidth and the TabLayout to it, and opens the pager at the stored position.
 * The activity listens for page changes and passes each callback on to the strip. Submitting a
 * query restarts this activity with the new text, the title and the tab on screen, then finishes
 * the current instance, so the user stays on the same tab after searching.
 */
package com.obveren.radish.ui.area;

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
import com.obveren.radish.ui.tabfloat.sliding.PagerSlidingTabStripNoWidth;
import com.obveren.radish.utils.DisplayUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BenefitSearchActivityNew extends CustomBaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Five titles, one page each, in the order the pages receive their index.
     */
    String[] titles = {"寻人", "寻物", "认人", "认领", "好人风采"};
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.show_tabs)
    PagerSlidingTabStripNoWidth tabs;
    @BindView(R.id.sitedtails_tablayout)
    TabLayout sitedtailsTablayout;
    @BindView(R.id.sitedtails_viewpager)
    ViewPager sitedtailsViewpager;

    private SitedtailsViewpageAdapterNew viewpageAdapter;

    private ArrayList<Fragment> fragmentlist = new ArrayList<>();
    private String title;
    @BindView(R.id.et_search)
    EditText searchEt;
    private String search;
    private BenefitSearchParams result;
    /**
     * The tab to open on; it is read from the intent and captured again before a relaunch.
     */
    private int position=0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_benefit_search;
    }

    @Override
    public void initVariables() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        search = intent.getStringExtra("search");
        // Defaults to 0 when the launcher passes no position, so the first tab opens.
        position=intent.getIntExtra("position",0);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        searchEt.setText(search);
        // The pages are built once here, after ButterKnife has bound the views; onResume does not
        // rebuild them.
        initData(search);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    // Captured before relaunching so the new instance opens on the tab the user
                    // was viewing; searching from the third tab passes position 2.
                    position=sitedtailsViewpager.getCurrentItem();
                    fragmentlist.clear();
                    if (TextUtils.isEmpty(searchEt.getText())){
                        search="";
                    }else {
                        search=searchEt.getText().toString();
                    }
                    // The new instance gets the query, title and tab, and finish drops this one so
                    // Back does not return to the old results.
                    Intent intent=new Intent(BenefitSearchActivityNew.this,BenefitSearchActivityNew.class);
                    intent.putExtra("search",search);
                    intent.putExtra("title",title);
                    intent.putExtra("position",position);
                    startActivity(intent);
                    finish();
                    return true; //消费掉该事件
                }
                return false; //继续传递事件
            }


        });



    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Applies the strip's expand, indicator, underline and checked-text colours and attaches it to
     * the pager; initData sets these same values itself, along with more.
     */
    private void setupTabs() {
        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.text_orange);
        tabs.setUnderlineColorResource(R.color.line_color);
        tabs.setCheckedTextColorResource(R.color.text_black);
        tabs.setViewPager(sitedtailsViewpager);

    }

    private void initData(String search) {
        // A local list, separate from the fragmentlist field, collects the pages for this call.
        ArrayList<Fragment> fragmentlist = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            sitedtailsTablayout.addTab(sitedtailsTablayout.newTab().setText(titles[i]));
            Bundle bundle = new Bundle();
            bundle.putString("find-1", "" + i);
            // Each page gets its index as a string, e.g. "0" for "寻人", plus the query, which may
            // be null or empty.
            bundle.putString("search",search);

            BenefitSearchFragmentNew fragment = BenefitSearchFragmentNew.createFragment(bundle);
            fragmentlist.add(fragment);
        }
        final SitedtailsViewpageAdapterNew viewpageAdapter = new SitedtailsViewpageAdapterNew(getSupportFragmentManager(), titles);
        // Clearing first leaves the adapter with just the five pages built above.
        viewpageAdapter.cleatData();
        viewpageAdapter.addData(fragmentlist);
        sitedtailsViewpager.setAdapter(viewpageAdapter);
        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.text_orange);
        tabs.setUnderlineColorResource(R.color.line_color);
        tabs.setCheckedTextColorResource(R.color.text_black);
        tabs.setTextColor(R.color.text_gray);
        tabs.setUnCheckedTextColorResource(R.color.action_bar_tittle_color_555555);
        // The 14sp text size is converted to pixels for the current screen density before it is
        // given to the strip.
        tabs.setTextSize(DisplayUtil.sp2px(this,14));
        tabs.setViewPager(sitedtailsViewpager);

        // This must follow setAdapter, because ViewPager ignores setCurrentItem while it has no
        // adapter.
        sitedtailsViewpager.setCurrentItem(position);
        // Makes this activity the pager's listener; it forwards every event to the strip.
        sitedtailsViewpager.setOnPageChangeListener(this);
        // The TabLayout is tied to the pager after the starting page is set, and its titles are
        // then written back tab by tab.
        sitedtailsTablayout.setupWithViewPager(sitedtailsViewpager);
        for (int i = 0; i < titles.length; i++) {
            sitedtailsTablayout.getTabAt(i).setText(titles[i]);
        }

        // The same reflection on TabLayout's private mTabStrip gives each tab view width 0 and
        // weight 1 so all tabs share the width equally; on any exception the error is printed and
        // the default layout stays.
        Class c = sitedtailsTablayout.getClass();
        Field tabStrip = null;//获取对应的属性对象
        try {
            tabStrip = c.getDeclaredField("mTabStrip");
            //设置对应的属性可见
            tabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) tabStrip.get(sitedtailsTablayout);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(0);
                params.setMarginEnd(0);
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each pager callback is passed to the strip unchanged, so its indicator and checked text
     * follow swipes and selections.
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
