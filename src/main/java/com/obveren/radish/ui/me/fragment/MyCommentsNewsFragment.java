/*
 * Shows the signed-in user's own comments in a pull-to-refresh list, either on topics or on
 * notices, and lets the user open, view media for, or delete each one. The `find-1` argument picks
 * the mode in initData, and that choice sets both the list endpoint and the delete endpoint.
 * initSearchData sends a PUT with the token and page number, then appends the returned comments to
 * MyPublishAdapter. Refresh, delete and returning from another screen with a result all clear the
 * adapter and reload page 1. Load-more raises the page counter, which is rolled back if that
 * page's request fails.
 */
package com.obveren.radish.ui.me.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.obveren.radish.entity.params.me.MyCommentParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class MyCommentsNewsFragment extends BaseFragment {

    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;

    @BindView(R.id.ll_no_network)
    LinearLayout noNetwork;
    @BindView(R.id.iv_no_network)
    ImageView noNetworkIv;


    @BindView(R.id.ll_item_no_news_content)
    LinearLayout noRelease;
    @BindView(R.id.ll_item_no_my_notice)
    LinearLayout noMyNotice;
    @BindView(R.id.iv_no_news_content)
    ImageView noRelaseIv;
    @BindView(R.id.iv_no_my_notice)
    ImageView noNoticeIv;

    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    /**
     * One-based page counter shared by every refresh and load-more path; refresh sets it to 1 and
     * load-more increments it before the request is sent.
     */
    private int page = 1;
    private static final int ALREADY_FOUND_REQUEST = 2000;
    /**
     * Set only by initData; it selects the list URL, the delete URL, the empty placeholder and the
     * details screen.
     */
    private int type = 1;//1 话题   2 公告
    /**
     * Created in initView; every reload path calls clearData on it, so initView must run before
     * any of them.
     */
    private MyPublishAdapter adapter;

    private boolean mHasLoadedOnce = false;// 标志位 判断Fragment是否已经初次加载过数据

    /**
     * Arguments are expected to carry the `find-1` string read by initData.
     */
    public static MyCommentsNewsFragment createFragment(Bundle bundle) {
        MyCommentsNewsFragment f = new MyCommentsNewsFragment();
        f.setArguments(bundle);
        return f;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_new, null);
        // Binds the @BindView fields to the inflated layout, so they are non-null only after this
        // call returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData must run first, because initView starts the first request with the type it
        // sets.
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !mHasLoadedOnce) {
        }

    }

    /**
     * Maps `find-1` = "0" to type 1 and "1" to type 2; any other value, or a missing bundle,
     * leaves the default of 1.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("find-1").equals("0")) {
                type = 1;
            } else if (bundle.getString("find-1").equals("1")) {
                type = 2;
            }
        }

    }

    /**
     * Sets the placeholder images, attaches the adapter, loads page 1, then wires two refresh
     * sources: the recycler's own pull listener and the MaterialRefreshLayout listener. Both
     * sources drive the same page counter.
     */
    private void initView() {

        noRelaseIv.setImageResource(R.mipmap.noreleaseinformation2x);
        noNoticeIv.setImageResource(R.mipmap.jigou_gonggao2x);

        adapter = new MyPublishAdapter();
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        easyRecylerView.setAdapter(adapter);
        // Passes the literal 1, not the field, so the first load does not depend on the counter's
        // current value.
        initSearchData(1, type);


        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        // Turns on pull-up loading, which reaches onRefreshLoadMore below.
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);


        // Listener of the custom PullToRefreshRecyclerView; each callback posts its work instead
        // of running it inline.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {

                // With a delay of 0 the Runnable goes to the end of the view's message queue, so
                // the reset and the request run after this callback has returned.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        // Resetting the page and clearing the adapter before the request means the
                        // first-page response is appended to an empty list rather than after old
                        // rows.
                        page = 1;
                        adapter.clearData();
                        initSearchData(page, type);
                    }
                }, 0);

            }

            // Marks loading complete at once, then asks for the next page; the new rows are
            // appended by addData in the success callback.
            @Override
            public void onLoadMore() {


                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        page++;
                        initSearchData(page, type);
                    }
                }, 0);
            }
        });


        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                // Same reset as the recycler's refresh, but run synchronously inside the
                // MaterialRefreshLayout callback.
                page = 1;
                adapter.clearData();
                initSearchData(page, type);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // If this page's request fails, requestFailed lowers the counter again so the next
                // pull asks for the same page.
                page++;
                initSearchData(page, type);
            }
        });
    }

    /**
     * The parameters shadow the page and type fields. Inside the callbacks, `page` is the page
     * that was requested, and the field is reached as MyCommentsNewsFragment.this.page.
     */
    private void initSearchData(final int page, final int type) {
        // Offline, the no-network view is shown and its image retries with the same page and type.
        // The request below is still sent in both branches.
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            noNetwork.setVisibility(View.VISIBLE);
            noRelease.setVisibility(View.GONE);
            noMyNotice.setVisibility(View.GONE);

            noNetworkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initSearchData(page, type);
                }
            });


            // Both branches stop the refresh and load-more indicators before the request is sent;
            // the success callback stops them again.
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }

        } else {
            // Online, every placeholder is hidden so that the success callback can choose which
            // one to show.
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
            noMyNotice.setVisibility(View.GONE);

            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
        }

        // The same class serves as request parameters and as the parsed response, which is why the
        // response is cast to MyCommentParams below.
        MyCommentParams params = new MyCommentParams();
        params.set_t(getToken());
        params.setPn(page + "");
        String url;
        // Type 1 asks for comments on topics; any other type asks for comments on notices.
        if (type == 1) {
            url = "passport/mycomments";

        } else {
            url = "passport/mynoticecomments";

        }
        RookieHttpUtils.executePut(getContext(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                Log.e("-----", "我的评论请求数据");
                // The response object arrives untyped and is cast back to the class sent as the
                // request.
                MyCommentParams result = (MyCommentParams) w;
                if (result != null) {
                    // The topic or notice placeholder appears only when the first page comes back
                    // empty. An empty later page leaves the rows already shown and only triggers
                    // the toast below.
                    if (result.getComments().size() == 0 && page == 1) {
                        noNetwork.setVisibility(View.GONE);
                        if (type == 1) {
                            noRelease.setVisibility(View.VISIBLE);
                            noMyNotice.setVisibility(View.GONE);
                        } else {
                            noRelease.setVisibility(View.GONE);
                            noMyNotice.setVisibility(View.VISIBLE);
                        }

                    }
                    // alllist is reset on page 1 only; the rows shown on screen live in the
                    // adapter, which callers clear before asking for page 1.
                    if (page == 1) {
                        alllist.clear();
                    }
                    // A non-empty page is appended through addData, which notifies the whole list;
                    // an empty page shows a toast instead.
                    if (result.getComments().size() != 0) {
                        adapter.addData(result.getComments());
                    } else {
                        showToast("暂无更多数据");
                    }


                } else {
                    // A null response shows the no-comment view inside the recycler for type 1
                    // only; for notices nothing is shown.
                    if (type == 1) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_no_comment, null);
                        easyRecylerView.showEmptyView(view);
                    }

                }

                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
                // Example: load-more raises the field to 3 and page 3 fails. The field still
                // equals 3, so it drops to 2 and the next load-more asks for 3 again. If a refresh
                // has already reset the field to 1, the check fails and 1 is kept. Page 1 is never
                // lowered.
                if (page > 1 && MyCommentsNewsFragment.this.page == page) {
                    MyCommentsNewsFragment.this.page = page - 1;
                }
            }
        });
    }

    /**
     * Separate from the adapter's own list; in the shown code it is only ever cleared.
     */
    private List<MyCommentParams.CommentsBean> alllist = new ArrayList<>();


    /**
     * Shows a blocking loading dialog, sends the comment id with the token, and on success reloads
     * from page 1 so the deleted row disappears. The loading dialog is dismissed in both
     * callbacks.
     */
    private void deleteTopic(String id) {
        DialogManager.showLoading(getContext());
        DeleteMyPublishParams params = new DeleteMyPublishParams();
        params.set_t(getToken());
        params.setId(id);
        String url;
        // The delete endpoint follows the same topic or notice split as the list endpoint.
        if (type == 1) {
            url = "comments/delete";
        } else {
            url = "comments/noticedelete";

        }

        RookieHttpUtils.executePut(getContext(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                showToast("删除成功");
                // Sets the counter back to 1 before reloading, so a later load-more continues from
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
     * Only ALREADY_FOUND_REQUEST with RESULT_OK triggers a reload; other request codes and results
     * are passed to the superclass untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case ALREADY_FOUND_REQUEST:
                    // Clears and loads page 1, but leaves the page field as it was.
                    adapter.clearData();
                    initSearchData(1, type);

                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inner (non-static) adapter, so its holders and listeners can use the fragment's context,
     * type, startActivity and deleteTopic.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<MyCommentParams.CommentsBean> list = new ArrayList<>();

        /**
         * Appends rather than replaces, so pages build up until clearData is called.
         */
        public void addData(List<MyCommentParams.CommentsBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Called before each page-1 reload so old rows are not kept alongside the fresh first
         * page.
         */
        public void clearData() {
            this.list.clear();
            notifyDataSetChanged();
        }


        /**
         * View type 1 inflates the GGHolder layout; any other value inflates the comment row.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 1
                    ? new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent, false))
                    : new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            if (holders instanceof MyPublishHolder) {
                MyPublishHolder holder = (MyPublishHolder) holders;
                // Each row describes one of the user's comments plus the question it was posted
                // on; most fields come from getQuestion(), while the comment text, commenter and
                // id come from the comment itself.
                String genre_name = list.get(position).getQuestion().getGenre_name();
                if (genre_name != null && !genre_name.equals("")) {
                    holder.topic.setText(list.get(position).getQuestion().getGenre_name());
                    holder.topic.setVisibility(View.VISIBLE);
                } else {
                    holder.topic.setVisibility(View.GONE);

                }

                // Status "0" shows the question text as is; any other status passes it through
                // TextUtils.contentGone first.
                if (list.get(position).getQuestion().getStatus().equals("0")) {
                    holder.content.setText(list.get(position).getQuestion().getContent());
                } else {
                    holder.content.setText(TextUtils.contentGone(list.get(position).getQuestion().getContent()));
                }
                // The commenter line appears only when getSub is non-empty, and is prefixed with a
                // fixed label.
                if (list.get(position).getSub() != null && !list.get(position).getSub().equals("")) {
                    holder.tv_publish_name.setVisibility(View.VISIBLE);
                    holder.tv_publish_name.setText("评论人：" + list.get(position).getSub());
                } else {
                    holder.tv_publish_name.setVisibility(View.GONE);
                }
                holder.from.setText(list.get(position).getQuestion().getUser_name());
                holder.time.setText(list.get(position).getQuestion().getTime());
                holder.comment.setText(list.get(position).getContent());
                holder.commentNum.setText("评论 " + list.get(position).getQuestion().getComm_num());

                // With an avatar, its getS() URL loads with a placeholder and falls back to the
                // head image on error; without one, the head image is loaded directly.
                if (list.get(position).getQuestion().getAvatar() != null) {
                    Glide.with(getContext()).load(list.get(position).getQuestion().getAvatar().getS())
                            .placeholder(R.mipmap.default_load_img2x)
                            .error(R.mipmap.head)
                            .into(holder.ivAvatar);
                } else {
                    Glide.with(getContext()).load(R.mipmap.head).into(holder.ivAvatar);
                }

                // User type "1" and "2" map to the volunteer and organization labels; "0" and any
                // unknown value fall back to the personal label.
                if (list.get(position).getQuestion().getUser_type().equals("0")) {
                    holder.userType.setText("个人");
                } else if (list.get(position).getQuestion().getUser_type().equals("1")) {
                    holder.userType.setText("志愿者");
                } else if (list.get(position).getQuestion().getUser_type().equals("2")) {
                    holder.userType.setText("机构");
                } else {
                    holder.userType.setText("个人");
                }
                // The confirm dialog's positive button deletes the comment id at the position this
                // row was bound with; the neutral button only closes the dialog.
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                        builder.setTitle("是否删除此评论？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteTopic(list.get(position).getId());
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


                    }
                });
                // Question images feed an inner grid; a question without images may instead show a
                // single video block.
                List<MyCommentParams.CommentsBean.QuestionBean.ImagesBean> imgList = new ArrayList<>();
                // With no images, the grid is hidden and the video block is shown only when the
                // video path is non-empty; otherwise both stay hidden.
                if (list.get(position).getQuestion().getImages().size() == 0) {
                    holder.recylerView.setVisibility(View.GONE);

                    if (list.get(position).getQuestion().getVideo() != null && !list.get(position).getQuestion().getVideo().equals("")) {
                        holder.rlVideo.setVisibility(View.VISIBLE);
                        holder.recylerView.setVisibility(View.GONE);

                        holder.tvVideoTime.setVisibility(View.VISIBLE);
                        final MyCommentParams.CommentsBean bean = list.get(position);
                        // The row's bean is stored as the video block's tag, so the async tasks
                        // below can tell whether this holder has since been rebound to another
                        // row.
                        holder.rlVideo.setTag(bean);

                        // Reads the video's duration off the main thread; any exception leaves the
                        // default "0", which is still passed to TimesUtils for display.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                String time = "0";
                                try {
                                    time = VideoUtils.getTimeFromMedia(list.get(position).getQuestion().getVideo());
                                } catch (Exception e) {

                                }

                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);

                                String time = (String) o;

                                // Recycled holders may be bound to another comment by the time the
                                // task finishes; the identity check drops a result that belongs to
                                // an older bean.
                                if (holder.rlVideo.getTag() == bean) {
                                    holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                }

                            }
                        }.execute();

                        // Builds the thumbnail off the main thread; if extraction throws, the
                        // default load image is decoded instead, so the result is never left
                        // unset.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {

                                Bitmap bitmap;

                                try {
                                    bitmap = VideoImageUtils.getVideoImage(getContext(), list.get(position).getQuestion().getVideo());
                                } catch (Exception e) {
                                    bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.default_load_img2x);
                                }

                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);

                                Bitmap bitmap = (Bitmap) o;
                                // Same tag check as the duration task, so a late thumbnail cannot
                                // land on a row now showing another comment.
                                if (holder.rlVideo.getTag() == bean) {
                                    holder.ivVideoImg.setImageBitmap(bitmap);
                                }
                            }
                        }.execute();

                        // The play icon and the whole video block both open VideoViewerActivity
                        // with the same `videopath` extra.
                        holder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getQuestion().getVideo());
                                startActivity(intent);
                            }
                        });

                        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getQuestion().getVideo());
                                startActivity(intent);
                            }
                        });
                    } else {
                        holder.rlVideo.setVisibility(View.GONE);
                    }
                } else {
                    // With images, the video block is hidden and a three-column grid is shown.
                    holder.recylerView.setVisibility(View.VISIBLE);
                    holder.rlVideo.setVisibility(View.GONE);
                    // Status "0" shows at most the first three images. Other statuses show only
                    // the first image, which ImgAdapter covers with the blur overlay.
                    if (list.get(position).getQuestion().getStatus().equals("0")) {

                        // Example: five images give a grid of indexes 0, 1 and 2, while a
                        // two-image question shows both by reusing the question's own list.
                        if (list.get(position).getQuestion().getImages().size() >= 3) {
                            imgList.add(list.get(position).getQuestion().getImages().get(0));
                            imgList.add(list.get(position).getQuestion().getImages().get(1));
                            imgList.add(list.get(position).getQuestion().getImages().get(2));
                        } else {
                            MyCommentParams.CommentsBean.QuestionBean.ImagesBean images = new MyCommentParams.CommentsBean.QuestionBean.ImagesBean();
                            imgList = list.get(position).getQuestion().getImages();
                        }
                        // Status and f_g_id are passed along so that ImgAdapter can choose between
                        // the plain image and the blurred overlay.
                        final ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getQuestion().getStatus(), list.get(position).getQuestion().getF_g_id());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        // A tap opens LookPhotoActivity at the tapped index, passing every image's
                        // getB() URL, not just the up-to-three shown in the grid.
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {

                                Intent intent = new Intent(getContext(), LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", list.get(position).getQuestion().getStatus());
                                intent.putExtra("f_g_id", list.get(position).getQuestion().getF_g_id());
                                Bundle bundle = new Bundle();
                                List<String> list1 = new ArrayList<>();
                                if (list.get(position).getQuestion().getImages().size() == 0) {
                                    if (!list.get(position).getQuestion().getStatus().equals("0")) {

                                        list1.add("http://images.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                    }

                                } else {
                                    for (int i = 0; i < list.get(position).getQuestion().getImages().size() + 1; i++) {
                                        if (i < list.get(position).getQuestion().getImages().size()) {
                                            MyCommentParams.CommentsBean.QuestionBean.ImagesBean imagesBean = list.get(position).getQuestion().getImages().get(i);
                                            list1.add(imagesBean.getB());
                                        }
                                    }
                                }

                                bundle.putSerializable("list", (Serializable) list1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Only index 0 is added, so this grid always has a single cell, and the
                        // tapped position is always 0.
                        imgList.add(list.get(position).getQuestion().getImages().get(0));
                        final ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getQuestion().getStatus(), list.get(position).getQuestion().getF_g_id());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        // Builds the same viewer extras as the status-"0" branch, including the
                        // full list of getB() URLs.
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {

                                Intent intent = new Intent(getContext(), LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", list.get(position).getQuestion().getStatus());
                                intent.putExtra("f_g_id", list.get(position).getQuestion().getF_g_id());
                                Bundle bundle = new Bundle();
                                List<String> list1 = new ArrayList<>();
                                if (list.get(position).getQuestion().getImages().size() == 0) {
                                    if (!list.get(position).getQuestion().getStatus().equals("0")) {
                                        list1.add("http://images.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                    }

                                } else {
                                    for (int i = 0; i < list.get(position).getQuestion().getImages().size() + 1; i++) {
                                        if (i < list.get(position).getQuestion().getImages().size()) {
                                            MyCommentParams.CommentsBean.QuestionBean.ImagesBean imagesBean = list.get(position).getQuestion().getImages().get(i);
                                            list1.add(imagesBean.getB());
                                        }
                                    }
                                }
                                bundle.putSerializable("list", (Serializable) list1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                }


                // Tapping the row opens the topic details screen for type 1 and the notice details
                // screen otherwise, passing the question's id, user_id and status.
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            Intent intent = new Intent(getContext(), PublishDetailsActivity.class);
                            intent.putExtra("id", list.get(position).getQuestion().getId());
                            intent.putExtra("user_id", list.get(position).getQuestion().getUser_id());
                            intent.putExtra("status", list.get(position).getQuestion().getStatus());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), NoticeDetailsActivityNew.class);
                            intent.putExtra("id", list.get(position).getQuestion().getId());
                            intent.putExtra("user_id", list.get(position).getQuestion().getUser_id());
                            intent.putExtra("status", list.get(position).getQuestion().getStatus());
                            startActivity(intent);
                        }

                    }
                });

            } else if (holders instanceof GGHolder) {
                GGHolder holder = (GGHolder) holders;
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row reports type 2, which onCreateViewHolder maps to the comment layout.
            return 2;
        }


        /**
         * Views are looked up once per holder, and each bind only sets their content.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder {
            TextView topic;
            TextView content;
            TextView from;
            TextView time;
            TextView userType;

            ImageView ivAvatar;

            TextView tv_publish_name;

            TextView comment;
            TextView commentNum;
            LinearLayout userLL;
            TextView tvDelete;
            LinearLayout itemLL;
            EasyRecylerView recylerView;

            RelativeLayout rlVideo;
            ImageView ivVideoImg;
            ImageView ivVideoPlay;
            TextView tvVideoTime;


            public MyPublishHolder(View itemView) {
                super(itemView);
                topic = itemView.findViewById(R.id.tv_topic);
                content = itemView.findViewById(R.id.tv_content);
                from = itemView.findViewById(R.id.tv_from);
                time = itemView.findViewById(R.id.tv_time);
                userType = itemView.findViewById(R.id.tv_user_type);

                ivAvatar = itemView.findViewById(R.id.iv_avatar);
                tv_publish_name = itemView.findViewById(R.id.tv_publish_name);

                comment = itemView.findViewById(R.id.tv_comment);
                commentNum = itemView.findViewById(R.id.tv_comment_num);
                userLL = itemView.findViewById(R.id.ll_user);
                tvDelete = itemView.findViewById(R.id.tv_delete);
                itemLL = itemView.findViewById(R.id.ll_item);
                recylerView = itemView.findViewById(R.id.rv_pic);

                rlVideo= itemView.findViewById(R.id.rl_video);
                ivVideoImg= itemView.findViewById(R.id.iv_video_img);
                ivVideoPlay= itemView.findViewById(R.id.iv_video_play);
                tvVideoTime= itemView.findViewById(R.id.tv_video_time);
            }
        }

        class GGHolder extends RecyclerView.ViewHolder {
            TextView gg_content;
            ImageView gg_iv;
            LinearLayout GG_item;

            public GGHolder(View itemView) {
                super(itemView);
                gg_content = itemView.findViewById(R.id.guanggao_content);
                gg_iv = itemView.findViewById(R.id.guanggao_iv);
                GG_item = itemView.findViewById(R.id.guanggao_item);
            }
        }
    }

    /**
     * Grid adapter for one comment's images. The image list, status and f_g_id are fixed when it
     * is built; the click listener is set right after construction.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        private List<MyCommentParams.CommentsBean.QuestionBean.ImagesBean> imgList;
        private String status;
        private OnClickLisener onClickLisener;
        private String f_g_id;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(List<MyCommentParams.CommentsBean.QuestionBean.ImagesBean> imgList, String status, String f_g_id) {
            this.imgList = imgList;
            this.status = status;
            this.f_g_id = f_g_id;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        /**
         * Both branches load the image's getM() URL with the same placeholder and error image;
         * they differ only in the overlay.
         */
        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            if (status.equals("0")) {
                holder.bg_blur.setVisibility(View.GONE);
                Glide.with(getContext()).load(imgList.get(position).getM())
                        .error(R.mipmap.default_load_img2x)
                        .placeholder(R.mipmap.default_load_img2x)
                        .into(holder.img);
            } else {
                // Values "1"/"2" and "3"/"4" select two overlay images. Any other value keeps
                // whatever the recycled overlay view already held, and the overlay is made visible
                // either way.
                if (f_g_id.equals("1") || f_g_id.equals("2")) {
                    holder.bg_blur.setImageResource(R.mipmap.bj2);
                } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                    holder.bg_blur.setImageResource(R.mipmap.bj);
                }
                holder.bg_blur.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(imgList.get(position).getM())
                        .error(R.mipmap.default_load_img2x)
                        .placeholder(R.mipmap.default_load_img2x)
                        .into(holder.img);

            }


        }


        @Override
        public int getItemCount() {
            return imgList.size();
        }

        class ImgHolder extends RecyclerView.ViewHolder {
            ImageView img;
            ImageView bg_blur;

            public ImgHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.iv_img);
                bg_blur = itemView.findViewById(R.id.bg_blur);
                // The image and the overlay both report the holder's current adapter position, so
                // a tap anywhere on the cell reaches the same listener.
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
}
