/*
 * Shows the conversation list for the messages tab. Each onResume resets paging, builds a fresh
 * PersonalMsgAdapter and asks the server for page 1 through initData, whose callback appends the
 * rows to the adapter, updates the system-message badge and stops both refresh spinners. The page
 * number pn is shared state: refresh paths reset it to 1 and clear the adapter, load-more paths
 * increment it, and rollBackPage undoes an increment when a later page comes back empty or fails.
 * Tapping a row marks that chat read and opens ChatRoomActivity, and long-pressing a row offers to
 * delete it, which reloads from page 1. Tapping the system-message row marks it read and opens
 * SystemMsgActivity.
 */
package com.obveren.radish.ui_new.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.UserInfo;
import com.obveren.radish.entity.eventbus.MsgStatusBean;
import com.obveren.radish.entity.params.msg.DeleteChatParams;
import com.obveren.radish.entity.params.msg.MsgListParams;
import com.obveren.radish.entity.params.msg.MsgReadParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.message.ChatRoomActivity;
import com.obveren.radish.ui.message.SystemMsgActivity;
import com.obveren.radish.ui.message.utils.SmileUtils;
import com.obveren.radish.utils.GlideRoundTransform;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * 消息
 */

public class MessageFragment extends BaseFragment {
    /**
     * The whole system-message row; the ButterKnife binding routes clicks on it to onClick.
     */
    @BindView(R.id.ll_system_message)
    LinearLayout systemMsgLL;
    /**
     * Badge for the count returned with the chat list; it is hidden whenever that count is 0.
     */
    @BindView(R.id.tv_system_msg_num)
    TextView sysMsgNumTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView tvTitlebar;
    @BindView(R.id.EasyRecylerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    /**
     * Current 1-based page of the chat list, read and written by the initData callbacks,
     * rollBackPage, deleteChat and every refresh listener.
     */
    private int pn = 1;
    /**
     * Holds only the latest page received; the accumulated rows live in the adapter.
     */
    private List<MsgListParams.ListBean> msgList;
    private PersonalMsgAdapter adapter;
    /**
     * Avatar URL of the last tapped row, set just before setMsgStatus so it can be sent as the
     * headPic extra.
     */
    private String headPic;

    /**
     * Written for every bound row, so these hold the values of whichever row was bound most
     * recently.
     */
    private String identifier;
    private String name;
    private String from;

    public static MessageFragment createFragment() {
        MessageFragment f = new MessageFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is attached here; ButterKnife then fills the annotated fields from this view,
        // so they can be used only after this returns.
        View view = inflater.inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        tvTitlebar.setText("消息");
        // The badge starts hidden until a list response reports a nonzero count.
        sysMsgNumTv.setVisibility(View.GONE);
        msgList = new ArrayList<>();
    }

    /**
     * 初始化刷新
     */
    private void initData(final int pn) {
        // Page 1 means a fresh load, so the old child views are dropped first; the parameter pn is
        // the requested page and shadows the field.
        if (pn == 1) {
            easyRecylerView.removeAllViews();
        }
        //检测网络
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            // When offline, a no-network view is shown whose icon retries the same page, both
            // spinners are stopped, and no request is sent.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData(pn);
                }
            });
            // The null check covers the layout field after unbind has cleared it.
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        // The token and the page number, as a string, make up the chat/list request.
        MsgListParams params = new MsgListParams();
        params.set_t(getToken());
        params.setPn(pn + "");
        RookieHttpUtils.executePut(getContext(), "chat/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // A response that arrives after the fragment has left its activity is dropped, so
                // no view or context is touched.
                if (getActivity() == null) {
                    return;
                }
                MsgListParams result = (MsgListParams) w;
                msgList = result.getList();
                // Notifies any EventBus subscriber of MsgStatusBean, even when the page is empty.
                EventBus.getDefault().post(new MsgStatusBean());
                // An empty first page shows the empty view, and the toast below still fires. An
                // empty later page only shows the toast and steps pn back.
                if (result.getList().size() == 0 && pn == 1) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_no_chat_msg, null);
                    easyRecylerView.showEmptyView(view);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();
                    }
                }
                if (result.getList().size() == 0) {
                    showToast("暂无更多数据");
                    rollBackPage(pn);
                }
                // Rows are appended, so page 2 follows page 1; the refresh paths clear the adapter
                // before asking for page 1, so rows are not duplicated.
                adapter.addData(msgList);

                // count must be a numeric string, because Integer.parseInt throws
                // NumberFormatException on anything else, including null.
                if (Integer.parseInt(result.getCount()) == 0) {
                    sysMsgNumTv.setVisibility(View.GONE);
                } else {
                    sysMsgNumTv.setVisibility(View.VISIBLE);
                    sysMsgNumTv.setText(result.getCount() + "");
                }

                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
                // A failed load-more also steps pn back, so the same page is asked for again next
                // time.
                rollBackPage(pn);
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * Undoes a load-more increment only if pn still equals the requested page. If a refresh reset
     * pn to 1 while the request was in flight, pn stays 1. Example: page 3 is requested and comes
     * back empty, so pn becomes 2 and the next load-more asks for 3 again. Page 1 is never rolled
     * back.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && pn == requested) {
            pn = requested - 1;
        }
    }

    /**
     * Reached through the binding's debounced click listener on the system-message row.
     */
    @OnClick({R.id.ll_system_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_system_message:
                makeSysMsgRead();
                break;
        }
    }

    /**
     * 设置系统消息已读
     */
    private void makeSysMsgRead() {
        // SystemMsgActivity opens only after chat/read succeeds; on failure the user stays here
        // and sees the server's message.
        MsgReadParams params = new MsgReadParams();
        params.set_t(getToken());
        params.setIdentifier("");
        RookieHttpUtils.executePut(getContext(), "chat/read", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                Intent intent = new Intent(getContext(), SystemMsgActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new MsgStatusBean());
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    /**
     * 设置对话消息已读
     */
    public void setMsgStatus(final String identifier, final String name, final String from) {
        // Marks the conversation read on the server first, then opens ChatRoomActivity with name,
        // identifier, the headPic field and from as extras. The loading dialog shown here is
        // dismissed in both callbacks.
        DialogManager.showLoading(getContext());
        MsgReadParams params = new MsgReadParams();
        params.set_t(getToken());
        params.setIdentifier(identifier);
        RookieHttpUtils.executePut(getContext(), "chat/read", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                Intent intent = new Intent(getContext(), ChatRoomActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("identifier", identifier);
                intent.putExtra("headPic", headPic);
                intent.putExtra("from", from);
                startActivity(intent);
                // Posted after the chat room is started, so subscribers can refresh unread state.
                EventBus.getDefault().post(new MsgStatusBean());
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    private void deleteChat(String identifier) {
        // Asks chat/delete to remove the conversation and, on success, reloads the list from page
        // 1 instead of removing the single row.
        DialogManager.showLoading(getContext());
        DeleteChatParams params = new DeleteChatParams();
        params.set_t(getToken());
        params.setIdentifier(identifier);
        RookieHttpUtils.executePut(getContext(), "chat/delete", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                DeleteChatParams result = (DeleteChatParams) w;
                showToast("删除成功");
                // Resetting pn and clearing the adapter before initData(1) keeps the appended
                // result from mixing with the older rows.
                pn = 1;
                adapter.clear();
                initData(1);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    /**
     * Keeps its own accumulated list of rows; addData appends and clear empties, and each is
     * followed by a full notifyDataSetChanged.
     */
    public class PersonalMsgAdapter extends RecyclerView.Adapter<PersonalMsgAdapter.PersonalMsgHolder> {
        private List<MsgListParams.ListBean> list;
        private Context context;
        /**
         * Universal Image Loader options: the head mipmap is shown while loading, for an empty URL
         * and on failure, with memory and disk caching.
         */
        public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showStubImage(R.mipmap.head)
                .showImageForEmptyUri(R.mipmap.head).showImageOnFail(R.mipmap.head).cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true).displayer(new SimpleBitmapDisplayer()).build();

        public PersonalMsgAdapter(Context context) {
            this.context = context;
            this.list = new ArrayList<MsgListParams.ListBean>();
        }

        public void addData(List<MsgListParams.ListBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            this.list.clear();
            notifyDataSetChanged();
        }

        @Override
        public PersonalMsgAdapter.PersonalMsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PersonalMsgAdapter.PersonalMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_message_mine_first, parent, false));
        }

        @Override
        public void onBindViewHolder(final PersonalMsgHolder holder, final int position) {
            // Copies the row's values into fragment fields as well as into the holder's views.
            final MsgListParams.ListBean bean = list.get(position);
            identifier = bean.getIdentifier();
            name = bean.getName();
            headPic = bean.getImg();
            from = bean.getFrom();
            holder.nickNameTv.setText(bean.getName());

            // Each row's unread count must parse as an integer; 0 hides its badge.
            if (Integer.parseInt(bean.getCount()) == 0) {
                holder.msgNumTv.setVisibility(View.GONE);
            } else {
                holder.msgNumTv.setVisibility(View.VISIBLE);
                holder.msgNumTv.setText(bean.getCount());
            }

            // The last message text is passed through SmileUtils before display.
            holder.lastMsgTv.setText(SmileUtils.getSmiledText(context, bean.getLast_message()));
            // Universal Image Loader and Glide both load the same URL into headImgIv; the Glide
            // request applies GlideRoundTransform and falls back to the head mipmap.
            ImageLoader.getInstance().displayImage(bean.getImg(), holder.headImgIv, imageOptions);
            Glide.with(context).load(bean.getImg()).transform(new GlideRoundTransform(getContext(), 3)).error(R.mipmap.head).into(holder.headImgIv);

            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current user comes from the JSON cached under user_info; with no cached
                    // user, or no id, the tap does nothing.
                    String user_info = Remember.getString("user_info", "");
                    if (!user_info.equals("")) {
                        Gson gson = new Gson();
                        UserInfo pass = gson.fromJson(user_info, UserInfo.class);
                        if (pass != null && pass.getId() != null) {
                            headPic = bean.getImg();
                            // The third argument is the other party. If the logged-in id equals
                            // bean.from, the partner is bean.to. Example: user 7 taps a row with
                            // from 7 and to 9, and 9 is passed; a row with from 9 also passes 9.
                            if (pass.getId().equals(bean.getFrom())) {
                                setMsgStatus(bean.getIdentifier(), bean.getName(), bean.getTo());
                            } else {
                                setMsgStatus(bean.getIdentifier(), bean.getName(), bean.getFrom());
                            }

                        }
                    }
                }
            });
            holder.itemLL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Confirming deletes the chat at the position captured when the row was bound;
                    // the neutral button dismisses the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setIcon(android.R.drawable.ic_dialog_info); // 设置图标
                    builder.setTitle("确定删除此聊天？"); // 设置标题
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteChat(list.get(position).getIdentifier());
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
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class PersonalMsgHolder extends RecyclerView.ViewHolder {
            ImageView headImgIv;
            TextView nickNameTv;
            TextView lastMsgTv;
            TextView msgNumTv;
            LinearLayout itemLL;

            public PersonalMsgHolder(View itemView) {
                super(itemView);
                headImgIv = (ImageView) itemView.findViewById(R.id.iv_headImg);
                nickNameTv = (TextView) itemView.findViewById(R.id.tv_nickname);
                lastMsgTv = (TextView) itemView.findViewById(R.id.tv_last_msg);
                msgNumTv = (TextView) itemView.findViewById(R.id.tv_msgNum);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item_msg);
            }
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the fragment: it resets pn, requests page 1, then installs a new
        // adapter and listeners that replace those from the previous resume.
        super.onResume();
        pn = 1;
        initData(1);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The success callback of the request above calls adapter.addData, so adapter must be
        // assigned before that callback runs.
        adapter = new PersonalMsgAdapter(getContext());
        easyRecylerView.setAdapter(adapter);

        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        // Pull-to-refresh on the list itself: both actions wait 500 ms, posted on the view, before
        // resetting or advancing pn.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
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
                        pn++;
                        initData(pn);
                    }
                }, 500);
            }
        });

        // Gestures on MaterialRefreshLayout apply the same page handling, without the delay.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pn = 1;
                adapter.clear();
                initData(pn);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // pn is incremented before the request, and rollBackPage reverts it if that page
                // is empty or fails.
                pn++;
                initData(pn);
            }
        });
    }
}
