/*
 * Shows the account's transaction records as a paged list that can be filtered. initViews wires
 * the adapter and two refresh sources, the PullToRefreshRecyclerView listener and the
 * MaterialRefreshLayout listener. Both sources either reset or advance the shared page field and
 * then call initData. initData sends a PUT to "passport/transactions" carrying the token, the
 * current type filter and the page number. Results are appended to the adapter, and a failed
 * load-more rolls page back. Filter rows in the rl_container_pop overlay set the shared type
 * field, reset page to 1, clear the adapter and reload.
 */
package com.obveren.radish.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.BalanceRecordParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.me.adapter.BalanceRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class BalanceRecordActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_Determine)
    TextView toolbalRightTitle;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    private BalanceRecordAdapter adapter;
    /**
     * Page number for the next request. It starts at 1, is incremented by load-more, and is reset
     * to 1 by refresh and by every filter change.
     */
    private int page = 1;
    /**
     * Holds only the most recently received page; the adapter keeps the full accumulated list.
     */
    private List<BalanceRecordParams.ListBean> list = new ArrayList<>();
    /**
     * Filter sent as the request type. The empty string is what the show-all row sets; the filter
     * rows set codes "1" to "5", which are passed to the server unchanged.
     */
    private String type = "";
    @BindView(R.id.rl_container_pop)
    RelativeLayout rlContainerPop;
    @BindView(R.id.ll_show_all)
    LinearLayout showAllLL;
    @BindView(R.id.ll_share_msg)
    LinearLayout incomeLL;
    @BindView(R.id.ll_update_msg)
    LinearLayout payLL;
    @BindView(R.id.ll_close_msg)
    LinearLayout withdrawLL;
    @BindView(R.id.ll_adUntil)
    LinearLayout ll_adUntil;
    private PopupWindow moreMenuPopwindow;//右上角菜单弹窗
    @BindView(R.id.under_view)
    View under_view;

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
        toolbarTitle.setText("交易记录");
        toolbalRightTitle.setText("筛选");
        toolbalRightTitle.setTextColor(getResources().getColor(R.color.text_black));
        toolbalRightTitle.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        adapter = new BalanceRecordAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // First load uses page 1 and the initial empty type.
        initData(1, type);
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay the spinner is marked complete, page is reset and old rows
                // are cleared, so the new page 1 replaces the list instead of being appended to
                // it.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        page = 1;
                        adapter.clear();
                        initData(page, type);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        // Page is raised before the request is sent. If that request fails,
                        // requestFailed lowers it again, so a retry asks for the same page.
                        page++;
                        initData(page, type);
                    }
                }, 500);
            }
        });
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Same reset-and-reload path as the other refresh source, but run at once, without
                // the 500 ms delay.
                page = 1;
                adapter.clear();
                initData(page, type);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page++;
                initData(page, type);
            }
        });

    }

    @Override
    public void loadData() {

    }

    /**
     * The page parameter is final because the callbacks compare it against the page field to
     * detect whether a newer request has since changed it.
     */
    private void initData(final int page, String type) {
        // The loading dialog is dismissed in both requestSuccess and requestFailed.
        DialogManager.showLoading(this);
        BalanceRecordParams params = new BalanceRecordParams();
        params.set_t(getToken());
        params.setType(type);
        // The page is sent as a decimal string; for example, page 3 becomes "3".
        params.setPn(page + "");
        RookieHttpUtils.executePut(this, "passport/transactions", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String currentNetUrl) {
                DialogManager.dimissDialog();
                final BalanceRecordParams accountParams = (BalanceRecordParams) w;
                // An empty first page swaps in the no-record view and stops both refresh
                // indicators. An empty later page leaves the current rows as they are.
                if (accountParams.getList().size() == 0) {
                    if (page == 1) {
                        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_balance_record, null);
                        easyRecylerView.showEmptyView(view);
                        if (mMaterialRefreshLayout != null) {
                            mMaterialRefreshLayout.finishRefresh();
                            mMaterialRefreshLayout.finishRefreshLoadMore();
                        }
                    }
                }
                // A non-empty page is appended to the adapter. An empty page of any number,
                // including page 1, shows the no-more-data toast.
                if (accountParams.getList().size() != 0) {
                    list = accountParams.getList();
                    adapter.addData(list);
                } else {
                    showToast("暂无更多数据");
                }

            }

            @Override
            public void requestFailed(int failedCode, String msg, String currentNetUrl) {
                DialogManager.dimissDialog();
                // Rollback happens only when page is above 1 and the field still equals the
                // requested page, so a refresh that reset the field to 1 in the meantime is not
                // overwritten. Example: load-more raises page to 3, the request fails, and page
                // returns to 2; the next load-more then requests 3 again.
                if (page > 1 && BalanceRecordActivity.this.page == page) {
                    BalanceRecordActivity.this.page = page - 1;
                }
                showToast(msg);
            }
        });
        // Runs as soon as executePut returns, separately from the callbacks, so the refresh
        // indicators are stopped whether or not a response has arrived yet.
        if (mMaterialRefreshLayout != null) {
            mMaterialRefreshLayout.finishRefresh();
            mMaterialRefreshLayout.finishRefreshLoadMore();
        }
    }

    @OnClick({R.id.rl_container_pop, R.id.ll_show_all, R.id.ll_share_msg, R.id.ll_update_msg, R.id.ll_close_msg, R.id.ll_rechare, R.id.ll_adUntil, R.id.tv_Determine})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Tapping the overlay background toggles it, which closes it while it is open.
            case R.id.rl_container_pop:
                if (rlContainerPop.getVisibility() == View.VISIBLE) {
                    rlContainerPop.setVisibility(View.GONE);
                } else {
                    rlContainerPop.setVisibility(View.VISIBLE);
                }
                break;
            // Every filter row follows the same order: hide the overlay, set type, reset page,
            // clear the adapter, then load page 1. Skipping the clear would mix rows from
            // different filters.
            case R.id.ll_show_all:
                rlContainerPop.setVisibility(View.GONE);
                type = "";
                page = 1;
                adapter.clear();
                initData(1, type);
                break;
            case R.id.ll_share_msg://打赏收入
                rlContainerPop.setVisibility(View.GONE);
                type = "2";
                page = 1;
                adapter.clear();
                initData(1, type);
                break;
            case R.id.ll_update_msg://打赏支出
                rlContainerPop.setVisibility(View.GONE);
                type = "1";
                page = 1;
                adapter.clear();
                initData(1, type);
                break;
            case R.id.ll_close_msg://提现
                rlContainerPop.setVisibility(View.GONE);
                type = "3";
                page = 1;
                adapter.clear();
                initData(1, type);
                break;
            case R.id.ll_rechare://充值
                rlContainerPop.setVisibility(View.GONE);
                type = "4";
                page = 1;
                adapter.clear();
                initData(1, type);
                break;
            case R.id.ll_adUntil:
                rlContainerPop.setVisibility(View.GONE);
                type = "5";
                page = 1;
                adapter.clear();
                initData(1, type);
                break;
            // The toolbar's right-hand text toggles the same overlay as its background does.
            case R.id.tv_Determine:
                if (rlContainerPop.getVisibility() == View.VISIBLE) {
                    rlContainerPop.setVisibility(View.GONE);
                } else {
                    rlContainerPop.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Toggles the popup menu, using whether the field is null to decide between closing and
     * showing it.
     */
    private void getMoreMenu() {
        if (moreMenuPopwindow != null) {
            closeMoreMenu();
        } else {
            showMoreMenu();
        }
    }

    /**
     * Dismisses the popup only if it is showing, then nulls the field so that the next getMoreMenu
     * call builds a fresh window.
     */
    private void closeMoreMenu() {
        if (moreMenuPopwindow != null && moreMenuPopwindow.isShowing()) {
            moreMenuPopwindow.dismiss();
            moreMenuPopwindow = null;
        }
    }

    /**
     * Builds a new PopupWindow from popwindow_select_balance on every call and drops it under
     * under_view, shifted 24 px to the left.
     */
    private void showMoreMenu() {
        moreMenuPopwindow = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_select_balance, null);
        moreMenuPopwindow.setContentView(view);
        //控制popupwindow宽度
        moreMenuPopwindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        moreMenuPopwindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        moreMenuPopwindow.showAsDropDown(under_view, -24, 0);
        moreMenuPopwindow.setOutsideTouchable(false);
        //控制点击popupwindow外部是否消失
        moreMenuPopwindow.setFocusable(true);
        //popupwindow 背景色
        ColorDrawable dw = new ColorDrawable(0xe0000000);
        moreMenuPopwindow.setBackgroundDrawable(dw);

        // These popup rows only close the menu and show a toast. Unlike the overlay rows in
        // onClick, they change neither type nor page and trigger no reload.
        LinearLayout allLL = (LinearLayout) view.findViewById(R.id.ll_show_all);
        LinearLayout shareLL = (LinearLayout) view.findViewById(R.id.ll_share_msg);
        LinearLayout updateLL = (LinearLayout) view.findViewById(R.id.ll_update_msg);
        LinearLayout closeLL = (LinearLayout) view.findViewById(R.id.ll_close_msg);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_rechare);
        allLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMoreMenu();
                showToast("筛选全部");
            }
        });
        shareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMoreMenu();
                showToast("筛选打赏收入");
            }
        });
        updateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMoreMenu();
                showToast("筛选打赏支出");
            }
        });
        closeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMoreMenu();
                showToast("筛选提现成功");
            }
        });

    }
}
