/*
 * Shows a place listing screen whose filter values (city, site, time, type, second site) come from
 * the launching intent. initViews binds views, registers for EventBus, runs findViews, then
 * initData, then getHeaderHeight. initData saves the filters in Remember, sends a PUT to
 * "benefit/siteorcity", fills the count and city labels from the reply, and builds the tabbed
 * ViewPager on the page the reply asks for. Each page list reports scrolling back through the
 * ScrollTabHolder callbacks. The shared header then slides up until only the tab strip shows, by
 * translation or, on old systems, by relayout.
 */
package com.obveren.radish.ui_new.fg_main;

import android.content.Intent;
import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewHelper;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.ReGetSiteEvent;
import com.obveren.radish.entity.eventbus.SiteFloatBean;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.ui.tabfloat.sliding.PagerSlidingTabStripNoWidth;
import com.obveren.radish.ui_new.common.CityIndexActivity;
import com.obveren.radish.ui_new.fg_aear.SelectAearActivity;
import com.obveren.radish.ui_new.fg_aear.SiteSearchActivity;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolder;
import com.obveren.radish.ui_new.fg_tab.adapter.SlidingPagerAdapter;
import com.obveren.radish.utils.DisplayUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * 描述:场所详情
 *
 */
public class PlaceDetailsActivity extends CustomBaseActivity implements ViewPager.OnPageChangeListener, ScrollTabHolder {

    /**
     * True below API 11, where View.setTranslationY does not exist; every header move then uses
     * header.layout instead of ViewHelper translation. VERSION.SDK is a string, so it is parsed
     * first.
     */
    public static final boolean NEED_RELAYOUT = Integer.valueOf(android.os.Build.VERSION.SDK) < 11;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;
    @BindView(R.id.tv_current_city)
    TextView cityNameTv;
    @BindView(R.id.tv_all_company)
    TextView chooseSiteTv;
    @BindView(R.id.tv_all_msg_num)
    TextView msgNumTv;
    /**
     * The filter fields below start as intent extras; cityCode and cityName can later be replaced
     * by the server reply or by the saved area.
     */
    private String title;
    private String site;
    private String cityCode;
    private String siteName;
    private String time;
    private String cityName;
    private String type;
    private SlidingPagerAdapter adapter;
    private PagerSlidingTabStripNoWidth tabs;
    private ViewPager viewPager;
    private int toolbarHeight;
    /**
     * The three measured heights are in pixels and are set once in findViews.
     */
    private int measureHeaderHeight;
    private int measureTabsHeight;
    private int measureNoTabsHeight;
    private int headerHeight;
    /**
     * Negative value, the lowest translation the header may reach in onScroll.
     */
    private int headerTranslationDis;//头部的移动距离
    /**
     * Last value from onHeaderScroll for the current page; getScrollY adds it while the first list
     * item is visible.
     */
    private int headerScrollSize = 0;//头部原始滚动距离
    /**
     * Header top used only on the relayout path, read by the posted layout call.
     */
    private int headerTop = 0;
    private LinearLayout header;
    private String site_two = null;
    /**
     * Last server reply, passed to each new adapter; it stays null when there is no network or
     * before the first reply.
     */
    private SiteOrCityParams listBeen;
    private boolean reLocation = false;//tab切换后是否要重新定位的标志
    /**
     * Built in initData only when online, so the first offline build passes null to the adapter.
     */
    private SiteFloatBean floatBean;
    private String citySiteName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_site_float_details;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");//标题
        site = intent.getStringExtra("site");
        siteName = intent.getStringExtra("siteName");
        time = intent.getStringExtra("returnChooseBirth");
        cityName = intent.getStringExtra("cityname");
        cityCode = intent.getStringExtra("citycode");
        type = intent.getStringExtra("type");
        site_two = intent.getStringExtra("site_two");
        citySiteName = intent.getStringExtra("citySiteName");
    }

    @Override
    public void initViews() {
        // Views must be bound before findViews and initData use them, and getHeaderHeight must run
        // after findViews has stored the heights it parses.
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Registration lets onReGetData run; onDestroy removes it.
        EventBus.getDefault().register(this);
        findViews();
        initData();
        getHeaderHeight();
    }

    //收到重新获取的通知时刷新数据
    @Subscribe
    public void onReGetData(ReGetSiteEvent event){
        // Repeats the whole load with the current filter fields and rebuilds the pager.
        initData();
    }

    private void initData() {
        // With no network the pager and tabs are built from whatever listBeen and floatBean
        // already hold, and no request is sent.
        if (!NetworkHelper.isNetworkConnected(this)) {
            setupPager();
            setupTabs();
            return;
        }
        floatBean = new SiteFloatBean();
        floatBean.setCityCode(cityCode);
        floatBean.setSite(site);
        floatBean.setTime(time);
        floatBean.setType(type);
        floatBean.setSite_two(site_two);

        // Each filter is saved under its own key, with null stored as "", so the saved values
        // always match this request.
        if (cityCode!=null&&!cityCode.equals("")){
            Remember.putString("remember_site_sitecode",cityCode);
        }else{
            Remember.putString("remember_site_sitecode","");
        }
        if (site!=null&&!site.equals("")){
            Remember.putString("remember_site_site",site);
        }else{
            Remember.putString("remember_site_site","");
        }
        if (time!=null&&!time.equals("")){
            Remember.putString("remember_site_time",time);
        }else{
            Remember.putString("remember_site_time","");
        }
        if (type!=null&&!type.equals("")){
            Remember.putString("remember_site_type",type);
        }else{
            Remember.putString("remember_site_type","");
        }
        if (site_two!=null&&!site_two.equals("")){
            Remember.putString("remember_site_sitetwo",site_two);
        }else{
            Remember.putString("remember_site_sitetwo","");
        }
        // The loading dialog is closed in both the success and the failure callback.
        DialogManager.showLoading(this);
        SiteOrCityParams params = new SiteOrCityParams();
        params.set_t(getToken());
        params.setCity(cityCode);
        params.setSite(site);
        params.setTime(time);
        params.setType(type);
        params.setSite_two(site_two);
        RookieHttpUtils.executePut(this, "benefit/siteorcity", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                DialogManager.dimissDialog();
                SiteOrCityParams result = (SiteOrCityParams) response;
                listBeen = result;
                if (result != null) {
                    msgNumTv.setText("共" + result.getCount() + "条信息");
                    // A reply with no city name falls back to the saved area name and code. It
                    // also replaces cityCode and cityName, so the city and area pickers receive
                    // them.
                    if (result.getCity_name() == null || result.getCity_name().equals("")) {
                        String cityNameD = Remember.getString("area_name", "");
                        String cityCodeD = Remember.getString("area_code", "");
                        if (cityNameD.equals("") || cityNameD == null) {
                            cityNameTv.setText("未知");
                        } else {
                            cityNameTv.setText(cityNameD);
                        }
                        cityCode = cityCodeD;
                        cityName = cityNameD;
                    } else {
                        cityNameTv.setText(result.getCity_name());
                        cityCode = result.getCity();
                        cityName = result.getCity_name();
                    }
                }
                // The pager is rebuilt after each success, even when the reply is null.
                setupPager();
                setupTabs();
                // new_id "1" to "5" selects page 0 to 4, so "3" opens page 2; null, missing or any
                // other value opens page 0.
                if (result == null || result.getNew_id() == null) {
                    viewPager.setCurrentItem(0);
                } else if (result.getNew_id().equals("1")) {
                    viewPager.setCurrentItem(0);
                } else if (result.getNew_id().equals("2")) {
                    viewPager.setCurrentItem(1);
                } else if (result.getNew_id().equals("3")) {
                    viewPager.setCurrentItem(2);
                } else if (result.getNew_id().equals("4")) {
                    viewPager.setCurrentItem(3);
                } else if (result.getNew_id().equals("5")) {
                    viewPager.setCurrentItem(4);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // On failure only a toast appears, and the pager is not rebuilt in this call.
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    @Override
    public void loadData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 找到控件
     */
    private void findViews() {
        tabs = (PagerSlidingTabStripNoWidth) findViewById(R.id.show_tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        header = (LinearLayout) findViewById(R.id.ll_item);

        // A very large AT_MOST bound lets the toolbar and header report their wanted size before
        // the first layout pass.
        int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        toolbar.measure(w, h);
        toolbarHeight = toolbar.getMeasuredHeight();
        Log.e("-----", "toolbar的高度：" + toolbarHeight);

        header.measure(w, h);
        measureHeaderHeight = header.getMeasuredHeight();
        Log.e("------", "头部的高度（包含tab）:" + measureHeaderHeight);

        ViewGroup.LayoutParams layoutParams = tabs.getLayoutParams();
        // Takes the tab strip's declared layout height, not a measured one.
        measureTabsHeight = layoutParams.height;
        Log.e("------", "tab的高度:" + measureTabsHeight);

        // The header part above the tabs, which is how far the header may move; for example, a 300
        // px header with 48 px tabs gives 252.
        measureNoTabsHeight = measureHeaderHeight - measureTabsHeight;
        Log.e("------", "头部的高度（不包含tab）:" + measureNoTabsHeight);
        // Both heights are saved as strings, and getHeaderHeight parses them back.
        Remember.putString("remember_max_header_height", "" + measureHeaderHeight);//最大高度
        Remember.putString("remember_height_offset_dis", "" + measureNoTabsHeight);//移动的距离

        toolbarRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen gets the site label as it is now shown and an empty type.
                Intent intent = new Intent(PlaceDetailsActivity.this, SiteSearchActivity.class);
                intent.putExtra("site", site);
                intent.putExtra("siteName", chooseSiteTv.getText().toString());
                intent.putExtra("time", time);
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("type", "");
                intent.putExtra("site_two", site_two);
                intent.putExtra("getDataType", "siteSearch");
                startActivity(intent);
            }
        });

        // A city-site name from the intent has priority over siteName; when both are empty the
        // label shows "所有场所".
        if (citySiteName != null) {
            chooseSiteTv.setText(citySiteName);
        } else {
            if (siteName == null || siteName.equals("")) {
                chooseSiteTv.setText("所有场所");
            } else {
                chooseSiteTv.setText(siteName);
            }
        }

        // With no city from the intent, the saved area is used; if that is empty too, the label
        // shows "未知" and cityName stays empty.
        if (cityName == null || cityName.equals("")) {
            String cityNameD = Remember.getString("area_name", "");
            String cityCodeD = Remember.getString("area_code", "");
            if (cityNameD == null || cityNameD.equals("")) {
                cityNameTv.setText("未知");
            } else {
                cityName = cityNameD;
                cityCode = cityCodeD;
                cityNameTv.setText(cityNameD);
            }
        } else {
            cityNameTv.setText(cityName);
        }

        cityNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(PlaceDetailsActivity.this, CityIndexActivity.class);
                intent1.putExtra("style", "tongcheng");
                intent1.putExtra("title", title);
                intent1.putExtra("site", site);
                intent1.putExtra("siteName", siteName);
                intent1.putExtra("returnChooseBirth", time);
                intent1.putExtra("cityName", cityName);
                intent1.putExtra("cityCode", cityCode);
                startActivity(intent1);
            }
        });

        chooseSiteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlaceDetailsActivity.this, SelectAearActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("site", site);
                intent.putExtra("returnChooseBirth", time);
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                startActivity(intent);
            }
        });
    }

    /**
     * headerHeight takes the full header height, and headerTranslationDis takes the negated height
     * without tabs; with 300 and 48 px these are 300 and -252.
     */
    private void getHeaderHeight() {
        String max_header = Remember.getString("remember_max_header_height", "");
        headerHeight = Integer.parseInt(max_header);
        //注意不是最大的才是移动的距离
        String header_offset = Remember.getString("remember_height_offset_dis", "");
        headerTranslationDis = -Integer.parseInt(header_offset);
    }

    private void setupPager() {
        // A new adapter is made on each call with the current reply and filter bean. The offscreen
        // limit keeps that many pages alive, so their scroll holders stay in the adapter's array.
        adapter = new SlidingPagerAdapter(getSupportFragmentManager(), this, viewPager, listBeen, floatBean);
        adapter.setTabHolderScrollingListener(this);
        viewPager.setOffscreenPageLimit(adapter.getCacheCount());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Style settings are applied before setViewPager so the tab strip draws its tabs with them.
     */
    private void setupTabs() {
        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.text_orange);
        tabs.setUnderlineColorResource(R.color.line_color);
        tabs.setCheckedTextColorResource(R.color.text_black);
        tabs.setTextColor(R.color.text_gray);
        tabs.setUnCheckedTextColorResource(R.color.action_bar_tittle_color_555555);
        tabs.setTextSize(DisplayUtil.sp2px(this, 14));//14sp
        tabs.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // The new page's list is scrolled to line up with the header's current bottom edge. For
        // example, a 300 px header moved to -100 gives adjustScroll(200). reLocation makes
        // onScroll ignore the scroll event this causes.
        tabs.onPageSelected(position);
        //切换标签后按当前头部位置重新定位列表
        reLocation = true;
        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = adapter.getScrollTabHolders();
        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
        if (NEED_RELAYOUT) {
            currentHolder.adjustScroll(header.getHeight() + headerTop);
        } else {
            currentHolder.adjustScroll((int) (header.getHeight() + ViewHelper.getTranslationY(header)));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
    }

    /**
     * Left empty because the activity only listens to the pages and has no list of its own.
     */
    @Override
    public void adjustScroll(int scrollHeight) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Only the visible page may move the header; scroll events from cached pages are ignored.
        if (viewPager.getCurrentItem() == pagePosition) {
            // Right after a page switch with no pull offset, the first scroll event is dropped so
            // the realigned list does not move the header again.
            if (headerScrollSize == 0 && reLocation) {
                reLocation = false;
            } else {
                reLocation = false;
                // The header follows the list up but stops at headerTranslationDis: a scroll of
                // 100 gives -100, and a scroll of 400 with a limit of -252 gives -252.
                int scorry = Math.max(-getScrollY(view), headerTranslationDis);
                if (NEED_RELAYOUT) {
                    headerTop = scorry;
                    // The relayout is posted so it runs after the current layout pass and uses the
                    // latest headerTop.
                    header.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Main", "scorry1=" + headerTop);
                            header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
                        }
                    });
                } else {
                    ViewHelper.setTranslationY(header, scorry);
                }
            }
        }
    }

    /* 功能：获取listview的滑动距离 */
    public int getScrollY(AbsListView view) {
        // Returns 0 when the list has no children yet.
        View c = view.getChildAt(0); //第一个可见的item
        if (c == null) {
            return 0;
        }
        int top = c.getTop();//滑出屏幕的顶部距离
        int firstVisiblePosition = view.getFirstVisiblePosition(); //屏幕中第一个可见的 item 的下标
        int scolly = 0;
        // Position 0 is the list's header item, so the pull offset from onHeaderScroll is added.
        if (firstVisiblePosition == 0) {//第一个可见的 item 是头部，加上头部滚动距离
            scolly = -top + headerScrollSize;
        } else if (firstVisiblePosition == 1) {
            scolly = -top;
        } else {//其余按普通 listview 计算滑动距离
            // Rows are assumed to be as tall as the first visible child, with the first two
            // positions counted as headerHeight. First visible item 5 with top -20, row height 100
            // and headerHeight 300 gives 20 + 300 + 300 = 620.
            scolly = -top + (firstVisiblePosition - 2) * c.getHeight() +
                    headerHeight;
        }
        return scolly;
    }

    @Override
    public void onHeaderScroll(boolean isRefreashing, int value, int pagePosition) {
        // Stores the pull value for getScrollY and shifts the header by its negative, but only for
        // the visible page.
        if (viewPager.getCurrentItem() == pagePosition) {
            headerScrollSize = value;
            if (NEED_RELAYOUT) {
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Main", "scorry=" + -headerScrollSize);
                        header.layout(0, -headerScrollSize, header.getWidth(), -headerScrollSize + header.getHeight());
                    }
                });
            } else {
                ViewHelper.setTranslationY(header, -value);
            }
        }
    }
}
