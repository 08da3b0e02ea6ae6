/*
 * Shows the signed-in user's questions that have been linked to something, loaded page by page
 * from "passport/myquestion", as cards with a topic, an author, a status button and either an
 * image grid or a video preview. initViews binds the views, registers with EventBus, sets up the
 * adapter and two refresh sources, then loads page 1. initData sends the request, drops entries
 * whose association id is 0 and appends the rest to MyPublishAdapter. The shared page field is
 * reset to 1 by refresh, by the success string event and by RESULT_OK from AlreadyFoundActivity;
 * it is raised by load-more and rolled back when a request fails. ImgAdapter is the small
 * thumbnail grid created inside each card.
 */
package com.obveren.radish.ui_new.fg_me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.MyPublishParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.index.details.AlreadyFoundActivity;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;
import com.obveren.radish.view.MyRelatedDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class MeRelatedActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    /**
     * 1-based number of the page most recently requested. Both refresh sources reset it to 1, both
     * load-more sources raise it by one, and requestFailed rolls it back. initData takes the page
     * as a parameter and does not read this field.
     */
    private int page = 1;
    private MyPublishAdapter adapter;
    /**
     * Request code for the status button's start of AlreadyFoundActivity. onActivityResult reloads
     * from page 1 only for this code with RESULT_OK.
     */
    private static final int ALREADY_FOUND_REQUEST = 2000;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_merelease;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // The binding must happen before any bound view below is touched. Registering lets onEvent
        // receive String events; onDestroy unregisters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        toolbarTitle.setText("我的关联");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        toolbarRightMenu.setVisibility(View.GONE);
        toolbarRightSearch.setImageResource(R.mipmap.icon_tianjia);
        toolbarRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeRelatedActivity.this, MyRelatedSearchActivity.class);
                // Code 1000 has no case in onActivityResult, so returning from the search screen
                // does not reload this list by itself.
                startActivityForResult(intent, 1000);
            }
        });
        // The adapter must exist before initData runs, because requestSuccess appends to it.
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);

        // Requests the first page. Without a network connection it shows the no-network view
        // instead, and page stays at 1.
        initData(page);

        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        //设置是否可以加载更多
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);

        // Both callbacks wait 500 ms, end the indicator and then change page. Refresh clears the
        // adapter before requesting page 1 so that the new rows replace the old ones. Load-more
        // appends the next page to the rows already shown.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        page = 1;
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
                        page++;
                        initData(page);
                    }
                }, 500);
            }
        });


        // Same reset and append rules as the listener above, without the delay. This layout's
        // spinners are stopped later by finishRefresh and finishRefreshLoadMore in every exit path
        // of initData.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {

                page = 1;
                adapter.clear();
                initData(page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The page is raised before the request. For example, 3 becomes 4, and if page 4
                // fails while the field is still 4, requestFailed sets it back to 3, so the next
                // load-more asks for page 4 again.
                page++;
                initData(page);
            }
        });
    }

    /**
     * Kept as a field because the dialog's own OK listener dismisses it through this reference.
     */
    MyRelatedDialog dialog;

    @Override
    public void loadData() {

        dialog = new MyRelatedDialog(this, new MyRelatedDialog.DialogClickListener() {
            @Override
            public void onOKClick() {
                dialog.dismiss();
            }
        });

        // The hint dialog is shown whenever the remembered value is missing or empty. The default
        // "" covers the missing case.
        String b = Remember.getString("remember_my_related", "");
        if (b == null || b.equals("")) {
            dialog.show();
        }
    }

    /**
     * Thumbnail grid for one card, filled by MyPublishAdapter's bind with at most three images. A
     * tap is reported only as an adapter position through onClickLisener. The card's listener
     * turns that position into an index in the full image list.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        private List<MyPublishParams.QuestionBean.ImagesBean> imgList = new ArrayList<>();
        private OnClickLisener onClickLisener;
        private Context context;
        private String status;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(Context context, String status) {
            this.context = context;
            this.status = status;
        }

        /**
         * Appends to its own list rather than replacing it, then redraws the whole grid.
         */
        public void addData(List<MyPublishParams.QuestionBean.ImagesBean> imgList) {
            this.imgList.addAll(imgList);
            notifyDataSetChanged();
        }

        public void clear() {
            imgList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the application context, not the parent's context.
            return new ImgHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        class ImgHolder extends RecyclerView.ViewHolder {
            ImageView img;
            ImageView bg_blur;

            public ImgHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur = (ImageView) itemView.findViewById(R.id.bg_blur);
                // The image and the overlay report the same position. The listener field is read
                // at click time, so it must be set before the first tap; the card's bind sets it
                // right after building the adapter.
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

        @Override
        public void onBindViewHolder(final ImgHolder holder, final int position) {
            // The overlay is always hidden, and the grid loads the "M" size of each image.
            holder.bg_blur.setVisibility(View.GONE);
            Glide.with(getApplicationContext()).load(imgList.get(position).getImages().getM())
                    .into(holder.img);//加载后显示的位置
        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }
    }

    /**
     * Receives every String posted on the default bus. Only this exact text resets to page 1,
     * clears the list and reloads.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equals("关联成功，刷新数据...")) {
            page = 1;
            adapter.clear();
            initData(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Outer list adapter holding the filtered questions across all loaded pages. Rows are rebuilt
     * from scratch on each bind, because holders are recycled between positions.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<MyPublishParams.QuestionBean> list;

        public MyPublishAdapter(Context context) {
            this.context = context;
            list = new ArrayList<>();
        }

        /**
         * Appends one page's filtered entries after those already loaded, then redraws everything.
         */
        public void addData(List<MyPublishParams.QuestionBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent, false));
            } else {
                return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_publish, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            if (holders instanceof MyPublishHolder) {
                final MyPublishHolder holder = (MyPublishHolder) holders;

                // On every card the delete button and the user block are hidden.
                holder.delete.setVisibility(View.GONE);
                holder.topic.setText(list.get(position).getGenre_name());
                holder.content.setText(list.get(position).getContent());
                holder.from.setText(list.get(position).getUser_name());
                holder.time.setText(list.get(position).getTime());
                // Without an avatar object the head image is shown.
                if (list.get(position).getAvatar() != null) {
                    Glide.with(context).load(list.get(position).getAvatar().getS())
                            .placeholder(R.mipmap.default_load_img2x)
                            .error(R.mipmap.head)
                            .into(holder.ivAvatar);
                } else {
                    Glide.with(context).load(R.mipmap.head).into(holder.ivAvatar);
                }

                holder.userLL.setVisibility(View.GONE);
                // Maps the user type "0" to individual, "1" to volunteer and "2" to organisation.
                // Any other value also shows the individual label. getUser_type() must not be
                // null.
                if (list.get(position).getUser_type().equals("0")) {
                    holder.userType.setText("个人");
                } else if (list.get(position).getUser_type().equals("1")) {
                    holder.userType.setText("志愿者");
                } else if (list.get(position).getUser_type().equals("2")) {
                    holder.userType.setText("机构");
                } else {
                    holder.userType.setText("个人");
                }
                // f_g_id must be a decimal integer string, or parseInt throws. A value of 5 or 7
                // hides the status button; every other value shows it, although its text and
                // listener are still set below.
                final String f_g_id = list.get(position).getF_g_id();
                if (Integer.parseInt(f_g_id) == 5 || Integer.parseInt(f_g_id) == 7) {
                    holder.status.setVisibility(View.GONE);
                } else {
                    holder.status.setVisibility(View.VISIBLE);
                }
                // getStatus() must be a decimal integer string, or parseInt throws. Only 0 (open)
                // and 11 (handled) set the label, colours and listener. Any other status clears
                // the label and the listener.
                switch (Integer.parseInt(list.get(position).getStatus())) {
                    case 0:
                        // The label is chosen by string tests. "1", or anything containing "2",
                        // gets the searching label, so "12" matches too. "3", or a value
                        // containing "4" or ending in "6", gets the claiming label. Any other id
                        // leaves whatever text the recycled view already had.
                        if (f_g_id.equals("1") || f_g_id.contains("2")) {
                            holder.status.setText("寻找中");
                        } else if (f_g_id.equals("3") || f_g_id.contains("4") || f_g_id.endsWith("6")) {
                            holder.status.setText("认领中");
                        }
                        holder.status.setClickable(true);
                        holder.status.setTextColor(getResources().getColor(R.color.text_orange));
                        holder.status.setBackground(context.getResources().getDrawable(R.drawable.btn_empty_organe));
                        // Opens AlreadyFoundActivity for this question. A RESULT_OK from it
                        // reloads the list from page 1.
                        holder.status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MeRelatedActivity.this, AlreadyFoundActivity.class);
                                intent.putExtra("f_g_id", f_g_id);
                                intent.putExtra("id", list.get(position).getId());
                                startActivityForResult(intent, ALREADY_FOUND_REQUEST);
                            }
                        });
                        break;
                    case 11://已处理
                        // Uses the same id tests as case 0, with the found and claimed labels.
                        if (f_g_id.equals("1") || f_g_id.contains("2")) {
                            holder.status.setText("已找到");
                        } else if (f_g_id.equals("3") || f_g_id.contains("4") || f_g_id.endsWith("6")) {
                            holder.status.setText("已认领");
                        }
                        holder.status.setClickable(false);
                        holder.status.setTextColor(Color.GRAY);
                        holder.status.setBackground(context.getResources().getDrawable(R.drawable.btn_empty_gray));
                        // Setting a click listener makes a View clickable again, so a tap on a
                        // handled status still shows the already-handled toast despite
                        // setClickable(false).
                        holder.status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showToast("该信息已被处理");
                            }
                        });
                        break;
                    default:
                        holder.status.setText("");
                        holder.status.setOnClickListener(null);
                        break;
                }

                List<MyPublishParams.QuestionBean.ImagesBean> imgList = new ArrayList<>();
                // A fresh grid adapter on each bind, so a recycled row never keeps another
                // question's thumbnails.
                final ImgAdapter imgAdapter = new ImgAdapter(context, list.get(position).getStatus());
                holder.recylerView.setLayoutManager(new GridLayoutManager(context, 3));
                holder.recylerView.setAdapter(imgAdapter);
                imgAdapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int pos) {
                        // Builds the list of large ("B") URLs for every image of the question, not
                        // only the up-to-three shown, and pos indexes into it. The loop runs
                        // size+1 times, but the guard skips the last index, so exactly size URLs
                        // are added. For example, 3 images give i = 0, 1, 2 added and i = 3
                        // skipped.
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", pos);
                        intent.putExtra("status", "0");
                        intent.putExtra("f_g_id", list.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list2 = new ArrayList<>();
                        if (list.get(position).getImages().size() != 0) {
                            for (int i = 0; i < (list.get(position).getImages().size() + 1); i++) {
                                if (i < list.get(position).getImages().size()) {
                                    MyPublishParams.QuestionBean.ImagesBean bean = list.get(position).getImages().get(i);
                                    list2.add(bean.getImages().getB());
                                }
                            }
                        } else {
                            if (!list.get(position).getStatus().equals("0")) {
                                list2.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }
                        bundle.putSerializable("list", (Serializable) list2);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                // With no images the grid is hidden and the video block is shown only when the
                // path is non-empty. With images the grid is shown and the video block is hidden.
                if (list.get(position).getImages().size() == 0) {
                    holder.recylerView.setVisibility(View.GONE);
                    if (list.get(position).getVideo() != null && !list.get(position).getVideo().equals("")) {
                        holder.rlVideo.setVisibility(View.VISIBLE);
                        holder.tvVideoTime.setVisibility(View.VISIBLE);

                        // Reading the media duration and grabbing a frame are both done off the
                        // main thread. Each result is written into the holder captured at bind
                        // time, only while that holder still shows this video.
                        final String videoPath = list.get(position).getVideo();
                        // Tagging the holder with the path lets the two async callbacks check that
                        // the holder still shows this video before writing into it.
                        holder.rlVideo.setTag(videoPath);
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                // "0" is returned only if the path is null, which the outer check
                                // already rules out.
                                String time = "0";
                                if (videoPath != null) {
                                    time = VideoUtils.getTimeFromMedia(videoPath);
                                }
                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time = (String) o;
                                // If the holder has been rebound to another video, its tag differs
                                // and this late duration is dropped.
                                if (!videoPath.equals(holder.rlVideo.getTag())) return;
                                holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                            }
                        }.execute();

                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap = null;
                                if (videoPath != null) {
                                    // Grabbing a frame can be slow, so it runs in the background.
                                    // A null bitmap is passed through to setImageBitmap as is.
                                    bitmap = VideoImageUtils.getVideoImage(context, videoPath);
                                }
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);

                                Bitmap bitmap = (Bitmap) o;
                                if (!videoPath.equals(holder.rlVideo.getTag())) return;
                                holder.ivVideoImg.setImageBitmap(bitmap);
                            }
                        }.execute();

                        // The play icon and the whole video block do the same thing: they open
                        // VideoViewerActivity with the row's video path.
                        holder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });

                        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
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

                    // Both status branches behave the same. Fewer than three images pass the
                    // question's own list to addData. Three or more pass only indices 0 to 2; for
                    // example, 5 images show the first 3, and all 5 stay reachable in the photo
                    // viewer.
                    if (list.get(position).getStatus().equals("0")) {
                        if (list.get(position).getImages().size() < 3) {
                            MyPublishParams.QuestionBean.ImagesBean.PicBean picBean = new MyPublishParams.QuestionBean.ImagesBean.PicBean();
                            MyPublishParams.QuestionBean.ImagesBean bean = new MyPublishParams.QuestionBean.ImagesBean();
                            imgList = list.get(position).getImages();
                            imgAdapter.addData(imgList);
                        } else {
                            imgList.add(list.get(position).getImages().get(0));
                            imgList.add(list.get(position).getImages().get(1));
                            imgList.add(list.get(position).getImages().get(2));
                            imgAdapter.addData(imgList);
                        }
                    } else {
                        if (list.get(position).getImages().size() < 3) {
                            MyPublishParams.QuestionBean.ImagesBean.PicBean picBean = new MyPublishParams.QuestionBean.ImagesBean.PicBean();
                            MyPublishParams.QuestionBean.ImagesBean bean = new MyPublishParams.QuestionBean.ImagesBean();
                            imgList = list.get(position).getImages();
                            imgAdapter.addData(imgList);
                        } else {
                            imgList.add(list.get(position).getImages().get(0));
                            imgList.add(list.get(position).getImages().get(1));
                            imgList.add(list.get(position).getImages().get(2));
                            imgAdapter.addData(imgList);
                        }
                    }
                }
                // Tapping the card body opens PublishDetailsActivity with the question id and its
                // user id.
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PublishDetailsActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("user_id", list.get(position).getUser_id());
                        intent.putExtra("status", "0");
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
            return 2;
        }

        class MyPublishHolder extends RecyclerView.ViewHolder {
            TextView topic, content, from, status, delete, time, userType;
            EasyRecylerView recylerView;
            LinearLayout userLL, itemLL;
            ImageView ivAvatar;
            RelativeLayout rlVideo;
            ImageView ivVideoImg, ivVideoPlay;
            TextView tvVideoTime;

            public MyPublishHolder(View itemView) {
                super(itemView);
                topic = (TextView) itemView.findViewById(R.id.tv_topic);
                content = (TextView) itemView.findViewById(R.id.tv_content);
                from = (TextView) itemView.findViewById(R.id.tv_from);
                time = (TextView) itemView.findViewById(R.id.tv_time);
                status = (TextView) itemView.findViewById(R.id.tv_status);
                delete = (TextView) itemView.findViewById(R.id.tv_delete);
                userType = (TextView) itemView.findViewById(R.id.tv_user_type);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);

                userLL = (LinearLayout) itemView.findViewById(R.id.ll_user);
                rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
                ivVideoImg = (ImageView) itemView.findViewById(R.id.iv_video_img);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                tvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
                recylerView = (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
            }
        }

        class GGHolder extends RecyclerView.ViewHolder {
            LinearLayout GG_item;
            TextView gg_content;
            ImageView gg_iv;

            public GGHolder(View itemView) {
                super(itemView);
                gg_content = (TextView) itemView.findViewById(R.id.guanggao_content);
                gg_iv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
                GG_item = (LinearLayout) itemView.findViewById(R.id.guanggao_item);
            }
        }
    }

    /**
     * Loads one page. Without a network connection it shows a no-network view whose image retries
     * the same page, stops both spinners and returns before any request, leaving the page field as
     * it is. Otherwise it shows a loading dialog and sends a PUT carrying the token and the page
     * number as "pn".
     */
    private void initData(final int page) {

        if (!NetworkHelper.isNetworkConnected(this)) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(emptyView);
            emptyView.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry reuses the captured page, not the current field value.
                    initData(page);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        DialogManager.showLoading(this);
        MyPublishParams params = new MyPublishParams();
        params.set_t(getToken());
        params.setPn("" + page);
        RookieHttpUtils.executePut(this, "passport/myquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {

                DialogManager.dimissDialog();

                MyPublishParams bean = (MyPublishParams) w;
                List<MyPublishParams.QuestionBean> mList = new ArrayList<>();
                // The page's entries are copied so that filtering does not change the list held by
                // the response bean.
                mList.addAll(bean.getQuestion());

                // 只保留已关联的数据
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getAssoc_id() == 0) {
                        mList.remove(mList.get(i));
                        i--;
                    }
                }
                /**判断没有数据的情况*/
                if (mList.size() == 0) {
                    if (page == 1) {
                        View emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_release, null);
                        easyRecylerView.showEmptyView(emptyView);
                        if (mMaterialRefreshLayout != null) {
                            mMaterialRefreshLayout.finishRefresh();
                            mMaterialRefreshLayout.finishRefreshLoadMore();
                        }
                    }
                }

                // Only non-empty results are appended. Any empty page, including page 1, also
                // shows the no-more-data toast.
                if (mList.size() != 0) {
                    adapter.addData(mList);
                } else {
                    showToast("暂无更多数据");
                }

                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

                DialogManager.dimissDialog();
                // The rollback happens only while the field still equals the failed page. For
                // example, if a refresh reset the field to 1 while page 4 was loading, a late
                // failure for page 4 leaves it at 1. A failed page 1 is never rolled back.
                if (page > 1 && MeRelatedActivity.this.page == page) {
                    MeRelatedActivity.this.page = page - 1;
                }
                showToast(failedMessage);
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for ALREADY_FOUND_REQUEST reloads the list. Every result is still
        // passed on to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ALREADY_FOUND_REQUEST:
                    page = 1;
                    adapter.clear();
                    initData(1);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
