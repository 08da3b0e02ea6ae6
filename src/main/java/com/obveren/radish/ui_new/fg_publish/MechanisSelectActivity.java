/*
 * Lists organisations and persons that can be linked, fetched page by page from the
 * question/GetAssoc endpoint and filtered by a search key and the stored area code. Search, both
 * pull-to-refresh listeners and load-more all lead into initData, and they share the page field
 * with it. Tapping a row remembers its name and phone and opens MechanisDetailActivity for a
 * result. When that screen returns RESULT_OK, the remembered name and phone are handed back to
 * whoever started this activity, and this screen closes.
 */
package com.obveren.radish.ui_new.fg_publish;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.SelectMechanis;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * 关联账号
 */
public class MechanisSelectActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.et_search)
    EditText searchEt;

    /**
     * searchText stays null until the first search. name and phone hold the values of the last
     * tapped row, and they are what onActivityResult returns.
     */
    String searchText, areaCode,name,phone;
    /**
     * The number of the last page requested. It is reset to 1 for a fresh list and incremented by
     * load-more before the fetch.
     */
    private int page = 1;
    private MyAdapter adapter;
    private List<SelectMechanis.ListBean> list=new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mechanis_select;
    }

    @Override
    public void initVariables() {
        // Read once at start. When nothing is stored under area_code, an empty string is sent as
        // the code.
        areaCode = Remember.getString("area_code", "");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("选择关联帐号");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search fires on the keyboard's search action or on an Enter key event. The
                // event can be null for IME actions, so it is checked first. Returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An empty field searches with an empty key, the same key initData sends when
                    // searchText is still null.
                    if (TextUtils.isEmpty(searchEt.getText())) {
                        searchText = "";
                    } else {
                        searchText = searchEt.getText().toString();
                    }
                    // A new search drops the current rows and queries page 1. The page field is
                    // reset too, so a following load-more continues within the new results.
                    adapter.clear();
                    list.clear();
                    page = 1;
                    initData(page);
                    return true;
                }
                return false;
            }
        });
        // The adapter has to exist before the first initData call, because the response callback
        // adds its rows to it.
        adapter = new MyAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        initData(page);
        //  colors for progress
        mMaterialRefreshLayout.setProgressColors(new int[]{0xffff0000, 0xffffff00, 0xff00ff00});
        // enable load more
        mMaterialRefreshLayout.setLoadMore(true);
        // show the arrow drawable
        mMaterialRefreshLayout.setShowArrow(true);

        // Two refresh sources are wired: this listener on the recycler view and the
        // MaterialRefreshLayout listener below. Both follow the same page rules.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is dismissed after 500 ms, then the list restarts from page 1.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        page =  1;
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
                        // The page counter advances before the request and is rolled back if the
                        // request fails.
                        page++;
                        initData(page);
                    }

                }, 500);
            }
        });
        // Unlike the recycler listener, this one fetches at once without the 500 ms delay. Its
        // indicator is closed in initData's callbacks or in the offline branch.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                //refreshing...
                page = 1;
                adapter.clear();
                list.clear();
                initData(page);

            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                //load more refreshing...
                page++;
                initData(page);
            }
        });

    }

    /**
     * The parameter shadows the page field, so the request and its callbacks use the page passed
     * in, even if the field changes while the request is in flight.
     */
    private void initData(int page) {
        // 网络访问错误提示
        if (!NetworkHelper.isNetworkConnected(this)) {
            // When offline, a retry view is shown that reruns the same page, and no request is
            // sent.
            final View mErrorModleView = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(mErrorModleView);
            mErrorModleView.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries with the page this call was made for, not with the current field
                    // value.
                    initData(page);
                }
            });
            //下拉加载重置
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }

        SelectMechanis params = new SelectMechanis();
        // Only a stored isusertype of "2" sets the type parameter. Any other value, including a
        // missing one, leaves type unset.
        SharedPreferences sp = getSharedPreferences("isusertype", MODE_PRIVATE);
        String isusertype = sp.getString("isusertype", "");
        if (isusertype.equals("2")){
            params.setType("2");
        }
        // A null searchText, before any search, becomes an empty key.
        params.setKey(TextUtils.isEmpty(searchText) ? "" : searchText);
        params.set_t(getToken());
        params.setCode(areaCode);
        params.setPn(page);

        // The loading dialog is dismissed at the start of both callbacks below.
        DialogManager.showLoading(this);
        RookieHttpUtils.executePut(this, "question/GetAssoc", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
                SelectMechanis result = (SelectMechanis) w;
                // Page 1 clears the rows again when the response arrives. This drops any rows
                // added since the clear that came before the request.
                if (page == 1) {
                    adapter.clear();
                }
                // A null or empty list adds nothing.
                if (result.getList() != null && result.getList().size() > 0) {
                    adapter.addData(result.getList());
                }
                // On page 1 the check uses the adapter's total row count. On later pages,
                // "没有更多数据" appears when this response has no rows.
                if (page == 1) {
                    if (adapter.getItemCount() == 0) {
                        showToast("没有查询到相关个人/机构");
                    }
                } else {
                    if (result.getList() == null || result.getList().size() == 0) {
                        showToast("没有更多数据");
                    }
                }
            }

            // Failure dismisses the dialog, shows the message and steps a still-current later
            // page back. Rows already loaded stay on screen.
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
                showToast(failedMessage);
                // Example: load-more moves the field to 3 and the request for page 3 fails. The
                // field returns to 2, so the next load-more asks for page 3 again. If a refresh
                // has reset the field to 1 in the meantime, the two values differ and nothing is
                // changed.
                if (page > 1 && MechanisSelectActivity.this.page == page) {
                    MechanisSelectActivity.this.page = page - 1;
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Keeps its own ArrayList of rows, separate from the activity's list field. The rows on screen
     * come only from this adapter list.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private Context context;
        private List<SelectMechanis.ListBean> list;

        public MyAdapter(Context context) {
            this.context = context;
            this.list = new ArrayList<>();
        }

        public void addData(List<SelectMechanis.ListBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            this.list.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_choose_second_site, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // The site-name view of this layout is not used here. Visibility is set on every bind
            // because recycled rows keep whatever visibility they had before.
            holder.siteName.setVisibility(View.GONE);
            holder.address.setVisibility(View.VISIBLE);
            holder.mechanisName.setVisibility(View.VISIBLE);

            holder.mechanisName.setText(list.get(position).getName());
            holder.address.setText(list.get(position).getAddress());
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and phone are stored before leaving, because the detail screen returns
                    // no data and onActivityResult answers from these fields.
                    name=list.get(position).getName();
                    phone=list.get(position).getPhone();
                    Intent intent =new Intent();
                    Bundle bundle= new Bundle();
                    bundle.putSerializable("SelectMechanis.ListBean",(Serializable) list.get(position));
                    intent.setClass(MechanisSelectActivity.this,MechanisDetailActivity.class);
                    intent.putExtras(bundle);
                    // Request code 1000 is the one onActivityResult checks for.
                    startActivityForResult(intent, 1000);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView mechanisName;
            TextView address, siteName;
            LinearLayout itemLL;

            public MyHolder(View itemView) {
                super(itemView);
                mechanisName = (TextView) itemView.findViewById(R.id.tv_city_site_name);
                address = (TextView) itemView.findViewById(R.id.tv_city_name);
                siteName = (TextView) itemView.findViewById(R.id.tv_site_name);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the detail screen, leaves this list open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000 ) {
                Intent intent = new Intent();
                //把返回数据存入Intent
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                //设置返回数据
                if (getParent() == null) {
                    setResult(RESULT_OK, intent);
                } else {
                    getParent().setResult(RESULT_OK, intent);
                }
                finish();
            }
        }
    }
}
