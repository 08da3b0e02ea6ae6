/*
 * Home screen fragment: a shared header sits above two paged pull-to-refresh lists, the "newest"
 * feed and the "nearby" feed, and only one list's container is visible at a time. The header holds
 * a search entry, a banner, four counters, up to six site tiles and a two-tab switch.
 * onViewCreated sends the counts and home requests, wires pull-to-refresh on both lists, then runs
 * initListView, which looks up the header views those request handlers write into and loads page 1
 * of both feeds. Each feed keeps an accumulated list and a page counter (pn, rightPn), shared by
 * the refresh, load-more and failure handlers. Tab clicks swap the containers, and a pinned copy
 * of the tab row appears once a list scrolls far enough.
 */
package com.obveren.radish.ui.index;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobad.feeds.NativeResponse;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.tumblr.remember.Remember;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.HomeTongjiParams;
import com.obveren.radish.entity.params.HomeZuixinParams;
import com.obveren.radish.entity.params.IdexHomeParams;
import com.obveren.radish.entity.params.NearbyParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.area.BenefitSearchActivityNew;
import com.obveren.radish.ui.index.life.LifeActivity;
import com.obveren.radish.ui.me.utils.GlideImageLoader;
import com.obveren.radish.ui.notice.NoticeActivityNew;
import com.obveren.radish.ui.tabfloat.activity.SiteFloatDetailsActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.utils.BaiDuAdvertisementUtils;
import com.obveren.radish.utils.MySwipeRefresh;
import com.obveren.radish.utils.OnEasyRecyclerViewScrollLisenter;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class MainFragmentNewRecyclerview extends Fragment implements View.OnClickListener {

    /**
     * Header text view looked up in initListView; every successful counts response hides it.
     */
    TextView newGameLL;
    private int firstVisiblePosition;
    private int firstVisiblePositionTop;
    private int firstVisiblePositionRight;
    private int firstVisiblePositionTopRight;
    /**
     * Adapter position of the top child of the newest list, updated on each scroll; both in-list
     * tab clicks store it in Remember.
     */
    int leftFirstVisiblePosition;
    /**
     * Request handlers call setRefreshing(false) on this layout when a response or failure
     * arrives, so its spinner stops whichever request ends first.
     */
    @BindView(R.id.mMaterialRefreshLayout)
    MySwipeRefresh mMaterialRefreshLayout;
    /**
     * Host activity, set in onViewCreated before any request; it is used for the counts request,
     * for the window metrics in initTabStrip and by TestAdapter's image loads and intents.
     */
    private Activity context;
    /**
     * Sent to LifeActivity as the "isNewGame" extra when the life entry is opened.
     */
    private boolean isHavaNewGame = false;
    /**
     * Shown by initNewData or initNearbyData when there is no connection; both feeds share it, so
     * either feed can show or hide it.
     */
    @BindView(R.id.ll_no_network)
    LinearLayout noNetwork;
    @BindView(R.id.iv_no_network)
    ImageView noNetworkIv;
    /**
     * Shown when page 1 of either feed comes back empty; a connected request hides it again before
     * sending.
     */
    @BindView(R.id.ll_no_release)
    LinearLayout noRelease;
    //顶部广告
    Banner new_banner;
    /**
     * Six site tiles in the first header; setSiteInfo fills the first N and hides the rest.
     */
    LinearLayout item_01;
    LinearLayout item_02;
    LinearLayout item_03;
    LinearLayout item_04;
    LinearLayout item_05;
    LinearLayout item_06;
    /**
     * Name label of each site tile, filled from the site's name.
     */
    TextView tv_name_01;
    TextView tv_name_02;
    TextView tv_name_03;
    TextView tv_name_04;
    TextView tv_name_05;
    TextView tv_name_06;
    /**
     * Per-tile text built as the prefix, the site's new_count and a suffix.
     */
    TextView tv_publish_01;
    TextView tv_publish_02;
    TextView tv_publish_03;
    TextView tv_publish_04;
    TextView tv_publish_05;
    TextView tv_publish_06;
    /**
     * Tile images, loaded with Glide with the same default image as placeholder and error.
     */
    ImageView iv_pic_01;
    ImageView iv_pic_02;
    ImageView iv_pic_03;
    ImageView iv_pic_04;
    ImageView iv_pic_05;
    ImageView iv_pic_06;
    /**
     * Tab widgets inside the second list header; each tab change recolors these and their pinned
     * copies together.
     */
    TextView newpublishLine;
    TextView newpublishTv;
    TextView nearbypublishLine;
    TextView nearbypublishTv;
    LinearLayout nearbypublishLL;
    LinearLayout newpublishLL;
    /**
     * Pinned copy of the tab row from the fragment layout, kept in step with the in-list tabs and
     * shown through tabLayoutGoneLL.
     */
    @BindView(R.id.ll_newpublish_container_gone)
    LinearLayout newpublishLLGone;
    @BindView(R.id.lineview_newpublish_gone)
    TextView newpublishLineGone;
    @BindView(R.id.tv_newpublish_gone)
    TextView newpublishTvGone;
    @BindView(R.id.ll_nearbypublish_container_gone)
    LinearLayout nearbypublishLLGone;
    @BindView(R.id.lineview_nearbypublish_gone)
    TextView nearbypublishLineGone;
    @BindView(R.id.tv_nearbypublish_gone)
    TextView nearbypublishTvGone;
    /**
     * Containers of the two feeds; every tab handler makes exactly one of them VISIBLE and the
     * other GONE.
     */
    @BindView(R.id.left_list_ll)
    LinearLayout leftListLL;
    @BindView(R.id.right_list_ll)
    LinearLayout rightListLL;

    /**
     * Game read count from the latest successful counts response.
     */
    private String gameReadCount;
    /**
     * Current page of the newest feed. Load-more increments it before the request, refresh resets
     * it to 1, and a failure on a page above 1 steps it back by one.
     */
    private int pn = 1;
    /**
     * Current page of the nearby feed, kept by the same rules as pn through the nearby load-more,
     * refresh and failure paths.
     */
    private int rightPn = 1;
    private int type = 0;
    /**
     * Login token, written by initNewData and read by initNearbyData. Each nearby request
     * therefore sends the value the last initNewData call read, and every call site runs
     * initNewData first.
     */
    String token;
    /**
     * Activity set in onCreateView; the site tiles' click handlers and the grid adapter use it.
     */
    private Activity mContext;
    /**
     * Newest feed list; it and rightLv both receive the same two header views in initListView.
     */
    @BindView(R.id.lv_test)
    PullToRefreshRecyclerView mainLv;
    @BindView(R.id.lv_right)
    PullToRefreshRecyclerView rightLv;
    /**
     * Header views of the first header, assigned in initListView and unset before it runs.
     */
    public LinearLayout llMainCity;
    public TextView tvMainCity;
    public LinearLayout llMainCommonweal;
    public TextView tvMainCommonweal;
    public FrameLayout llMainLife;
    public TextView tvMainLife;
    public LinearLayout llMainNotice;
    public TextView tvMainNotice;
    public LinearLayout llSearchLayout;
    private LinearLayout headerTwoContainerLL;
    /**
     * Created in initTabStrip; the home response appends the site list to it, and each refresh
     * clears it first.
     */
    private MainAreaGridAdapter areaGridAdapter;
    private LinearLayout noReleaseLL;
    private LinearLayout noNetworkLL;
    /**
     * Cleared on refresh only when it is non-null.
     */
    private TestAdapter testAdapter;
    private ImageView IvNoNetwork;
    /**
     * Area value read from Remember "Maps" once in onViewCreated; every nearby request and refresh
     * reuses this value.
     */
    private String adCode;
    private MainListAdapaterRecycler mainListAdapter;
    private MainListAdapaterRecyclerRight rightAdapter;
    /**
     * Sized in initTabStrip to the screen width and the status bar height.
     */
    @BindView(R.id.view_transparent)
    View viewTransparent;
    /**
     * Pinned tab row: GONE from onViewCreated until the first scroll, then VISIBLE or INVISIBLE by
     * scroll position.
     */
    @BindView(R.id.ll_tabLayout)
    LinearLayout tabLayoutGoneLL;
    /**
     * Every loaded newest item plus the filler copies inserted by initNewData; each page's adapter
     * batch is the slice added to its tail.
     */
    private List<HomeZuixinParams.ListBean> alllist = new ArrayList<>();
    /**
     * The nearby feed's counterpart of alllist, filled by initNearbyData.
     */
    private List<NearbyParams.ListBean> alllistRight = new ArrayList<>();

    /**
     * Creates the fragment with no arguments; all setup happens in the view callbacks.
     */
    public static MainFragmentNewRecyclerview createFragment() {
        MainFragmentNewRecyclerview f = new MainFragmentNewRecyclerview();
        return f;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout root's XML layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_main_new_recyclerview, null);
        mContext = getActivity();
        // Binding must finish before onViewCreated touches any @BindView field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the counters and the home header. On first display onViewCreated has
        // already sent these two requests as well.
        initGetcount();
        initData();
        // Resets the saved list positions that the in-list tab clicks store.
        Remember.putInt("LeftList",0);
        Remember.putInt("rightList",0);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pinned tab row starts GONE; the scroll listeners from initRVBottom take over its
        // visibility.
        tabLayoutGoneLL.setVisibility(View.GONE);
        context = getActivity();
        // Read once here; a later change to "Maps" reaches the nearby feed only through a new
        // view, though initGetcount and initData read it again on every call.
        adCode = Remember.getString("Maps","");
        initGetcount();
        initData();
        // Both lists carry the same header views, so a refresh from either list reloads both feeds
        // and the header.
        mainLv.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 500 ms, then empties the adapters and reloads the counts, the home
                // data and page 1 of both lists.
                mainLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The pull indicator is closed before the reload starts, so the data
                        // arrives after the spinner has gone.
                        mainLv.setRefreshComplete();
                        if (areaGridAdapter != null) {
                            areaGridAdapter.clear();
                        }
                        if (testAdapter != null) {
                            testAdapter.clear();
                        }
                        if (mainListAdapter!=null){
                            mainListAdapter.clearData();
                        }
                        if (rightAdapter!=null){
                            rightAdapter.clearData();
                        }
                        // Both pages reset to 1 so the page-1 responses clear alllist and
                        // alllistRight before appending.
                        pn = 1;
                        rightPn = 1;
                        initGetcount();
                        initData();
                        // Sent with page 1 rather than pn, so the success handler's clear branch
                        // runs even if pn were changed before this line.
                        initNewData(1);
                        initNearbyData("index/nearby",1,adCode);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                mainLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainLv.setLoadMoreComplete();
                        // pn advances before the request is sent, and the failure handler steps
                        // it back.
                        pn = pn + 1;
                        initNewData(pn);
                    }
                }, 500);
            }
        });
        // Mirrors the newest list's listener, so pulling on the nearby list resets and reloads
        // both feeds as well.
        rightLv.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears both lists' adapters, then reloads the counts, the home data and page 1 of
                // both lists.
                rightLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rightLv.setRefreshComplete();
                        if (areaGridAdapter != null) {
                            areaGridAdapter.clear();
                        }
                        if (testAdapter != null) {
                            testAdapter.clear();
                        }
                        if (mainListAdapter!=null){
                            mainListAdapter.clearData();
                        }
                        if (rightAdapter!=null){
                            rightAdapter.clearData();
                        }
                        // Same resets as the left refresh in a different order; the token field is
                        // set only when initNewData runs, so the nearby request here sends the
                        // value read on the previous load.
                        rightPn = 1;
                        initGetcount();
                        initData();
                        initNearbyData("index/nearby",1,adCode);
                        pn = 1;
                        initNewData(1);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                rightLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the load-more footer before the next page is requested.
                        rightLv.setLoadMoreComplete();
                        // Advanced before sending; the nearby failure handler steps it back for
                        // pages above 1.
                        rightPn = rightPn + 1;
                        initNearbyData("index/nearby",rightPn,adCode);
                    }
                }, 500);
            }
        });
        // Runs last, after the counts and home requests have been sent.
        initListView();
    }



    /**
     * 构建主页模块布局
     */
    private void initListView() {
        // Each header is inflated once, and the same two View instances are added to both lists
        // below.
        View headerView1 = LayoutInflater.from(getContext()).inflate(R.layout.main_header, null);
        View headerView2 = LayoutInflater.from(getContext()).inflate(R.layout.new_main_header_two, null);
        llSearchLayout = (LinearLayout) headerView1.findViewById(R.id.ll_search_layout);
        new_banner = (Banner) headerView1.findViewById(R.id.new_banner);
        llMainCity = (LinearLayout) headerView1.findViewById(R.id.ll_main_city);
        tvMainCity = (TextView) headerView1.findViewById(R.id.tv_main_city);
        llMainCommonweal = (LinearLayout) headerView1.findViewById(R.id.ll_main_commonweal);
        tvMainCommonweal = (TextView) headerView1.findViewById(R.id.tv_main_commonweal);
        llMainLife = (FrameLayout) headerView1.findViewById(R.id.ll_main_life);
        newGameLL = (TextView) headerView1.findViewById(R.id.item_new_game);
        tvMainLife = (TextView) headerView1.findViewById(R.id.tv_main_life);
        llMainNotice = (LinearLayout) headerView1.findViewById(R.id.ll_main_notice);
        tvMainNotice = (TextView) headerView1.findViewById(R.id.tv_main_notice);

        // All four entries, the search bar and the tab rows go through this fragment's onClick
        // switch.
        llMainCity.setOnClickListener(this);
        llMainCommonweal.setOnClickListener(this);
        llMainLife.setOnClickListener(this);
        llMainNotice.setOnClickListener(this);

        item_01 = (LinearLayout) headerView1. findViewById(R.id.item_01);
        tv_name_01 = (TextView)headerView1. findViewById(R.id.tv_item_01_name);
        tv_publish_01 = (TextView) headerView1.findViewById(R.id.tv_item_01_publish);
        iv_pic_01 = (ImageView)headerView1.findViewById(R.id.iv_item_01_pic);

        item_02 = (LinearLayout) headerView1.findViewById(R.id.item_02);
        tv_name_02 = (TextView)headerView1. findViewById(R.id.tv_item_02_name);
        tv_publish_02 = (TextView) headerView1.findViewById(R.id.tv_item_02_publish);
        iv_pic_02 = (ImageView)headerView1. findViewById(R.id.iv_item_02_pic);

        item_03 = (LinearLayout) headerView1. findViewById(R.id.item_03);
        tv_name_03 = (TextView) headerView1.findViewById(R.id.tv_item_03_name);
        tv_publish_03 = (TextView) headerView1.findViewById(R.id.tv_item_03_publish);
        iv_pic_03 = (ImageView)headerView1. findViewById(R.id.iv_item_03_pic);

        item_04 = (LinearLayout)headerView1. findViewById(R.id.item_04);
        tv_name_04 = (TextView)headerView1. findViewById(R.id.tv_item_04_name);
        tv_publish_04 = (TextView) headerView1.findViewById(R.id.tv_item_04_publish);
        iv_pic_04 = (ImageView) headerView1.findViewById(R.id.iv_item_04_pic);

        item_05 = (LinearLayout)headerView1. findViewById(R.id.item_05);
        tv_name_05 = (TextView)headerView1. findViewById(R.id.tv_item_05_name);
        tv_publish_05 = (TextView) headerView1.findViewById(R.id.tv_item_05_publish);
        iv_pic_05 = (ImageView)headerView1. findViewById(R.id.iv_item_05_pic);

        item_06 = (LinearLayout) headerView1.findViewById(R.id.item_06);
        tv_name_06 = (TextView) headerView1.findViewById(R.id.tv_item_06_name);
        tv_publish_06 = (TextView) headerView1.findViewById(R.id.tv_item_06_publish);
        iv_pic_06 = (ImageView)headerView1. findViewById(R.id.iv_item_06_pic);

        headerTwoContainerLL = (LinearLayout)headerView2.findViewById(R.id.ll_main_header2_container);
        newpublishLL = (LinearLayout)headerView2.findViewById(R.id.ll_newpublish_container);
        newpublishTv  = (TextView)headerView2.findViewById(R.id.tv_newpublish_);
        newpublishLine  = (TextView)headerView2.findViewById(R.id.lineview_newpublish);
        nearbypublishLL = (LinearLayout)headerView2.findViewById(R.id.ll_nearbypublish_container);
        nearbypublishTv = (TextView)headerView2.findViewById(R.id.tv_nearbypublish);
        nearbypublishLine = (TextView)headerView2.findViewById(R.id.lineview_nearbypublish);
        // These in-list tabs only swap containers and store the scroll position; the pinned copies
        // also scroll the list.
        newpublishLL.setOnClickListener(this);
        nearbypublishLL.setOnClickListener(this);
        mainLv.addHeaderView(headerView1);
        mainLv.addHeaderView(headerView2);
        rightLv.addHeaderView(headerView1);
        rightLv.addHeaderView(headerView2);
        // The newest feed is the one shown first.
        leftListLL.setVisibility(View.VISIBLE);
        rightListLL.setVisibility(View.GONE);
       // Both lists use vertical LinearLayoutManagers, which getScollYDistance and the tab
       // handlers cast to.
       mainListAdapter = new MainListAdapaterRecycler(getContext());
        mainLv.setLayoutManager(new LinearLayoutManager(getContext()));
        mainLv.setAdapter(mainListAdapter);
        rightAdapter = new MainListAdapaterRecyclerRight(getContext());
        rightLv.setLayoutManager(new LinearLayoutManager(getContext()));
        rightLv.setAdapter(rightAdapter);
        //获取最新数据
        initNewData(1);
        initNearbyData("index/nearby",1,adCode);
        //初始化上滑状态监听
        initRVBottom();
        // Must run before the home response arrives, since that handler appends to the grid
        // adapter created there.
        initTabStrip();
    }


    private void initRVBottom() {
        // Shows the pinned tab row when the top child's adapter position is 2 or more, for example
        // 3 after scrolling, and makes it INVISIBLE otherwise. INVISIBLE keeps its layout space,
        // unlike the GONE set in onViewCreated.
        mainLv.setOnScrollListener(new OnEasyRecyclerViewScrollLisenter() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // getChildAt(0) is the topmost attached child; the list must have at least one
                // child for this call to succeed.
                leftFirstVisiblePosition = layoutManager.getPosition(layoutManager.getChildAt(0));

                if (leftFirstVisiblePosition>=2){
                    tabLayoutGoneLL.setVisibility(View.VISIBLE);
                }else {
                    tabLayoutGoneLL.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Same rule for the nearby list, though its position is kept only in a local and never
        // stored.
        rightLv.setOnScrollListener(new OnEasyRecyclerViewScrollLisenter() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Position of the topmost attached child of the nearby list.
                int position = layoutManager.getPosition(layoutManager.getChildAt(0));
                if (position>=2){
                    tabLayoutGoneLL.setVisibility(View.VISIBLE);
                }else {
                    tabLayoutGoneLL.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 获取同城、公益、公告数量及游戏试玩数
     */
    private void initGetcount() {
        // Sends the stored token and, only when "Maps" is non-empty, the city; with no city stored
        // the request goes without one.
        HomeTongjiParams params = new HomeTongjiParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String maps = Remember.getString("Maps","");
        if (!maps.equals("")){
            params.setCity(maps);
        }
        // Uses the context field, which onViewCreated sets before its first call; a later onResume
        // call finds it set too.
        RookieHttpUtils.executePut(context, "index/getcount", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                mMaterialRefreshLayout.setRefreshing(false);
                HomeTongjiParams result = (HomeTongjiParams) w;
                // Each label wraps a server count in parentheses, so a city_num of 12 shows the
                // city label followed by "(12)".
                tvMainCity.setText("同城("+result.getCity_num()+")");
                tvMainCommonweal.setText("公益("+result.getGy_num()+")");
                tvMainNotice.setText("公告("+result.getNotice_num()+")");
                gameReadCount = result.getGame_read();
                // Hidden on every success, whatever game_read holds.
                newGameLL.setVisibility(View.GONE);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                mMaterialRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initTabStrip() {
        // Reads the full display size in pixels to size the status bar spacer and the banner.
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float dm_width =  metrics.widthPixels;
        float dm_height = metrics.heightPixels;
        // Stays -1 if the system has no status_bar_height dimen; the spacer height then becomes
        // -1, the value of MATCH_PARENT, and the banner height shrinks by one.
        int statusBarHeight1 = -1;//status bar height
        // Looks up the platform's status bar height resource by name in the "android" package.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen","android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        ViewGroup.LayoutParams transparentLayoutParams = viewTransparent.getLayoutParams();
        transparentLayoutParams.width = (int) dm_width;
        transparentLayoutParams.height = statusBarHeight1;
        viewTransparent.setLayoutParams(transparentLayoutParams);
        float pic_width =  dm_width;
        // Keeps a 750:280 width-to-height ratio. A 1080-pixel screen gives 280 × 1080 / 750 =
        // 403.2, and with a 72-pixel status bar the banner is 475 pixels tall after the int cast.
        float img_native_height = 280 * pic_width/750;
        float pic_height = img_native_height + statusBarHeight1;
        // The cast requires the banner's parent in main_header to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) new_banner.getLayoutParams();
        layoutParams.width = (int) pic_width;
        layoutParams.height = (int)pic_height;
        new_banner.setLayoutParams(layoutParams);
        // Created here rather than in initListView; initData's success handler needs it, and
        // refresh clears it.
        areaGridAdapter = new MainAreaGridAdapter(mContext);
        // The search bar and the pinned tabs route through onClick like the header entries.
        llSearchLayout.setOnClickListener(this);
        newpublishLLGone.setOnClickListener(this);
        nearbypublishLLGone.setOnClickListener(this);
    }

    private void initData() {
        // Sends the token and, when "Maps" is non-empty, the city, the same rule as initGetcount.
        IdexHomeParams params = new IdexHomeParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String city = Remember.getString("Maps","");
        if (!city.equals("")){
            params.setCity(city);
        }
        RookieHttpUtils.executePut(getActivity(), "index/home", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                IdexHomeParams result = (IdexHomeParams)w;
                mMaterialRefreshLayout.setRefreshing(false);
                // The site list feeds both the grid adapter and the six header tiles.
                List<IdexHomeParams.SiteBean> site = result.getSite();
                final List<IdexHomeParams.BannerBean> banner = result.getBanner();
                final List<String> imgUrl = new ArrayList<>();
                final List<String> stringUrl = new ArrayList<>();
                // imgUrl and stringUrl stay index-aligned: entry i of each comes from banner entry
                // i, using the large image key for the picture.
                for (int i = 0; i < banner.size(); i++) {
                    imgUrl.add(banner.get(i).getImages().getB());
                    stringUrl.add(banner.get(i).getLink());
                }
                // Fetched at response time; at most its first entry is used here.
                final List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());
                Log.e("==============", "guanggao的size:" + guanggao.size() + ",,,,guanggao:" + guanggao);
                // The site tiles and the banner are filled whether or not an ad comes back. Only
                // when one does is its image appended.
                if (guanggao.size() != 0) {
                    imgUrl.add(guanggao.get(0).getImageUrl());
                }
                    // addData appends, so without a refresh's clear, repeated onResume loads would
                    // add the sites again.
                    areaGridAdapter.addData(site);
                    setSiteInfo(result);
                    // The banner shows only when the server sent banner entries; an ad image alone
                    // does not make it visible.
                    if (banner.size()!=0){
                        new_banner.setVisibility(View.VISIBLE);
                        new_banner.setBannerStyle(1);
                        new_banner.setDelayTime(3000);
                        new_banner.setIndicatorGravity(6);
                        new_banner.setImageLoader(new GlideImageLoader());
                        // update receives the image list, which may end with one ad image after
                        // the banner images.
                        new_banner.update(imgUrl);
                        new_banner.start();
                        new_banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                if (position == banner.size()+1){
                                    NativeResponse nrAd = guanggao.get(0);
                                    nrAd.handleClick(new_banner);
                                }else {
                                    // Opens the banner's link with a generic VIEW intent, so any
                                    // app that handles the URI can take it.
                                    Intent intent = new Intent(
                                            "android.intent.action.VIEW", Uri
                                            .parse(stringUrl.get(position-1)));
                                    startActivity(intent);
                                }
                            }
                        });
                    }else {
                        new_banner.setVisibility(View.GONE);
                    }
                    areaGridAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position) {
                        }
                    });
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                mMaterialRefreshLayout.setRefreshing(false);
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // Read once per click; only the life entry checks it.
        String status = Remember.getString("login_status", "");
        switch (view.getId()) {
            case R.id.ll_search_layout:
                //搜索
                Intent i = new Intent(getActivity(), BenefitSearchActivityNew.class);
                i.putExtra("title","公益");
                startActivity(i);
                break;
            case R.id.ll_main_city:
                // Opens the site details screen with fixed title and siteName extras and no site
                // id, unlike the tile clicks.
                Intent intent = new Intent(getActivity(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", "同城");
                intent.putExtra("siteName", "所有场所");
                startActivity(intent);
                break;
            case R.id.ll_main_commonweal:
                //公益点击事件
                startActivity(new Intent(getActivity(), PublicwelfareActivity.class));
                break;
            case R.id.ll_main_life:
                //娱乐
                if (status.equals("Y")){
                    //最新试玩游戏点击事件
                    Intent intent_life = new Intent(getActivity(), LifeActivity.class);
                    intent_life.putExtra("isNewGame",isHavaNewGame);
                            startActivity(intent_life);
                }else {
                    startActivity(new Intent(getActivity(),LoginRegisterActivity.class));
                }

                break;
            case R.id.ll_main_notice:
                //公告点击事件
                Intent intent_notice = new Intent(getActivity(), NoticeActivityNew.class);
                intent_notice.putExtra("title","公告");
                startActivity(intent_notice);
                break;
            // The pinned-tab path recolors both copies of the tab row, shows the newest container,
            // then moves the list.
            case R.id.ll_newpublish_container_gone:
                //切换显示最新发布还是就近发布
                newpublishTv.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                newpublishLine.setVisibility(View.VISIBLE);
                newpublishLineGone.setVisibility(View.VISIBLE);
                nearbypublishLine.setVisibility(View.INVISIBLE);
                nearbypublishLineGone.setVisibility(View.INVISIBLE);
                leftListLL.setVisibility(View.VISIBLE);
                rightListLL.setVisibility(View.GONE);
                final LinearLayoutManager layoutManager = (LinearLayoutManager)mainLv.getLayoutManager();
                View childView = layoutManager.getChildAt(0);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // If the list has scrolled past position 0 it calls scrollTo with the offset from
                // getScollYDistance as the first argument; otherwise it scrolls to adapter
                // position 1.
                if (firstVisibleItemPosition>=1){
                    mainLv.scrollTo(getScollYDistance(),0);
                }else {
                    mainLv.scrollToPosition(1);
                }
                break;
            // Mirror of the pinned newest tab for the nearby feed, using rightLv and
            // getScollYDistanceRight.
            case R.id.ll_nearbypublish_container_gone:
                newpublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_black));
                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                newpublishLine.setVisibility(View.INVISIBLE);
                newpublishLineGone.setVisibility(View.INVISIBLE);
                nearbypublishLine.setVisibility(View.VISIBLE);
                nearbypublishLineGone.setVisibility(View.VISIBLE);
                leftListLL.setVisibility(View.GONE);
                rightListLL.setVisibility(View.VISIBLE);
                final LinearLayoutManager layoutManagerRight = (LinearLayoutManager)rightLv.getLayoutManager();
                View childViewRight = layoutManagerRight.getChildAt(0);
                int firstVisibleItemPositionRight = layoutManagerRight.findFirstVisibleItemPosition();
                // Same choice as the newest case: an offset call when past position 0, otherwise a
                // jump to position 1.
                if (firstVisibleItemPositionRight>=1){
                    rightLv.scrollTo(getScollYDistanceRight(),0);
                }else {
                    rightLv.scrollToPosition(1);
                }
                break;
            // Stores the newest list's position under "rightList" before switching; onResume
            // resets this key to 0.
            case R.id.ll_newpublish_container:
                Remember.putInt("rightList", leftFirstVisiblePosition);

                newpublishTv.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                newpublishLine.setVisibility(View.VISIBLE);
                newpublishLineGone.setVisibility(View.VISIBLE);
                nearbypublishLine.setVisibility(View.INVISIBLE);
                nearbypublishLineGone.setVisibility(View.INVISIBLE);
                leftListLL.setVisibility(View.VISIBLE);
                rightListLL.setVisibility(View.GONE);
                break;
            // Stores the same newest-list position under "LeftList"; both in-list tab clicks store
            // leftFirstVisiblePosition, since the nearby listener never records one.
            case R.id.ll_nearbypublish_container:
                Remember.putInt("LeftList", leftFirstVisiblePosition);

                newpublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_black));
                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                newpublishLine.setVisibility(View.INVISIBLE);
                newpublishLineGone.setVisibility(View.INVISIBLE);
                nearbypublishLine.setVisibility(View.VISIBLE);
                nearbypublishLineGone.setVisibility(View.VISIBLE);
                leftListLL.setVisibility(View.GONE);
                rightListLL.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void saveListViewPositionAndTop() {
    }

    /**
     * Estimates the scrolled distance by assuming every row matches the first visible row's
     * height. With position 3, a height of 200 and a top of -50 it returns 3 × 200 + 50 = 650. The
     * list needs a laid-out child at that position.
     */
    public int getScollYDistance() {
        final LinearLayoutManager layoutManager = (LinearLayoutManager)mainLv.getLayoutManager();

        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();

    }
    /**
     * Same estimate for the nearby list.
     */
    public int getScollYDistanceRight() {
        final LinearLayoutManager layoutManager = (LinearLayoutManager)rightLv.getLayoutManager();

        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();

    }

    private void saveRightListViewPositionAndTop() {
    }

    /**
     * With no connection, the no-network view is shown and its icon retries this same page. The
     * request below is still sent whether or not the device is connected.
     */
    private void initNewData(int pn) {
        if (!NetworkHelper.isNetworkConnected(getContext())){
            if (IvNoNetwork != null) {
                IvNoNetwork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initNewData(pn);
                    }
                });
            }
            noNetwork.setVisibility(View.VISIBLE);
            noRelease.setVisibility(View.GONE);
            noNetworkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNewData(pn);
                }
            });
        }else {
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
        }
        // Fills the token field here, which the nearby feed's later requests reuse.
        HomeZuixinParams params = new HomeZuixinParams();
        token = Remember.getString("token_value", "");
        params.set_t(token);
        // The page travels as a string, so page 3 is sent as "3".
        params.setPn(""+pn);
        RookieHttpUtils.executePut(getContext(), "index/newquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                    // The pn here is the parameter captured for this request, not the field, so
                    // concurrent loads each see their own page.
                    Log.e("---------pn","最新pn:"+pn);
                mMaterialRefreshLayout.setRefreshing(false);
                HomeZuixinParams result = (HomeZuixinParams) w;
                // Only an empty first page shows the no-release view; an empty later page falls
                // through to the "no more data" toast.
                if (result.getList().size() == 0 && pn == 1) {
                    noNetwork.setVisibility(View.GONE);
                    noRelease.setVisibility(View.VISIBLE);
                }
                List<HomeZuixinParams.ListBean> list = result.getList();
                // Page 1 replaces everything loaded before, which keeps refresh from duplicating
                // items.
                if (pn == 1) {
                    alllist.clear();
                }
                if (list.size() != 0) {
                    // count marks where this page starts in alllist, so only the new tail is
                    // scanned and sent to the adapter.
                    int count = alllist.size();
                    alllist.addAll(list);
                    List<HomeZuixinParams.ListBean> been = new ArrayList<>();
                    // Both branches run the same loop. Scanning from count, each index with index
                    // % 4 == 3 gets a copy of alllist.get(0) inserted, and the loop bound grows
                    // with each insertion. Five items [a0..a4] on page 1 become [a0, a1, a2, a0,
                    // a3, a4]; ten become thirteen with copies at 3, 7 and 11. The pattern
                    // continues across pages because indices are absolute.
                    if (pn%3==1){
                        for (int index = count; index<alllist.size();index++){
                                if (index%4==3){
                                    HomeZuixinParams.ListBean nulll = alllist.get(0);
                                    alllist.add(index,nulll);
                                }
                        }
                    }else {
                        for (int index = count; index<alllist.size();index++){
                            if (index%4==3){
                                HomeZuixinParams.ListBean nulll = alllist.get(0);
                                    alllist.add(index,nulll);
                            }
                        }
                    }
                    // The batch is the tail from count onward, fillers included, so the adapter
                    // receives exactly what was appended.
                    for (int i = count;i<alllist.size();i++){
                        been.add(alllist.get(i));
                    }
                    mainListAdapter.addData(been);
                    // A fresh ad list is handed to the adapter after each non-empty page.
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());
                    mainListAdapter.addGGDatas(guanggao);
                } else {
                    // An empty page adds nothing and only shows a toast.
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // The only failure handler here that also dismisses the shared dialog.
                DialogManager.dimissDialog();
                mMaterialRefreshLayout.setRefreshing(false);
                // Steps the field back so the next load-more asks for the same page again; for
                // example, a failed page 4 sets pn to 3, and the next load-more requests 4. A
                // failed page 1 leaves pn at 1.
                if (pn > 1) {
                    MainFragmentNewRecyclerview.this.pn = pn - 1;
                }

            }
        });
    }

    /**
     * Works like initNewData for the nearby feed, with alllistRight, rightAdapter and rightPn. It
     * adds the stored area to the request and reuses the token field rather than reading it again.
     */
    private void initNearbyData(String url,int pn,String adCode) {
        if (!NetworkHelper.isNetworkConnected(getContext())){
            // Retry handlers capture this call's url-independent arguments and always use
            // "index/nearby".
            if (IvNoNetwork != null) {
                IvNoNetwork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initNearbyData("index/nearby",pn,adCode);
                    }
                });
            }
            noNetwork.setVisibility(View.VISIBLE);
            noRelease.setVisibility(View.GONE);
            noNetworkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNearbyData("index/nearby",pn,adCode);
                }
            });
        }else {
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
        }
        NearbyParams params = new NearbyParams();
        // Reuses the token field from the last initNewData call instead of reading Remember.
        params.set_t(token);
        params.setPn(""+pn);
        // adCode is the parameter, which every call site passes from the field read in
        // onViewCreated.
        params.setArea(adCode);
        RookieHttpUtils.executePut(getActivity(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                Log.e("-------","附近pn:"+pn);
                NearbyParams result = ((NearbyParams) w);
                // Shares noNetwork and noRelease with the newest feed, so an empty nearby first
                // page shows the no-release view even while the newest feed has items.
                if (result.getList().size() == 0 && pn == 1) {
                    noNetwork.setVisibility(View.GONE);
                    noRelease.setVisibility(View.VISIBLE);
                }
                List<NearbyParams.ListBean> list = result.getList();
                if (pn == 1) {
                    alllistRight.clear();
                }
                if (list.size() != 0) {
                    int count = alllistRight.size();
                    alllistRight.addAll(list);
                    List<NearbyParams.ListBean> been = new ArrayList<>();
                    // Same filler insertion as the newest feed: copies of alllistRight.get(0) at
                    // absolute indices where index % 4 == 3.
                    if (pn%3==1){
                        for (int index = count; index<alllistRight.size();index++){
                            if (index%4==3){
                                NearbyParams.ListBean nulll = alllistRight.get(0);
                                alllistRight.add(index,nulll);
                            }
                        }
                    }else {
                        for (int index = count; index<alllistRight.size();index++){
                            if (index%4==3){
                                NearbyParams.ListBean nulll = alllistRight.get(0);
                                alllistRight.add(index,nulll);
                            }
                        }
                    }
                    for (int i = count;i<alllistRight.size();i++){
                        been.add(alllistRight.get(i));
                    }
                    // Appends the new tail, fillers included, then hands the adapter a fresh ad
                    // list.
                    rightAdapter.addData(been);
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());
                    rightAdapter.addGGDatas(guanggao);
                } else {
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Unlike the nearby success handler, the failure path stops the spinner; a failed
                // page above 1 steps rightPn back by one.
                mMaterialRefreshLayout.setRefreshing(false);
                if (pn > 1) {
                    rightPn = pn - 1;
                }
            }
        });
    }

    /**
     * Maps site indices 0 to N-1 onto tiles 1 to N, calling the setters in tile order. Each setter
     * shows tiles 2 up to its own and hides the rest, so the last call fixes the final visibility.
     * For three sites, item1 hides 2 to 6, item2 shows 2, and item3 shows 2 and 3 and hides 4 to
     * 6. A list longer than six matches no branch, so the tiles keep their previous state.
     */
    private void setSiteInfo(IdexHomeParams bean) {
        if (bean.getSite().size()!=0){
            if (bean.getSite().size()==1){
                item1setData(bean,bean.getSite().size()-1);
            }
            if (bean.getSite().size()==2){
                item1setData(bean,bean.getSite().size()-2);
                item2setData(bean,bean.getSite().size()-1);
            }
            if (bean.getSite().size()==3){
                item1setData(bean,bean.getSite().size()-3);
                item2setData(bean,bean.getSite().size()-2);
                item3setData(bean,bean.getSite().size()-1);
            }
            if (bean.getSite().size()==4){
                item1setData(bean,bean.getSite().size()-4);
                item2setData(bean,bean.getSite().size()-3);
                item3setData(bean,bean.getSite().size()-2);
                item4setData(bean,bean.getSite().size()-1);
            }
            if (bean.getSite().size()==5){
                item1setData(bean,bean.getSite().size()-5);
                item2setData(bean,bean.getSite().size()-4);
                item3setData(bean,bean.getSite().size()-3);
                item4setData(bean,bean.getSite().size()-2);
                item5setData(bean,bean.getSite().size()-1);
            }
            if (bean.getSite().size()==6){
                item1setData(bean,bean.getSite().size()-6);
                item2setData(bean,bean.getSite().size()-5);
                item3setData(bean,bean.getSite().size()-4);
                item4setData(bean,bean.getSite().size()-3);
                item5setData(bean,bean.getSite().size()-2);
                item6setData(bean,bean.getSite().size()-1);
            }
        }else {
            // Only the empty case hides tile 1, and item1setData makes it visible
            // again.
            item_01.setVisibility(View.GONE);
            item_02.setVisibility(View.GONE);
            item_03.setVisibility(View.GONE);
            item_04.setVisibility(View.GONE);
            item_05.setVisibility(View.GONE);
            item_06.setVisibility(View.GONE);
        }
    }

    /**
     * Fills tile 6 from site[position] and makes tiles 2 to 6 visible. Its click opens the site
     * details screen with the site's name as title and siteName, its id as site, and type "new".
     */
    private void item6setData(IdexHomeParams bean, int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.VISIBLE);
        // The publish text below joins a prefix, the site's new_count and a suffix.
        tv_name_06.setText(bean.getSite().get(position).getName());
        tv_publish_06.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getContext())
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_06);
        // The listener reads the site again from bean on click, so it always reflects this
        // response's list.
        item_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills tile 5 and shows tiles 2 to 5, hiding tile 6 so a longer earlier response does not
     * leave it showing.
     */
    private void item5setData(IdexHomeParams bean, int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.GONE);
        tv_name_05.setText(bean.getSite().get(position).getName());
        tv_publish_05.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getContext())
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_05);
        item_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills tile 4, shows tiles 2 to 4 and hides tiles 5 and 6.
     */
    private void item4setData(IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_04.setText(bean.getSite().get(position).getName());
        tv_publish_04.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getContext())
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_04);
        item_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills tile 3, shows tiles 2 and 3 and hides tiles 4 to 6.
     */
    private void item3setData(IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_03.setText(bean.getSite().get(position).getName());
        tv_publish_03.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getContext())
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_03);
        item_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills tile 2, shows it and hides tiles 3 to 6; its intent carries the same four extras as
     * the other tiles.
     */
    private void item2setData(IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.GONE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_02.setText(bean.getSite().get(position).getName());
        tv_publish_02.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getContext())
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_02);
        item_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The only setter that makes tile 1 visible. It also hides tiles 2 to 6, so a single-site
     * response leaves one tile showing. It loads through getActivity() rather than getContext().
     */
    private void item1setData(final IdexHomeParams bean, final int position) {
        item_01.setVisibility(View.VISIBLE);
        item_02.setVisibility(View.GONE);
        item_03.setVisibility(View.GONE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_01.setText(bean.getSite().get(position).getName());
        tv_publish_01.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getActivity())
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_01);
        item_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Static pager adapter with one page per banner entry plus a final page for the first ad. Two
     * banners give three pages, with position 2 showing the ad.
     */
    private class TestAdapter extends StaticPagerAdapter {
        private List<IdexHomeParams.BannerBean> list;
        private List<NativeResponse> guanggaoList;


        /**
         * Keeps the caller's lists by reference, not copies.
         */
        public TestAdapter(List<IdexHomeParams.BannerBean> list, List<NativeResponse> guanggao) {
            this.list = list;
            this.guanggaoList = guanggao;
        }

        /**
         * Empties the list it was given, which also empties that list for any other holder, then
         * refreshes the pager.
         */
        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // The last page uses guanggaoList.get(0), so the ad list must hold at least one entry
            // before that page is built.
            if (position == list.size()) {
                // Casts the fragment's context field, which onViewCreated sets to the host
                // activity.
                Glide.with((Activity) context).load(guanggaoList.get(0).getImageUrl()).into(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NativeResponse nrAd = (NativeResponse) guanggaoList.get(0);
                        nrAd.handleClick(v);

                    }
                });
            } else {
                // Banner pages load the medium image key, while initData's Banner path uses the
                // large one.
                Glide.with((Activity) context)
                        .load(list.get(position).getImages().getM())
                        .into(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the banner's link with a generic VIEW intent started from the host
                        // activity.
                        Intent intent = new Intent(
                                "android.intent.action.VIEW", Uri
                                .parse((list.get(position).getLink())));
                        context.startActivity(intent);
                    }
                });
            }
            return view;
        }

        @Override
        public int getCount() {
            // Always one more than the banner count, reserving the last page for the ad even when
            // the banner list is empty.
            return list.size() + 1;
        }
    }
}
