/*
 * Builds a home screen from three requests and two paged feeds. initGetcount fills the three count
 * labels, initData fills the banner and up to six site tiles, and initNewData and initNearbyData
 * page through the two feeds into MainLeftAdapter and MainRightAdapter. Both ListViews are given
 * the same header views and the same empty-state footer, and only one of their PullToRefreshLayout
 * wrappers is visible at a time; tab clicks swap the wrappers and copy scroll offsets from one
 * list to the other. A pinned copy of the tab row appears once the first header scrolls away, and
 * the outer MySwipeRefresh is enabled only while the list's first row sits flush at the top. The
 * fields pn and rightPn hold the last requested page of each feed and are reset to 1 on every full
 * refresh.
 */
package com.obveren.radish.ui_new.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.zxing.activity.CaptureActivity;
import com.garvorio.pullableview.PullToRefreshLayout;
import com.garvorio.pullableview.PullableListView;
import com.tumblr.remember.Remember;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.HomeTongjiParams;
import com.obveren.radish.entity.params.HomeZuixinParams;
import com.obveren.radish.entity.params.IdexHomeParams;
import com.obveren.radish.entity.params.NearbyParams;
import com.obveren.radish.ui.me.utils.GlideImageLoader;
import com.obveren.radish.ui_new.common.SearchActivity;
import com.obveren.radish.ui_new.fg_main.NoticeActivity;
import com.obveren.radish.ui_new.fg_main.PlaceDetailsActivity;
import com.obveren.radish.ui_new.fg_main.PublicwelfareActivity;
import com.obveren.radish.ui_new.fg_main.adapter.MainLeftAdapter;
import com.obveren.radish.ui_new.fg_main.adapter.MainRightAdapter;
import com.obveren.radish.utils.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * Handles clicks on the header, the tabs and the pinned tab copies through onClick, and scroll
 * events from the left list through onScroll; the right list gets its own inline scroll listener
 * that applies the same rules.
 */
public class MainFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener {


    /**
     * Set from getActivity in onCreateView and used by the site tile click handlers to start
     * PlaceDetailsActivity.
     */
    private Activity mContext;
    /**
     * Outer pull-to-refresh wrapper whose listener reloads everything at once. The scroll
     * listeners enable it only when the first row is flush with the top, so a downward swipe in
     * mid-list scrolls the list instead of starting a refresh.
     */
    @BindView(R.id.mMaterialRefreshLayout)
    MySwipeRefresh mMaterialRefreshLayout;
    private LinearLayout llSearchLayout;
    /**
     * Carousel in the first header. initTabStrip sets its size, and initData either fills it or
     * hides it when the response has no banners.
     */
    private Banner new_banner;
    private ImageView iv_sao;
    private LinearLayout llMainCity;
    private TextView tvMainCity;
    private LinearLayout llMainCommonweal;
    private TextView tvMainCommonweal;
    private LinearLayout llMainNotice;
    private TextView tvMainNotice;
    // 左侧 listview
    PullableListView mainLv;
    // 右侧 listview
    PullableListView rightLv;
    /**
     * Six site tiles in the first header, each made of a container, a name label, a count label
     * and an image. setSiteInfo fills them in order from the response's site list.
     */
    LinearLayout item_01;
    TextView tv_name_01;
    TextView tv_publish_01;
    ImageView iv_pic_01;
    LinearLayout item_02;
    TextView tv_name_02;
    TextView tv_publish_02;
    ImageView iv_pic_02;
    LinearLayout item_03;
    TextView tv_name_03;
    TextView tv_publish_03;
    ImageView iv_pic_03;
    LinearLayout item_04;
    TextView tv_name_04;
    TextView tv_publish_04;
    ImageView iv_pic_04;
    LinearLayout item_05;
    TextView tv_name_05;
    TextView tv_publish_05;
    ImageView iv_pic_05;
    LinearLayout item_06;
    TextView tv_name_06;
    TextView tv_publish_06;
    ImageView iv_pic_06;
    /**
     * Last page requested for the left feed. onLoadMore increments it before requesting, and a
     * failed request for that same page steps it back, so the next load-more asks for that page
     * again.
     */
    private int pn = 1;
    /**
     * Paging counter for the right feed. The right list's load-more advances it, and
     * initNearbyData's failure path rolls it back.
     */
    private int rightPn = 1;
    /**
     * Cleared whenever page 1 of the left feed succeeds. The rows on screen are handed straight to
     * mainLeftAdapter.addData.
     */
    private List<HomeZuixinParams.ListBean> alllist = new ArrayList<>();
    /**
     * Cleared whenever page 1 of the nearby feed succeeds, in the same way as alllist.
     */
    private List<NearbyParams.ListBean> alllistRight = new ArrayList<>();
    /**
     * Tab row inside headerView2. Each field named with Gone is the same control in the pinned
     * copy inside ll_tabLayout. onClick updates both copies together, so their colors and
     * underlines match.
     */
    LinearLayout newpublishLL;
    @BindView(R.id.ll_newpublish_container_gone)
    LinearLayout newpublishLLGone;
    TextView newpublishLine;
    @BindView(R.id.lineview_newpublish_gone)
    TextView newpublishLineGone;
    LinearLayout nearbypublishLL;
    @BindView(R.id.ll_nearbypublish_container_gone)
    LinearLayout nearbypublishLLGone;
    TextView newpublishTv;
    @BindView(R.id.tv_newpublish_gone)
    TextView newpublishTvGone;
    TextView nearbypublishLine;
    @BindView(R.id.lineview_nearbypublish_gone)
    TextView nearbypublishLineGone;
    TextView nearbypublishTv;
    @BindView(R.id.tv_nearbypublish_gone)
    TextView nearbypublishTvGone;

    /**
     * Bound empty-state overlay. noNetwork and its retry image show when the device is offline,
     * and noRelease shows when page 1 of a feed comes back empty. footViewNot holds a second copy
     * of both, and that copy is switched in step.
     */
    @BindView(R.id.ll_no_network)
    LinearLayout noNetwork;
    @BindView(R.id.iv_no_network)
    ImageView noNetworkIv;
    @BindView(R.id.ll_no_release)
    LinearLayout noRelease;
    private LinearLayout headerTwoContainerLL;
    /**
     * Pinned copy of the tab row. onViewCreated starts it as GONE. After that, each scroll event
     * makes it VISIBLE once the first visible position is 1 or more, and INVISIBLE otherwise.
     */
    @BindView(R.id.ll_tabLayout)
    LinearLayout tabLayoutGoneLL;
    /**
     * Written by initNewData from preferences and reused by initNearbyData, which does not read
     * preferences itself. A nearby request therefore sends whatever value the last initNewData
     * call stored.
     */
    String token;
    /**
     * Inflated in initListView. Its text and progress bar change when a page comes back empty.
     * footViewNot is the empty-state footer added to both lists, and it is removed from a list
     * once that list receives rows.
     */
    private View footView;
    private View footViewNot;
    private MainLeftAdapter mainLeftAdapter;
    private MainRightAdapter rightAdapter;

    /**
     * Wrappers that give each ListView its own pull-down and load-more gestures. Exactly one of
     * them is VISIBLE after initListView and after each tab click, and that choice decides which
     * feed is on screen.
     */
    PullToRefreshLayout leftRefreshLayout;
    PullToRefreshLayout rightRefreshLayout;
    /**
     * Read once from the "Maps" preference in onViewCreated and passed to every nearby request.
     * initGetcount and initData read the same key again on each call.
     */
    private String adCode;
    /**
     * Picks the adapter that mainLv starts with in initListView. It starts at 0 and nothing in
     * this class changes it.
     */
    private int type = 0;
    private LinearLayout noNetworkLL;
    private ImageView IvNoNetwork;
    private LinearLayout noReleaseLL;
    ProgressBar footview_progress;
    private TextView footview_tv;
    /**
     * Spacer that initTabStrip sizes to the pinned tab row's measured height plus the status bar
     * height.
     */
    @BindView(R.id.view_transparent)
    View viewTransparent;
    /**
     * Second activity reference, set in onViewCreated. initGetcount and initTabStrip use it.
     */
    private Activity context;

    /**
     * Factory with no arguments. The fragment keeps no construction-time state.
     */
    public static MainFragment createFragment() {
        MainFragment f = new MainFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_main_new_listview, null);
        mContext = getActivity();
        // Binding must come before initView and onViewCreated, because they touch the fields
        // marked @BindView.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        // Re-requests the counts and the home data each time the fragment resumes. The paged feeds
        // are not reloaded here.
        super.onResume();
        initGetcount();
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays hidden until the first scroll event chooses between VISIBLE and INVISIBLE.
        tabLayoutGoneLL.setVisibility(View.GONE);
        context = getActivity();
        // Must be read before initListView runs, because initListView sends the first nearby
        // request with this value.
        adCode = Remember.getString("Maps", "");
        // onResume sends these same two requests again right after this, when the fragment is
        // first shown.
        initGetcount();
        initData();
        // Left-list pull-down waits a fixed 1000 ms and then tells the layout the refresh is done.
        // The finish callback then clears both adapters, resets both page counters to 1 and sends
        // all four requests.
        leftRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                leftRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        leftRefreshLayout.refreshFinish(1, new PullToRefreshLayout.OnRefresFinish() {
                            @Override
                            public void onFinish() {
                                if (mainLeftAdapter != null) {
                                    mainLeftAdapter.clearData();
                                }
                                if (rightAdapter != null) {
                                    rightAdapter.clearData();
                                }
                                initGetcount();
                                initData();
                                // Resetting the counters here makes the next load-more on either
                                // list ask for page 2. initNewData runs before initNearbyData so
                                // that the shared token field is current when the nearby request
                                // reads it.
                                pn = 1;
                                rightPn = 1;
                                initNewData(1);
                                initNearbyData("index/nearby", 1,adCode);
                            }
                        });
                    }
                }, 1000);
            }

            // Left-list load-more waits the same delay, then its finish callback advances pn and
            // requests that page. If the request fails, initNewData rolls pn back.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                leftRefreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 千万别忘了告诉控件加载完毕了哦！
                        leftRefreshLayout.loadmoreFinish(3, new PullToRefreshLayout.OnRefresFinish() {
                            @Override
                            public void onFinish() {
                                pn++;
                                initNewData(pn);
                            }
                        });
                    }
                }, 1000);
            }
        });

        // The right list's handlers mirror the left ones: its pull-down reloads both feeds from
        // page 1, and its load-more advances only rightPn.
        rightRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                rightRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        rightRefreshLayout.refreshFinish(1, new PullToRefreshLayout.OnRefresFinish() {
                            @Override
                            public void onFinish() {
                                if (mainLeftAdapter != null) {
                                    mainLeftAdapter.clearData();
                                }
                                if (rightAdapter != null) {
                                    rightAdapter.clearData();
                                }
                                initGetcount();
                                initData();
                                pn = 1;
                                rightPn = 1;
                                initNewData(1);
                                initNearbyData("index/nearby", 1,adCode);
                            }
                        });
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                rightRefreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 千万别忘了告诉控件加载完毕了哦！
                        rightRefreshLayout.loadmoreFinish(3, new PullToRefreshLayout.OnRefresFinish() {
                            @Override
                            public void onFinish() {
                                rightPn++;
                                initNearbyData("index/nearby", rightPn,adCode);
                            }
                        });
                    }
                }, 1000);
            }
        });

        // Outer swipe reload does the same reset as the list pull-downs, but without the delay.
        // The spinner stops when one of the callbacks calls setRefreshing(false).
        mMaterialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mainLeftAdapter != null) {
                    mainLeftAdapter.clearData();
                }
                if (rightAdapter != null) {
                    rightAdapter.clearData();
                }
                initGetcount();
                initData();
                pn = 1;
                rightPn = 1;
                initNewData(1);
                initNearbyData("index/nearby", 1,adCode);
            }
        });
        // Must run after context and adCode are set above, since initTabStrip reads context and
        // the first feed requests send adCode.
        initListView();
    }

    /**
     * Plain lookups for the views ButterKnife does not bind. initListView depends on all four
     * being set.
     */
    private void initView(View view) {
        mainLv = (PullableListView) view.findViewById(R.id.lv_test);
        rightLv = (PullableListView) view.findViewById(R.id.lv_right);
        leftRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.left_refresh_layout);
        rightRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.right_refresh_layout);
    }

    private void initListView() {
        // Both headers and footViewNot are inflated once, and the same instances are added to both
        // lists. The banner, tiles and tab row are therefore shared objects whichever list is
        // showing.
        final View headerView1 = LayoutInflater.from(getContext()).inflate(R.layout.main_header, null);
        View headerView2 = LayoutInflater.from(getContext()).inflate(R.layout.new_main_header_two, null);
        footView = LayoutInflater.from(getContext()).inflate(R.layout.home_itemfootview, null);
        footViewNot = LayoutInflater.from(getContext()).inflate(R.layout.item_no_network_and_release, null);
        // The footer's copy of the empty-state views, which initNewData and initNearbyData switch
        // together with the bound overlay.
        noNetworkLL = (LinearLayout) footViewNot.findViewById(R.id.ll_no_network);
        IvNoNetwork = (ImageView) footViewNot.findViewById(R.id.iv_no_network);
        noReleaseLL = (LinearLayout) footViewNot.findViewById(R.id.ll_no_release);

        footview_tv = (TextView) footView.findViewById(R.id.home_itemfootview_tv);
        footview_progress = (ProgressBar) footView.findViewById(R.id.footview_progress);

        llSearchLayout = (LinearLayout) headerView1.findViewById(R.id.ll_search_layout);
        iv_sao = (ImageView) headerView1.findViewById(R.id.iv_sao);
        // item_one
        new_banner = (Banner) headerView1.findViewById(R.id.new_banner);
        llMainCity = (LinearLayout) headerView1.findViewById(R.id.ll_main_city);
        tvMainCity = (TextView) headerView1.findViewById(R.id.tv_main_city);
        llMainCommonweal = (LinearLayout) headerView1.findViewById(R.id.ll_main_commonweal);
        tvMainCommonweal = (TextView) headerView1.findViewById(R.id.tv_main_commonweal);
        llMainNotice = (LinearLayout) headerView1.findViewById(R.id.ll_main_notice);
        tvMainNotice = (TextView) headerView1.findViewById(R.id.tv_main_notice);
        // The three count entries each open their own screen through onClick.
        llMainCity.setOnClickListener(MainFragment.this);
        llMainCommonweal.setOnClickListener(MainFragment.this);
        llMainNotice.setOnClickListener(MainFragment.this);
        // item_02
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

        // item_two
        headerTwoContainerLL = (LinearLayout) headerView2.findViewById(R.id.ll_main_header2_container);
        newpublishLL = (LinearLayout) headerView2.findViewById(R.id.ll_newpublish_container);
        newpublishTv = (TextView) headerView2.findViewById(R.id.tv_newpublish_);
        newpublishLine = (TextView) headerView2.findViewById(R.id.lineview_newpublish);
        nearbypublishLL = (LinearLayout) headerView2.findViewById(R.id.ll_nearbypublish_container);
        nearbypublishTv = (TextView) headerView2.findViewById(R.id.tv_nearbypublish);
        nearbypublishLine = (TextView) headerView2.findViewById(R.id.lineview_nearbypublish);

        // Listeners for the tab row inside the second header. The pinned copy gets its listeners
        // in initTabStrip.
        newpublishLL.setOnClickListener(MainFragment.this);
        nearbypublishLL.setOnClickListener(MainFragment.this);


        // Header order matters here. headerView1 is position 0 and headerView2 is position 1,
        // which is why onClick's setSelection(1) brings the tab row to the top and the scroll
        // listeners treat position 1 or more as the first header being off screen.
        mainLv.addHeaderView(headerView1); // 添加头布局
        mainLv.addHeaderView(headerView2);
        mainLv.addFooterView(footViewNot);
        rightLv.addHeaderView(headerView1); // 添加头布局
        rightLv.addHeaderView(headerView2);
        rightLv.addFooterView(footViewNot);

        // Only the left adapter exists at this point. Because type is 0, the first branch attaches
        // it.
        mainLeftAdapter = new MainLeftAdapter(getContext());
        if (type == 0) {
            mainLv.setAdapter(mainLeftAdapter);
        } else if (type == 1) {
            mainLv.setAdapter(rightAdapter);
        } else {
            mainLv.setAdapter(mainLeftAdapter);
        }

        // First load of both feeds at page 1. initNewData goes first so that it stores token
        // before initNearbyData reads it.
        initNewData(1);
        initNearbyData("index/nearby", 1,adCode);

        // Created and attached after the first nearby request is sent. The nearby success callback
        // appends rows to this adapter.
        rightAdapter = new MainRightAdapter(getContext());
        rightLv.setAdapter(rightAdapter);

        // The left feed is the one shown first.
        leftRefreshLayout.setVisibility(View.VISIBLE);
        rightRefreshLayout.setVisibility(View.GONE);

        // The left list reports to this fragment's onScroll, while the right list uses the inline
        // listener below.
        mainLv.setOnScrollListener(this);
        rightLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem >= 1 means headerView1 has scrolled fully away, so the pinned
                // copy of the tab row is shown. INVISIBLE rather than GONE keeps its space in the
                // layout while hidden. Like the left list's listener, this one enables
                // mMaterialRefreshLayout only when item 0's top edge is at 0.
                if (firstVisibleItem >= 1) {
                    tabLayoutGoneLL.setVisibility(View.VISIBLE);
                } else {
                    tabLayoutGoneLL.setVisibility(View.INVISIBLE);
                }
                View firstVisibleItemView = rightLv.getChildAt(0);
                mMaterialRefreshLayout.setEnabled(firstVisibleItem == 0 && firstVisibleItemView != null && firstVisibleItemView.getTop() == 0);
            }

        });
        // Sizing runs last, once the banner in headerView1 and the bound pinned row are available.
        initTabStrip();
    }

    //region 拿到数量 同城 公益 公告
    private void initGetcount() {
        // Counts request. The token and, when set, the saved city go into a HomeTongjiParams,
        // which is also the type the success callback casts the response to.
        HomeTongjiParams params = new HomeTongjiParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String string = Remember.getString("Maps", "");
        if (!string.equals("")) {
            params.setCity(string);
        }
        // Both outcomes stop the outer spinner. On success each label shows its count in
        // parentheses after its title, so a city count of 12 appears as the title followed by
        // (12).
        RookieHttpUtils.executePut(context, "index/getcount", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W bean, String url) {
                mMaterialRefreshLayout.setRefreshing(false);
                HomeTongjiParams result = (HomeTongjiParams) bean;
                tvMainCity.setText("同城(" + result.getCity_num() + ")");
                tvMainCommonweal.setText("公益(" + result.getGy_num() + ")");
                tvMainNotice.setText("公告(" + result.getNotice_num() + ")");
            }

            @Override
            public void requestFailed(int errorCode, String errorMsg, String url) {
                mMaterialRefreshLayout.setRefreshing(false);
            }
        });
    }
    //endregion

    /**
     * 根据banner和搜索框占理想布居取比例，来取高度，宽度是屏幕宽度
     */
    //隐藏的tabLayout透明viewTransparent设置高度即状态栏加tablayout高度
    //banner根据图片宽高比设置宽度屏幕宽度高度比例
    private void initTabStrip() {
        // Reads the screen width in pixels once and derives two heights from it.
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float DmWidth = metrics.widthPixels;
        // Stays -1 when the platform has no status_bar_height dimension, which makes both derived
        // heights one pixel smaller.
        int DmStatusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            DmStatusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        ViewGroup.LayoutParams tabLayoutParams = viewTransparent.getLayoutParams();
        tabLayoutParams.width = (int) DmWidth;
        // The pinned row is measured off screen with an exact width and an unbounded height,
        // because it is GONE and has not been laid out yet. For example, a row that measures 120
        // px with a 72 px status bar gives the spacer a height of 192 px.
        tabLayoutGoneLL.measure(View.MeasureSpec.makeMeasureSpec((int) DmWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int tabLayoutHeight = tabLayoutGoneLL.getMeasuredHeight();
        tabLayoutParams.height = (int) (tabLayoutHeight + DmStatusBarHeight);
        viewTransparent.setLayoutParams(tabLayoutParams);

        int realDmWidth = (int) DmWidth;
        // The banner height keeps a 280 to 750 ratio to the screen width, plus the status bar
        // height. On a 1080 px wide screen with a 72 px status bar this is 280*1080/750 = 403.2,
        // plus 72, which gives 475.2 and truncates to 475.
        float realDmHeight = 280*DmWidth/750+DmStatusBarHeight;
        // The cast assumes the banner's parent in main_header is a LinearLayout; any other parent
        // type would fail here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) new_banner.getLayoutParams();
        layoutParams.width = realDmWidth;
        layoutParams.height = (int) realDmHeight;
        new_banner.setLayoutParams(layoutParams);

        // The search bar, scan icon and pinned tab listeners are attached here rather than in
        // initListView.
        llSearchLayout.setOnClickListener(MainFragment.this);
        iv_sao.setOnClickListener(MainFragment.this);
        newpublishLLGone.setOnClickListener(MainFragment.this);
        nearbypublishLLGone.setOnClickListener(MainFragment.this);
    }

    private void initData() {
        //region 一些基本信息的获取
        IdexHomeParams params = new IdexHomeParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String city = Remember.getString("Maps", "");
        if (!city.equals("")) {
            params.setCity(city);
        }
        // On success one response fills both the site tiles and the banner. On failure the
        // callback only stops the outer spinner.
        RookieHttpUtils.executePut(getActivity(), "index/home", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W bean, String url) {
                final IdexHomeParams result = (IdexHomeParams) bean;
                mMaterialRefreshLayout.setRefreshing(false);
                List<IdexHomeParams.SiteBean> site = result.getSite();
                List<IdexHomeParams.BannerBean> banner = result.getBanner();
                // Two parallel lists are built by index, so imgUrl.get(k) and stringUrl.get(k)
                // describe the same banner. An empty banner list leaves both lists empty, and the
                // carousel is hidden below.
                final List<String> imgUrl = new ArrayList<>();
                final List<String> stringUrl = new ArrayList<>();
                for (int i = 0; i < banner.size(); i++) {
                    imgUrl.add(banner.get(i).getImages().getB());
                    stringUrl.add(banner.get(i).getLink());
                }
                // The tiles are filled before the banner branch, so an empty banner list does not
                // skip them.
                setSiteInfo(result);

                if (banner.size() != 0) {
                    new_banner.setVisibility(View.VISIBLE);
                    //设置样式，里面有很多种样式可以自己都看看效果
                    new_banner.setBannerStyle(1);
                    //设置轮播时间
                    new_banner.setDelayTime(3000);
                    //设置指示器位置（当banner模式中有指示器时）
                    new_banner.setIndicatorGravity(6);
                    //设置图片加载器（图片加载器在下方）
                    new_banner.setImageLoader(new GlideImageLoader());
                    //设置图片网址或地址的集合
                    new_banner.update(imgUrl);
                    // Every home response replaces the image list and restarts the carousel,
                    // including the responses triggered from onResume and refreshes.
                    new_banner.start();
                    //轮播banner的监听
                    new_banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The click position is lowered by one before indexing, so position 1
                            // opens stringUrl.get(0). The link opens through an ACTION_VIEW
                            // intent.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl.get(position - 1)));
                            startActivity(intent);
                        }
                    });
                } else {
                    new_banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestFailed(int errorCode, String errorMsg, String url) {
                mMaterialRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Tabs come in two copies: the ids ending in _gone belong to the pinned row, and the
        // others to the row inside headerView2. Every tab case restyles both copies, giving the
        // selected tab text_black with a visible underline and the other tab text_gray with an
        // invisible one.
        switch (v.getId()){
            case R.id.ll_search_layout:
                Intent i = new Intent(getActivity(), SearchActivity.class);
                i.putExtra("title", "公益");
                startActivity(i);
                break;
            // Pinned tab for the left feed. If the left list is already past its first header, its
            // own saved offset is reapplied. Otherwise it jumps to position 1 so the tab row
            // reaches the top. The left wrapper is then shown.
            case R.id.ll_newpublish_container_gone:
                newpublishTv.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                newpublishLine.setVisibility(View.VISIBLE);
                newpublishLineGone.setVisibility(View.VISIBLE);
                nearbypublishLine.setVisibility(View.INVISIBLE);
                nearbypublishLineGone.setVisibility(View.INVISIBLE);
                if (mainLv.getFirstVisiblePosition()>=1){
                    saveListViewPositionAndTop();
                    mainLv.setSelectionFromTop(firstVisiblePosition,firstVisiblePositionTop);
                }else {
                    mainLv.setSelection(1);
                }
                leftRefreshLayout.setVisibility(View.VISIBLE);
                rightRefreshLayout.setVisibility(View.GONE);
                break;
            // Pinned tab for the right feed, mirroring the left case on rightLv with the
            // right-hand saved position before showing the right wrapper.
            case R.id.ll_nearbypublish_container_gone:
                newpublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_black));
                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                newpublishLine.setVisibility(View.INVISIBLE);
                newpublishLineGone.setVisibility(View.INVISIBLE);
                nearbypublishLine.setVisibility(View.VISIBLE);
                nearbypublishLineGone.setVisibility(View.VISIBLE);
                if (rightLv.getFirstVisiblePosition()>=1){
                    saveRightListViewPositionAndTop();
                    rightLv.setSelectionFromTop(firstVisiblePositionRight,firstVisiblePositionTopRight);
                }else {
                    rightLv.setSelection(1);
                }
                leftRefreshLayout.setVisibility(View.GONE);
                rightRefreshLayout.setVisibility(View.VISIBLE);
                break;
            // The scan icon goes through the camera permission check before the scanner can open.
            case R.id.iv_sao:
                checkPermission();
                break;
            // Opens the place screen with fixed title and siteName extras and no site id, unlike
            // the tile clicks, which also pass site and type.
            case R.id.ll_main_city:
                Intent intent = new Intent(getActivity(), PlaceDetailsActivity.class);
                intent.putExtra("title", "同城");
                intent.putExtra("siteName", "所有场所");
                startActivity(intent);
                break;
            case R.id.ll_main_commonweal:
                startActivity(new Intent(getActivity(), PublicwelfareActivity.class));
                break;
            case R.id.ll_main_notice:
                Intent intent2 = new Intent(getActivity(), NoticeActivity.class);
                intent2.putExtra("title", "公告");
                startActivity(intent2);
                break;
            // Header tab for the left feed. The right list's position and top offset are copied
            // onto the left list before it becomes visible, so the shared tab row stays at the
            // same height on screen. For example, if the right list shows position 3 at top -40,
            // the left list is set to position 3 at -40.
            case R.id.ll_newpublish_container:
                newpublishTv.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                newpublishLine.setVisibility(View.VISIBLE);
                newpublishLineGone.setVisibility(View.VISIBLE);
                nearbypublishLine.setVisibility(View.INVISIBLE);
                nearbypublishLineGone.setVisibility(View.INVISIBLE);
                saveRightListViewPositionAndTop();
                mainLv.setSelectionFromTop(firstVisiblePositionRight, firstVisiblePositionTopRight);
                leftRefreshLayout.setVisibility(View.VISIBLE);
                rightRefreshLayout.setVisibility(View.GONE);
                break;
            // Header tab for the right feed, copying the left list's position and top offset onto
            // the right list in the same way.
            case R.id.ll_nearbypublish_container:
                newpublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_black));
                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                newpublishLine.setVisibility(View.INVISIBLE);
                newpublishLineGone.setVisibility(View.INVISIBLE);
                nearbypublishLine.setVisibility(View.VISIBLE);
                nearbypublishLineGone.setVisibility(View.VISIBLE);
                saveListViewPositionAndTop();
                rightLv.setSelectionFromTop(firstVisiblePosition, firstVisiblePositionTop);
                leftRefreshLayout.setVisibility(View.GONE);
                rightRefreshLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }



    /**
     * When camera permission is missing, the permission request is raised with request code 10000
     * and this call does not open the scanner. When permission is already granted, the scanner
     * starts at once.
     */
    private void checkPermission() {
        int cameraStatus = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        if (cameraStatus != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 10000);
        } else {
            startCaptureActivityForResult();
        }
    }


    /**
     * Starts the scanner with request code 1001, which a result handler has to match to pick up
     * its output.
     */
    public void startCaptureActivityForResult() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 1001);
    }



    /**
     * Saved adapter position and pixel top of the first child for each list. The save methods
     * write them, and onClick reads them when one list's place is applied to the other.
     */
    private int firstVisiblePosition;
    private int firstVisiblePositionTop;
    private int firstVisiblePositionRight;
    private int firstVisiblePositionTopRight;

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    //记录上次滑出屏幕的第一个可见行索引值和所有可能滑出屏幕的一个view的top值
    private void saveListViewPositionAndTop() {
        // The top falls back to 0 when the list has no children, so restoring then places that row
        // flush with the top.
        firstVisiblePosition = mainLv.getFirstVisiblePosition();
        View firstVisiItemView = mainLv.getChildAt(0);
        firstVisiblePositionTop = (firstVisiItemView == null) ? 0 : firstVisiItemView.getTop();
    }

    private void saveRightListViewPositionAndTop() {
        // Same capture as saveListViewPositionAndTop, for the right list into its own pair of
        // fields.
        firstVisiblePositionRight = rightLv.getFirstVisiblePosition();
        View firstVisiItemView = rightLv.getChildAt(0);
        firstVisiblePositionTopRight = (firstVisiItemView == null) ? 0 : firstVisiItemView.getTop();
    }

    /**
     * 参数	具体作用
     *
     * @Parmeters
     * firstVisibleItem	当前能看见的第一个列表项ID（从0开始）
     * visibleItemCount	当前能看见的列表项个数（小半个也算）
     * totalItemCount	    列表项总数
     * 根据第一个item是否滑到顶部来判断是否允许下拉刷新
     */
    @SuppressLint("NewApi")
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //隐藏处在透明
        if (firstVisibleItem >= 1) {
            // Uses the same threshold as the right list's listener: position 1 or more means
            // headerView1 is off screen.
            tabLayoutGoneLL.setVisibility(View.VISIBLE);
        } else {
            tabLayoutGoneLL.setVisibility(View.INVISIBLE);
        }
        //判断Mterail是否要隐藏和可滑动
        View firstVisibileItemView = mainLv.getChildAt(0);
        // Refresh is enabled only when position 0 is first and its child's top is exactly 0. A
        // partly scrolled header or a missing child disables it.
        if (firstVisibleItem == 0) {
            if (firstVisibileItemView != null && firstVisibileItemView.getTop() == 0) {
                //滑到了最顶部
                mMaterialRefreshLayout.setEnabled(true);
            } else {
                //未滑到最顶部
                mMaterialRefreshLayout.setEnabled(false);
            }
        } else {
            mMaterialRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Left feed loader. The network check either shows the offline placeholders, with retry taps
     * bound to this same page, or hides every placeholder. The request below is sent in both
     * cases.
     */
    private void initNewData(final int pn) {
        //region 最新list
        if (!NetworkHelper.isNetworkConnected(getContext())){
            noNetworkLL.setVisibility(View.VISIBLE);
            noReleaseLL.setVisibility(View.GONE);
            IvNoNetwork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNewData(pn);
                }
            });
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
            noNetworkLL.setVisibility(View.GONE);
            noReleaseLL.setVisibility(View.GONE);
        }
        HomeZuixinParams params = new HomeZuixinParams();
        // Also stores the token in the field, where initNearbyData picks it up.
        token = Remember.getString("token_value", "");
        params.set_t(token);
        // Page numbers are sent as strings, so page 2 goes as "2".
        params.setPn("" + pn);
        RookieHttpUtils.executePut(getContext(), "index/newquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W bean, String url) {
                // Both outcomes close the DialogManager dialog and stop the outer spinner.
                DialogManager.dimissDialog();
                mMaterialRefreshLayout.setRefreshing(false);
                HomeZuixinParams result = (HomeZuixinParams) bean;
                // An empty first page shows the noRelease placeholders. An empty later page only
                // changes the foot text, hides the foot progress bar and shows a toast.
                if (result.getList().size() == 0&&pn==1){
                    noNetwork.setVisibility(View.GONE);
                    noRelease.setVisibility(View.VISIBLE);
                    noReleaseLL.setVisibility(View.VISIBLE);
                    noNetworkLL.setVisibility(View.GONE);
                }
                List<HomeZuixinParams.ListBean> list = result.getList();
                if (pn == 1) {
                    alllist.clear();
                }
                if (list.size() != 0) {
                    // Any non-empty page removes the empty-state footer from the left list before
                    // appending the rows. Removing it again once it is gone has no effect on the
                    // list.
                    mainLv.removeFooterView(footViewNot);
                    mainLeftAdapter.addData(result.getList());
                } else {
                    footview_tv.setText("已经到最底部了");
                    footview_progress.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFailed(int errorCode, String errorMsg, String url) {
                DialogManager.dimissDialog();
                mMaterialRefreshLayout.setRefreshing(false);
                // The parameter pn shadows the field, so the field is reached through
                // MainFragment.this. The rollback happens only when the failed page is still the
                // latest. For example, with the field at 3, a failure on page 3 sets it to 2, so
                // the next load-more asks for 3 again. A failure on page 1 never rolls back.
                if (pn > 1 && MainFragment.this.pn == pn) {
                    MainFragment.this.pn--;
                }
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

        });
        //endregion
    }

    /**
     * Right feed loader with the same structure as initNewData, using rightPn and alllistRight.
     * url is the endpoint path, and adCode is sent as the area.
     */
    private void initNearbyData(String url, final int pn, final String adCode) {
        //region 第一个右上list附近动态
        if (!NetworkHelper.isNetworkConnected(getContext())){
            noNetworkLL.setVisibility(View.VISIBLE);
            noReleaseLL.setVisibility(View.GONE);
            IvNoNetwork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An offline retry for page 1 also reloads the left feed's first page before
                    // the nearby one, which also refreshes the token field first.
                    if (pn == 1) {
                        initNewData(1);
                    }
                    initNearbyData("index/nearby", pn,adCode);
                }
            });
            noNetwork.setVisibility(View.VISIBLE);
            noRelease.setVisibility(View.GONE);
            noNetworkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pn == 1) {
                        initNewData(1);
                    }
                    initNearbyData("index/nearby", pn,adCode);
                }
            });
        }else {
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
            noNetworkLL.setVisibility(View.GONE);
            noReleaseLL.setVisibility(View.GONE);
        }
        NearbyParams params = new NearbyParams();
        // Sends the token field rather than reading preferences. That field holds whatever
        // initNewData last stored.
        params.set_t(token);
        params.setPn("" + pn);
        params.setArea(adCode);
        RookieHttpUtils.executePut(getActivity(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W bean, String url) {
                NearbyParams result = (NearbyParams) bean;
                // Same empty-page rule as the left feed: the placeholders show only for an empty
                // page 1.
                if (result.getList().size() == 0&&pn == 1){
                    noNetwork.setVisibility(View.GONE);
                    noRelease.setVisibility(View.VISIBLE);
                    noNetworkLL.setVisibility(View.GONE);
                    noReleaseLL.setVisibility(View.VISIBLE);
                }
                List<NearbyParams.ListBean> list = result.getList();
                if (pn == 1) {
                    alllistRight.clear();
                }
                if (list.size() != 0) {
                    // The first non-empty nearby page removes the shared empty-state footer from
                    // the right list.
                    rightLv.removeFooterView(footViewNot);
                    rightAdapter.addData(result.getList());
                } else {
                    footview_tv.setText("已经到最底部了");
                    footview_progress.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestFailed(int errorCode, String errorMsg, String url) {
                mMaterialRefreshLayout.setRefreshing(false);
                // Rolls back rightPn only when the failed page is still the latest one requested,
                // so a later load-more retries that page. A failure on page 1 never rolls back.
                if (pn > 1 && rightPn == pn) {
                    rightPn--;
                }
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

        });
        //endregion
    }


    /**
     * Handles 1 to 6 sites, passing index k-1 to tile k; for example, a size of 4 gives indexes 0,
     * 1, 2 and 3. Each itemKsetData call shows tiles 2 to K and hides tiles K+1 to 6, and the
     * calls run in ascending order, so the last call leaves tiles 1 to size visible. A list with
     * more than 6 entries matches no branch, so the tiles keep their previous state.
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
            // An empty site list hides all six tiles.
            item_01.setVisibility(View.GONE);
            item_02.setVisibility(View.GONE);
            item_03.setVisibility(View.GONE);
            item_04.setVisibility(View.GONE);
            item_05.setVisibility(View.GONE);
            item_06.setVisibility(View.GONE);

        }
    }

    /**
     * Shows tiles 2 to 6 and relies on item1setData, which has already run, to show tile 1. The
     * click handler reads the site through the captured bean and position when it is clicked. It
     * opens PlaceDetailsActivity with the site's name as title and siteName, its id as site, and
     * type set to "new".
     */
    private void item6setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.VISIBLE);
        // The count label places new_count between fixed text, so a count of 5 reads as that text
        // with 5 in the middle.
        tv_name_06.setText(bean.getSite().get(position).getName());
        tv_publish_06.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        // Glide shows the default image while loading, and again if the load fails.
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_06);
        item_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PlaceDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Shows tiles 2 to 5 and hides tile 6, then binds tile 5 with the same pattern. When six sites
     * exist, item6setData runs after this and shows tile 6 again.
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
                Intent intent = new Intent(mContext, PlaceDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Shows tiles 2 to 4 and hides 5 and 6. Later calls for tiles 5 or 6 make them visible again.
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
                Intent intent = new Intent(mContext, PlaceDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Shows tiles 2 and 3 and hides 4 to 6, then binds tile 3. It is the last call in the branch
     * only when exactly three sites arrive.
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
                Intent intent = new Intent(mContext, PlaceDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Of tiles 2 to 6, only tile 2 is left shown. Its click extras are set in a different order
     * but use the same four keys as the other tiles.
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
                Intent intent = new Intent(mContext, PlaceDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Binds and shows tile 1 and hides tiles 2 to 6.
     */
    private void item1setData(final IdexHomeParams bean, final int position) {
        // Runs first for every non-empty site list, so hiding tiles 2 to 6 here acts as a reset
        // that the later calls undo. It is the only method that makes tile 1 visible.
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
                Intent intent = new Intent(mContext, PlaceDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

}
