/*
 * Shows a paged list of notices for a city and an optional site, fetched with a PUT request to
 * "notice/test". The activity holds the filters (cityCode, siteCode, site_two, time) and paging
 * state (pn, flag) in fields, and every loader path (onResume, the two refresh listeners, the date
 * chooser, the no-network retry) ends in initData. City and site pickers return through
 * onActivityResult, which only updates filters and clears the list; the onResume that Android runs
 * afterwards does the reload. MyPublishAdapter draws each notice with text, avatar and a video
 * preview or an image grid from ImgAdapter, and opens detail, video and photo screens.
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
import com.obveren.radish.entity.params.notice.NoticeListParamsNew;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.area.SelecteSiteActivity;
import com.obveren.radish.ui.me.widget.choosebirthday.MyPopUpWindowChooseDate;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui_new.common.CityIndexActivity;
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

public class NoticeActivity extends CustomBaseActivity {
    /**
     * Request code for the site picker, matched in onActivityResult; the city picker uses the
     * literal 291 instead.
     */
    public static final int CHOOSE_SITE_REQUEST = 2000;//选择场所
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;
    /**
     * These four views live in the header layout, not the activity layout, so initViews finds them
     * on the inflated header rather than through ButterKnife.
     */
    TextView currentCityTv;
    TextView chooseSiteTv;
    TextView tv_msg_num;
    LinearLayout noContentLL;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    /**
     * initViews creates this, and requestSuccess replaces it whenever a refresh or resume response
     * has items, so code must always reach the adapter through this field.
     */
    private MyPublishAdapter adapter;
    /**
     * Site filter: starts from the "site" extra, is replaced by the site picker, and is sent as
     * the site parameter and handed to the search screen.
     */
    private String siteCode;
    /**
     * Current 1-based page. Load-more increments it before the request, refresh and resume reset
     * it to 1, and requestFailed steps it back one page when a later page fails.
     */
    private int pn = 1;
    /**
     * True when the next successful response should replace the list (refresh, resume), false when
     * it should be appended (load-more).
     */
    private boolean flag = true;
    private List<PublicTypeListParams.ListBean> list = new ArrayList<>();
    /**
     * Toolbar text from the "title" extra; after a site is picked it holds the picked site name,
     * which is also copied into site_two and the header label.
     */
    private String title;
    private List<NoticeListParamsNew.ListBean> alllist = new ArrayList<>();
    /**
     * Created anew on each tap of the right toolbar menu; its chooser callback reads the picked
     * time back from this field.
     */
    private MyPopUpWindowChooseDate myPopUpWindowChooseDate;
    public static final int CHOOSE_DATE_REQUEST = 3000;//选择时间
    /**
     * Time filter, null until a date is chosen; sent as the time parameter and handed to the
     * search screen.
     */
    private String time;
    /**
     * City name and code start from the values stored under "city_name" and "Maps", and are then
     * replaced by the city picker, a PublicCityMsgBean event, or the city echoed back by the
     * server.
     */
    private String cityName;
    private String cityCode;
    /**
     * Reassigned with a new list on each row bind; every ImgAdapter keeps a reference to the list
     * built for it, so a later bind does not change an earlier row's images.
     */
    private List<NoticeListParamsNew.ListBean.ImagesBean> imgList;
    /**
     * Read from the intent and only forwarded to the search screen.
     */
    private String type;
    private String self;
    /**
     * Set to the picked site name by onActivityResult; sent with each request and forwarded to
     * search.
     */
    private String site_two;
    /**
     * Lets onResume tell its first run from later ones.
     */
    private boolean isFirst = true;
    /**
     * Set to "new" on the first onResume and to an empty string on every later one.
     */
    private String new_type;
    /**
     * new_type is only sent until a request succeeds. Example: the first resume sends "new"; if
     * that request fails, a pull refresh before leaving the screen still sends "new", but once any
     * request succeeds no later request carries new_type.
     */
    private boolean firstRequest = true;


    @Override
    protected int setLayoutId() {
        // Layout holding ll_container, the toolbar, the refresh layout and the pull-to-refresh
        // recycler bound below.
        return R.layout.activity_site_choosed;
    }

    @Override
    public void initVariables() {
        // Extras that are absent leave title, type and siteCode null; the request then goes out
        // without a site filter.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        siteCode = intent.getStringExtra("site");
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy so onEvent stops receiving city events once the
        // activity is gone.
        EventBus.getDefault().register(this);
        // Must run before any bound field is used; the next line already reads toolbarTitle.
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Inflated with ll_container as parent only to resolve layout params; attachToRoot is
        // false because the view is added to the list as a header below, not to the container.
        View view = LayoutInflater.from(this).inflate(R.layout.item_notice_head, ll_container, false);
        noContentLL = (LinearLayout) view.findViewById(R.id.ll_item_no_notice);
        currentCityTv = (TextView) view.findViewById(R.id.tv_current_city);
        chooseSiteTv = (TextView) view.findViewById(R.id.tv_all_company);
        tv_msg_num = (TextView) view.findViewById(R.id.tv_all_msg_num);
        // Default site label shown until a site is picked in onActivityResult.
        chooseSiteTv.setText("所有场所");
        chooseSiteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current city name goes along as an extra; the picked site comes back in
                // onActivityResult under CHOOSE_SITE_REQUEST.
                Intent intent = new Intent(NoticeActivity.this, SelecteSiteActivity.class);
                intent.putExtra("cityName", cityName);
                startActivityForResult(intent, CHOOSE_SITE_REQUEST);
            }
        });
        // The header stays above the notice rows and carries the city label, the site label, the
        // total count and the no-content block.
        easyRecylerView.addHeaderView(view);

        // The menu is hidden here, so the date chooser below only opens if something makes this
        // icon visible again.
        toolbarRightMenu.setVisibility(View.GONE);
        toolbarRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择时间
                View.OnClickListener chooseListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the chosen time, empties both lists and asks for page 1; pn and
                        // flag keep whatever values they already had.
                        time = myPopUpWindowChooseDate.getchooseTime();
                        myPopUpWindowChooseDate.dismiss();
                        adapter.clear();
                        alllist.clear();
                        initData(1);
                    }
                };
                // The popup starts at the current time in milliseconds.
                long birth = System.currentTimeMillis();
                myPopUpWindowChooseDate = new MyPopUpWindowChooseDate(NoticeActivity.this, chooseListener, birth);
                //显示窗口
                myPopUpWindowChooseDate.showAtLocation(findViewById(R.id.ll_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });
        //搜索
        toolbarRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets every current filter as an extra; the site name is taken
                // from the header label text, so it reads the default label when no site was
                // picked.
                Intent intent = new Intent(NoticeActivity.this, SiteSearchActivity.class);
                intent.putExtra("site", siteCode);
                intent.putExtra("siteName", chooseSiteTv.getText().toString());
                intent.putExtra("time", time);
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("self", self);
                intent.putExtra("type", type);
                intent.putExtra("site_two", site_two);
                intent.putExtra("getDataType", "noticeSearch");
                startActivity(intent);
            }
        });

        //处理当前市数据
        cityName = Remember.getString("city_name", "");
        // Both stored values default to an empty string when the keys were never written.
        cityCode = Remember.getString("Maps", "");
        // A null or empty stored name shows the fixed unknown-city label instead.
        if (cityName != null && !cityName.equals("")) {
            currentCityTv.setText(cityName);
        } else {
            currentCityTv.setText("未知");
        }
        //重新选择城市
        currentCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the city picker with a fixed "style" extra; the result comes back in
                // onActivityResult under request code 291.
                Intent intent = new Intent(NoticeActivity.this, CityIndexActivity.class);
                intent.putExtra("style", "gongyi");
                startActivityForResult(intent, 291);
            }
        });
        // Initial empty adapter so the list has one before the first response arrives;
        // requestSuccess may swap in another.
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // Three ARGB colors for the refresh spinner: opaque red, yellow and green.
        mMaterialRefreshLayout.setProgressColors(new int[]{0xffff0000, 0xffffff00, 0xff00ff00});
        // The arrow is first turned off and then on again two lines below, so the final setting is
        // shown.
        mMaterialRefreshLayout.setShowArrow(false);
        // Load-more starts enabled; requestSuccess turns it off after an empty page and back on
        // after a page with items.
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        // Two refresh mechanisms exist, this recycler's own pull listener and the
        // MaterialRefreshLayout below; both reset or advance pn and flag the same way before
        // calling initData.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 500 ms after the pull, and the recycler's indicator is marked
                // complete before the request is sent, so it ends whether or not the request
                // succeeds.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        // Page reset, adapter emptied and replace mode set before loading, so page
                        // 1 becomes the whole list.
                        pn = 1;
                        adapter.clear();
                        flag = true;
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
                        // The page advances before the request; requestFailed undoes this if the
                        // load fails.
                        pn++;
                        flag = false;
                        initData(pn);
                    }
                }, 500);

            }
        });

        //刷新
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Same steps as the recycler's pull refresh but without the delay; this layout's
                // indicators are finished inside initData's callbacks.
                pn = 1;
                adapter.clear();
                flag = true;
                initData(pn);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Advance then load; flag false makes requestSuccess append the new page to the
                // adapter.
                pn++;
                flag = false;
                initData(pn);
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further events reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PublicCityMsgBean msgBean) {
        cityName = msgBean.getName();
        cityCode = msgBean.getCode();
        currentCityTv.setText(cityName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: opening the screen sets new_type to "new"; coming back from a picker or the
        // detail screen sets it to an empty string.
        if (isFirst) {
            new_type = "new";
            isFirst = false;
        } else {
            new_type = "";
        }

        // Closes any loading dialog still up, such as the one a video tap shows before opening the
        // player, before a new load shows its own.
        DialogManager.dimissDialog();
        // Every return to the screen reloads page 1 in replace mode; this is how a city or site
        // picked in onActivityResult takes effect.
        pn = 1;
        flag = true;
        initData(1);
    }

    /**
     * The parameter pn shadows the field, so the page sent is the argument. onResume passes 1 and
     * also sets the field back to 1, so a later load-more asks for page 2.
     */
    private void initData(final int pn) {
        // With no network, this shows an empty view whose retry icon calls initData with the same
        // page, ends both refresh indicators and returns without sending the request.
        if (!NetworkHelper.isNetworkConnected(this)) {
            // Inflated with no parent because it is handed straight to the recycler as its empty
            // view.
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry captures the page this call was made for, so it re-requests that
                    // same page.
                    initData(pn);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;

        }
        // Dismissed in both requestSuccess and requestFailed.
        DialogManager.showLoading(this);
        // Each filter field is set as it stands, including null ones, and the page number is sent
        // as a string.
        NoticeListParamsNew params = new NoticeListParamsNew();
        params.set_t(getToken());
        params.setAdcode(cityCode);
        params.setSite(siteCode);
        params.setSite_two(site_two);
        params.setTime(time);
        params.setPn(pn + "");
        // new_type is attached only while firstRequest is still true.
        if (firstRequest) {
            params.setNew_type(new_type);
        }
        // The success value is cast to NoticeListParamsNew, which holds the page count, the city
        // echoed back and the notice list.
        RookieHttpUtils.executePut(this, "notice/test", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                // Cleared only on success, so new_type stops being sent after the first response
                // that arrives.
                firstRequest = false;
                NoticeListParamsNew bean = (NoticeListParamsNew) w;
                // Shows the total from the page info, e.g. a count of 12 shows the total label
                // with 12 in it.
                tv_msg_num.setText("共" + bean.getPage().getCount() + "条公告");
                // With no city in the response the stored location is used; the local cityName and
                // cityCode shadow the fields, which is why the fields are written through
                // NoticeActivity.this.
                if (bean.getCity_name() == null || bean.getCity_name().equals("")) {//显示定位的城市
                    String cityName = Remember.getString("city_name", "");
                    String cityCode = Remember.getString("Maps", "");
                    // An empty stored name shows the unknown-city label, as in initViews.
                    if (!cityName.equals("") && cityName != null) {
                        currentCityTv.setText(cityName);
                    } else {
                        currentCityTv.setText("未知");
                    }
                    NoticeActivity.this.cityName = cityName;
                    NoticeActivity.this.cityCode = cityCode;
                } else {//显示选择的城市
                    // A city in the response takes priority over what was sent, and its name and
                    // code become the filter for later requests.
                    currentCityTv.setText(bean.getCity_name());
                    NoticeActivity.this.cityCode = bean.getCity_code();
                    NoticeActivity.this.cityName = bean.getCity_name();
                }

                // An empty first page shows the no-content block. Any empty page turns load-more
                // off, and any other page turns it back on.
                if (bean.getList().size() == 0 && pn == 1) {
                    noContentLL.setVisibility(View.VISIBLE);
                    mMaterialRefreshLayout.setLoadMore(false);
                } else {
                    noContentLL.setVisibility(View.GONE);
                    mMaterialRefreshLayout.setLoadMore(true);
                }
                // flag is set to true by refresh and resume, and to false by load-more. While it is
                // true, a non-empty response installs a fresh adapter holding only that response's
                // items; otherwise the items are appended.
                if (flag) {
                    alllist.clear();
                }
                // A page with items is added to the adapter; an empty page turns load-more off and
                // shows a no-more-data toast. Example: a load-more for page 3 returns nothing, so
                // pn stays 3 and no further load-more fires until a refresh re-enables it.
                if (bean.getList().size() != 0) {
                    if (flag) {
                        // The new adapter replaces the one the list was showing, so rows from any
                        // earlier request are dropped in one step.
                        adapter = new MyPublishAdapter(NoticeActivity.this);

                        easyRecylerView.setAdapter(adapter);
                    }
                    adapter.addData(bean.getList());
                } else {
                    mMaterialRefreshLayout.setLoadMore(false);
                    showToast("暂无更多数据");
                }

                // Both indicators are finished because the response cannot tell whether a refresh
                // or a load-more started it.
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
                // Rolls back the page only if the field still holds this request's page and it is
                // past page 1. Example: load-more raises pn to 3 and the request fails, so pn
                // returns to 2; if a refresh reset pn to 1 in the meantime, pn stays 1.
                if (pn > 1 && NoticeActivity.this.pn == pn) {
                    NoticeActivity.this.pn = pn - 1;
                }
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results marked RESULT_OK are read, and the data intent is then used without a null
        // check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 291:
                    // The picked city replaces the filter and label and the list is emptied; the
                    // new data arrives from the onResume that follows.
                    cityName = data.getStringExtra("cityname");
                    currentCityTv.setText(cityName);
                    cityCode = data.getStringExtra("citycode");
                    adapter.clear();
                    alllist.clear();
                    break;
                case CHOOSE_SITE_REQUEST:
                    // The picked site name fills title, site_two and the header label, and the
                    // site code comes from the "site" extra.
                    title = data.getStringExtra("citySiteName");
                    siteCode = data.getStringExtra("site");
                    site_two = title;
                    chooseSiteTv.setText(title);
                    adapter.clear();
                    alllist.clear();
                    break;
            }

        }
        // super is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Grid of image thumbnails for one notice. A status of "0" hides the blur overlay and any
     * other status shows it; taps on the image or the overlay report the adapter position to the
     * listener set through setOnClickLisener, which must be set before the first tap.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {

        private List<NoticeListParamsNew.ListBean.ImagesBean> imgList;
        private String status;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        private OnClickLisener onClickLisener;

        public ImgAdapter(List<NoticeListParamsNew.ListBean.ImagesBean> imgList, String status) {
            this.imgList = imgList;
            this.status = status;
        }

        @Override
        public ImgAdapter.ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the application context rather than the parent's context.
            return new ImgHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            // Both branches load the medium image with the same placeholder and error image; only
            // the overlay visibility differs. status must be non-null because equals is called on
            // it.
            if (status.equals("0")) {
                holder.bg_blur.setVisibility(View.GONE);
                Glide.with(getApplicationContext()).load(imgList.get(position).getM()).error(R.mipmap.default_load_img2x).placeholder(R.mipmap.default_load_img2x).into(holder.img);
            } else {
                holder.bg_blur.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(imgList.get(position).getM()).error(R.mipmap.default_load_img2x).placeholder(R.mipmap.default_load_img2x).into(holder.img);
            }

        }

        @Override
        public int getItemCount() {
            // The grid shows exactly as many cells as the list handed to the constructor holds.
            return imgList.size();
        }

        /**
         * Caches the image and overlay views; both forward the same position so tapping either
         * opens the same picture.
         */
        class ImgHolder extends RecyclerView.ViewHolder {

            ImageView img, bg_blur;

            public ImgHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur = (ImageView) itemView.findViewById(R.id.bg_blur);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                        // is not bound to a position.
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                bg_blur.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Holds its own copy of the shown notices; addData appends and clear empties, both followed by
     * a full notifyDataSetChanged, and each row binds text, avatar and then either a video preview
     * or an image grid.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<NoticeListParamsNew.ListBean> list = new ArrayList<>();
        private Context context;
        public static final int TYPE_GG = 1;

        public MyPublishAdapter(Context context) {
            this.context = context;
        }

        /**
         * addAll copies the elements into this adapter's list, so changes to the response list
         * afterwards do not affect the rows.
         */
        public void addData(List<NoticeListParamsNew.ListBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            this.list.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // TYPE_GG picks the item_guanggao layout; every other type inflates the notice row
            // layout.
            switch (viewType) {
                case TYPE_GG:
                    viewHolder = new GGHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_guanggao, parent, false));
                    break;
                default:
                    viewHolder = new MyPublishHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_rv_public_type_list, parent, false));
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            // Only MyPublishHolder rows receive data; the GGHolder branch below binds nothing.
            if (holders instanceof MyPublishHolder) {
                final MyPublishHolder holder = (MyPublishHolder) holders;
                final String videoUrl;
                holder.topic.setVisibility(View.GONE);
                // Status "0" shows the full text; any other status shows the text after
                // TextUtils.contentGone.
                if (this.list.get(position).getStatus().equals("0")) {
                    holder.content.setText(this.list.get(position).getContent());
                } else {
                    holder.content.setText(TextUtils.contentGone(this.list.get(position).getContent()));
                }
                holder.from.setText(this.list.get(position).getName());
                // Loads the small avatar image when one exists, falling back to the head image on
                // error, and loads the head image directly when the avatar is null.
                if (this.list.get(position).getAvatar() != null) {
                    Glide.with(context).load(this.list.get(position).getAvatar().getS())
                            .placeholder(R.mipmap.default_load_img2x)
                            .error(R.mipmap.head).into(holder.ivAvatar);
                } else {
                    Glide.with(context).load(R.mipmap.head).into(holder.ivAvatar);
                }
                // Fixed user-type label set for every row.
                holder.userType.setText("机构");
                holder.time.setText(TimesUtils.getTimeAgo(this.list.get(position).getCreate_time()));
                holder.comment.setText("评论 " + this.list.get(position).getComment_count());

                //判断有没有图片
                videoUrl = this.list.get(position).getVideo();
                // The tag records which video this row is showing so the background tasks can drop
                // results for a row that has since been rebound. Example: a row starts loading
                // video A, is recycled for video B, and the later A result is ignored because the
                // tag now reads B.
                holder.itemView.setTag(videoUrl);
                // Three layouts: no images with a video shows the video preview; no images and no
                // video hides the grid for status "0" and otherwise shows one default picture;
                // images show a grid.
                if (this.list.get(position).getImages().size() == 0) { //没有图片--->判断有没有视频
                    if (videoUrl != null && !videoUrl.equals("")) {
                        holder.rlVideo.setVisibility(View.VISIBLE);
                        holder.recylerView.setVisibility(View.GONE);
                        holder.tvVideoTime.setVisibility(View.VISIBLE);
                        // Reads the duration off the main thread; any exception leaves "0", which
                        // is then formatted by TimesUtils.getTimeFromMS.
                        new AsyncTask() {

                            @Override
                            protected Object doInBackground(Object[] params) {
                                String time = "0";
                                try {
                                    time = VideoUtils.getTimeFromMedia(videoUrl);
                                } catch (Exception e) {
                                }

                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time = (String) o;
                                if (videoUrl.equals(holder.itemView.getTag())) {
                                    holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                }
                            }
                        }.execute();

                        // Extracts a preview frame off the main thread; if extraction throws, the
                        // bundled default image is decoded instead.
                        new AsyncTask() {

                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap;
                                try {
                                    bitmap = VideoImageUtils.getVideoImage(context, videoUrl);
                                } catch (Exception e) {
                                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_load_img2x);
                                }
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                if (videoUrl.equals(holder.itemView.getTag())) {
                                    holder.ivVideoImg.setImageBitmap(bitmap);
                                }
                            }
                        }.execute();
                        // The play icon opens the viewer directly; the whole video area below also
                        // shows a loading dialog first, which onResume dismisses on return.
                        holder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", videoUrl);
                                startActivity(intent);
                            }
                        });
                        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogManager.showLoading(context);
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", videoUrl);
                                startActivity(intent);
                            }
                        });
                    } else {
                        holder.rlVideo.setVisibility(View.GONE);
                        if (this.list.get(position).getStatus().equals("0")) {
                            holder.recylerView.setVisibility(View.GONE);
                        } else {
                            holder.recylerView.setVisibility(View.VISIBLE);
                            // A default picture in three sizes stands in for the missing images;
                            // it is shown through the same ImgAdapter as real images.
                            NoticeListParamsNew.ListBean.ImagesBean imagesBean = new NoticeListParamsNew.ListBean.ImagesBean();
                            imagesBean.setB("http://images.example/notice/default/3.jpg");
                            imagesBean.setM("http://images.example/notice/default/2.jpg");
                            imagesBean.setS("http://images.example/notice/default/1.jpg");
                            imgList = new ArrayList<>();
                            imgList.add(imagesBean);
                            ImgAdapter imgAdapter = new ImgAdapter(imgList, this.list.get(position).getStatus());
                            // Three columns, so at most one row of thumbnails for the up-to-three
                            // images shown.
                            holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                            holder.recylerView.setAdapter(imgAdapter);
                            // The viewer receives the tapped position, the notice status and a
                            // list of large image URLs; this row has no images, so the list holds
                            // only the default large picture.
                            imgAdapter.setOnClickLisener(new OnClickLisener() {
                                @Override
                                public void onClick(int pos) {
                                    Intent intent = new Intent(context, LookPhotoActivity.class);
                                    intent.putExtra("position", pos);
                                    intent.putExtra("status", MyPublishAdapter.this.list.get(position).getStatus());
                                    Bundle bundle = new Bundle();
                                    List<String> list1 = new ArrayList<String>();
                                    if (list.get(position).getImages().size() != 0) {
                                        // The loop runs one step past the last image, but the
                                        // guard skips that step, so each large URL is added once.
                                        // Example: 2 images gives i = 0 and 1 added and i = 2
                                        // skipped.
                                        for (int i = 0; i < list.get(position).getImages().size() + 1; i++) {
                                            if (i < list.get(position).getImages().size()) {
                                                NoticeListParamsNew.ListBean.ImagesBean bean = list.get(position).getImages().get(i);
                                                String o = bean.getB();
                                                list1.add(o);
                                            }
                                        }
                                    } else {
                                        if (!MyPublishAdapter.this.list.get(position).getStatus().equals("0")) {
                                            list1.add("http://images.example/notice/default/3.jpg");
                                        }
                                    }
                                    // The list goes into the bundle as a Serializable ArrayList of
                                    // strings.
                                    bundle.putSerializable("list", (Serializable) list1);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                } else {
                    holder.rlVideo.setVisibility(View.GONE);
                    holder.recylerView.setVisibility(View.VISIBLE);
                    // Status "0" shows the first three images at most, while a tap hands all large
                    // URLs to the viewer. Example: 5 images shows 3 thumbnails and the viewer gets
                    // 5 URLs.
                    if (this.list.get(position).getStatus().equals("0")) {
                        if (this.list.get(position).getImages().size() >= 3) {
                            imgList = new ArrayList<>();
                            imgList.add(this.list.get(position).getImages().get(0));
                            imgList.add(this.list.get(position).getImages().get(1));
                            imgList.add(this.list.get(position).getImages().get(2));
                        } else {
                            imgList = new ArrayList<>();
                            imgList.addAll(this.list.get(position).getImages());
                        }
                        ImgAdapter imgAdapter = new ImgAdapter(imgList, this.list.get(position).getStatus());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent = new Intent(context, LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", MyPublishAdapter.this.list.get(position).getStatus());
                                Bundle bundle = new Bundle();
                                List<String> list1 = new ArrayList<String>();
                                if (list.get(position).getImages().size() != 0) {
                                    for (int i = 0; i < list.get(position).getImages().size() + 1; i++) {
                                        if (i < list.get(position).getImages().size()) {
                                            NoticeListParamsNew.ListBean.ImagesBean bean = list.get(position).getImages().get(i);
                                            String o = bean.getB();
                                            list1.add(o);
                                        }
                                    }
                                } else {
                                    if (!MyPublishAdapter.this.list.get(position).getStatus().equals("0")) {
                                        list1.add("http://images.example/notice/default/3.jpg");
                                    }
                                }
                                bundle.putSerializable("list", (Serializable) list1);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        // Any other status shows only the first image, with the blur overlay, but
                        // a tap still hands every large URL to the viewer.
                        imgList = new ArrayList<>();
                        imgList.add(this.list.get(position).getImages().get(0));
                        ImgAdapter imgAdapter = new ImgAdapter(imgList, this.list.get(position).getStatus());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent = new Intent(context, LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", MyPublishAdapter.this.list.get(position).getStatus());
                                Bundle bundle = new Bundle();
                                List<String> list1 = new ArrayList<String>();
                                if (list.get(position).getImages().size() != 0) {
                                    for (int i = 0; i < list.get(position).getImages().size() + 1; i++) {
                                        if (i < list.get(position).getImages().size()) {
                                            NoticeListParamsNew.ListBean.ImagesBean bean = list.get(position).getImages().get(i);
                                            String o = bean.getB();
                                            list1.add(o);
                                        }
                                    }
                                } else {
                                    if (!MyPublishAdapter.this.list.get(position).getStatus().equals("0")) {
                                        list1.add("http://images.example/notice/default/3.jpg");
                                    }
                                }
                                bundle.putSerializable("list", (Serializable) list1);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                // Tapping the text area opens the detail screen with the notice id, author id and
                // status; the position captured at bind time picks the notice.
                holder.contentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NoticeActivity.this, NoticeDetailsActivityNew.class);
                        intent.putExtra("id", MyPublishAdapter.this.list.get(position).getId());
                        intent.putExtra("user_id", MyPublishAdapter.this.list.get(position).getUser_id());
                        intent.putExtra("status", MyPublishAdapter.this.list.get(position).getStatus());
                        startActivity(intent);
                    }
                });
            } else if (holders instanceof GGHolder) {
                GGHolder holder = (GGHolder) holders;

            }
        }

        @Override
        public int getItemViewType(int position) {
            return 2;
        }

        @Override
        public int getItemCount() {
            // Counts this adapter's own list, not the activity's lists.
            return list.size();
        }

        /**
         * Looks up the content text, image and container of the item_guanggao layout.
         */
        class GGHolder extends RecyclerView.ViewHolder {
            TextView gg_content;
            LinearLayout GG_item;
            ImageView gg_iv;

            public GGHolder(View itemView) {
                super(itemView);
                gg_content = (TextView) itemView.findViewById(R.id.guanggao_content);
                gg_iv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
                GG_item = (LinearLayout) itemView.findViewById(R.id.guanggao_item);
            }
        }

        /**
         * Caches every view of a notice row, including the nested recycler that hosts the
         * ImgAdapter grid and the video preview block.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder {

            TextView topic, content, from, time, comment, userType;
            ImageView ivAvatar;
            RelativeLayout rlVideo;
            ImageView ivVideoImg, ivVideoPlay;
            TextView tvVideoTime;
            LinearLayout itemLL;
            LinearLayout contentLL;
            EasyRecylerView recylerView;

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
                recylerView = (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
            }
        }
    }

}
