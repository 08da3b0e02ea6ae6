/*
 * Shows the signed-in user's own published questions as a paged, pull-to-refresh list, fetched one
 * page at a time from "passport/myquestion" with the user's token. Two refresh widgets share the
 * `page` counter and both call initData, which appends each returned page to MyPublishAdapter.
 * Each row shows its text, a status badge, a delete dialog, and either a three-column grid of up
 * to three thumbnails (a new ImgAdapter per bind) or a video preview loaded on background tasks. A
 * successful delete, or RESULT_OK from AlreadyFoundActivity, resets the counter to 1, empties the
 * adapter and reloads. initViews must bind views and create the adapter before the first initData
 * call.
 */
package com.obveren.radish.ui.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.DeleteMyPublishParams;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class MeReleaseActivity extends CustomBaseActivity {
    /**
     * Request code for AlreadyFoundActivity; onActivityResult checks it to decide whether to
     * reload from page 1.
     */
    private static final int ALREADY_FOUND_REQUEST=2000;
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
    private String titleName;
    private MyPublishAdapter adapter;
    /**
     * Next page to request, starting at 1. It is advanced before a load-more request and stepped
     * back in requestFailed when that request fails.
     */
    private int page=1;
    /**
     * Replaced by the latest page in requestSuccess; rows are drawn from the adapter's own list,
     * not from this one.
     */
    private List<MyPublishParams.QuestionBean> list=new ArrayList<>();
    private List<MyPublishParams.QuestionBean> alllist=new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_merelease;
    }

    @Override
    public void initVariables() {
        titleName=getIntent().getStringExtra("titleName");
    }

    @Override
    public void initViews() {
        // Binding must come first, because every @BindView field used below is null until it runs.
        ButterKnife.bind(this);
        toolbarTitle.setText(titleName);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbarRightMenu.setVisibility(View.GONE);
        // Search opens MyReleaseSearchActivity, passing type "1" and the fixed title "我的发布" as
        // extras.
        toolbarRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MeReleaseActivity.this,MyReleaseSearchActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("title","我的发布");
                startActivity(intent);
            }
        });
        // The adapter is created and attached before initData(1), so the first page's addData call
        // has a target.
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // Loads the first page at once; the `page` field already holds 1, so the field and the
        // request agree.
        initData(1);
        // ARGB colours for the progress ring: opaque red, yellow and green.
        mMaterialRefreshLayout.setProgressColors(new int[]{0xffff0000, 0xffffff00, 0xff00ff00});
        // Enables the load-more gesture, which reaches onRefreshLoadMore below.
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        // Gestures from the recycler's own pull-to-refresh. They share `page` with the
        // MaterialRefreshLayout listener, so either widget continues the same paging sequence.
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // After 500 ms the indicator is marked complete and the reload starts. The
                // indicator therefore closes before the data arrives, not when it arrives.
                easyRecylerView.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        // Reset order matters: the counter goes back to 1 and old rows are cleared
                        // before page 1 is requested, because initData only appends.
                        page=1;
                        adapter.clear();
                        initData(page);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        // The counter is advanced before the request. If the request fails,
                        // requestFailed steps it back. Example: 2 becomes 3, the request for 3
                        // fails, the counter returns to 2, and the next load-more asks for 3
                        // again.
                        page++;
                        initData(page);
                    }
                }, 500);

            }
        });
        // Same reset and advance as above, with no delay. These indicators are closed by
        // initData's success, failure and offline paths.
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

    /**
     * Nothing loads here; the first request is made from initViews.
     */
    @Override
    public void loadData() {

    }
    /**
     * The `page` parameter is captured by the retry and HTTP callbacks, so each callback knows
     * which page it asked for, even after the field changes.
     */
    private void initData(final int page){
        // Offline: shows the no-network view, whose image retries the same page, closes both
        // indicators and sends no request. The `page` field is left as it is, including after a
        // load-more step.
        if (!NetworkHelper.isNetworkConnected(this)){
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData(page);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        // The loading dialog is dismissed in both the success and the failure callback.
        DialogManager.showLoading(this);
        MyPublishParams params = new MyPublishParams();
        params.set_t(getToken());
        // The page number is sent as a decimal string, for example 3 becomes "3".
        params.setPn(""+page);
        // PUT to "passport/myquestion". The result arrives as the generic W and is cast back to
        // MyPublishParams, the same type as the request object.
        RookieHttpUtils.executePut(this, "passport/myquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                MyPublishParams bean = (MyPublishParams) w;
                list=bean.getQuestion();
                // An empty first page shows the "no release" empty view. Because the later size
                // check also fails, that case also shows the "暂无更多数据" toast. An empty later page
                // shows only the toast and keeps the advanced counter.
                if (bean.getQuestion().size()==0&&page==1) {
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_release, null);
                    easyRecylerView.showEmptyView(view);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();
                    }
                }
                if(page==1){
                    alllist.clear();
                }
                // Non-empty pages are appended. A refresh therefore depends on the caller having
                // cleared the adapter first, as every reset path here does.
                if (bean.getQuestion().size()!=0){
                    adapter.addData(bean.getQuestion());
                }else{
                    showToast("暂无更多数据");
                }
                // Both indicators are closed whichever widget started the load, since either one
                // may be running.
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Steps back only when this request was past page 1 and the field still holds its
                // page number. Example: field 3, request for 3 fails, field becomes 2. If a
                // refresh has since set the field to 1, the late failure for 3 leaves it at 1.
                if (page > 1 && MeReleaseActivity.this.page == page) {
                    MeReleaseActivity.this.page = page - 1;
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
     * Deletes one question by id with the user's token. On success it reloads from page 1 rather
     * than removing a single row, so positions and paging are rebuilt from the server. On failure
     * the list stays unchanged and only a toast appears.
     */
    private void deleteTopic(String id) {
        DialogManager.showLoading(this);
        DeleteMyPublishParams params = new DeleteMyPublishParams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(this, "passport/delete", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                showToast("删除成功");
                page=1;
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
     * Row adapter for the questions. Its list grows through addData and is emptied by clear, and
     * both rebind every row through notifyDataSetChanged.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private List<MyPublishParams.QuestionBean> list;
        private Context context;

        public MyPublishAdapter(Context context) {
            this.context=context;
            list = new ArrayList<>();
        }
        public void addData(List<MyPublishParams.QuestionBean> list){
           this.list.addAll(list);
           notifyDataSetChanged();
        }
        public void clear(){
            list.clear();
            notifyDataSetChanged();
        }
        /**
         * Every position reports view type 2. onCreateViewHolder therefore builds a
         * MyPublishHolder for each row, and GGHolder is built only for view type 1.
         */
        @Override
        public int getItemViewType(int position) {
            return 2;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return
                  viewType==1?new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent,false)):
                        new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_publish, parent, false)
                );
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            if (holders instanceof MyPublishHolder){
             final MyPublishHolder holder=(MyPublishHolder)holders;
            holder.topic.setText(list.get(position).getGenre_name());
            holder.content.setText(list.get(position).getContent());
            holder.from.setText(list.get(position).getUser_name());
            holder.time.setText(list.get(position).getTime());
                // Loads the small-size avatar (getS), with a placeholder while loading and the
                // head image on error. Rows without an avatar object skip the load.
                if (list.get(position).getAvatar()!=null){
                    Glide.with(context).load(list.get(position).getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(holder.ivAvatar);
                }
                // The user block is hidden on every row in this list.
                holder.userLL.setVisibility(View.GONE);
                // User type codes: "0" 个人 (individual), "1" 志愿者 (volunteer), "2" 机构
                // (organisation). Any other value also shows 个人.
                if (list.get(position).getUser_type().equals("0")){
                    holder.userType.setText("个人");
                }else if(list.get(position).getUser_type().equals("1")){
                    holder.userType.setText("志愿者");
                }else if(list.get(position).getUser_type().equals("2")){
                    holder.userType.setText("机构");
                }else{
                    holder.userType.setText("个人");
                }
                final String f_g_id=list.get(position).getF_g_id();
                // f_g_id values 5 and 7 hide the status badge. A non-numeric f_g_id makes
                // Integer.parseInt throw NumberFormatException.
                if (Integer.parseInt(f_g_id)== 5||Integer.parseInt(f_g_id)==7){
                    holder.status.setVisibility(View.GONE);
                }else{
                    holder.status.setVisibility(View.VISIBLE);
                }
                // Status 0 is the open state and 11 the resolved state. The status string goes
                // through Integer.parseInt, so it must be numeric.
                switch (Integer.parseInt(list.get(position).getStatus())){
                    case 0:
                        // These are string tests, not numeric ones. "1", or anything containing
                        // "2", reads as searching. "3", anything containing "4", or anything
                        // ending in "6" reads as claiming. Example: "6" gives 认领中, while "5"
                        // matches neither and sets no text.
                        if (f_g_id.equals("1")||f_g_id.contains("2")) {
                            holder.status.setText("寻找中");
                        }else if (f_g_id.equals("3")||f_g_id.contains("4")||f_g_id.endsWith("6")){
                            holder.status.setText("认领中");
                        }
                        // An open item is orange and tappable. The tap opens AlreadyFoundActivity
                        // for a result, and a RESULT_OK reply makes onActivityResult reload the
                        // list.
                        holder.status.setClickable(true);
                        holder.status.setTextColor(getResources().getColor(R.color.text_orange));
                        holder.status.setBackground(context.getResources().getDrawable(R.drawable.btn_empty_organe));
                        holder.status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(MeReleaseActivity.this, AlreadyFoundActivity.class);
                                intent.putExtra("f_g_id",f_g_id);
                                intent.putExtra("id",list.get(position).getId());
                                startActivityForResult(intent, ALREADY_FOUND_REQUEST);
                            }
                        });
                        break;
                    case 11:
                        if (f_g_id.equals("1")||f_g_id.contains("2")) {
                            holder.status.setText("已找到");
                        }else if (f_g_id.equals("3")||f_g_id.contains("4")||f_g_id.endsWith("6")){
                            holder.status.setText("已认领");
                        }
                        // Calling setOnClickListener after setClickable(false) makes the view
                        // clickable again. That is why a tap on a resolved item still shows the
                        // "该信息已被处理" toast.
                        holder.status.setClickable(false);
                        holder.status.setTextColor(Color.GRAY);
                        holder.status.setBackground(context.getResources().getDrawable(R.drawable.btn_empty_gray));
                        holder.status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showToast("该信息已被处理");
                            }
                        });
                        break;
                    default:

                        break;
                }
                // Delete asks for confirmation first. Only the "确定" button calls deleteTopic with
                // this row's id, and "取消" just dismisses the dialog.
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                            builder.setTitle("确定删除此话题？");
                            builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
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
                        AlertDialog ad=builder.create();
                        ad.show();
                    }
                });
                List<MyPublishParams.QuestionBean.ImagesBean> imgList=new ArrayList<>();
                // A new ImgAdapter is made on every bind, so thumbnails from an earlier bind of
                // this recycled holder never pile up in the grid.
                ImgAdapter imgAdapter=new ImgAdapter(context,list.get(position).getStatus());
                holder.recylerView.setLayoutManager(new GridLayoutManager(context,3));
                holder.recylerView.setAdapter(imgAdapter);
                // A thumbnail tap opens LookPhotoActivity with the tapped index, status "0",
                // f_g_id and a list of large-size (getB) URLs for all of the row's images, not
                // just the three shown.
                imgAdapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int pos) {
                        Intent intent=new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position",pos);
                        intent.putExtra("status","0");
                        intent.putExtra("f_g_id",list.get(position).getF_g_id());
                        Bundle bundle=new Bundle();
                        // This local list shadows the adapter's field, which is why the adapter's
                        // list is reached below through MyPublishAdapter.this.
                        List<String> list=new ArrayList<String>();
                        if((MeReleaseActivity.MyPublishAdapter.this.list.get(position)).getImages().size()!=0) {
                            // The loop runs size+1 times, but the bounds check skips the extra
                            // index, so exactly one URL is added per image. Example: 4 images
                            // gives i = 0..4 and 4 URLs.
                            for (int i = 0; i < (MeReleaseActivity.MyPublishAdapter.this.list.get(position)).getImages().size() + 1; i++) {
                                if (i<(MeReleaseActivity.MyPublishAdapter.this.list.get(position)).getImages().size()) {
                                    MyPublishParams.QuestionBean.ImagesBean bean=(MeReleaseActivity.MyPublishAdapter.this.list.get(position)).getImages().get(i);
                                    list.add(bean.getImages().getB());
                                }

                            }
                        }
                        // No images: show a placeholder picture unless the status is "0"
                        else if(!(MeReleaseActivity.MyPublishAdapter.this.list.get(position)).getStatus().equals("0")){
                            list.add("http://img1.placeholder.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                        }
                        // The cast succeeds because the list is an ArrayList, which implements
                        // Serializable.
                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                // With no images the grid is hidden. A non-empty video path then shows the video
                // area and fills in its duration and frame on two AsyncTasks.
                if (list.get(position).getImages().size()==0){
                    holder.recylerView.setVisibility(View.GONE);
                    if (list.get(position).getVideo()!=null&&!list.get(position).getVideo().equals("")){
                        holder.rlVideo.setVisibility(View.VISIBLE);
                        holder.tvVideoTime.setVisibility(View.VISIBLE);
                        final String videoPath=list.get(position).getVideo();
                        // The path is stored as the holder's tag, so each task can tell whether
                        // the holder still shows its video when it finishes.
                        holder.rlVideo.setTag(videoPath);
                         new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                String time = "0";
                                if (videoPath!=null){
                                    time = VideoUtils.getTimeFromMedia(videoPath);
                                }
                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time = (String) o;
                                // Drops results from a task started before this recycled holder
                                // was rebound. Example: the holder shows video A, is rebound to B,
                                // and A's task finishes later; the tag is then B, so A's duration
                                // is ignored.
                                if (!videoPath.equals(holder.rlVideo.getTag())) return;
                                // The raw duration string from VideoUtils is formatted by
                                // TimesUtils.getTimeFromMS before display.
                                holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                            }
                        }.execute();
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap videoImage = null;
                                if (videoPath!=null){
                                    videoImage = VideoImageUtils.getVideoImage(context, videoPath);
                                }
                                return videoImage;
                            }
                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                // The same stale-result check as for the duration, so an old frame
                                // never replaces the frame of the newly bound video.
                                if (!videoPath.equals(holder.rlVideo.getTag())) return;
                                holder.ivVideoImg.setImageBitmap(bitmap);
                            }
                        }.execute();
                        // Both the play icon and the whole video area open VideoViewerActivity
                        // with the row's video path.
                        holder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath",list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });
                        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath",list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });
                    }else{
                        // With neither images nor a video, both media areas stay hidden.
                        holder.rlVideo.setVisibility(View.GONE);
                    }
                } else{
                    // With images, the grid is shown and the video area is hidden.
                    holder.recylerView.setVisibility(View.VISIBLE);
                    holder.rlVideo.setVisibility(View.GONE);
                    // Both status branches do the same thing. Fewer than three images are all
                    // added; with three or more only the first three are copied. Example: 5 images
                    // show indexes 0, 1 and 2, while a tap still sends all 5 URLs.
                    if (list.get(position).getStatus().equals("0")) {
                        if (list.get(position).getImages().size() < 3) {
                            MyPublishParams.QuestionBean.ImagesBean.PicBean picBean=new MyPublishParams.QuestionBean.ImagesBean.PicBean();
                            MyPublishParams.QuestionBean.ImagesBean imagesBean=new MyPublishParams.QuestionBean.ImagesBean();
                            // addData copies the row's images into the adapter's own list with
                            // addAll, so later clears of the adapter leave the row's data
                            // untouched.
                            imgList =list.get(position).getImages();
                            imgAdapter.addData(imgList);
                        } else {
                            imgList.add(list.get(position).getImages().get(0));
                            imgList.add(list.get(position).getImages().get(1));
                            imgList.add(list.get(position).getImages().get(2));
                            imgAdapter.addData(imgList);
                        }
                    }else{
                        if (list.get(position).getImages().size() < 3) {
                            MyPublishParams.QuestionBean.ImagesBean.PicBean picBean=new MyPublishParams.QuestionBean.ImagesBean.PicBean();
                            MyPublishParams.QuestionBean.ImagesBean imagesBean=new MyPublishParams.QuestionBean.ImagesBean();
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
                // Tapping the row opens PublishDetailsActivity with the question id, the user_id
                // and status "0".
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context,PublishDetailsActivity.class);
                        intent.putExtra("id",list.get(position).getId());
                        intent.putExtra("user_id",list.get(position).getUser_id());
                        intent.putExtra("status","0");
                        startActivity(intent);
                    }
                });
            }else if(holders instanceof GGHolder){
              GGHolder holder1=(GGHolder) holders;
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up each row view once when the holder is created. onBindViewHolder then reuses the
         * fields on every rebind.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder{
            TextView topic;
            TextView content;
            TextView from;
            TextView time;
            TextView status;
            TextView delete;
            TextView userType;
            ImageView ivAvatar;
            LinearLayout userLL;
            RelativeLayout rlVideo;
            ImageView ivVideoImg;
            ImageView ivVideoPlay;
            TextView tvVideoTime;
            LinearLayout itemLL;
            EasyRecylerView recylerView;

            public MyPublishHolder(View itemView) {
                super(itemView);
                topic= (TextView) itemView.findViewById(R.id.tv_topic);
                content= (TextView) itemView.findViewById(R.id.tv_content);
                from= (TextView) itemView.findViewById(R.id.tv_from);
                time= (TextView) itemView.findViewById(R.id.tv_time);
                status= (TextView) itemView.findViewById(R.id.tv_status);
                delete=(TextView) itemView.findViewById(R.id.tv_delete);
                userType = (TextView) itemView.findViewById(R.id.tv_user_type);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                userLL = (LinearLayout) itemView.findViewById(R.id.ll_user);
                rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
                ivVideoImg = (ImageView) itemView.findViewById(R.id.iv_video_img);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                tvVideoTime= (TextView) itemView.findViewById(R.id.tv_video_time);
                itemLL= (LinearLayout) itemView.findViewById(R.id.ll_item);
                recylerView= (EasyRecylerView) itemView.findViewById(R.id.rv_pic);

            }
        }
        /**
         * Holder for the item_guanggao layout. It is built only for view type 1.
         */
        class GGHolder extends RecyclerView.ViewHolder{
            ImageView gg_iv;
            TextView gg_content;
            LinearLayout GG_item;
            public GGHolder(View itemView) {
                super(itemView);
                gg_content=(TextView)itemView.findViewById(R.id.guanggao_content);
                gg_iv=(ImageView)itemView.findViewById(R.id.guanggao_iv);
                GG_item=(LinearLayout)itemView.findViewById(R.id.guanggao_item);
            }
        }
    }
    /**
     * Thumbnail adapter for one question row. It holds the image beans passed to addData, loads
     * each one's medium-size URL (getM) with Glide, and reports taps as the holder's adapter
     * position.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder>{
        private List<MyPublishParams.QuestionBean.ImagesBean> imgList= new ArrayList<>();
        private Context context;
        private OnClickLisener onClickLisener;
        private String status;
        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(Context context,String stauts) {
            this.context = context;
            this.status=stauts;
        }

        public void addData(List<MyPublishParams.QuestionBean.ImagesBean> imgList){
            this.imgList.addAll(imgList);
            notifyDataSetChanged();
        }
        public void clear(){
            imgList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the application context and without attaching to the parent, as
            // RecyclerView requires.
            return new ImgHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder,final int position) {
            // The blur overlay is hidden for every thumbnail.
            holder.bg_blur.setVisibility(View.GONE);
                Glide.with(getApplicationContext())
                        .load(imgList.get(position).getImages().getM())
                        .into(holder.img);

        }
        @Override
        public int getItemCount() {
            return imgList.size();
        }
        class ImgHolder extends RecyclerView.ViewHolder{
            ImageView img;
            ImageView bg_blur;
            public ImgHolder(View itemView) {
                super(itemView);
                img=(ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur=(ImageView) itemView.findViewById(R.id.bg_blur);
                // Taps on the image and on the overlay both call onClickLisener, so it must be set
                // before the first tap; MyPublishAdapter sets it right after creating each
                // ImgAdapter. getAdapterPosition returns NO_POSITION (-1) while the holder is not
                // bound.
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
     * Only a RESULT_OK reply to ALREADY_FOUND_REQUEST resets and reloads from page 1. Other
     * request codes and cancelled results change nothing here before the call to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case ALREADY_FOUND_REQUEST:
                    page=1;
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
