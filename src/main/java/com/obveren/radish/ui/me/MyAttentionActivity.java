/*
 * Shows a paged list of the users the account follows, fetched from the "favorite/fav3" endpoint.
 * Two refresh widgets, the PullToRefreshRecyclerView and the MaterialRefreshLayout, both feed into
 * initData through the shared page counter pn. Refresh resets pn to 1 and clears the adapter,
 * while load-more increments pn so the next page is appended. onResume also resets and reloads, so
 * the list is rebuilt from page 1 each time the screen resumes. Each row opens one of two detail
 * screens, chosen by the user's type field.
 */
package com.obveren.radish.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.MyAttentionParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.index.details.PersonalDetailsActivity;
import com.obveren.radish.ui.index.details.PersonalMechanismDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * 我的关注
 */
public class MyAttentionActivity extends CustomBaseActivity {
    @BindView(R.id.EasyRecylerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private MyPublishAdapter adapter;
    /**
     * Next page to request. It is reset to 1 by both refreshes and by onResume, and incremented
     * before a load-more. requestFailed steps it back by one when a load-more request fails.
     */
    private int pn=1;//页数
    /**
     * Holds only the most recent page returned by the server; the adapter keeps its own
     * accumulated copy of all rows.
     */
    private List<MyAttentionParams.UsersBean> list=new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_phone_order;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Binding must happen before the bound fields are touched below, or they are still null.
        ButterKnife.bind(this);
        toolbarTitle.setText("我的关注");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
         // onResume calls adapter.clear(), which relies on the adapter already having been created
         // here.
         adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});//设置显示的颜色
        // Turns on the load-more gesture, so onRefreshLoadMore can fire.
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay the indicator is closed, then the list is reset to page 1
                // and cleared before fetching. This way the new first page replaces the old rows
                // instead of being appended to them.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        pn = 1;
                        adapter.clear();
                        initData(pn);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        // The counter advances before the request is sent; requestFailed rolls it
                        // back if the page does not arrive.
                        pn++;
                        initData(pn);
                    }
                }, 500);
            }
        });
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The same reset as the pull-to-refresh path. Here the indicator is closed only
                // later, in the request callbacks.
                pn = 1;
                adapter.clear();
                initData(pn);

            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                pn++;
                initData(pn);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list from page 1 on every resume, including the first start, so it never
        // shows stale or duplicated pages.
        pn = 1;
        adapter.clear();
        initData(pn);
    }

    /**
     * The parameter pn shadows the field. The callbacks read the page that was actually requested,
     * while MyAttentionActivity.this.pn is the live counter.
     */
    private void initData(final int pn) {
        // When offline, no request is sent. Instead a no-network view is shown, and its icon
        // retries the same page. Both refresh indicators are stopped so they don't keep spinning.
        if(!NetworkHelper.isNetworkConnected(this)){
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData(pn);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        DialogManager.showLoading(this);
        MyAttentionParams params = new MyAttentionParams();
        params.set_t(getToken());
        params.setPn(""+pn);
        RookieHttpUtils.executePut(this, "favorite/fav3", params, new IHttpDoneListener() {

            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                DialogManager.dimissDialog();
                MyAttentionParams bean = (MyAttentionParams) response;
                // The field now holds only this page; the rows are appended to the adapter at the
                // add call below.
                list = bean.getUsers();
                // An empty first page means the user follows nobody, so the empty view is shown.
                // Any empty page, the first included, also produces the "no more data" toast
                // below.
                if(bean.getUsers().size()==0 && pn==1){
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_my_attention, null);
                    easyRecylerView.showEmptyView(view);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();
                    }
                }
                if (bean.getUsers().size()==0){
                    showToast("暂无更多数据");
                }
                // Appending makes pages accumulate; for a refresh the adapter was cleared before
                // the request.
                adapter.addData(list);
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Rolls back only when the counter still equals the failed page. Example: page 3
                // fails while pn is 3, so pn becomes 2 and the next load-more asks for 3 again. If
                // a refresh has meanwhile set pn to 1, it is left alone. Failures on page 1 never
                // change it.
                if (pn > 1 && MyAttentionActivity.this.pn == pn) {
                    MyAttentionActivity.this.pn = pn - 1;
                }
                showToast(failedMessage);
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * Keeps its own accumulated list of followed users. addData and clear each end with a full
     * notifyDataSetChanged.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyPublishHolder> {
        private List<MyAttentionParams.UsersBean> list = new ArrayList<>();
        private Context context;

        public MyPublishAdapter(Context context) {
            this.context = context;
        }

        /**
         * The items are copied into the adapter's list, so reassigning the activity's list field
         * later does not change what is displayed.
         */
        public void addData(List<MyAttentionParams.UsersBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyPublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_attention, parent, false));
        }

        @Override
        public void onBindViewHolder(MyPublishHolder holder, final int position) {
            // The avatar loads from getAvatar().getS(), falling back to the head image on error.
            Glide.with(context).load(list.get(position).getAvatar().getS()).error(R.mipmap.head).into(holder.ivAvatar);
            holder.tvUserName.setText(list.get(position).getName());
            holder.tvLove.setText("爱心值·"+list.get(position).getLove());
            holder.tvFound.setText("已找到·"+list.get(position).getFind());
            holder.tvPublish.setText("发布数·"+list.get(position).getPublish());
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // Type "2" opens PersonalMechanismDetailsActivity and any other type opens
                    // PersonalDetailsActivity. Either way the user's id travels as the "id" extra.
                    if (list.get(position).getType().equals("2")){
                        intent.setClass(MyAttentionActivity.this, PersonalMechanismDetailsActivity.class);
                    }else{
                        intent.setClass(MyAttentionActivity.this, PersonalDetailsActivity.class);
                    }
                    intent.putExtra("id",list.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The child views are looked up once, when the holder is created, so binding doesn't
         * search the view tree again.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder {
            TextView tvUserName,tvLove,tvFound,tvPublish;
            ImageView ivAvatar;
            LinearLayout itemLL;

            public MyPublishHolder(View itemView) {
                super(itemView);
                tvUserName=(TextView) itemView.findViewById(R.id.tv_user_name);
                tvLove=(TextView) itemView.findViewById(R.id.tv_love);
                tvFound=(TextView) itemView.findViewById(R.id.tv_found);
                tvPublish=(TextView) itemView.findViewById(R.id.tv_publish);
                ivAvatar=(ImageView) itemView.findViewById(R.id.iv_user_avatar);
                itemLL=(LinearLayout) itemView.findViewById(R.id.ll_item);
            }
        }
    }
}
