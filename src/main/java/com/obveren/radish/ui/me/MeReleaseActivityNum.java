/*
 * Shows a paged list of the current user's own posts of one type, taken from the launching intent,
 * and lets the user mark, view, open or delete each post. initViews binds the views and attaches
 * MyPublishAdapter, then requests page 1 through initData, which sends a PUT to
 * "question/listbytype" and appends each returned page to the adapter. Both refresh widgets share
 * the page field: a refresh sets it to 1 and clears the adapter, and a load-more raises it by one
 * before calling initData. MyPublishAdapter binds each post's text, status button, delete dialog,
 * and either an ImgAdapter image grid or a video thumbnail with its duration loaded on background
 * tasks. A successful delete, or RESULT_OK coming back from AlreadyFoundActivity, restarts the
 * list from page 1.
 */
package com.obveren.radish.ui.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.DeleteMyPublishParams;
import com.obveren.radish.entity.params.me.MeReleaseNumParams;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * 我发布的全部列表
 */
public class MeReleaseActivityNum extends CustomBaseActivity {


    /**
     * Bound by ButterKnife.bind in initViews, so it is null until that call has run.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Hidden in initViews, so its listener, which opens MyReleaseSearchActivity, cannot be reached
     * while the icon stays GONE.
     */
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbarRightSearch;
    /**
     * Hosts the rows and their pull-to-refresh gestures, and is where initData places the
     * no-network and no-posts empty views.
     */
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    /**
     * Second refresh widget, driven by its own listener; initData's callbacks stop both of its
     * indicators on every outcome.
     */
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    /**
     * Last page requested, starting at 1. Refresh, delete and a handled result reset it to 1,
     * load-more increments it before the request, and requestFailed can step it back by one.
     */
    private int page = 1;
    /**
     * Created in initViews before the first request, and holds every row loaded so far across
     * pages.
     */
    private MyPublishAdapter adapter;

    /**
     * Read from the "titleName" extra. It becomes the toolbar title and is passed to the search
     * screen as "title".
     */
    private String titleName;
    /**
     * Read from the "type" extra and sent as the type parameter of every list request. It is null
     * if the extra is absent.
     */
    private String type;

    /**
     * Replaced by the latest page only, not accumulated; the adapter keeps its own cumulative copy
     * of the rows.
     */
    private List<MeReleaseNumParams.ListBean> list = new ArrayList<>();
    /**
     * Request code for AlreadyFoundActivity, matched in onActivityResult to trigger a reload.
     */
    private static final int ALREADY_FOUND_REQUEST=2000;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_merelease;
    }

    @Override
    public void initVariables() {
        // getStringExtra returns null for a missing key. initViews uses titleName right away, so
        // these fields need to be filled before the views are set up.
        Intent intent = getIntent();
        titleName = intent.getStringExtra("titleName");
        type = intent.getStringExtra("type");
    }

    @Override
    public void initViews() {
        // Has to come before any @BindView field is touched, or those fields are still null.
        ButterKnife.bind(this);
        toolbarTitle.setText(titleName);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarRightSearch.setVisibility(View.GONE);
        toolbarRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(MeReleaseActivityNum.this, MyReleaseSearchActivity.class);
                // The search screen always receives type "3" here, not this screen's own type
                // field.
                intent1.putExtra("type", "3");
                intent1.putExtra("title", titleName);
                startActivity(intent1);
            }
        });
        // The adapter is attached before the first initData call, so the first response has a list
        // to append to.
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // Initial load. The page field is already 1, so this matches the state the load-more path
        // increments from.
        initData(1);

        // Three ARGB colours (red, yellow, green) cycled by the refresh spinner.
        mMaterialRefreshLayout.setProgressColors(new int[]{0xffff0000, 0xffffff00, 0xff00ff00});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);


        // The recycler's own pull-to-refresh. Each handler posts its work with zero delay, so it
        // runs on a later pass of the main loop, and it closes the indicator before the request is
        // even sent.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                easyRecylerView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        // Example: after pages 1 to 3 are loaded, a refresh sets page to 1,
                        // empties the rows and fetches page 1 again.
                        page = 1;
                        adapter.clear();
                        initData(page);
                    }
                }, 0);

            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        // Incremented before the request; if that request fails, requestFailed
                        // rolls the field back so the same page is asked for next time.
                        page++;
                        initData(page);
                    }
                }, 0);
            }
        });

        // Same reset and increment logic as the recycler's listener, but run directly. Its
        // indicators are stopped by the finishRefresh and finishRefreshLoadMore calls in
        // initData's callbacks.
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
                page++;

                initData(page);

            }

        });
    }

    @Override
    public void loadData() {

    }


    /**
     * The parameter shadows the page field. The callbacks compare the two to tell whether a newer
     * refresh or load-more has changed the field since this request started.
     */
    private void initData(final int page) {

        // When offline, no request is sent. A retry view is shown whose icon calls initData again
        // with the same page, and both refresh indicators are stopped so they do not spin forever.
        if (!NetworkHelper.isNetworkConnected(this)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initData(page);
                }
            });
            if (null != mMaterialRefreshLayout) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;

        }

        // The loading dialog is dismissed in both requestSuccess and requestFailed.
        DialogManager.showLoading(MeReleaseActivityNum.this);

        // Request body: the session token, the post type and the page number sent as a decimal
        // string, for example "3".
        MeReleaseNumParams p = new MeReleaseNumParams();
        p.set_t(getToken());
        p.setType(type);
        p.setPn("" + page);

        // The listener receives the parsed response as a generic W, which requestSuccess casts
        // back to MeReleaseNumParams.
        RookieHttpUtils.executePut(this,
                "question/listbytype",
                p,
                new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String url) {
                        DialogManager.dimissDialog();
                        MeReleaseNumParams p = (MeReleaseNumParams) w;
                        list = p.getList();
                        // Only an empty first page shows the no-posts view. An empty later page
                        // only shows a toast, and the adapter keeps the rows it already has.
                        if (p.getList().size()==0&&page==1) {
                            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_release, null);
                            easyRecylerView.showEmptyView(view);
                            if (null != mMaterialRefreshLayout) {
                                mMaterialRefreshLayout.finishRefresh();
                                mMaterialRefreshLayout.finishRefreshLoadMore();
                            }
                        }
                        if (p.getList().size() == 0) {
                            showToast("暂无更多数据");
                        }
                        // Appends the page's rows. On a refresh the adapter was already cleared,
                        // so this rebuilds the list from scratch.
                        adapter.addData(list);
                        if (null != mMaterialRefreshLayout) {
                            mMaterialRefreshLayout.finishRefresh();
                            mMaterialRefreshLayout.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void requestFailed(int i, String s, String url) {
                        DialogManager.dimissDialog();
                        showToast(s);
                        // Rolls back only a failed load-more whose page is still the current one.
                        // Example: load-more to page 4 fails while the field is still 4, so the
                        // field becomes 3 and the next load-more asks for 4 again. Page 1 is never
                        // rolled back.
                        if (page > 1 && MeReleaseActivityNum.this.page == page) {
                            MeReleaseActivityNum.this.page = page - 1;
                        }
                        if (null != mMaterialRefreshLayout) {
                            mMaterialRefreshLayout.finishRefresh();
                            mMaterialRefreshLayout.finishRefreshLoadMore();
                        }
                    }
                });

    }

    /**
     * Row adapter for posts. addData appends and clear empties its private list, and both redraw
     * every row with notifyDataSetChanged.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyPublishHolder> {
        private Context context;
        private List<MeReleaseNumParams.ListBean> list;

        public MyPublishAdapter(Context context) {
            this.context = context;
            list = new ArrayList<>();
        }

        /**
         * addList must be non-null, because addAll throws on a null collection.
         */
        public void addData(List<MeReleaseNumParams.ListBean> addList) {
            list.addAll(addList);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }


        @Override
        public MyPublishHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
            // Inflated with the parent but not attached to it, so the row takes its layout params
            // from the RecyclerView.
            return new MyPublishHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_my_publish, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final MyPublishHolder myPublishHolder, final int i) {
            // The tag records which bean this holder currently shows. The video tasks compare
            // against it before writing, so a recycled holder is not painted with another row's
            // result.
            myPublishHolder.itemView.setTag(list.get(i));
            myPublishHolder.topic.setText(list.get(i).getGenre_name());
            myPublishHolder.content.setText(list.get(i).getContent());
            myPublishHolder.from.setText(list.get(i).getUser_name());
            myPublishHolder.time.setText(list.get(i).getTime());
            if (list.get(i).getAvatar() != null) {
                Glide.with(context)
                        .load(list.get(i).getAvatar().getS())
                        .placeholder(R.mipmap.default_load_img2x)
                        .error(R.mipmap.head)
                        .into(myPublishHolder.ivAvatar);
            }
            // The user row is always hidden, even though its user-type label is still filled in
            // below.
            myPublishHolder.userLL.setVisibility(View.GONE);
            // getUser_type must be non-null or equals throws. "0", "1" and "2" pick three labels,
            // and any other value falls back to the same label as "0".
            if (list.get(i).getUser_type().equals("0")) {
                myPublishHolder.userType.setText("个人");
            } else if (list.get(i).getUser_type().equals("1")) {
                myPublishHolder.userType.setText("志愿者");
            } else if (list.get(i).getUser_type().equals("2")) {
                myPublishHolder.userType.setText("机构");
            } else {
                myPublishHolder.userType.setText("个人");
            }
            final String f_g_id = list.get(i).getF_g_id();
            // f_g_id must be a numeric string or parseInt throws. The values 5 and 7 hide the
            // status button; every other number shows it.
            if (Integer.parseInt(f_g_id) == 5 || Integer.parseInt(f_g_id) == 7) {
                myPublishHolder.status.setVisibility(View.GONE);
            } else {
                myPublishHolder.status.setVisibility(View.VISIBLE);
            }
            // Status must be a numeric string, or parseInt throws. Only 0 (open, orange, tappable)
            // and 11 (handled, gray) configure the button. Any other value clears the status text
            // and tap listener.
            final int k = Integer.parseInt(list.get(i).getStatus());
            switch (k) {
                case 0:
                    // The match mixes equals with contains and endsWith, so for example "12" takes
                    // this first branch through contains("2").
                    if (f_g_id.equals("1") || f_g_id.contains("2")) {
                        myPublishHolder.status.setText("寻找中");
                    } else if (f_g_id.equals("3") || f_g_id.contains("4") || f_g_id.endsWith("6")) {
                        myPublishHolder.status.setText("认领中");
                    }
                    // Tapping opens AlreadyFoundActivity for a result, passing the post id and
                    // f_g_id; onActivityResult reloads the list on RESULT_OK.
                    myPublishHolder.status.setClickable(true);
                    myPublishHolder.status.setTextColor(getResources().getColor(R.color.text_orange));
                    myPublishHolder.status.setBackground(context.getResources().getDrawable(R.drawable.btn_empty_organe));
                    myPublishHolder.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转到已找到页面
                            Intent intent = new Intent(MeReleaseActivityNum.this, AlreadyFoundActivity.class);
                            // i is the position captured at bind time, and the listener reads the
                            // row at that index when tapped.
                            intent.putExtra("id", list.get(i).getId());
                            intent.putExtra("f_g_id", f_g_id);
                            startActivityForResult(intent,ALREADY_FOUND_REQUEST);

                        }
                    });
                    break;
                case 11:
                    if (f_g_id.equals("1") || f_g_id.contains("2")) {
                        myPublishHolder.status.setText("已找到");
                    } else if (f_g_id.equals("3") || f_g_id.contains("4") || f_g_id.endsWith("6")) {
                        myPublishHolder.status.setText("已认领");
                    }
                    myPublishHolder.status.setClickable(false);
                    myPublishHolder.status.setTextColor(Color.GRAY);
                    myPublishHolder.status.setBackground(context.getResources().getDrawable(R.drawable.btn_empty_gray));
                    // Replacing the listener here means a holder recycled from a status-0 row no
                    // longer opens AlreadyFoundActivity.
                    myPublishHolder.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast("该信息已被处理");
                        }
                    });
                    break;
                default:
                    myPublishHolder.status.setText("");
                    myPublishHolder.status.setOnClickListener(null);
                    myPublishHolder.status.setClickable(false);
                    break;
            }


            // Delete asks for confirmation first. Only the positive button calls deleteTopic with
            // this row's id; the negative button has an empty label, and the neutral button just
            // closes the dialog.
            myPublishHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setTitle("确定删除此话题？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteTopic(list.get(i).getId());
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

            // Starts empty. It is then either replaced by the row's own image list or filled with
            // the row's first three images.
            List<MeReleaseNumParams.ListBean.ImagesBean> imgList = new ArrayList<>();
            // A fresh grid adapter is made on every bind, so images from a previously bound row
            // never carry over into this holder's grid.
            final ImgAdapter imgAdapter = new ImgAdapter(context, list.get(i).getStatus());
            // Thumbnails are laid out three per line.
            myPublishHolder.recylerView.setLayoutManager(new GridLayoutManager(context, 3));
            myPublishHolder.recylerView.setAdapter(imgAdapter);
            // A tap opens LookPhotoActivity at the tapped position, with the full list of
            // large-image URLs for this post.
            imgAdapter.setOnClickLisener(new OnClickLisener() {
                @Override
                public void onClick(int position) {
                    Intent intent = new Intent(context, LookPhotoActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("status", "0");
                    intent.putExtra("f_g_id", list.get(i).getF_g_id());
                    Bundle bundle = new Bundle();
                    List<String> list2 = new ArrayList<String>();
                    if (list.get(i).getImages().size() != 0) {
                        // The loop runs size+1 times, but the k < size guard adds exactly one URL
                        // per image. Example: 2 images give k = 0 and 1 added, and k = 2 skipped.
                        for (int k = 0; k < list.get(i).getImages().size() + 1; k++) {
                            if (k < list.get(i).getImages().size()) {
                                MeReleaseNumParams.ListBean.ImagesBean bb = list.get(i).getImages().get(k);
                                // The viewer gets the getB variant, while the grid shows the getM
                                // variant.
                                list2.add(bb.getImages().getB());
                            }
                        }
                    } else {
                        // With no images and a status other than "0", the viewer receives a single
                        // fixed URL; with status "0" it receives an empty list.
                        if (!list.get(i).getStatus().equals("0")) {
                            list2.add("http://img1.example/images/3.jpg");
                        }
                    }
                    // The cast holds because list2 is an ArrayList, which implements Serializable.
                    bundle.putSerializable("list", (Serializable) list2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            // With no images, the row shows either a video block or no media at all.
            if (list.get(i).getImages().size() == 0) {
                myPublishHolder.recylerView.setVisibility(View.GONE);
                //显示视频
                if (list.get(i).getVideo() == null || list.get(i).getVideo().equals("")) {
                    myPublishHolder.rlVideo.setVisibility(View.GONE);
                    // getStatus must be non-null here. For a non-"0" status the grid is made
                    // visible even though its adapter holds no images.
                    if (list.get(i).getStatus().equals("0")) {
                        myPublishHolder.recylerView.setVisibility(View.GONE);
                    } else {
                        myPublishHolder.recylerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    myPublishHolder.recylerView.setVisibility(View.GONE);
                    myPublishHolder.rlVideo.setVisibility(View.VISIBLE);
                    myPublishHolder.tvVideoTime.setVisibility(View.VISIBLE);
                    // Captured so the tasks' onPostExecute can check that the holder still shows
                    // this same bean.
                    final MeReleaseNumParams.ListBean bean = list.get(i);
                    //加载视频时长
                    new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] params) {
                            String etime = "0";
                            try {
                                etime = VideoUtils.getTimeFromMedia(list.get(i).getVideo());
                            } catch (Exception e) {
                            }
                            return etime;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            String etime = (String) o;
                            // Reference comparison against the tag set at the top of
                            // onBindViewHolder for this holder.
                            if (myPublishHolder.itemView.getTag() != bean) {
                                return;
                            }
                            // The duration string is formatted by TimesUtils.getTimeFromMS before
                            // display.
                            myPublishHolder.tvVideoTime.setText(TimesUtils.getTimeFromMS(etime));
                        }
                    }.execute();
                    //加载视频图片
                    new AsyncTask() {
                        @Override
                        protected Bitmap doInBackground(Object[] objects) {
                            Bitmap videoImage;
                            try {
                                videoImage = VideoImageUtils.getVideoImage(MeReleaseActivityNum.this, list.get(i).getVideo());
                            } catch (Exception e) {
                                videoImage = BitmapFactory.decodeResource(MeReleaseActivityNum.this.getResources(), R.mipmap.default_load_img2x);
                            }
                            return videoImage;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            Bitmap img = (Bitmap) o;
                            if (myPublishHolder.itemView.getTag() != bean) {
                                return;
                            }
                            myPublishHolder.ivVideoImg.setImageBitmap(img);
                        }
                    }.execute();
                    // The play icon and the whole video block both open VideoViewerActivity with
                    // the row's video path.
                    myPublishHolder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, VideoViewerActivity.class);
                            intent.putExtra("videopath", list.get(i).getVideo());
                            startActivity(intent);
                        }
                    });
                    myPublishHolder.rlVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, VideoViewerActivity.class);
                            intent.putExtra("videopath", list.get(i).getVideo());
                            startActivity(intent);
                        }
                    });
                }

            } else {
                // With images present, the grid is shown and the video block is hidden.
                myPublishHolder.recylerView.setVisibility(View.VISIBLE);
                myPublishHolder.rlVideo.setVisibility(View.GONE);
                // Status "0" shows all images when there are fewer than 3, and otherwise the first
                // 3. Other statuses show all images when there are fewer than 4. Example: 3 images
                // show all 3 on either path, and 5 images show the first 3.
                if (list.get(i).getStatus().equals("0")) {
                    if (list.get(i).getImages().size() < 3) {
                        MeReleaseNumParams.ListBean.ImagesBean.PicBean ig = new MeReleaseNumParams.ListBean.ImagesBean.PicBean();
                        MeReleaseNumParams.ListBean.ImagesBean ig2 = new MeReleaseNumParams.ListBean.ImagesBean();
                        // The row's own list is passed in, but ImgAdapter.addData copies the
                        // entries into its own list, so the row's list is not changed.
                        imgList = list.get(i).getImages();
                        imgAdapter.addData(imgList);
                    } else {
                        imgList.add(list.get(i).getImages().get(0));
                        imgList.add(list.get(i).getImages().get(1));
                        imgList.add(list.get(i).getImages().get(2));
                        imgAdapter.addData(imgList);
                    }
                } else {
                    if (list.get(i).getImages().size() < 4) {
                        imgList = list.get(i).getImages();
                        imgAdapter.addData(imgList);
                    } else {
                        imgList.add(list.get(i).getImages().get(0));
                        imgList.add(list.get(i).getImages().get(1));
                        imgList.add(list.get(i).getImages().get(2));
                        imgAdapter.addData(imgList);
                    }
                }
            }


            // Tapping the row body opens PublishDetailsActivity with the post id, the author id
            // and status "0".
            myPublishHolder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PublishDetailsActivity.class);
                    intent.putExtra("id", list.get(i).getId());
                    intent.putExtra("user_id", list.get(i).getUser_id());
                    intent.putExtra("status", "0");
                    startActivity(intent);

                }
            });
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up every child view once per holder, so binding does no findViewById calls.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder {
            TextView topic;
            TextView content;
            TextView from;
            TextView time;
            TextView status;
            TextView delete;
            ImageView ivAvatar;//用户头像
            TextView userType;//用户类型 个人 志愿者 机构
            LinearLayout userLL;
            LinearLayout itemLL;
            EasyRecylerView recylerView;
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
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
                recylerView = (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
                rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
                ivVideoImg = (ImageView) itemView.findViewById(R.id.iv_video_img);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                tvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
            }
        }

    }

    /**
     * Grid adapter for one post's images. Each thumbnail tap is forwarded to the listener with the
     * tapped adapter position.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        private Context context;
        /**
         * Private list that addData appends copies of entries into, so the caller's list stays
         * unchanged.
         */
        private List<MeReleaseNumParams.ListBean.ImagesBean> imgList = new ArrayList<>();
        private OnClickLisener onClickLisener;
        private String status;

        /**
         * Has to be set before any tap happens, since ImgHolder calls the listener without a null
         * check; MyPublishAdapter sets it right after creating the adapter.
         */
        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(Context context, String status) {
            this.context = context;
            this.status = status;
        }

        public void addData(List<MeReleaseNumParams.ListBean.ImagesBean> addList) {
            imgList.addAll(addList);
            notifyDataSetChanged();
        }

        public void clear() {
            imgList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with the application context rather than the context given to the
            // constructor.
            return new ImgHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_my_publish_img, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder imgHolder, int i) {
            // The blur overlay is always hidden, though taps on it are still wired to the
            // listener.
            imgHolder.bg_blur.setVisibility(View.GONE);
            // Loads the medium (getM) variant of each image into the thumbnail.
            Glide.with(getApplicationContext())
                    .load(imgList.get(i).getImages().getM())
                    .into(imgHolder.img);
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
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                        // holder is being removed, and that value is passed on unchanged.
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

    /**
     * 删除我的发布
     */
    private void deleteTopic(String id) {
        // Shows the loading dialog, which both callbacks dismiss.
        DialogManager.showLoading(MeReleaseActivityNum.this);

        DeleteMyPublishParams p = new DeleteMyPublishParams();
        p.set_t(getToken());
        p.setId(id);

        // Sends the token and post id to "passport/delete". On success the list restarts from page
        // 1 so paging matches the server again; on failure the rows stay as they are and the
        // server message is shown.
        RookieHttpUtils.executePut(MeReleaseActivityNum.this, "passport/delete", p,
                new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String url) {
                        DialogManager.dimissDialog();
                        showToast("删除成功");
                        page = 1;
                        adapter.clear();
                        initData(1);
                    }

                    @Override
                    public void requestFailed(int i, String s, String url) {
                        DialogManager.dimissDialog();
                        showToast(s);
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK for ALREADY_FOUND_REQUEST reloads the list from page 1. Every result,
        // handled or not, is then passed to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ALREADY_FOUND_REQUEST:
                    page = 1;
                    adapter.clear();
                    initData(1);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
