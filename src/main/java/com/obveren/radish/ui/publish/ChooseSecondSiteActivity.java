/*
 * Searches AMap points of interest by keyword within a city and returns the one the user taps to
 * the calling screen. initVariables reads the keyword, the city and the pass-through values (site,
 * id, name) from the intent. initViews wires the search box and two refresh controls, then starts
 * the first search. Each search runs initData → initPoiSearch → an asynchronous PoiSearch, whose
 * callback onPoiSearched appends results to the adapter page by page. For a fresh search, the
 * shared page field and the adapter's rows must be reset together, and the search action and both
 * refresh handlers do this before loading page 0.
 */
package com.obveren.radish.ui.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * 选择当前地址二级地点编辑页面
 */

public class ChooseSecondSiteActivity extends CustomBaseActivity implements PoiSearch.OnPoiSearchListener {
    private static final int REQUEST_SECOND_SITE = 1111;
    private List<PoiItem> poiItems;

    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    private MyPublishAdapter adapter;

    /**
     * Current result page, 0 for a new search. onPoiSearched reads this field, not the argument
     * passed to initData, when it chooses between the empty view and the no-more-data toast.
     */
    private int page = 0;
    private List<MyPublishParams.QuestionBean> list = new ArrayList<>();
    private String titleName;
    /**
     * Search keyword. It starts as the intent's siteName, is replaced by non-empty text from the
     * search box, and is also shown in every row.
     */
    private String siteName;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_search)
    EditText searchEt;

    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    private String cityCode;
    private String cityName;
    private static final int ALREADY_FOUND_REQUEST = 2000;
    private String siteCode;
    private String id;
    private String name;

    public static JsonConfig config = new JsonConfig();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_second_site_search;
    }

    @Override
    public void initVariables() {
        //软键盘弹起方式
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        titleName = intent.getStringExtra("titleName");
        siteName = intent.getStringExtra("siteName");
        cityCode=intent.getStringExtra("cityCode");
        cityName=intent.getStringExtra("cityName");
        // site, id and name take no part in the search; they are only handed back unchanged in the
        // selection result.
        siteCode=intent.getStringExtra("site");
        id=intent.getStringExtra("id");
        name=intent.getStringExtra("name");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText(siteName);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        //搜索
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's search action or on an Enter key. event may be null, so
                // it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Empty input keeps the previous keyword, so searching from a blank box
                    // repeats the last search from page 0.
                    if (!TextUtils.isEmpty(searchEt.getText())) {
                        siteName = searchEt.getText().toString();
                    }
                    page = 0;
                    // Rows are cleared before the request so that the new page 0 does not append
                    // to old results.
                    adapter.clear();
                    list.clear();
                    initData(0);
                    return true;
                }
                return false;
            }
        });

        // The adapter must exist before initData(0) below, because the search callback appends to
        // it.
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        initData(0);
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        //下拉刷新和上拉加载的监听
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {

            @Override
            public void onRefresh() {
                // Work runs 500 ms after the pull. The indicator is hidden first, then page 0 is
                // reloaded from scratch.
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
                        // Load-more keeps the existing rows and requests the next page of 20.
                        page++;
                        initData(page);
                    }
                }, 500);
            }
        });
        // Second refresh control with the same rules as the list's own listener: refresh resets to
        // page 0 and clears the rows, and load-more increments page. Each control issues its own
        // search.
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
                page++;
                initData(page);
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * 请求服务器加载数据
     */
    private void initData(final int page) {
        // With no network, an offline view with tap-to-retry is shown and the refresh indicators
        // are stopped, and the search below is skipped.
        if (!NetworkHelper.isNetworkConnected(this)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry runs the same page that failed to load.
                    initData(page);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        // The loading dialog stays up until onPoiSearched or onPoiItemSearched dismisses it.
        DialogManager.showLoading(this);
        initPoiSearch(page);
    }

    /**
     * poiSearch 初始化配置
     */
    private void initPoiSearch(int page) {
        // Query uses siteName as the keyword, an empty category and cityName as the city. With 20
        // results per page, page selects which slice is returned.
        PoiSearch.Query query = new PoiSearch.Query(siteName, "", cityName);
        query.setPageSize(20);
        query.setPageNum(page);

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The dialog is dismissed and both refresh indicators are stopped before the null check,
        // so a null result still ends the loading state.
        DialogManager.dimissDialog();
        if (mMaterialRefreshLayout != null) {
            mMaterialRefreshLayout.finishRefresh();
            mMaterialRefreshLayout.finishRefreshLoadMore();
        }
        if (poiResult == null) {
            return;
        }
        Gson gson = new Gson();
        gson.toJson(poiResult);

        poiItems = poiResult.getPois();

        // An empty first page shows the no-result view. An empty later page only shows a toast and
        // leaves the earlier rows in place.
        if (poiItems.size() == 0 && page == 0) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_second_site, null);
            easyRecylerView.showEmptyView(view);
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
        } else if (poiItems.size() == 0 && page != 0) {
            showToast("没有更多数据");
        }
        // Appending an empty list adds no rows but still notifies the adapter.
        adapter.addData(poiItems);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        DialogManager.dimissDialog();
    }

    /**
     * 适配器
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyPublishHolder> {
        /**
         * The adapter keeps its own list of PoiItems, separate from the activity's list field.
         * addData and clear are the only ways the activity changes it.
         */
        private Context context;
        private List<PoiItem> list;

        public MyPublishAdapter(Context context) {
            this.context = context;
            list = new ArrayList<>();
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
        public MyPublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_choose_second_site, parent, false));
        }

        @Override
        public void onBindViewHolder(MyPublishHolder holder, final int position) {
            holder.siteName.setVisibility(View.VISIBLE);
            holder.cityName.setVisibility(View.VISIBLE);
            holder.citySiteName.setText(list.get(position).getTitle());
            holder.cityName.setText(list.get(position).getAdName());
            // Every row shows the current search keyword, not a per-item value.
            holder.siteName.setText(siteName);

            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //返回给上一个界面被选中的city和exitSite
                    Intent intent = new Intent();
                    intent.putExtra("citySiteName", list.get(position).getTitle());
                    intent.putExtra("Direction", list.get(position).getSnippet());
                    // Coordinates are sent as strings, for example longitude 116.397 becomes
                    // "116.397", so the receiving screen has to parse them.
                    intent.putExtra("longitude", ""+list.get(position).getLatLonPoint().getLongitude());
                    intent.putExtra("latitude", ""+list.get(position).getLatLonPoint().getLatitude());
                    intent.putExtra("site", siteCode);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    // When this activity is hosted inside a parent activity, the result is set on
                    // the parent so that it reaches the parent's caller.
                    if (getParent() == null) {
                        ChooseSecondSiteActivity.this.setResult(Activity.RESULT_OK, intent);
                    } else {
                        ChooseSecondSiteActivity.this.getParent().setResult(Activity.RESULT_OK, intent);
                    }
                    ChooseSecondSiteActivity.this.finish();
                }
            });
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
