/*
 * Shows a tabbed pager of lists for a chosen site or city, with a shared header that slides up as
 * the visible page scrolls. initVariables reads the Intent extras. initViews binds views,
 * registers with EventBus, measures the header and saves its heights to Remember, then loads
 * "benefit/listbypass" and builds the CsXxAdapter and tab strip; afterwards getHeaderHeight reads
 * the stored heights back. Pages report scrolling through the ScrollTabHolder callbacks, and the
 * activity moves the header by translation, or by relayout on old APIs. On a page change, the new
 * page is told where the header sits so its list lines up. A ReGetSiteEvent reruns the load.
 */
package com.obveren.radish.ui_new.main;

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
import com.obveren.radish.ui_new.fg_aear.SiteSearchActivity;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolder;
import com.obveren.radish.ui_new.fg_tab.adapter.CsXxAdapter;
import com.obveren.radish.utils.DisplayUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class CsXxActivity extends CustomBaseActivity implements ViewPager.OnPageChangeListener, ScrollTabHolder {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;

    private String title;
    /**
     * Static, so each launch of this activity overwrites it; itemId keeps this instance's copy for
     * the request.
     */
    public static String id = null;
    private String itemId;
    private String site;
    private String siteName;
    private String time;
    private String cityName;
    private String cityCode;
    private String type;
    private String site_two = null;
    private String citySiteName;
    /**
     * Last offset reported through onHeaderScroll for the current page; getScrollY adds it when
     * the list's first row is at position 0.
     */
    private int headerScrollSize = 0;
    /**
     * Header top offset used only on the relayout path (NEED_RELAYOUT).
     */
    private int headerTop = 0;
    private LinearLayout header,header1;
    /**
     * Full header height including tabs, read back from Remember in getHeaderHeight.
     */
    private int headerHeight;
    /**
     * Negative of the header height without tabs: the furthest the header may move up, so the tab
     * strip stays on screen.
     */
    private int headerTranslationDis;
    /**
     * Set when a page is selected, so the next onScroll on that page is skipped while
     * headerScrollSize is 0 and the header does not jump.
     */
    private boolean reLocation = false;
    /**
     * Below API 11, View translation is unavailable, so the header is moved with layout() instead.
     */
    public static final boolean NEED_RELAYOUT = Integer.valueOf(Build.VERSION.SDK) < 11;
    private int toolbarHeight;// toolbar的高度
    private int measureHeaderHeight;// 头部(包含tab)的高度
    private int measureNoTabsHeight;// 头部(不包含tab)的高度
    private int measureTabsHeight;// tab的高度


    private ViewPager viewPager;
    private PagerSlidingTabStripNoWidth tabs;
    private CsXxAdapter adapter;
    private SiteFloatBean floatBean;
    private SiteOrCityParams listBeen;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_site_float_details;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        site = intent.getStringExtra("site");
        siteName = intent.getStringExtra("siteName");
        time = intent.getStringExtra("returnChooseBirth");
        cityName = intent.getStringExtra("cityname");
        cityCode = intent.getStringExtra("citycode");
        type = intent.getStringExtra("type");
        site_two = intent.getStringExtra("site_two");
        citySiteName = intent.getStringExtra("citySiteName");
        id = intent.getStringExtra("id");
        itemId = id;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        EventBus.getDefault().register(this);
        findViews();
        initData();
        //头部初始高度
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
        header1 = (LinearLayout) findViewById(R.id.ll_item1);
        header1.setVisibility(View.GONE);
        // 测量toolbar高度
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        toolbar.measure(widthMeasureSpec, heightMeasureSpec);
        toolbarHeight = toolbar.getMeasuredHeight();
        Log.e("-----","toolbar的高度："+toolbarHeight);
        // 测量header(包含tab)高度
        header.measure(widthMeasureSpec, heightMeasureSpec);
        measureHeaderHeight = header.getMeasuredHeight();
        Log.e("------","头部的高度（包含tab）:"+measureHeaderHeight);
        // 测量tab高度
        ViewGroup.LayoutParams layoutParams = tabs.getLayoutParams();
        // The tab height is taken from the declared layout height rather than measured.
        measureTabsHeight = layoutParams.height;
        Log.e("------","tab的高度:"+measureTabsHeight);
        // 计算（header-tab）高度
        measureNoTabsHeight = measureHeaderHeight - measureTabsHeight;
        Log.e("------","头部的高度（不包含tab）:"+measureNoTabsHeight);

        // The heights are stored as strings and read back by getHeaderHeight, so findViews must
        // run first, as it does in initViews.
        Remember.putString("remember_max_header_height",measureHeaderHeight+"");
        Remember.putString("remember_height_offset_dis",measureNoTabsHeight+"");

        toolbarRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CsXxActivity.this, SiteSearchActivity.class);
                intent.putExtra("site", site);
                intent.putExtra("time", time);
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("type", "");
                intent.putExtra("site_two", site_two);
                intent.putExtra("getDataType", "siteSearch");
                startActivity(intent);
            }
        });
    }
    @Subscribe
    public void onReGetData(ReGetSiteEvent event){
            // Rebuilds the pager from the current field values; listBeen and floatBean are
            // replaced only if the request succeeds.
            initData();
    }
    private void initData() {
        // When offline, pager and tabs are built from whatever listBeen and floatBean hold, which
        // may be null on the first load.
        if (!NetworkHelper.isNetworkConnected(this)){
            setupPager();
            setupTabs();
        }else {
        floatBean = new SiteFloatBean();
        floatBean.setCityCode(cityCode);
        floatBean.setSite(site);
        floatBean.setTime(time);
        floatBean.setType(type);
        floatBean.setSite_two(site_two);

            // Each filter is written to Remember, with an empty string when it is null or empty,
            // so an earlier value never lingers.
            if (cityCode != null && !cityCode.equals("")) {
                Remember.putString("remember_site_sitecode", cityCode);
            }else {
                Remember.putString("remember_site_sitecode", "");
            }
            if (site != null && !site.equals("")) {
                Remember.putString("remember_site_site", site);
            }else {
                Remember.putString("remember_site_site", "");
            }
            if (time != null && !time.equals("")) {
                Remember.putString("remember_site_time", time);
            }else {
                Remember.putString("remember_site_time", "");
            }
            if (type != null && !type.equals("")) {
                Remember.putString("remember_site_type", type);
            }else {
                Remember.putString("remember_site_type", "");
            }
            if (site_two != null && !site_two.equals("")) {
                Remember.putString("remember_site_sitetwo", site_two);
            }else {
                Remember.putString("remember_site_sitetwo", "");
            }

        DialogManager.showLoading(this);
        SiteOrCityParams params = new SiteOrCityParams();

                // The request carries only the item id and action "new"; the other filters reach
                // the pages through floatBean in the adapter.
                params.setId(itemId);
                params.setAction("new");

        RookieHttpUtils.executePut(this, "benefit/listbypass", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {

                DialogManager.dimissDialog();
                SiteOrCityParams result = (SiteOrCityParams) w;
                listBeen = result;

                // Pager and tabs are created only here or in the offline branch, so the page
                // callbacks have an adapter only after one of these runs.
                setupPager();
                setupTabs();
                // new_id "1" to "5" selects pages 0 to 4; a null result, a null new_id or any
                // other value selects page 0.
                if (result == null || result.getNew_id() == null || result.getNew_id().equals("1")){
                    viewPager.setCurrentItem(0);
                }else if (result.getNew_id().equals("2")){
                    viewPager.setCurrentItem(1);
                }else if (result.getNew_id().equals("3")){
                    viewPager.setCurrentItem(2);
                }else if (result.getNew_id().equals("4")){
                    viewPager.setCurrentItem(3);
                }else if (result.getNew_id().equals("5")){
                    viewPager.setCurrentItem(4);
                }else {
                    viewPager.setCurrentItem(0);
                }
            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
        }


    }

    /**
     * Parses the strings saved in findViews, e.g. a stored "252" offset gives headerTranslationDis
     * -252.
     */
    private void getHeaderHeight() {
        String max_header = Remember.getString("remember_max_header_height", "");
        headerHeight = Integer.parseInt(max_header);
        String header_offset = Remember.getString("remember_height_offset_dis", "");
        headerTranslationDis = -Integer.parseInt(header_offset);
    }


    private void setupPager() {

        adapter = new CsXxAdapter(getSupportFragmentManager(), CsXxActivity.this,viewPager ,listBeen, floatBean);
        adapter.setTabHolderScrollingListener(this);
        // The offscreen limit is set to the adapter's cache count, so that many pages stay alive
        // on each side of the current one.
        viewPager.setOffscreenPageLimit(adapter.getCacheCount());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

    }

    private void setupTabs() {
        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.text_orange);
        tabs.setUnderlineColorResource(R.color.line_color);
        tabs.setCheckedTextColorResource(R.color.text_black);//设置选中字体颜色
        tabs.setTextColor(R.color.text_gray);
        tabs.setUnCheckedTextColorResource(R.color.action_bar_tittle_color_555555);
        tabs.setTextSize(DisplayUtil.sp2px(this, 14));
        tabs.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position,positionOffset,positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabs.onPageSelected(position);
        reLocation = true;
        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = adapter.getScrollTabHolders();
        // The holder is taken by index from the adapter's sparse array. It is given the header's
        // visible bottom, e.g. a height of 300 translated by -100 gives 200, so the new page's
        // list can scroll to match.
        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
        if (NEED_RELAYOUT) {
            currentHolder.adjustScroll(header.getHeight() + headerTop);
        }else{
            currentHolder.adjustScroll((int) (header.getHeight() + ViewHelper.getTranslationY(header)));
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabs.onPageScrollStateChanged(state);
    }

    @Override
    public void adjustScroll(int scrollHeight) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Only the visible page moves the header; scroll events from offscreen pages are ignored.
        if (viewPager.getCurrentItem() == pagePosition) {
            if (headerScrollSize == 0 && reLocation) {
                reLocation = false;
            } else {
                reLocation = false;
                // The list's scroll distance is negated and clamped at headerTranslationDis, e.g.
                // with -252: a scroll of 100 gives -100, and a scroll of 400 gives -252.
                int scrollY = Math.max(-getScrollY(view), headerTranslationDis);
                if (NEED_RELAYOUT) {
                    headerTop = scrollY;
                    // headerTop is stored in a field because the posted runnable reads it after
                    // the current layout pass, when it applies the new layout.
                    header.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Main","scorry1="+headerTop);
                            header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
                        }
                    });
                } else {
                    ViewHelper.setTranslationY(header, scrollY);
                }
            }
        }
    }
    /**
     * Estimates how far the list has scrolled from its first visible child. At position 0 it is
     * -top plus headerScrollSize; at position 1 it is -top. Further down, each row from index 2
     * counts at the first child's height, plus headerHeight. E.g. position 5 with top -20, row
     * height 100 and headerHeight 300 gives 20 + 300 + 300 = 620. With no child it returns 0.
     */
    public int getScrollY(AbsListView view) {
        int i = 0;
        View c = view.getChildAt(0);
        if (c != null) {
            int top = c.getTop();
            int firstVisiblePosition = view.getFirstVisiblePosition();
            if (firstVisiblePosition == 0) {
                i = -top + headerScrollSize;
            }else if (firstVisiblePosition == 1) {
                i = -top ;
            }else {
                i = -top + (firstVisiblePosition - 2) * c.getHeight() + headerHeight ;
            }
        }
        return i;
    }

    @Override
    public void onHeaderScroll(boolean isRefreashing, int value, int pagePosition) {
        if (viewPager.getCurrentItem() == pagePosition) {
            headerScrollSize = value ;
                if (NEED_RELAYOUT) {
                    header.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Main","scorry="+(-headerScrollSize));
                            header.layout(0, -headerScrollSize, header.getWidth(), -headerScrollSize + header.getHeight());
                        }
                    });
                } else {
                    ViewHelper.setTranslationY(header, -value);
                }
        }
    }

}
