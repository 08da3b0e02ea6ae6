/*
 * Shows a paged list of notices for one organization, fetched with a PUT to "passport/mynotice"
 * using the id and page number from the launching intent. initViews binds the views, adds a header
 * with the organization's name and avatar, attaches the adapter, requests page 1 and wires
 * pull-to-refresh (reset to page 1 and clear) and load-more (next page). initData checks
 * connectivity first, then appends each returned page to the adapter or, on failure, rolls the
 * page counter back. Every path ends both refresh spinners. Tapping a row opens
 * NoticeDetailsActivity with that notice's id.
 */
package com.obveren.radish.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.notice.MechanNoticeParams;
import com.obveren.radish.utils.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class MechanNoticeActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.EasyRecylerView)
    EasyRecylerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    private String type;
    private String siteCode;
    private String name;
    private String avatar;
    private String cityCode;
    private String time;
    private String id;
    private MyPublishAdapter adapter;
    /**
     * Number of the page most recently requested, starting at 1; refresh resets it, load-more
     * increments it before the request, and requestFailed may decrement it.
     */
    private int pn=1;
    /**
     * Replaced by each page's response in requestSuccess, so it holds only the latest page; the
     * adapter keeps its own accumulated list.
     */
    private List<MechanNoticeParams.NoticeBean> list=new ArrayList<>();
    ImageView mechanHeadIv;
    TextView mechanNameTv;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mechan_notice;
    }

    @Override
    public void initVariables() {

        Intent intent = getIntent();

        // Extras are read by these exact keys, including "machanHead" for the avatar; an absent
        // extra leaves the field null.
        type=intent.getStringExtra("type");
        siteCode=intent.getStringExtra("site");
        name=intent.getStringExtra("mechanName");
        avatar=intent.getStringExtra("machanHead");
        id=intent.getStringExtra("id");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("机构公告");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        // Inflated with a null root, so the layout's root attributes are not resolved against a
        // parent; the view becomes a list header above the notice rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_mechannotice, null);
        mechanHeadIv = (ImageView) headView.findViewById(R.id.iv_mechan_head);
        mechanNameTv = (TextView) headView.findViewById(R.id.tv_current_city);
        easyRecylerView.addHeaderView(headView);
        // Read from Remember under the key "Maps", defaulting to an empty string.
        cityCode = Remember.getString("Maps", "");
        mechanNameTv.setText(name);
        // Loads the avatar URL with a rounded-corner transform and falls back to R.mipmap.head if
        // loading fails.
        Glide.with(this).load(avatar).transform(new GlideRoundTransform(this,6)).error(R.mipmap.head).into(mechanHeadIv);


        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // The first load runs before the refresh listener is attached and uses page 1.
        initData(1);
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting the page and clearing the adapter first makes the refreshed page 1
                // replace the rows instead of being appended after them.
                pn=1;
                if (adapter != null)

                {
                    adapter.clear();
                }

                initData(pn);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Incremented before requesting; if this request fails, requestFailed restores the
                // previous value.
                pn++;
                initData(pn);
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * The parameter shadows the field; the callbacks capture this page number, and requestFailed
     * compares it with the field.
     */
    private void initData(final int pn) {

        // Offline, the no-network view replaces the list and tapping its image retries the same
        // page; both spinners are stopped because the call may come from either refresh or
        // load-more.
        if (!NetworkHelper.isNetworkConnected(this)) {
            View emptyView11 = LayoutInflater.from(MechanNoticeActivity.this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(emptyView11);
            View findViewById2 = emptyView11.findViewById(R.id.iv_no_network);
            findViewById2.setOnClickListener(new View.OnClickListener() {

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


        // Both request callbacks dismiss this loading dialog.
        DialogManager.showLoading(this);
        MechanNoticeParams params=new MechanNoticeParams();
        params.setId(id);
        // Sent as a string, e.g. page 3 becomes "3".
        params.setPn(""+pn);
        RookieHttpUtils.executePut(this, "passport/mynotice", params, new IHttpDoneListener() {

            @Override
            public <W> void requestSuccess(W res, String url)
            {
                DialogManager.dimissDialog();
                MechanNoticeParams bean = (MechanNoticeParams) res;


                // Only an empty first page shows the no-notice view; an empty later page simply
                // appends nothing. Execution still continues to addData below with the empty list.
                if (bean.getNotice().size()==0&&pn==1) {
                    View emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_notice, null);
                    easyRecylerView.showEmptyView(emptyView);

                    if (mMaterialRefreshLayout != null) {

                        mMaterialRefreshLayout.finishRefresh();

                        mMaterialRefreshLayout.finishRefreshLoadMore();
                    }
                }

                list=bean.getNotice();
                Log.e("----","list的size:"+list.size());
                // Appends rather than replaces, so pages accumulate until a refresh clears the
                // adapter.
                adapter.addData(list);

                if (mMaterialRefreshLayout != null) {

                    mMaterialRefreshLayout.finishRefresh();

                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }

            }

            @Override
            public void requestFailed(int failedCode, String failedReason,
                                      String url)
            {
                DialogManager.dimissDialog();
                showToast(failedReason);
                // Rolls back only if the failed page is still current: load-more moves pn from 2
                // to 3, the request fails, pn returns to 2, and the next load-more asks for 3
                // again. If a refresh has reset pn in the meantime, the check fails and pn is left
                // as is; page 1 is never rolled back.
                if (pn > 1 && MechanNoticeActivity.this.pn == pn) {
                    MechanNoticeActivity.this.pn = pn - 1;
                }
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });

    }

    /**
     * Owns the accumulated notices; addData and clear both redraw every row through
     * notifyDataSetChanged.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyPublishHolder> {
        private Context context;
        private List<MechanNoticeParams.NoticeBean> list = new ArrayList<>();

        public MyPublishAdapter(Context context) {
            this.context = context;
        }

        public void addData(List<MechanNoticeParams.NoticeBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear(){
            this.list.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyPublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyPublishHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_rv_mechan_notice_list, parent, false));
        }

        @Override
        public void onBindViewHolder(MyPublishHolder holder, final int position) {

            Log.e("------","适配器里的list大小："+list.size()+"=====list内容："+list.get(position));
            holder.name.setText(list.get(position).getContent());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // create_time is parsed as seconds since the epoch and multiplied by 1000 for Date's
            // milliseconds, e.g. 86400 becomes 86400000; a value Long.valueOf cannot parse throws
            // NumberFormatException.
            long lcc = Long.valueOf(list.get(position).getCreate_time());
            Date date = new Date(lcc * 1000);
            // Formatted as year-month-day in the device's default time zone.
            holder.time.setText(sdf.format(date));
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MechanNoticeActivity.this, NoticeDetailsActivity.class);
                    // Uses the position captured when the row was bound to pick the notice whose
                    // id is passed on.
                    intent.putExtra("id",list.get(position).getIdX());  //传送公告的id
                    startActivity(intent);

                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the title, time and clickable row container once per inflated item view.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder {

            TextView name;
            TextView time;
            LinearLayout itemLL;
            public MyPublishHolder(View itemView) {
                super(itemView);
                name= (TextView) itemView.findViewById(R.id.tv_notice_title);
                time= (TextView) itemView.findViewById(R.id.tv_notice_time);
                itemLL= (LinearLayout) itemView.findViewById(R.id.ll_item);
            }


        }


    }
}
