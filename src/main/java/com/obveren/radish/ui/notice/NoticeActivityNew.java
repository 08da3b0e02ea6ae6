/*
 * Shows a paged list of notices for a city, a venue and a date, fetched from the "notice/test"
 * endpoint and drawn into a pull-to-refresh list that has a header row. The filters live in
 * activity fields: the city comes from stored preferences, the city chooser, an event bus message
 * or the server reply; the venue comes from the venue chooser; the date comes from a popup. Every
 * resume, refresh or load-more ends in initData, which sends the current filters and page number,
 * then either replaces the adapter (flag true) or appends to it (flag false). MyPublishAdapter
 * renders each notice as text plus a video tile or an image grid, and ImgAdapter fills that grid
 * and reports taps back so the photo viewer can open.
 */
package com.obveren.radish.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

import com.baidu.mobad.feeds.NativeResponse;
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
import com.obveren.radish.ui_new.fg_aear.SiteSearchActivity;
import com.obveren.radish.ui.index.details.LookPhotoActivity;
import com.obveren.radish.ui_new.common.CityIndexActivity;
import com.obveren.radish.ui.me.widget.choosebirthday.MyPopUpWindowChooseDate;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * The hooks inherited from CustomBaseActivity split the work here: initVariables reads the intent
 * extras, initViews wires views and listeners, and onResume starts a fresh page-1 load each time
 * the screen comes back.
 */
public class NoticeActivityNew extends CustomBaseActivity {

    public static final int CHOOSE_DATE_REQUEST = 3000;
    /**
     * Request code for the venue chooser; a successful result sets siteCode, site_two and the
     * venue label in onActivityResult.
     */
    public static final int CHOOSE_SITE_REQUEST = 2000;
    /**
     * Current city name and code sent as the adcode filter; both start from stored preferences and
     * are overwritten by the city chooser, the event bus and each successful server reply.
     */
    private String cityName;
    private String cityCode;
    private MyPopUpWindowChooseDate myPopUpWindowChooseDate;
    TextView currentCityTv;
    TextView chooseSiteTv;
    TextView tv_msg_num;
    private MyPublishAdapter adapter;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    /**
     * Page number of the latest request, starting at 1; refreshes reset it to 1, load-mores
     * increment it, and a failed load-more steps it back.
     */
    private int pn = 1;
    /**
     * Read in the success callback of initData. Every refresh and resume sets it to true first,
     * and every load-more sets it to false.
     */
    private boolean flag = true;
    private List<PublicTypeListParams.ListBean> list = new ArrayList<>();
    private List<NoticeListParamsNew.ListBean> alllist = new ArrayList<>();

    /**
     * Venue name returned by the venue chooser, sent as the site_two filter and forwarded to
     * search; null until a venue is chosen.
     */
    private String site_two;


    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    /**
     * Date picked in the popup and sent as the time filter; null until the popup's confirm
     * listener stores a value.
     */
    private String time;
    /**
     * Marks the first onResume, so that only that first load carries new_type "new"; later resumes
     * set new_type to an empty string.
     */
    private boolean isFirst = true;
    private String new_type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_site_choosed;
    }

    private List<NoticeListParamsNew.ListBean.ImagesBean> imgList;
    private String siteCode;
    private String title;
    private String type;
    /**
     * True until the first successful reply; only while it is true does initData attach new_type
     * to the request.
     */
    private boolean firstRequest = true;

    /**
     * Copies the launch extras: title fills the toolbar, siteCode is the starting venue filter,
     * and type is only passed on to the search screen.
     */
    @Override
    public void initVariables() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        siteCode = intent.getStringExtra("site");
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;
    /**
     * Empty-state block inside the list header, shown when page 1 comes back with no notices.
     */
    LinearLayout noContentLL;
    Timer timer = new Timer();
    private String self;

    /**
     * Registers for event bus messages (undone in onDestroy), binds views, builds the list header
     * with the city, venue and count labels, and attaches both refresh listeners, all of which
     * funnel into initData.
     */
    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);


        // The header is inflated with ll_container only to get layout params (attach is false),
        // then added as a header view of the list.
        View view = LayoutInflater.from(this).inflate(R.layout.item_notice_head, ll_container, false);
        noContentLL = (LinearLayout) view.findViewById(R.id.ll_item_no_notice);
        currentCityTv = (TextView) view.findViewById(R.id.tv_current_city);
        chooseSiteTv = (TextView) view.findViewById(R.id.tv_all_company);
        tv_msg_num = (TextView) view.findViewById(R.id.tv_all_msg_num);
        chooseSiteTv.setText("所有场所");
        // Opens the venue chooser with the current city name; the result is handled under
        // CHOOSE_SITE_REQUEST.
        chooseSiteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeActivityNew.this, SelecteSiteActivity.class);
                intent.putExtra("cityName", cityName);
                startActivityForResult(intent, CHOOSE_SITE_REQUEST);
            }
        });
        easyRecylerView.addHeaderView(view);


        toolbarRightMenu.setVisibility(View.GONE);
        // The date menu starts hidden; when tapped it opens a date popup anchored at the bottom of
        // ll_container, seeded with the current time.
        toolbarRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener chooseListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirm, the chosen date becomes the time filter and both lists are
                        // emptied before page 1 is requested again.
                        time = myPopUpWindowChooseDate.getchooseTime();
                        myPopUpWindowChooseDate.dismiss();
                        adapter.clear();
                        alllist.clear();
                        initData(1);
                    }
                };
                long birth = System.currentTimeMillis();
                myPopUpWindowChooseDate = new MyPopUpWindowChooseDate(NoticeActivityNew.this, chooseListener, birth);
                myPopUpWindowChooseDate.showAtLocation(findViewById(R.id.ll_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Hands every active filter (venue, venue name, date, city, type, site_two) to the search
        // screen, so a search starts from what this list shows.
        toolbarRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeActivityNew.this, SiteSearchActivity.class);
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
        // "city_name" and "Maps" are the preference keys holding the last known city name and
        // code; with no stored name the label falls back to a fixed text.
        cityName = Remember.getString("city_name", "");
        cityCode = Remember.getString("Maps", "");
        if (cityName != null && !cityName.equals("")) {
            currentCityTv.setText(cityName);
        } else {
            currentCityTv.setText("未知");
        }
        // Opens the city chooser under request code 291, whose result sets the city in
        // onActivityResult.
        currentCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeActivityNew.this, CityIndexActivity.class);
                intent.putExtra("style", "gongyi");
                startActivityForResult(intent, 291);
            }
        });

        // Initial empty adapter; the first successful page-1 reply replaces it, because flag
        // starts true.
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // 下拉箭头的颜色
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        // 下拉刷新箭头是否显示
        mMaterialRefreshLayout.setShowArrow(false);
        // 是否开启上拉加载
        mMaterialRefreshLayout.setLoadMore(true);
        // This later call overrides the earlier setShowArrow(false), so the arrow is shown.
        mMaterialRefreshLayout.setShowArrow(true);

        // Both callbacks wait 500 ms before stopping the list's own spinner and loading, so the
        // spinner is visible briefly even when no request can go out.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        // Refresh resets to page 1 and sets flag, so the reply replaces the list
                        // rather than appending to it.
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
                        // Load-more asks for the next page with flag cleared, so the reply is
                        // appended to the current adapter; for example, after page 2 this requests
                        // page 3.
                        pn++;
                        flag = false;
                        initData(pn);
                    }
                }, 500);
            }
        });
        // Same refresh and load-more logic as the list listener above, but driven by the material
        // refresh layout with no delay; initData stops this layout's spinners when it finishes.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pn = 1;
                adapter.clear();
                flag = true;
                initData(pn);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                pn++;
                flag = false;
                initData(pn);
            }
        });
    }

    /**
     * Left empty because loading is triggered from onResume instead, so data is refetched every
     * time the screen returns.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PublicCityMsgBean msgBean) {
        cityName = msgBean.getName();
        cityCode = msgBean.getCode();
        currentCityTv.setText(cityName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 291:
                    // City chooser result: the name and code replace the city filter that the next
                    // request sends.
                    cityName = data.getStringExtra("cityname");
                    currentCityTv.setText(cityName);
                    cityCode = data.getStringExtra("citycode");
                    adapter.clear();
                    alllist.clear();
                    break;
                case CHOOSE_SITE_REQUEST://2000
                    // Venue chooser result: the returned name becomes the toolbar title field, the
                    // site_two filter and the venue label, and the code becomes the site filter.
                    title = data.getStringExtra("citySiteName");
                    siteCode = data.getStringExtra("site");
                    site_two = title;
                    chooseSiteTv.setText(title);
                    adapter.clear();
                    alllist.clear();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isFirst){
            new_type = "new";
            isFirst =false;
        }else{
            new_type = "";
        }

        DialogManager.dimissDialog();
        pn = 1;
        flag = true;
        initData(1);
    }

    /**
     * Loads one page of notices for the current filters; the parameter pn shadows the field, so
     * callbacks read the page this call asked for, not whatever the field holds when the reply
     * arrives.
     */
    private void initData(final int pn) {

        // When offline, the empty view gets a retry that repeats the same page, and both refresh
        // spinners stop. No request is sent.
        if (!NetworkHelper.isNetworkConnected(this)) {
            final View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry captures this call's pn, so it repeats the same page rather than
                    // reading the field again.
                    initData(pn);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        // The loading dialog is dismissed in both success and failure callbacks.
        DialogManager.showLoading(this);
        NoticeListParamsNew params = new NoticeListParamsNew();
        params.set_t(getToken());
        params.setAdcode(cityCode);
        params.setSite(siteCode);
        params.setSite_two(site_two);
        params.setTime(time);
        // The page is sent as a string, for example "3" for the third page.
        params.setPn(pn+"");
        // new_type is only attached until a request succeeds; after that firstRequest is false and
        // the parameter is left unset.
        if(firstRequest){
            params.setNew_type(new_type);
        }
        // The listener receives the parsed NoticeListParamsNew on success; the cast below relies
        // on that being the reply type for this request.
        RookieHttpUtils.executePut(this, "notice/test", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                // Clearing firstRequest here, not before sending, keeps new_type on retries of a
                // first request that failed.
                firstRequest = false;
                NoticeListParamsNew bean = (NoticeListParamsNew) w;

                // The header count comes from the reply's page total, not from the number of rows
                // loaded so far.
                tv_msg_num.setText("共" + bean.getPage().getCount() + "条公告");
                // A city in the reply wins over the local filter; otherwise the stored preference
                // values are restored, and "未知" is shown when none is stored.
                if (bean.getCity_name() != null && !bean.getCity_name().equals("")) {
                    currentCityTv.setText(bean.getCity_name());
                    cityCode = bean.getCity_code();
                    cityName = bean.getCity_name();
                } else {
                    String cityNameD = Remember.getString("city_name", "");
                    String cityCodeD = Remember.getString("Maps", "");
                    if (cityNameD != null && !cityNameD.equals("")) {
                        currentCityTv.setText(cityNameD);
                    } else {
                        currentCityTv.setText("未知");
                    }
                    cityName = cityNameD;
                    cityCode = cityCodeD;
                }
                // Only an empty first page shows the empty-state block and disables load-more; an
                // empty later page keeps what is already listed.
                if (bean.getList().size() == 0 && pn == 1) {
                    noContentLL.setVisibility(View.VISIBLE);
                    mMaterialRefreshLayout.setLoadMore(false);
                } else {
                    noContentLL.setVisibility(View.GONE);
                    mMaterialRefreshLayout.setLoadMore(true);
                }
                // flag is read from the field at reply time; refresh, resume and load-more each
                // set it just before calling initData.
                if (flag) {
                    alllist.clear();
                }
                if (bean.getList().size() != 0) {
                    // For refresh and resume a new adapter replaces the old one, so the page is
                    // shown alone; with flag false the rows are appended, for example page 2 after
                    // the 10 rows of page 1 gives 20.
                    if (flag) {
                        adapter = new MyPublishAdapter(NoticeActivityNew.this);
                        easyRecylerView.setAdapter(adapter);
                    }
                    adapter.addData(bean.getList());
                } else {
                    // An empty reply on any page disables further load-more and shows a toast.
                    mMaterialRefreshLayout.setLoadMore(false);
                    showToast("暂无更多数据");
                }

                // Both spinners are stopped whichever gesture started the request.
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
                // Undo the page increment of a failed load-more, but only if no other request has
                // changed the field since. Example: page 3 fails while the field is still 3, so it
                // goes back to 2 and the next load-more asks for 3 again; if a refresh has already
                // set it to 1, nothing changes.
                if (pn > 1 && NoticeActivityNew.this.pn == pn) {
                    NoticeActivityNew.this.pn = pn - 1;
                }
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });

    }

    /**
     * Holds the notices of one list session; initData swaps in a fresh instance on each page-1
     * success, and each instance appends through addData.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<NativeResponse> ggList = new ArrayList<>();
        private List<NoticeListParamsNew.ListBean> list = new ArrayList<>();

        public MyPublishAdapter(Context context) {
            this.context = context;
        }

        public void addGGDatas(List<NativeResponse> ggList) {
            this.ggList.addAll(ggList);
            notifyDataSetChanged();
        }

        /**
         * Appends a page and redraws everything; there is no deduplication, so the same page added
         * twice shows twice.
         */
        public void addData(List<NoticeListParamsNew.ListBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Empties only the notice list; the activity uses it before reloads so stale rows
         * disappear at once.
         */
        public void clear(){
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == GG){
                return new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent, false));
            }else {
                return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_public_type_list, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            if (holders instanceof MyPublishHolder) {
                final MyPublishHolder holder = (MyPublishHolder) holders;
                holder.topic.setVisibility(View.GONE);
                // Status "0" shows the full content; any other status passes the content through
                // TextUtils.contentGone first.
                if (list.get(position).getStatus().equals("0")){
                    holder.content.setText(list.get(position).getContent());
                }else{
                    holder.content.setText(TextUtils.contentGone(list.get(position).getContent()));
                }
                holder.from.setText(list.get(position).getName());
                if (list.get(position).getAvatar() != null) {
                    Glide.with(context).load(list.get(position).getAvatar().getS())
                            .placeholder(R.mipmap.default_load_img2x)
                            .error(R.mipmap.head).into(holder.ivAvatar);
                }
                holder.userType.setText("机构");
                holder.time.setText(TimesUtils.getTimeAgo(list.get(position).getCreate_time()));
                holder.comment.setText("评论 "+list.get(position).getComment_count());

                final String videoUrl = list.get(position).getVideo();
                // Tagging the row with its video URL lets the background tasks below check that a
                // recycled row still shows the same notice before writing to it.
                holder.itemView.setTag(videoUrl);

                if (list.get(position).getImages().size() == 0) {
                    //视频
                    if (videoUrl != null && !videoUrl.equals("")) {
                        holder.rlVideo.setVisibility(View.VISIBLE);
                        holder.recylerView.setVisibility(View.GONE);
                        holder.tvVideoTime.setVisibility(View.VISIBLE);
                        // Reads the video duration off the main thread; on any exception it keeps
                        // "0", which is then formatted by TimesUtils.getTimeFromMS.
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
                                // Skips the update when the row has been rebound to another notice
                                // while the task ran.
                                if (videoUrl.equals(holder.itemView.getTag())) {
                                    holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                }
                            }
                        }.execute();

                        // 获取视频的略缩图
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap;
                                try {
                                    // On failure the thumbnail falls back to the default
                                    // placeholder drawable, so the tile never stays blank because
                                    // of an error.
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

                        // Both the play button and the whole video tile open the video viewer with
                        // the same path; the tile also shows the loading dialog first.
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
                    }
                    // 没视频,也没图片
                    else {
                        holder.rlVideo.setVisibility(View.GONE);
                        // With neither images nor video, status "0" hides the grid; other statuses
                        // show one fixed image entry in it, which ImgAdapter draws under the blur
                        // overlay.
                        if (list.get(position).getStatus().equals("0")){
                            holder.recylerView.setVisibility(View.GONE);
                        }else{
                            holder.recylerView.setVisibility(View.VISIBLE);
                            // A fresh list is built on each bind, so the ImgAdapter of one row
                            // never shares its entries with another row.
                            NoticeListParamsNew.ListBean.ImagesBean imagesBean = new NoticeListParamsNew.ListBean.ImagesBean();
                            imagesBean.setB("http://img1.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            imagesBean.setM("http://img1.example/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg");
                            imagesBean.setS("http://img1.example/images/47d6dc0890ad5039fe11e9b51675b9be/1.jpg");
                            imgList = new ArrayList<>();
                            imgList.add(imagesBean);
                            ImgAdapter imgAdapter = new ImgAdapter(imgList,list.get(position).getStatus());
                            holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                            holder.recylerView.setAdapter(imgAdapter);
                            // A grid tap opens the photo viewer at the tapped position, with the
                            // large ("B") URL of every image of the notice, or the single fixed
                            // URL when the notice has no images and its status is not "0".
                            imgAdapter.setOnClickLisener(new OnClickLisener() {
                                @Override
                                public void onClick(int pos) {
                                    Intent intent = new Intent(context, LookPhotoActivity.class);
                                    intent.putExtra("position", pos);
                                    intent.putExtra("status",list.get(position).getStatus());
                                    Bundle bundle = new Bundle();
                                    List<String> list2 = new ArrayList<>();
                                    if (list.get(position).getImages().size() != 0) {
                                        for (int i = 0; i < list.get(position).getImages().size()+1; i++) {
                                            if (i<list.get(position).getImages().size()){
                                                NoticeListParamsNew.ListBean.ImagesBean bean = list.get(position).getImages().get(i);
                                                list2.add(bean.getB());
                                            }
                                        }
                                    }else if (!list.get(position).getStatus().equals("0")){
                                        list2.add("http://img1.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                    }
                                    bundle.putSerializable("list", (Serializable) list2);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            });
                        }

                    }
                } else {
                    holder.rlVideo.setVisibility(View.GONE);
                    holder.recylerView.setVisibility(View.VISIBLE);
                    // Status "0" shows up to three images: with 5 images the grid gets the first
                    // three, with 2 it gets both; any other status shows only the first image.
                    if (list.get(position).getStatus().equals("0")){
                        if (list.get(position).getImages().size()>=3){
                            imgList = new ArrayList<>();
                            imgList.add(list.get(position).getImages().get(0));
                            imgList.add(list.get(position).getImages().get(1));
                            imgList.add(list.get(position).getImages().get(2));
                        }else{
                            imgList = new ArrayList<>();
                            NoticeListParamsNew.ListBean.ImagesBean imagesBean = new NoticeListParamsNew.ListBean.ImagesBean();
                            imgList.addAll(list.get(position).getImages());
                        }
                    }else {
                        // Non-"0" statuses show just the first image, and ImgAdapter covers it
                        // with the blur overlay.
                        imgList = new ArrayList<>();
                        imgList.add(list.get(position).getImages().get(0));
                    }
                    ImgAdapter imgAdapter = new ImgAdapter(imgList,list.get(position).getStatus());
                    holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                    holder.recylerView.setAdapter(imgAdapter);
                    // The viewer still receives the full image list even when the grid shows
                    // fewer, for example 5 URLs with position 1 after tapping the second of three
                    // cells.
                    imgAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int pos) {
                            Intent intent = new Intent(context, LookPhotoActivity.class);
                            intent.putExtra("position", pos);
                            intent.putExtra("status",list.get(position).getStatus());
                            Bundle bundle = new Bundle();
                            List<String> list2 = new ArrayList<>();
                            if (list.get(position).getImages().size() != 0) {
                                for (int i = 0; i < list.get(position).getImages().size()+1; i++) {
                                    if (i<list.get(position).getImages().size()){
                                        NoticeListParamsNew.ListBean.ImagesBean bean = list.get(position).getImages().get(i);
                                        list2.add(bean.getB());
                                    }
                                }
                            }else if (!list.get(position).getStatus().equals("0")){
                                list2.add("http://img1.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                            bundle.putSerializable("list", (Serializable) list2);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
                // Tapping the content opens the details screen with the notice id, author id and
                // status.
                holder.contentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NoticeActivityNew.this, NoticeDetailsActivityNew.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("user_id",list.get(position).getUser_id());
                        intent.putExtra("status",list.get(position).getStatus());
                        startActivity(intent);
                    }
                });
            } else if (holders instanceof GGHolder) {
                GGHolder ggHolder = (GGHolder) holders;
                if (ggList.size() != 0) {
                    ggHolder.gg_content.setText(ggList.get(0).getDesc());
                    Glide.with(getApplicationContext())
                            .load(ggList.get(0)
                                    .getImageUrl())
                            .into(ggHolder.gg_iv);
                    ggHolder.GG_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NativeResponse nrAd = ggList.get(0);
                            nrAd.handleClick(v);
                        }
                    });

                }
            }
        }

        private static final int GG = 1;
        private static final int NEWS = 2;
        @Override
        public int getItemViewType(int position) {

            return NEWS;

        }

        @Override
        public int getItemCount() {
            // Counts notices only; the header row is added by the list view and is not part of
            // this count.
            return list.size();
        }

        class MyPublishHolder extends RecyclerView.ViewHolder {
            TextView topic;
            TextView content;
            TextView from;
            TextView time;
            TextView comment;
            TextView userType;
            ImageView ivAvatar;
            RelativeLayout rlVideo;
            ImageView ivVideoImg;
            ImageView ivVideoPlay;
            TextView tvVideoTime;
            LinearLayout itemLL;
            LinearLayout contentLL;
            EasyRecylerView recylerView;


            /**
             * Looks up every child view once so binding does no repeated view searches.
             */
            public MyPublishHolder(View itemView) {
                super(itemView);
                this.topic = (TextView) itemView.findViewById(R.id.tv_topic);
                this.content = (TextView) itemView.findViewById(R.id.tv_content);
                this.from = (TextView) itemView.findViewById(R.id.tv_from);
                this.time = (TextView) itemView.findViewById(R.id.tv_time);
                this.comment = (TextView) itemView.findViewById(R.id.tv_comment);
                this.userType = (TextView) itemView.findViewById(R.id.tv_user_type);
                this.ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                this.rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
                this.ivVideoImg = (ImageView) itemView.findViewById(R.id.iv_video_img);
                this.ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                this.tvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
                this.itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
                this.contentLL = (LinearLayout) itemView.findViewById(R.id.ll_content);
                this.recylerView = (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
            }
        }


        class GGHolder extends RecyclerView.ViewHolder {
            TextView gg_content;
            ImageView gg_iv;
            LinearLayout GG_item;

            public GGHolder(View itemView) {
                super(itemView);
                this.gg_content = (TextView) itemView.findViewById(R.id.guanggao_content);
                this.gg_iv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
                this.GG_item = (LinearLayout) itemView.findViewById(R.id.guanggao_item);
            }
        }

    }

    /**
     * Fills one notice's image grid from a prepared list; the status decides whether the blur
     * overlay covers each image.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {

        private List<NoticeListParamsNew.ListBean.ImagesBean> imgList;
        private OnClickLisener onClickLisener;
        private String status;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(List<NoticeListParamsNew.ListBean.ImagesBean> imgList,String status) {
            this.imgList = imgList;
            this.status = status;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, final int position) {
            // Both branches load the medium ("M") URL with the same placeholder and error image;
            // only the overlay's visibility differs between status "0" and the rest.
            if (status.equals("0")){
                holder.bg_blur.setVisibility(View.GONE);
                Glide.with(getApplicationContext())
                        .load(imgList.get(position).getM())
                        .error(R.mipmap.default_load_img2x)
                        .placeholder(R.mipmap.default_load_img2x)
                        .into(holder.img);
            }else {
                holder.bg_blur.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext())
                        .load(imgList.get(position).getM())
                        .error(R.mipmap.default_load_img2x)
                        .placeholder(R.mipmap.default_load_img2x)
                        .into(holder.img);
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
             * Taps on the image and on its overlay both report the holder's adapter position, so
             * the listener set through setOnClickLisener receives the same index whichever view is
             * touched.
             */
            public ImgHolder(View itemView) {
                super(itemView);
                this.img = (ImageView) itemView.findViewById(R.id.iv_img);
                this.bg_blur = (ImageView) itemView.findViewById(R.id.bg_blur);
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

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
