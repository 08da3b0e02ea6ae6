/*
 * Builds the home screen: a header with a search entry, a banner, count tiles and up to six site
 * tiles, above two pull-to-refresh lists, of which a pair of tab strips chooses the one shown.
 * onCreateView binds the annotated views. onViewCreated wires the refresh and load-more handlers,
 * builds headers and adapters in initListView, and sends four PUT requests: home data for the
 * banner and site tiles, counts for the tile labels, and the first page of both the newest list
 * and the nearby list. Each list keeps its own page counter and accumulated item list; refresh
 * resets both to page 1 and load more advances one. Response callbacks write to views that
 * initListView looks up. Token and city are read from Remember storage on each request, while the
 * nearby area code is read once.
 */
package com.obveren.radish.ui.index.main;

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
import com.tumblr.remember.Remember;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.HomeTongjiParams;
import com.obveren.radish.entity.params.HomeZuixinParams;
import com.obveren.radish.entity.params.IdexHomeParams;
import com.obveren.radish.entity.params.NearbyParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.area.BenefitSearchActivityNew;
import com.obveren.radish.ui.index.MainListAdapaterRecycler;
import com.obveren.radish.ui.index.MainListAdapaterRecyclerRight;
import com.obveren.radish.ui.index.PublicwelfareActivity;
import com.obveren.radish.ui.index.life.LifeActivity;
import com.obveren.radish.ui.me.utils.GlideImageLoader;
import com.obveren.radish.ui.notice.NoticeActivityNew;
import com.obveren.radish.ui.tabfloat.activity.SiteFloatDetailsActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.utils.BaiDuAdvertisementUtils;
import com.obveren.radish.utils.OnEasyRecyclerViewScrollLisenter;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

/**
 * 主页面
 */
public class MainFragmentRecyclerNew extends Fragment implements View.OnClickListener {

    /**
     * Hosting activity captured in onCreateView; initTabStrip uses it for display metrics, the
     * count request uses it as its context, and the site tile clicks use it to start the detail
     * page.
     */
    private Activity mContext;

    /**
     * Six fixed site slots in the first header: a container, name, latest-post count text and
     * picture per slot, filled by the itemNsetData methods in slot order.
     */
    ImageView iv_pic_01, iv_pic_02, iv_pic_03, iv_pic_04, iv_pic_05, iv_pic_06;
    LinearLayout item_01, item_02, item_03, item_04, item_05, item_06;
    TextView tv_name_01, tv_name_02, tv_name_03, tv_name_04, tv_name_05, tv_name_06;
    TextView tv_publish_01, tv_publish_02, tv_publish_03, tv_publish_04, tv_publish_05, tv_publish_06;

    /**
     * Bound by ButterKnife in onCreateView, unlike the header views, which initListView finds in
     * the inflated header layouts; this newest-posts list is the one visible at start.
     */
    @BindView(R.id.lv_test)
    PullToRefreshRecyclerView mainLv;
    /**
     * Nearby-posts list; initListView sets it GONE and only the nearby tab cases in onClick make
     * it visible.
     */
    @BindView(R.id.lv_right)
    PullToRefreshRecyclerView rightLv;
    LinearLayout llMainCity;
    LinearLayout llMainCommonweal;
    FrameLayout llMainLife;
    LinearLayout llMainNotice;
    TextView tvMainCity;
    TextView tvMainCommonweal;
    TextView tvMainLife;
    TextView tvMainNotice;
    Banner new_banner;
    TextView newGameLL;//新的游戏
    LinearLayout newpublishLL;//最新发布
    /**
     * The views bound with a gone suffix belong to the pinned tab strip in the fragment layout, a
     * second copy of the header's tab strip; onClick styles both copies together so they show the
     * same selection.
     */
    @BindView(R.id.ll_newpublish_container_gone)
    LinearLayout newpublishLLGone;//最新发布-悬浮
    LinearLayout nearbypublishLL;//身边发布
    @BindView(R.id.ll_nearbypublish_container_gone)
    LinearLayout nearbypublishLLGone;//身边发布-悬浮
    TextView newpublishTv;//新悬浮
    @BindView(R.id.tv_newpublish_gone)
    TextView newpublishTvGone;//新悬浮-悬浮
    TextView nearbypublishTv;
    @BindView(R.id.tv_nearbypublish_gone)
    TextView nearbypublishTvGone;
    TextView newpublishLine;
    @BindView(R.id.lineview_newpublish_gone)
    TextView newpublishLineGone;
    TextView nearbypublishLine;
    @BindView(R.id.lineview_nearbypublish_gone)
    TextView nearbypublishLineGone;
    /**
     * Pinned tab strip container: GONE after onViewCreated, then switched between VISIBLE and
     * INVISIBLE by the scroll listeners.
     */
    @BindView(R.id.ll_tabLayout)
    LinearLayout tabLayoutGoneLL;

    /**
     * Created in initListView, so they are null until then; the refresh handlers check for null
     * before clearing them.
     */
    private MainListAdapaterRecycler mainListAdapter;
    private MainListAdapaterRecyclerRight rightAdapter;
    LinearLayout llSearchLayout;
    /**
     * Holds the token last read by initNewData or initNearbyData; each request reads storage again
     * instead of reusing this value.
     */
    String token;
    /**
     * Page counters for the two lists, starting at 1: load more increments before requesting,
     * refresh resets to 1, and the failure handlers may step them back by one.
     */
    private int pn=1;
    private int rightPn=1;
    /**
     * Every item already handed to each adapter, inserted copies included, so the next page's
     * insert positions continue from the current size.
     */
    private List<HomeZuixinParams.ListBean> alllist = new ArrayList<>();
    private List<NearbyParams.ListBean> alllistRight= new ArrayList<>();

    /**
     * Static factory that sets no arguments bundle; the fragment takes its inputs from storage and
     * server responses.
     */
    public static MainFragmentRecyclerNew createFragment() {
        MainFragmentRecyclerNew fragment = new MainFragmentRecyclerNew();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_* attributes on the root of fragment_main_new_recyclerview are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_main_new_recyclerview, null);
        // Cached before binding; initTabStrip and the site tile click listeners use it later.
        mContext = getActivity();
        // Fills every @BindView field from this layout; onViewCreated starts using them right
        // away.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Area code from storage key Maps, read in onViewCreated and passed unchanged to every nearby
     * request.
     */
    private String adCode;
    private LinearLayout headerTwoContainerLL;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts as GONE so it takes no space; the scroll listeners later use only VISIBLE and
        // INVISIBLE.
        tabLayoutGoneLL.setVisibility(View.GONE);
        adCode = Remember.getString("Maps", "");

        // The callbacks of these two requests write to header views that initListView assigns
        // further down, so no response may be handled before initListView has run.
        initGetcount();
        initData();
        mainLv.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Deferred 500 ms on the list's message queue: the spinner is ended first, both
                // adapters are emptied and all four requests are sent again, so a refresh on
                // either list reloads both.
                mainLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainLv.setRefreshComplete();
                        // A refresh could fire before initListView has created the adapters; the
                        // null checks skip clearing in that case.
                        if(mainListAdapter!=null){
                            mainListAdapter.clearData();
                        }
                        if (rightAdapter != null) {
                            rightAdapter.clearData();
                        }
                        initGetcount();
                        initData();
                        // Reset before asking for page 1 so that the next load more asks for page
                        // 2.
                        pn = 1;
                        initNewData(1);
                        rightPn = 1;
                        initNearbyData("index/nearby",1,adCode);
                    }
                },500);
            }

            @Override
            public void onLoadMore() {
                // Load more bumps the counter before the request; if it fails, initNewData steps
                // it back so the same page is asked for next time.
                mainLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainLv.setLoadMoreComplete();
                        pn++;
                        initNewData(pn);
                    }
                },500);
            }
        });

        rightLv.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                rightLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rightLv.setRefreshComplete();
                        if (mainListAdapter != null) {
                            mainListAdapter.clearData();
                        }
                        if (rightAdapter != null) {
                            rightAdapter.clearData();
                        }
                        initGetcount();
                        initData();
                        // A nearby refresh reloads both lists, passing the adCode read
                        // once in onViewCreated.
                        rightPn = 1;
                        initNearbyData("index/nearby",1,adCode);
                        pn = 1;
                        initNewData(1);
                    }
                },500);
            }

            @Override
            public void onLoadMore() {
                rightLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rightLv.setLoadMoreComplete();
                        // Advanced even while an earlier nearby page may still be pending; the
                        // failure handler steps back only if rightPn still equals the failed page.
                        rightPn++;
                        initNearbyData("index/nearby",rightPn,adCode);
                    }
                },500);
            }
        });

        // Headers and adapters must exist before the first pages are requested, since the list
        // callbacks pass items straight to the adapters.
        initListView();
        initNewData(1);
        initNearbyData("index/nearby",1,adCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested again every time the fragment resumes; because onResume follows onViewCreated,
        // these two requests run twice when the screen first appears.
        initGetcount();
        initData();
    }

    /**
     * Inflates the two header layouts, looks up every header view, adds both headers to both lists
     * and gives each list a vertical LinearLayoutManager and its own adapter; it then installs the
     * scroll listeners and sizes the banner.
     */
    private void initListView() {
        View headerView1 = LayoutInflater.from(getContext()).inflate(R.layout.main_header, null);
        View headerView2 = LayoutInflater.from(getContext()).inflate(R.layout.new_main_header_two, null);

        llSearchLayout = (LinearLayout) headerView1.findViewById(R.id.ll_search_layout);
        new_banner = (Banner) headerView1.findViewById(R.id.new_banner);
        llMainCity = (LinearLayout) headerView1.findViewById(R.id.ll_main_city);
        tvMainCity = (TextView) headerView1.findViewById(R.id.tv_main_city);
        llMainCommonweal = (LinearLayout) headerView1.findViewById(R.id.ll_main_commonweal);
        tvMainCommonweal = (TextView) headerView1.findViewById(R.id.tv_main_commonweal);
        llMainLife = (FrameLayout) headerView1.findViewById(R.id.ll_main_life);
        newGameLL = (TextView) headerView1.findViewById(R.id.item_new_game);//新游戏
        tvMainLife = (TextView) headerView1.findViewById(R.id.tv_main_life);
        llMainNotice = (LinearLayout) headerView1.findViewById(R.id.ll_main_notice);
        tvMainNotice = (TextView) headerView1.findViewById(R.id.tv_main_notice);

        // These tile clicks go to onClick, which dispatches on the view id.
        llMainCity.setOnClickListener(this);
        llMainCommonweal.setOnClickListener(this);
        llMainLife.setOnClickListener(this);
        llMainNotice.setOnClickListener(this);

        item_01 = (LinearLayout) headerView1.findViewById(R.id.item_01);
        tv_name_01 = (TextView) headerView1.findViewById(R.id.tv_item_01_name);
        tv_publish_01 = (TextView) headerView1.findViewById(R.id.tv_item_01_publish);
        iv_pic_01 = (ImageView) headerView1.findViewById(R.id.iv_item_01_pic);


        item_02 = (LinearLayout) headerView1.findViewById(R.id.item_02);
        tv_name_02 = (TextView) headerView1.findViewById(R.id.tv_item_02_name);
        tv_publish_02 = (TextView) headerView1.findViewById(R.id.tv_item_02_publish);
        iv_pic_02 = (ImageView) headerView1.findViewById(R.id.iv_item_02_pic);

        item_03 = (LinearLayout) headerView1.findViewById(R.id.item_03);
        tv_name_03 = (TextView) headerView1.findViewById(R.id.tv_item_03_name);
        tv_publish_03 = (TextView) headerView1.findViewById(R.id.tv_item_03_publish);
        iv_pic_03 = (ImageView) headerView1.findViewById(R.id.iv_item_03_pic);

        item_04 = (LinearLayout) headerView1.findViewById(R.id.item_04);
        tv_name_04 = (TextView) headerView1.findViewById(R.id.tv_item_04_name);
        tv_publish_04 = (TextView) headerView1.findViewById(R.id.tv_item_04_publish);
        iv_pic_04 = (ImageView) headerView1.findViewById(R.id.iv_item_04_pic);

        item_05 = (LinearLayout) headerView1.findViewById(R.id.item_05);
        tv_name_05 = (TextView) headerView1.findViewById(R.id.tv_item_05_name);
        tv_publish_05 = (TextView) headerView1.findViewById(R.id.tv_item_05_publish);
        iv_pic_05 = (ImageView) headerView1.findViewById(R.id.iv_item_05_pic);

        item_06 = (LinearLayout) headerView1.findViewById(R.id.item_06);
        tv_name_06 = (TextView) headerView1.findViewById(R.id.tv_item_06_name);
        tv_publish_06 = (TextView) headerView1.findViewById(R.id.tv_item_06_publish);
        iv_pic_06 = (ImageView) headerView1.findViewById(R.id.iv_item_06_pic);



        //第二个悬浮头
        headerTwoContainerLL = (LinearLayout) headerView2.findViewById(R.id.ll_main_header2_container);
        newpublishLL = (LinearLayout) headerView2.findViewById(R.id.ll_newpublish_container);
        newpublishTv = (TextView) headerView2.findViewById(R.id.tv_newpublish_);
        newpublishLine = (TextView) headerView2.findViewById(R.id.lineview_newpublish);
        nearbypublishLL = (LinearLayout) headerView2.findViewById(R.id.ll_nearbypublish_container);
        nearbypublishTv = (TextView) headerView2.findViewById(R.id.tv_nearbypublish);
        nearbypublishLine = (TextView) headerView2.findViewById(R.id.lineview_nearbypublish);

        // The header tab strip uses the same onClick cases as the pinned copy, whose listeners
        // initTabStrip attaches.
        newpublishLL.setOnClickListener(this);
        nearbypublishLL.setOnClickListener(this);

        mainLv.addHeaderView(headerView1);
        mainLv.addHeaderView(headerView2);
        rightLv.addHeaderView(headerView1);
        rightLv.addHeaderView(headerView2);

        mainLv.setVisibility(View.VISIBLE);
        rightLv.setVisibility(View.GONE);

        mainListAdapter = new MainListAdapaterRecycler(getContext());
        mainLv.setLayoutManager(new LinearLayoutManager(getContext()));
        mainLv.setAdapter(mainListAdapter);

        rightAdapter = new MainListAdapaterRecyclerRight(getContext());
        rightLv.setLayoutManager(new LinearLayoutManager(getContext()));
        rightLv.setAdapter(rightAdapter);

        initRVBottom();

        initTabStrip();
    }

    /**
     * Shows the pinned tab strip when the adapter position of the first attached child is 2 or
     * more and makes it INVISIBLE otherwise: position 0 or 1 gives INVISIBLE, position 5 gives
     * VISIBLE. Both lists follow the same rule; only the main list keeps the position in
     * firstVisibleItem.
     */
    private void initRVBottom() {
        mainLv.setOnScrollListener(new OnEasyRecyclerViewScrollLisenter() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                firstVisibleItem = layoutManager.getPosition(layoutManager.getChildAt(0));
                if (firstVisibleItem >= 2) {
                    tabLayoutGoneLL.setVisibility(View.VISIBLE);
                } else {
                    tabLayoutGoneLL.setVisibility(View.INVISIBLE);
                }
            }
        });
        rightLv.setOnScrollListener(new OnEasyRecyclerViewScrollLisenter() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int fpi = layoutManager.getPosition(layoutManager.getChildAt(0));
                if (fpi >= 2) {
                    tabLayoutGoneLL.setVisibility(View.VISIBLE);
                } else {
                    tabLayoutGoneLL.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Last first-visible adapter position seen by the main list's scroll listener.
     */
    int firstVisibleItem;

    /**
     * Sizes the banner to the full screen width at a 750:280 ratio plus the status bar height,
     * then attaches clicks for the search bar and the pinned tab strip.
     */
    private void initTabStrip() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float dm_width = dm.widthPixels;
        float dm_height = dm.heightPixels;

        /**
         * 获取状态栏高度
         * */
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }

        float pic_width = dm_width; //屏幕宽度
        // Example: a width of 1080 px and a status bar of 63 px give 280 * 1080 / 750 = 403.2,
        // plus 63 is 466.2, truncated to 466 by the int cast below.
        float pic_height = 280 * pic_width / 750 + statusBarHeight1;
        // The cast requires the banner's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) new_banner.getLayoutParams();
        layoutParams.width = (int) pic_width;
        layoutParams.height = (int) pic_height;
        new_banner.setLayoutParams(layoutParams);

        llSearchLayout.setOnClickListener(this);
        newpublishLLGone.setOnClickListener(this);
        nearbypublishLLGone.setOnClickListener(this);
    }

    /**
     * 首页数据
     */
    private void initData() {
        // Requests home data, fills the site tiles through setSiteInfo, then configures and starts
        // the banner with the server images plus at most one ad image. On failure nothing happens,
        // so banner and tiles keep their previous state.
        IdexHomeParams params = new IdexHomeParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);

        String city = Remember.getString("Maps", "");
        // setCity is skipped when no city is stored, so no empty value is set.
        if (!city.equals("")) {
            params.setCity(city);
        }

        RookieHttpUtils.executePut(getActivity(), "index/home", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                IdexHomeParams result = (IdexHomeParams) w;
                result.getSite();

                final List<IdexHomeParams.BannerBean> banner = result.getBanner();//首页轮播图
                // imgUrl and stringUrl are filled in step, so banner image k has its link at index
                // k; the ad image appended after the loop has no link entry.
                List<String> imgUrl = new ArrayList<>();
                final List<String> stringUrl = new ArrayList<>();
                // The banner list must be non-null; an empty list skips the loop and later hides
                // the banner.
                for (int i = 0; i < banner.size(); i++) {
                    imgUrl.add(banner.get(i).getImages().getB());
                    stringUrl.add(banner.get(i).getLink());
                }
                // Only the first returned ad is used, both as the last banner image and as the
                // click target of that slot; an empty ad list adds no slot.
                final List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());

                if (guanggao.size() != 0) {
                    imgUrl.add(guanggao.get(0).getImageUrl());
                }
                    // Site tiles are filled before the banner is set up, whether or not there are
                    // banner images.
                    setSiteInfo(result);
                    //设置轮播数据
                    if (banner.size() != 0) {
                        new_banner.setVisibility(View.VISIBLE);
                        //设置轮播样式
                        new_banner.setBannerStyle(1);
                        //设置轮播时间
                        new_banner.setDelayTime(3000);
                        //设置指示器位置
                        new_banner.setIndicatorGravity(6);
                        //设置图片加载器
                        new_banner.setImageLoader(new GlideImageLoader());
                        new_banner.update(imgUrl);
                        //轮播开始
                        new_banner.start();
                        //设置点击事件
                        new_banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Click positions are treated as 1-based: with 3 server images,
                                // positions 1 to 3 open stringUrl.get(0) to get(2) through
                                // ACTION_VIEW, and position 4, which is banner.size() + 1, is the
                                // ad slot handled by the ad's own click handling.
                                if (position == banner.size() + 1) {
                                    //广告图点击事件
                                    NativeResponse nrAd = guanggao.get(0);
                                    nrAd.handleClick(new_banner);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl.get(position - 1)));
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        new_banner.setVisibility(View.GONE);
                    }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
    }

    /**
     * 首页统计
     */
    private void initGetcount() {
        // Requests per-category counts and writes them into the city, welfare and notice labels,
        // so a city count of 12 shows as 同城(12); every success also hides the new-game label, and
        // a failure changes nothing.
        HomeTongjiParams params = new HomeTongjiParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);

        String string = Remember.getString("Maps", "");
        if (!string.equals("")) {
            params.setCity(string);
        }
        RookieHttpUtils.executePut(mContext, "index/getcount", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                HomeTongjiParams result = (HomeTongjiParams) w;
                tvMainCity.setText("同城(" + result.getCity_num() + ")");
                tvMainCommonweal.setText("公益(" + result.getGy_num() + ")");
                tvMainNotice.setText("公告(" + result.getNotice_num() + ")");
                newGameLL.setVisibility(View.GONE);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {

        // Read on every click, but only the life tile uses it: the value Y opens the life page,
        // while any other value, an unset key included, opens login.
        String status = Remember.getString("login_status", "");
        switch (v.getId()) {
            case R.id.ll_search_layout:
                Intent i = new Intent(getActivity(), BenefitSearchActivityNew.class);
                i.putExtra("title","公益");
                startActivity(i);
                break;
            // The city tile opens the site list with fixed title and siteName extras and no site
            // id, unlike the per-site tiles.
            case R.id.ll_main_city://同城
                Intent intent = new Intent(getActivity(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", "同城");
                intent.putExtra("siteName", "所有场所");
                startActivity(intent);
                break;
            case R.id.ll_main_commonweal://公益
                startActivity(new Intent(getActivity(), PublicwelfareActivity.class));
                break;
            case R.id.ll_main_life://新鲜事/生活页面
                if (status.equals("Y")) {//已登录
                    Intent intent2 = new Intent(getActivity(), LifeActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                }
                break;
            case R.id.ll_main_notice:
                Intent intent1 = new Intent(getActivity(), NoticeActivityNew.class);
                intent1.putExtra("title", "公告");
                startActivity(intent1);
                break;

            // The four tab cases form two pairs, pinned strip and header strip, and each pair does
            // the same work: the chosen tab's text turns black and the other gray, and the chosen
            // underline is VISIBLE while the other is INVISIBLE, on both strips at once.
            case R.id.ll_newpublish_container_gone://最新发布
                newpublishTv.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_gray));

                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));

                newpublishLine.setVisibility(View.VISIBLE);
                newpublishLineGone.setVisibility(View.VISIBLE);
                nearbypublishLine.setVisibility(View.INVISIBLE);
                nearbypublishLineGone.setVisibility(View.INVISIBLE);

                // Switching tabs only swaps which list is visible; neither list is reloaded, and
                // each keeps its scroll position and page counter.
                mainLv.setVisibility(View.VISIBLE);
                rightLv.setVisibility(View.GONE);
                break;

            case R.id.ll_nearbypublish_container_gone://身边发布
                newpublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_black));

                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_black));

                newpublishLine.setVisibility(View.INVISIBLE);
                newpublishLineGone.setVisibility(View.INVISIBLE);
                nearbypublishLine.setVisibility(View.VISIBLE);
                nearbypublishLineGone.setVisibility(View.VISIBLE);

                mainLv.setVisibility(View.GONE);
                rightLv.setVisibility(View.VISIBLE);

                break;

            case R.id.ll_newpublish_container://最新发布
                newpublishTv.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_gray));

                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));

                newpublishLine.setVisibility(View.VISIBLE);
                newpublishLineGone.setVisibility(View.VISIBLE);
                nearbypublishLine.setVisibility(View.INVISIBLE);
                nearbypublishLineGone.setVisibility(View.INVISIBLE);

                mainLv.setVisibility(View.VISIBLE);
                rightLv.setVisibility(View.GONE);

                break;

            case R.id.ll_nearbypublish_container:
                newpublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_black));

                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_black));

                newpublishLine.setVisibility(View.INVISIBLE);
                newpublishLineGone.setVisibility(View.INVISIBLE);
                nearbypublishLine.setVisibility(View.VISIBLE);
                nearbypublishLineGone.setVisibility(View.VISIBLE);

                mainLv.setVisibility(View.GONE);
                rightLv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Loads one page of the newest list. Page 1 clears the accumulated list. A non-empty page is
     * appended, then copies of the accumulated list's first item are inserted at each index i from
     * the old size on where i % 4 == 3, and everything from the old size on goes to the adapter
     * along with newly fetched ads. An empty page shows a no-more-data toast.
     */
    private void initNewData(final int pn) {
        HomeZuixinParams params = new HomeZuixinParams();
        // Overwrites the shared token field with the currently stored value.
        token = Remember.getString("token_value", "");
        params.set_t(token);
        params.setPn(pn + "");

        RookieHttpUtils.executePut(getContext(), "index/newquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                HomeZuixinParams result = (HomeZuixinParams) w;
                List<HomeZuixinParams.ListBean> list = result.getList();
                // Clearing only for page 1 keeps alllist in step with the adapter, which the
                // refresh handlers empty before they ask for page 1.
                if (pn == 1) {
                    alllist.clear();
                }
                if(list.size() != 0) {
                    // count marks where this page starts, so the insert loop and the slice below
                    // touch only new positions.
                    int count=alllist.size();
                    alllist.addAll(list);
                    List<HomeZuixinParams.ListBean> been=new ArrayList<>();
                    // Example, page 1 with items a to e: count is 0 and size 5; at i = 3 a copy of
                    // a is inserted, size becomes 6, and no later index up to 5 matches, giving a,
                    // b, c, a, d, e. A second page of 5 starts at count 6; copies go in at 7 and
                    // 11, so 7 items are added. The loop bound reads the growing size, so inserted
                    // copies are counted as well.
                    if (pn%3==1){
                        for (int i = count; i < alllist.size(); i++) {
                            if (i % 4 == 3) {
                                // The inserted item is the list's first element, the same object
                                // reference at every insert position.
                                HomeZuixinParams.ListBean nulll = alllist.get(0);
                                alllist.add(i, nulll);
                            }
                        }
                    }else {
                        for (int i = count; i < alllist.size(); i++) {
                            if (i % 4 == 3) {
                                HomeZuixinParams.ListBean nulll = alllist.get(0);
                                alllist.add(i, nulll);
                            }
                        }
                    }

                    // Slice from count to the end, covering this page's items and the copies
                    // placed among them.
                    for (int i = count; i < alllist.size(); i++) {
                        been.add(alllist.get(i));
                    }
                    mainListAdapter.addData(been);
                    // A fresh ad list is requested for every page and handed to the adapter
                    // separately from the items.
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());
                    mainListAdapter.addGGDatas(guanggao);
                }else {
                    Toast.makeText(getContext(),"暂无更多数据",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // The parameter pn shadows the field, hence the qualified this.pn. Page 1 is never
                // stepped back: a failed page 3 sets the counter to 2, so the next load more asks
                // for page 3 again. The server message is shown as a toast.
                if (pn > 1) {
                    MainFragmentRecyclerNew.this.pn = pn - 1;
                }
                Toast.makeText(getContext(), failedMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same paging and insert scheme as initNewData, applied to the nearby list with an extra area
     * parameter; the caller supplies the url, and every call in this class passes index/nearby.
     */
    private void initNearbyData(String url, final int pn, String adCode) {
        NearbyParams params = new NearbyParams();
        token = Remember.getString("token_value", "");
        params.set_t(token);
        params.setPn(pn + "");
        params.setArea(adCode);
        RookieHttpUtils.executePut(getActivity(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                NearbyParams result = (NearbyParams) w;
                List<NearbyParams.ListBean> list = result.getList();
                if (pn == 1) {
                    alllistRight.clear();
                }

                if(list.size() != 0) {
                    int count=alllistRight.size();
                    alllistRight.addAll(list);
                    List<NearbyParams.ListBean> been=new ArrayList<>();
                    if (pn%3==1){
                        for (int i = count; i < alllistRight.size(); i++) {
                            if (i % 4 == 3) {
                                NearbyParams.ListBean nulll = alllistRight.get(0);
                                alllistRight.add(i, nulll);
                            }
                        }
                    }else {
                        for (int i = count; i < alllistRight.size(); i++) {
                            if (i % 4 == 3) {
                                NearbyParams.ListBean nulll = alllistRight.get(0);
                                alllistRight.add(i, nulll);
                            }
                        }
                    }

                    for (int i = count; i < alllistRight.size(); i++) {
                        been.add(alllistRight.get(i));
                    }
                    rightAdapter.addData(been);
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());
                    rightAdapter.addGGDatas(guanggao);
                }else {
                    Toast.makeText(getContext(),"暂无更多数据",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Steps back only if no later nearby request has moved rightPn since this one was
                // sent: a failed page 3 with rightPn still 3 gives 2, but if rightPn has reached 4
                // it stays. No toast is shown for nearby failures.
                if (pn > 1 && rightPn == pn) {
                    rightPn = pn - 1;
                }
            }
        });
    }

    /**
     * For sizes 1 to 6, calls item1setData through itemNsetData in ascending order with indices 0
     * to n - 1. The order matters: item1setData hides tiles 2 to 6 and each later call shows its
     * own tile while hiding those after it, so after n calls exactly tiles 1 to n are visible. An
     * empty list hides all six; more than six matches no branch and leaves the tiles unchanged.
     */
    private void setSiteInfo(IdexHomeParams bean) {
        if (bean.getSite().size() != 0) {
            if (bean.getSite().size() == 1) {
                item1setData(bean, bean.getSite().size() - 1);
            }
            if (bean.getSite().size() == 2) {
                item1setData(bean, bean.getSite().size() - 2);
                item2setData(bean, bean.getSite().size() - 1);
            }
            if (bean.getSite().size() == 3) {
                item1setData(bean, bean.getSite().size() - 3);
                item2setData(bean, bean.getSite().size() - 2);
                item3setData(bean, bean.getSite().size() - 1);
            }
            if (bean.getSite().size() == 4) {
                item1setData(bean, bean.getSite().size() - 4);
                item2setData(bean, bean.getSite().size() - 3);
                item3setData(bean, bean.getSite().size() - 2);
                item4setData(bean, bean.getSite().size() - 1);
            }
            if (bean.getSite().size() == 5) {
                item1setData(bean, bean.getSite().size() - 5);
                item2setData(bean, bean.getSite().size() - 4);
                item3setData(bean, bean.getSite().size() - 3);
                item4setData(bean, bean.getSite().size() - 2);
                item5setData(bean, bean.getSite().size() - 1);
            }
            if (bean.getSite().size() == 6) {
                item1setData(bean, bean.getSite().size() - 6);
                item2setData(bean, bean.getSite().size() - 5);
                item3setData(bean, bean.getSite().size() - 4);
                item4setData(bean, bean.getSite().size() - 3);
                item5setData(bean, bean.getSite().size() - 2);
                item6setData(bean, bean.getSite().size() - 1);
            }
        } else {
            item_01.setVisibility(View.GONE);
            item_02.setVisibility(View.GONE);
            item_03.setVisibility(View.GONE);
            item_04.setVisibility(View.GONE);
            item_05.setVisibility(View.GONE);
            item_06.setVisibility(View.GONE);
        }

    }

    /**
     * Fills tile 6 and shows tiles 2 to 6, leaving tile 1 as item1setData set it. The listener
     * captures bean and position, so a click opens the site from the latest home response that
     * reached this tile.
     */
    private void item6setData(final IdexHomeParams bean, final int position) {

        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.VISIBLE);
        tv_name_06.setText(bean.getSite().get(position).getName());
        // The label wraps the site's new_count in fixed text, such as 最新发布5条 for a count of 5.
        tv_publish_06.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        // Glide loads the medium avatar URL and shows the default rectangle image while loading
        // and on error.
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_06);
        item_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras: the site name as both title and siteName, the site id under site, and
                // type new; the other tile methods send the same four keys.
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills tile 5; tiles 2 to 5 become visible and tile 6 stays hidden unless item6setData runs
     * next.
     */
    private void item5setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.GONE);
        tv_name_05.setText(bean.getSite().get(position).getName());
        tv_publish_05.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_05);
        item_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills tile 4; tiles 2 to 4 become visible and tiles 5 and 6 are hidden until later calls
     * show them.
     */
    private void item4setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_04.setText(bean.getSite().get(position).getName());
        tv_publish_04.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_04);
        item_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills tile 3; tiles 2 and 3 become visible and tiles 4 to 6 are hidden until later calls
     * show them.
     */
    private void item3setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_03.setText(bean.getSite().get(position).getName());
        tv_publish_03.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_03);
        item_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills tile 2, makes it visible and hides tiles 3 to 6, which later calls show again as
     * needed.
     */
    private void item2setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.GONE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_02.setText(bean.getSite().get(position).getName());
        tv_publish_02.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_02);
        item_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Always the first call when any site exists: shows tile 1 and hides tiles 2 to 6, so each
     * later call starts from this state.
     */
    private void item1setData(final IdexHomeParams bean, final int position) {
        item_01.setVisibility(View.VISIBLE);
        item_02.setVisibility(View.GONE);
        item_03.setVisibility(View.GONE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_01.setText(bean.getSite().get(position).getName());
        tv_publish_01.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getActivity()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_01);
        item_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }
}
