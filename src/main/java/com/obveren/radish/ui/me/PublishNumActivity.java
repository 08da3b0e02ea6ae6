/*
 * Shows the user's published-question statistics in a list that can be refreshed or extended by
 * pulling. initViews binds the views, attaches a PublishNumAdapter and issues the first request
 * through initData. Pull gestures from either the MaterialRefreshLayout or the
 * PullToRefreshRecyclerView reset or advance the shared page field, clear the adapter and call
 * initData again. initData sends a PUT to passport/questionstat. On reply it stops both refresh
 * indicators, then either hands the returned StatBean list to the adapter or shows a toast when
 * that list is empty.
 */
package com.obveren.radish.ui.me;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.PublishNumParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.me.adapter.PublishNumAdapter;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 发布数
 */
public class PublishNumActivity extends CustomBaseActivity {
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private PublishNumAdapter adapter;
    /**
     * Current page, starting at 1; refresh sets it back to 1 and load-more increments it before
     * each new request.
     */
    private int page = 1;
    /**
     * Holds the last non-empty stat list received; each successful reply replaces it rather than
     * adding to it.
     */
    private List<PublishNumParams.StatBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        // Reuses the balance-record layout, which supplies the toolbar, refresh layout and
        // recycler view bound above.
        return R.layout.activity_balance_record;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("发布数");
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        adapter = new PublishNumAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // Loads page 1 right after the adapter is attached, so the list fills on open without any
        // gesture.
        initData(1);
        mMaterialRefreshLayout.setProgressColors(
                new int[]{
                        Color.RED,
                        Color.YELLOW,
                        Color.GREEN});
        //设置是否能够上拉加载
        mMaterialRefreshLayout.setLoadMore(true);
        //显示刷新箭头
        mMaterialRefreshLayout.setShowArrow(true);
        //设置是否能够下拉刷新
        easyRecylerView.setPullRefreshEnabled(false);
        // Pull-to-refresh on the recycler view itself is turned off just above, so of these
        // callbacks only load-more can fire; each waits 500 ms before closing its indicator and
        // starting the request.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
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
                        page++;
                        adapter.clear();
                        initData(page);
                    }
                }, 500);
            }
        });
//        设置刷新监听
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            // These run at once, with no 500 ms delay; the refresh indicators are closed later, in
            // initData's callbacks.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                adapter.clear();
                initData(page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page++;
                adapter.clear();
                initData(page);
            }
        });

    }

    @Override
    public void loadData() {

    }


    /**
     * The request carries only the token; the page argument is looked at only after a successful
     * reply. A loading dialog is shown here and dismissed by both callbacks.
     */
    private void initData(final int page) {
        DialogManager.showLoading(this);
        PublishNumParams params = new PublishNumParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(PublishNumActivity.this, "passport/questionstat", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                PublishNumParams result = (PublishNumParams) w;
                // Checked for null because the reply arrives asynchronously, after the request was
                // sent; both the refresh and the load-more indicators are stopped, whichever
                // gesture started the request.
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
                if (result.getStat().size() == 0 && page == 1) {

                }
                // A non-empty stat list replaces list and is passed to the adapter; an empty one,
                // on any page, shows the no-more-data toast instead.
                if (result.getStat().size() != 0) {
                    list = result.getStat();
                    adapter.addData(list);
                } else {
                    showToast("暂无更多数据");
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // On failure the server message is toasted and both indicators are stopped, so no
                // gesture is left spinning; page keeps the value it was advanced to.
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
