/*
 * Searches a paged list of items on a server, using filters passed in the launching intent, and
 * shows the results in a pull-to-refresh list. initVariables reads the extras, and initViews binds
 * the views, wires the keyboard search action and both refresh widgets, and sends the first
 * request. Every trigger goes through initData with a search string and a page number. The fields
 * page and search are shared state: a new search or a refresh resets page to 1 and clears the
 * adapter, while load-more increments page and appends. initData picks one of three endpoints from
 * the getDataType extra, and stops the refresh spinners on every outcome.
 */
package com.obveren.radish.ui_new.fg_aear;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.Site.PublicTypeListParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.area.adapter.SiteSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class SiteSearchActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.et_search)
    EditText searchEt;
    /**
     * One-based page number, sent to the server as the pn parameter. Searches and refreshes reset
     * it to 1 and load-more adds one, so the adapter shows pages 1 to page in order.
     */
    private int page = 1;
    private String title;
    private String site, site_two;
    private String time;
    private String cityName;
    private String cityCode;
    private String self;
    private String type;
    private SiteSearchAdapter adapter;
    /**
     * Holds only the page returned by the latest response, because each success overwrites it; the
     * adapter is what builds up the rows across pages.
     */
    private List<PublicTypeListParams.ListBean> list = new ArrayList<>();
    /**
     * Starts as null, so the first request from initViews sends null content until the user
     * submits a search. An empty box is stored as an empty string instead.
     */
    private String search;
    /**
     * Chooses the endpoint: "benefitSearch" uses benefit/list and also sends self, "noticeSearch"
     * uses notice/test, and any other value uses benefit/searchbysite.
     */
    private String getDataType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_site_search;
    }

    @Override
    public void initVariables() {
        // Keeps the soft keyboard closed when the screen opens, even though the search box is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        title = intent.getStringExtra("siteName");
        site = intent.getStringExtra("site");
        time = intent.getStringExtra("time");
        cityName = intent.getStringExtra("cityName");
        cityCode= intent.getStringExtra("cityCode");
        self= intent.getStringExtra("self");
        type= intent.getStringExtra("type");
        site_two= intent.getStringExtra("site_two");
        getDataType= intent.getStringExtra("getDataType");
    }

    @Override
    public void initViews() {
        // Must run before any bound field is touched, starting with toolbarTitle on the next line.
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts either the keyboard's search action or a hardware Enter key. The event
                // is null for IME actions, so it is checked before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if(TextUtils.isEmpty(searchEt.getText())){
                        search = "";
                    }else {
                        search = searchEt.getText().toString();
                    }
                    // Clearing the adapter and resetting page makes the new results replace the
                    // old list instead of being appended to it.
                    adapter.clear();
                    page = 1;
                    initData(search, 1);
                    handled = true;
                }
                // Returning false for other actions lets the EditText apply its default handling.
                return handled;
            }
        });
        // The adapter must exist before the initData call below, because the response callbacks
        // add rows to it.
        adapter = new SiteSearchAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        easyRecylerView.setAdapter(adapter);
        initData(search, 1);
        mMaterialRefreshLayout.setProgressColors( new int[] { Color.RED, Color.YELLOW, Color.GREEN} );
        mMaterialRefreshLayout.setLoadMore(true);//加载更多
        mMaterialRefreshLayout.setShowArrow(true);//下拉刷新箭头
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, then ends the refresh animation and reloads from page 1 with the
                // current search text.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        page = 1;
                        adapter.clear();
                        initData(search, page);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {

                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        // Increments page before the request, so after the first page the next
                        // call asks for pn "2".
                        page++;
                        initData(search, page);
                    }
                }, 500);

            }
        });

        // A second refresh widget drives the same page, search and adapter state as the list's own
        // listener, but without the 500 ms delay.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                adapter.clear();
                initData(search, page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page++;
                initData(search, page);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The parameters are final so the offline retry click can resend the exact same search and
     * page.
     */
    private void initData(final String search, final int page) {
        if (!NetworkHelper.isNetworkConnected(this)) {
            // When offline, shows a no-network view and returns without a request. Tapping its
            // icon calls initData again and re-checks the connection.
            View inflater = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(inflater);
            inflater.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData(search, page);

                }
            });
            // Stops both spinners even when offline, so a pull gesture does not stay stuck in its
            // loading state.
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();

            }
            return;
        }
        // The loading dialog is dismissed in both the success and failure callbacks.
        DialogManager.showLoading(this);
        PublicTypeListParams params = new PublicTypeListParams();
        // The token comes from the base activity. The other filters are the intent extras stored
        // in initVariables.
        params.set_t(getToken());
        params.setType(type);
        params.setCity(cityCode);
        params.setSite(site);
        params.setSite_two(site_two);
        params.setTime(time);
        // Sends the page as a decimal string, so page 3 is sent as "3".
        params.setPn(page + "");
        if(getDataType.equals("benefitSearch")){
            params.setSelf(self);
        }
        // Sent as content on every endpoint, whether null, empty or typed text.
        params.setContent(search);
        if(getDataType.equals("benefitSearch")){
            RookieHttpUtils.executePut(this, "benefit/list", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    // The response is parsed into the same PublicTypeListParams class that carries
                    // the request, and its list holds the rows.
                    PublicTypeListParams bean = (PublicTypeListParams) w;
                    list = bean.getList();
                    // An empty first page shows the empty-content view. An empty later page keeps
                    // the existing rows, and only the toast below tells the user there is no more
                    // data.
                    if (bean.getList().size() == 0 && page == 1) {
                        View inflater = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_news_content, null);
                        easyRecylerView.showEmptyView(inflater);
                        if (mMaterialRefreshLayout != null) {
                            mMaterialRefreshLayout.finishRefresh();
                            mMaterialRefreshLayout.finishRefreshLoadMore();
                        }
                    }
                    if (bean.getList().size() == 0) {
                        // Shown for any empty page, including the first, so an empty search shows
                        // both the empty view and this toast.
                        showToast("暂无更多数据");
                    }
                    // Appends this page after the rows already in the adapter; the adapter was
                    // cleared earlier if this is page 1.
                    adapter.addData(list);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();

                    }
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    // On failure, dismisses the dialog, shows the server's message and stops the
                    // spinners. The rows already in the adapter stay.
                    DialogManager.dimissDialog();
                    showToast(failedMessage);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();

                    }
                }
            });
        }else if(getDataType.equals("noticeSearch")){
            // Same flow as the benefit branch, except for the endpoint and the item_no_notice view
            // used when the first page is empty.
            RookieHttpUtils.executePut(this, "notice/test", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    PublicTypeListParams bean = (PublicTypeListParams) w;
                    list = bean.getList();
                    if (bean.getList().size() == 0 && page == 1) {
                        View inflater = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_notice, null);
                        easyRecylerView.showEmptyView(inflater);
                        if (mMaterialRefreshLayout != null) {
                            mMaterialRefreshLayout.finishRefresh();
                            mMaterialRefreshLayout.finishRefreshLoadMore();
                        }
                    }
                    if (bean.getList().size() == 0) {
                        showToast("暂无更多数据");
                    }
                    adapter.addData(list);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();

                    }
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();

                    }
                }
            });
        }else {
            // Fallback for any other getDataType value. The self filter was not set for this
            // request.
            RookieHttpUtils.executePut(this, "benefit/searchbysite", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    PublicTypeListParams bean = (PublicTypeListParams) w;
                    list = bean.getList();
                    if (bean.getList().size() == 0 && page == 1) {
                        View inflater = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_news_content, null);
                        easyRecylerView.showEmptyView(inflater);
                        if (mMaterialRefreshLayout != null) {
                            mMaterialRefreshLayout.finishRefresh();
                            mMaterialRefreshLayout.finishRefreshLoadMore();
                        }
                    }
                    if (bean.getList().size() == 0) {
                        showToast("暂无更多数据");
                    }
                    adapter.addData(list);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();

                    }
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();

                    }
                }
            });
        }
    }

    /**
     * Left empty; the first request is sent from initViews instead.
     */
    @Override
    public void loadData() {

    }
}
