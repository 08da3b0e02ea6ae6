/*
 * Shows a paged list of games fetched from game/list with the user's token, with pull-to-refresh
 * and load-more. The page field is the shared cursor: refresh resets it to 1 and clears the
 * adapter, load-more advances it, and a failed request steps it back. Each response is appended to
 * the adapter, and an empty first page swaps in a no-games view. On both success and failure, both
 * refresh indicators stop if the layout is still bound.
 */
package com.obveren.radish.ui.index.life;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.GameParams;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

/**
 * Function:游戏
 *
 */

public class GameActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView mEasyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    private GameAdapter adapter;
    /**
     * Holds the page number of the latest request, starting at 1, and is sent as text in pn.
     */
    private int page = 1;
    private int flag = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_merelease;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        toolbarTitle.setText("游戏");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        adapter = new GameAdapter(this);
        mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mEasyRecylerView.setAdapter(adapter);
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.BLUE});

        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing before the request stops the reloaded first page from being appended
                // after the old rows.
                adapter.clear();
                page = 1;
                initData(page + "");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is advanced before the call so the request asks for the next page;
                // requestFailed steps it back if the call fails.
                page++;
                initData(page + "");
            }
        });
    }


    /**
     * Builds the request from the token returned by getToken() and the page number pn, then sends
     * it through RookieHttpUtils.executePut to game/list.
     */
    private void initData(String pn) {
        GameParams params = new GameParams();
        params.set_t(getToken());
        params.setPn(pn);

        RookieHttpUtils.executePut(this, "game/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GameParams result = (GameParams) w;


                List<GameParams.ListBean> list = result.getList();
                // An empty page after the first one appends nothing and leaves the existing rows
                // in place; the empty view appears only for page 1.
                if (list.size() == 0) {
                    if (page == 1) {
                        View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_game, null);
                        mEasyRecylerView.showEmptyView(view1);
                        if (mMaterialRefreshLayout != null) {
                            mMaterialRefreshLayout.finishRefresh();
                            mMaterialRefreshLayout.finishRefreshLoadMore();
                        }
                    }
                }

                adapter.addData(list);
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

               showToast(statusCode+":"+failedMessage);
                // Stepping back after a failed load-more means the next pull asks for the same
                // page again, and page never drops below 1 here.
                if (page > 1) {
                    page--;
                }
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });

    }

    @Override
    public void loadData() {
        // The first load uses page 1, which is the field's starting value.
        initData(page + "");
    }
}
