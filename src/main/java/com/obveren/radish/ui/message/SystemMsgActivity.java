/*
 * Shows system messages in a paged list. Each page is fetched with a PUT to "chat/system", sending
 * the token from getToken and a page number. A row can open a post or be deleted. Two pull
 * gestures share the page field and the adapter: the one from PullToRefreshRecyclerView and the
 * one from MaterialRefreshLayout. Refresh resets page to 1 and clears the rows, load-more
 * increments page, and both then call initData. initData appends each page to the adapter, and
 * rollBackPage undoes the increment when a later page comes back empty or fails. Deleting a
 * message clears the list and reloads from page 1.
 */
package com.obveren.radish.ui.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.msg.DeleteMsgContentParams;
import com.obveren.radish.entity.params.msg.SystemMsgParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class SystemMsgActivity extends CustomBaseActivity {

    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    /**
     * Next page to request. It is 1-based, starts at 1, and is set back to 1 on refresh and after
     * a delete.
     */
    private int page = 1;
    private SystemMsgAdapter adapter;

    /**
     * Holds the list from the most recent response; the rows on screen come from the adapter's own
     * list.
     */
    private List<SystemMsgParams.ListBean> msgList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_system_msg;
    }

    @Override
    public void initVariables() {

    }


    @Override
    public void initViews() {
        // Binding must run before the two bound views are used below, or those fields are still
        // null.
        ButterKnife.bind(this);
        setToolbarTitle("系统消息");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        setMsgRead();
        msgList = new ArrayList<>();
        adapter = new SystemMsgAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // Loads the first page as soon as the views are set up.
        initData(1);
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // The work is posted 100 ms later, and the indicator is marked complete before the
                // fetch starts, so it does not wait for the network reply.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        page = 1;
                        adapter.clear();
                        initData(page);
                    }
                }, 100);
            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        page++;
                        initData(page);
                    }
                }, 100);
            }
        });

        mMaterialRefreshLayout.setProgressColors(new int[]{
                Color.RED,
                Color.YELLOW,
                Color.GREEN

        });
        // Turns on the bottom load-more gesture, which calls onRefreshLoadMore.
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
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
                initData(page);
            }

        });

    }

    private void setMsgRead() {
    }

    @Override
    public void loadData() {

    }

    /**
     * Owns the rows shown. addData appends a whole page and clear empties the list, each followed
     * by a full notifyDataSetChanged, so paging works by appending pages in request order.
     */
    class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.SystemMsgHolder> {
        private List<SystemMsgParams.ListBean> list = new ArrayList<>();
        private Context context;

        public SystemMsgAdapter(Context context) {
            this.context = context;
        }

        public void addData(List<SystemMsgParams.ListBean> list) {
            this.list.addAll(list);
            this.notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }


        @Override
        public SystemMsgAdapter.SystemMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SystemMsgAdapter.SystemMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_system_msg, parent, false));
        }

        @Override
        public void onBindViewHolder(SystemMsgAdapter.SystemMsgHolder holder, final int position) {
            // Each row shows the body text and the creation time of its bean.
            final SystemMsgParams.ListBean bean = list.get(position);
            holder.msgContentTv.setText(bean.getBody().getCnt());
            holder.msgTimeTv.setText(bean.getCreate_time());
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a message whose text equals this exact literal opens
                    // PublishDetailsActivity, passing the post id, user id and status from the
                    // body; a tap on any other row does nothing.
                    if (bean.getBody().getCnt().equals("你发布的帖子有新评论了")) {
                        Intent intent = new Intent(SystemMsgActivity.this, PublishDetailsActivity.class);
                        intent.putExtra("id", bean.getBody().getId());
                        intent.putExtra("user_id", bean.getBody().getUser_id());
                        intent.putExtra("status", bean.getBody().getStatus());
                        startActivity(intent);
                    }

                }
            });

            holder.itemLL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setTitle("确定删除此消息？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Looks up the message id by the position captured when the row was
                            // bound, then asks the server to delete it.
                            deleteChat(list.get(position).getId());
                        }
                    });

                    builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog ad = builder.create();
                    ad.show();
                    // Returning true consumes the long-press so no click follows it.
                    return true;
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the three row views once for each inflated row, so binding only sets text and
         * listeners.
         */
        class SystemMsgHolder extends RecyclerView.ViewHolder {

            TextView msgContentTv;
            TextView msgTimeTv;
            LinearLayout itemLL;

            public SystemMsgHolder(View itemView) {
                super(itemView);
                msgContentTv = (TextView) itemView.findViewById(R.id.tv_msg_content);
                msgTimeTv = (TextView) itemView.findViewById(R.id.tv_msg_time);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
            }
        }
    }


    /**
     * Requests one page and appends it to the adapter. The parameter shadows the page field, so
     * the field changes here only through rollBackPage.
     */
    private void initData(final int page) {
        //是否有网络
        if (!NetworkHelper.isNetworkConnected(this)) {
            // When offline, the empty view shows a no-network layout whose image retries the same
            // page when tapped. Both refresh indicators are stopped so they do not keep spinning.
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData(page);
                }
            });
            //隐藏加载框
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        DialogManager.showLoading(this);
        SystemMsgParams params = new SystemMsgParams();
        params.set_t(getToken());
        // The page number goes out as a string, for example page 3 becomes "3".
        params.setPn(page + "");
        RookieHttpUtils.executePut(this, "chat/system", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                SystemMsgParams result = (SystemMsgParams) w;
                msgList = result.getList();
                // An empty first page means there are no messages at all, so the empty layout is
                // shown instead of a blank list.
                if (result.getList().size() == 0 && page == 1) {
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_sys_msg, null);
                    //空布局
                    easyRecylerView.showEmptyView(view);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();
                    }
                }
                // Any empty page, first or later, shows a toast and calls rollBackPage; for page 1
                // the rollback leaves page unchanged.
                if (result.getList().size() == 0) {
                    showToast("暂无更多数据");
                    rollBackPage(page);
                }
                // Runs for empty pages too, which leaves the rows as they were.
                adapter.addData(msgList);
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
                // A failed request undoes the page increment in the same way as an empty page.
                rollBackPage(page);
            }
        });
    }

    /**
     * Steps page back by one only when the request was past page 1 and page has not changed since.
     * Example: load-more moves page from 2 to 3, and page 3 comes back empty, so page returns to 2
     * and the next load-more asks for 3 again. If a refresh has already set page to 1, then 1 != 3
     * and nothing changes.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && page == requested) {
            page = requested - 1;
        }
    }

    /**
     * Sends the message id and the token as a PUT to "chat/delete2". On success the whole list is
     * cleared and reloaded from page 1, so rows bound afterwards capture fresh positions.
     */
    private void deleteChat(String id) {
        DialogManager.showLoading(this);
        DeleteMsgContentParams params = new DeleteMsgContentParams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(this, "chat/delete2", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                DeleteMsgContentParams params = (DeleteMsgContentParams) w;
                showToast("删除成功");
                adapter.clear();
                page = 1;
                initData(1);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

}
