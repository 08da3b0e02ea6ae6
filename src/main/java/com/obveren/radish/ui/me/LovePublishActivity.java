/*
 * Lists paged love records of one kind, chosen by the "love_type" extra read in initVariables:
 * "publish" sends type "1" and "already" sends type "2" to "love/list". Two pull controls, the
 * PullToRefreshRecyclerView and the MaterialRefreshLayout, both drive the shared page field.
 * Refresh resets it to 1 and clears the adapter, load-more increments it, and each then calls
 * initData with the new page. Results are appended to LovePublishAdapter with the same 1 or 2 type
 * code, and a failed load-more rolls the page counter back.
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
import com.obveren.radish.entity.params.me.BalanceRecordParams;
import com.obveren.radish.entity.params.me.LoveListParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.me.adapter.LovePublishAdapter;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class LovePublishActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    /**
     * Set only from the launching Intent; initData and its success callback compare it against
     * "publish" and "already".
     */
    private String loveType;
    /**
     * Next page number to request; it starts at 1 and is shared by both refresh controls and the
     * failure rollback in initData.
     */
    private int page = 1;
    private List<BalanceRecordParams> list = new ArrayList<>();
    private LovePublishAdapter adapter;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_balance_record;
    }

    @Override
    public void initVariables() {
        loveType = getIntent().getStringExtra("love_type");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("爱心值");
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        adapter = new LovePublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // The first page is requested before any listener is attached, so the initial load does
        // not wait for a pull gesture.
        initData(1);
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED,Color.YELLOW,Color.GREEN});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // The list's refresh indicator is completed right after the 500 ms delay, before
                // the request returns, and the rows arrive later through the adapter.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        page = 1;
                        // Clearing before the request leaves the list empty while page 1 loads, so
                        // the new rows replace the old ones instead of following them.
                        adapter.clear();
                        initData(page);
                    }
                },500);
            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        page=page+1;
                        initData(page);
                    }
                },500);
            }
        });
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                adapter.clear();
                initData(page);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page = page+1;
                initData(page);
            }

        });
    }

    @Override
    public void loadData() {

    }

    /**
     * The parameter shadows the field so the callbacks know which page this particular request
     * asked for, even if the field changes meanwhile.
     */
    private void initData(final int page){
        DialogManager.showLoading(this);
        LoveListParams params = new LoveListParams();
        params.set_t(getToken());
        if(loveType.equals("publish")){
            params.setType("1");
        }else if(loveType.equals("already")){
            params.setType("2");
        }

        // The page is sent as a decimal string, for example page 3 becomes "3".
        params.setPn(page+"");
        RookieHttpUtils.executePut(this, "love/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W data, String subUrl) {
                DialogManager.dimissDialog();
                // Both finish calls run whichever gesture started the request, so any active
                // MaterialRefreshLayout spinner stops.
                if(mMaterialRefreshLayout != null){
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
                LoveListParams result = (LoveListParams) data;
                if(result.getList().size() == 0 && page == 1){
                }
                // A non-empty page is appended with type code 1 or 2 matching loveType; an empty
                // page only shows the "暂无更多数据" toast.
                if(result.getList().size() != 0){
                    if(loveType.equals("publish")){
                        adapter.addData(result.getList(),1);
                    }else if(loveType.equals("already")){
                        adapter.addData(result.getList(),2);
                    }
                }else {
                    showToast("暂无更多数据");
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // The field is rolled back only when a later page failed and no other request has
                // moved it since. For example, load-more sets page to 3 and the request for 3
                // fails, so the field goes back to 2 and the next load-more asks for 3 again. A
                // failed page 1 leaves the field at 1.
                if(page > 1 && LovePublishActivity.this.page == page){
                    LovePublishActivity.this.page = page - 1;
                }
                showToast(failedMessage);
                if(mMaterialRefreshLayout != null){
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });


    }
}
