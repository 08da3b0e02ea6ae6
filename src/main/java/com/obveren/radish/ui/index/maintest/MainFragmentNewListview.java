/*
 * Builds a home screen with two pull-to-refresh lists, one for the latest posts and one for nearby
 * posts, and shows only one of them at a time. onCreateView binds views, onViewCreated reads the
 * city from Remember and wires three refresh sources, and initListView attaches the same two
 * header views and the status footer to both lists before their adapters are set. The header shows
 * counts from index/getcount and a banner plus up to six site slots from index/home. Paging state
 * (pn, rightPn) is shared between the listeners and the asynchronous request callbacks, which roll
 * a page back when its load fails. Tab clicks restyle two copies of the tab strip, one in the
 * header and one pinned over the lists, and copy a scroll offset from one list to the other.
 */
package com.obveren.radish.ui.index.maintest;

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
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.area.BenefitSearchActivityNew;
import com.obveren.radish.ui.index.MainAreaGridAdapter;
import com.obveren.radish.ui.index.MainListAdapter;
import com.obveren.radish.ui.index.MainListRightAdapter;
import com.obveren.radish.ui.index.PublicwelfareActivity;
import com.obveren.radish.ui.index.life.LifeActivity;
import com.obveren.radish.ui.me.utils.GlideImageLoader;
import com.obveren.radish.ui.notice.NoticeActivityNew;
import com.obveren.radish.ui.tabfloat.activity.SiteFloatDetailsActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.utils.MySwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * 主页面双列表
 */
public class MainFragmentNewListview extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener {
    // 列表话题控件
    PullableListView mainLv;
    /**
     * 公益开关
     */
    public LinearLayout llMainCommonweal;
    /**
     * Header entry rows; initListView routes their clicks to onClick, which opens the matching
     * screen.
     */
    public LinearLayout llMainCity,llMainNotice;
    public FrameLayout llMainLife;
    public TextView tvMainLife, tvMainNotice;
    public TextView tvMainCity, tvMainCommonweal;
    /**
     * Pager adapter type for banner images plus an ad page; the refresh paths clear it only when
     * it is non-null.
     */
    private TestAdapter testAdapter;
    /**
     * Set from getActivity() in onViewCreated before initListView runs, because initTabStrip reads
     * window metrics through it and initGetcount and TestAdapter also use it.
     */
    private Activity context;
    /**
     * City string read once from Remember key "Maps" in onViewCreated, empty if nothing is stored;
     * it is sent as the area of every nearby request, while initGetcount and initData re-read
     * "Maps" on each call.
     */
    private String adCode;
    private MainAreaGridAdapter areaGridAdapter;
    /**
     * Name, count label and picture views for the six fixed site slots in headerView1, filled by
     * the itemNsetData methods.
     */
    TextView tv_name_01, tv_name_02, tv_name_03, tv_name_04, tv_name_05, tv_name_06;
    TextView tv_publish_01, tv_publish_02, tv_publish_03, tv_publish_04, tv_publish_05, tv_publish_06;
    ImageView iv_pic_01, iv_pic_02, iv_pic_03, iv_pic_04, iv_pic_05, iv_pic_06;
    /**
     * Banner in headerView1; initTabStrip sizes it and initData loads its images or hides it.
     */
    Banner new_banner;
    LinearLayout item_01;
    LinearLayout item_02;
    LinearLayout item_03;
    LinearLayout item_04;
    LinearLayout item_05;
    LinearLayout item_06;
    /**
     * Header view that initGetcount hides after each successful count request.
     */
    TextView newGameLL;
    //右上角搜索框
    public LinearLayout llSearchLayout;
    /**
     * Page number of the latest list, starting at 1; load-more increments it, every refresh resets
     * it to 1, and a failed load rolls it back.
     */
    private int pn=1;
    /**
     * Page number of the nearby list, kept under the same rules as pn but by the right refresh
     * layout.
     */
    private int rightPn =1;
    /**
     * Read once in initListView to pick which adapter mainLv gets; any value other than 1 ends up
     * with mainListAdapter.
     */
    private int type=0;//0为最新，1为附近

    //参数
    String token;
    /**
     * Set to false when a nearby page comes back empty.
     */
    private boolean rightLvBottom=true;
    /**
     * Set to false when a latest page comes back empty.
     */
    private boolean mainLvBottom=true;
    PullableListView rightLv;

    /**
     * Outer swipe-refresh layout; onScroll enables it only while mainLv sits exactly at its top.
     */
    @BindView(R.id.mMaterialRefreshLayout)
    MySwipeRefresh mMaterialRefreshLayout;
    /**
     * Refresh layout around mainLv; it and rightRefreshLayout are swapped between VISIBLE and GONE
     * so only one list shows.
     */
    PullToRefreshLayout leftRefreshLayout;
    PullToRefreshLayout rightRefreshLayout;
    /**
     * Set from getActivity() in onCreateView; site slot clicks and the grid adapter use it.
     */
    private Activity mContext;
    /**
     * Spacer sized in initTabStrip to the pinned tab strip height plus the status bar height.
     */
    @BindView(R.id.view_transparent)
    View viewTransparent;
    /**
     * Created in initListView after the first nearby request has been sent; nearby successes
     * append to it.
     */
    private MainListRightAdapter rightAdapter;
    /**
     * Loading footer inflated in initListView; only its text and progress views are updated, when
     * a page comes back empty.
     */
    private View footView;
    private MainListAdapter mainListAdapter;
    /**
     * Tab views inside headerView2 that scroll with the list; onClick restyles them together with
     * their pinned "Gone" copies so both strips always agree.
     */
    TextView newpublishTv, nearbypublishTv;//最新发布的tv，附近发布的tv
    TextView newpublishLine, nearbypublishLine;//最新发布的下划线，附近发布的下划线
    /**
     * Pinned copy of the latest tab label, over the lists and shown once the first header has
     * scrolled off.
     */
    @BindView(R.id.tv_newpublish_gone)
    TextView newpublishTvGone;//最新发布的tvGone
    @BindView(R.id.tv_nearbypublish_gone)
    TextView nearbypublishTvGone;//附近发布的tvGone
    @BindView(R.id.lineview_newpublish_gone)
    TextView newpublishLineGone;//最新发布的下划线Gone
    @BindView(R.id.lineview_nearbypublish_gone)
    TextView nearbypublishLineGone;//附近发布的下划线Gone
    /**
     * Pinned tab strip; hidden in onViewCreated, then toggled by the scroll listeners of both
     * lists.
     */
    @BindView(R.id.ll_tabLayout)
    LinearLayout tabLayoutGoneLL;//gone的线性布局
    LinearLayout newpublishLL, nearbypublishLL;//最新发布和附近发布的线性布局
    /**
     * Pinned nearby button; its click keeps rightLv's position or jumps it to the header tab row.
     */
    @BindView(R.id.ll_nearbypublish_container_gone)
    LinearLayout nearbypublishLLGone;//gone状态时的跳到附近按钮
    /**
     * Pinned latest button, handled like the nearby one but for mainLv.
     */
    @BindView(R.id.ll_newpublish_container_gone)
    LinearLayout newpublishLLGone;//gone状态时的跳到最新按钮
    private TextView footview_tv;
    ProgressBar footview_progress;
    /**
     * No-release and no-network views inside footViewNot, the footer added to both lists; they
     * mirror the fragment-level noNetwork and noRelease views.
     */
    private LinearLayout noReleaseLL;
    private LinearLayout noNetworkLL;
    private ImageView IvNoNetwork;
    /**
     * Inflated in initListView; only footViewNot is added to the lists.
     */
    private View footViewNoNetwork;
    private View footViewNoRelease;
    private View footViewNot;
    /**
     * Container of the header tab row in headerView2.
     */
    private LinearLayout headerTwoContainerLL;
    private int rightScrollY;
    private int rightScrollX;
   
    //无网络显示
    @BindView(R.id.ll_no_network)
    LinearLayout noNetwork;
    //无网络刷新按钮
    @BindView(R.id.iv_no_network)
    ImageView noNetworkIv;
    //无发布显示
    @BindView(R.id.ll_no_release)
    LinearLayout noRelease;
   
    /**
     * Stored from each successful getcount response.
     */
    private String gameReadCount;
   
    /**
     * Cleared when page 1 of the latest list arrives.
     */
    private List<HomeZuixinParams.ListBean> alllist = new ArrayList<>();
    /**
     * Cleared when page 1 of the nearby list arrives.
     */
    private List<NearbyParams.ListBean> alllistRight = new ArrayList<>();
   
    /**
     * Factory that creates the fragment with no arguments.
     */
    public static MainFragmentNewListview createFragment() {
        MainFragmentNewListview f = new MainFragmentNewListview();
        return f;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root view's layout parameters are left to the
        // container; mContext is taken here, before onViewCreated sets context.
        android.view.View view = inflater.inflate(R.layout.fragment_main_new_listview,null);
        mContext = getActivity();
        // ButterKnife binding has to come before onViewCreated, which uses tabLayoutGoneLL and
        // mMaterialRefreshLayout.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header counts and home data are refetched each time the
        // fragment returns; the first display sends these two requests twice, once from
        // onViewCreated and once here.
        initGetcount();
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pinned tab strip starts hidden; the scroll listeners switch it between VISIBLE and
        // INVISIBLE from here on.
        tabLayoutGoneLL.setVisibility(View.GONE);
        context = getActivity();
        // adCode is taken only here, so a city stored later reaches nearby requests only after the
        // view is created again.
        adCode = Remember.getString("Maps", "");
        initGetcount();
        initData();
        // Left list refresh: after a 1000 ms delay the library finish callback resets both pages,
        // empties every adapter that exists and reloads counts, home data and page 1 of both
        // lists.
        leftRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                leftRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leftRefreshLayout.refreshFinish(1, new PullToRefreshLayout.OnRefresFinish() {
                            @Override
                            public void onFinish() {
                                // Both page counters go back to 1 so the next load-more on either
                                // list asks for page 2.
                                pn = 1;
                                rightPn = 1;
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
                                // Latest must be requested before nearby, because initNewData
                                // stores the token that initNearbyData sends.
                                initNewData(1);
                                initNearbyData("index/nearby", 1, adCode);
                            }
                        });
                    }
                }, 1000);
            }
            // Left load-more: after the delay the page counter moves forward and that page is
            // requested, e.g. pn 3 becomes 4; a failure while pn is still 4 sets it back to 3.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                leftRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
        // Right list refresh runs the same full reset as the left one, so pulling either list
        // reloads both.
        rightRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                rightRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rightRefreshLayout.refreshFinish(1, new PullToRefreshLayout.OnRefresFinish() {
                            @Override
                            public void onFinish() {
                                pn = 1;
                                rightPn = 1;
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
                                initNewData(1);
                                initNearbyData("index/nearby", 1, adCode);
                            }
                        });
                    }
                }, 1000);
            }
            // Right load-more advances only rightPn and requests that nearby page with the stored
            // adCode.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                rightRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rightRefreshLayout.loadmoreFinish(3, new PullToRefreshLayout.OnRefresFinish() {
                            @Override
                            public void onFinish() {
                                rightPn++;
                                initNearbyData("index/nearby", rightPn, adCode);
                            }
                        });
                    }
                }, 1000);
            }
        });
        // Outer swipe refresh runs the same reset at once, without the delay; the spinner stops in
        // whichever callback of getcount, home or latest calls setRefreshing(false) first.
        mMaterialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                rightPn = 1;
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
                initNewData(1);
                initNearbyData("index/nearby", 1, adCode);
            }
        });
        // Must run after context is assigned above, since initTabStrip reads window metrics
        // through it.
        initListView();
    }

    /**
     * Finds the two lists and their refresh layouts, which are not bound by ButterKnife.
     */
    private void initView(View view) {
        mainLv = (PullableListView) view.findViewById(R.id.lv_test);
        rightLv = (PullableListView) view.findViewById(R.id.lv_right);
        leftRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.left_refresh_layout);
        rightRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.right_refresh_layout);
    }

    private void initListView() {
        // Inflates headers and footers with a null parent; the same headerView1 and headerView2
        // instances are then added to both lists.
        View headerView1 = LayoutInflater.from(getContext()).inflate(R.layout.main_header, null);
        View headerView2 = LayoutInflater.from(getContext()).inflate(R.layout.new_main_header_two, null);
        footView = LayoutInflater.from(getContext()).inflate(R.layout.home_itemfootview, null);
        footViewNoNetwork = LayoutInflater.from(getContext()).inflate(R.layout.item_no_network, null);
        footViewNoRelease = LayoutInflater.from(getContext()).inflate(R.layout.item_no_release, null);
        footViewNot = LayoutInflater.from(getContext()).inflate(R.layout.item_no_network_and_release, null);
        // The status views live in footViewNot, so initNewData and initNearbyData can show
        // no-network or no-release rows inside the list itself.
        noNetworkLL = (LinearLayout) footViewNot.findViewById(R.id.ll_no_network);
        IvNoNetwork = (ImageView) footViewNot.findViewById(R.id.iv_no_network);
        noReleaseLL = (LinearLayout) footViewNot.findViewById(R.id.ll_no_release);
        //上拉footview布局
        footview_tv = (TextView) footView.findViewById(R.id.home_itemfootview_tv);
        footview_progress = (ProgressBar) footView.findViewById(R.id.footview_progress);
       
        //头布局控件
        llSearchLayout = (LinearLayout) headerView1.findViewById(R.id.ll_search_layout);
        //滚动轮播图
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
        //最新和附近按钮的容器
        headerTwoContainerLL = (LinearLayout) headerView2.findViewById(R.id.ll_main_header2_container);
        newpublishLL = (LinearLayout) headerView2.findViewById(R.id.ll_newpublish_container);
        newpublishTv = (TextView) headerView2.findViewById(R.id.tv_newpublish_);
        newpublishLine = (TextView) headerView2.findViewById(R.id.lineview_newpublish);
        nearbypublishLL = (LinearLayout) headerView2.findViewById(R.id.ll_nearbypublish_container);
        nearbypublishTv = (TextView) headerView2.findViewById(R.id.tv_nearbypublish);
        nearbypublishLine = (TextView) headerView2.findViewById(R.id.lineview_nearbypublish);

        newpublishLL.setOnClickListener(this);
        nearbypublishLL.setOnClickListener(this);
        // Headers and footers are added before setAdapter, which ListView requires on platform
        // versions before KitKat.
        mainLv.addHeaderView(headerView1);
        mainLv.addHeaderView(headerView2);
        mainLv.addFooterView(footViewNot);

        rightLv.addHeaderView(headerView1);
        rightLv.addHeaderView(headerView2);
        rightLv.addFooterView(footViewNot);
        //继承BaseAdapter的MainListAdapter
        mainListAdapter = new MainListAdapter(getContext());
        //判断如果是点选"最新"
        if (type == 0) {
            mainLv.setAdapter(mainListAdapter);
        } else if (type == 1) {
            mainLv.setAdapter(rightAdapter);
        } else {
            mainLv.setAdapter(mainListAdapter);
        }
        //为mainListAdapter加载数据
        initNewData(1);
        //为rightLv加载附近的信息
        initNearbyData("index/nearby",1,adCode);
       
        //清空从服务端获取的数据
        mainListAdapter.clearData();
        //为mainListAdapter加载数据，初始化最新的数据
        initNewData(1);
        //继承BaseAdapter的rightAdapter
        rightAdapter = new MainListRightAdapter(getContext());
        //rightLv设置rightAdapter适配器
        rightLv.setAdapter(rightAdapter);
       
        // The latest list is the one shown first, which matches the black text and visible
        // underline set on the latest tab.
        leftRefreshLayout.setVisibility(View.VISIBLE);
        rightRefreshLayout.setVisibility(View.GONE);
       
        // mainLv uses this fragment's onScroll, which also controls the swipe refresh; rightLv's
        // listener only toggles the pinned tab strip.
        mainLv.setOnScrollListener(this);
        rightLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @SuppressLint("NewApi")
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                headerTwoContainerLL.getTop();
                // Position 0 is headerView1, so a first visible item of 1 or more means the first
                // header has scrolled fully off and the pinned strip takes over from the header
                // tab row.
                if (firstVisibleItem >= 1) {
                    tabLayoutGoneLL.setVisibility(View.VISIBLE);

                } else {
                    // INVISIBLE rather than GONE keeps the pinned strip's space in the layout
                    // while hiding it.
                    tabLayoutGoneLL.setVisibility(View.INVISIBLE);
                }
            }
        });

        initTabStrip();
    }
    /**
     * 初始化获取公告圈子等等
     */
    private void initGetcount() {
        // Sends the token (empty when none is stored) and the city only when one is stored; the
        // success writes the three counts into the header labels.
        HomeTongjiParams params = new HomeTongjiParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String string = Remember.getString("Maps", "");
        if (!string.equals("")) {
            params.setCity(string);
        }
        RookieHttpUtils.executePut(context, "index/getcount", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // The swipe spinner is stopped on both success and failure, so a failed count
                // request does not leave it running.
                mMaterialRefreshLayout.setRefreshing(false);
                HomeTongjiParams result = (HomeTongjiParams) w;
                // A city_num of 12, for example, shows as "同城(12)".
                tvMainCity.setText("同城("+result.getCity_num()+")");
                tvMainCommonweal.setText("公益("+result.getGy_num()+")");
                tvMainNotice.setText("公告("+result.getNotice_num()+")");
                gameReadCount = result.getGame_read();
                newGameLL.setVisibility(View.GONE);
               
            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                mMaterialRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initTabStrip() {
        // Sizes the pinned spacer and the banner from the screen width, then creates the grid
        // adapter and wires the search and pinned tab buttons.
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float dm_width = metrics.widthPixels;
        float dm_height = metrics.heightPixels;
        // Stays -1 when the system has no status_bar_height resource, and that -1 is then added to
        // both heights below.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Measuring at the exact screen width with an unspecified height gives the strip's natural
        // height before any layout pass, e.g. 120 px.
        tabLayoutGoneLL.measure(View.MeasureSpec.makeMeasureSpec((int) dm_width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams tabLayoutParams = viewTransparent.getLayoutParams();
        tabLayoutParams.width = (int) dm_width;
        // With a 120 px strip and a 72 px status bar the spacer becomes 192 px tall.
        tabLayoutParams.height = tabLayoutGoneLL.getMeasuredHeight() + statusBarHeight;
        viewTransparent.setLayoutParams(tabLayoutParams);
        Log.e("==========","状态栏高度："+statusBarHeight+"tab原本高度："+tabLayoutGoneLL.getMeasuredHeight());

        float pic_width = dm_width;
        //严格按照比例设置轮播图的宽高
        float pic_height = (280 * pic_width / 750 + statusBarHeight);
        // The cast needs the banner's parent to be a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) new_banner.getLayoutParams();
        layoutParams.width = (int) pic_width;
        layoutParams.height = (int) pic_height;

        new_banner.setLayoutParams(layoutParams);

        // Created here, before initData's callback uses it; refreshes only clear it and never
        // replace it.
        areaGridAdapter = new MainAreaGridAdapter(mContext);

        llSearchLayout.setOnClickListener(this);
        newpublishLLGone.setOnClickListener(this);
        nearbypublishLLGone.setOnClickListener(this);
    }

    private void initData() {
        // Requests banner and site data for the stored city; the success fills the grid adapter,
        // the six header slots and the banner.
        IdexHomeParams params = new IdexHomeParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String city = Remember.getString("Maps", "");
        if (!city.equals("")) {
            params.setCity(city);
        }
        RookieHttpUtils.executePut(getActivity(), "index/home", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                IdexHomeParams result = (IdexHomeParams) w;
                mMaterialRefreshLayout.setRefreshing(false);
                List<IdexHomeParams.SiteBean> site = result.getSite();
                List<IdexHomeParams.BannerBean> banner = result.getBanner();
                //轮播图的图片请求地址
                List<String> imgUrl = new ArrayList<>();
                //bannerbean里面的link  轮播图的链接请求地址
                final List<String> stringUrl = new ArrayList<>();

                // Builds two parallel lists, image i matching link i, so a banner click can look
                // up the link for the image shown.
                for (int i = 0; i < banner.size(); i++) {

                    imgUrl.add(banner.get(i).getImages().getB());
                    stringUrl.add(banner.get(i).getLink());

                }

                // The full site list goes to the grid adapter, while setSiteInfo fills only the
                // first six header slots.
                areaGridAdapter.addData(site);
                setSiteInfo(result);

                // An empty banner list hides the banner instead of starting an empty carousel.
                if (banner.size() != 0) {
                    new_banner.setVisibility(View.VISIBLE);
                    new_banner.setBannerStyle(1);
                    new_banner.setDelayTime(3000);
                    new_banner.setIndicatorGravity(6);
                    new_banner.setImageLoader(new GlideImageLoader());
                    new_banner.update(imgUrl);
                    new_banner.start();

                    // A click builds an ACTION_VIEW intent from the link list and starts it,
                    // leaving the URL to whatever activity handles it.
                    new_banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(stringUrl.get(position - 1)));
                            startActivity(intent);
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
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                mMaterialRefreshLayout.setRefreshing(false);
               
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        // 获取登录状态：登录或者未登录
        String status = Remember.getString("login_status", "");
        switch (view.getId()) {
            // Search opens with the fixed title "公益".
            case R.id.ll_search_layout:
                Intent i = new Intent(getActivity(), BenefitSearchActivityNew.class);
                i.putExtra("title","公益");
                startActivity(i);
                break;
            // The city entry opens the site detail screen for all places, with no site id.
            case R.id.ll_main_city:// 同城
                Intent intent = new Intent(getActivity(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", "同城");
                intent.putExtra("siteName", "所有场所");
                startActivity(intent);
                break;
            case R.id.ll_main_commonweal:// 公益
                startActivity(new Intent(getActivity(), PublicwelfareActivity.class));
                break;
            case R.id.ll_main_life:// 生活
                // Only the stored status "Y" opens the life screen; any other value, including the
                // empty default, opens login and registration.
                if(status.equals("Y")){
                    Intent intent1 = new Intent(getActivity(), LifeActivity.class);
                    intent1.putExtra("isNewGame",isHavaNewGame);
                    startActivity(intent1);
                }else{
                    startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                }
                break;
            case R.id.ll_main_notice:// 公告
                Intent intent1 = new Intent(getActivity(), NoticeActivityNew.class);
                intent1.putExtra("title", "公告");
                startActivity(intent1);
                break;
           
            // Pinned latest tab: both tab copies are restyled, then if mainLv is already past
            // headerView1 its own offset is saved and re-applied, otherwise setSelection(1) puts
            // headerView2 at the top; finally the latest list is shown.
            case R.id.ll_newpublish_container_gone:
                newpublishTv.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_gray));

                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_black));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));

                newpublishLine.setVisibility(View.VISIBLE);
                newpublishLineGone.setVisibility(View.VISIBLE);

                nearbypublishLine.setVisibility(View.INVISIBLE);
                nearbypublishLineGone.setVisibility(View.INVISIBLE);
                // For example, mainLv at position 5 with its top child at -30 px is put back at
                // (5, -30), so the tab switch keeps the reader's place.
                if (mainLv.getFirstVisiblePosition() >= 1) {
                    saveListViewPositionAndTop();
                    mainLv.setSelectionFromTop(firstVisiblePosition,
                            firstVisiblePositionTop);
                } else {
                    mainLv.setSelection(1);
                }

                leftRefreshLayout.setVisibility(View.VISIBLE);
                rightRefreshLayout.setVisibility(View.GONE);

                break;
            // Pinned nearby tab, the mirror of the latest case, using rightLv and its own saved
            // offset.
            case R.id.ll_nearbypublish_container_gone:
                newpublishTv.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTv.setTextColor(getResources().getColor(R.color.text_black));

                newpublishTvGone.setTextColor(getResources().getColor(R.color.text_gray));
                nearbypublishTvGone.setTextColor(getResources().getColor(R.color.text_black));

                newpublishLine.setVisibility(View.INVISIBLE);
                newpublishLineGone.setVisibility(View.INVISIBLE);

                nearbypublishLine.setVisibility(View.VISIBLE);
                nearbypublishLineGone.setVisibility(View.VISIBLE);
                if (rightLv.getFirstVisiblePosition() >= 1) {
                    saveRightListViewPositionAndTop();
                    rightLv.setSelectionFromTop(firstVisiblePositionRight,
                            firstVisiblePositionTopRight);
                } else {
                    rightLv.setSelection(1);
                }

                leftRefreshLayout.setVisibility(View.GONE);
                rightRefreshLayout.setVisibility(View.VISIBLE);

                break;
            // Header latest tab: rightLv's offset is saved and applied to mainLv, so with both
            // lists sharing the same header layout the newly shown list opens at the same scroll
            // height, e.g. (1, -20) on rightLv becomes (1, -20) on mainLv.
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
                mainLv.setSelectionFromTop(firstVisiblePositionRight,
                        firstVisiblePositionTopRight);

                leftRefreshLayout.setVisibility(View.VISIBLE);
                rightRefreshLayout.setVisibility(View.GONE);

                break;
           
            // Header nearby tab: the reverse copy, from mainLv's offset onto rightLv.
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
                rightLv.setSelectionFromTop(firstVisiblePosition,
                        firstVisiblePositionTop);

                leftRefreshLayout.setVisibility(View.GONE);
                rightRefreshLayout.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }

    }

    /**
     * Scroll state changes are not used; all the work happens in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Saves the adapter position of the first visible row, headers included, and its child's top,
     * which is negative when the row is partly scrolled off and 0 when the list has no children.
     */
    private void saveListViewPositionAndTop() {
        // 获取ListView显示的第一行是ListView中所有行的第几行
        firstVisiblePosition = mainLv.getFirstVisiblePosition();
        //view.getTop()表示第一个item距离父控件的距离
        View firstView = mainLv.getChildAt(0);
        firstVisiblePositionTop = firstView != null ? firstView.getTop() : 0;
    }
    /**
     * Same as saveListViewPositionAndTop but for rightLv, writing the Right fields.
     */
    private void saveRightListViewPositionAndTop() {
        // 获取ListView显示的第一行是ListView中所有行的第几行
        firstVisiblePositionRight = rightLv.getFirstVisiblePosition();
        //view.getTop()表示第一个item距离父控件的距离
        View firstView = rightLv.getChildAt(0);
        firstVisiblePositionTopRight = firstView != null ? firstView.getTop() : 0;
    }
    /**
     * Written only by the two save methods and read right after them in onClick.
     */
    private int firstVisiblePosition;
    private int firstVisiblePositionTop;
    private int firstVisiblePositionRight;
    private int firstVisiblePositionTopRight;

    /**
     * Shows the pinned tab strip once headerView1 is gone and lets the outer swipe refresh work
     * only at the very top of mainLv.
     */
    @SuppressLint("NewApi")
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        headerTwoContainerLL.getTop();
        if (firstVisibleItem >= 1) {
            tabLayoutGoneLL.setVisibility(View.VISIBLE);

        } else {
            tabLayoutGoneLL.setVisibility(View.INVISIBLE);
        }
        //判断是否在顶部
        if (firstVisibleItem == 0) { // 判断滚动到顶部
            View firstVisibleItemView = mainLv.getChildAt(0);
            if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                Log.d("ListView", "##### 滚动到顶部 ######");
                mMaterialRefreshLayout.setEnabled(true);
            }else {
                mMaterialRefreshLayout.setEnabled(false);
            }
        }else {
            mMaterialRefreshLayout.setEnabled(false);
        }

    }
    /**
     * 获取最新动态数据
     */
    private void initNewData(final int pn) {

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
            // With a connection all four status views are hidden first; a success may show
            // no-release again.
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
            noNetworkLL.setVisibility(View.GONE);
            noReleaseLL.setVisibility(View.GONE);
        }

        HomeZuixinParams params = new HomeZuixinParams();
        // Refreshes the shared token field, which initNearbyData reads next.
        token = Remember.getString("token_value", "");
        params.set_t(token);
        // The page is sent as a string, e.g. 2 becomes "2".
        params.setPn(pn + "");
        RookieHttpUtils.executePut(getContext(), "index/newquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                mMaterialRefreshLayout.setRefreshing(false);
                HomeZuixinParams result = (HomeZuixinParams) w;

                // An empty page 1 means nothing has been published, so the no-release views are
                // shown; empty later pages only mark the end of the list.
                if (result.getList().size() == 0 && pn == 1) {
                    noNetwork.setVisibility(View.GONE);
                    noRelease.setVisibility(View.VISIBLE);

                    noReleaseLL.setVisibility(View.VISIBLE);
                    noNetworkLL.setVisibility(View.GONE);
                }

                List<HomeZuixinParams.ListBean> list = result.getList();
                // Page 1 always replaces the list, which is why the two page-1 requests in
                // initListView do not duplicate rows.
                if (pn == 1) {
                    alllist.clear();
                    mainListAdapter.clearData();
                }
                if (list.size() != 0) {
                    // The status footer is removed once real rows arrive;
                    // ListView.removeFooterView simply returns false when it is already gone.
                    mainLv.removeFooterView(footViewNot);
                    mainListAdapter.addData(result.getList());
                } else {
                    footview_tv.setText("已经到最底部了");
                    footview_progress.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    mainLvBottom=false;

                }
            }


            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                mMaterialRefreshLayout.setRefreshing(false);
                // The parameter pn shadows the field, hence the explicit this.pn; the rollback
                // happens only if the field still holds this request's page, e.g. a failed page 4
                // sets 4 back to 3, but a refresh that already reset the field to 1 is left alone.
                if (pn > 1 && MainFragmentNewListview.this.pn == pn) {
                    MainFragmentNewListview.this.pn = pn - 1;
                }
            }
        });
    }

    /**
     * 获取附近信息
     */
    private void initNearbyData(String url, final int pn, final String adCode) {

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
        // Uses the token field last written by initNewData, not a fresh read from Remember.
        params.set_t(token);
        params.setPn(pn + "");
        params.setArea(adCode);
        RookieHttpUtils.executePut(getActivity(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                Log.e("-------","附近pn:"+pn);
                NearbyParams result = (NearbyParams) w;
                // An empty first page shows the no-release views, as in the latest list.
                if (result.getList().size() == 0 && pn == 1) {
                    noNetwork.setVisibility(View.GONE);
                    noRelease.setVisibility(View.VISIBLE);
                    noNetworkLL.setVisibility(View.GONE);
                    noReleaseLL.setVisibility(View.VISIBLE);
                }

                List<NearbyParams.ListBean> list = result.getList();
                // Only alllistRight is cleared on page 1; rightAdapter is emptied by the refresh
                // paths before they request page 1 again.
                if (pn == 1) {
                    alllistRight.clear();
                }
                // Non-empty pages remove the status footer from rightLv and append to
                // rightAdapter.
                if (list.size() != 0) {
                    rightLv.removeFooterView(footViewNot);
                    rightAdapter.addData(result.getList());
                } else {
                    // The end text goes to the same footview_tv that the latest list uses.
                    footview_tv.setText("已经到最底部了");
                    footview_progress.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    rightLvBottom=false;

                }

            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Unlike the latest path there is no shadowing, so rightPn is compared directly; a
                // failed page 3 with rightPn still 3 sets it back to 2.
                if (pn > 1 && pn == rightPn) {
                    rightPn--;
                }
            }
        });
    }

    /**
     * Passed as the isNewGame extra when the life screen opens.
     */
    private boolean isHavaNewGame =false;
    /**
     * Fills the six header slots in server order: for a list of size n the branch for n calls
     * item1 to itemN with index n - k, e.g. size 3 gives slot 1 ← 0, slot 2 ← 1, slot 3 ← 2. Each
     * itemN call sets slots 2 to 6 visible up to N and hidden above it, so the last call decides
     * what shows. An empty list hides all six; a size above six matches no branch and leaves the
     * slots as they were.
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
     * Shows slots 2 to 6 and fills slot 6 with the site's name, its new-post count as "最新发布N条" and
     * its avatar, using the default image while loading and on error; a click opens the site
     * detail screen with title, siteName, site id and type "new", read from the captured bean and
     * position.
     */
    private void item6setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.VISIBLE);
        tv_name_06.setText(bean.getSite().get(position).getName());
        tv_publish_06.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_06);
        item_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId() );
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same as item6setData for slot 5, showing slots 2 to 5 and hiding slot 6.
     */
    private void item5setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.GONE);
        tv_name_05.setText(bean.getSite().get(position).getName());
        tv_publish_05.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_05);
        item_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId() );
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same pattern for slot 4, hiding slots 5 and 6.
     */
    private void item4setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_04.setText(bean.getSite().get(position).getName());
        tv_publish_04.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_04);
        item_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId() );
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same pattern for slot 3, hiding slots 4 to 6.
     */
    private void item3setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_03.setText(bean.getSite().get(position).getName());
        tv_publish_03.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_03);
        item_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId() );
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Same pattern for slot 2, hiding slots 3 to 6; it puts the same extras in a different order.
     */
    private void item2setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.GONE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_02.setText(bean.getSite().get(position).getName());
        tv_publish_02.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_02);
        item_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId() );
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Slot 1 is the only one that makes item_01 visible; it hides slots 2 to 6, which later calls
     * show again as needed, and loads the avatar through getActivity() instead of getContext().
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
        Glide.with(getActivity()).load(bean.getSite().get(position).getAvatar().getM()).error(R.mipmap.default_rectangle_img2x).placeholder(R.mipmap.default_rectangle_img2x).into(iv_pic_01);
        item_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName", bean.getSite().get(position).getName());
                intent.putExtra("site", bean.getSite().get(position).getId() );
                intent.putExtra("type", "new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Pager adapter whose pages are the banner images followed by one extra page for the first
     * native ad response.
     */
    private class TestAdapter extends StaticPagerAdapter {
        private List<IdexHomeParams.BannerBean> list;
        private List<NativeResponse> nativeAds;

        public TestAdapter(List<IdexHomeParams.BannerBean> list, List<NativeResponse> nativeAds) {
            this.list = list;
            this.nativeAds = nativeAds;
        }
        /**
         * Empties the list given to the constructor itself, since the adapter keeps that
         * reference, then tells the pager to redraw.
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
            // The page just past the banners, index list.size(), shows nativeAds entry 0 and hands
            // its clicks to the ad response, so nativeAds needs at least one entry.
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
                // Banner pages load the medium image and open the banner link in an ACTION_VIEW
                // intent.
                Glide.with((Activity) context).load(list.get(position).getImages().getM()).into(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(list.get(position).getLink()));
                        context.startActivity(intent);
                    }
                });
            }
            return view;
        }
        @Override
        public int getCount() {
            // Always one more page than banners, e.g. 3 banners give 4 pages, so even an empty
            // list still has the ad page.
            return list.size() + 1;
        }
    }

}
