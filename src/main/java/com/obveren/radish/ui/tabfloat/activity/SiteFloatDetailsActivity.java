/*
 * Shows a listing screen with a collapsible header (toolbar, site and city choosers, message
 * count) over a tab strip and a ViewPager of pages whose lists push the header upward as they
 * scroll. initViews binds the views, registers with EventBus, measures the header in findViews and
 * stores its heights in Remember, loads data in initData, and then getHeaderHeight reads those
 * heights back, so findViews must run first. initData saves the query parameters in Remember and
 * sends a PUT to benefit/siteorcity; on success it shows the count and city, rebuilds the pager
 * and tabs and selects a tab from the returned new_id. The adapter reports list scrolling back
 * through onScroll and onHeaderScroll, which move the header by translation or, on old platforms,
 * by laying it out again; onPageSelected tells the newly shown page how much of the header is
 * still visible.
 */
package com.obveren.radish.ui.tabfloat.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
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
import com.obveren.radish.ui.area.SelecteSiteForSiteDetailActivity;
import com.obveren.radish.ui_new.fg_aear.SiteSearchActivity;
import com.obveren.radish.ui_new.common.CityIndexActivity;
import com.obveren.radish.ui.me.widget.choosebirthday.MyPopUpWindowChooseDate;
import com.obveren.radish.ui.tabfloat.adapter.SlidingPagerAdapter;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolder;
import com.obveren.radish.ui.tabfloat.sliding.PagerSlidingTabStripNoWidth;
import com.obveren.radish.utils.DisplayUtil;
import com.obveren.radish.utils.log.Rlog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class SiteFloatDetailsActivity extends CustomBaseActivity implements ViewPager.OnPageChangeListener, ScrollTabHolder {

    /**
     * True below API level 11; the header is then moved by calling layout() with a stored top,
     * because translation is not used on those versions.
     */
    public static final boolean NEED_RELAYOUT = Integer.valueOf(Build.VERSION.SDK) < 11;
    private LinearLayout header;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;

    /**
     * Measured toolbar height, only logged.
     */
    private int toolbarHeight;

    /**
     * Full header height including tabs, read back from Remember in getHeaderHeight and used as
     * the base when estimating the scroll of deep list rows.
     */
    private int headerHeight;
    /**
     * Negative limit for the header offset: minus the header height without tabs, so the tab strip
     * can never scroll out. With a 300px header and 48px tabs this is -252.
     */
    private int headerTranslationDis;
    private PagerSlidingTabStripNoWidth tabs;
    private ViewPager viewPager;
    private SlidingPagerAdapter adapter;
    private int measureHeaderHeight;//头部的总高度（是一个距离，包括tab）
    private int measureNoTabsHeight;//头部的高度的距离（不包括tab）
    private int measureTabsHeight;//tab的距离（height）
    @BindView(R.id.tv_all_company)
    TextView chooseSiteTv;
    private String siteName;
    @BindView(R.id.tv_all_msg_num)
    TextView msgNumTv;
    private String title;
    private String site;
    /**
     * Last server response; handed to each new adapter, null until the first successful request.
     */
    private SiteOrCityParams listBeen;
    /**
     * Query parameters for the pages; rebuilt on each online initData and passed to the adapter.
     */
    private SiteFloatBean floatBean;
    private String time;
    private String type;
    private String site_two = null;
    private String cityName;
    private String cityCode;
    @BindView(R.id.tv_current_city) TextView cityNameTv;
    private MyPopUpWindowChooseDate myPopUpWindowChooseDate;
    private String citySiteName;
    /**
     * Set when a page is selected so that the first scroll report afterwards can be skipped while
     * headerScrollSize is 0.
     */
    private boolean reLocation = false;
    /**
     * Last value reported by onHeaderScroll for the current page; added to the scroll of the first
     * list row in getScrollY.
     */
    private int headerScrollSize = 0;
    /**
     * Header top used only when NEED_RELAYOUT is true, since layout() needs an absolute position
     * instead of a translation.
     */
    private int headerTop = 0;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_site_float_details;
    }


    @Override
    public void initVariables() {
        // Any of these extras may be missing and so be null; later code checks several of them for
        // null or empty.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");

        site = intent.getStringExtra("site");
        siteName = intent.getStringExtra("siteName");//这个是选择发布的场所名字
        time = intent.getStringExtra("returnChooseBirth");
        cityName = intent.getStringExtra("cityname");
        cityCode = intent.getStringExtra("citycode");
        type = intent.getStringExtra("type");
        site_two = intent.getStringExtra("site_two");
        citySiteName = intent.getStringExtra("citySiteName");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        // Registered so that a ReGetSiteEvent reruns initData; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        findViews();
        initData();
        // Must come after findViews, which stores the heights this method parses.
        getHeaderHeight();
    }


    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void findViews() {
        tabs = (PagerSlidingTabStripNoWidth) findViewById(R.id.show_tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        header = (LinearLayout) findViewById(R.id.ll_item);
        //测量高度
        int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        toolbar.measure(w, h);
        toolbarHeight = toolbar.getMeasuredHeight();
        Log.e("-----", "toolbar的高度：" + toolbarHeight);


        header.measure(w, h);
        measureHeaderHeight = header.getMeasuredHeight();
        Log.e("------", "头部的高度（包含tab）:" + measureHeaderHeight);

        ViewGroup.LayoutParams param = tabs.getLayoutParams();
        // The tab height is taken from its declared layout height rather than measured.
        measureTabsHeight = param.height;
        Log.e("------", "tab的高度:" + measureTabsHeight);

        // For example a 300px header with 48px tabs gives 252, the distance the header may move
        // up.
        measureNoTabsHeight = measureHeaderHeight - measureTabsHeight;
        Log.e("------", "头部的高度（不包含tab）:" + measureNoTabsHeight);
        // Stored as strings; getHeaderHeight parses them back into ints.
        Remember.putString("remember_max_header_height", measureHeaderHeight + "");
        Remember.putString("remember_height_offset_dis", measureNoTabsHeight + "");




        // The calendar button is hidden, although its listener below is still attached.
        toolbarRightMenu.setVisibility(View.GONE);

        toolbarRightMenu.setOnClickListener(new View.OnClickListener() {//此处点击按钮唧日历，选择日期然后刷新
            @Override
            public void onClick(View view) {
                View.OnClickListener chooseListener =new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choosing a date restarts this activity with the new time and finishes
                        // the current one; only title, site, siteName, city name, city code and
                        // time are carried over.
                        time = myPopUpWindowChooseDate.getchooseTime();
                        myPopUpWindowChooseDate.dismiss();
                        Intent intent = new Intent(SiteFloatDetailsActivity.this,SiteFloatDetailsActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("site",site);
                        intent.putExtra("siteName",siteName);
                        intent.putExtra("cityname",cityName);
                        intent.putExtra("citycode",cityCode);
                        intent.putExtra("returnChooseBirth",time);
                        startActivity(intent);
                        finish();
                    }
                };
                // The date picker opens at the current time.
                long birth = System.currentTimeMillis();
                myPopUpWindowChooseDate = new MyPopUpWindowChooseDate(SiteFloatDetailsActivity.this,chooseListener,birth);
                myPopUpWindowChooseDate.showAtLocation(findViewById(R.id.rl_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        toolbarRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SiteFloatDetailsActivity.this,SiteSearchActivity.class);
                intent.putExtra("site",site);
                // Search uses the site label as shown, which may be the fallback text rather than
                // a real site name.
                intent.putExtra("siteName",chooseSiteTv.getText().toString());
                intent.putExtra("time",time);
                intent.putExtra("cityName",cityName);
                intent.putExtra("cityCode",cityCode);
                intent.putExtra("type","");
                intent.putExtra("site_two",site_two);
                intent.putExtra("getDataType","siteSearch");
                startActivity(intent);
            }
        });

        // Site label priority: citySiteName if present, then a non-empty siteName, otherwise the
        // all-sites text.
        if(citySiteName!=null){
            chooseSiteTv.setText(citySiteName);
        }else {
            if(siteName == null || siteName.equals("")){//得到传过来的场所名称
                chooseSiteTv.setText("所有场所");
            }else {
                chooseSiteTv.setText(siteName);
            }
        }

        // City priority: the intent's city, then the area stored in Remember, which also replaces
        // cityName and cityCode, otherwise the unknown label.
        if(cityName!=null && !cityName.equals("")){
            cityNameTv.setText(cityName);
        }else {
            String cityNameD = Remember.getString("area_name","");
            String cityCodeD = Remember.getString("area_code","");
            if(cityNameD!=null && !cityNameD.equals("")){
                cityName = cityNameD;cityCode = cityCodeD;
                cityNameTv.setText(cityNameD);
            }else {
                cityNameTv.setText("未知");
            }
        }

        cityNameTv.setOnClickListener(new View.OnClickListener() {//点击以切换城市
            @Override
            public void onClick(View view) {
                //参数带有style的，都是有子城市的，将带着过去
                Intent intent = new Intent(SiteFloatDetailsActivity.this, CityIndexActivity.class);
                // Marks the city list as the kind that carries sub-cities, together with the
                // current screen state.
                intent.putExtra("style","tongcheng");//确定是同程
                intent.putExtra("title",title);
                intent.putExtra("site",site);
                intent.putExtra("siteName",siteName);
                intent.putExtra("returnChooseBirth",time);
                intent.putExtra("cityName",cityName);
                intent.putExtra("cityCode",cityCode);
                startActivity(intent);
            }
        });



        chooseSiteTv.setOnClickListener(new View.OnClickListener() {//点击以切换场所
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SiteFloatDetailsActivity.this, SelecteSiteForSiteDetailActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("site",site);
                intent.putExtra("returnChooseBirth",time);
                intent.putExtra("cityName",cityName);
                intent.putExtra("cityCode",cityCode);
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onReGetData(ReGetSiteEvent event){
        initData();

    }
    private void initData() {

        // Offline, no request is made; the pager and tabs are built from whatever listBeen and
        // floatBean already hold, which are both null on a first load.
        if (!NetworkHelper.isNetworkConnected(this)) {
            setupPager();
            setupTabs();
            return;
        }

        //这里将相关参数传过去，存进去，以便刷新时有数可用
        floatBean = new SiteFloatBean();
        floatBean.setCityCode(cityCode);
        floatBean.setSite(site);
        floatBean.setTime(time);
        floatBean.setType(type);
        floatBean.setSite_two(site_two);

        // Each parameter is stored as an empty string when null or empty, so later readers of
        // these keys always find a string.
        if(cityCode!=null && !cityCode.equals("")){
            Remember.putString("remember_site_sitecode", cityCode);
        }else{Remember.putString("remember_site_sitecode", "");}

        if(site!=null && !site.equals("")){
            Remember.putString("remember_site_site", site);
        }else{Remember.putString("remember_site_site", "");}

        if(time!=null && !time.equals("")){
            Remember.putString("remember_site_time", time);
        }else{Remember.putString("remember_site_time", "");}

        if(type!=null && !type.equals("")){
            Remember.putString("remember_site_type", type);
        }else{Remember.putString("remember_site_type", "");}

        if(site_two!=null && !site_two.equals("")){
            Remember.putString("remember_site_sitetwo", site_two);
        }else{Remember.putString("remember_site_sitetwo", "");}

        //这里是向服务器传场所进行请求
        DialogManager.showLoading(SiteFloatDetailsActivity.this);
        SiteOrCityParams params = new SiteOrCityParams();
        params.set_t(getToken());
        params.setCity(cityCode);
        params.setSite(site);
        params.setTime(time);
        params.setType(type);
        params.setSite_two(site_two);
        RookieHttpUtils.executePut(SiteFloatDetailsActivity.this, "benefit/siteorcity", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                // The response is kept in listBeen so setupPager can pass it to the adapter.
                final SiteOrCityParams listBeenn = (SiteOrCityParams) w;
                listBeen = listBeenn;
                if(listBeenn!=null){
                    msgNumTv.setText("共"+listBeenn.getCount()+"条信息");
                    // When the response has no city name, the screen falls back to the stored
                    // area, and cityCode and cityName are overwritten even when those stored
                    // values are empty.
                    if(listBeenn.getCity_name() == null || listBeenn.getCity_name().equals("")){
                        String cityNameD = Remember.getString("area_name","");
                        String cityCodeD = Remember.getString("area_code","");
                        if(!cityNameD.equals("") && cityNameD!=null){
                            cityNameTv.setText(cityNameD);
                        }else {
                            cityNameTv.setText("未知");
                        }
                        cityCode = cityCodeD;
                        cityName = cityNameD;
                        //如果接口有错误或没有返回城市时，取默认时城市
                    }else {
                        cityNameTv.setText(listBeenn.getCity_name());
                        cityCode = listBeenn.getCity();
                        cityName = listBeenn.getCity_name();
                    }
                }
                // The pager and tabs are rebuilt on every successful load, replacing the previous
                // adapter.
                setupPager();
                setupTabs();

                //---------------------------进入页面即跳转到相应主题----------------------------------------
                if(listBeenn == null || listBeenn.getNew_id() == null || listBeenn.getNew_id().equals("1")){ viewPager.setCurrentItem(0);
                }else if(listBeenn.getNew_id().equals("2")){viewPager.setCurrentItem(1);
                }else if(listBeenn.getNew_id().equals("3")){viewPager.setCurrentItem(2);
                }else if(listBeenn.getNew_id().equals("4")){viewPager.setCurrentItem(3);
                }else if(listBeenn.getNew_id().equals("5")){viewPager.setCurrentItem(4);
                }else if(listBeenn.getNew_id().equals("7")){viewPager.setCurrentItem(5);
                }else if(listBeenn.getNew_id().equals("6")){viewPager.setCurrentItem(6);
                }else {viewPager.setCurrentItem(0);
                }

            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    /**
     * 获取最大的头部的高度 和小的头部的高度
     */
    private void getHeaderHeight() {

        String max_header = Remember.getString("remember_max_header_height", "");
        // Throws NumberFormatException if the stored value is not a number, which is why findViews
        // must store it first.
        headerHeight = Integer.parseInt(max_header);

        String header_offset = Remember.getString("remember_height_offset_dis", "");
        // Negated so it can serve as the lower bound of the header offset in onScroll.
        headerTranslationDis = -Integer.parseInt(header_offset);

    }

    //设置viewpager
    private void setupPager() {
        // This activity is registered as the adapter's scroll listener, so page scrolling reaches
        // onScroll and onHeaderScroll.
        adapter = new SlidingPagerAdapter(getSupportFragmentManager(), this,viewPager,listBeen,floatBean);
        adapter.setTabHolderScrollingListener(this);

        // Keeps as many pages alive on each side as the adapter reports.
        viewPager.setOffscreenPageLimit(adapter.getCacheCount());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    //设置tabs
    private void setupTabs() {
        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.text_orange);
        tabs.setUnderlineColorResource(R.color.line_color);
        tabs.setCheckedTextColorResource(R.color.text_black);
        tabs.setTextColor(R.color.text_gray);
        tabs.setUnCheckedTextColorResource(R.color.action_bar_tittle_color_555555);
        tabs.setTextSize(DisplayUtil.sp2px(this, 14));
        tabs.setViewPager(viewPager);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);

    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
        reLocation = true;
        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = adapter.getScrollTabHolders();
        // valueAt picks the holder at index position in the array's key order.
        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
        if (NEED_RELAYOUT) {
            // The new page receives the part of the header still showing: header height plus its
            // negative offset, for example 300 + (-252) = 48.
            currentHolder.adjustScroll(header.getHeight() + headerTop);
        } else {
            currentHolder.adjustScroll((int) (header.getHeight() + ViewHelper.getTranslationY(header)));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Rlog.d("--------onPageScrollStateChanged =====  ");
        tabs.onPageScrollStateChanged(state);
    }

    @Override
    public void adjustScroll(int scrollHeight) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Only the page currently shown may move the shared header; reports from off-screen pages
        // are ignored.
        if (viewPager.getCurrentItem() == pagePosition) {
            // Right after a page switch, one report is skipped while headerScrollSize is 0, so the
            // switch alone does not move the header.
            if (headerScrollSize == 0 && reLocation) {
                reLocation = false;
                return;
            }
            reLocation = false;
            // The offset is the negative list scroll, clamped at headerTranslationDis. With a
            // 100px scroll it is -100; with 400px, max(-400, -252) gives -252 and the tabs stay
            // visible.
            int scrollY = (int) Math.max(-getScrollY(view), headerTranslationDis);
            if (NEED_RELAYOUT) {
                headerTop = scrollY;
                // Layout is posted so it runs after the current pass and uses the headerTop stored
                // just above.
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Main", "scorry1=" + headerTop);
                        header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
                    }
                });
            } else {
                ViewHelper.setTranslationY(header, scrollY);
            }
        }
    }

    /**
     * Estimates how far a ListView has scrolled from its first visible child, since AbsListView
     * gives no direct scroll offset.
     */
    public int getScrollY(AbsListView view) {
        //这是ListView的方法，注意（通常我们用的是ScrollView,RecyclerView之类的）
        View c = view.getChildAt(0);//第一个可见的子View
        if (c == null) {
            // An empty list counts as unscrolled.
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        int scollY = -top;
        // First row visible: the distance scrolled into it plus the current header scroll value.
        if (firstVisiblePosition == 0) {
            scollY = scollY + headerScrollSize;
        } else if (firstVisiblePosition == 1) {
            // Second row visible: only the distance scrolled into it counts.
            scollY = scollY;
        } else {
            //前面的条目按当前子View的高度估算，再加上头部的高度
            scollY = headerHeight + (firstVisiblePosition - 2) * c.getHeight() - top;
        }
        return scollY;
    }

    @Override
    public void onHeaderScroll(boolean isRefreashing, int value, int pagePosition) {
        // Stores the value for later getScrollY calls and moves the header up by it, but only for
        // the page currently shown.
        if (viewPager.getCurrentItem() == pagePosition) {
            headerScrollSize = value;
            if (NEED_RELAYOUT) {
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Main", "scorry=" + -headerScrollSize);
                        // Old platforms move the header by giving it a new top of
                        // -headerScrollSize while keeping its height.
                        header.layout(0, -headerScrollSize, header.getWidth(), -headerScrollSize + header.getHeight());
                    }
                });
            } else {
                ViewHelper.setTranslationY(header, -value);
            }
        }
    }
}
