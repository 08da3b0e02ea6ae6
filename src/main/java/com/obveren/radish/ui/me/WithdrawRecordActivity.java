/*
 * Shows the user's withdrawal records as a paged list backed by WithdrawRecordAdapter. initViews
 * binds the views, loads page 1 and wires two refresh sources, the PullToRefreshRecyclerView and
 * the MaterialRefreshLayout. On refresh each source resets page to 1 and clears the adapter; on
 * load-more each increments page; both then call initData. initData sends a PUT to
 * "passport/transactions" with the token, the page number and type "3", appends any returned rows,
 * and shows an empty view when the first page is empty. The page field is shared by all these
 * paths and is stepped back when a request fails.
 */
package com.obveren.radish.ui.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.BalanceRecordParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.me.adapter.WithdrawRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class WithdrawRecordActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    private WithdrawRecordAdapter adapter;
    /**
     * Last page requested. It starts at 1, is reset to 1 by both refresh listeners, is incremented
     * before each load-more request, and is decremented by requestFailed when that request is
     * still the latest.
     */
    private int page = 1;
    /**
     * Holds only the rows of the most recent non-empty response; the adapter keeps its own
     * accumulated rows.
     */
    private List<BalanceRecordParams.ListBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_balance_record;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("提现记录");
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        adapter = new WithdrawRecordAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // Page 1 is requested before the refresh listeners are attached; the page field already
        // starts at 1, so the first load-more asks for page 2.
        initData(1);
        mMaterialRefreshLayout.setProgressColors(new int[]{0xFFFF0000, 0xFFFFFF00, 0xFF00FF00});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay the spinner is stopped first. Then page is reset and the
                // adapter cleared before page 1 is requested, so old rows are not left above the
                // fresh ones.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        page = 1;
                        adapter.clear();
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
                        // Incremented before the request; requestFailed rolls it back if this
                        // request fails.
                        page++;
                        initData(page);
                    }
                }, 500);
            }
        });
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                // Same reset as the pull-to-refresh path, but without the delay.
                page = 1;
                adapter.clear();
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
     * The parameter page shadows the field, so the callbacks can compare the page this request
     * asked for with the page currently tracked.
     */
    private void initData(final int page) {
        DialogManager.showLoading(this);
        BalanceRecordParams params = new BalanceRecordParams();
        params.set_t(getToken());
        params.setPn(page + "");
        params.setType("3");
        RookieHttpUtils.executePut(this, "passport/transactions", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String json) {
                DialogManager.dimissDialog();
                BalanceRecordParams result = (BalanceRecordParams) w;
                // Only an empty first page shows the empty view; an empty later page falls through
                // to the toast below.
                if (result.getList().size() == 0 && page == 1) {
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_withdraw_record,null);
                    easyRecylerView.showEmptyView(view);
                    if (mMaterialRefreshLayout !=null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();
                    }
                }
                // A non-empty page is appended after the rows already shown. An empty page of any
                // number shows a toast instead.
                if (result.getList().size() != 0){
                    list = result.getList();
                    adapter.addData(list);
                } else {
                    showToast("暂无更多数据");
                }
            }

            // On failure the page number goes back to the previous page, so the next load-more asks
            // for the page that failed again.
            @Override
            public void requestFailed(int code, String msg, String str) {
                DialogManager.dimissDialog();
                // Page 1 is never decremented, and the field changes only if it still equals this
                // request's page. For example, page 3 failing while the field is 3 sets it to 2;
                // if a refresh has meanwhile reset the field to 1, it stays 1.
                if (page > 1 && WithdrawRecordActivity.this.page == page) {
                    WithdrawRecordActivity.this.page = page - 1;
                }
                showToast(msg);
            }
        });
        // Both indicators are stopped right after the request call on every path, not only in the
        // empty-first-page case.
        if (mMaterialRefreshLayout !=null) {
            mMaterialRefreshLayout.finishRefresh();
            mMaterialRefreshLayout.finishRefreshLoadMore();
        }
    }
}
