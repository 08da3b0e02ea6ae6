/*
 * Shows a paged list of notices filtered by city, site and time, with a header row for picking the
 * city and the site and a toolbar button for picking a date. Every filter change (city picker
 * result, site picker result, date pop-up, or a city event from the event bus) resets to page 1,
 * empties the adapter and calls initData, which sends one request and fills the adapter from the
 * response. Pull-to-refresh and pull-up loading share the fields pn, flag, cityCode, siteCode and
 * time, so a request always uses whatever filters were last chosen. Tapping a row opens
 * NoticeDetailsActivity with that notice's id.
 */
package com.obveren.radish.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obveren.radish.entity.eventbus.GonggaoMsgBean;
import com.obveren.radish.entity.params.Site.PublicTypeListParams;
import com.obveren.radish.entity.params.notice.NoticeListParams;
import com.obveren.radish.ui.me.widget.choosebirthday.MyPopUpWindowChooseDate;
import com.obveren.radish.ui_new.common.CityIndexActivity;
import com.obveren.radish.utils.GlideRoundTransform;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * 公告页
 */
public class NoticeActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    /**
     * Not bound by ButterKnife: this view, chooseSiteTv and noNoticeLL live in the inflated header
     * layout and are looked up by hand in initViews.
     */
    TextView currentCityTv;
    TextView chooseSiteTv;
    @BindView(R.id.EasyRecylerView)
    EasyRecylerView easyRecylerView;
    LinearLayout noNoticeLL;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    /**
     * When true, the next non-empty response replaces the adapter with a new one before adding
     * rows; when false, the response is appended to the current adapter. Refreshes and filter
     * changes set it true, and load-more sets it false.
     */
    private boolean flag = true;
    /**
     * True only until the first request is built, so only that request sends new_type "new".
     */
    private boolean isFirst = true;
    /**
     * Page number of the most recent request, starting at 1. Load-more increments it, and a failed
     * load-more rolls it back.
     */
    private int pn = 1;
    private MyPublishAdapter adapter;
    private List<PublicTypeListParams.ListBean.ImagesBean> imgList = new ArrayList<>();
    private List<NoticeListParams.ListBean> list;
    /**
     * Request code for the site picker, read back in onActivityResult.
     */
    public static final int CHOOSE_SITE_REQUEST = 2000;
    private String type;
    private String siteCode;
    private String siteNum;
    private String title;
    private String cityName;
    private MyPopUpWindowChooseDate myPopUpWindowChooseDate;
    /**
     * Only handled in onActivityResult; the date pop-up in initViews reports its choice through a
     * click listener instead.
     */
    public static final int CHOOSE_DATE_REQUEST = 3000;
    private String time;
    private String cityCode;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // The "type" extra is stored but not read again in this class; the "site" extra is the
        // first site filter sent by initData.
        type = intent.getStringExtra("type");
        siteCode = intent.getStringExtra("site");
    }

    @Override
    public void initViews() {
        // Registers for GonggaoMsgBean city events before the first request is sent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // The head layout holds the city and site selectors and the empty-list notice, and is
        // added above the notice rows.
        View view = LayoutInflater.from(this).inflate(R.layout.item_notice_head, null);
        currentCityTv = (TextView) view.findViewById(R.id.tv_current_city);
        chooseSiteTv = (TextView) view.findViewById(R.id.tv_all_company);
        noNoticeLL = (LinearLayout) view.findViewById(R.id.ll_item_no_notice);
        easyRecylerView.addHeaderView(view);


        toolbarTitle.setText("公告");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        // The city picker is started with request code 291, which onActivityResult matches to read
        // "cityname" and "citycode".
        currentCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeActivity.this, CityIndexActivity.class);
                intent.putExtra("style","gonggao");
                startActivityForResult(intent, 291);
            }
        });

        chooseSiteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeActivity.this, ChooseOneLevelActivity.class);
                startActivityForResult(intent, CHOOSE_SITE_REQUEST);

            }
        });

        // Opens a date pop-up that starts at the current time. Its confirm listener reads the
        // chosen time, closes the pop-up, and reloads from page 1 with flag set to true so the
        // list is rebuilt.
        toolbarRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener chooseListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        time = myPopUpWindowChooseDate.getchooseTime();

                        myPopUpWindowChooseDate.dismiss();
                        pn = 1;
                        flag = true;
                        if (adapter != null) {
                            adapter.clear();
                        }
                        initData(1, cityCode,siteCode, time);
                    }
                };
                long birth = System.currentTimeMillis();
                myPopUpWindowChooseDate = new MyPopUpWindowChooseDate(NoticeActivity.this, chooseListener, birth);
                myPopUpWindowChooseDate.showAtLocation(findViewById(R.id.ll_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });


        // Starts from the city stored in Remember preferences; an empty or missing name shows
        // "未知". The response to the first request can replace this city.
        cityName = Remember.getString("city_name", "");
        cityCode = Remember.getString("Maps", "");
        if (null != cityName && !cityName.equals("")) {
            currentCityTv.setText(cityName);
        } else {
            currentCityTv.setText("未知");
        }

        // An adapter is created here so the clear() calls in the listeners have one to act on
        // before the first response arrives.
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        initData(1, cityCode,siteCode, time);


        mMaterialRefreshLayout.setProgressColors(new int[]{0xffff0000, 0xffffff00, 0xff00ff00});
        //开启上拉加载
        mMaterialRefreshLayout.setLoadMore(true);
        //显示下拉箭头
        mMaterialRefreshLayout.setShowArrow(true);

        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            // A pull-down refresh resets to page 1, empties the list and sets flag, so the
            // response builds a fresh adapter.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //refresh
                pn = 1;
                if (adapter != null) {
                    adapter.clear();
                }
                flag = true;
                initData(pn, cityCode, siteCode, time);
            }

            // Pull-up increments pn and clears flag, so the next page is appended. For example,
            // with pages 1 and 2 shown, this requests page 3.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                //loadmore
                pn++;
                flag = false;
                initData(pn, cityCode, siteCode, time);
            }
        });


    }


    @Override
    public void loadData() {

    }


    /**
     * Runs when another screen posts a city choice: it shows the new name, stores the code, and
     * reloads page 1 with that city.
     */
    @Subscribe
    public void onEvent(GonggaoMsgBean msgBean) {
        cityName = msgBean.getName();
        cityCode = msgBean.getCode();
        currentCityTv.setText(cityName);
        pn = 1;
        if (adapter != null) {
            adapter.clear();
        }
        initData(1, cityCode, siteCode, time);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    /**
     * The parameters are final so the retry click and the response callback can use them. Inside
     * this method pn means the page of this request, not the field.
     */
    private void initData(final int pn, final String cityCodeNum, final String siteCode, final String time) {
        // When offline, the list shows a no-network view whose icon retries with the same
        // arguments. Both refresh indicators are stopped so the layout does not keep spinning.
        if (!NetworkHelper.isNetworkConnected(this)){
            View view=LayoutInflater.from(this).inflate(R.layout.item_no_network,null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData(pn, cityCodeNum, siteCode, time);
                }
            });
            mMaterialRefreshLayout.finishRefresh();
            mMaterialRefreshLayout.finishRefreshLoadMore();
            return;
        }
        DialogManager.showLoading(this);
        NoticeListParams params = new NoticeListParams();
        params.set_t(getToken());
        params.setAdcode(cityCodeNum);
        // A null or empty site code is sent as an empty type string, and siteNum keeps the value
        // that was sent.
        if (!TextUtils.isEmpty(siteCode) && siteCode != null) {
            siteNum = siteCode;
        } else {
            siteNum = "";
        }
        params.setType(siteNum);
        params.setPn(pn + "");
        params.setTime(time);
        if (isFirst) {
            params.setNew_type("new");
            isFirst = false;
        } else {
            params.setNew_type("");
        }
        // The response is cast to NoticeListParams, which is used here for both the request and
        // the result.
        RookieHttpUtils.executePut(this, "notice/test", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                NoticeListParams bean = (NoticeListParams) w;
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();

                // If the server returns no city name, the label and cityCode fall back to the
                // stored values. Otherwise the server's city name and code are used for display
                // and for later requests.
                if (bean.getCity_name().equals("")) {
                    cityName = Remember.getString("city_name", "");
                    cityCode = Remember.getString("Maps", "");
                    if (null != cityName && !cityName.equals("")) {
                        currentCityTv.setText(cityName);
                    } else {
                        currentCityTv.setText("未知");
                    }
                } else {
                    currentCityTv.setText(bean.getCity_name());
                    cityCode = bean.getCity_code();
                }
                // An empty first page clears the rows, shows the "no notice" header block and
                // turns off pull-up loading. Any non-empty result hides that block again.
                if (bean.getList().size() == 0 && pn == 1) {
                    if (adapter != null) {
                        adapter.clear();
                    }
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                    mMaterialRefreshLayout.setLoadMore(false);
                    noNoticeLL.setVisibility(View.VISIBLE);
                } else {
                    noNoticeLL.setVisibility(View.GONE);
                }
                list = bean.getList();
                // An empty list on any page shows a toast and stops further load-more. A non-empty
                // list turns load-more back on.
                if (list.size() == 0) {
                    showToast("暂无更多数据");
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                    mMaterialRefreshLayout.setLoadMore(false);
                } else {
                    if (flag) {
                        adapter = new MyPublishAdapter(NoticeActivity.this);
                        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        easyRecylerView.setAdapter(adapter);
                    }
                    adapter.addData(list);
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                    mMaterialRefreshLayout.setLoadMore(true);
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
                // Undoes the increment made by load-more, but only if pn has not moved since this
                // request was sent. For example, if a request for page 3 fails while pn is still
                // 3, pn becomes 2, and the next pull-up asks for page 3 again. Page 1 is never
                // rolled back.
                if (pn > 1 && NoticeActivity.this.pn == pn) {
                    NoticeActivity.this.pn = pn - 1;
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are read only when the started screen returned RESULT_OK. A cancelled picker
        // leaves the filters unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 291:
                        cityName = data.getStringExtra("cityname");
                        currentCityTv.setText(cityName);
                        cityCode = data.getStringExtra("citycode");
                        pn = 1;
                        if (adapter != null) {
                            adapter.clear();
                        }
                        initData(1, cityCode, siteCode, time);

                    break;
                // The site picker returns a display title for the header and a site code, which
                // becomes the type filter of later requests.
                case CHOOSE_SITE_REQUEST:
                    title = data.getStringExtra("title");
                    siteCode = data.getStringExtra("site");
                    chooseSiteTv.setText(title);
                    pn = 1;
                    if (adapter != null) {
                        adapter.clear();
                    }
                    initData(1, cityCode, siteCode, time);
                    break;
                case CHOOSE_DATE_REQUEST:
                    // Reads the date under the "returnChooseBirth" key and reloads page 1 with it.
                    time = data.getStringExtra("returnChooseBirth");
                    if (adapter != null) {
                        adapter.clear();
                    }
                    initData(1, cityCode, siteCode, time);
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Row adapter that owns its own list. addData appends and clear empties; both redraw the whole
     * list, and initData calls them for each page.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyPublishHolder> {
        private List<NoticeListParams.ListBean> list = new ArrayList<>();
        private Context context;

        public MyPublishAdapter(Context context) {
            this.context = context;

        }

        public void addData(List<NoticeListParams.ListBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyPublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_notice_list, parent, false));
        }

        @Override
        public void onBindViewHolder(MyPublishAdapter.MyPublishHolder holder, int position) {
            holder.name.setText(list.get(position).getName());
            holder.time.setText(list.get(position).getTime());
            holder.content.setText(list.get(position).getContent());

            // Loads the publisher's avatar with rounded corners through GlideRoundTransform, and
            // shows the default head image if loading fails.
            Glide.with(context)
                    .load(list.get(position).getAvatar().getM())
                    .transform(new GlideRoundTransform(context,3))
                    .error(R.mipmap.head)
                    .into(holder.avatar);

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyPublishHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView content;
            TextView time;
            ImageView avatar;
            LinearLayout itemLL;

            public MyPublishHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                content = (TextView) itemView.findViewById(R.id.tv_content);
                time = (TextView) itemView.findViewById(R.id.tv_time);
                avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
                itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NoticeActivity.this, NoticeDetailsActivity.class);
                        // Subtracts one from the holder's adapter position before indexing the
                        // list, so adapter position 1 opens the first notice.
                        intent.putExtra("id", list.get(getAdapterPosition() - 1).getId());
                        startActivity(intent);
                    }
                });
            }
        }


    }

    /**
     * Adapter for a list of image beans. Each row loads one image's "m" address into an ImageView.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        private List<PublicTypeListParams.ListBean.ImagesBean> imgList;

        public ImgAdapter(List<PublicTypeListParams.ListBean.ImagesBean> imgList) {
            this.imgList = imgList;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            Glide.with(getApplicationContext())
                    .load(imgList.get(position).getM())
                    .into(holder.img);
        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        class ImgHolder extends RecyclerView.ViewHolder {
            ImageView img;

            public ImgHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_img);
            }
        }
    }

}
