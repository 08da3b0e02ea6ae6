/*
 * Paged list of sub-accounts with add, edit and delete. initData PUTs a page number to
 * subaccount/index, rebuilds list on page 1 and appends on later pages, then hands the whole list
 * to the adapter. Two refresh widgets, the PullToRefreshRecyclerView and the
 * MaterialRefreshLayout, drive the same page field: refresh resets it to 1 and clears the adapter,
 * and load-more increments it. Add and Edit open AddAccountActivity for a result. Delete and Edit
 * index list by adapter position, so list must stay in the same order as the adapter's rows.
 */
package com.obveren.radish.ui_new.fg_me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.Accounts;
import com.obveren.radish.entity.AddAccounts;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui_new.fg_me.adapter.MyAccountsAdapter;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class MyAccountsActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private MyAccountsAdapter adapter;
    /**
     * Last page requested, 1-based, sent as a decimal string.
     */
    private int page = 1;
    /**
     * Every row loaded since page 1, in the adapter's order. Delete and Edit look entries up here
     * by adapter position.
     */
    private List<Accounts.ListBean> list = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_accounts;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("子账号管理");
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        // Positions from the adapter are used directly as indexes into list.
        MyAccountsAdapter.OnClickAdapter onClickAdapter = new MyAccountsAdapter.OnClickAdapter() {
            @Override
            public void OnDelete(int position) {
                Delete(position);
            }

            @Override
            public void OnEdit(int position) {
                Edit(position);
            }
        };

        adapter = new MyAccountsAdapter(this, onClickAdapter);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // The first load happens here, since loadData is empty.
        initData(1);
        //设置颜色主题[主颜色，副颜色]
        mMaterialRefreshLayout.setProgressColors(new int[] {Color.RED,
                Color.YELLOW, Color.GREEN });
        //设置是否加载更多
        mMaterialRefreshLayout.setLoadMore(true);
        //设置下拉箭头
        mMaterialRefreshLayout.setShowArrow(true);
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The indicator is marked complete as soon as the 500 ms delay ends,
                        // before the reload request returns.
                        easyRecylerView.setRefreshComplete();
                        page = 1;
                        // The adapter is cleared first so the page-1 reply replaces the rows
                        // instead of adding to them.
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
                        // The page is advanced before the request and is stepped back if the
                        // request fails or the page comes back empty.
                        page ++;
                        initData(page);
                    }
                }, 500);
            }
        });
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //结束刷新需要进行的逻辑
                page = 1;
                adapter.clear();
                initData(page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                //结束加载更多需要进行的逻辑
                page++;
                initData(page);
            }
        });
    }

    @Override
    public void loadData() {

    }
    //获取数据
    private void initData(final int page) {
        // The loading dialog is dismissed in both callbacks.
        DialogManager.showLoading(this);
        Accounts params = new Accounts();
        params.set_t(getToken());
        params.setPn(page + "");
        RookieHttpUtils.executePut(this, "subaccount/index", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W data, String subUrl) {
                DialogManager.dimissDialog();
                Accounts result = (Accounts) data;
                // An empty first page stops both indicators. The adapter was already cleared by
                // the caller, so the list shows no rows.
                if (result.getList().size() == 0&&page ==1&& mMaterialRefreshLayout!=null){
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
                // A non-empty page is appended; an empty one shows the "no more data" toast and,
                // after page 1, steps the page back.
                if (page == 1) {
                    // A fresh list replaces the old one on page 1, so rows from earlier pages are
                    // dropped.
                    list = new ArrayList<>();
                }
                if (result.getList().size() != 0) {
                    list.addAll(result.getList());
                    adapter.upData(list);
                }else {
                    // The page is rolled back only if the field still holds this request's page.
                    // Example: load-more sets page to 3 and page 3 comes back empty, so page
                    // becomes 2. If a refresh had reset page to 1 in the meantime, it stays 1.
                    if (page > 1 && MyAccountsActivity.this.page == page) {
                        MyAccountsActivity.this.page = page - 1;
                    }
                    showToast("暂无更多数据");
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                if (page > 1 && MyAccountsActivity.this.page == page) {
                    MyAccountsActivity.this.page = page - 1;
                }
                showToast(failedMessage);
            }
        });
        // Both indicators are finished right after the request is sent, without waiting for the
        // reply.
        if (mMaterialRefreshLayout!=null){
            mMaterialRefreshLayout.finishRefresh();
            mMaterialRefreshLayout.finishRefreshLoadMore();
        }
    }

    @OnClick(R.id.registerPersonalAu)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(this, AddAccountActivity.class);
        // AddAccountActivity opens in create mode because no "Account" extra is passed.
        startActivityForResult(intent, 1000);
    }
    //删除子账号
    private void Delete(final int position) {
        AddAccounts register = new AddAccounts();
        register.set_t(getToken());
        // The entry is captured now, so the success handler removes this object from list rather
        // than whatever sits at that position when the reply arrives.
        final Accounts.ListBean bean = list.get(position);
        register.setId(bean.getId());
        RookieHttpUtils.executePut(this, "subaccount/delete", register, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W data, String subUrl) {
                // Any successful reply removes the row, and the reply body is not read.
                list.remove(bean);
                adapter.upData(list);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }
    //编辑子账号
    private void Edit(final int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, AddAccountActivity.class);
        // The row is passed under the "Account" key, which AddAccountActivity reads to enter edit
        // mode.
        bundle.putSerializable("Account",list.get(position));
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, so the result of either request behaves the same way.
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads page 1 and resets the page field.
        if(resultCode == RESULT_OK){
            page = 1;
            adapter.clear();
            initData(1);
        }
    }
}
