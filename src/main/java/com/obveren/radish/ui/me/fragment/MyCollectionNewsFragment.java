/*
 * Shows the user's favorited posts in one of two categories as a paged, pull-to-refresh list, each
 * row showing a thumbnail grid or a video preview. initData picks the category from the arguments,
 * then initView builds the adapter and requests page 1. Both refresh widgets and the retry image
 * feed initSearchData through the shared page counter, and each reply is appended to
 * MyPublishAdapter. Removing a favorite goes through deleteTopic, which reloads from page 1 on
 * success. Each row with images gets its own ImgAdapter.
 */
package com.obveren.radish.ui.me.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import com.obveren.radish.entity.params.CollectTopicParams;
import com.obveren.radish.entity.params.me.MyPublishParams;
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

/**
 * The fields page and type hold the screen's paging state. The refresh listeners, the request
 * callbacks, deleteTopic and onActivityResult all read or write them, so a change to one path
 * affects the others.
 */
public class MyCollectionNewsFragment extends BaseFragment{

    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;

    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    /**
     * One-based page number, sent to the server as the pn string. A refresh or a deletion resets
     * it to 1. A load-more raises it before the request, and requestFailed lowers it again if that
     * request fails.
     */
    private int page = 1;
    private MyPublishAdapter adapter;
    /**
     * Category selector. Type 1 requests favorite/fav1 and opens PublishDetailsActivity when a row
     * is tapped; any other value requests favorite/fav2 and opens NoticeDetailsActivityNew. The
     * value is also sent when removing a favorite. It stays 1 unless initData finds "1" in the
     * arguments.
     */
    private int type = 1;

    /**
     * Offline placeholder. Its image is given a retry listener each time initSearchData finds no
     * connection.
     */
    @BindView(R.id.ll_no_network)
    LinearLayout noNetwork;
    @BindView(R.id.iv_no_network)
    ImageView noNetworkIv;

    @BindView(R.id.iv_no_news_content)
    ImageView noRelaseIv;
    /**
     * Empty-state shown only when page 1 of category 1 comes back with no rows.
     */
    @BindView(R.id.ll_item_no_news_content)
    LinearLayout noRelease;

    @BindView(R.id.iv_no_my_notice)
    ImageView noNoticeIv;
    /**
     * Empty-state shown only when page 1 of category 2 comes back with no rows.
     */
    @BindView(R.id.ll_item_no_my_notice)
    LinearLayout noMyNotice;

    //判断是否已经加载过一次，第二次就不再去请求数据了
    private boolean mHasLoadedOnce = false;
    /**
     * The bundle becomes the fragment arguments, which initData reads through the string key
     * "find-1".
     */
    public static MyCollectionNewsFragment createFragment(Bundle bundle){
        MyCollectionNewsFragment fragment=new MyCollectionNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_place_new,null);
        // Bound views are only usable after this call, and onViewCreated runs initView after it.
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView, because initView sends the first request using type.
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
     * Maps the "find-1" string: "0" gives type 1 and "1" gives type 2. Any other string leaves
     * type at its current value. With no arguments, nothing changes.
     */
    private void initData() {
        if (getArguments()!=null){
            Bundle bundle=getArguments();
            if (bundle.getString("find-1").equals("0")){
                type = 1;
            }else if (bundle.getString("find-1").equals("1")){
                type = 2;
            }
        }

    }
    private List<MyPublishParams.QuestionBean> alllist = new ArrayList<>();

    private void initView() {
        noRelaseIv.setImageResource(R.mipmap.nocollection2x);
        noNoticeIv.setImageResource(R.mipmap.nocollection2x);
        // The adapter is attached before the first request so that the success callback has
        // somewhere to append rows.
        adapter = new MyPublishAdapter();
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        easyRecylerView.setAdapter(adapter);

        // The first load requests page 1 at once, without the 500 ms delay that the pull listeners
        // use.
        initSearchData(1,type);
        mMaterialRefreshLayout.setProgressColors(new int[] { Color.RED, Color.YELLOW, Color.GREEN });
        // Enabling load-more lets MaterialRefreshLayout call onRefreshLoadMore below.
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // After 500 ms the indicator is closed, page is reset and the rows are cleared, so
                // the page-1 reply replaces the list instead of appending to it.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        page=1;
                        adapter.clearData();
                        initSearchData(page,type);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        // The counter moves first, so the request asks for the next page. For
                        // example, after page 2 is loaded, page becomes 3 and pn is "3".
                        page++;
                        initSearchData(page,type);
                    }
                }, 500);
            }
        });
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Same reset as the pull refresh, but with no delay. initSearchData is what closes
                // the MaterialRefreshLayout indicators.
                page=1;
                adapter.clearData();
                initSearchData(page,type);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page++;
                initSearchData(page,type);

            }
        });
    }

    /**
     * The parameters shadow the fields, so the callbacks compare the requested page with the
     * current page field. The method sends the token and pn by PUT to an endpoint chosen by type.
     * A non-null result is appended to the adapter, and a null result shows an empty view in the
     * list.
     */
    private void initSearchData(final int page, final int type) {
        // When offline, this check shows the no-network placeholder, stops the refresh indicators
        // and returns without sending the request.
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            noNetwork.setVisibility(View.VISIBLE);
            noRelease.setVisibility(View.GONE);
            noMyNotice.setVisibility(View.GONE);
            // The listener captures the same page and type, so a tap on the image retries exactly
            // the request that was skipped.
            noNetworkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initSearchData(page,type);
                }
            });

            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }else {
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
            noMyNotice.setVisibility(View.GONE);
            // When online, the placeholders are hidden and the indicators are closed before
            // sending. The indicators therefore stop when the request goes out, not when it
            // returns.
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
        }
        MyPublishParams params = new MyPublishParams();
        params.set_t(getToken());
        params.setPn(page+"");
        String url;
        // Type 1 selects fav1; every other type selects fav2.
        if (type==1){
            url = "favorite/fav1";
        }else{
            url = "favorite/fav2";
        }
        RookieHttpUtils.executePut(getContext(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                MyPublishParams result = (MyPublishParams) w;
                if (result!=null){
                    // Only an empty first page shows a category-specific empty state. An empty
                    // later page leaves the list as it is and shows the toast below.
                    if (result.getQuestion().size() == 0 && page == 1) {
                        noNetwork.setVisibility(View.GONE);
                        if (type == 1) {
                            noRelease.setVisibility(View.VISIBLE);
                            noMyNotice.setVisibility(View.GONE);
                        } else {
                            noRelease.setVisibility(View.GONE);
                            noMyNotice.setVisibility(View.VISIBLE);
                        }
                    }
                    if (page == 1) {
                        alllist.clear();
                    }
                    // Rows are always appended here. Replacing page 1 relies on callers having
                    // called adapter.clearData() before the request.
                    if (result.getQuestion().size()!=0) {
                        adapter.addData(result.getQuestion());
                    } else {
                        showToast("暂无更多数据");
                    }
                }else{
                    // A null result puts a separate empty layout into the list instead of the
                    // placeholders.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_no_search_same_content, null);
                    easyRecylerView.showEmptyView(view);
                }
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // The counter is rolled back only if it still equals the failed page and is above
                // 1. For example, a load-more for page 3 that fails returns page to 2. If a
                // refresh has already reset page to 1, that reset is kept.
                if (page > 1 && MyCollectionNewsFragment.this.page == page) {
                    MyCollectionNewsFragment.this.page--;
                }
                // Failure only shows the message. The refresh indicators were already closed
                // before the request was sent.
                showToast(failedMessage);
            }
        });
    }

    /**
     * 取消收藏
     * @param id 收藏条目的 id
     */
    private void deleteTopic(String id) {
        // Sends the item id and the current type as a string to favorite/fav under a loading
        // dialog. On success the dialog closes, the rows are cleared, page is reset to 1 and page
        // 1 is reloaded, so the positions captured by row listeners are rebuilt. On failure the
        // dialog closes, a toast appears and the list is left as it was.
        DialogManager.showLoading(getContext());
        CollectTopicParams params = new CollectTopicParams();
        params.set_t(getToken());
        params.setId(id);
        params.setType(type+"");
        String url = "favorite/fav";
        RookieHttpUtils.executePut(getContext(), url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                adapter.clearData();
                page = 1;
                initSearchData(1,type);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    /**
     * Keeps its own row list. addData appends and clearData empties, and both redraw the whole
     * list. Row listeners capture the bound position and read list.get(position) when they fire,
     * so they depend on the list not shifting between bind and click.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<MyPublishParams.QuestionBean> list = new ArrayList<>();

        /**
         * Nothing is filtered, so a row returned twice by the server is shown twice.
         */
        public void addData(List<MyPublishParams.QuestionBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clearData() {
            this.list.clear();
            notifyDataSetChanged();
        }
        @Override
        public int getItemViewType(int position) {
            // Every position reports type 2, so onCreateViewHolder always takes the
            // item_rv_my_publish branch.
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 would inflate the item_guanggao layout into a GGHolder; every other type
            // gets a MyPublishHolder.
            if (viewType==1){

                return  new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent, false));
            }else
            return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_publish, parent, false));
        }

        /**
         * Binds a row in this order: text fields, the delete dialog, then either the video preview
         * or the image grid, and finally the row tap. Every value is read again from
         * list.get(position) rather than cached.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {
            if (holders instanceof MyPublishHolder) {
                final MyPublishHolder holder= (MyPublishHolder) holders;
                String genre_name=list.get(position).getGenre_name();
                // The topic label is shown only for a non-null, non-empty genre_name; otherwise it
                // is hidden.
                if (genre_name!=null&&!genre_name.equals("")){
                    holder.topic.setText(list.get(position).getGenre_name());
                    holder.topic.setVisibility(View.VISIBLE);
                }else{
                    holder.topic.setVisibility(View.GONE);
                }
                // Status "0" shows the content unchanged. Any other status passes it through
                // TextUtils.contentGone. The same status check also decides the video and image
                // display below.
                if (list.get(position).getStatus().equals("0")) {
                    holder.content.setText(list.get(position).getContent());
                } else {
                    holder.content.setText(TextUtils.contentGone(list.get(position).getContent()));
                }
                holder.from.setText(list.get(position).getUser_name());
                // The avatar loads only when the avatar object is present, using the small "s"
                // image. A placeholder shows while it loads and the head icon shows on error.
                if (list.get(position).getAvatar() != null) {
                    Glide.with(getContext()).load(list.get(position).getAvatar().getS())
                            .placeholder(R.mipmap.default_load_img2x)
                            .error(R.mipmap.head)
                            .into(holder.ivAvatar);
                }
                // User type "1" shows 志愿者 and "2" shows 机构. Both "0" and any unknown value show
                // 个人.
                if (list.get(position).getUser_type().equals("0")) {
                    holder.userType.setText("个人");
                } else if (list.get(position).getUser_type().equals("1")) {
                    holder.userType.setText("志愿者");
                } else if (list.get(position).getUser_type().equals("2")) {
                    holder.userType.setText("机构");
                } else {
                    holder.userType.setText("个人");
                }
                holder.time.setText(TimesUtils.getTimeAgo(list.get(position).getCreate_time()));
                holder.status.setVisibility(View.GONE);
                // Only the positive button removes the favorite. The other two buttons just close
                // the dialog.
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                        builder.setTitle("是否取消此收藏？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id is read when the button is clicked, using the position
                                // captured at bind time.
                                deleteTopic(list.get(position).getId());
                            }
                        });
                        // The negative button has an empty label; it and the neutral 取消 button do
                        // nothing beyond closing the dialog.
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
                // The author block is hidden in this list.
                holder.userLL.setVisibility(View.GONE);
                // 没有图片时，有视频则显示视频
                if (list.get(position).getImages().size()==0) {
                    holder.recylerView.setVisibility(View.GONE);
                    // The video area is shown only for status "0". For other statuses it is
                    // hidden, but the duration and thumbnail tasks below still run.
                    if (list.get(position).getVideo()!=null&&!list.get(position).getVideo().equals("")) {
                        if (list.get(position).getStatus().equals("0")) {
                            holder.rlVideo.setVisibility(View.VISIBLE);
                            holder.recylerView.setVisibility(View.GONE);
                            holder.tvVideoTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.rlVideo.setVisibility(View.GONE);
                            holder.recylerView.setVisibility(View.GONE);
                        }

                        // Both tasks write into the holder captured at bind time, once their
                        // background work finishes, if the row still shows this video.
                        final String video = list.get(position).getVideo();
                        // Reads the video duration off the main thread. Any exception leaves "0",
                        // which TimesUtils.getTimeFromMS then formats.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                String time="0";
                                try {
                                    time = VideoUtils.getTimeFromMedia(list.get(position).getVideo());
                                } catch (Exception e) {

                                }
                                return time;

                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time = (String) o;
                                if (holder.getAdapterPosition() == position && video.equals(list.get(position).getVideo())) {
                                    holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                }
                            }
                        }.execute();
                        // Builds a thumbnail from the video. If that throws, it decodes
                        // default_load_img2x instead, so onPostExecute always gets a bitmap from
                        // one of the two paths.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap;
                                try {
                                    bitmap = VideoImageUtils.getVideoImage(getContext(), list.get(position).getVideo());
                                } catch (Exception e) {
                                    bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.default_load_img2x);
                                }
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                if (holder.getAdapterPosition() == position && video.equals(list.get(position).getVideo())) {
                                    holder.ivVideoImg.setImageBitmap(bitmap);
                                }
                            }
                        }.execute();

                        // Both the play icon and the whole video frame open VideoViewerActivity,
                        // passing the path under "videopath".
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
                        // With no images and no video, both the grid and the video area end up
                        // hidden.
                        holder.rlVideo.setVisibility(View.GONE);
                    }
                }  else {
                    // When the row has images, the grid is shown and the video area is hidden,
                    // whatever the status.
                    holder.recylerView.setVisibility(View.VISIBLE);
                    holder.rlVideo.setVisibility(View.GONE);
                    // A new ImgAdapter and a three-column grid are created on every bind. Status
                    // "0" shows up to three images; other statuses show only the first.
                    if (list.get(position).getStatus().equals("0")) {
                        ImgAdapter imgAdapter =new ImgAdapter(getContext());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(),3));
                        holder.recylerView.setAdapter(imgAdapter);
                        // 图片少于3张，全部显示
                        if (list.get(position).getImages().size() < 3) {
                            MyPublishParams.QuestionBean.ImagesBean.PicBean pic = new MyPublishParams.QuestionBean.ImagesBean.PicBean();
                            MyPublishParams.QuestionBean.ImagesBean image = new MyPublishParams.QuestionBean.ImagesBean();
                            List<MyPublishParams.QuestionBean.ImagesBean> imgList = new ArrayList<>();
                            // A copy of the row's image list is passed, so ImgAdapter appends into
                            // its own list.
                            imgList.addAll(list.get(position).getImages());
                            imgAdapter.addData(imgList,list.get(position).getStatus());
                        // 图片不少于3张，取前三张
                        } else {
                            List<MyPublishParams.QuestionBean.ImagesBean> imgList = new ArrayList<>();
                            imgList.add(list.get(position).getImages().get(0));
                            imgList.add(list.get(position).getImages().get(1));
                            imgList.add(list.get(position).getImages().get(2));
                            imgAdapter.addData(imgList,list.get(position).getStatus());
                        }
                        // Sends the tapped grid position, status, f_g_id and the large "b" URL of
                        // every image in the row, not only the thumbnails shown. For example, a
                        // row with 5 images shows 3 thumbnails; tapping the third sends position 2
                        // with a list of 5 URLs.
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent =new Intent(getContext(), LookPhotoActivity.class);
                                intent.putExtra("position",pos);
                                intent.putExtra("status",list.get(position).getStatus());
                                intent.putExtra("f_g_id",list.get(position).getF_g_id());
                                Bundle bundle=new Bundle();
                                List<String> list2=new ArrayList<>();
                                if (list.get(position).getImages().size() != 0){
                                    // The loop runs size+1 times, but the inner guard skips the
                                    // last index, so exactly one URL is added per image.
                                    for (int i = 0; i <list.get(position).getImages().size()+1 ; i++) {
                                        if (i<list.get(position).getImages().size()){
                                            MyPublishParams.QuestionBean.ImagesBean bean= list.get(position).getImages().get(i);
                                            list2.add(bean.getImages().getB());
                                        }
                                    }
                                }else {
                                    if (!list.get(position).getStatus().equals("0")){
                                        list2.add("http://images.example/media/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                    }
                                }
                                // The ArrayList is cast to Serializable so that it fits in the
                                // bundle.
                                bundle.putSerializable("list", (Serializable) list2);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Only the first image is passed. Because the status is not "0",
                        // ImgAdapter shows its overlay over that image.
                        List<MyPublishParams.QuestionBean.ImagesBean> imgList = new ArrayList<>();
                        imgList.add(list.get(position).getImages().get(0)) ;
                        ImgAdapter imgAdapter =new ImgAdapter(getContext());
                        imgAdapter.addData(imgList,list.get(position).getStatus());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(),3));
                        holder.recylerView.setAdapter(imgAdapter);
                        // The viewer still gets every image URL of the row, even though the grid
                        // shows only one.
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent =new Intent(getContext(), LookPhotoActivity.class);
                                intent.putExtra("position",pos);
                                intent.putExtra("status",list.get(position).getStatus());
                                intent.putExtra("f_g_id",list.get(position).getF_g_id());
                                Bundle bundle=new Bundle();
                                List<String> list2=new ArrayList<>();
                                if (list.get(position).getImages().size() != 0){
                                    for (int i = 0; i <list.get(position).getImages().size()+1 ; i++) {
                                        if (i<list.get(position).getImages().size()){
                                            MyPublishParams.QuestionBean.ImagesBean bean= list.get(position).getImages().get(i);
                                            list2.add(bean.getImages().getB());
                                        }
                                    }
                                }else {
                                    if (!list.get(position).getStatus().equals("0")){
                                        list2.add("http://images.example/media/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                    }
                                }
                                bundle.putSerializable("list", (Serializable) list2);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                }
                // A row tap opens a detail screen chosen by type, passing the same id, user_id and
                // status extras either way.
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type==1){
                            Intent intent = new Intent(getContext(), PublishDetailsActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("user_id", list.get(position).getUser_id());
                            intent.putExtra("status", list.get(position).getStatus());
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getContext(), NoticeDetailsActivityNew.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("user_id", list.get(position).getUser_id());
                            intent.putExtra("status",  list.get(position).getStatus());
                            startActivity(intent);
                        }

                    }
                });
            }else  if (holders instanceof GGHolder){
                GGHolder ggHolder= (GGHolder) holders;
            }
        }

        @Override
        public int getItemCount() {

            return list.size();
        }
        /**
         * Looks up all row views once per holder. The row is still fully rebound on each
         * onBindViewHolder.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder {
            TextView topic, content, from, time, userType, status, delete;
            ImageView ivAvatar, ivVideoImg, ivVideoPlay;
            RelativeLayout rlVideo;
            TextView tvVideoTime;
            LinearLayout userLL,itemLL;
            /**
             * Nested grid whose adapter is replaced on each bind that has images.
             */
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
                rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
                ivVideoImg = (ImageView) itemView.findViewById(R.id.iv_video_img);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                tvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
                userLL= (LinearLayout) itemView.findViewById(R.id.ll_user);
                itemLL= (LinearLayout) itemView.findViewById(R.id.ll_item);
                recylerView = (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
            }
        }
        /**
         * Holds the views of the item_guanggao layout. It is created only for view type 1, and
         * onBindViewHolder sets nothing on it.
         */
        class GGHolder extends RecyclerView.ViewHolder {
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
    }

    /**
     * Each instance serves one row's thumbnail grid. A single status applies to every item, and
     * the click listener must be set before any tap, because ImgHolder calls it without a check.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        private List<MyPublishParams.QuestionBean.ImagesBean> imgList = new ArrayList<>();
        private Context context;
        private String status;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public void addData(List<MyPublishParams.QuestionBean.ImagesBean> imgList,String status) {
            this.imgList.addAll(imgList);
            // Status is replaced on each call, so the most recent addData sets the overlay for
            // every item.
            this.status=status;
            notifyDataSetChanged();
        }

        public ImgAdapter(Context context) {
            this.context = context;
        }

        /**
         * Inflates with the fragment's context from getContext().
         */
        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 获取 ViewHolder 对象
            return  new ImgHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            // Both branches load the medium "m" image with the same placeholder and error image.
            // The only difference is that bg_blur is visible, covering the image, when the status
            // is not "0".
            if (status.equals("0")) {
                holder.bg_blur.setVisibility(View.GONE);
                Glide.with(getContext()).load(imgList.get(position).getImages().getM()).error(R.mipmap.default_load_img2x).placeholder(R.mipmap.default_load_img2x).into(holder.img);
            } else {
                holder.bg_blur.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(imgList.get(position).getImages().getM()).error(R.mipmap.default_load_img2x).placeholder(R.mipmap.default_load_img2x).into(holder.img);
            }
        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        /**
         * The image and the overlay both forward the holder's current adapter position, so a tap
         * works whether or not the overlay is showing.
         */
        class ImgHolder extends RecyclerView.ViewHolder {
            ImageView bg_blur;
            ImageView img;

            public ImgHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur= (ImageView) itemView.findViewById(R.id.bg_blur);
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
     * Only a RESULT_OK result with request code ALREADY_FOUND_REQUEST clears the rows and reloads
     * page 1. Every other result only goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ALREADY_FOUND_REQUEST:
                    adapter.clearData();
                    initSearchData(1,type);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Request code that onActivityResult checks before reloading the list.
     */
    private static final int ALREADY_FOUND_REQUEST = 2000;

}
