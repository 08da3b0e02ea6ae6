/*
 * Shows a paged list of posts from the "benefit/list" endpoint, filtered by a type from the
 * launching intent plus a city, a site and an optional time. The user changes these filters
 * through a header row, two picker activities, a date popup and an event bus message. Each filter
 * change resets the page to 1, empties the adapter and calls initData, which sends a PUT request
 * and appends the returned rows to MyPublishAdapter on success. Each response also updates the
 * header's total count and city, and stores a self value that is sent back on later requests.
 * MyPublishAdapter binds each post with its text, avatar and user type, plus either an image grid
 * built with ImgAdapter or a video cover whose duration and first frame load off the main thread;
 * taps open photo, video or detail screens.
 */
package com.obveren.radish.ui_new.fg_main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.PublicCityMsgBean;
import com.obveren.radish.entity.params.Site.PublicTypeListParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.area.SelecteSiteActivity;
import com.obveren.radish.ui.me.widget.choosebirthday.MyPopUpWindowChooseDate;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.common.CityIndexActivity;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.fg_aear.SiteSearchActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * Holds all filter and paging state in fields. initData reads that state on each call, so a filter
 * must be written to its field before initData runs.
 */
public class SiteNoTabActivity extends CustomBaseActivity {

    /**
     * The pull-to-refresh list that holds the header view and the adapter. Its own refresh and
     * load-more listener and the one on mMaterialRefreshLayout both lead to initData.
     */
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    /**
     * Hidden in initViews, but still given a click handler that opens the date popup.
     */
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;
    /**
     * This view and the two below it are not bound by ButterKnife. initViews finds them in the
     * inflated header, so they stay null until initViews has run.
     */
    TextView chooseSiteTv;
    TextView currentCityTv;
    TextView tv_msg_num;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Starts from the value stored under "city_name". It is replaced by the city picker result, by
     * an event bus message, or by the city of the first row in a response.
     */
    private String cityName;
    /**
     * Sent as the city parameter. It starts from the value stored under "Maps" and changes in the
     * same places as cityName.
     */
    private String cityCode;
    private MyPublishAdapter adapter;
    private String title;
    /**
     * Read once from the intent and sent unchanged on every request.
     */
    private String type;
    @BindView(R.id.ll_container)
    LinearLayout linearLayout;
    /**
     * Part of the header. Shown only when page 1 comes back with no rows.
     */
    LinearLayout noContentLL;
    private List<PublicTypeListParams.ListBean.ImagesBean> imgList;
    /**
     * Null until a date is picked in the popup. After that it is sent as the time filter and
     * passed on to the search screen.
     */
    private String time;
    /**
     * Null on the first request. Each successful response overwrites it with the response's isself
     * value, and the next request sends it back.
     */
    private String self;

    /**
     * Page number of the latest request. Starts at 1, rises by one on each load-more, returns to 1
     * on refresh or any filter change, and drops back by one when a load-more request fails.
     */
    private int pn = 1;
    //刷新标记
    private boolean flag = true;
    /**
     * Starts from the "site" intent extra and is replaced by the code returned from the site
     * picker.
     */
    private String siteCode;
    /**
     * Request code for the site picker. The city picker uses the literal 291 instead, and
     * onActivityResult matches both.
     */
    public static final int CHOOSE_SITE_REQUEST = 2000;
    public static final int CHOOSE_DATE_REQUEST = 3000;
    /**
     * Null until a site is picked. After that it holds the picked site's name and is sent as
     * site_two.
     */
    private String site_two;
    private MyPopUpWindowChooseDate myPopUpWindowChooseDate;
    private List<PublicTypeListParams.ListBean> alllist = new ArrayList<>();

    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_site_choosed;
    }

    /**
     * Missing extras leave title, type and siteCode null, and those nulls go into the request
     * params unchanged.
     */
    @Override
    public void initVariables() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        //题材类型
        type = intent.getStringExtra("type");
        siteCode = intent.getStringExtra("site");
    }

    /**
     * The adapter is created before the first initData call because the success callback appends
     * rows to it. Everything that initData and the callbacks touch (header views, city fields) is
     * set up earlier in this method.
     */
    @Override
    public void initViews() {
        // Paired with unregister in onDestroy so the activity stops receiving city messages once
        // it is destroyed.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Inflated with linearLayout as the parent only for layout params and not attached to it.
        // addHeaderView then places it at the top of the list.
        View view = LayoutInflater.from(this).inflate(R.layout.item_botab_head, linearLayout, false);
        noContentLL = (LinearLayout) view.findViewById(R.id.ll_item_no_news_content);
        currentCityTv = (TextView) view.findViewById(R.id.tv_current_city);
        chooseSiteTv = (TextView) view.findViewById(R.id.tv_all_company);
        tv_msg_num = (TextView) view.findViewById(R.id.tv_all_msg_num);
        chooseSiteTv.setText("所有场所");
        chooseSiteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择场所
                Intent intent = new Intent(SiteNoTabActivity.this, SelecteSiteActivity.class);
                intent.putExtra("cityName", cityName);
                // Handled in the CHOOSE_SITE_REQUEST branch of onActivityResult, which stores the
                // picked site and reloads page 1.
                startActivityForResult(intent, CHOOSE_SITE_REQUEST);
            }
        });
        easyRecylerView.addHeaderView(view);
        toolbarRightMenu.setVisibility(View.GONE);
        toolbarRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择时间
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the popup stores the chosen time, closes the popup, empties
                        // the list and requests page 1 with the new time filter.
                        time = myPopUpWindowChooseDate.getchooseTime();
                        myPopUpWindowChooseDate.dismiss();
                        pn = 1;
                        adapter.clear();
                        alllist.clear();
                        initData(1);
                    }
                };
                // The current time becomes the popup's initial value.
                long birth = System.currentTimeMillis();
                myPopUpWindowChooseDate = new MyPopUpWindowChooseDate(SiteNoTabActivity.this, onClickListener, birth);
                myPopUpWindowChooseDate.showAtLocation(findViewById(R.id.ll_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        toolbarRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the whole current filter state, including self and the site name shown
                // in the header, so the search screen can apply the same filters.
                Intent intent = new Intent(SiteNoTabActivity.this, SiteSearchActivity.class);
                intent.putExtra("site", siteCode);
                intent.putExtra("siteName", chooseSiteTv.getText().toString());
                intent.putExtra("time", time);
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("self", self);
                intent.putExtra("type", type);
                intent.putExtra("site_two", site_two);
                intent.putExtra("getDataType", "benefitSearch");
                startActivity(intent);
            }
        });
        // Both values default to an empty string. An empty or null name shows "未知" in the header
        // until a response or a picker supplies a city.
        cityName = Remember.getString("city_name", "");
        cityCode = Remember.getString("Maps", "");
        if (cityName == null || cityName.equals("")) {
            currentCityTv.setText("未知");
        } else {
            currentCityTv.setText(cityName);
        }

        currentCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SiteNoTabActivity.this, CityIndexActivity.class);
                intent.putExtra("style", "gongyi");
                // Handled in the 291 branch of onActivityResult.
                startActivityForResult(intent, 291);
            }
        });
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        initData(pn);
        //        下拉刷新
        mMaterialRefreshLayout.setProgressColors(new int[]{0xffff0000, 0xffffff00, 0xff00ff00});
        //取消头部下拉箭头显示
        mMaterialRefreshLayout.setShowArrow(false);
        // Load-more starts enabled. Each response switches it on or off depending on whether rows
        // came back.
        mMaterialRefreshLayout.setLoadMore(true);
        //        设置上拉箭头显示
        mMaterialRefreshLayout.setShowArrow(true);
        // This listener and the MaterialRefreshLayout listener below drive paging the same way:
        // refresh resets pn to 1 and empties the adapter, and load-more raises pn by one.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                //加载框取消
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 500 ms the indicator stops first, then the list is emptied and
                        // page 1 is requested. The list stays empty until initData's callback adds
                        // the new rows.
                        easyRecylerView.setRefreshComplete();
                        pn = 1;
                        adapter.clear();
                        flag = true;
                        //初始化网络请求信息
                        initData(pn);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        // pn rises before the request is sent. If that request fails,
                        // requestFailed steps it back, so the next load-more asks for the same
                        // page again.
                        pn++;
                        flag = true;
                        initData(pn);
                    }
                }, 500);
            }
        });

        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Same reset as the pull-to-refresh path, but it runs at once with no delay.
                pn = 1;
                adapter.clear();
                flag = true;
                //初始化网络请求信息
                initData(pn);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                pn++;
                flag = true;
                //初始化网络请求信息
                initData(pn);
            }
        });
    }

    /**
     * Left empty; the first request is made at the end of initViews.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives a city change posted on the default event bus. It replaces both the name and the
     * code, then reloads page 1 for the new city.
     */
    @Subscribe
    public void onEvent(PublicCityMsgBean msgBean) {
        cityName = msgBean.getName();
        cityCode = msgBean.getCode();
        currentCityTv.setText(cityName);
        pn = 1;
        adapter.clear();
        alllist.clear();
        initData(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The parameter pn shadows the field. The callbacks use the parameter, while requestFailed
     * compares it with the field so that it only rolls back the page it requested. Example: a
     * load-more sets the field to 3 and its request fails, so the field goes back to 2. If a
     * refresh has set the field to 1 before the failure arrives, the field no longer equals 3 and
     * stays at 1.
     */
    private void initData(final int pn) {
        if (!NetworkHelper.isNetworkConnected(this)) {
            // With no connection, the list's empty view becomes the no-network layout, and tapping
            // its icon retries the same page. Both refresh indicators are stopped so a pull
            // gesture does not keep spinning, and the method returns before any dialog opens.
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData(pn);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        // Dismissed in both the success and the failure callback.
        DialogManager.showLoading(this);
        PublicTypeListParams params = new PublicTypeListParams();
        // Every filter field is copied from its current value. Fields never set (time before a
        // date is picked, site_two before a site is picked, self before the first response) stay
        // null.
        params.set_t(getToken());
        params.setType(type);
        params.setCity(cityCode);
        params.setSite(siteCode);
        params.setSite_two(site_two);
        params.setTime(time);
        // The page number is sent as a string, e.g. "2".
        params.setPn(pn + "");
        params.setSelf(self);
        // The success result is cast to PublicTypeListParams, so the same class serves as both the
        // request params and the response model.
        RookieHttpUtils.executePut(this, "benefit/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(final W w, String subUrl) {
                DialogManager.dimissDialog();
                PublicTypeListParams bean = (PublicTypeListParams) w;
                // Uses the total from the response's page info, e.g. a total of 25 shows "共25条信息".
                tv_msg_num.setText("共" + bean.getPage().getTotal() + "条信息");
                self = bean.getIsself();
                // When rows came back, a non-empty city name on the first row overrides the header
                // city and also cityCode and cityName, so later requests use that row's adcode.
                // Otherwise the header falls back to the stored "city_name" value.
                if (bean.getList().size() != 0) {
                    if (bean.getList().get(0).getCity_name().getName() != null && !bean.getList().get(0).getCity_name().getName().equals("")) {
                        currentCityTv.setText(bean.getList().get(0).getCity_name().getName());
                        cityCode = bean.getList().get(0).getCity_name().getAdcode();
                        cityName = bean.getList().get(0).getCity_name().getName();
                    } else {
                        String cityName1 = Remember.getString("city_name", "");
                        if (cityName1.equals("") || cityName1 == null) {
                            currentCityTv.setText("未知");
                        } else {
                            currentCityTv.setText(cityName1);
                        }
                        cityName = cityName1;
                    }
                }
                // An empty first page shows the no-content view. Load-more is turned back on by
                // any later page that returns rows.
                if (bean.getList().size() == 0 && pn == 1) {
                    noContentLL.setVisibility(View.VISIBLE);
                    mMaterialRefreshLayout.setLoadMore(false);
                } else {
                    noContentLL.setVisibility(View.GONE);
                }
                if (flag) {
                    alllist.clear();
                }
                // addData appends rather than replaces, which is why every reload path clears the
                // adapter first. A page with rows turns load-more back on. An empty page turns it
                // off and shows "暂无更多数据", e.g. page 3 returning no rows leaves pages 1 and 2 on
                // screen.
                if (bean.getList().size() != 0) {
                    adapter.addData(bean.getList());
                    mMaterialRefreshLayout.setLoadMore(true);
                } else {
                    mMaterialRefreshLayout.setLoadMore(false);
                    showToast("暂无更多数据");
                }
                // Both indicators are finished whichever gesture started the request.
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }

            @Override
            public void requestFailed(final int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
                // Rolls back only a load-more page (pn above 1) that is still the current page, as
                // traced above initData.
                if (pn > 1 && SiteNoTabActivity.this.pn == pn) {
                    SiteNoTabActivity.this.pn = pn - 1;
                }
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }


    /**
     * Only RESULT_OK results are handled, and each handled branch reloads page 1 with the new
     * filter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_SITE_REQUEST:
                    //所选场所名
                    title = data.getStringExtra("citySiteName");
                    siteCode = data.getStringExtra("site");
                    site_two = title;
                    chooseSiteTv.setText(title);
                    pn = 1;
                    adapter.clear();
                    alllist.clear();
                    initData(1);
                    break;
                case 291:
                    // City picker result: name and code come from the "cityname" and "citycode"
                    // extras.
                    cityName = data.getStringExtra("cityname");
                    currentCityTv.setText(cityName);
                    cityCode = data.getStringExtra("citycode");
                    pn = 1;
                    adapter.clear();
                    alllist.clear();
                    initData(1);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds up to three thumbnails of one post into a three-column grid. Status "0" shows the
     * plain image; any other status adds the bg_blur overlay. Taps are forwarded to onClickLisener
     * with the adapter position, so a listener must be set before the first tap; each binding sets
     * one right after setAdapter.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        /**
         * Shadows the activity's imgList. The adapter keeps the list it was given, even if the
         * activity field is reassigned later.
         */
        private List<PublicTypeListParams.ListBean.ImagesBean> imgList;
        private OnClickLisener onClickLisener;
        private String status;
        private String f_g_id;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(List<PublicTypeListParams.ListBean.ImagesBean> imgList, String status, String f_g_id) {
            this.imgList = imgList;
            this.status = status;
            this.f_g_id = f_g_id;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            // For status other than "0", an f_g_id of "1" or "2" uses bj2 and "3" or "4" uses bj.
            // Any other f_g_id leaves bg_blur with whatever image it already holds, which may come
            // from the layout or from an earlier binding.
            if (status.equals("0")) {
                holder.bg_blur.setVisibility(View.GONE);
                // Loads the m-size address of the image, with the same resource used as
                // placeholder and error image.
                Glide.with(getApplicationContext()).load(imgList.get(position).getM()).
                        error(R.mipmap.default_load_img2x)
                        .placeholder(R.mipmap.default_load_img2x).into(holder.img);
            } else {
                if (f_g_id.equals("1") || f_g_id.equals("2")) {
                    holder.bg_blur.setImageResource(R.mipmap.bj2);
                } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                    holder.bg_blur.setImageResource(R.mipmap.bj);
                }

                holder.bg_blur.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(imgList.get(position).getM()).
                        error(R.mipmap.default_load_img2x)
                        .placeholder(R.mipmap.default_load_img2x).into(holder.img);
            }

        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        class ImgHolder extends RecyclerView.ViewHolder {
            ImageView img;
            ImageView bg_blur;


            /**
             * Both the image and its overlay forward taps, so tapping the overlay opens the viewer
             * at the same position.
             */
            public ImgHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur = (ImageView) itemView.findViewById(R.id.bg_blur);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                bg_blur.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    /*
    * 本页面RecyclerView的Layout实现
    * */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The activity passed in from initViews. Glide uses it for avatars, and the image and
         * video handlers use it to build intents.
         */
        private Context context;
        /**
         * The adapter's own row list. It grows only through addData and empties only through
         * clear.
         */
        private List<PublicTypeListParams.ListBean> list = new ArrayList<>();

        public MyPublishAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends without removing duplicates and redraws the whole list. Requesting the same page
         * twice without clear() shows its rows twice.
         */
        public void addData(List<PublicTypeListParams.ListBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        /**
         * viewType 1 inflates the ad layout and any other value inflates the post layout.
         * getItemViewType returns 2 for every position.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent, false));
            } else {
                return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_public_type_list, parent, false));
            }
        }

        /**
         * position is captured by the click handlers below, which read list.get(position) only
         * when tapped.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            if (holders instanceof MyPublishHolder) {
                final MyPublishHolder holder = (MyPublishHolder) holders;
                holder.topic.setText(list.get(position).getGenre_name());
                // Status "0" shows the full content; other statuses pass it through
                // TextUtils.contentGone first.
                if (list.get(position).getStatus().equals("0")) {
                    holder.content.setText(list.get(position).getContent());
                } else {
                    holder.content.setText(TextUtils.contentGone(list.get(position).getContent()));
                }
                holder.from.setText(list.get(position).getUser_name());
                // A missing avatar shows the default head image. A failed avatar load shows the
                // same image through error().
                if (list.get(position).getAvatar() != null) {
                    Glide.with(context).load(list.get(position).getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(holder.ivAvatar);
                } else {
                    Glide.with(context).load(R.mipmap.head).into(holder.ivAvatar);
                }
                // Maps user_type "0" to 个人, "1" to 志愿者 and "2" to 机构. Any other value also shows
                // 个人.
                if (list.get(position).getUser_type().equals("0")) {
                    holder.userType.setText("个人");
                } else if (list.get(position).getUser_type().equals("1")) {
                    holder.userType.setText("志愿者");
                } else if (list.get(position).getUser_type().equals("2")) {
                    holder.userType.setText("机构");
                } else {
                    holder.userType.setText("个人");
                }


                holder.time.setText(TimesUtils.getTimeAgo(list.get(position).getCreate_time()));
                holder.comment.setText("评论 " + list.get(position).getComment_count());
                // The video address is stored as the row's tag. The two AsyncTasks below compare
                // it against the tag when they finish, so a recycled holder that now shows another
                // row ignores the late result. Example: row A starts loading, the holder is
                // rebound to row B, and A's frame is then dropped because the tag now holds B's
                // address.
                final String video = list.get(position).getVideo();
                holder.itemView.setTag(video);
                //判断是否有评论图有视频，有图展示图不展示视频，无图展示视频
                if (list.get(position).getImages().size() == 0) {
                    //判断是否有无视频
                    if (list.get(position).getVideo() == null || list.get(position).getVideo().equals("")) {
                        // With no images and no video, the video block is hidden. Status "0" also
                        // hides the grid; other statuses show one fixed image in the grid with the
                        // overlay.
                        holder.rlVideo.setVisibility(View.GONE);
                        if (list.get(position).getStatus().equals("0")) {
                            holder.recylerView.setVisibility(View.GONE);
                        } else {
                            holder.recylerView.setVisibility(View.VISIBLE);
                            // A single image entry with three fixed addresses for the b, m and s
                            // sizes.
                            PublicTypeListParams.ListBean.ImagesBean imagesBean = new PublicTypeListParams.ListBean.ImagesBean();
                            imagesBean.setB("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            imagesBean.setM("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg");
                            imagesBean.setS("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/1.jpg");
                            // Each binding assigns a new list to the shared activity field before
                            // building its ImgAdapter, so earlier adapters keep their own lists.
                            imgList = new ArrayList<>();
                            imgList.add(imagesBean);
                            ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getStatus(), list.get(position).getF_g_id());
                            // A new three-column GridLayoutManager is set on every bind.
                            holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                            holder.recylerView.setAdapter(imgAdapter);
                            imgAdapter.setOnClickLisener(new OnClickLisener() {
                                @Override
                                public void onClick(int pos) {
                                    // The photo viewer receives the tapped position, the status,
                                    // the f_g_id and a list of large-size (b) image addresses.
                                    Intent intent = new Intent(context, LookPhotoActivity.class);
                                    intent.putExtra("position", pos);
                                    intent.putExtra("status", list.get(position).getStatus());
                                    intent.putExtra("f_g_id", list.get(position).getF_g_id());
                                    Bundle bundle = new Bundle();
                                    List<String> list1 = new ArrayList<>();
                                    if (list.get(position).getImages().size() != 0) {
                                        // The loop runs size+1 times, but the inner check only
                                        // admits indices below size, so list1 gets exactly one
                                        // address per image, e.g. 4 images give 4 entries. With no
                                        // images and a status other than "0", list1 holds the
                                        // single fixed large image instead.
                                        for (int i = 0; i < (list.get(position).getImages().size() + 1); i++) {
                                            if (i < list.get(position).getImages().size()) {
                                                PublicTypeListParams.ListBean.ImagesBean bean =
                                                        list.get(position).getImages().get(i);
                                                list1.add(bean.getB());
                                            }
                                        }
                                    } else {
                                        if (!(list.get(position).getStatus()).equals("0")) {
                                            String img = "http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg";
                                            list1.add(img);
                                        }
                                    }
                                    // ArrayList implements Serializable, so the cast holds for
                                    // list1.
                                    bundle.putSerializable("list", (Serializable) list1);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            });

                        }
                    } else {
                        //有视频：展示视频封面与时长
                        if (list.get(position).getStatus().equals("0")) {
                            // Status "0" shows the video block with its duration. Other statuses
                            // hide both the video block and the image grid.
                            holder.recylerView.setVisibility(View.GONE);
                            holder.rlVideo.setVisibility(View.VISIBLE);
                            holder.tvVideoTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.rlVideo.setVisibility(View.GONE);
                            holder.recylerView.setVisibility(View.GONE);
                        }

                        // Reads the video duration in the background. If reading throws, the
                        // duration stays "0". This task runs on every bind with a video, even when
                        // the video block is hidden for a status other than "0".
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                String time = "0";
                                try {
                                    time = VideoUtils.getTimeFromMedia(video);
                                } catch (Exception e) {

                                }
                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time = (String) o;
                                if (video.equals(holder.itemView.getTag())) {
                                    // TimesUtils.getTimeFromMS formats the duration for display,
                                    // and only while the tag still matches this row.
                                    holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                }
                            }
                        }.execute();

                        // Extracts a frame from the video in the background. If extraction throws,
                        // the default placeholder image is decoded and shown instead.
                        new AsyncTask() {

                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap;
                                try {
                                    bitmap = VideoImageUtils.getVideoImage(context, video);
                                } catch (Exception e) {
                                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_load_img2x);
                                }

                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                if (video.equals(holder.itemView.getTag())) {
                                    holder.ivVideoImg.setImageBitmap(bitmap);
                                }
                            }
                        }.execute();
                        // The play icon and the whole video block open the same viewer with this
                        // row's video address.
                        holder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });
                        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // When a post has images, the grid is shown and the video block is hidden even
                    // if the post also has a video.
                    holder.recylerView.setVisibility(View.VISIBLE);
                    holder.rlVideo.setVisibility(View.GONE);
                    if (list.get(position).getStatus().equals("0")) {
                        // Status "0" shows at most the first three images, e.g. 5 images show 3
                        // and 2 images show 2. A tap still sends all 5 large addresses to the
                        // viewer.
                        if (list.get(position).getImages().size() >= 3) {
                            imgList = new ArrayList<>();
                            imgList.add(list.get(position).getImages().get(0));
                            imgList.add(list.get(position).getImages().get(1));
                            imgList.add(list.get(position).getImages().get(2));
                        } else {
                            imgList = new ArrayList<>();
                            PublicTypeListParams.ListBean.ImagesBean images = new PublicTypeListParams.ListBean.ImagesBean();
                            imgList.addAll(list.get(position).getImages());
                        }

                        final ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getStatus(), list.get(position).getF_g_id());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                // Builds the same viewer intent as the image branch above, with
                                // large addresses for every image of the post.
                                Intent intent = new Intent(context, LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", list.get(position).getStatus());
                                intent.putExtra("f_g_id", list.get(position).getF_g_id());
                                Bundle bundle = new Bundle();
                                List<String> list1 = new ArrayList<>();
                                if (list.get(position).getImages().size() != 0) {
                                    for (int i = 0; i < (list.get(position).getImages().size() + 1); i++) {
                                        if (i < list.get(position).getImages().size()) {
                                            PublicTypeListParams.ListBean.ImagesBean bean =
                                                    list.get(position).getImages().get(i);
                                            list1.add(bean.getB());
                                        }
                                    }
                                } else {
                                    if (!(list.get(position).getStatus()).equals("0")) {
                                        String img = "http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg";
                                        list1.add(img);
                                    }
                                }
                                bundle.putSerializable("list", (Serializable) list1);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        // For statuses other than "0", only the first image is shown, under the
                        // overlay. The viewer still receives every image's large address.
                        imgList = new ArrayList<>();
                        imgList.add(list.get(position).getImages().get(0));
                        final ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getStatus(), list.get(position).getF_g_id());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                // Builds the same viewer intent as the two branches above.
                                Intent intent = new Intent(context, LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", list.get(position).getStatus());
                                intent.putExtra("f_g_id", list.get(position).getF_g_id());
                                Bundle bundle = new Bundle();
                                List<String> list1 = new ArrayList<>();
                                if (list.get(position).getImages().size() != 0) {
                                    for (int i = 0; i < (list.get(position).getImages().size() + 1); i++) {
                                        if (i < list.get(position).getImages().size()) {
                                            PublicTypeListParams.ListBean.ImagesBean bean =
                                                    list.get(position).getImages().get(i);
                                            list1.add(bean.getB());
                                        }
                                    }
                                } else {
                                    if (!(list.get(position).getStatus()).equals("0")) {
                                        String img = "http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg";
                                        list1.add(img);
                                    }
                                }
                                bundle.putSerializable("list", (Serializable) list1);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                // Tapping the content area opens the post's details, passing its id, user_id and
                // status.
                holder.contentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SiteNoTabActivity.this, PublishDetailsActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("user_id", list.get(position).getUser_id());
                        intent.putExtra("status", list.get(position).getStatus());
                        startActivity(intent);
                    }
                });
            } else if (holders instanceof GGHolder) {
                GGHolder holder1 = (GGHolder) holders;

            }

        }

        /**
         * Returns the same type for every row, so onCreateViewHolder always builds a
         * MyPublishHolder.
         */
        @Override
        public int getItemViewType(int position) {
            return 2;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class GGHolder extends RecyclerView.ViewHolder {
            TextView gg_content;
            ImageView gg_iv;
            LinearLayout GG_item;

            public GGHolder(View itemView) {
                super(itemView);
                gg_content = (TextView) itemView.findViewById(R.id.guanggao_content);
                gg_iv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
                GG_item = (LinearLayout) itemView.findViewById(R.id.guanggao_item);
            }
        }

        /**
         * Looks up each post row's views once so onBindViewHolder can set them without further
         * lookups. recylerView is the image grid and rlVideo wraps the video cover, play icon and
         * duration.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder {

            TextView topic;              //题材
            TextView content;            //内容
            TextView from;               //来源
            TextView time;               //时间
            TextView comment;            //评论
            TextView userType;           //用户类型
            ImageView ivAvatar;          //头像
            RelativeLayout rlVideo;      //展示视频父布局
            ImageView ivVideoImg;        //获取视频第一帧图片
            ImageView ivVideoPlay;       //点击播放视频
            TextView tvVideoTime;        //视频时长
            LinearLayout itemLL;
            LinearLayout contentLL;
            EasyRecylerView recylerView; //图集

            public MyPublishHolder(View itemView) {
                super(itemView);
                topic = (TextView) itemView.findViewById(R.id.tv_topic);
                content = (TextView) itemView.findViewById(R.id.tv_content);
                from = (TextView) itemView.findViewById(R.id.tv_from);
                time = (TextView) itemView.findViewById(R.id.tv_time);
                comment = (TextView) itemView.findViewById(R.id.tv_comment);
                userType = (TextView) itemView.findViewById(R.id.tv_user_type);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);

                rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
                ivVideoImg = (ImageView) itemView.findViewById(R.id.iv_video_img);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                tvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);

                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
                contentLL = (LinearLayout) itemView.findViewById(R.id.ll_content);
                // The grid is looked up as an EasyRecylerView; each binding gives it a fresh
                // GridLayoutManager and ImgAdapter.
                recylerView = (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
            }
        }
    }
}
