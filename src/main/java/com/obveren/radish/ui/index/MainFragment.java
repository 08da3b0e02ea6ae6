/*
 * Home screen fragment that inflates the main index layout, sends two PUT requests
 * ("index/getcount" for counters and "index/home" for banners and site tiles), and fills the bound
 * views from the replies. onViewCreated wires everything in a fixed order: initTabStrip builds the
 * pager adapter and areaGridAdapter, then initData's callback uses them. Pull-to-refresh clears
 * both adapters, reruns the two requests and posts two EventBus messages. The two tabbed child
 * fragments are created lazily by MyPagerAdapter and cached in fields of this fragment.
 */
package com.obveren.radish.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.tumblr.remember.Remember;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.eventbus.HomeFJMsgBean;
import com.obveren.radish.entity.eventbus.HomeZXMsgBean;
import com.obveren.radish.entity.params.HomeTongjiParams;
import com.obveren.radish.entity.params.IdexHomeParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.area.BenefitSearchActivity;
import com.obveren.radish.ui.area.SiteDetailsActivity;
import com.obveren.radish.ui.area.SiteDetailsFromMainActivity;
import com.obveren.radish.ui.index.life.LifeActivity;
import com.obveren.radish.ui.me.utils.GlideImageLoader;
import com.obveren.radish.ui.notice.NoticeActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class MainFragment extends Fragment implements View.OnClickListener{

    /**
     * ButterKnife-bound views stay null until ButterKnife.bind runs in onCreateView, so no method
     * that touches them may run before that.
     */
    @BindView(R.id.tabs)
    public TabLayout tabStripLayout;
    @BindView(R.id.pagers)
    public ViewPager pagers;
    /**
     * Activity set in onViewCreated; initTabStrip reads window metrics through it and TestAdapter
     * starts banner links with it.
     */
    private Activity context;
    @BindView(R.id.ll_main_notice)
    public LinearLayout llMainNotice;//公告
    @BindView(R.id.tv_main_notice)
    public TextView tvMainNotice;
    @BindView(R.id.ll_main_commonweal)
    public LinearLayout llMainCommonweal;
    @BindView(R.id.tv_main_commonweal)
    public TextView tvMainCommonweal;
    @BindView(R.id.ll_main_city)
    public LinearLayout llMainCity;
    @BindView(R.id.tv_main_city)
    public TextView tvMainCity;
    @BindView(R.id.ll_main_life)
    public FrameLayout llMainLife;
    @BindView(R.id.tv_main_life)
    public TextView tvMainLife;
    @BindView(R.id.iv_main_city)
    ImageView ivMainCity;
    @BindView(R.id.iv_main_commonweal)
    ImageView ivMainCommonweal;
    @BindView(R.id.iv_main_life)
    ImageView ivMainLife;
    @BindView(R.id.iv_main_notice)
    ImageView ivMainNotice;
    @BindView(R.id.ll_search_layout)
    public LinearLayout llSearchLayout;
    @BindView(R.id.iv_search_image)
    ImageView ivSearchImage;
    /**
     * Six site tiles, each with a picture, a name and a latest-post count; setSiteInfo fills them
     * through item1setData to item6setData.
     */
    @BindView(R.id.iv_item_01_pic)
    ImageView iv_pic_01;
    @BindView(R.id.item_01)
    LinearLayout item_01;
    @BindView(R.id.tv_item_01_publish)
    TextView tv_publish_01;
    @BindView(R.id.tv_item_01_name)
    TextView tv_name_01;
    @BindView(R.id.iv_item_02_pic)
    ImageView iv_pic_02;
    @BindView(R.id.item_02)
    LinearLayout item_02;
    @BindView(R.id.tv_item_02_publish)
    TextView tv_publish_02;
    @BindView(R.id.tv_item_02_name)
    TextView tv_name_02;
    @BindView(R.id.iv_item_03_pic)
    ImageView iv_pic_03;
    @BindView(R.id.item_03)
    LinearLayout item_03;
    @BindView(R.id.tv_item_03_publish)
    TextView tv_publish_03;
    @BindView(R.id.tv_item_03_name)
    TextView tv_name_03;
    @BindView(R.id.iv_item_04_pic)
    ImageView iv_pic_04;
    @BindView(R.id.item_04)
    LinearLayout item_04;
    @BindView(R.id.tv_item_04_publish)
    TextView tv_publish_04;
    @BindView(R.id.tv_item_04_name)
    TextView tv_name_04;
    @BindView(R.id.iv_item_05_pic)
    ImageView iv_pic_05;
    @BindView(R.id.item_05)
    LinearLayout item_05;
    @BindView(R.id.tv_item_05_publish)
    TextView tv_publish_05;
    @BindView(R.id.tv_item_05_name)
    TextView tv_name_05;
    @BindView(R.id.iv_item_06_pic)
    ImageView iv_pic_06;
    @BindView(R.id.item_06)
    LinearLayout item_06;
    @BindView(R.id.tv_item_06_publish)
    TextView tv_publish_06;
    @BindView(R.id.tv_item_06_name)
    TextView tv_name_06;

    /**
     * Created only when the home reply has at least one banner; pull-to-refresh empties it before
     * reloading.
     */
    private TestAdapter testAdapter;
    @BindView(R.id.mRollPagerView)
    public RollPagerView mRollPagerView;
    @BindView(R.id.new_banner)
    Banner new_banner;
    /**
     * Created in initTabStrip and cleared on refresh; initData's callback registers a listener on
     * it, so initTabStrip must run before any home reply arrives.
     */
    private MainAreaGridAdapter areaGridAdapter;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    /**
     * Activity set in onCreateView; used for tile click intents and the failure toast.
     */
    private Activity mContext;
    @BindView(R.id.mMaterialRefreshLayout)
    SwipeRefreshLayout mMaterialRefreshLayout;
    /**
     * Raw game_read value from the last successful getcount reply; "0" turns the new-game badge
     * on.
     */
    private String gameReadCount;
    @BindView(R.id.item_new_game)
    TextView newGameLL;
    /**
     * Mirrors the badge state and is passed to LifeActivity as the "isNewGame" extra.
     */
    private boolean isHavaNewGame = false;

    /**
     * Takes no arguments and puts nothing in a Bundle.
     */
    public static MainFragment createFragment() {
        MainFragment f = new MainFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the root element are not turned into layout
        // params here; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_main_index, null);
        mContext = getActivity();
        // Binding here, before onViewCreated, is what makes the view fields usable in the init
        // methods.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initGetcount();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGetcount();
        context = getActivity();
        initTabStrip();
        initData();

        // verticalOffset is 0 when the app bar is fully expanded and negative while it collapses;
        // refresh is enabled only at 0, so an offset such as -120 disables the pull gesture until
        // the bar is fully open again.
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mMaterialRefreshLayout.setEnabled(true);
                } else {
                    mMaterialRefreshLayout.setEnabled(false);
                }
            }
        });

        // Spinner cycles through the three colors while a refresh is running.
        mMaterialRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.YELLOW);
        mMaterialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the old adapter contents before the new requests, so stale banners are
                // gone even if the home request fails.
                if (areaGridAdapter!=null){
                    areaGridAdapter.clear();
                }
                if (testAdapter != null) {
                    testAdapter.clear();
                }

                initGetcount();
                initData();
                // Posts a fresh instance of each message type on the default bus so subscribers to
                // those types can reload; this fragment does not wait for them.
                EventBus.getDefault().post(new HomeZXMsgBean());
                EventBus.getDefault().post(new HomeFJMsgBean());

            }
        });
    }

    /**
     * Builds the request from the stored token and, if the stored "Maps" value is non-empty, the
     * city; an empty value leaves the city unset. A failed request is ignored, so the labels keep
     * their previous text.
     */
    private void initGetcount() {
        HomeTongjiParams params = new HomeTongjiParams();
        String token = Remember.getString("token_value","");
        params.set_t(token);
        String string = Remember.getString("Maps","");
        if (!string.equals("")){
            params.setCity(string);
        }
        RookieHttpUtils.executePut(context, "index/getcount", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // The HTTP library hands back the parsed object as a generic W; it is cast to the
                // same params type that was sent.
                HomeTongjiParams result = (HomeTongjiParams) w;

                tvMainCity.setText("同城(" + result.getCity_num() + ")");
                tvMainCommonweal.setText("公益(" + result.getGy_num() + ")");
                tvMainNotice.setText("公告(" + result.getNotice_num() + ")");
                gameReadCount = result.getGame_read();
                // Only the exact string "0" shows the badge; any other value hides it and clears
                // the flag.
                if (gameReadCount.equals("0")) {
                    newGameLL.setVisibility(View.VISIBLE);
                    isHavaNewGame = true;
                } else {
                    newGameLL.setVisibility(View.GONE);
                    isHavaNewGame = false;
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
    }

    /**
     * Sizes the banner to the full screen width at a 750:280 aspect, e.g. a 1080 px wide screen
     * gives 280*1080/750 = 403.2, truncated to 403 px high. Then it sets up the tabs and respaces
     * them.
     */
    private void initTabStrip() {
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        float dm_width = metrics.widthPixels;
        float dm_height = metrics.heightPixels;
        float pic_width = dm_width;
        float pic_height = 280 * pic_width / 750;
        // The cast requires new_banner's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) new_banner.getLayoutParams();
        layoutParams.width = (int) pic_width;
        layoutParams.height = (int) pic_height;
        new_banner.setLayoutParams(layoutParams);

        // The child fragment manager makes the tab fragments owned by this fragment rather than by
        // the activity.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        pagers.setAdapter(pagerAdapter);
        tabStripLayout.setupWithViewPager(pagers);
        areaGridAdapter = new MainAreaGridAdapter(mContext);
        // Also registered by @OnClick; both routes reach the same onClick.
        llSearchLayout.setOnClickListener(this);

        // Read TabLayout's private tab strip by reflection to re-lay out its tabs
        Class c = tabStripLayout.getClass();
        try {

            // Reads TabLayout's private mTabStrip field by name; if the field is missing or of
            // another type, the exception is caught and logged and the tabs keep their default
            // layout.
            Field tabStrip = c.getDeclaredField("mTabStrip");

            tabStrip.setAccessible(true);

            LinearLayout ll_tab = (LinearLayout) tabStrip.get(this.tabStripLayout);

            // Runs right after setupWithViewPager, so the strip already holds one child per tab
            // (two here); tabs added later would not get this layout.
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);

                // Zero width with weight 1 splits the strip equally among the tabs.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // Margins are raw pixels, not dp, so the visual gap changes with screen density.
                params.setMarginStart(70);
                params.setMarginEnd(70);
                child.setLayoutParams(params);
                child.invalidate();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the home request with the same token and optional city as initGetcount. On success it
     * stops the spinner, fills the site tiles and sets up both banner views. On failure it stops
     * the spinner and shows the server message.
     */
    private void initData() {
        IdexHomeParams params = new IdexHomeParams();
        String token = Remember.getString("token_value","");
        params.set_t(token);
        String city = Remember.getString("Maps","");
        if (!city.equals("")){
            params.setCity(city);
        }
        RookieHttpUtils.executePut(getActivity(), "index/home", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                IdexHomeParams result = (IdexHomeParams) w;
                // The refresh spinner is stopped here and in the failure path.
                mMaterialRefreshLayout.setRefreshing(false);

                result.getSite();
                List<IdexHomeParams.BannerBean> banner = result.getBanner();
                List<String> imgUrl = new ArrayList<>();
                final List<String> stringUrl = new ArrayList<>();

                // Builds two parallel lists, so index i of imgUrl (large image) and index i of
                // stringUrl (link) belong to the same banner.
                for (int i = 0; i < banner.size(); i++) {
                    imgUrl.add(banner.get(i).getImages().getB());
                    stringUrl.add(banner.get(i).getLink());
                }

                // Tiles are filled before the banner check, so they update even when there are no
                // banners.
                setSiteInfo(result);

                // With banners, both carousels are configured with a 3000 ms delay: RollPagerView
                // through TestAdapter with medium images, and Banner with the large-image URL
                // list.
                if (banner.size() != 0) {
                    mRollPagerView.setPlayDelay(3000);
                    mRollPagerView.setAnimationDurtion(500);
                    testAdapter = new TestAdapter(banner);
                    mRollPagerView.setAdapter(testAdapter);
                    mRollPagerView.setHintView(new ColorPointHintView(getContext(), getResources().getColor(R.color.text_orange), getResources().getColor(R.color.colors_write)));//添加指示点


                    new_banner.setBannerStyle(1);
                    new_banner.setDelayTime(3000);
                    new_banner.setIndicatorGravity(6);
                    new_banner.setImageLoader(new GlideImageLoader());
                    new_banner.update(imgUrl);
                    new_banner.start();

                    new_banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The click position is treated as 1-based here: position 1 opens
                            // stringUrl index 0. The link is opened with a generic VIEW intent.
                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(stringUrl.get(position-1)));
                            startActivity(intent);
                        }
                    });
                } else {
                    // An empty banner list hides only the RollPagerView; new_banner is left
                    // untouched.
                    mRollPagerView.setVisibility(View.GONE);
                }

                areaGridAdapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int position) {
                    }
                });
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Stops the spinner on failure too; otherwise a pull-to-refresh would keep
                // spinning.
                mMaterialRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, failedMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pager adapter over the banner list; each page is a full-size ImageView stretched with FIT_XY
     * that loads the medium image and opens the banner link when tapped.
     */
    private class TestAdapter extends StaticPagerAdapter {

        /**
         * Holds the list passed in, so clear empties that same list rather than a separate copy.
         */
        private List<IdexHomeParams.BannerBean> list;

        public TestAdapter(List<IdexHomeParams.BannerBean> list){
            this.list = list;
        }

        /**
         * Empties the list and notifies the pager, leaving getCount at 0 until a new adapter is
         * set.
         */
        public void clear(){
            this.list.clear();
            notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // Loads the medium image (getM), while new_banner uses the large one (getB) from the
            // same banner entry.
            Glide.with(getContext()).load(list.get(position).getImages().getM()).into(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(list.get(position).getLink()));
                    // The click handler reads the list when tapped, so the position must still be
                    // in range at that moment.
                    context.startActivity(intent);
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Dispatches taps by view id. Only the life tile checks login_status, where "Y" counts as
     * logged in; search, city, commonweal and notice open without a check.
     */
    @OnClick({R.id.ll_main_life,R.id.ll_main_city,R.id.ll_main_commonweal,R.id.ll_main_notice,R.id.ll_search_layout})
    @Override
    public void onClick(View view) {
        String status = Remember.getString("login_status", "");
        switch (view.getId()){
            case R.id.ll_search_layout:
                Intent i = new Intent(getActivity(), BenefitSearchActivity.class);
                // The search screen is opened with a fixed title extra.
                i.putExtra("title","公益");
                startActivity(i);
                break;
            case R.id.ll_main_city:

                    Intent intent = new Intent(getActivity(), SiteDetailsActivity.class);
                    // The city tile opens site details with fixed title and site-name extras
                    // covering all sites.
                    intent.putExtra("title","同城");
                    intent.putExtra("siteName","所有场所");
                    startActivity(intent);


                break;
            case R.id.ll_main_commonweal:


                    startActivity(new Intent(getActivity(), PublicwelfareActivity.class));
                break;
            case R.id.ll_main_life:

                // Any status other than "Y", including the empty default, sends the user to the
                // login/register screen instead.
                if (status.equals("Y")) {
                    Intent intent1 = new Intent(getActivity(), LifeActivity.class);
                    // Carries the badge state from the last successful getcount reply.
                    intent1.putExtra("isNewGame",isHavaNewGame);
                    startActivity(intent1);

                }else {
                    startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
                }
                break;
            case R.id.ll_main_notice:
                    startActivity(new Intent(getActivity(), NoticeActivity.class));

                break;
            default:
                break;
        }
    }

    /**
     * Two-tab adapter whose title array sets both the count and the tab labels; getItem creates
     * each tab fragment on first use and caches it in the outer fields.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private final String[] titles = {"最新发布", "附近发布"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //此方法用来显示tab上的名字
        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be 0 or 1; anything else would be outside the array.
            return titles[position];
        }

        /**
         * Uses the position as a stable id for each of the two tabs.
         */
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    // The cached fields mean a second request for the same position returns the
                    // existing instance instead of creating a new one.
                    if (newPublishFragment == null) {
                        newPublishFragment = new NewPublishFragment();
                    }
                    fragment = newPublishFragment;
                    break;
                case 1:
                    if (nearbyPublishFregment == null) {
                        nearbyPublishFregment = new NearbyPublishFregment();
                    }
                    fragment = nearbyPublishFregment;
                    break;
            }
            // Positions other than 0 and 1 fall through and return null, but getCount keeps the
            // pager to those two.
            return fragment;
        }

    }

    /**
     * Set in initTabStrip.
     */
    private MyPagerAdapter pagerAdapter;

    /**
     * Fills the tiles according to the site list size: for 1 to 6 sites, item1 through itemN get
     * indices 0 to N-1 in order; a size above 6 matches no branch and leaves the tiles unchanged;
     * 0 hides all six.
     */
    private void setSiteInfo(IdexHomeParams bean) {

        if (bean.getSite().size() != 0) {

            // Call order matters, because each itemK call shows tiles 2..K and hides K+1..6, and
            // the last call decides what stays visible. For 3 sites: item1 hides 2-6, item2 shows
            // 2, item3 shows 2 and 3, so tiles 1 to 3 remain.
            if (bean.getSite().size()==1){
                item1setData(bean, bean.getSite().size() - 1);
            }

            if (bean.getSite().size()==2){
                item1setData(bean, bean.getSite().size() - 2);
                item2setData(bean, bean.getSite().size() - 1);
            }

            if (bean.getSite().size()==3){
                item1setData(bean, bean.getSite().size() - 3);
                item2setData(bean, bean.getSite().size() - 2);
                item3setData(bean, bean.getSite().size() - 1);
            }
            if (bean.getSite().size()==4){
                item1setData(bean, bean.getSite().size() - 4);
                item2setData(bean, bean.getSite().size() - 3);
                item3setData(bean, bean.getSite().size() - 2);
                item4setData(bean, bean.getSite().size() - 1);
            }
            if (bean.getSite().size()==5){
                item1setData(bean, bean.getSite().size() - 5);
                item2setData(bean, bean.getSite().size() - 4);
                item3setData(bean, bean.getSite().size() - 3);
                item4setData(bean, bean.getSite().size() - 2);
                item5setData(bean, bean.getSite().size() - 1);
            }
            if (bean.getSite().size()==6){
                item1setData(bean, bean.getSite().size() - 6);
                item2setData(bean, bean.getSite().size() - 5);
                item3setData(bean, bean.getSite().size() - 4);
                item4setData(bean, bean.getSite().size() - 3);
                item5setData(bean, bean.getSite().size() - 2);
                item6setData(bean, bean.getSite().size() - 1);
            }

        } else {
            // With no sites, every tile is hidden, including tile 1, which only item1setData makes
            // visible again.
            item_01.setVisibility(View.GONE);
            item_02.setVisibility(View.GONE);
            item_03.setVisibility(View.GONE);
            item_04.setVisibility(View.GONE);
            item_05.setVisibility(View.GONE);
            item_06.setVisibility(View.GONE);
        }
    }

    /**
     * Shows tiles 2 to 6 and fills tile 6. The name, "latest N posts" text and medium avatar come
     * from the site at the given index, with the default image as placeholder and error. A tap
     * opens site details with the name as title and siteName, the id as site and type "new".
     */
    private void item6setData(final IdexHomeParams bean, final int position) {
        item_02.setVisibility(View.VISIBLE);
        item_03.setVisibility(View.VISIBLE);
        item_04.setVisibility(View.VISIBLE);
        item_05.setVisibility(View.VISIBLE);
        item_06.setVisibility(View.VISIBLE);
        tv_name_06.setText(bean.getSite().get(position).getName());
        tv_publish_06.setText("最新发布" + bean.getSite().get(position).getNew_count() + "条");
        Glide.with(getContext()).load(bean.getSite().get(position).getAvatar().getM())
                .error(R.mipmap.default_rectangle_img2x)
                .placeholder(R.mipmap.default_rectangle_img2x)
                .into(iv_pic_06);

        // The listener captures bean and position and reads the site list again when tapped.
        item_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteDetailsFromMainActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });


    }

    /**
     * Shows tiles 2 to 5, hides tile 6 and fills tile 5 the same way; a later item6 call would
     * show tile 6 again.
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
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteDetailsFromMainActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });


    }

    /**
     * Shows tiles 2 to 4, hides 5 and 6 and fills tile 4 with the site's name, count, avatar and
     * click target.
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
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteDetailsFromMainActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });


    }

    /**
     * Shows tiles 2 and 3, hides 4 to 6 and fills tile 3.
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
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteDetailsFromMainActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Shows tile 2, hides 3 to 6 and fills tile 2; it does not touch tile 1's visibility.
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
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteDetailsFromMainActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The only method that makes tile 1 visible; it also hides tiles 2 to 6 so a smaller list does
     * not leave old tiles showing. It loads the avatar through getActivity() rather than
     * getContext().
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
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SiteDetailsFromMainActivity.class);
                intent.putExtra("title",bean.getSite().get(position).getName());
                intent.putExtra("siteName",bean.getSite().get(position).getName());
                intent.putExtra("site",bean.getSite().get(position).getId());
                intent.putExtra("type","new");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Tab fragments cached by MyPagerAdapter.getItem; they live as long as this fragment instance.
     */
    private NewPublishFragment newPublishFragment;
    private NearbyPublishFregment nearbyPublishFregment;
}
