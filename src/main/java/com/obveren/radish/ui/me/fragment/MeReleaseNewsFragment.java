/*
 * Shows a paged list of the current user's own posts, either personal posts or institution
 * notices, and lets the user open, delete or mark them. The fragment's arguments pick the type.
 * initView sets up the outer list and both refresh listeners and requests page 1. Each response is
 * appended to MyPublishAdapter, which builds one card per post, with a nested ImgAdapter grid for
 * pictures or a video block. The fields page, type and loadGeneration are shared by the refresh
 * listeners, the request callbacks, deleteTopic and onActivityResult. Every reload from page 1
 * empties the adapter before the request is sent.
 */
package com.obveren.radish.ui.me.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.me.DeleteMyPublishParams;
import com.obveren.radish.entity.params.me.MyPublishParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.index.details.AlreadyFoundActivity;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * 我发布的（个人、机构）
 */
public class MeReleaseNewsFragment extends BaseFragment {

    /**
     * Fields bound by ButterKnife in onCreateView; they stay null until bind has run, so no view
     * work may happen earlier.
     */
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.ll_no_network)
    LinearLayout noNetwork;
    @BindView(R.id.iv_no_network)
    ImageView noNetworkIv;
    @BindView(R.id.iv_no_my_notice)
    ImageView noNoticeIv;
    @BindView(R.id.ll_item_no_news_content)
    LinearLayout noRelease;
    @BindView(R.id.iv_no_news_content)
    ImageView noRelaseIv;
    @BindView(R.id.ll_item_no_my_notice)
    LinearLayout noMyNotice;
    /**
     * Next page to request; it starts at 1 and is reset to 1 by every refresh, delete or returned
     * status change.
     */
    private int page = 1;
    private int type = 1;//1:个人，2:机构
    /**
     * Never changed in the code here; the visibility hint does not gate loading.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * Counts page-1 loads, so a response can tell whether a newer page-1 load has replaced its
     * list since it was sent.
     */
    private int loadGeneration = 0;
    /**
     * Request code for AlreadyFoundActivity; onActivityResult reloads the list when that screen
     * returns RESULT_OK.
     */
    private static final int ALREADY_FOUND_REQUEST = 2000;

    /**
     * Factory that attaches the arguments; initData reads the key "find-1" from them to choose
     * personal or institution mode.
     */
    public static MeReleaseNewsFragment createFragment(Bundle bundle) {
        MeReleaseNewsFragment f = new MeReleaseNewsFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife then fills the annotated fields
        // from this view.
        View view = inflater.inflate(R.layout.fragment_place_new, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData must run before initView, because initView sends the first request with the
        // type that initData sets.
        initData();

        initView();
    }

    /**
     * Does nothing beyond the superclass; the list is not reloaded on resume, only by refresh,
     * delete or the AlreadyFound result.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 当前Fragment是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The branch is empty, so visibility never starts a load; the first page is always
        // requested from initView.
        if (isVisibleToUser && !mHasLoadedOnce) {
        }
    }

    /**
     * "0" selects personal mode (type 1) and "1" selects institution mode (type 2). Any other
     * value, or no arguments at all, leaves type at its default of 1.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("find-1").equals("0")) {
                type = 1;//个人
            } else if (bundle.getString("find-1").equals("1")) {
                type = 2;//机构
            }
        }
    }

    /**
     * Cleared when a page-1 response arrives; the rows shown live in the adapter's own list, not
     * here.
     */
    private List<MyPublishParams.QuestionBean> alllist = new ArrayList<>();

    private void initView() {
        // Both empty-state placeholders use the same picture.
        noRelaseIv.setImageResource(R.mipmap.nocomment2x);
        noNoticeIv.setImageResource(R.mipmap.nocomment2x);

        //初始化适配器
        adapter = new MyPublishAdapter();
        // The adapter must exist before initSearchData, since a response calls adapter.addData.
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        easyRecylerView.setAdapter(adapter);

        // The first page loads straight away, before any refresh listener is attached.
        initSearchData(1, type);

        //设置刷新加载监听器
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        // Load-more is enabled on the material layout too, so paging can start from either of the
        // two refresh widgets.
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        // The recycler's own pull-to-refresh waits 500 ms, marks its spinner complete, and only
        // then resets or advances page and requests data.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        // page is reset and the adapter emptied before the request, so a failed
                        // refresh leaves an empty list and not the old rows.
                        page = 1;
                        adapter.clearData();
                        initSearchData(page, type);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        // The counter moves ahead before the request is sent, and a failed
                        // request moves it back.
                        page++;
                        initSearchData(page, type);
                    }
                }, 500);
            }
        });
        // The second refresh path, with no delay; it follows the same reset-then-load and
        // increment-then-load steps as the recycler listener.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resetting to page 1 makes initSearchData raise loadGeneration, so any load-more
                // response still in flight is dropped when it arrives.
                page = 1;
                adapter.clearData();
                initSearchData(page, type);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Example: after page 2 loads, a pull-up moves page to 3 and asks for pn=3; if
                // that request fails, requestFailed puts page back to 2.
                page++;

                initSearchData(page, type);
            }
        });
    }


    /**
     * The parameters shadow the fields page and type. The callbacks capture these copies, so a
     * response compares the page it was requested with, even if the field has moved on. When the
     * network check fails, only the no-network placeholder is shown and no request is sent.
     */
    private void initSearchData(final int page, final int type) {

        // With no connection, the no-network view replaces both empty states, and tapping its
        // image retries with the same page and type.
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            //无网络
            noNetwork.setVisibility(View.VISIBLE);
            noRelease.setVisibility(View.GONE);
            noMyNotice.setVisibility(View.GONE);
            // The retry listener captures this call's page and type, so a retry after a failed
            // load-more asks for that same page again.
            noNetworkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initSearchData(page, type);
                }
            });
            // The spinners are stopped straight away, since no request is sent whose callback
            // could stop them.
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        } else {
            // On a connection all three placeholders are hidden first; the success callback shows
            // the right empty view again if page 1 comes back empty.
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
            noMyNotice.setVisibility(View.GONE);
            // The spinners are stopped as soon as the request is sent, not when it completes.
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }

        }

        // Only page-1 loads start a new generation, so load-more requests share the generation of
        // the page 1 they extend.
        if (page == 1) {
            loadGeneration++;
        }
        // Example: page 1 runs with generation 3 and then page 2 is requested, also with 3. A
        // refresh raises loadGeneration to 4, so when the page 2 response arrives, 3 != 4 and it
        // is ignored, and its old rows never reach the list the refresh just emptied.
        final int generation = loadGeneration;
        MyPublishParams params = new MyPublishParams();
        // The request carries the user token from BaseFragment and the page number as a string in
        // pn.
        params.set_t(getToken());
        params.setPn(page + "");

        // type 1 asks for personal posts; any other type asks for institution notices.
        String url;
        if (type == 1) {//个人
            url = "passport/myquestion";
        } else {//机构
            url = "passport/mynotice2";
        }
        // Both callbacks run after the request, and the generation check is what keeps a slow
        // response from mixing into a newer list.
        RookieHttpUtils.executePut(getContext(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                Log.e("-----", "我的（机构）发布请求数据");
                // A stale response returns before touching the views or the adapter, so it leaves
                // the spinners alone as well.
                if (generation != loadGeneration) {
                    return;
                }
                // The callback is generic, so the response is cast to the params type that was
                // sent.
                MyPublishParams result = (MyPublishParams) w;

                if (result != null) {
                    // An empty page 1 shows the empty view for the current mode: noRelease for
                    // personal and noMyNotice for institution. An empty later page only shows the
                    // toast below.
                    if (result.getQuestion().size() == 0) {
                        if (page == 1) {
                            noNetwork.setVisibility(View.GONE);
                            if (type == 1) {
                                noRelease.setVisibility(View.VISIBLE);
                                noMyNotice.setVisibility(View.GONE);
                            } else {
                                noRelease.setVisibility(View.GONE);
                                noMyNotice.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Only alllist is cleared here; the adapter was already emptied by the
                    // refresh, delete or result handler that asked for page 1.
                    if (page == 1) {
                        alllist.clear();
                    }
                    // Rows are appended to the adapter, so later pages extend the list that page 1
                    // started.
                    if (result.getQuestion().size() != 0) {
                        adapter.addData(result.getQuestion());
                    } else {
                        showToast("暂无更多数据");
                    }

                } else {
                    // A null result swaps in an empty view inside the recycler, not the
                    // placeholders from the layout.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_no_search_same_content, null);
                    easyRecylerView.showEmptyView(view);
                }

                // Stopped a second time after the data arrives, which covers a spinner started
                // while the request was in flight.
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }

            // A failure shows the message and steps a load-more page back. The spinners were
            // already stopped before the request was sent.
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
                if (page > 1 && MeReleaseNewsFragment.this.page == page) {
                    MeReleaseNewsFragment.this.page = page - 1;
                }
            }
        });
    }

    /*
    * 删除话题
    * */
    private void deleteTopic(String id) {
        // A blocking loading dialog stays until one of the two callbacks dismisses it.
        DialogManager.showLoading(getContext());
        DeleteMyPublishParams params = new DeleteMyPublishParams();
        params.set_t(getToken());
        params.setId(id);

        // The delete endpoint follows the same mode split as the list request, so a row is deleted
        // through the endpoint of the mode it was listed in.
        String url;
        if (type == 1) {
            url = "passport/delete";
        } else {
            url = "notice/delete";
        }
        // On success the whole list reloads from page 1, since the adapter keeps no per-row
        // removal.
        RookieHttpUtils.executePut(getContext(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                showToast("删除成功");
                // page is reset before the reload, so the next load-more after a delete asks for
                // page 2.
                page = 1;
                adapter.clearData();
                initSearchData(1, type);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }


    /**
     * Created in initView; the refresh listeners, the request callbacks, deleteTopic and
     * onActivityResult all use it and expect that to have happened.
     */
    private MyPublishAdapter adapter;

    /*
    * 适配器
    * */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The rows on screen, in arrival order; page 1 starts it again and later pages append to
         * it.
         */
        private List<MyPublishParams.QuestionBean> list = new ArrayList<>();

        /**
         * The whole list is redrawn after each append, not just the new range.
         */
        public void addData(List<MyPublishParams.QuestionBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Called before every reload from page 1, so the rows vanish at once while the request is
         * still in flight.
         */
        public void clearData() {
            this.list.clear();
            notifyDataSetChanged();
        }

        /**
         * Two view types are declared, but getItemViewType returns ITEM_TYPE_DATA for every
         * position, so onCreateViewHolder only ever builds MyPublishHolder.
         */
        private final int ITEM_TYPE_GG = 1;
        private final int ITEM_TYPE_DATA = 2;

        @Override
        public int getItemViewType(int position) {

            return ITEM_TYPE_DATA;
        }

        /**
         * The choice depends only on viewType, and ITEM_TYPE_GG selects the ad card layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == ITEM_TYPE_GG) {
                return new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent, false));
            } else {
                return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_publish, parent, false));
            }

        }

        /**
         * Fills one post card. Every view that can be hidden is set visible or gone for each row,
         * because holders are reused across rows.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {

            if (holders instanceof MyPublishHolder) {
                MyPublishHolder holder = (MyPublishHolder) holders;
                // The topic label is shown only for a non-null, non-empty genre name.
                String genre_name = list.get(position).getGenre_name();
                if (genre_name != null && !genre_name.equals("")) {
                    holder.topic.setText(list.get(position).getGenre_name());
                    holder.topic.setVisibility(View.VISIBLE);
                } else {
                    holder.topic.setVisibility(View.GONE);
                }
                holder.content.setText(list.get(position).getContent());
                holder.from.setText(list.get(position).getUser_name());

                // The small avatar variant is loaded only when an avatar object exists; on error
                // the default head icon is shown.
                if (list.get(position).getAvatar() != null) {
                    Glide.with(getContext())
                            .load(list.get(position).getAvatar().getS())
                            .placeholder(R.mipmap.default_load_img2x)
                            .error(R.mipmap.head)
                            .into(holder.ivAvatar);
                }
                // user_type "0" is personal, "1" volunteer and "2" institution, and any other
                // value is also shown as personal. The value must be non-null, since equals is
                // called on it.
                if (list.get(position).getUser_type().equals("0")) {
                    holder.userType.setText("个人");
                } else if (list.get(position).getUser_type().equals("1")) {
                    holder.userType.setText("志愿者");
                } else if (list.get(position).getUser_type().equals("2")) {
                    holder.userType.setText("机构");
                } else {
                    holder.userType.setText("个人");
                }
                // create_time is passed to TimesUtils, which gives the relative time text shown in
                // the card.
                holder.time.setText(TimesUtils.getTimeAgo(list.get(position).getCreate_time()));




                // The publisher line appears only when sub is non-empty, with the label prefixed.
                if (list.get(position).getSub() != null && !list.get(position).getSub().equals("")) {
                    holder.tv_publish_name.setVisibility(View.VISIBLE);
                    holder.tv_publish_name.setText("发布者：" + list.get(position).getSub());
                } else {
                    holder.tv_publish_name.setVisibility(View.GONE);
                }
                //个人发布时显示状态
                if (type == 1) {
                    // The status badge exists only in personal mode. Institution rows always hide
                    // it in the else branch.
                    holder.status.setVisibility(View.VISIBLE);
                    final String f_g_id = list.get(position).getF_g_id();
                    // f_g_id must parse as an int. Values 5 and 7 hide the badge, and the switch
                    // below never makes it visible again, so with f_g_id "5" and status 0 the
                    // badge gets text and a listener but stays hidden.
                    if (Integer.parseInt(f_g_id) == 5 || Integer.parseInt(f_g_id) == 7) {
                        holder.status.setVisibility(View.GONE);
                    } else {
                        holder.status.setVisibility(View.VISIBLE);
                    }

                    // status must parse as an int, or parseInt throws. Only 0 and 11 set the badge
                    // text, colour and click handler; any other status hides the badge.
                    switch (Integer.parseInt(list.get(position).getStatus())) {
                        case 0://未认领/未找到
                            // These checks use contains and endsWith, so "12" also reads as 寻找中
                            // and "14" or "16" as 认领中. An f_g_id that matches neither test leaves
                            // the text as it was.
                            if (f_g_id.equals("1") || f_g_id.contains("2")) {
                                holder.status.setText("寻找中");
                            } else if (f_g_id.equals("3") || f_g_id.contains("4") || f_g_id.endsWith("6")) {
                                holder.status.setText("认领中");
                            }

                            // Open rows get the orange style and open AlreadyFoundActivity for a
                            // result, passing the row's f_g_id and id; a RESULT_OK reply reloads
                            // the list.
                            holder.status.setClickable(true);
                            holder.status.setTextColor(getResources().getColor(R.color.text_orange));
                            holder.status.setBackground(getContext().getResources().getDrawable(R.drawable.btn_empty_organe));
                            holder.status.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), AlreadyFoundActivity.class);
                                    intent.putExtra("f_g_id", f_g_id);
                                    intent.putExtra("id", list.get(position).getId());
                                    startActivityForResult(intent, ALREADY_FOUND_REQUEST);
                                }
                            });
                            break;
                        // Same f_g_id tests as case 0, with the finished wording.
                        case 11://已找到/已认领
                            if (f_g_id.equals("1") || f_g_id.contains("2")) {
                                holder.status.setText("已找到");
                            } else if (f_g_id.equals("3") || f_g_id.contains("4") || f_g_id.endsWith("6")) {
                                holder.status.setText("已认领");
                            }

                            // Finished rows are styled grey and only show a toast when tapped.
                            holder.status.setClickable(false);
                            holder.status.setTextColor(Color.GRAY);
                            holder.status.setBackground(getContext().getResources().getDrawable(R.drawable.btn_empty_gray));
                            holder.status.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showToast("该信息已被处理");
                                }
                            });
                            break;
                        // Any status other than 0 or 11 hides the badge.
                        default:
                            holder.status.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    holder.status.setVisibility(View.GONE);
                }

                // Deleting asks for confirmation first. Only the positive button calls deleteTopic
                // with this row's id, and the neutral button closes the dialog without doing
                // anything.
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                        builder.setTitle("确定删除此话题？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteTopic(list.get(position).getId());
                            }
                        });
                        // The negative button is given an empty label and an empty handler.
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
                    }
                });

                //处理图片视频
                holder.userLL.setVisibility(View.GONE);
                // Filled below with at most three images, or for a status other than "0" only the
                // first image.
                List<MyPublishParams.QuestionBean.ImagesBean> imgList = new ArrayList<>();
                // A post with no images can show a video instead. With images, the grid is used
                // and the video block is always hidden.
                if (list.get(position).getImages().size() == 0) {
                    holder.recylerView.setVisibility(View.GONE);
                    //视频
                    if (list.get(position).getVideo() != null && !list.get(position).getVideo().equals("")) {//视频
                        // The video block shows only for a non-null, non-empty video path;
                        // otherwise it is hidden.
                        holder.rlVideo.setVisibility(View.VISIBLE);
                        holder.tvVideoTime.setVisibility(View.VISIBLE);
                        //视频时间
                        final String video = list.get(position).getVideo();
                        // The results are set only while the holder still shows this video.
                        holder.rlVideo.setTag(video);
                        // Reading the duration and the first frame can block, so both run in
                        // AsyncTasks, and their onPostExecute applies the result on the main
                        // thread.
                        new AsyncTask() {

                            @Override
                            protected Object doInBackground(Object[] params) {
                                String time = "0";
                                if (video != null) {
                                    time = VideoUtils.getTimeFromMedia(video);
                                }
                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time = (String) o;
                                if (video.equals(holder.rlVideo.getTag()))
                                    holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                            }
                        }.execute();
                        //视频第一帧
                        new AsyncTask() {

                            // Extracts the first frame of the video in the background to use as
                            // its preview picture.
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap = null;
                                if (video != null) {
                                    bitmap = VideoImageUtils.getVideoImage(getContext(), video);
                                }
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                if (video.equals(holder.rlVideo.getTag()))
                                    holder.ivVideoImg.setImageBitmap(bitmap);
                            }
                        }.execute();

                        // The play icon and the whole video block both open the viewer with the
                        // same path.
                        holder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });
                        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });
                    } else {
                        holder.rlVideo.setVisibility(View.GONE);
                    }

                } else { //跳转到相册时传所有图片url或所有图片信息
                    // In this branch the post has at least one image.
                    holder.recylerView.setVisibility(View.VISIBLE);
                    holder.rlVideo.setVisibility(View.GONE);

                    // Status is compared as the string "0" here, while the badge code above parses
                    // it as an int.
                    if (list.get(position).getStatus().equals("0")) {
                        // Fewer than three images: the grid uses the row's own image list.
                        // Otherwise only the first three are copied, so with 5 images the grid
                        // shows 3.
                        if (list.get(position).getImages().size() < 3) {
                            MyPublishParams.QuestionBean.ImagesBean.PicBean bean = new MyPublishParams.QuestionBean.ImagesBean.PicBean();
                            MyPublishParams.QuestionBean.ImagesBean imagesBean = new MyPublishParams.QuestionBean.ImagesBean();
                            imgList = list.get(position).getImages();
                        } else {
                            imgList.add(list.get(position).getImages().get(0));
                            imgList.add(list.get(position).getImages().get(1));
                            imgList.add(list.get(position).getImages().get(2));
                        }
                        // A new ImgAdapter and a three-column grid are set up on every bind, so a
                        // recycled holder never keeps the previous row's images.
                        ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getStatus());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(MeReleaseNewsFragment.this.getContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);

                        // The tapped position is sent with the big-image URLs of every image in
                        // the post, not just the ones shown, so the viewer can page through all of
                        // them.
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                //单独跳转到一个activity，查看大图
                                Intent intent = new Intent(getContext(), LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", "0");//显示status
                                intent.putExtra("f_g_id", list.get(position).getF_g_id());
                                Bundle bundle = new Bundle();
                                // Holds the big variant (getB) of each image in order; it is
                                // passed as a Serializable in the bundle under "list".
                                List<String> list2 = new ArrayList<>();

                                if (list.get(position).getImages().size() != 0) {
                                    for (int i = 0; i < list.get(position).getImages().size() + 1; i++) {
                                        if (i < list.get(position).getImages().size()) {
                                            MyPublishParams.QuestionBean.ImagesBean bean = list.get(position).getImages().get(i);
                                            list2.add(bean.getImages().getB());
                                        }
                                    }
                                } else {
                                    if (!list.get(position).getStatus().equals("0")) {
                                        list2.add("http://img.media.example/radish/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                    }
                                }

                                bundle.putSerializable("list", (Serializable) list2);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // A status other than "0" shows only the first image, but a tap still
                        // passes all images to the viewer.
                        imgList.add(list.get(position).getImages().get(0));
                        ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getStatus());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(MeReleaseNewsFragment.this.getContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);

                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                //单独跳转到一个activity，查看大图
                                Intent intent = new Intent(getContext(), LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", "0");//显示status
                                intent.putExtra("f_g_id", list.get(position).getF_g_id());
                                Bundle bundle = new Bundle();
                                List<String> list2 = new ArrayList<>();

                                if (list.get(position).getImages().size() != 0) {
                                    for (int i = 0; i < list.get(position).getImages().size() + 1; i++) {
                                        if (i < list.get(position).getImages().size()) {
                                            MyPublishParams.QuestionBean.ImagesBean bean = list.get(position).getImages().get(i);
                                            list2.add(bean.getImages().getB());
                                        }
                                    }
                                } else {
                                    if (!list.get(position).getStatus().equals("0")) {
                                        list2.add("http://img.media.example/radish/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                    }
                                }

                                bundle.putSerializable("list", (Serializable) list2);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });

                    }
                }

                // Tapping the card opens the detail screen for the current mode, and both screens
                // get the same id, user_id and status extras.
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (type == 1) {
                            Intent intent = new Intent(getContext(), PublishDetailsActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("user_id", list.get(position).getUser_id());
                            intent.putExtra("status", list.get(position).getStatus());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), NoticeDetailsActivityNew.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("user_id", list.get(position).getUser_id());
                            intent.putExtra("status", list.get(position).getStatus());
                            startActivity(intent);
                        }
                    }
                });
            } else if (holders instanceof GGHolder) {
                final GGHolder holder = (GGHolder) holders;

            }

        }

        /**
         * Only the data list is counted; no ad rows are inserted.
         */
        @Override
        public int getItemCount() {
            return list.size();
        }

        /*
        * 广告位 的 holder
        * */
        class GGHolder extends RecyclerView.ViewHolder {
            /**
             * Views of the ad card layout, found once when the holder is created.
             */
            TextView gg_content;
            ImageView gg_iv;
            LinearLayout GG_item;

            public GGHolder(View itemView) {
                super(itemView);
                gg_content = (TextView) itemView.findViewById(R.id.guanggao_content);
                gg_iv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
                GG_item = (LinearLayout) itemView.findViewById(R.id.guanggao_item);
            }
        }

        /*
        * rv用到holder
        * */
        class MyPublishHolder extends RecyclerView.ViewHolder {
            /**
             * Views of one post card, looked up once per holder so each bind reuses them.
             */
            TextView topic;
            TextView content;
            TextView from;
            TextView time;
            TextView userType;
            TextView status;
            TextView delete;
            ImageView ivAvatar;
            TextView tv_publish_name;
            LinearLayout userLL;
            RelativeLayout rlVideo;
            ImageView ivVideoImg;
            ImageView ivVideoPlay;
            TextView tvVideoTime;
            LinearLayout itemLL;
            EasyRecylerView recylerView;

            public MyPublishHolder(View itemView) {
                super(itemView);
                topic = (TextView) itemView.findViewById(R.id.tv_topic);
                content = (TextView) itemView.findViewById(R.id.tv_content);
                from = (TextView) itemView.findViewById(R.id.tv_from);
                time = (TextView) itemView.findViewById(R.id.tv_time);
                userType = (TextView) itemView.findViewById(R.id.tv_user_type);
                status = (TextView) itemView.findViewById(R.id.tv_status);
                delete = (TextView) itemView.findViewById(R.id.tv_delete);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                tv_publish_name = (TextView) itemView.findViewById(R.id.tv_publish_name);
                userLL = (LinearLayout) itemView.findViewById(R.id.ll_user);
                rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
                ivVideoImg = (ImageView) itemView.findViewById(R.id.iv_video_img);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                tvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
                recylerView = (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
            }
        }
    }

    /*
      * 图片适配器
      * */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {

        /**
         * Kept as given, not copied, so when a post has fewer than three images this is the row's
         * own image list.
         */
        private List<MyPublishParams.QuestionBean.ImagesBean> imgList;
        private OnClickLisener onClickLisener;
        private String status;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        /**
         * status is stored here, but onBindViewHolder does not read it.
         */
        public ImgAdapter(List<MyPublishParams.QuestionBean.ImagesBean> imgList, String status) {
            this.imgList = imgList;
            this.status = status;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        /**
         * Hides the blur overlay and loads the medium image variant, with the default picture as
         * placeholder and on error.
         */
        @Override
        public void onBindViewHolder(ImgHolder holder, final int position) {

            holder.bg_blur.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(imgList.get(position).getImages().getM())
                    .error(R.mipmap.default_load_img2x)
                    .placeholder(R.mipmap.default_load_img2x)
                    .into(holder.img);

        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        /**
         * Both the image and its overlay report the holder's current adapter position, which is
         * what the caller uses to pick the starting picture.
         */
        class ImgHolder extends RecyclerView.ViewHolder {
            ImageView img;
            ImageView bg_blur;

            public ImgHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur = (ImageView) itemView.findViewById(R.id.bg_blur);

                // setOnClickLisener must be called before any tap, as MyPublishAdapter does right
                // after creating the adapter, because the listener is called without a null check.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                bg_blur.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Only a RESULT_OK reply to ALREADY_FOUND_REQUEST reloads the list from page 1, so the changed
     * status is fetched again. Any other code or result just reaches the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ALREADY_FOUND_REQUEST:
                    page = 1;
                    adapter.clearData();
                    initSearchData(1, type);
                    break;
            }

        }
        // The superclass is called in every case, after any reload.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
