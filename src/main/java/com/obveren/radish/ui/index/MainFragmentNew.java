/*
 * Builds the home screen: a banner and up to six site tiles in a list header, a row of counts, and
 * two paged lists of latest and nearby posts that the user switches between with tab rows. Each
 * list is filled by PUT requests through RookieHttpUtils. The success callbacks append the new
 * page to an accumulated list and pass only the new slice to that list's adapter. The page
 * counters, the end-of-list flags, the token field and the saved scroll positions are shared by
 * the refresh, load, scroll and click handlers. Only one list is visible at a time, and the header
 * tab row and a sticky copy of it always switch together.
 */
package com.obveren.radish.ui.index;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.obveren.radish.ui.area.BenefitSearchActivityNew;
import com.obveren.radish.ui.index.life.LifeActivity;
import com.obveren.radish.ui.me.utils.GlideImageLoader;
import com.obveren.radish.ui.notice.NoticeActivityNew;
import com.obveren.radish.ui.tabfloat.activity.SiteFloatDetailsActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.utils.BaiDuAdvertisementUtils;
import com.obveren.radish.utils.MySwipeRefresh;
import com.obveren.radish.utils.widget.AutoListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * The fragment is its own click listener for the header entries and tab rows, and the scroll
 * listener of the latest list. The nearby list gets an anonymous scroll listener with the same
 * sticky-tab and refresh-enable logic, but a different end-of-list check.
 */
public class MainFragmentNew extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Activity captured in onCreateView. The scroll timers post to the UI thread through it, and
     * the site tile clicks start SiteFloatDetailsActivity with it.
     */
    private Activity mContext;
    /**
     * Activity captured in onViewCreated before initGetcount and initTabStrip run. Those two, and
     * TestAdapter, read this field rather than mContext.
     */
    private Activity context;
    /**
     * Bound by ButterKnife in onCreateView. initTabStrip sizes it to the full screen width and the
     * status bar height.
     */
    @BindView(R.id.view_transparent)
    View viewTransparent;
    /**
     * Looked up from the first header view in initListView rather than bound, so it stays null
     * until initListView has run.
     */
    Banner new_banner;
    /**
     * These header widgets are all looked up in initListView from the first header view.
     * initGetcount writes the count labels.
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

    /**
     * Outer pull-to-refresh. The callbacks of initGetcount, initData and initNewData stop its
     * spinner. The scroll listeners enable it only while the visible list sits exactly at its top.
     */
    @BindView(R.id.mMaterialRefreshLayout)
    MySwipeRefresh mMaterialRefreshLayout;

    /**
     * Created in initTabStrip. It receives the site list on each index/home response and is
     * cleared before every refresh.
     */
    private MainAreaGridAdapter areaGridAdapter;
    private TestAdapter testAdapter;
    /**
     * Read once from the "Maps" preference in onViewCreated. It is sent as the area of every
     * nearby request, including later refreshes and page loads, so a changed preference is only
     * seen when the view is created again.
     */
    private String adCode;
    /**
     * Page number of the latest list, starting at 1. The load listener increments it before
     * requesting, and every refresh handler resets it to 1.
     */
    private int pn = 1;

    private MainListAdapter mainListAdapter;//左侧最新
    private MainListRightAdapter rightAdapter;//右侧附近

    /**
     * The six site tiles in the first header. setSiteInfo shows the first n of them for n sites
     * and hides all six when the response has none.
     */
    LinearLayout item_01;
    LinearLayout item_02;
    LinearLayout item_03;
    LinearLayout item_04;
    LinearLayout item_05;
    LinearLayout item_06;

    ImageView iv_pic_01;
    ImageView iv_pic_02;
    ImageView iv_pic_03;
    ImageView iv_pic_04;
    ImageView iv_pic_05;
    ImageView iv_pic_06;

    TextView tv_name_01;
    TextView tv_name_02;
    TextView tv_name_03;
    TextView tv_name_04;
    TextView tv_name_05;
    TextView tv_name_06;

    TextView tv_publish_01;
    TextView tv_publish_02;
    TextView tv_publish_03;
    TextView tv_publish_04;
    TextView tv_publish_05;
    TextView tv_publish_06;

    /**
     * Latest list. It carries both header views and the no-network/no-release footer until its
     * first non-empty page arrives.
     */
    @BindView(R.id.lv_test)
    AutoListView mainLv;
    /**
     * Nearby list, hidden at start. It is handed the same header and footer instances as mainLv.
     */
    @BindView(R.id.lv_right)
    AutoListView rightLv;
    /**
     * Session token that initNewData reads from the "token_value" preference. initNearbyData sends
     * whatever this field holds, so each nearby request uses the token from the most recent
     * initNewData call, and null before any such call.
     */
    String token;
    /**
     * footViewNot is the footer added to both lists, and each list removes it once it gets a
     * non-empty page; the request methods toggle its no-network and no-release panels. footView
     * supplies the end-of-list text and progress bar that the empty-page branches change.
     */
    private View footView, footViewNot, footViewNoNetwork, footViewNoRelease;
    /**
     * Container of the tab row in the second header.
     */
    private LinearLayout headerTwoContainerLL;
    TextView nearbypublishLine;
    @BindView(R.id.ll_nearbypublish_container_gone)
    LinearLayout nearbypublishLLGone;
    @BindView(R.id.lineview_nearbypublish_gone)
    TextView nearbypublishLineGone;
    @BindView(R.id.tv_newpublish_gone)
    TextView newpublishTvGone;
    @BindView(R.id.ll_newpublish_container_gone)
    LinearLayout newpublishLLGone;
    @BindView(R.id.lineview_newpublish_gone)
    TextView newpublishLineGone;
    @BindView(R.id.tv_nearbypublish_gone)
    TextView nearbypublishTvGone;
    LinearLayout newpublishLL;
    TextView newpublishTv;
    TextView newpublishLine;
    LinearLayout nearbypublishLL;
    TextView nearbypublishTv;
    TextView newGameLL;
    private LinearLayout noReleaseLL;
    /**
     * Hidden in onViewCreated. The scroll listeners show it once the first visible position
     * reaches 2 and make it invisible below that, so it stands in for the header tab row when that
     * row is out of view. Its two buttons are the _gone tab views.
     */
    @BindView(R.id.ll_tabLayout)
    LinearLayout tabLayoutGoneLL;//吸顶容器

    /**
     * saveListViewPositionAndTop fills these and setSelectionFromTop applies them in onClick. A
     * header tab click applies one list's saved position to the other list.
     */
    private int firstVisiblePositionTop;//左侧listview滑动顶部距离
    private int firstVisiblePosition;//左侧listview滑动位置
    private int firstVisiblePositionRight;//右侧listview滑动位置
    private int firstVisiblePositionTopRight;//右侧listview滑动距离
    private int rightLastVisible;
    private int rightTotalItemCount;
    /**
     * Page number of the nearby list. The nearby load and refresh handlers treat it the way they
     * treat pn.
     */
    private int rightPn = 1;
    private LinearLayout noNetworkLL;
    private ImageView IvNoNetwork;

    /**
     * Scroll offsets of mainLv, recorded each time it comes to rest.
     */
    int mainScrolledX;
    int mainScrolledY;
    private int rightScrollX;
    private int rightScrollY;
    private boolean isMainTop = false;
    /**
     * True while the latest list is at rest and false while it moves. onScroll checks it so its
     * end-of-list check fires only at rest.
     */
    private boolean isMainBottom = false;
    /**
     * Cleared when a nearby page comes back empty. While true, reaching the end of the nearby list
     * at rest schedules the delayed log.
     */
    private boolean rightLvBottom = true;
    /**
     * Cleared when a latest page comes back empty, which stops the end-of-list timer in onScroll.
     */
    private boolean mainLvBottom = true;
    /**
     * Selects the adapter mainLv gets in initListView. Any value other than 1, including the
     * initial 0, picks mainListAdapter.
     */
    private int type = 0;
    private int mainLastVisible;
    private int mainTotalItemCount;
    /**
     * Game read count from the most recent index/getcount response.
     */
    private String gameReadCount;
    /**
     * Passed to LifeActivity as the isNewGame extra.
     */
    private boolean isHavaNewGame = false;
    /**
     * Page-level no-network and no-release panels, separate from the panels with the same ids
     * inside footViewNot. The request methods toggle both sets together.
     */
    @BindView(R.id.ll_no_network)
    LinearLayout noNetwork;
    @BindView(R.id.iv_no_network)
    ImageView noNetworkIv;
    @BindView(R.id.ll_no_release)
    LinearLayout noRelease;
    private boolean isRightTop = false;
    private boolean isRightBottom = false;
    /**
     * Every latest entry received since the last page-1 response, plus the copies inserted at
     * every fourth index. Each response passes only the part beyond the old size to the adapter.
     */
    private List<HomeZuixinParams.ListBean> alllist = new ArrayList<>();
    /**
     * The same accumulation, for the nearby list.
     */
    private List<NearbyParams.ListBean> alllistRight = new ArrayList<>();
    ProgressBar footview_progress;
    private TextView footview_tv;

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static MainFragmentNew createFragment() {
        MainFragmentNew fragment = new MainFragmentNew();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the XML layout params of the root are not resolved against
        // the container. ButterKnife then binds the @BindView fields from this view.
        View view = inflater.inflate(R.layout.fragment_main_new, null);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // onViewCreated also calls initGetcount and initData, and onResume runs after it, so on
        // first display each of these two requests is sent twice. On later resumes they refresh
        // the counts, banner and tiles.
        super.onResume();
        initGetcount();
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept hidden until the latest list scrolls past its first two positions.
        tabLayoutGoneLL.setVisibility(View.GONE);
        // Must be assigned before the calls below, because initGetcount and initTabStrip read
        // context.
        context = getActivity();
        // initGetcount and initData send this same "Maps" value as the city.
        adCode = Remember.getString("Maps", "");

        initGetcount();
        initData();
        // All three refresh handlers do the same work in the same order. They clear the grid, the
        // pager and both list adapters, re-request the counts and home data, reset both page
        // counters, then request page 1 of both lists. Page-1 responses also clear the accumulated
        // lists, so a refresh starts the every-fourth-index spacing from zero.
        mainLv.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (areaGridAdapter != null) {
                    areaGridAdapter.clear();
                }
                if (testAdapter != null) {
                    testAdapter.clear();
                }
                if (mainListAdapter != null) {
                    mainListAdapter.clearData();
                }
                if (rightAdapter != null) {
                    rightAdapter.clearData();
                }
                initGetcount();
                initData();
                // The counters are reset before the list requests go out, although those requests
                // pass 1 explicitly. The next load-more then asks for page 2.
                pn = 1;
                rightPn = 1;
                initNewData(1);
                initNearbyData("index/nearby", 1, adCode);
            }
        });
        // Load-more on the latest list. The counter is advanced before the request, and
        // onLoadComplete runs right after the request is sent, not in its callback. If that page
        // comes back empty, pn stays advanced.
        mainLv.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                pn = pn + 1;
                initNewData(pn);
                mainLv.onLoadComplete();
            }
        });
        // Pulling the nearby list refreshes both lists and the header, not only the nearby list.
        rightLv.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (areaGridAdapter != null) {
                    areaGridAdapter.clear();
                }
                if (testAdapter != null) {
                    testAdapter.clear();
                }
                if (mainListAdapter != null) {
                    mainListAdapter.clearData();
                }
                if (rightAdapter != null) {
                    rightAdapter.clearData();
                }
                initGetcount();
                initData();
                pn = 1;
                rightPn = 1;
                initNewData(1);
                initNearbyData("index/nearby", 1, adCode);
            }
        });
        // Same paging as the latest list, using rightPn.
        rightLv.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                rightPn = rightPn + 1;
                initNearbyData("index/nearby", rightPn, adCode);
                rightLv.onLoadComplete();
            }
        });
        // The outer pull-to-refresh reloads page 1 of both lists, as the list refreshes above do.
        mMaterialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (areaGridAdapter != null) {
                    areaGridAdapter.clear();
                }
                if (testAdapter != null) {
                    testAdapter.clear();
                }
                if (mainListAdapter != null) {
                    mainListAdapter.clearData();
                }
                if (rightAdapter != null) {
                    rightAdapter.clearData();
                }
                initGetcount();
                initData();
                pn = 1;
                rightPn = 1;
                initNewData(1);
                initNearbyData("index/nearby", 1, adCode);
            }
        });
        // Builds the headers, footers and adapters, and issues the first page-1 requests for both
        // lists.
        initListView();
    }

    /**
     * Inflates two header views and four footers and copies their widgets into fields. It attaches
     * the same header and footer instances to both lists, installs the adapters and scroll
     * listeners, then sizes the banner through initTabStrip.
     */
    private void initListView() {
        // Inflated without a parent. Both lists are handed these same instances below, so the
        // fields read from them serve whichever list is showing.
        View headerView1 = LayoutInflater.from(getContext()).inflate(R.layout.main_header, null);
        View headerView2 = LayoutInflater.from(getContext()).inflate(R.layout.new_main_header_two, null);
        footView = LayoutInflater.from(getContext()).inflate(R.layout.home_itemfootview, null);
        footViewNoNetwork = LayoutInflater.from(getContext()).inflate(R.layout.item_no_network, null);
        footViewNoRelease = LayoutInflater.from(getContext()).inflate(R.layout.item_no_release, null);
        footViewNot = LayoutInflater.from(getContext()).inflate(R.layout.item_no_network_and_release, null);
        // These three come from footViewNot, the footer that holds the in-list no-network and
        // no-release panels.
        noNetworkLL = (LinearLayout) footViewNot.findViewById(R.id.ll_no_network);
        IvNoNetwork = (ImageView) footViewNot.findViewById(R.id.iv_no_network);
        noReleaseLL = (LinearLayout) footViewNot.findViewById(R.id.ll_no_release);
        footview_tv = (TextView) footView.findViewById(R.id.home_itemfootview_tv);
        footview_progress = (ProgressBar) footView.findViewById(R.id.footview_progress);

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
        // onClick dispatches on the view id, so every view registered here needs a case there.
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

        // The second header holds the tab row that switches between the latest and nearby lists.
        headerTwoContainerLL = (LinearLayout) headerView2.findViewById(R.id.ll_main_header2_container);
        newpublishLL = (LinearLayout) headerView2.findViewById(R.id.ll_newpublish_container);
        newpublishTv = (TextView) headerView2.findViewById(R.id.tv_newpublish_);
        newpublishLine = (TextView) headerView2.findViewById(R.id.lineview_newpublish);
        nearbypublishLL = (LinearLayout) headerView2.findViewById(R.id.ll_nearbypublish_container);
        nearbypublishTv = (TextView) headerView2.findViewById(R.id.tv_nearbypublish);
        nearbypublishLine = (TextView) headerView2.findViewById(R.id.lineview_nearbypublish);
        newpublishLL.setOnClickListener(this);
        nearbypublishLL.setOnClickListener(this);
        // Headers and footers are added before setAdapter, which ListView requires on older
        // platform levels.
        mainLv.addHeaderView(headerView1);
        mainLv.addHeaderView(headerView2);
        mainLv.addFooterView(footViewNot);
        rightLv.addHeaderView(headerView1);
        rightLv.addHeaderView(headerView2);
        rightLv.addFooterView(footViewNot);
        // The latest tab is shown first.
        mainLv.setVisibility(View.VISIBLE);
        rightLv.setVisibility(View.GONE);
        mainListAdapter = new MainListAdapter(getContext());
        // With type at its initial 0, the first branch runs and mainLv gets mainListAdapter.
        if (type == 0) {
            mainLv.setAdapter(mainListAdapter);
        } else if (type == 1) {
            mainLv.setAdapter(rightAdapter);
        } else {
            mainLv.setAdapter(mainListAdapter);
        }

        // initNewData goes first, so the token field is set before initNearbyData reads it.
        initNewData(1);
        initNearbyData("index/nearby", 1, adCode);
        // rightAdapter is created only after both page-1 requests have been sent.
        rightAdapter = new MainListRightAdapter(getContext());
        rightLv.setAdapter(rightAdapter);
        // The fragment itself receives mainLv's scroll events.
        mainLv.setOnScrollListener(this);
        rightLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when the list comes to rest with its second-last position as the last
                // visible one, while rightLvBottom is still true. The timer only logs rightPn
                // after 2000 ms; paging goes through the load listener.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 2) {
                    if (rightLvBottom) {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // A TimerTask runs on the timer's own thread, so the log is posted
                                // through the activity to the UI thread.
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("------", "上啦right==pn：" + rightPn);
                                    }
                                });

                                // Cancelling ends the timer's thread after its single run.
                                timer.cancel();
                            }
                        }, 2000);
                    }

                }
            }

            @Override
            @SuppressLint("NewApi")
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int headerTwoTop = headerTwoContainerLL.getTop();
                // From position 2 onward the sticky tab layout is shown. Below that it is made
                // invisible, which keeps its layout space, rather than gone.
                if (firstVisibleItem >= 2) {
                    tabLayoutGoneLL.setVisibility(View.VISIBLE);
                } else {
                    tabLayoutGoneLL.setVisibility(View.INVISIBLE);
                }
                // The outer refresh is enabled only when position 0 is first and its view sits
                // exactly at top 0. A pull anywhere else then scrolls the list instead of starting
                // a refresh.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = rightLv.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        Log.d("ListView", "##### 滚动到顶部 ######");
                        mMaterialRefreshLayout.setEnabled(true);
                    } else {
                        mMaterialRefreshLayout.setEnabled(false);
                    }
                } else {
                    mMaterialRefreshLayout.setEnabled(false);
                }
            }
        });
        initTabStrip();
    }

    /**
     * Requests the counts for the header entries and writes them into the city, commonweal and
     * notice labels. The city is sent only when the "Maps" preference is non-empty.
     */
    private void initGetcount() {
        HomeTongjiParams params = new HomeTongjiParams();
        // This local token shadows the field, so this method leaves the field unchanged.
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String city = Remember.getString("Maps", "");
        if (!city.equals("")) {
            params.setCity(city);
        }
        // Both outcomes stop the outer refresh spinner.
        RookieHttpUtils.executePut(context, "index/getcount", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                mMaterialRefreshLayout.setRefreshing(false);
                final HomeTongjiParams result = (HomeTongjiParams) w;
                // Each label becomes its title followed by the count in parentheses. A city count
                // of 12 gives 同城(12).
                tvMainCity.setText("同城(" + result.getCity_num() + ")");
                tvMainCommonweal.setText("公益(" + result.getGy_num() + ")");
                tvMainNotice.setText("公告(" + result.getNotice_num() + ")");
                gameReadCount = result.getGame_read();
                // The new-game marker is hidden on every response, whatever gameReadCount holds.
                newGameLL.setVisibility(View.GONE);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                mMaterialRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sizes the status-bar spacer and the banner from the screen metrics. It also creates the grid
     * adapter and registers the clicks of the search row and the sticky tab buttons.
     */
    private void initTabStrip() {
        // 获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the window through context, so it has to run after onViewCreated assigns it.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        float dm_width = dm.widthPixels;// 屏幕宽（像素，如：720px）
        float dmHeight = dm.heightPixels;// 屏幕高（像素，如：1280px）
        //获得手机状态栏高度
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the height then stays
        // -1.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer spans the screen width and takes the status bar height.
        ViewGroup.LayoutParams transparentLayoutParams = viewTransparent.getLayoutParams();
        transparentLayoutParams.width = (int) dm_width;
        transparentLayoutParams.height = statusBarHeight1;
        viewTransparent.setLayoutParams(transparentLayoutParams);

        float pic_width = dm_width;
        // The height scales the width by 280/750 and adds the status bar height. On a 720 px wide
        // screen with a 50 px status bar, 280 * 720 / 750 = 268.8, plus 50 gives 318.8, which is
        // stored as 318.
        float pic_height = 280 * pic_width / 750 + statusBarHeight1;
        // This cast requires the banner's parent in main_header to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) new_banner.getLayoutParams();
        layoutParams1.width = (int) pic_width;
        layoutParams1.height = (int) pic_height;
        new_banner.setLayoutParams(layoutParams1);
        // Must exist before any index/home response arrives, since that response adds site data to
        // it.
        areaGridAdapter = new MainAreaGridAdapter(mContext);

        // The sticky tab buttons are ButterKnife-bound views, so their clicks are registered here
        // rather than with the header views.
        llSearchLayout.setOnClickListener(this);
        newpublishLLGone.setOnClickListener(this);
        nearbypublishLLGone.setOnClickListener(this);
    }

    /**
     * Fetches the home data, banner entries and site list, and fills the banner, the site tiles
     * and the grid from it. Both outcomes stop the outer spinner.
     */
    private void initData() {
        IdexHomeParams params = new IdexHomeParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String city = Remember.getString("Maps", "");
        if (!city.equals("")) {
            params.setCity(city);
        }
        // Passes getActivity() as the context, where initGetcount passes the context field.
        RookieHttpUtils.executePut(getActivity(), "index/home", params, new IHttpDoneListener() {

            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                IdexHomeParams result = (IdexHomeParams) w;
                mMaterialRefreshLayout.setRefreshing(false);
                List<IdexHomeParams.SiteBean> site = result.getSite();
                List<IdexHomeParams.BannerBean> banner = result.getBanner();

                // imgUrl and stringUrl are filled in step, so index i of each belongs to banner
                // entry i. An ad image is appended to imgUrl only, so it has no link entry.
                List<String> imgUrl = new ArrayList<>();
                final List<String> stringUrl = new ArrayList<>();//跳转的url
                for (int i = 0; i < banner.size(); i++) {
                    imgUrl.add(banner.get(i).getImages().getB());
                    stringUrl.add(banner.get(i).getLink());
                }
                // A fresh ad list is fetched on every home response.
                final List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());
                Log.e("==============", "guanggao的size:" + guanggao.size() + ",,,,guanggao:" + guanggao);
                // Site tiles, grid and banner are filled whether or not initGuanggao returns an
                // ad. The ad image is added only when it returns at least one.
                if (guanggao.size() != 0) {
                    imgUrl.add(guanggao.get(0).getImageUrl());
                }
                {
                    // The grid and the tiles get the same site list.
                    areaGridAdapter.addData(site);
                    setSiteInfo(result);
                    // With no banner entries the banner is hidden, even if an ad image was
                    // added to imgUrl.
                    if (banner.size() != 0) {
                        new_banner.setVisibility(View.VISIBLE);
                        // Style, a 3000 ms delay, the indicator gravity and the Glide loader are
                        // set before update hands over the image list and start begins cycling.
                        new_banner.setBannerStyle(1);
                        //设置轮播时间
                        new_banner.setDelayTime(3000);
                        //设置指示器位置（当banner模式中有指示器时）
                        new_banner.setIndicatorGravity(6);
                        //设置图片加载器
                        new_banner.setImageLoader(new GlideImageLoader());
                        //设置图片集合
                        new_banner.update(imgUrl);
                        new_banner.start();
                        // The code reads positions as starting at 1. Position p opens stringUrl
                        // entry p - 1, and position banner.size() + 1 is the appended ad. With 3
                        // banner entries and one ad, positions 1 to 3 open links 0 to 2, and
                        // position 4 passes the click to the ad through handleClick.
                        new_banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                if (position == banner.size() + 1) {
                                    NativeResponse nrAd = guanggao.get(0);
                                    nrAd.handleClick(new_banner);
                                } else {
                                    // A generic ACTION_VIEW intent, so the system picks the app
                                    // that handles the link.
                                    Intent intent = new Intent("android.intent.action.VIEW",
                                            Uri.parse(stringUrl.get(position - 1)));
                                    MainFragmentNew.this.startActivity(intent);
                                }
                            }
                        });
                    } else {
                        new_banner.setVisibility(View.GONE);
                    }
                    areaGridAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position) {

                        }
                    });
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                mMaterialRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Pager adapter with one page per banner entry and one trailing page for the first native ad.
     * The refresh handlers clear it when the field has been assigned.
     */
    private class TestAdapter extends StaticPagerAdapter {
        private List<IdexHomeParams.BannerBean> list;
        private List<NativeResponse> nativeAds;


        public TestAdapter(List<IdexHomeParams.BannerBean> list, List<NativeResponse> nativeAds) {
            super();
            this.list = list;
            this.nativeAds = nativeAds;
        }

        /**
         * Clears the list object handed to the constructor, since it is held by reference, then
         * notifies the pager.
         */
        public void clear() {
            list.clear();
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // The ad page sits at index list.size(). With 2 entries, positions 0 and 1 show banner
            // images and position 2 shows the ad image, whose click goes to handleClick.
            if (position == list.size()) {
                Glide.with((Activity) context).load(nativeAds.get(0).getImageUrl()).into(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NativeResponse nrAd = nativeAds.get(0);
                        nrAd.handleClick(v);
                    }
                });
            } else {
                // Banner pages load the M image, while the Banner widget above uses B. Each opens
                // its entry's link with ACTION_VIEW.
                Glide.with((Activity) context).load(list.get(position).getImages().getM()).into(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_collection = new Intent("android.intent.action.VIEW",
                                Uri.parse(list.get(position).getLink()));
                        context.startActivity(intent_collection);
                    }
                });
            }

            return view;
        }

        @Override
        public int getCount() {
            // One more than the banner entries, for the ad page.
            return list.size() + 1;
        }
    }

    /**
     * Dispatches clicks by view id. The four tab cases restyle both tab rows together, the header
     * row and its sticky copy, so the two always agree, and they toggle which list is visible.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // Read on every click, but only the life entry checks it.
        String status = Remember.getString("login_status", "");

        switch (view.getId()) {
            case R.id.ll_search_layout:
                Intent i = new Intent(getActivity(), BenefitSearchActivityNew.class);
                i.putExtra("title", "公益");
                startActivity(i);
                break;
            // Opens the site details screen for all sites, with no site id extra.
            case R.id.ll_main_city:
                Intent intent = new Intent(getActivity(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", "同城");
                intent.putExtra("siteName", "所有场所");
                startActivity(intent);
                break;
            case R.id.ll_main_commonweal:
                startActivity(new Intent(getActivity(), PublicwelfareActivity.class));
                break;
            case R.id.ll_main_life:
                // Only the login status "Y" opens LifeActivity. Any other value, including an
                // unset preference read as "", opens the login screen.
                if (status.equals("Y")) {
                    Intent intent2 = new Intent(getActivity(), LifeActivity.class);
                    intent2.putExtra("isNewGame", isHavaNewGame);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                }
                break;
            case R.id.ll_main_notice:
                Intent intent3 = new Intent(getActivity(), NoticeActivityNew.class);
                intent3.putExtra("title", "公告");
                startActivity(intent3);
                break;
            // Sticky tab, latest: shows mainLv and keeps that list's own position. If mainLv is
            // past position 0, its current position and offset are read and reapplied; otherwise
            // it jumps so that position 1 is on top.
            case R.id.ll_newpublish_container_gone:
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

                //自动滚动到指定位置
                if (mainLv.getFirstVisiblePosition() >= 1) {
                    saveListViewPositionAndTop();
                    mainLv.setSelectionFromTop(firstVisiblePosition, firstVisiblePositionTop);
                } else {
                    mainLv.setSelection(1);
                }
                Log.e("----------", "mainScrolledX:" + firstVisiblePosition + "====mainScrolledY:" + firstVisiblePositionTop);
                break;
            // Sticky tab, nearby: the same steps for rightLv, using the right-side fields.
            case R.id.ll_nearbypublish_container_gone:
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

                if (rightLv.getFirstVisiblePosition() >= 1) {
                    saveRightListViewPositionAndTop();
                    rightLv.setSelectionFromTop(firstVisiblePositionRight, firstVisiblePositionTopRight);
                } else {
                    rightLv.setSelection(1);
                }
                Log.e("----------", "mainScrolledX:" + firstVisiblePositionRight + "====mainScrolledY:" + firstVisiblePositionTopRight);
                break;
            // Header tab, latest: reads the nearby list's position and offset and applies them to
            // mainLv, so the list being shown opens where the hidden one was. There is no
            // position-0 branch here.
            case R.id.ll_newpublish_container:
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

                //自动滚动到指定位置
                saveRightListViewPositionAndTop();
                // The offset is relative to the list top, so the same row index lands at the same
                // height in mainLv.
                mainLv.setSelectionFromTop(firstVisiblePositionRight, firstVisiblePositionTopRight);
                Log.e("----------", "mainScrolledX:" + firstVisiblePositionRight + "====mainScrolledY:" + firstVisiblePositionTopRight);
                break;
            // Header tab, nearby: the mirror case, which carries mainLv's position over to
            // rightLv.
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

                saveListViewPositionAndTop();
                rightLv.setSelectionFromTop(firstVisiblePosition, firstVisiblePositionTop);
                Log.e("----------", "mainScrolledX:" + firstVisiblePosition + "====mainScrolledY:" + firstVisiblePositionTop);

                break;
        }
    }

    /**
     * Handles mainLv only. At rest it records the scroll offsets and sets both flags true; any
     * other state sets them false. onScroll reads isMainBottom.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            mainScrolledX = mainLv.getScrollX();
            mainScrolledY = mainLv.getScrollY();
            isMainTop = true;
            isMainBottom = true;
        } else {
            isMainTop = false;
            isMainBottom = false;
        }
    }

    /**
     * Stores mainLv's first visible adapter position and that row's top in pixels relative to the
     * list, which is the pair setSelectionFromTop takes. With no child views the offset is 0.
     */
    private void saveListViewPositionAndTop() {
        firstVisiblePosition = mainLv.getFirstVisiblePosition();//获得当前屏幕显示的第一条数据的索引
        View item = mainLv.getChildAt(0);//获得第一条item对应的view
        firstVisiblePositionTop = (item == null) ? 0 : item.getTop();//找到顶部距离
    }

    /**
     * The same pair for rightLv.
     */
    private void saveRightListViewPositionAndTop() {
        firstVisiblePositionRight = rightLv.getFirstVisiblePosition();//获得当前屏幕显示的第一条数据的索引
        View item = rightLv.getChildAt(0);//获得第一条item对应的view
        firstVisiblePositionTopRight = (item == null) ? 0 : item.getTop();//找到顶部距离
    }

    /**
     * mainLv's scroll handler. It has the same sticky-tab and refresh-enable logic as the nearby
     * listener, plus an end-of-list check.
     */
    @Override
    @SuppressLint("NewApi")
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int headerTwoTop = headerTwoContainerLL.getTop();
        if (firstVisibleItem >= 2) {
            tabLayoutGoneLL.setVisibility(View.VISIBLE);
        } else {
            tabLayoutGoneLL.setVisibility(View.INVISIBLE);
        }
        if (firstVisibleItem == 0) {
            View firstVisibleItemView = mainLv.getChildAt(0);
            if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                Log.d("ListView", "##### 滚动到顶部 ######");
                mMaterialRefreshLayout.setEnabled(true);
            } else {
                mMaterialRefreshLayout.setEnabled(false);
            }
        } else {
            mMaterialRefreshLayout.setEnabled(false);
        }

        // Requires the visible span to equal totalItemCount + 1 while the list is at rest and more
        // pages are expected. The timer that follows only logs pn after 2000 ms and then cancels
        // itself.
        if ((firstVisibleItem + visibleItemCount == totalItemCount + 1) && isMainBottom) {
            if (mainLvBottom) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("------", "上啦pn：" + pn);
                            }
                        });
                        timer.cancel();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Requests one page of the latest list. The parameter pn shadows the field, and the callbacks
     * and retry clicks use the parameter's value. The connectivity check only switches panels; the
     * request is sent either way.
     */
    private void initNewData(final int pn) {
        // Offline: shows the no-network panels both in the footer and on the page, and hides the
        // no-release ones. Each retry icon is rebound to request this same page, which replaces
        // any earlier listener.
        if (!NetworkHelper.isNetworkConnected(getContext())) {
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
        } else {
            // Online: all four panels are hidden before the request is sent.
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
            noNetworkLL.setVisibility(View.GONE);
            noReleaseLL.setVisibility(View.GONE);
        }


        HomeZuixinParams params = new HomeZuixinParams();
        // Stores the token in the field that initNearbyData reads.
        token = Remember.getString("token_value", "");
        params.set_t(token);
        params.setPn("" + pn);
        RookieHttpUtils.executePut(getContext(), "index/newquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // Completes mainLv's pull-to-refresh for any successful response.
                mainLv.onRefreshComplete();
                Log.e("---------pn", "最新pn:" + pn);
                mMaterialRefreshLayout.setRefreshing(false);
                HomeZuixinParams result = (HomeZuixinParams) w;
                // Only an empty first page shows the no-release panels. An empty later page takes
                // the end-of-list branch below instead.
                if (result.getList().size() == 0 && pn == 1) {
                    noNetwork.setVisibility(View.GONE);
                    noRelease.setVisibility(View.VISIBLE);
                    noReleaseLL.setVisibility(View.VISIBLE);
                    noNetworkLL.setVisibility(View.GONE);
                }
                List<HomeZuixinParams.ListBean> list = result.getList();
                // Page 1 restarts the accumulation; later pages append to it.
                if (pn == 1) {
                    alllist.clear();
                }
                if (list.size() != 0) {
                    // The no-network/no-release footer comes off once there are rows to show.
                    mainLv.removeFooterView(footViewNot);
                    // count is the old size, so everything from index count onward belongs to this
                    // response.
                    int count = alllist.size();
                    alllist.addAll(list);
                    List<HomeZuixinParams.ListBean> been = new ArrayList<HomeZuixinParams.ListBean>();
                    // Both branches run the same loop. Walking from count to the growing end, each
                    // index i with i % 4 == 3 gets a copy of alllist's first entry, and the rest
                    // shift right. Page 1 with 6 entries: i = 3 gets the copy, size becomes 7 and
                    // the walk stops at 7. With 9 entries the copies land at 3 and 7, and the size
                    // becomes 11.
                    if (pn % 3 == 1) {
                        for (int i = count; i < alllist.size(); i++) {
                            if (i % 4 == 3) {
                                HomeZuixinParams.ListBean nulll = alllist.get(0);
                                // Because i is the index across the whole accumulated list, the
                                // spacing of four continues across pages. After a page-1 size of
                                // 7, the next page's first copy goes to index 7.
                                alllist.add(i, nulll);
                            }
                        }
                    } else {
                        for (int i = count; i < alllist.size(); i++) {
                            if (i % 4 == 3) {
                                HomeZuixinParams.ListBean nulll = alllist.get(0);
                                alllist.add(i, nulll);
                            }
                        }
                    }
                    // Only the new slice, copies included, goes to the adapter, which appends it.
                    for (int i = count; i < alllist.size(); i++) {
                        been.add(alllist.get(i));
                    }
                    mainListAdapter.addData(been);
                    // A fresh ad list is fetched and handed to the adapter for every non-empty
                    // page.
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());
                    mainListAdapter.addGGDatas(guanggao);
                } else {
                    // An empty page of any number ends paging for this list. mainLvBottom false
                    // stops the timer in onScroll. The footer widgets belong to footView, which
                    // the nearby list also writes.
                    footview_tv.setText("已经到最底部了");
                    footview_progress.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    mainLvBottom = false;
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Failure leaves alllist and the adapter unchanged. It only ends both refresh
                // states and closes any DialogManager dialog.
                mainLv.onRefreshComplete();
                DialogManager.dimissDialog();
                mMaterialRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests one page of the nearby list for an area. It follows initNewData's steps, using
     * alllistRight, rightAdapter and rightLvBottom.
     */
    private void initNearbyData(String url, final int pn, String adCode) {
        // Same offline handling as initNewData, but the retries always request the index/nearby
        // path, whatever url was passed.
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            noNetworkLL.setVisibility(View.VISIBLE);
            noReleaseLL.setVisibility(View.GONE);
            IvNoNetwork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNearbyData("index/nearby", pn, adCode);
                }
            });
            noNetwork.setVisibility(View.VISIBLE);
            noRelease.setVisibility(View.GONE);
            noNetworkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initNearbyData("index/nearby", pn, adCode);
                }
            });
        } else {
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
            noNetworkLL.setVisibility(View.GONE);
            noReleaseLL.setVisibility(View.GONE);
        }


        NearbyParams params = new NearbyParams();
        // Sends the token field as initNewData last set it; this method reads no preference.
        params.set_t(token);
        params.setPn("" + pn);
        params.setArea(adCode);
        RookieHttpUtils.executePut(getActivity(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // Only rightLv's refresh is completed here. The outer spinner is stopped by the
                // callbacks of the other three requests.
                rightLv.onRefreshComplete();
                Log.e("-------", "附近pn:" + pn);
                NearbyParams result = (NearbyParams) w;
                // The page-level no-release panel is shown only while the nearby list is visible,
                // so an empty nearby result does not cover the latest list. The footer panel is
                // shown either way.
                if (result.getList().size() == 0 && pn == 1) {
                    noNetwork.setVisibility(View.GONE);
                    if (rightLv.getVisibility() == View.VISIBLE) {
                        noRelease.setVisibility(View.VISIBLE);
                    }
                    noNetworkLL.setVisibility(View.GONE);
                    noReleaseLL.setVisibility(View.VISIBLE);
                }
                List<NearbyParams.ListBean> list = result.getList();
                if (pn == 1) {
                    alllistRight.clear();
                }
                if (list.size() != 0) {
                    // Removes the shared footer from rightLv only; mainLv keeps its own attachment
                    // until it gets rows.
                    rightLv.removeFooterView(footViewNot);
                    int count = alllistRight.size();
                    alllistRight.addAll(list);
                    List<NearbyParams.ListBean> been = new ArrayList<NearbyParams.ListBean>();
                    // The same every-fourth-index insertion as the latest list, using
                    // alllistRight's first entry. Six entries on page 1 become seven, with the
                    // copy at index 3.
                    if (pn % 3 == 1) {
                        for (int i = count; i < alllistRight.size(); i++) {
                            if (i % 4 == 3) {
                                NearbyParams.ListBean nulll = alllistRight.get(0);
                                alllistRight.add(i, nulll);
                            }
                        }
                    } else {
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
                    // The adapter receives only the slice from count onward, followed by a freshly
                    // fetched ad list.
                    rightAdapter.addData(been);
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());
                    rightAdapter.addGGDatas(guanggao);
                } else {
                    // These are the same footView widgets the latest list writes, so an empty page
                    // on either list changes the one end-of-list footer.
                    footview_tv.setText("已经到最底部了");
                    footview_progress.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    rightLvBottom = false;
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Failure only completes rightLv's refresh and keeps alllistRight as it was.
                rightLv.onRefreshComplete();
            }
        });
    }

    /**
     * Fills tiles 1 to n from site entries 0 to n - 1, for n from 1 to 6. Each item call also sets
     * the visibility of tiles 2 to 6 so that tiles up to its own number show. The last call
     * therefore decides the result: for 3 sites, item1 hides 2-6, item2 shows 2, and item3 shows 2
     * and 3 and hides 4-6.
     */
    private void setSiteInfo(IdexHomeParams bean) {
        if (bean.getSite().size() != 0) {
            // For size n, tile k gets index k - 1. With n = 4 the indices are 4-4, 4-3, 4-2 and
            // 4-1, that is 0, 1, 2 and 3.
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
            // A list longer than six matches none of these branches, so the tiles keep what the
            // previous response set.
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
     * Fills tile 6 and shows tiles 2 to 6. Tile 1 stays as item1setData left it.
     */
    private void item6setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.VISIBLE);

        // The label is 最新发布 + new_count + 条. Glide shows the default image while loading and when
        // loading fails.
        tv_name_06.setText(bean.getSite().get(position).getName());
        tv_publish_06.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_06);
        // The click reads the captured response when it happens. It opens SiteFloatDetailsActivity
        // with the site name as title and siteName, its id as site, and type "new".
        item_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Tile 5: shows tiles 2 to 5, hides tile 6 and fills tile 5.
     */
    private void item5setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.GONE);

        tv_name_05.setText(bean.getSite().get(position).getName());
        tv_publish_05.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_05);

        item_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Tile 4: shows tiles 2 to 4, hides 5 and 6 and fills tile 4.
     */
    private void item4setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);

        tv_name_04.setText(bean.getSite().get(position).getName());
        tv_publish_04.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_04);

        item_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Tile 3: shows tiles 2 and 3, hides 4 to 6 and fills tile 3.
     */
    private void item3setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);

        tv_name_03.setText(bean.getSite().get(position).getName());
        tv_publish_03.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_03);


        item_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Tile 2: shows tile 2, hides 3 to 6 and fills tile 2, with the same click extras as the other
     * tiles.
     */
    private void item2setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.GONE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);

        tv_name_02.setText(bean.getSite().get(position).getName());
        tv_publish_02.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_02);

        item_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Tile 1 is the only one that makes item_01 visible. Since it hides tiles 2 to 6, it has to
     * run before the other tile calls, as setSiteInfo orders them.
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
        Glide.with(getActivity()).load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_01);

        item_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
