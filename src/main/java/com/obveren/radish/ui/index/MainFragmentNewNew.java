/*
 * Shows a home screen whose header (an image banner, shortcut buttons with counts and up to six
 * site rows) sits above a tabbed ViewPager, and slides that header up as the current page's list
 * scrolls. onViewCreated runs a fixed sequence: it finds the views, measures the header and stores
 * its heights through Remember, sends the home and count requests, and reads the stored heights
 * back into fields. The pages report scrolling through the ScrollTabHolder callbacks, which move
 * the header by translation or by re-layout, and a page change tells the new page where the
 * header's visible bottom now is. Both network replies fill views asynchronously, and a failed
 * request leaves the views as they were.
 */
package com.obveren.radish.ui.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobad.feeds.NativeResponse;
import com.bumptech.glide.Glide;
import com.nineoldandroids.view.ViewHelper;
import com.tumblr.remember.Remember;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.HomeTongjiParams;
import com.obveren.radish.entity.params.IdexHomeParams;
import com.obveren.radish.ui.area.BenefitSearchActivityNew;
import com.obveren.radish.ui.index.life.LifeActivity;
import com.obveren.radish.ui.index.main.SlidingPagerAdapterMain;
import com.obveren.radish.ui.me.utils.GlideImageLoader;
import com.obveren.radish.ui.notice.NoticeActivityNew;
import com.obveren.radish.ui.tabfloat.activity.SiteFloatDetailsActivity;
import com.obveren.radish.ui_new.fg_tab.ScrollTabHolder;
import com.obveren.radish.ui.tabfloat.sliding.PagerSlidingTabStrip;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.utils.BaiDuAdvertisementUtils;
import com.obveren.radish.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

/**
 * 主页页面
 */
public class MainFragmentNewNew extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, ScrollTabHolder {
    /**
     * Build.VERSION.SDK is the API level as a string; this is true only below Honeycomb (API 11),
     * and in that mode the header is moved with layout() and headerTop instead of a Y translation.
     */
    public static final boolean NEED_RELAYOUT = Integer
            .valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;
    /**
     * The only view bound through ButterKnife; every other view is looked up by id in findViews.
     */
    @BindView(R.id.view_transparent)
    View viewTransparent;
    private LinearLayout header;
    private Banner new_banner;
    PagerSlidingTabStrip sitedtailsTablayout;
    ViewPager sitedtailsViewpager;
    public LinearLayout llSearchLayout,llMainCity, llMainCommonweal, llMainNotice;
    public FrameLayout llMainLife;

    public TextView tvMainCity, tvMainCommonweal, tvMainLife, tvMainNotice;
    TextView newGameLL;
    private SlidingPagerAdapterMain slidingPagerAdapter;
    private boolean reLocation = false;

    /**
     * Last header offset reported by the current page through onHeaderScroll; getScrollY adds it
     * while the list's first row is visible, and onScroll treats zero as "no header offset" after
     * a page change.
     */
    private int headerScrollSize = 0;
    /**
     * Full measured header height including the tabs, read back from Remember in getHeaderHeight
     * and used by getScrollY once the list is past its second row.
     */
    private int headerHeight;
    /**
     * Negative limit for the header's upward offset, equal to minus the header height without
     * tabs, so the header can slide up until only the tab strip is left showing.
     */
    private int headerTranslationDis;
    /**
     * Header top used only in re-layout mode; onScroll sets it and onPageSelected adds it to the
     * header height.
     */
    private int headerTop = 0;
    /**
     * Set by initTabStrip: the whole header, the tab strip alone, and their difference.
     */
    private int measureHeaderHeight, measureTabsHeight, measureNoTabsHeight;


    /**
     * No arguments are put into the fragment; all its data comes from Remember and the two
     * requests.
     */
    public static MainFragmentNewNew createFragment() {
        MainFragmentNewNew f = new MainFragmentNewNew();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main_details_float, null);
        // ButterKnife binds viewTransparent here; the rest is done in onViewCreated once the view
        // exists.
        ButterKnife.bind(this, view);//绑定
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initTabStrip writes the two height keys that getHeaderHeight parses last,
        // and findViews must fill the view fields before any of the other steps use them.
        findViews(view);
        initTabStrip();
        initData();
        initGetcount();
        getHeaderHeight();
    }

    /**
     * Looks up every header view and the six site rows, and routes taps on the search box and the
     * four shortcut buttons to onClick; the site rows get their own listeners later in the
     * itemNsetData methods.
     */
    private void findViews(View view) {
        header = (LinearLayout) view.findViewById(R.id.ll_header_all);
        new_banner = (Banner) view.findViewById(R.id.new_banner);
        sitedtailsViewpager = (ViewPager) view.findViewById(R.id.sitedtails_viewpager);
        sitedtailsTablayout = (PagerSlidingTabStrip) view.findViewById(R.id.show_tabs);
        llSearchLayout = (LinearLayout) view.findViewById(R.id.ll_search_layout);
        llMainCity = (LinearLayout) view.findViewById(R.id.ll_main_city);
        tvMainCity = (TextView) view.findViewById(R.id.tv_main_city);
        llMainCommonweal = (LinearLayout) view.findViewById(R.id.ll_main_commonweal);
        tvMainCommonweal = (TextView) view.findViewById(R.id.tv_main_commonweal);
        llMainLife = (FrameLayout) view.findViewById(R.id.ll_main_life);
        newGameLL = (TextView) view.findViewById(R.id.item_new_game);
        tvMainLife = (TextView) view.findViewById(R.id.tv_main_life);
        llMainNotice = (LinearLayout) view.findViewById(R.id.ll_main_notice);
        tvMainNotice = (TextView) view.findViewById(R.id.tv_main_notice);
        llMainCity.setOnClickListener(this);
        llMainCommonweal.setOnClickListener(this);
        llMainLife.setOnClickListener(this);
        llMainNotice.setOnClickListener(this);
        llSearchLayout.setOnClickListener(this);
        item_01 = (LinearLayout) view.findViewById(R.id.item_01);
        tv_name_01 = (TextView) view.findViewById(R.id.tv_item_01_name);
        tv_publish_01 = (TextView) view.findViewById(R.id.tv_item_01_publish);
        iv_pic_01 = (ImageView) view.findViewById(R.id.iv_item_01_pic);
        item_02 = (LinearLayout) view.findViewById(R.id.item_02);
        tv_name_02 = (TextView) view.findViewById(R.id.tv_item_02_name);
        tv_publish_02 = (TextView) view.findViewById(R.id.tv_item_02_publish);
        iv_pic_02 = (ImageView) view.findViewById(R.id.iv_item_02_pic);
        item_03 = (LinearLayout) view.findViewById(R.id.item_03);
        tv_name_03 = (TextView) view.findViewById(R.id.tv_item_03_name);
        tv_publish_03 = (TextView) view.findViewById(R.id.tv_item_03_publish);
        iv_pic_03 = (ImageView) view.findViewById(R.id.iv_item_03_pic);
        item_04 = (LinearLayout) view.findViewById(R.id.item_04);
        tv_name_04 = (TextView) view.findViewById(R.id.tv_item_04_name);
        tv_publish_04 = (TextView) view.findViewById(R.id.tv_item_04_publish);
        iv_pic_04 = (ImageView) view.findViewById(R.id.iv_item_04_pic);
        item_05 = (LinearLayout) view.findViewById(R.id.item_05);
        tv_name_05 = (TextView) view.findViewById(R.id.tv_item_05_name);
        tv_publish_05 = (TextView) view.findViewById(R.id.tv_item_05_publish);
        iv_pic_05 = (ImageView) view.findViewById(R.id.iv_item_05_pic);
        item_06 = (LinearLayout) view.findViewById(R.id.item_06);
        tv_name_06 = (TextView) view.findViewById(R.id.tv_item_06_name);
        tv_publish_06 = (TextView) view.findViewById(R.id.tv_item_06_publish);
        iv_pic_06 = (ImageView) view.findViewById(R.id.iv_item_06_pic);
    }

    /**
     * 获取高度值
     */
    private void getHeaderHeight() {
        // Integer.parseInt throws on the empty default, so this relies on initTabStrip having
        // already stored both values during the same onViewCreated.
        String max_header = Remember.getString("remember_max_header_height_main", "");
        headerHeight = Integer.parseInt(max_header);

        String header_offset = Remember.getString("remember_height_offset_dis_main", "");
        // Negated because moving the header up is a negative translation; for example, a stored
        // 780 gives a limit of -780.
        headerTranslationDis = -Integer.parseInt(header_offset);
    }

    /**
     * 给viewpager 设置适配器
     */
    private void setupPager() {

        // The adapter gets this fragment as its scroll listener, so its pages report list and
        // header scrolling to onScroll and onHeaderScroll here.
        slidingPagerAdapter = new SlidingPagerAdapterMain(getChildFragmentManager(), getContext(), sitedtailsViewpager);
        slidingPagerAdapter.setTabHolderScrollingListener(this);

        // Keeps as many neighbouring pages alive as the adapter caches, so their holders stay
        // available for onPageSelected.
        sitedtailsViewpager.setOffscreenPageLimit(slidingPagerAdapter.getCacheCount());
        sitedtailsViewpager.setAdapter(slidingPagerAdapter);
        // The fragment takes the pager's page listener itself, so onPageScrolled, onPageSelected
        // and onPageScrollStateChanged each forward the event to the tab strip to keep its
        // indicator in step.
        sitedtailsViewpager.setOnPageChangeListener(this);
    }

    /**
     * 初始化tab的样式
     */
    private void setupTabs() {
        sitedtailsTablayout.setShouldExpand(true);
        sitedtailsTablayout.setIndicatorColorResource(R.color.text_orange);
        sitedtailsTablayout.setUnderlineColorResource(R.color.line_color);//底部线的颜色
        sitedtailsTablayout.setCheckedTextColorResource(R.color.text_black);
        sitedtailsTablayout.setUnCheckedTextColorResource(R.color.action_bar_tittle_color_555555);
        sitedtailsTablayout.setIndicatorwidth(200);
        sitedtailsTablayout.setTextSize(DisplayUtil.sp2px(getContext(), 14));
        // setupPager runs before this, so the pager already has its adapter when the strip is
        // bound to it.
        sitedtailsTablayout.setViewPager(sitedtailsViewpager);
    }

    /**
     * Sizes the banner from the screen width, measures the resulting header and stores its heights
     * in Remember for getHeaderHeight.
     */
    private void initTabStrip() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = this.getResources().getDisplayMetrics();
        float dm_width = dm.widthPixels;
        float f = dm.heightPixels;
        int statusBarHeight1 = -1;

        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no status_bar_height resource the value stays -1, and the banner
        // ends up one pixel shorter than the 280:750 ratio alone.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }


        float pic_width = dm_width;//宽度填满屏幕
        // The banner keeps a 280:750 height-to-width ratio and is taller by the status bar; for
        // example, a 1080 px wide screen with a 72 px status bar gives 280*1080/750 = 403.2, plus
        // 72, so 475 px after the int cast.
        float pic_height = (280f * pic_width / 750f) + statusBarHeight1;//图片高度为280

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) new_banner.getLayoutParams();
        layoutParams.width = (int) pic_width;
        layoutParams.height = (int) (pic_height);
        new_banner.setLayoutParams(layoutParams);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so with AT_MOST the header
        // measures to its natural size before it is laid out on screen.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);

        // The banner's new layout params are set first so this measurement already includes the
        // resized banner.
        header.measure(widthMeasureSpec, heightMeasureSpec);
        measureHeaderHeight = header.getMeasuredHeight();
        Log.e("------", "头部的高度（包含tab）:" + measureHeaderHeight);

        ViewGroup.LayoutParams layoutParamsM = sitedtailsTablayout.getLayoutParams();
        // Taken from the layout parameters rather than measured, so this is the height the layout
        // declares for the strip.
        measureTabsHeight = layoutParamsM.height;
        Log.e("------", "tab的高度:" + measureTabsHeight);

        // For example, a 900 px header with 120 px of tabs leaves 780 px that may scroll away
        // above the tabs.
        measureNoTabsHeight = measureHeaderHeight - measureTabsHeight;
        Log.e("------", "头部的高度（不包含tab）:" + measureNoTabsHeight);

        // Stored as strings because getHeaderHeight reads them back with Remember.getString and
        // Integer.parseInt.
        Remember.putString("remember_max_header_height_main", measureHeaderHeight + "");
        Remember.putString("remember_height_offset_dis_main", measureNoTabsHeight + "");

    }

    /**
     * viewpager相关数据
     */
    private void initData() {
        // Sends the stored token, plus the stored city when one is set, to "index/home"; the reply
        // fills the site rows and the banner.
        IdexHomeParams params = new IdexHomeParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String city = Remember.getString("Maps", "");
        if (!city.equals("")) {
            params.setCity(city);
        }
        // Only the success path changes views; a failure leaves the banner and site rows in their
        // layout state.
        RookieHttpUtils.executePut(getActivity(), "index/home", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                IdexHomeParams result = (IdexHomeParams) w;
                result.getSite();
                final List<IdexHomeParams.BannerBean> banner = result.getBanner();
                final List<String> imgUrl = new ArrayList<>();
                final List<String> stringUrl = new ArrayList<>();
                // imgUrl and stringUrl are built in step, so banner i has its image at imgUrl[i]
                // and its link at stringUrl[i].
                for (int i = 0; i < banner.size(); i++) {
                    imgUrl.add(banner.get(i).getImages().getB());
                    stringUrl.add(banner.get(i).getLink());
                }
                final List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(getActivity());
                Log.e("==============", "guanggao的size:" + guanggao.size() + ",,,,guanggao:" + guanggao);
                // The site rows and banner are filled whether or not an ad comes back. Only when
                // one does is its image appended.
                if (guanggao.size() != 0) {
                    // The ad image goes after all banner images, so its slide comes last;
                    // stringUrl gets no entry for it, which is why the click handler checks for
                    // that slide before looking up a link.
                    imgUrl.add(guanggao.get(0).getImageUrl());
                }
                    // Site rows are filled before the banner branch, so they still appear when the
                    // banner list is empty and the banner is hidden.
                    setSiteInfo(result);
                    /**
                     * banner内容
                     */
                    if (banner.size() != 0) {
                        new_banner.setBannerStyle(1);
                        new_banner.setDelayTime(3000);
                        new_banner.setIndicatorGravity(6);
                        new_banner.setImageLoader(new GlideImageLoader());
                        new_banner.update(imgUrl);
                        new_banner.start();
                        //设置点击监听
                        new_banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The handler treats positions as starting at 1: with three
                                // banners plus an ad, positions 1 to 3 open stringUrl[0] to [2] in
                                // a viewer intent, and position 4 equals 3 + 1, so it is passed to
                                // the ad's own handleClick.
                                if (position == banner.size() + 1) {
                                    NativeResponse nrAd = guanggao.get(0);
                                    nrAd.handleClick(new_banner);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl.get(position - 1)));
                                    startActivity(intent);
                                }
                            }
                        });
                    } else if (banner.size() == 0) {
                        new_banner.setVisibility(View.GONE);
                    }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
        // Pager and tabs are set up right after the request is sent, without waiting for the
        // response.
        setupPager();
        setupTabs();
    }


    @Override
    public void onClick(View view) {
        // Read on every click, but only the life button checks it.
        String status = Remember.getString("login_status", "");
        switch (view.getId()) {
            case R.id.ll_search_layout:     //搜索框
                Intent i = new Intent(getActivity(), BenefitSearchActivityNew.class);
                i.putExtra("title", "公益");
                startActivity(i);
                break;
            case R.id.ll_main_city:         //同城
                Intent intent = new Intent(getActivity(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", "同城");//标题
                intent.putExtra("siteName", "所有场所");
                startActivity(intent);
                break;
            case R.id.ll_main_commonweal:         //公益
                startActivity(new Intent(getActivity(), PublicwelfareActivity.class));
                break;
            case R.id.ll_main_life:             //生活
                // Only the exact value "Y" counts as logged in; anything else, including the empty
                // default, opens the login screen instead of the life screen.
                if (status.equals("Y")) {
                    Intent intent1 = new Intent(getActivity(), LifeActivity.class);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                }
                break;
            case R.id.ll_main_notice:         //公告
                Intent intent1 = new Intent(getActivity(), NoticeActivityNew.class);
                intent1.putExtra("title", "公告");
                startActivity(intent1);

                break;
        }
    }

    private void initGetcount() {
        // Sends the same token and optional city to "index/getcount" and writes the three counts
        // into the shortcut labels, e.g. "同城(12)".
        HomeTongjiParams params = new HomeTongjiParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String string = Remember.getString("Maps", "");
        if (!string.equals("")) {
            params.setCity(string);
        }
        RookieHttpUtils.executePut(getContext(), "index/getcount", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                HomeTongjiParams result = (HomeTongjiParams) w;
                tvMainCity.setText("同城(" + result.getCity_num() + ")");
                tvMainCommonweal.setText("公益(" + result.getGy_num() + ")");
                tvMainNotice.setText("公告(" + result.getNotice_num() + ")");
                // The new-game label is hidden only once the counts arrive, so it stays visible if
                // this request fails.
                newGameLL.setVisibility(View.GONE);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
    }

    /**
     * 列表功能
     *
     * @param bean
     */
    private void setSiteInfo(final IdexHomeParams bean) {
        // For a list of n sites, with n from 1 to 6, row k is filled from index k-1, so each row
        // shows the site in list order; a list longer than six matches no branch, so no row is
        // filled.
        if (bean.getSite().size() != 0) {
            if (bean.getSite().size() == 1){
                // The calls run from row 1 upwards because each itemNsetData shows rows 2 to N and
                // hides the rows after N; the last call therefore decides which rows stay visible.
                item1setData(bean, bean.getSite().size() - 1);
            }
            if (bean.getSite().size() == 2) {
                item1setData(bean, bean.getSite().size() - 2);
                item2setData(bean, bean.getSite().size() - 1);
            }
            if (bean.getSite().size() == 3) {
                // For three sites: item1 hides rows 2 to 6, item2 shows row 2, and item3 shows
                // rows 2 and 3 and hides 4 to 6, leaving rows 2 and 3 visible.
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
            // Row 1 is hidden only here; none of the itemNsetData methods show or hide it.
            item_01.setVisibility(View.GONE);
            item_02.setVisibility(View.GONE);
            item_03.setVisibility(View.GONE);
            item_04.setVisibility(View.GONE);
            item_05.setVisibility(View.GONE);
            item_06.setVisibility(View.GONE);
        }

    }

    LinearLayout item_01, item_02, item_03, item_04, item_05, item_06;
    TextView tv_name_01, tv_publish_01, tv_name_02, tv_publish_02, tv_name_03, tv_publish_03, tv_name_04, tv_publish_04, tv_name_05,
            tv_publish_05, tv_name_06, tv_publish_06;
    ImageView iv_pic_01, iv_pic_02, iv_pic_03, iv_pic_04, iv_pic_05, iv_pic_06;

    /**
     * Fills row 6 from the site at the given index and shows rows 2 to 6, so it leaves all six
     * rows visible when it runs last.
     */
    private void item6setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.VISIBLE);
        // The second line reads "最新发布N条" built from the site's new_count.
        tv_name_06.setText((bean.getSite().get(position)).getName());
        tv_publish_06.setText("最新发布" + (bean.getSite().get(position)).getNew_count() + "条");
        // The same default image is shown while loading and if the medium avatar fails to load.
        Glide.with(getContext())
                .load((bean.getSite().get(position)).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_06);
        // The listener keeps bean and position and reads the site again at tap time, opening the
        // site details screen with its name as title and siteName, its id as "site", and "new" as
        // "type".
        item_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", (bean.getSite().get(position)).getName());
                intent.putExtra("siteName", (bean.getSite().get(position)).getName());
                intent.putExtra("site", (bean.getSite().get(position)).getId());
                intent.putExtra("type", "new");
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Fills row 5 from the site at the given index, shows rows 2 to 5 and hides row 6.
     */
    private void item5setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.GONE);
        tv_name_05.setText((bean.getSite().get(position)).getName());
        tv_publish_05.setText("最新发布" + (bean.getSite().get(position)).getNew_count() + "条");
        Glide.with(getContext())
                .load((bean.getSite().get(position)).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_05);
        item_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", (bean.getSite().get(position)).getName());
                intent.putExtra("siteName", (bean.getSite().get(position)).getName());
                intent.putExtra("site", (bean.getSite().get(position)).getId());
                intent.putExtra("type", "new");
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Fills row 4 from the site at the given index, shows rows 2 to 4 and hides rows 5 and 6.
     */
    private void item4setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_04.setText((bean.getSite().get(position)).getName());
        tv_publish_04.setText("最新发布" + (bean.getSite().get(position)).getNew_count() + "条");
        Glide.with(getContext())
                .load((bean.getSite().get(position)).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_04);
        item_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", (bean.getSite().get(position)).getName());
                intent.putExtra("siteName", (bean.getSite().get(position)).getName());
                intent.putExtra("site", (bean.getSite().get(position)).getId());
                intent.putExtra("type", "new");
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Fills row 3 from the site at the given index, shows rows 2 and 3 and hides rows 4 to 6.
     */
    private void item3setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_03.setText((bean.getSite().get(position)).getName());
        tv_publish_03.setText("最新发布" + (bean.getSite().get(position)).getNew_count() + "条");
        Glide.with(getContext())
                .load((bean.getSite().get(position)).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_03);
        item_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", (bean.getSite().get(position)).getName());
                intent.putExtra("siteName", (bean.getSite().get(position)).getName());
                intent.putExtra("site", (bean.getSite().get(position)).getId());
                intent.putExtra("type", "new");
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Fills row 2 from the site at the given index, shows row 2 and hides rows 3 to 6.
     */
    private void item2setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.GONE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_02.setText((bean.getSite().get(position)).getName());
        tv_publish_02.setText("最新发布" + (bean.getSite().get(position)).getNew_count() + "条");
        Glide.with(getContext())
                .load((bean.getSite().get(position)).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_02);
        item_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", (bean.getSite().get(position)).getName());
                intent.putExtra("site", (bean.getSite().get(position)).getId());
                intent.putExtra("siteName", (bean.getSite().get(position)).getName());
                intent.putExtra("type", "new");
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Fills row 1 from the site at the given index and hides rows 2 to 6, so when it is the only
     * call just row 1 is left as laid out.
     */
    private void item1setData(final IdexHomeParams bean, final int position) {

        item_02.setVisibility(View.GONE);
        item_03.setVisibility(View.GONE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);
        tv_name_01.setText((bean.getSite().get(position)).getName());
        tv_publish_01.setText("最新发布" + (bean.getSite().get(position)).getNew_count() + "条");
        Glide.with(getActivity())
                .load((bean.getSite().get(position)).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_01);
        item_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SiteFloatDetailsActivity.class);
                intent.putExtra("title", (bean.getSite().get(position)).getName());
                intent.putExtra("siteName", (bean.getSite().get(position)).getName());
                intent.putExtra("site", (bean.getSite().get(position)).getId());
                intent.putExtra("type", "new");
                getContext().startActivity(intent);
            }
        });

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        sitedtailsTablayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        sitedtailsTablayout.onPageSelected(position);
        // Marks that the next scroll report from the new page may come right after the page
        // change; onScroll checks and clears this flag.
        reLocation = true;
        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = slidingPagerAdapter.getScrollTabHolders();
        // valueAt takes an index into the sparse array, not a key, so this relies on the holders
        // being stored in page order.
        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
        if (NEED_RELAYOUT) {
            // Passes the header's visible bottom edge to the newly selected page; for example, a
            // 900 px header moved up by 780 px gives 120, the height of the tabs alone.
            currentHolder.adjustScroll(header.getHeight() + headerTop);
        } else {
            // The Y translation is negative while the header is slid up, so adding it to the
            // height gives how far the header still reaches down.
            currentHolder.adjustScroll((int) (header.getHeight() + ViewHelper
                    .getTranslationY(header)));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        sitedtailsTablayout.onPageScrollStateChanged(state);
    }

    /**
     * The fragment only receives scroll reports from its pages; it is never the page being
     * adjusted, so this does nothing.
     */
    @Override
    public void adjustScroll(int scrollHeight) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Scroll reports from off-screen pages are ignored so only the visible page moves the
        // header.
        if (sitedtailsViewpager.getCurrentItem() == pagePosition) {
            sitedtailsTablayout.getTop();
            Log.e("===========","滑块距顶部高度："+sitedtailsTablayout.getTop());
            Log.e("===========","滑块滑动距离："+getScrollY(view));
            // Right after a page change with no header offset recorded, the first report only
            // clears the flag and leaves the header where it is.
            if (headerScrollSize == 0 && reLocation) {
                reLocation = false;
            } else {
                reLocation = false;
                // Moves the header up by the list's scroll distance but never past the limit: a
                // 300 px scroll gives -300, and a 1000 px scroll with a -780 limit gives -780, so
                // the tabs stay on screen.
                int scrollY = Math.max(-getScrollY(view), headerTranslationDis);

                if (NEED_RELAYOUT) {
                    headerTop = scrollY;
                    // The new layout is posted so it runs in a later pass on the UI thread instead
                    // of inside this scroll callback.
                    header.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("Main", "scorry1=" + headerTop);

                            header.layout(0, headerTop, header.getWidth(),
                                    headerTop + header.getHeight());
                        }
                    });
                } else {
                    //3.0以上使用这个
                    ViewHelper.setTranslationY(header, scrollY);
                }

            }
        }
    }

    /**
     * Estimates how far the list has scrolled from its first visible child, treating every row
     * past the second as having that child's height; an empty list gives 0.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        if (firstVisiblePosition == 0) {
            // While the first row is visible, the distance is how far that row has moved above the
            // top plus the header offset last reported by onHeaderScroll.
            top = -top + headerScrollSize;
        } else if (firstVisiblePosition == 1) {
            top = -top;
        } else {
            // Two rows are skipped and the full header height is added instead; for example, with
            // position 4, a child top of -30 and a 200 px row height against a 900 px header, the
            // result is 30 + 2*200 + 900 = 1330.
            top = -top + (firstVisiblePosition - 2) * c.getHeight() + headerHeight;
        }
        return top;
    }

    @Override
    public void onHeaderScroll(boolean isRefreashing, final int value, int pagePosition) {
        // Only the visible page may set the header offset; its value is kept for getScrollY and
        // for the reLocation check in onScroll.
        if (sitedtailsViewpager.getCurrentItem() == pagePosition) {
            headerScrollSize = value;
            if (NEED_RELAYOUT) {
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("Main", "scorry=" + -headerScrollSize);
                        // In re-layout mode the header is placed with its top at minus the offset,
                        // keeping its current height.
                        header.layout(0, -headerScrollSize, header.getWidth(), -headerScrollSize + header.getHeight());
                    }
                });
            } else {
                // Uses the value passed in, which equals the stored headerScrollSize, to slide the
                // header up by that many pixels.
                ViewHelper.setTranslationY(header, -value);
            }
        }
    }

}
