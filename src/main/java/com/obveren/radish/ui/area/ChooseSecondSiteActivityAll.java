/*
 * Lets the user pick a sub-location within a city through a keyword POI search on the AMap
 * service, then returns the choice to the calling screen. The intent supplies the keyword, city
 * and site code. initData checks connectivity, shows a loading dialog and starts an asynchronous
 * query, and onPoiSearched fills MyPublishAdapter page by page. The shared page field is reset to
 * 0 by a new search or refresh and raised by load-more; it decides whether a result starts a fresh
 * list. The first row offers the whole area and the other rows a specific POI, and tapping any row
 * sets a RESULT_OK intent and finishes.
 */
package com.obveren.radish.ui.area;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

import net.sf.json.JsonConfig;

/**
 * 选择二级地址
 */

public class ChooseSecondSiteActivityAll extends CustomBaseActivity implements PoiSearch.OnPoiSearchListener {
    private static final int REQUEST_SECOND_SITE = 1111;
    private static final int ALREADY_FOUND_REQUEST = 2000;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_search)
    EditText searchEt;
    /**
     * Starts as the area name from the intent and serves as both the toolbar title and the search
     * keyword. A non-empty search box replaces it, which also changes the "全部" row label and the
     * name shown on every POI row.
     */
    private String siteName;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    private MyPublishAdapter adapter;
    public static JsonConfig config = new JsonConfig();
    /**
     * Page index of the latest request; onPoiSearched reads this field, not the argument passed to
     * initData, to decide whether a result is the first page.
     */
    private int page = 0;
    private List<MyPublishParams.QuestionBean> list = new ArrayList<>();
    private List<PoiItem> poiItems;
    private String titleName;
    private String cityCode;
    /**
     * Site code from the "site" extra, passed back unchanged in every result intent.
     */
    private String siteCode;
    private String cityName;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_second_site_search;
    }

    @Override
    public void initVariables() {
        // Keeps the keyboard closed on entry even though the search box is part of the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        titleName = intent.getStringExtra("titleName");
        siteName = intent.getStringExtra("siteName");
        cityCode = intent.getStringExtra("cityCode");
        cityName = intent.getStringExtra("cityName");
        siteCode = intent.getStringExtra("site");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText(siteName);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean isSearch = false;
                // Accepts either the IME search action or a hardware Enter key; keyEvent can be
                // null for IME actions, hence the null check.
                if (i == EditorInfo.IME_ACTION_SEARCH
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An empty box keeps the previous keyword, so pressing search with no text
                    // reruns the last query from the first page.
                    if (!TextUtils.isEmpty(searchEt.getText())) {
                        siteName = searchEt.getText().toString();
                    }
                    page = 0;
                    // Both lists are emptied before the new query so that results for the old
                    // keyword are not mixed with the new ones.
                    adapter.clear();
                    list.clear();
                    initData(0);
                    isSearch = true;
                }
                return isSearch;
            }
        });
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // Loads page 0 right after the adapter is attached; the editor listener above refers to
        // adapter but runs only on later user input, after this assignment.
        initData(page);
        //下拉刷新设置主题颜色
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay the pull indicator is closed and the state is reset the
                // same way as for a new search: page 0, empty lists, fresh query.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        page = 0;
                        adapter.clear();
                        list.clear();
                        initData(page);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        // Load-more advances the shared page and appends to the list, so after two
                        // load-mores the query asks for page 2 with up to 20 items.
                        page = page + 1;
                        initData(page);
                    }
                }, 500);
            }
        });
        // Second refresh path with the same reset and paging rules, driven by
        // MaterialRefreshLayout and without the delay.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 0;
                adapter.clear();
                list.clear();
                initData(page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page = page + 1;
                initData(page);
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Single entry point for every query. When offline it shows a no-network view whose icon
     * retries the same page, and it stops both refresh indicators because no search callback will
     * arrive to stop them. When online it shows a loading dialog that onPoiSearched dismisses.
     */
    private void initData(final int page) {
        //没有网络
        if (!NetworkHelper.isNetworkConnected(this)) {
            View noNetWorkView = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(noNetWorkView);
            noNetWorkView.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initData(page);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        DialogManager.showLoading(this);
        initPoiSearch(page);

    }

    /**
     * Builds a keyword query limited to cityName with an empty type filter, 20 items per page and
     * the given page number, then starts it asynchronously; the result arrives in onPoiSearched on
     * this activity.
     */
    private void initPoiSearch(int page) {
        PoiSearch.Query query;// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        query = new PoiSearch.Query(siteName, "", cityName);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(page);// 设置查询页码
        PoiSearch poiSearch;// 第一个参数为上下文，第二个参数为查询条件
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        DialogManager.dimissDialog();
        if (mMaterialRefreshLayout != null) {
            mMaterialRefreshLayout.finishRefresh();
            mMaterialRefreshLayout.finishRefreshLoadMore();
        }
        // 搜索失败时没有结果
        if (poiResult == null) {
            return;
        }
        Log.e("------", "poiResult:" + poiResult.toString() + "poiResultcode:" + rCode);
        // The result is converted to JSON only for the log line below.
        Gson gson = new Gson();
        String json = gson.toJson(poiResult);
        Log.e("------", "poiResult+++++json:" + json.toString() + "poiResultcode:" + rCode);
        poiItems = poiResult.getPois();
        // On the first page with hits, a blank PoiItem at (0,0) is inserted at index 0 to hold the
        // "all" row that onBindViewHolder draws for position 0. Example: page 0 with 5 POIs gives
        // 6 rows, and page 1 with 5 POIs then appends 5 rows with no placeholder.
        if (poiItems.size() != 0 && page == 0) {
            poiItems.add(0, new PoiItem("", new LatLonPoint(0, 0), "", ""));
        }
        Log.e("-----", "poiItems.size:" + poiItems.size());
        // No hits on page 0 shows the empty view and adds no placeholder. No hits on a later page
        // only shows a toast, and appending the empty list leaves the rows unchanged.
        if (poiItems.size() == 0 && page == 0) {
            View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.item_no_second_site, null);
            easyRecylerView.showEmptyView(view);
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
        } else if (poiItems.size() == 0 && page != 0) {
            showToast("没有更多数据");
        }
        adapter.addData(poiItems);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        DialogManager.dimissDialog();
        Log.e("------", "poiItem:" + poiItem.toString() + "poiItemcode:" + rCode);

    }

    /**
     * Holds the rows as one growing list that addData extends and clear empties, notifying the
     * RecyclerView each time.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyPublishHolder> {

        private List<PoiItem> list;
        private Context context;

        public MyPublishAdapter(Context context) {
            this.context = context;
            this.list = new ArrayList<>();
        }

        public void addData(List<PoiItem> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyPublishHolder onCreateViewHolder(ViewGroup parent, int position) {
            MyPublishHolder holder = new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_choose_second_site, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyPublishHolder holder, final int position) {
            // Position 0 is the placeholder row: it hides the detail texts and returns the area
            // name with a "全部" prefix, empty coordinates and the site code.
            if (position == 0) {
                holder.citySiteName.setText("全部" + siteName);
                holder.cityName.setVisibility(View.GONE);
                holder.siteName.setVisibility(View.GONE);
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("citySiteName", "全部" + siteName);
                        intent.putExtra("longitude", "");
                        intent.putExtra("latitude", "");
                        intent.putExtra("site", siteCode);
                        // When this activity is embedded in a parent, the result is set on the
                        // parent instead of on itself.
                        if (getParent() == null) {
                            ChooseSecondSiteActivityAll.this.setResult(Activity.RESULT_OK, intent);
                        } else {
                            getParent().setResult(Activity.RESULT_OK, intent);
                        }
                        finish();
                    }
                });
            } else {
                // Visibility is restored here because a holder that last showed the placeholder
                // row may be reused for a POI row.
                holder.siteName.setVisibility(View.VISIBLE);
                holder.cityName.setVisibility(View.VISIBLE);
                holder.citySiteName.setText(list.get(position).getTitle());
                holder.cityName.setText(list.get(position).getAdName());
                holder.siteName.setText(siteName);
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Other rows return the POI title, its longitude and latitude converted to
                        // strings, and the site code.
                        Intent intent = new Intent(ChooseSecondSiteActivityAll.this, SelecteSiteActivity.class);
                        intent.putExtra("citySiteName", list.get(position).getTitle());
                        intent.putExtra("longitude", list.get(position).getLatLonPoint().getLongitude() + "");
                        intent.putExtra("latitude", list.get(position).getLatLonPoint().getLatitude() + "");
                        intent.putExtra("site", siteCode);
                        if (getParent() == null) {
                            ChooseSecondSiteActivityAll.this.setResult(Activity.RESULT_OK, intent);
                        } else {
                            getParent().setResult(Activity.RESULT_OK, intent);
                        }
                        finish();
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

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
