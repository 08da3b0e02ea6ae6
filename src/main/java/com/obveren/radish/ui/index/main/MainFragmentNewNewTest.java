/*
 * Shows a home screen above a tabbed ViewPager of scrolling list pages. Its header holds a search
 * bar, four entry tiles with counts, a rotating banner and up to six site tiles. initViews must
 * run findViews before getHeaderHeight, because findViews measures the header and writes its
 * heights into Remember as strings that getHeaderHeight parses back. Two PUT requests fill the
 * header: index/home supplies the banner and site tiles, and index/getcount supplies the tile
 * counts. Each page reports its list scroll through the ScrollTabHolder callbacks, and the
 * activity moves the shared header up by that amount, clamped so the tab strip stays on screen,
 * then tells a newly selected page where the header's visible bottom edge lies.
 */
package com.obveren.radish.ui.index.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mobad.feeds.NativeResponse;
import com.bumptech.glide.Glide;
import com.nineoldandroids.view.ViewHelper;
import com.tumblr.remember.Remember;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.HomeTongjiParams;
import com.obveren.radish.entity.params.IdexHomeParams;
import com.obveren.radish.ui.area.BenefitSearchActivityNew;
import com.obveren.radish.ui.index.PublicwelfareActivity;
import com.obveren.radish.ui.index.life.LifeActivity;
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
 * Acts as click listener for the entry tiles, page-change listener for the pager, and scroll
 * receiver registered with the pager adapter; the header offset fields below are shared between
 * these roles.
 */
public class MainFragmentNewNewTest extends CustomBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ScrollTabHolder {
    public LinearLayout llSearchLayout;
    public LinearLayout llMainCity;
    public TextView tvMainCity;
    public LinearLayout llMainCommonweal;
    public TextView tvMainCommonweal;
    public FrameLayout llMainLife;
    public TextView tvMainLife;
    public LinearLayout llMainNotice;
    public TextView tvMainNotice;
    /**
     * Six site tiles, each a container, a name label, a latest-count label and a picture;
     * itemNsetData fills tile N and sets the visibility of tiles 2 to 6.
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

    /**
     * True below API 11, parsed from the string form of the SDK level; on those devices the header
     * is moved with layout() instead of a translation, because View.setTranslationY only exists
     * from API 11 on.
     */
    public static final boolean NEED_RELAYOUT = (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB);
    TextView tv_name_05;
    TextView tv_publish_05;
    ImageView iv_pic_05;
    LinearLayout item_06;

    LinearLayout item_05;
    TextView tv_name_06;
    TextView tv_publish_06;
    /**
     * Set by onPageSelected so that the next scroll report from the current page is ignored when
     * no header scroll value is held.
     */
    private boolean reLocation = false;
    ImageView iv_pic_06;
    private Banner new_banner;
    ViewPager sitedtailsViewpager;

    PagerSlidingTabStrip sitedtailsTablayout;
    TextView newGameLL;
    /**
     * Full header height including the tabs, read back from Remember; getScrollY adds it for list
     * rows past index 1.
     */
    private int headerHeight;
    private LinearLayout header;
    /**
     * Last value the current page reported through onHeaderScroll; getScrollY adds it while a list
     * shows row 0, and onScroll checks it for zero after a page switch.
     */
    private int headerScrollSize = 0;
    /**
     * Negative height of the header without its tabs, the lowest translation the header may reach;
     * a 600 px header with 120 px tabs gives -480, which keeps the 120 px tab strip visible.
     */
    private int headerTranslationDis;
    /**
     * Header top used on the relayout path; onPageSelected adds it to the header height.
     */
    private int headerTop = 0;
    private SlidingPagerAdapterMain slidingPagerAdapter;
    /**
     * Heights measured in findViews; they only feed the values stored in Remember.
     */
    private int measureHeaderHeight;
    private int measureTabsHeight;
    private int measureNoTabsHeight;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main_details_float;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // Order matters: findViews stores the measured heights that getHeaderHeight parses, so
        // calling getHeaderHeight first would find empty strings and Integer.parseInt would throw
        // NumberFormatException.
        findViews();
        initData();
        initGetcount();
        getHeaderHeight();

    }

    @Override
    public void loadData() {

    }
    private void findViews() {

        header = (LinearLayout) findViewById(R.id.ll_header_all);
        new_banner = (Banner) findViewById(R.id.new_banner);
        sitedtailsViewpager = (ViewPager)findViewById(R.id.sitedtails_viewpager);
        sitedtailsTablayout = (PagerSlidingTabStrip) findViewById(R.id.show_tabs);
        llSearchLayout = (LinearLayout) findViewById(R.id.ll_search_layout);
        llMainCity = (LinearLayout) findViewById(R.id.ll_main_city);
        tvMainCity = (TextView) findViewById(R.id.tv_main_city);
        llMainCommonweal = (LinearLayout) findViewById(R.id.ll_main_commonweal);
        tvMainCommonweal = (TextView) findViewById(R.id.tv_main_commonweal);
        llMainLife = (FrameLayout) findViewById(R.id.ll_main_life);
        newGameLL = (TextView) findViewById(R.id.item_new_game);
        tvMainLife = (TextView) findViewById(R.id.tv_main_life);
        llMainNotice = (LinearLayout) findViewById(R.id.ll_main_notice);
        tvMainNotice = (TextView) findViewById(R.id.tv_main_notice);
        llMainCity.setOnClickListener(this);
        llMainCommonweal.setOnClickListener(this);
        llMainLife.setOnClickListener(this);
        llMainNotice.setOnClickListener(this);
        llSearchLayout.setOnClickListener(this);
        item_01 = (LinearLayout) findViewById(R.id.item_01);
        tv_name_01 = (TextView) findViewById(R.id.tv_item_01_name);
        tv_publish_01 = (TextView) findViewById(R.id.tv_item_01_publish);
        iv_pic_01 = (ImageView) findViewById(R.id.iv_item_01_pic);
        item_02 = (LinearLayout) findViewById(R.id.item_02);
        tv_name_02 = (TextView) findViewById(R.id.tv_item_02_name);
        tv_publish_02 = (TextView) findViewById(R.id.tv_item_02_publish);
        iv_pic_02 = (ImageView) findViewById(R.id.iv_item_02_pic);
        item_03 = (LinearLayout) findViewById(R.id.item_03);
        tv_name_03 = (TextView) findViewById(R.id.tv_item_03_name);
        tv_publish_03 = (TextView) findViewById(R.id.tv_item_03_publish);
        iv_pic_03 = (ImageView) findViewById(R.id.iv_item_03_pic);
        item_04 = (LinearLayout) findViewById(R.id.item_04);
        tv_name_04 = (TextView) findViewById(R.id.tv_item_04_name);
        tv_publish_04 = (TextView) findViewById(R.id.tv_item_04_publish);
        iv_pic_04 = (ImageView) findViewById(R.id.iv_item_04_pic);
        item_05 = (LinearLayout) findViewById(R.id.item_05);
        tv_name_05 = (TextView) findViewById(R.id.tv_item_05_name);
        tv_publish_05 = (TextView) findViewById(R.id.tv_item_05_publish);
        iv_pic_05 = (ImageView) findViewById(R.id.iv_item_05_pic);
        item_06 = (LinearLayout) findViewById(R.id.item_06);
        tv_name_06 = (TextView) findViewById(R.id.tv_item_06_name);
        tv_publish_06 = (TextView) findViewById(R.id.tv_item_06_publish);
        iv_pic_06 = (ImageView) findViewById(R.id.iv_item_06_pic);



        // (1 << 30) - 1 is the largest size the 30-bit size field of a MeasureSpec can hold. With
        // AT_MOST the header measures to its content in both directions before any layout pass, so
        // its height is known during setup.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) -1, View.MeasureSpec.AT_MOST);
        header.measure(widthMeasureSpec, heightMeasureSpec);
        measureHeaderHeight = header.getMeasuredHeight();
        Log.e("------","头部的高度（包含tab）:" + measureHeaderHeight);


        //获取到poptab的高度
        ViewGroup.LayoutParams layoutParams = sitedtailsTablayout.getLayoutParams();
         // The layout-param height is a pixel count only when the layout gives the tab strip an
         // exact height; wrap_content or match_parent would yield their negative constants here.
         measureTabsHeight = layoutParams.height;
        Log.e("------","tab的高度:" + measureTabsHeight);
        // For example, a 600 px header with 120 px tabs stores 480, the part of the header allowed
        // to slide off screen.
        measureNoTabsHeight = measureHeaderHeight-measureTabsHeight;
        Log.e("------","头部的高度（不包含tab）:" + measureNoTabsHeight);

        // Stored as strings so getHeaderHeight can parse them; these keys are the only link
        // between the two methods.
        Remember.putString("remember_max_header_height_main",""+measureHeaderHeight);
        Remember.putString("remember_height_offset_dis_main",""+measureNoTabsHeight);



    }

    private void getHeaderHeight() {
        // Parses strings written by findViews earlier in the same initViews call; an empty value
        // makes parseInt throw.
        String max_header = Remember.getString("remember_max_header_height_main","");
        headerHeight = Integer.parseInt(max_header);
        String header_offset = Remember.getString("remember_height_offset_dis_main","");
        // Negated so it can serve directly as the lower bound in onScroll's Math.max clamp.
        headerTranslationDis = - Integer.parseInt(header_offset);
    }

    private void setupPager() {
        // The adapter gets this activity as its scroll listener, so each page's onScroll and
        // onHeaderScroll calls land here.
        slidingPagerAdapter = new SlidingPagerAdapterMain(getSupportFragmentManager(), this,sitedtailsViewpager);
        slidingPagerAdapter.setTabHolderScrollingListener(this);
        // Keeping as many offscreen pages as the adapter caches keeps their fragments, and the
        // scroll holders they register, alive while swiping.
        sitedtailsViewpager.setOffscreenPageLimit(slidingPagerAdapter.getCacheCount());
        sitedtailsViewpager.setAdapter(slidingPagerAdapter);
        // The activity takes page events itself and relays them to the tab strip in the three
        // callbacks at the end of the class.
        sitedtailsViewpager.setOnPageChangeListener(this);
    }
    private void setupTabs() {


        sitedtailsTablayout.setShouldExpand(true);
        sitedtailsTablayout.setIndicatorColorResource(R.color.text_orange);
        sitedtailsTablayout.setUnderlineColorResource(R.color.line_color);
        sitedtailsTablayout.setCheckedTextColorResource(R.color.text_black);
        sitedtailsTablayout.setUnCheckedTextColorResource(R.color.action_bar_tittle_color_555555);
        sitedtailsTablayout.setIndicatorwidth(200);
        // The text size is converted from 14 sp to pixels before it is passed, while the indicator
        // width of 200 is passed as given.
        sitedtailsTablayout.setTextSize(DisplayUtil.sp2px(this, 14));
        // Runs after setupPager, so the pager already has its adapter when the strip is bound to
        // it.
        sitedtailsTablayout.setViewPager(sitedtailsViewpager);
    }
    /**
     * Sizes the banner to the full screen width and to a 280:750 height ratio plus the status bar
     * height.
     */
    private void initTabStrip() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();

        float dm_width = dm.widthPixels;
        float dm_height = dm.heightPixels;

        // Stays -1 when the platform has no status_bar_height dimension, which takes one pixel off
        // the computed height.
        int statusBarHeight1 = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        float pic_width = dm_width;
        // Example: a 1080 px wide screen with a 72 px status bar gives 1080 × 280 / 750 = 403.2,
        // plus 72 = 475.2, truncated to 475 by the int cast below.
        float pic_height = (pic_width * 280) / (750) + statusBarHeight1;
        // The cast requires the banner's parent to be a LinearLayout; any other parent type would
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) new_banner.getLayoutParams();
        layoutParams.width = (int) pic_width;
        layoutParams.height = (int) pic_height;
        new_banner.setLayoutParams(layoutParams);




    }

    private void initData() {
        IdexHomeParams params = new IdexHomeParams();
        String token = Remember.getString("token_value", "");
        params.set_t(token);
        String city = Remember.getString("Maps","");
        // The city is sent only when a non-empty one was stored; otherwise the request carries
        // just the token.
        if (!city.equals("")){
            params.setCity(city);
        }
        // The call runs asynchronously, so the callbacks below fill the banner and site tiles
        // later, while setupPager and setupTabs at the end of this method run right away without
        // waiting.
        RookieHttpUtils.executePut(this, "index/home", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                // The response is cast to the same params type used for the request, so the
                // listener must be handed an IdexHomeParams.
                final IdexHomeParams result = (IdexHomeParams) response;
                List<IdexHomeParams.SiteBean> site = result.getSite();
                final List<IdexHomeParams.BannerBean> banner = result.getBanner();

                // imgUrl and stringUrl are parallel: index i holds banner i's image and link. An
                // ad image, when present, is appended to imgUrl only, so it has no link entry.
                List<String> imgUrl = new ArrayList<>();
                final List<String> stringUrl = new ArrayList<>();
                for (int i = 0; i <banner.size() ; i++) {
                    imgUrl.add(banner.get(i).getImages().getB());
                    stringUrl.add(banner.get(i).getLink());
                }
                // Only the first ad response is shown or clicked.
                final List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(MainFragmentNewNewTest.this);
                Log.e("==============","guanggao的size:"+guanggao.size()+",,,,guanggao:"+guanggao);
                // Site tiles and the banner are filled whether or not an ad response exists.
                if (guanggao.size()!=0){
                    imgUrl.add(guanggao.get(0).getImageUrl());
                }
                    // Site tiles are filled before the banner branch, so they appear even when the
                    // banner is hidden.
                    setSiteInfo(result);
                    // With no banner entries the banner is hidden, even when an ad image was
                    // appended.
                    if (banner.size()!=0){
                        new_banner.setBannerStyle(1);
                        new_banner.setDelayTime(3000);
                        new_banner.setIndicatorGravity(6);
                        new_banner.setImageLoader(new GlideImageLoader());
                        new_banner.update(imgUrl);

                        new_banner.start();

                        new_banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Positions are treated as starting at 1. With 3 banners and an
                                // ad, positions 1 to 3 open stringUrl entries 0 to 2, and position
                                // 4 equals banner.size() + 1 and passes the click to the ad. A
                                // fourth image, and so this branch, exists only when guanggao had
                                // an entry.
                                if (position==banner.size()+1){
                                    NativeResponse nrAd = guanggao.get(0);
                                    nrAd.handleClick(new_banner);
                                }else {
                                    // The link is parsed as a URI and opened by whichever app
                                    // handles ACTION_VIEW for it.
                                    Intent intent = new Intent("android.intent.action.VIEW",
                                            Uri.parse(stringUrl.get(position-1)));
                                    startActivity(intent);
                                }

                            }
                        });
                    }else {
                        new_banner.setVisibility(View.GONE);
                    }




            }



            // Failures are ignored, which leaves the banner and site tiles as the layout declares
            // them.
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
        setupPager();
        setupTabs();
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        // Read on every click, so a login that happens later takes effect without reopening this
        // screen.
        String status = Remember.getString("login_status","");

        switch (view.getId()) {
            case R.id.ll_search_layout:


                intent = new Intent(this, BenefitSearchActivityNew.class);
                intent.putExtra("title", "公益");
                startActivity(intent);
                break;
            case R.id.ll_main_city:

                intent = new Intent(this, SiteFloatDetailsActivity.class);
                intent.putExtra("title", "同城");
                intent.putExtra("siteName","所有场所");
                startActivity(intent);
                break;
            case R.id.ll_main_commonweal:

                startActivity(new Intent(this, PublicwelfareActivity.class));


                break;
            // Only the life tile is gated: a status of exactly "Y" opens it, and anything else,
            // including the empty default, opens the login screen.
            case R.id.ll_main_life:
                if(status.equals("Y")){
                    intent = new Intent(this, LifeActivity.class);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(this, LoginRegisterActivity.class));
                }

                break;
            case R.id.ll_main_notice:

                intent = new Intent(this, NoticeActivityNew.class);
                intent.putExtra("title", "公告");
                startActivity(intent);
                break;
        }
    }
    //获取几个模块的统计数
    private void initGetcount() {
        // Sends the same token and optional city as initData, this time to index/getcount.
        HomeTongjiParams params = new HomeTongjiParams();
        String token = Remember.getString("token_value","");
        params.set_t(token);
        String city = Remember.getString("Maps","");
        if (!city.equals("")){
            params.setCity(city);
        }
        RookieHttpUtils.executePut(this, "index/getcount", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                HomeTongjiParams result = (HomeTongjiParams) response;
                // Each count is shown in parentheses after its tile label.
                tvMainCity.setText("同城(" + result.getCity_num() + ")");
                tvMainCommonweal.setText("公益(" + result.getGy_num() + ")");
                tvMainNotice.setText("公告(" + result.getNotice_num() + ")");

               // The new-game label is hidden on every successful count reply; on failure it stays
               // as laid out.
               newGameLL.setVisibility(View.GONE);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
    }


    /**
     * For N sites (one to six), fills tiles 1 to N with indexes 0 to N-1. Each itemNsetData sets
     * tiles 2 to 6 to match its own N, so the last call in a branch decides visibility: for 3
     * sites item3setData runs last, which shows tiles 2 and 3 and hides 4 to 6. With more than six
     * sites no branch matches and the tiles are left untouched; with none, all six are hidden.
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
            item_01.setVisibility(View.GONE);
            item_02.setVisibility(View.GONE);
            item_03.setVisibility(View.GONE);
            item_04.setVisibility(View.GONE);
            item_05.setVisibility(View.GONE);
            item_06.setVisibility(View.GONE);
        }

    }

    /**
     * Shows tiles 2 to 6 and fills tile 6; the other itemNsetData methods follow the same pattern
     * with their own tile and visibility range.
     */
    private void item6setData(IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.VISIBLE);

        tv_name_06.setText(bean.getSite().get(position).getName());
        // The count label wraps the site's new_count in fixed text before and after it.
        tv_publish_06.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        // Glide shows the default rectangle image while the avatar loads and also if the load
        // fails.
        Glide.with(this)
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_06);
        // The listener reads bean and position only when clicked, opening the site at that index
        // in the response list; the extras give the detail screen its title, site name, site id
        // and the type "new".
        item_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainFragmentNewNewTest.this, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");


                startActivity(intent);


            }
        });

    }



    /**
     * Shows tiles 2 to 5, hides tile 6 and fills tile 5 from the site at position.
     */
    private void item5setData(IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.GONE);

        tv_name_05.setText(bean.getSite().get(position).getName());
        tv_publish_05.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(this)
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_05);
        item_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainFragmentNewNewTest.this, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");


                startActivity(intent);


            }
        });

    }
    /**
     * Shows tiles 2 to 4, hides tiles 5 and 6 and fills tile 4.
     */
    private void item4setData(IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);

        tv_name_04.setText(bean.getSite().get(position).getName());
        tv_publish_04.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(this)
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_04);
        item_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainFragmentNewNewTest.this, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");


                startActivity(intent);


            }
        });

    }

    /**
     * Shows tiles 2 and 3, hides tiles 4 to 6 and fills tile 3.
     */
    private void item3setData(IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);

        tv_name_03.setText(bean.getSite().get(position).getName());
        tv_publish_03.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(this)
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_03);
        item_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainFragmentNewNewTest.this, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");


                startActivity(intent);


            }
        });

    }

    /**
     * Shows tile 2, hides 3 to 6 and fills tile 2; its extras are the same as the other tiles',
     * only put in a different order.
     */
    private void item2setData(IdexHomeParams bean, final int position) {

        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.GONE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);

        tv_name_02.setText(bean.getSite().get(position).getName());
        tv_publish_02.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(this)
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_02);
        item_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainFragmentNewNewTest.this, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());

                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("type","new");


                startActivity(intent);


            }
        });

    }



    /**
     * Hides tiles 2 to 6 and fills tile 1; it never changes tile 1's own visibility, which stays
     * as laid out.
     */
    private void item1setData(IdexHomeParams bean, final int position) {

        item_02.setVisibility(View.GONE);
        item_03.setVisibility(View.GONE);
        item_04.setVisibility(View.GONE);
        item_05.setVisibility(View.GONE);
        item_06.setVisibility(View.GONE);

        tv_name_01.setText(bean.getSite().get(position).getName());
        tv_publish_01.setText("最新发布"+bean.getSite().get(position).getNew_count()+"条");
        Glide.with(this)
                .load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_01);
        item_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainFragmentNewNewTest.this, SiteFloatDetailsActivity.class);
                intent.putExtra("title", bean.getSite().get(position).getName());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");


                startActivity(intent);


            }
        });

    }


    /**
     * The activity itself applies no offset here; adjustScroll is acted on by the page holders it
     * calls in onPageSelected.
     */
    @Override
    public void adjustScroll(int scrollHeight) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount, int pagePosition) {
        // Only the visible page moves the header; scroll reports from offscreen pages are ignored.
        if (sitedtailsViewpager.getCurrentItem() == pagePosition) {
            // After a page switch, the first report is skipped when headerScrollSize is zero, so
            // the header keeps its place on that first report from the newly shown list.
            if (headerScrollSize == 0 && reLocation) {
                reLocation = false;
            } else {
                reLocation = false;
                // Clamps the upward shift: with headerTranslationDis -480 and a list scrolled 700
                // px, Math.max(-700, -480) gives -480, leaving only the tab strip visible; a 200
                // px scroll gives -200.
                final int scrollY = Math.max(-getScrollY(view), headerTranslationDis);
                // On the relayout path the offset is stored in headerTop and applied by a posted
                // layout() call that runs on the UI thread after the current event; onPageSelected
                // reads headerTop back.
                if (NEED_RELAYOUT) {
                    headerTop = scrollY;
                    header.post(new Runnable() {
                        public void run() {
                            Log.e("Main", "scorry1=" + headerTop);
                            header.layout(0, headerTop, header.getWidth(), headerTop + header.getHeight());
                        }
                    });

                } else {
                    // ViewHelper applies the offset as a translation, leaving the header's layout
                    // position unchanged.
                    ViewHelper.setTranslationY(header, scrollY);
                }

            }
        }
    }

    /**
     * Estimates how far a list is scrolled from its first visible child, because AbsListView gives
     * no total scroll offset; an empty list returns 0, putting the header back at rest.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int headerMeasuredHeight = headerScrollSize;

        int scrollY = 0;
        // With row 0 visible the result is its negated top plus headerScrollSize; with row 1 first
        // it is just the negated top.
        if (firstVisiblePosition == 0) {
            scrollY = -top + headerMeasuredHeight;
        } else if (firstVisiblePosition == 1) {
            scrollY = -top;
        } else {
            // Past row 1, rows from index 2 on are counted at the first child's height and
            // headerHeight stands for what lies above them: first visible 4, top -30, child height
            // 200 and headerHeight 600 give 30 + 2 × 200 + 600 = 1030.
            scrollY = -top + (firstVisiblePosition - 2) * c.getHeight() + headerHeight;
        }
        return scrollY;
    }

    @Override
    public void onHeaderScroll(boolean isRefreashing, int value, int pagePosition) {
        if (sitedtailsViewpager.getCurrentItem() == pagePosition) {
            // Stored for getScrollY and for onScroll's page-switch check; here the header moves up
            // by exactly value, without the clamp onScroll applies.
            headerScrollSize = value;
            if (NEED_RELAYOUT) {
                // As in onScroll, the relayout path posts a layout() call instead of translating
                // the header.
                header.post(new Runnable() {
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




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Relays pager events to the tab strip so its indicator follows the swipe.
        sitedtailsTablayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        sitedtailsTablayout.onPageSelected(position);
        // Marks the switch so onScroll can skip the new page's first report.
        reLocation = true;
        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = slidingPagerAdapter.getScrollTabHolders();
        // valueAt takes an index into the sparse array's entries in key order, so it matches the
        // page only while holders are registered for every page up to position.
        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
        if (NEED_RELAYOUT) {
            // The value passed is the header's visible bottom edge: a 600 px header moved by -480
            // gives 120, which is handed to the new page's holder.
            currentHolder.adjustScroll(header.getHeight() + headerTop);
        } else {
            currentHolder.adjustScroll((int) (header.getHeight() + ViewHelper.getTranslationY(header)));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Relays scroll-state changes to the tab strip, like the other two pager callbacks.
        sitedtailsTablayout.onPageScrollStateChanged(state);
    }

}
