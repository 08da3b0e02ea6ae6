/*
 * Shows one tab of a benefit search as a paged list and loads each page from the
 * "benefit/searchbytype" endpoint. The arguments bundle supplies the keyword and a tab index, and
 * initData turns them into the search and type fields before initView builds the list and asks for
 * page 1. Pull-to-refresh resets the page counter, clears the adapter and reloads, while load-more
 * asks for the next page. A generation counter drops replies that belong to an earlier refresh.
 * MyPublishAdapter binds each post with its text, avatar, video preview or up to three images, and
 * nests an ImgAdapter grid that opens the photo viewer.
 */
package com.obveren.radish.ui.area;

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
import com.obveren.radish.entity.params.Site.BenefitSearchParams;
import com.obveren.radish.entity.params.Site.BenefitSearchParamsNew;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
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
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * Two refresh widgets drive the same page counter and adapter: the PullToRefreshRecyclerView
 * listener and the MaterialRefreshLayout listener both call initSearchData.
 */
public class BenefitSearchFragmentNew extends BaseFragment {
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.ll_no_network)
    LinearLayout noNetwork;
    @BindView(R.id.iv_no_network)
    ImageView noNetworkIv;
    @BindView(R.id.ll_item_no_news_content)
    LinearLayout noRelease;
    private BenefitSearchParams allResult;//总结果数据
    private List<BenefitSearchParams.ListBean.GyBean> result;//单类结果数据
    private String search;//搜索关键词
    /**
     * 1-based page number sent as "pn". Refresh sets it back to 1, load-more adds one, and a
     * failed load-more can step it back.
     */
    private int page = 1;
    private MyPublishAdapter adapter;
    /**
     * Search type sent to the server, from 1 to 7. Stays 1 when the bundle or the tab index gives
     * no match.
     */
    private int type = 1;
    private List<BenefitSearchParams.ListBean.GyBean.ImagesBean> imgList = new ArrayList<>();
    private boolean mHasLoadedOnce = false;
    private List<BenefitSearchParamsNew.ListBean> alllist = new ArrayList<>();
    /**
     * Bumped each time page 1 is requested. Replies whose captured generation no longer matches
     * are ignored.
     */
    private int requestGeneration = 0;
    public BenefitSearchFragmentNew() {
    }

    /**
     * Callers put "find", "search" and "find-1" in the bundle. initData reads them once the view
     * exists.
     */
    public static BenefitSearchFragmentNew createFragment(Bundle bundle) {
        BenefitSearchFragmentNew f = new BenefitSearchFragmentNew();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife then fills the @BindView fields, and initView
        // needs them before it can attach adapters and listeners.
        View view = inflater.inflate(R.layout.fragment_place_new, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs first because initView sends the first request straight away, using the
        // search and type it sets.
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

    private void initData() {
        result = new ArrayList<>();
        // When a bundle is present it must hold a "find-1" string, since equals is called on it
        // directly. A missing key would throw before type is set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            allResult = (BenefitSearchParams) bundle.getSerializable("find");
            search = bundle.getString("search");
            // Maps the tab index to the search type sent to the server
            if (bundle.getString("find-1").equals("0")) {
                type = 1;
            } else if (bundle.getString("find-1").equals("1")) {
                type = 2;
            } else if (bundle.getString("find-1").equals("2")) {
                type = 3;
            } else if (bundle.getString("find-1").equals("3")) {
                type = 4;
            } else if (bundle.getString("find-1").equals("4")) {
                type = 5;
            } else if (bundle.getString("find-1").equals("6")) {
                // Tab index "6" gives type 6 and "5" gives type 7, so index and type do not follow
                // n+1 from here on.
                type = 6;
            } else if (bundle.getString("find-1").equals("5")) {
                type = 7;
            }
        }
    }

    /**
     * The first request for page 1 goes out before the refresh listeners are attached.
     */
    private void initView() {
        adapter = new MyPublishAdapter();
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        easyRecylerView.setAdapter(adapter);
        initSearchData(1, type);
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        //设置上拉加载更多
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        // Gesture listener of the recycler view itself, separate from the MaterialRefreshLayout
        // listener below.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay the spinner is ended and the list is reloaded. Clearing the
                // adapter before the page 1 request means the reply fills an empty list and is not
                // appended to old rows.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        page = 1;
                        adapter.clearData();
                        initSearchData(page, type);
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                // The load-more indicator ends at once, before the next page comes back, and the
                // page counter moves forward at the same time.
                easyRecylerView.setLoadMoreComplete();
                page = page + 1;
                initSearchData(page,type);
            }
        });

        // Refresh and load-more here do the same work as the gesture listener above, without the
        // delay.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                adapter.clearData();
                initSearchData(page, type);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                page = page + 1;
                initSearchData(page,type);
            }
        });

    }

    /**
     * The parameters shadow the page and type fields. The retry click below copies the captured
     * page back into the field, so paging goes on from the page that was attempted.
     */
    private void initSearchData(final int page, final int type) {
        if (!NetworkHelper.isNetworkConnected(getContext())) {
            noNetwork.setVisibility(View.VISIBLE);
            noRelease.setVisibility(View.GONE);
            // This branch only shows the no-network view and sets a retry handler. The request
            // below is still sent in both branches.
            noNetworkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BenefitSearchFragmentNew.this.page = page;
                    initSearchData(page, type);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
        } else {
            noNetwork.setVisibility(View.GONE);
            noRelease.setVisibility(View.GONE);
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
        }
        // Request body: the token from BaseFragment, the keyword, and type and page as decimal
        // strings.
        BenefitSearchParamsNew params = new BenefitSearchParamsNew();
        params.set_t(getToken());
        params.setName(search);
        params.setType("" + type);
        params.setPn("" + page);
        // Only a page 1 request starts a new generation. Load-more requests share the generation
        // of the refresh that came before them.
        if (page == 1) {
            requestGeneration++;
        }
        // For example: generation is 3 and page 2 is in flight when the user refreshes. The
        // refresh sends page 1 under generation 4 and clears the adapter. When page 2 returns it
        // still carries 3, so requestSuccess discards it instead of appending stale rows.
        final int generation = requestGeneration;
        RookieHttpUtils.executePut(getContext(), "benefit/searchbytype", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                BenefitSearchParamsNew result = (BenefitSearchParamsNew) w;
                if (generation != requestGeneration) {
                    return;
                }
                if (result != null) {
                    // An empty first page shows the no-release view. Any empty page, first or
                    // later, also shows the no-more-data toast. The page counter is not stepped
                    // back on an empty reply.
                    if (result.getList().size() == 0 && page == 1) {
                        noNetwork.setVisibility(View.GONE);
                        noRelease.setVisibility(View.VISIBLE);
                    }
                    alllist.clear();
                    if (result.getList().size() != 0) {
                        adapter.addData(result.getList());
                    } else {
                        showToast("暂无更多数据");
                    }

                } else {
                    // A null reply swaps in the no-same-content layout as the empty view.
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
                showToast(failedMessage);
                // Undoes the increment of a failed load-more, so the next load-more asks for the
                // same page again. For example, page 3 fails while the field is still 3: the field
                // becomes 2 and the next swipe requests 3. If a refresh or a further load-more has
                // since changed the field or the generation, it is left alone.
                if (page > 1 && generation == requestGeneration && BenefitSearchFragmentNew.this.page == page) {
                    BenefitSearchFragmentNew.this.page = page - 1;
                }
            }
        });
    }


    /**
     * Holds every post loaded so far, in arrival order. addData appends a page and clearData
     * empties the list, and both redraw the whole list.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<BenefitSearchParamsNew.ListBean> list = new ArrayList<>();

        public void addData(List<BenefitSearchParamsNew.ListBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clearData() {
            this.list.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 inflates the advert layout into GGHolder and any other type inflates the post
            // layout. getItemViewType reports 2 for every row.
            if (viewType == 1) {
                return new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent, false));
            } else {
                return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_public_type_list, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            // The GGHolder branch sets no content.
            if (holders instanceof MyPublishHolder) {
                final MyPublishHolder holder = (MyPublishHolder) holders;
                holder.topic.setText(list.get(position).getGenre_name());
                // Status "0" shows the content as it is. Any other status shows it through
                // TextUtils.contentGone, and the image and video branches below also depend on
                // this status.
                if (list.get(position).getStatus().equals("0")) {
                    holder.content.setText(list.get(position).getContent());
                } else {
                    holder.content.setText(TextUtils.contentGone(list.get(position).getContent()));
                }
                holder.from.setText(list.get(position).getUser_name());
                if (list.get(position).getAvatar() != null) {
                    Glide.with(getContext()).load(list.get(position).getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(holder.ivAvatar);
                }
                // User type "0" and any value outside 0–2 get the same label.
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
                holder.comment.setText("评论 " + list.get(position).getComment_count());
                // A fresh list for each bind. It only receives the images that will be shown, at
                // most three for status "0" and one otherwise.
                final List<BenefitSearchParamsNew.ListBean.ImagesBean> imgList = new ArrayList<>();
                // A post with no images may still have a video. A non-empty video URL shows the
                // preview for status "0". For other statuses the grid stays visible with an empty
                // image adapter.
                if (list.get(position).getImages().size() == 0) {
                    holder.recylerView.setVisibility(View.GONE);
                    if (list.get(position).getVideo() != null && !list.get(position).getVideo().equals("")) {
                        if (list.get(position).getStatus().equals("0")) {
                            holder.rlVideo.setVisibility(View.VISIBLE);
                            holder.recylerView.setVisibility(View.GONE);
                            holder.tvVideoTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.rlVideo.setVisibility(View.GONE);
                            holder.recylerView.setVisibility(View.VISIBLE);
                            // Gets the empty imgList, so the grid has no cells for this post.
                            holder.recylerView.setAdapter(new ImgAdapter(imgList, list.get(position).getStatus(), list.get(position).getF_g_id()));
                        }
                        final String video = list.get(position).getVideo();
                        // Holders are recycled, so the video URL is stored as a tag. Both
                        // background tasks compare their URL with the tag before touching the
                        // views. This stops a slow task for an earlier post from writing its
                        // duration or frame onto a row that now shows a different video.
                        holder.rlVideo.setTag(video);
                        // Reads the video length off the main thread. It falls back to "0" if the
                        // lookup throws, and TimesUtils.getTimeFromMS formats the result.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                String time = "0";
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
                                if (video.equals(holder.rlVideo.getTag())) {
                                    holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                }
                            }
                        }.execute();
                        // Grabs a preview frame in the background. If extraction throws, the
                        // default placeholder bitmap is decoded in its place.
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
                                if (video.equals(holder.rlVideo.getTag())) {
                                    holder.ivVideoImg.setImageBitmap(bitmap);
                                }
                            }
                        }.execute();
                        // The play button and the whole video area open the same viewer with the
                        // post's video path.
                        holder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getContext(), VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });
                        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getContext(), VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });
                    } else {
                        holder.rlVideo.setVisibility(View.GONE);
                    }
                } else {
                    holder.recylerView.setVisibility(View.VISIBLE);
                    holder.rlVideo.setVisibility(View.GONE);
                    if (list.get(position).getStatus().equals("0")) {
                        // The grid has three columns and shows the first three images, or all of
                        // them when there are fewer. Grid index pos therefore matches the index in
                        // the post's full image list.
                        if (list.get(position).getImages().size() >= 3) {
                            imgList.add(list.get(position).getImages().get(0));
                            imgList.add(list.get(position).getImages().get(1));
                            imgList.add(list.get(position).getImages().get(2));
                        } else {
                            imgList.addAll(list.get(position).getImages());
                        }
                        final ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getStatus(), list.get(position).getF_g_id());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        // Opens the photo viewer at the tapped index with the post's status and
                        // f_g_id. The viewer gets the large URLs of all the post's images, not
                        // just the ones in the grid.
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent = new Intent(getContext(), LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", list.get(position).getStatus());
                                intent.putExtra("f_g_id", list.get(position).getF_g_id());
                                Bundle bundle = new Bundle();
                                List<String> list1 = new ArrayList<>();
                                if (list.get(position).getImages().size() != 0) {
                                    // Runs once more than the image count, but the inner check
                                    // only adds indexes below the count. The result is getB of
                                    // each image in order; for example, five images give five
                                    // URLs.
                                    for (int i = 0; i < list.get(position).getImages().size() + 1; i++) {
                                        if (i < list.get(position).getImages().size()) {
                                            BenefitSearchParamsNew.ListBean.ImagesBean bean = list.get(position).getImages().get(i);
                                            list1.add(bean.getB());
                                        }
                                    }
                                } else {
                                    if (!list.get(position).getStatus().equals("0")) {
                                        list1.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                    }
                                }
                                bundle.putSerializable("list", (Serializable) list1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // For a status other than "0", only the first image goes into the grid.
                        // The click handler below still passes every image's large URL to the
                        // viewer.
                        imgList.add(list.get(position).getImages().get(0));
                        final ImgAdapter imgAdapter = new ImgAdapter(imgList, list.get(position).getStatus(), list.get(position).getF_g_id());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent = new Intent(getContext(), LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", list.get(position).getStatus());
                                intent.putExtra("f_g_id", list.get(position).getF_g_id());
                                Bundle bundle = new Bundle();
                                List<String> list1 = new ArrayList<>();
                                if (list.get(position).getImages().size() != 0) {
                                    for (int i = 0; i < list.get(position).getImages().size() + 1; i++) {
                                        if (i < list.get(position).getImages().size()) {
                                            BenefitSearchParamsNew.ListBean.ImagesBean bean = list.get(position).getImages().get(i);
                                            list1.add(bean.getB());
                                        }
                                    }
                                } else {
                                    if (!list.get(position).getStatus().equals("0")) {
                                        list1.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                    }
                                }
                                bundle.putSerializable("list", (Serializable) list1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });

                    }
                }
                // Tapping the row opens the post details with its id, author id and status.
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PublishDetailsActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("user_id", list.get(position).getUser_id());
                        intent.putExtra("status", list.get(position).getStatus());
                        startActivity(intent);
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
            // Every row reports type 2, so onCreateViewHolder always builds MyPublishHolder.
            return 2;
        }

        class MyPublishHolder extends RecyclerView.ViewHolder {
            TextView topic;//主题
            TextView content;//内容
            TextView from;//用户名字
            TextView time;//时间
            TextView comment;//评论
            TextView userType;//用户类型
            ImageView ivAvatar;//头像
            RelativeLayout rlVideo;//视频
            ImageView ivVideoImg;//视频图片
            ImageView ivVideoPlay;//视频播放按钮
            TextView tvVideoTime;//视频时长
            LinearLayout itemLL;//item点击事件
            EasyRecylerView recylerView;

            /**
             * Looks up the child views once per holder, so each bind reuses them without searching
             * again.
             */
            public MyPublishHolder(View itemView) {
                super(itemView);
                topic = (TextView) itemView.findViewById(R.id.tv_topic);
                content = (TextView) itemView.findViewById(R.id.tv_content);
                from = (TextView) itemView.findViewById(R.id.tv_from);
                time = (TextView) itemView.findViewById(R.id.tv_time);
                comment = (TextView) itemView.findViewById(R.id.tv_comment);
                userType = (TextView) itemView.findViewById(R.id.tv_user_type);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
                ivVideoImg = (ImageView) itemView.findViewById(R.id.iv_video_img);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                tvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
                recylerView = (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
            }
        }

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
     * Grid adapter for one post's thumbnails. status and f_g_id come from the post and decide
     * whether the overlay image covers each thumbnail.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        private List<BenefitSearchParamsNew.ListBean.ImagesBean> imgList;
        private OnClickLisener onClickLisener;
        private String status;
        private String f_g_id;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        /**
         * The list is kept as passed in, not copied. The caller builds a new one for each bind.
         */
        public ImgAdapter(List<BenefitSearchParamsNew.ListBean.ImagesBean> imgList, String status, String f_g_id) {
            this.imgList = imgList;
            this.status = status;
            this.f_g_id = f_g_id;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, final int position) {
            // Both branches load the medium URL getM. Status "0" hides the overlay. Other statuses
            // show it, with bj2 for f_g_id "1" or "2" and bj for "3" or "4".
            if (status.equals("0")) {
                holder.bg_blur.setVisibility(View.GONE);
                Glide.with(getContext()).load(imgList.get(position).getM()).error(R.mipmap.default_load_img2x).placeholder(R.mipmap.default_load_img2x).into(holder.img);
            } else {
                // For any other f_g_id the overlay resource is not set here, so the view keeps the
                // image it already had.
                if (f_g_id.equals("1") || f_g_id.equals("2")) {
                    holder.bg_blur.setImageResource(R.mipmap.bj2);
                } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                    holder.bg_blur.setImageResource(R.mipmap.bj);
                }
                holder.bg_blur.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(imgList.get(position).getM()).error(R.mipmap.default_load_img2x).placeholder(R.mipmap.default_load_img2x).into(holder.img);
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
                img = (ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur = (ImageView) itemView.findViewById(R.id.bg_blur);
                // Both the image and its overlay report the holder's current adapter position.
                // setOnClickLisener must be called before the first tap, as onBindViewHolder does
                // right after building the adapter.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                bg_blur.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }
    }
}
