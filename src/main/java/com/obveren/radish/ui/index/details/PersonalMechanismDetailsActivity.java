/*
 * Shows a profile page for a person or an organization, chosen by the "id" intent extra. It loads
 * the profile from "passport/center", fills a header with it, and hosts a ViewPager of list
 * fragments that report their scrolling back through ScrollTabHolder. The header follows the
 * current page's list upward. The limit on that movement comes from heights that findViews
 * measures and stores with Remember and that getHeaderHeight then parses, so findViews must run
 * first. The follow button sends a PUT to "favorite/fav" and then reloads the profile so the
 * button shows the new state.
 */
package com.obveren.radish.ui.index.details;

import android.content.Intent;
import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nineoldandroids.view.ViewHelper;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.UserInfo;
import com.obveren.radish.entity.params.CollectTopicParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.ui.index.LookBigPhotoActivity;
import com.obveren.radish.ui.index.details.adapter.SlidingPagerAdapterMechanism;
import com.obveren.radish.ui.message.ChatRoomActivity;
import com.obveren.radish.ui.tabfloat.sliding.PagerSlidingTabStrip;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolder;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.utils.DisplayUtil;
import com.obveren.radish.utils.GlideRoundTransform;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 个人、机构详情页
 */
public class PersonalMechanismDetailsActivity extends  CustomBaseActivity implements
        ViewPager.OnPageChangeListener, ScrollTabHolder {

    /**
     * Below Honeycomb (API 11) views have no built-in translation, so in that case the header is
     * moved by calling layout() with a new top instead of through ViewHelper.setTranslationY.
     */
    public static final boolean NEED_RELAYOUT = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;


    @BindView(R.id.show_tabs)
    PagerSlidingTabStrip sitedtailsTablayout;

    @BindView(R.id.sitedtails_viewpager)
    ViewPager sitedtailsViewpager;


    String[] titles={"信息","公告"};

    private TextView tvStyle, tvLoveNum, tvFBNum, tvFindNum, tvPhone, tvAddress;
    private Button btngg;
    private Button btn_sx;
    private ImageView ivTouxiang, icon;
    private LinearLayout lllayout;
    private LinearLayout header;
    /**
     * Full header height including the tab strip, parsed from the stored value; getScrollY adds it
     * once the list is past its second row.
     */
    private int headerHeight;
    private LinearLayout aboutInfo, aboutInfoTitle;
    private boolean flag = true;
    private String id, title, status;

    private SlidingPagerAdapterMechanism slidingPagerAdapter;

    private int pn = 1;
    /**
     * Set when a page is selected so that the first onScroll from the new page can be skipped
     * while the header is not pulled down.
     */
    private boolean reLocation = false;
    /**
     * Latest pull value reported by the current page through onHeaderScroll; 0 means the header is
     * not pulled.
     */
    private int headerScrollSize = 0;
    /**
     * Header top offset used only in the relayout mode, read when the posted layout runs.
     */
    private int headerTop = 0;
    /**
     * Negative header height without the tab, the furthest the header may move up. For example, a
     * 600 px header with a 100 px tab gives -500, which leaves the tab strip on screen.
     */
    private int headerTranslationDis;
    private String loginstatus;
    /**
     * Last successful passport/center response; it stays null until one arrives, and the message
     * button checks for that.
     */
    private GetUserInfoParams result;
    private boolean isAttention=false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    //头部数据高度 有tab
    private int measureHeaderHeight;
    //头部数据高度 无tab
    private int measureNoTabsHeight;
    //tab的高度
    private int measureTabsHeight;
    //toolbar的高度
    private int toolbarHeight;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mechanism_details_float;
    }

    @Override
    public void initVariables() {
        // This is read at creation and read again by each button handler before it compares it with "Y".
        loginstatus = Remember.getString("login_status", "");
        // The id is sent with every profile request, handed to the pager adapter and stored under
        // remember_mechanism_user_id; title and status are only stored in fields.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        status = intent.getStringExtra("status");
    }

    @Override
    public void initViews() {
        // Binding must happen before toolbarTitle is used and before findViews, which measures the
        // bound toolbar and reads the bound tab strip.
        ButterKnife.bind(this);
        toolbarTitle.setText("机构详情");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // findViews stores the measured heights, initData sends the profile request and builds the
        // pager and tabs, and getHeaderHeight then parses the stored heights.
        findViews();
        initData();
        //读取findViews中缓存的头部高度
        getHeaderHeight();

    }

    @Override
    public void loadData() {

    }


    /**
     * Looks up the header views, wires the message button, then measures the toolbar and header
     * before any layout pass and stores the results.
     */
    private void findViews() {
        header = (LinearLayout) findViewById(R.id.ll_header_all);
        aboutInfo = (LinearLayout) findViewById(R.id.ll_about_info);
        aboutInfoTitle = (LinearLayout) findViewById(R.id.ll_about_info_title);
        ivTouxiang = (ImageView) findViewById(R.id.iv_touxiang);
        icon = (ImageView) findViewById(R.id.icon);
        lllayout = (LinearLayout) findViewById(R.id.ll_layout);
        tvStyle = (TextView) findViewById(R.id.tv_style);
        tvLoveNum = (TextView) findViewById(R.id.tv_love_num);
        btngg = (Button) findViewById(R.id.btn_gg);
        btn_sx = (Button) findViewById(R.id.btn_sx);
        tvFBNum = (TextView) findViewById(R.id.tv_FB_num);
        tvFindNum = (TextView) findViewById(R.id.tv_find_num);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        btn_sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loginstatus is read again on each click, and a user who is not logged in is
                // sent to the login screen. When user_info is empty, the click does nothing.
                loginstatus = Remember.getString("login_status", "");
                if (loginstatus.equals("Y")) {
                    String user_info = Remember.getString("user_info", "");
                    if (!user_info.equals("")) {
                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(user_info, UserInfo.class);
                        if (id.equals(userInfo.getId())) {
                            showToast("不能私信自己");
                        } else if (result != null) {
                            Intent intent = new Intent(PersonalMechanismDetailsActivity.this, ChatRoomActivity.class);
                            // result is null until a passport/center request has succeeded; only
                            // then is the chat opened with the id and name from that response.
                            intent.putExtra("from", result.getInfo().getId());
                            intent.putExtra("name", result.getInfo().getName());
                            startActivity(intent);

                        }
                    }
                } else {
                    Intent intent = new Intent(PersonalMechanismDetailsActivity.this, LoginRegisterActivity.class);
                    startActivity(intent);
                }
            }
        });

        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, because its top two bits carry
        // the mode; with AT_MOST, each view reports its natural size instead of a size limited by
        // the screen.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        toolbar.measure(widthMeasureSpec, heightMeasureSpec);
        toolbarHeight = toolbar.getMeasuredHeight();
        Log.e("-----", "toolbar的高度：" + toolbarHeight);

        // The header contains the tab strip, so this measured height includes the tabs.
        header.measure(widthMeasureSpec, heightMeasureSpec);
        measureHeaderHeight = header.getMeasuredHeight();
        Log.e("------", "头部的高度（包含tab）:" + measureHeaderHeight);
        ViewGroup.LayoutParams layoutParams = sitedtailsTablayout.getLayoutParams();
        // The declared layout height is used, not a measured one, so the tab strip needs a fixed
        // pixel height; wrap_content and match_parent are stored as negative constants.
        measureTabsHeight = layoutParams.height;
        Log.e("------", "tab的高度:" + measureTabsHeight);

        // For example, 600 - 100 = 500 px of header can slide away above the tabs.
        measureNoTabsHeight = measureHeaderHeight - measureTabsHeight;
        Log.e("------", "头部的高度（不包含tab）:" + measureNoTabsHeight);
        //缓存头部高度和用户id

        Remember.putString("remember_max_header_height_mechanism", measureHeaderHeight + "");
        Remember.putString("remember_height_offset_dis_mechanism", measureNoTabsHeight + "");
        Remember.putString("remember_mechanism_user_id", id);


    }

    /**
     * 从缓存中读取必要参数
     */
    private void getHeaderHeight() {
        // Integer.parseInt throws NumberFormatException on the empty default, so this must run
        // after findViews has stored both values; the offset is negated so that clamping in
        // onScroll can use Math.max.
        String max_header = Remember.getString("remember_max_header_height_mechanism", "");
        headerHeight = Integer.parseInt(max_header);
        String header_offset = Remember.getString("remember_height_offset_dis_mechanism", "");
        headerTranslationDis =-Integer.parseInt(header_offset);
    }



    /**
     * Passing this as the listener lets each fragment call onScroll and onHeaderScroll here.
     * Setting the offscreen limit to the adapter's cache count keeps that many pages alive beside
     * the current one, so their scroll holders survive tab switches.
     */
    private void setupPager() {
        slidingPagerAdapter = new SlidingPagerAdapterMechanism(getSupportFragmentManager(), this, sitedtailsViewpager,id);
        slidingPagerAdapter.setTabHolderScrollingListener(this);
        sitedtailsViewpager.setOffscreenPageLimit(slidingPagerAdapter.getCacheCount());
        sitedtailsViewpager.setAdapter(slidingPagerAdapter);
        // This activity becomes the page-change listener and forwards each callback to the tab
        // strip.
        sitedtailsViewpager.setOnPageChangeListener(this);

    }

    private void setupTabs() {


        // The strip is styled first and bound to the pager last, through setViewPager.
        sitedtailsTablayout.setShouldExpand(true);//设置均匀显示
        sitedtailsTablayout.setIndicatorColorResource(R.color.text_orange);
        sitedtailsTablayout.setUnderlineColorResource(R.color.line_color);
        sitedtailsTablayout.setCheckedTextColorResource(R.color.text_black);
        sitedtailsTablayout.setUnCheckedTextColorResource(R.color.action_bar_tittle_color_555555);
        sitedtailsTablayout.setIndicatorwidth(150);
        // Converts 14 sp to pixels for the current display density.
        sitedtailsTablayout.setTextSize(DisplayUtil.sp2px(this, 14));

        sitedtailsTablayout.setViewPager(sitedtailsViewpager);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwarding keeps the indicator moving with the swipe, because the pager reports page
        // changes to this activity.
        sitedtailsTablayout.onPageScrolled(position, positionOffset, positionOffsetPixels);

    }


    @Override
    public void onPageSelected(int position) {
        sitedtailsTablayout.onPageSelected(position);


        //切换页面时，按头部当前位置调整新页面的滚动
        reLocation = true;

        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = slidingPagerAdapter.getScrollTabHolders();

        // valueAt takes an index into the sparse array, not a key, so it matches the page only
        // while holders are stored in page order with no gaps.
        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);

        if (NEED_RELAYOUT) {
            // The new page is given the visible bottom of the header, which is its height plus its
            // current offset. For example, a 600 px header moved to -500 gives 100, and a header
            // at rest gives 600.
            currentHolder.adjustScroll(header.getHeight() + headerTop);
        } else {
            currentHolder.adjustScroll((int) (header.getHeight() + ViewHelper.getTranslationY(header)));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        sitedtailsTablayout.onPageScrollStateChanged(state);
    }

    @Override
    public void adjustScroll(int scrollHeight) {

    }


    /**
     * 滚动监听
     * View:fragment中的listview
     * firstVisibleItem：当前第一个可见的item的位置
     * visibleItemCount：可见项数量
     * totalItemCount：总数量
     * pagePosition：发出滚动的fragment所在页
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {


        // Only the page on screen moves the header; scroll callbacks from pages kept offscreen are
        // ignored.
        if (sitedtailsViewpager.getCurrentItem() == pagePosition) {
            // 切换页面后的第一次滚动回调，若头部未下拉则忽略
            if (headerScrollSize == 0 && reLocation) {
                reLocation = false;
            } else {
                // Every other callback clears the flag and moves the header.
                reLocation = false;

                //向上滑动为负数，不超过头部可移动的距离
                int scrollY = Math.max(-getScrollY(view), headerTranslationDis);

                // Example with a limit of -500: a list scrolled 320 px puts the header at -320,
                // and one scrolled 800 px is clamped to -500.
                if (NEED_RELAYOUT) {
                    headerTop = scrollY;
                    // The layout call is posted so that it runs after the current pass; headerTop
                    // is read when it runs, so the latest value wins.
                    header.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Main", "scorry1=" + headerTop);
                            header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
                        }
                    });

                } else {
                    // Translation moves only the drawing of the header, so the layout is not
                    // redone on each scroll event.
                    ViewHelper.setTranslationY(header, scrollY);


                }
            }
        }

    }




    /**
     * Estimates how far the list has scrolled from the first child's top and the first visible
     * position, and returns 0 when the list has no children. Rows from position 2 on are assumed
     * to share the first child's height. For example, at position 4 with top -30, child height 120
     * and headerHeight 600, the result is 30 + 240 + 600 = 870.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);          //这是得到ListView第一个Item的View
        if (c == null) {

            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();   //这是得到ListView第一个可见Item的索引
        int top = c.getTop();                  //这是Item的top值，若Item在顶部之上则为负值
        int headerHeight = 0;
        if (firstVisiblePosition == 0) {
            headerHeight = -top + headerScrollSize;
        } else if (firstVisiblePosition == 1) {
            headerHeight = -top;

        } else {
            headerHeight = -top + (firstVisiblePosition - 2) * c.getHeight() + this.headerHeight;
        }

        return headerHeight;
    }

    /**
     * 头部随当前页的下拉距离移动
     */
    @Override
    public void onHeaderScroll(boolean isRefreashing, final int value, int pagePosition) {
        // As in onScroll, only the current page counts. The value is stored so that getScrollY at
        // position 0 and the reLocation check see it, and the header is shifted by -value; a value
        // of 80 puts it at -80.
        if (sitedtailsViewpager.getCurrentItem() == pagePosition) {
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


    /**
     * 获取用户信息并填充头部，然后初始化页面和tab
     */
    private void initData() {
        // Shows a loading dialog and sends a PUT to passport/center with the token and id.
        // setupPager and setupTabs run right after the request is sent, not when it completes, so
        // the pages are built while the profile loads.
        DialogManager.showLoading(this);
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        params.setId(id);

        RookieHttpUtils.executePut(PersonalMechanismDetailsActivity.this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                DialogManager.dimissDialog();
                // Stored in the field so that the message button, the avatar click and the follow
                // click read this response.
                result = (GetUserInfoParams) response;
                tvStyle.setText(result.getInfo().getName());
                tvLoveNum.setText(result.getInfo().getLove());
                tvFBNum.setText(result.getQ_count());
                tvFindNum.setText(result.getFind());
                // The organization phone is shown when it is present and non-empty; otherwise the
                // personal phone is used.
                if (result.getInfo().getOrg_tel() != null && !result.getInfo().getOrg_tel().equals("")) {
                    tvPhone.setText(result.getInfo().getOrg_tel());
                } else {
                    tvPhone.setText(result.getInfo().getPhone());
                }
                if (result.getInfo() != null) {
                    // Types "0" and "1" get the personal title and icon and hide the about
                    // sections; any other type gets the organization title and icon and shows
                    // them.
                    if (result.getInfo().getType().equals("0") || result.getInfo().getType().equals("1")) {
                        lllayout.setVisibility(View.VISIBLE);
                        btngg.setVisibility(View.VISIBLE);
                        toolbarTitle.setText("个人详情页");
                        icon.setImageResource(R.mipmap.volunteer_details);
                        aboutInfo.setVisibility(View.GONE);
                        aboutInfoTitle.setVisibility(View.GONE);
                    } else {
                        toolbarTitle.setText("机构详情页");
                        lllayout.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.mipmap.mechanism_details);
                        btngg.setVisibility(View.VISIBLE);
                        aboutInfo.setVisibility(View.VISIBLE);
                        aboutInfoTitle.setVisibility(View.VISIBLE);
                    }
                }
                tvAddress.setText(result.getInfo().getProvince() + " " + result.getInfo().getCity() + " " + result.getInfo().getArea());
                // Glide loads the avatar with rounded corners of 6 and falls back to the head
                // image when loading fails.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(getApplicationContext())
                                .load(result.getInfo().getAvatar().getM())
                                .transform(new GlideRoundTransform(PersonalMechanismDetailsActivity.this, 6))
                                .error(R.mipmap.head)
                                .into(ivTouxiang);
                    }
                });
                // Opens the avatar's getM() URL in the large photo screen, with status "0".
                ivTouxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PersonalMechanismDetailsActivity.this, LookBigPhotoActivity.class);
                        intent.putExtra("url", result.getInfo().getAvatar().getM());
                        intent.putExtra("status", "0");
                        startActivity(intent);
                    }
                });
                // A fav of "0" shows the followed style; any other value shows the plain follow
                // style.
                if (result.getFav().equals("0")) {
                    btngg.setBackground(getResources().getDrawable(R.drawable.btn_press_true));
                    btngg.setTextColor(getResources().getColor(R.color.white));
                    btngg.setText("已关注");
                } else {
                    btngg.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                    btngg.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                    btngg.setText("关注");
                }
                // The listener is replaced on each successful load. It sends type "3" with the
                // profile id taken from this response, not with the intent id.
                btngg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginstatus = Remember.getString("login_status", "");
                        if (loginstatus.equals("Y")) {
                            String user_info = Remember.getString("user_info", "");
                            if (!user_info.equals("")) {
                                Gson gson = new Gson();
                                UserInfo userInfo = gson.fromJson(user_info, UserInfo.class);
                                // Compares the page id with the id in the stored user info, so
                                // users cannot follow themselves.
                                if (id.equals(userInfo.getId())) {
                                    showToast("不能关注自己");
                                } else {
                                    collectTopic(result.getInfo().getId(), "3");
                                }

                            }
                        } else {
                            Intent intent = new Intent(PersonalMechanismDetailsActivity.this, LoginRegisterActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // On failure the message is shown with the status code, the header stays unfilled,
                // and result keeps its previous value, which is null on the first load.
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");

            }
        });
        setupPager();
        setupTabs();

    }


    /**
     * @param t_id 被关注者id
     * @param type 对应动作
     */
    private void collectTopic(String t_id, String type) {
        // Sends a PUT to favorite/fav with the token, the target id and the action type. On
        // success the response is only cast, and the profile is reloaded so that the button shows
        // the new fav state from the server. On failure only the message is shown, without the
        // code.
        DialogManager.showLoading(this);
        CollectTopicParams params = new CollectTopicParams();
        params.set_t(getToken());
        params.setId(t_id);
        params.setType(type);
        RookieHttpUtils.executePut(PersonalMechanismDetailsActivity.this, "favorite/fav", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                DialogManager.dimissDialog();
                CollectTopicParams result = (CollectTopicParams) response;
                initAgainData();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);

            }
        });
    }


    //关注后刷新页面数据
    private void initAgainData() {
        // Sends the same request and fills the header the same way as initData, but leaves the
        // pager and tabs as they are.
        DialogManager.showLoading(this);

        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        params.setId(id);

        RookieHttpUtils.executePut(PersonalMechanismDetailsActivity.this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                DialogManager.dimissDialog();
                // Replaces result, so the message and avatar handlers use the refreshed profile.
                result = (GetUserInfoParams) response;
                tvStyle.setText(result.getInfo().getName());
                tvLoveNum.setText(result.getInfo().getLove());
                tvFBNum.setText(result.getQ_count());
                tvFindNum.setText(result.getFind());
                if (result.getInfo().getOrg_tel() != null && !result.getInfo().getOrg_tel().equals("")) {
                    tvPhone.setText(result.getInfo().getOrg_tel());
                } else {
                    tvPhone.setText(result.getInfo().getPhone());
                }
                if (result.getInfo() != null) {
                    if (result.getInfo().getType().equals("0") || result.getInfo().getType().equals("1")) {
                        lllayout.setVisibility(View.VISIBLE);
                        btngg.setVisibility(View.VISIBLE);
                        toolbarTitle.setText("个人详情页");
                        icon.setImageResource(R.mipmap.volunteer_details);
                        aboutInfo.setVisibility(View.GONE);
                        aboutInfoTitle.setVisibility(View.GONE);
                    } else {
                        toolbarTitle.setText("机构详情页");
                        lllayout.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.mipmap.mechanism_details);
                        btngg.setVisibility(View.VISIBLE);
                        aboutInfo.setVisibility(View.VISIBLE);
                        aboutInfoTitle.setVisibility(View.VISIBLE);
                    }
                }
                tvAddress.setText(result.getInfo().getProvince() + " " + result.getInfo().getCity() + " " + result.getInfo().getArea());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(getApplicationContext())
                                .load(result.getInfo().getAvatar().getM())
                                .transform(new GlideRoundTransform(PersonalMechanismDetailsActivity.this, 6))
                                .error(R.mipmap.head)
                                .into(ivTouxiang);
                    }
                });
                ivTouxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PersonalMechanismDetailsActivity.this, LookBigPhotoActivity.class);
                        intent.putExtra("url", result.getInfo().getAvatar().getM());
                        intent.putExtra("status", "0");
                        startActivity(intent);
                    }
                });
                if (result.getFav().equals("0")) {
                    btngg.setBackground(getResources().getDrawable(R.drawable.btn_press_true));
                    btngg.setTextColor(getResources().getColor(R.color.white));
                    btngg.setText("已关注");
                } else {
                    btngg.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                    btngg.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                    btngg.setText("关注");
                }
                // Registered again so that further clicks use the refreshed result and can go
                // through collectTopic and this reload again.
                btngg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginstatus = Remember.getString("login_status", "");
                        if (loginstatus.equals("Y")) {
                            String user_info = Remember.getString("user_info", "");
                            if (!user_info.equals("")) {
                                Gson gson = new Gson();
                                UserInfo userInfo = gson.fromJson(user_info, UserInfo.class);
                                if (id.equals(userInfo.getId())) {
                                    showToast("不能关注自己");
                                } else {
                                    collectTopic(result.getInfo().getId(), "3");
                                }

                            }
                        } else {
                            Intent intent = new Intent(PersonalMechanismDetailsActivity.this, LoginRegisterActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Failure handling matches initData: the dialog is dismissed and the message is
                // shown with its status code.
                showToast(failedMessage + "(" + statusCode + ")");

            }
        });

    }

}
