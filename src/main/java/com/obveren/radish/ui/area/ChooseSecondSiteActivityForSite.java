/*
 * Lets the user pick a place within an area by running an AMap keyword POI search in the chosen
 * city, listing results page by page, and then opening the place details screen with the choice.
 * The area name passed in the launching intent is the first keyword, and the search box can
 * replace it. initData checks the network, shows a loading dialog and starts an asynchronous
 * search through initPoiSearch. onPoiSearched then stops the loading indicators and appends the
 * results to the adapter. The shared page field drives paging: refresh paths reset it to 0 and
 * clear the adapter, and load-more paths increment it.
 */
package com.obveren.radish.ui.area;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.MyPublishParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui_new.fg_aear.SelectAearActivity;
import com.obveren.radish.ui_new.fg_main.PlaceDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

import net.sf.json.JsonConfig;

/**
 * The activity is its own PoiSearch listener, so every search built in initPoiSearch reports back
 * to onPoiSearched on this instance.
 */
public class ChooseSecondSiteActivityForSite extends CustomBaseActivity implements PoiSearch.OnPoiSearchListener {

    private static final int REQUEST_SECOND_SITE = 0x0457;
    public static JsonConfig config = new JsonConfig();
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    /**
     * Holds its own list of PoiItem rows, separate from the activity's list field; this is the
     * list the screen actually shows.
     */
    private MyPublishAdapter adapter;
    /**
     * Current result page. onPoiSearched reads this field, not the parameter passed to initData,
     * to decide whether to insert the "all" row and how to treat an empty result.
     */
    private int page = 0;
    private static final int ALREADY_FOUND_REQUEST = 2000;
    private String titleName;
    private String siteName;
    private String siteCode;
    private String cityCode;
    private String cityName;
    private String time;
    /**
     * The last page returned by the search. On page 0 it is changed in place by inserting the
     * placeholder item before it is handed to the adapter.
     */
    private List<PoiItem> poiItems;
    private List<MyPublishParams.QuestionBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_second_site_search;
    }

    @Override
    public void initVariables() {

        //默认隐藏软键盘
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // All values below come from the launching screen. siteName is both the toolbar title and
        // the initial search keyword, and time is passed on unchanged as "returnChooseBirth" when
        // a row is clicked.
        Intent intent = getIntent();
        titleName = intent.getStringExtra("titleName");
        siteName = intent.getStringExtra("siteName");
        cityCode = intent.getStringExtra("citycode");
        cityName = intent.getStringExtra("cityname");
        siteCode = intent.getStringExtra("site");
        time = intent.getStringExtra("returnChooseBirth");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // The title is set only here, so a later keyword typed into the search box changes the
        // search but not the toolbar text.
        toolbarTitle.setText(siteName);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key; event can be
                // null for IME actions, so it is checked before reading the key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 处理事件
                    if (!TextUtils.isEmpty(searchEt.getText())) {
                        // An empty box keeps the previous keyword, so pressing search with no text
                        // reruns the last search from page 0.
                        siteName = searchEt.getText().toString();
                    }
                    adapter.clear();
                    list.clear();
                    page = 0;
                    initData(0);
                    // Returning true consumes the action so the editor does not run its default
                    // handling.
                    return true;
                }
                return false;
            }
        });
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);

        //初始化数据
        initData(0);
        // 刷新控件  上拉加载
        mMaterialRefreshLayout.setProgressColors(new int[]{0xffff0000, 0xffffff00, 0xff00ff00});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down refresh restarts from page 0. The adapter is cleared before the
                // request, so the old rows vanish even if the new search fails.
                page = 0;
                adapter.clear();
                list.clear();
                initData(page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Load-more advances the page before requesting it, so with a page size of 20 the
                // second call asks for page 1 and its rows are appended after the first 21 rows
                // (20 results plus the "all" row).
                page++;
                initData(page);
            }
        });


        // The list view has its own pull-to-refresh and load-more gestures that mirror the
        // MaterialRefreshLayout listener above. Each one is posted with a 100 ms delay and marks
        // itself complete right after starting the search, without waiting for the result.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                easyRecylerView.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                page = 0;
                                adapter.clear();
                                list.clear();
                                initData(page);
                                easyRecylerView.setRefreshComplete();
                            }
                        }, 100);


            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                page++;
                                initData(page);
                                easyRecylerView.setLoadMoreComplete();
                            }
                        }, 100);
            }
        });

    }

    @Override
    public void loadData() {

    }

    /**
     * The page parameter is only passed through to the search query and to the retry click; the
     * shared field still decides how the result is handled.
     */
    private void initData(final int page) {
        if (!NetworkHelper.isNetworkConnected(this)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            // When offline, the no-network view is shown and the refresh indicators are stopped,
            // and the search below is skipped.
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retrying from the no-network view reuses the same page number, so a failed
                    // load-more retries the page that was requested.
                    initData(page);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }

        // The loading dialog shown here is dismissed in both search callbacks.
        DialogManager.showLoading(this);
        initPoiSearch(page);


    }


    /**
     * 开始进行poi搜索
     */
    private void initPoiSearch(int page) {
        // Searches by keyword only (empty type string) within cityName, which restricts results to
        // that city.
        PoiSearch.Query query = new PoiSearch.Query(siteName, "", cityName);//keyWord表示搜索字符串，
        // With 20 items per page, a returned page smaller than 20 is the last one, but the code
        // only stops on an empty page.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);        //第二个参数表示poi搜索类型，若使用多个类型built_up_section|address|poi，中间用|分割，依次检索，结果按此顺序显示。
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        DialogManager.dimissDialog();
        if (mMaterialRefreshLayout != null) {
            mMaterialRefreshLayout.finishRefresh();
            mMaterialRefreshLayout.finishRefreshLoadMore();
        }
        // A null result leaves the current rows untouched; the refresh indicators were already
        // stopped above.
        if (poiResult == null) {
            Log.e("------", "poiResult:null poiResultcode:" + i);
            return;
        }
        Log.e("------", "poiResult:" + poiResult.toString() + "poiResultcode:" + i);
        Gson gson = new Gson();
        // The whole result is serialised with Gson only for the log line below.
        String s = gson.toJson(poiResult);
        Log.e("------", "poiResult+++++json:" + s.toString() + "poiResultcode:" + i);
        poiItems = poiResult.getPois();
        //在有数据 是内容 加首选地全部
        if (poiItems.size() != 0 && page == 0) {
            // The blank placeholder goes first so adapter row 0 becomes the "all" entry. For
            // example, 20 results on page 0 become 21 rows, and row 0 shows "全部" plus the keyword
            // instead of placeholder data.
            poiItems.add(0, new PoiItem("", new LatLonPoint(0, 0), "", ""));
        }

        // An empty first page shows the no-result view; an empty later page only shows a toast,
        // and the existing rows stay.
        if (poiItems.size() == 0 && page == 0) {
            View view = LayoutInflater.from(ChooseSecondSiteActivityForSite.this.getApplicationContext()).inflate(R.layout.item_no_second_site, null);
            easyRecylerView.showEmptyView(view);
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
        } else if (poiItems.size() == 0 && page != 0) {
            showToast("没有更多数据");
        }
        // Appending an empty list changes nothing but still triggers a full rebind.
        adapter.addData(poiItems);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        DialogManager.dimissDialog();
        Log.e("------", "poiItem:" + poiItem.toString() + "poiItemcode:" + i);
    }


    public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyPublishHolder> {

        private Context context;
        private List<PoiItem> list;

        public MyPublishAdapter(Context context) {
            this.context = context;
            list = new ArrayList<>();
        }

        /**
         * Appends rather than replaces, so callers must call clear first when starting over from
         * page 0.
         */
        public void addData(List<PoiItem> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyPublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_choose_second_site, parent, false));
        }

        @Override
        public void onBindViewHolder(MyPublishHolder holder, final int position) {
            //首项为“全部”
            if (position == 0) {
                holder.citySiteName.setText("全部" + siteName);
                // A recycled holder may have had these views hidden, so the else branch makes them
                // visible again.
                holder.cityName.setVisibility(View.GONE);
                holder.siteName.setVisibility(View.GONE);

                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishActivity(SelectAearActivity.class);
                        finishActivity(PlaceDetailsActivity.class);
                        Intent intent = new Intent(ChooseSecondSiteActivityForSite.this, PlaceDetailsActivity.class); //跳转去地点详情页面
                        intent.putExtra("citySiteName", "全部" + siteName);
                        // The "all" choice has no single location, so coordinates and site_two are
                        // sent as empty strings and the details screen gets only the area code,
                        // city and the "全部" label.
                        intent.putExtra("longitude", "");
                        intent.putExtra("latitude", "");
                        intent.putExtra("site", siteCode);
                        intent.putExtra("site_two", "");
                        intent.putExtra("title", "全部" + siteName);
                        intent.putExtra("siteName", "全部" + siteName);
                        intent.putExtra("cityname", cityName);
                        intent.putExtra("citycode", cityCode);
                        intent.putExtra("returnChooseBirth", time);
                        startActivity(intent);
                        // Finishing here means the back button from the details screen does not
                        // return to this list.
                        ChooseSecondSiteActivityForSite.this.finish();


                    }
                });
            } else {
                holder.siteName.setVisibility(View.VISIBLE);
                holder.cityName.setVisibility(View.VISIBLE);
                holder.citySiteName.setText(list.get(position).getTitle());
                holder.cityName.setText(list.get(position).getAdName());
                // Every POI row shows the current keyword as its area label, not a value from the
                // POI itself.
                holder.siteName.setText(siteName);
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishActivity(SelectAearActivity.class);
                        finishActivity(PlaceDetailsActivity.class);
                        Intent intent = new Intent(ChooseSecondSiteActivityForSite.this, PlaceDetailsActivity.class);
                        intent.putExtra("citySiteName", list.get(position).getTitle());
                        // Coordinates are sent as strings built by concatenation; for example, a
                        // longitude of 116.397 becomes the extra "116.397".
                        intent.putExtra("longitude", "" + list.get(position).getLatLonPoint().getLongitude());
                        intent.putExtra("latitude", "" + list.get(position).getLatLonPoint().getLatitude());
                        intent.putExtra("site", siteCode);
                        // The chosen POI title is sent as site_two, next to the area code from the
                        // launching intent, so the details screen gets both levels of the choice.
                        intent.putExtra("site_two", list.get(position).getTitle());
                        intent.putExtra("title", list.get(position).getTitle());
                        intent.putExtra("siteName", siteName);
                        intent.putExtra("cityname", cityName);
                        intent.putExtra("citycode", cityCode);
                        intent.putExtra("returnChooseBirth", time);
                        startActivity(intent);
                        ChooseSecondSiteActivityForSite.this.finish();

                    }
                });

            }

        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }


        /**
         * Caches the four views of item_rv_choose_second_site so binding does not look them up
         * again for each row.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder {
            TextView citySiteName;
            TextView cityName;
            TextView siteName;
            LinearLayout itemLL;

            public MyPublishHolder(View itemView) {
                super(itemView);
                citySiteName = (TextView) itemView.findViewById(R.id.tv_city_site_name);
                cityName = (TextView) itemView.findViewById(R.id.tv_city_name);
                siteName = (TextView) itemView.findViewById(R.id.tv_site_name);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);

            }
        }
    }


}
