/*
 * Shows the user's comments as a paged, pull-to-refresh list, each row pairing the comment with a
 * summary of the question it was left on. initViews sets up the list and requests page 1. The
 * refresh listener clears the adapter and reloads page 1, while load-more advances the page and
 * requests the next one. initData checks connectivity, sends a PUT to passport/mycomments with the
 * token and page number, and on success appends the returned comments to MyPublishAdapter. Each
 * row holds a nested ImgAdapter grid, and tapping the row or an image opens PublishDetailsActivity
 * with the question's id, user_id and status.
 */
package com.obveren.radish.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.MyCommentParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class MyCommentActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    /**
     * The adapter keeps every row on screen, accumulated across pages and emptied only by a
     * pull-to-refresh.
     */
    private MyPublishAdapter adapter;
    /**
     * This is the 1-based number of the page last requested. A failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Reassigned to each response's comments just before they are appended to the adapter, so it
     * holds only the most recent page, not everything shown.
     */
    private List<MyCommentParams.CommentsBean> list = new ArrayList<>();
    private List<MyCommentParams.CommentsBean.QuestionBean.ImagesBean>  imgList = new ArrayList<>();
    private String titleName;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_merelease;
    }

    @Override
    public void initVariables() {
        // Null when the caller sent no "titleName" extra, which leaves the toolbar title empty.
        titleName = getIntent().getStringExtra("titleName");
    }

    @Override
    public void initViews() {
        // Must run before any use of the @BindView fields, which stay null until bound.
        ButterKnife.bind(this);
        toolbarTitle.setText(titleName);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // The first page is requested before the refresh listener is attached; the listener only
        // handles later gestures.
        initData(1);
        mMaterialRefreshLayout.setProgressColors(new int[] {Color.RED,Color.YELLOW,Color.GREEN});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Success appends rather than replaces, so the adapter is emptied first; without
                // clear() a refresh would duplicate every row.
                page = 1;
                adapter.clear();
                initData(page);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The field advances before the request is sent; requestFailed may step it back so
                // the same page can be asked for again.
                page++;
                initData(page);
            }
        });
    }

    @Override
    public void loadData() {

    }
    /**
     * The parameter shadows the field: the failure callback compares the two to tell whether the
     * field has moved on since this request was sent.
     */
    private void initData(final int page) {
        // Offline: show a no-network view whose icon retries the same page, and stop both refresh
        // indicators so the gesture does not hang. No request is sent.
        if(!NetworkHelper.isNetworkConnected(this)){
            final View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initData(page);
                }
            });
            if(mMaterialRefreshLayout != null){
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        // The loading dialog is closed in both the success and the failure callback.
        DialogManager.showLoading(this);
        MyCommentParams params = new MyCommentParams();
        params.set_t(getToken());
        // The page number is sent as a string, e.g. page 3 becomes "3".
        params.setPn(page + "");
        RookieHttpUtils.executePut(this, "passport/mycomments", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                MyCommentParams bean = (MyCommentParams) w;
                list = bean.getComments();
                // Only an empty first page shows the no-comment view; an empty later page appends
                // nothing and leaves the existing rows in place.
                if(bean.getComments().size() == 0 && page == 1){
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_comment, null);
                    easyRecylerView.showEmptyView(view);
                    if(mMaterialRefreshLayout != null){
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();
                    }
                }
                adapter.addData(list);
                if(mMaterialRefreshLayout != null){
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Steps back only for load-more pages, and only if no refresh or further load-more
                // has changed the field since. Example: a request for page 3 fails while the field
                // is still 3, so it becomes 2 and the next load-more asks for 3 again; if a
                // refresh had set it to 1 meanwhile, it is left alone.
                if(page > 1 && MyCommentActivity.this.page == page){
                    MyCommentActivity.this.page = page - 1;
                }
                showToast(failedMessage);
                if(mMaterialRefreshLayout != null){
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });

    }



    /**
     * addData appends and clear empties this adapter's own list; each is followed by a full
     * redraw. Inside this class, list means that field, not the activity's.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyPublishHolder> {
        private Context context;
        private List<MyCommentParams.CommentsBean> list = new ArrayList<>();

        public MyPublishAdapter(Context context) {
            this.context = context;
        }

        public void addData(List<MyCommentParams.CommentsBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyPublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(MyPublishHolder holder, int position) {
            // Status "0" shows the question text unchanged; any other status passes it through
            // TextUtils.contentGone and, further down, shows a single image under the blur layer.
            holder.topic.setText("#"+list.get(position).getQuestion().getGenre_name()+"#");
            if(list.get(position).getQuestion().getStatus().equals("0")){
                holder.content.setText(list.get(position).getQuestion().getContent());
            }else{
                holder.content.setText(TextUtils.contentGone(list.get(position).getQuestion().getContent()));
            }

            // The labels read roughly "from <user_name> posted" and "comments <comm_num>"; the
            // user's own comment text goes into the comment view.
            holder.from.setText("来自"+list.get(position).getQuestion().getUser_name()+"发布");
            holder.time.setText(list.get(position).getQuestion().getTime());
            holder.comment.setText(list.get(position).getContent());
            holder.commentNum.setText("评论 "+list.get(position).getQuestion().getComm_num());
            // With an avatar, its small (S) URL is loaded with placeholder and error images.
            // Without one, Glide.clear cancels any load still pending on this recycled view, so
            // that load cannot overwrite the default head icon.
            if (list.get(position).getQuestion().getAvatar() != null){
                Glide.with(context).load(list.get(position).getQuestion().getAvatar().getS())
                        .placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(holder.ivAvatar);
            }else{
                Glide.clear(holder.ivAvatar);
                holder.ivAvatar.setImageResource(R.mipmap.head);
            }

            // User type "0" maps to individual, "1" to volunteer and "2" to organization; any
            // other value also falls back to individual.
            if(list.get(position).getQuestion().getUser_type().equals("0")){
                holder.type.setText("个人");
            }else if(list.get(position).getQuestion().getUser_type().equals("1")){
                holder.type.setText("志愿者");
            }else if(list.get(position).getQuestion().getUser_type().equals("2")){
                holder.type.setText("机构");
            }else{
                holder.type.setText("个人");
            }
            // A recycled holder may have had its image grid hidden
            holder.recylerView.setVisibility(View.VISIBLE);
            // A fresh list on each bind, so the grids of different rows never share image entries.
            List<MyCommentParams.CommentsBean.QuestionBean.ImagesBean> imgList = new ArrayList<>();
            // Status "0": all images in a three-column grid, or the grid hidden when there are
            // none.
            if(list.get(position).getQuestion().getStatus().equals("0")){
                if(list.get(position).getQuestion().getImages().size() != 0){
                    imgList = list.get(position).getQuestion().getImages();
                    final ImgAdapter imgAdapter = new ImgAdapter(imgList,list.get(position).getQuestion().getStatus());
                    holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));
                    holder.recylerView.setAdapter(imgAdapter);
                    // Any image tap opens the question's details; the tapped index position2 is
                    // not used.
                    imgAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position2) {
                            Intent intent = new Intent(getApplicationContext(),PublishDetailsActivity.class);
                            intent.putExtra("id",list.get(position).getQuestion().getId());
                            intent.putExtra("user_id",list.get(position).getQuestion().getUser_id());
                            intent.putExtra("status",list.get(position).getQuestion().getStatus());
                            startActivity(intent);
                        }
                    });
                }else{
                    holder.recylerView.setVisibility(View.GONE);
                }
            }else{
                // Other statuses: only the first image goes into the grid, and ImgAdapter draws it
                // under the blur layer.
                if(list.get(position).getQuestion().getImages().size() != 0){
                    imgList.add(list.get(position).getQuestion().getImages().get(0));
                    final ImgAdapter imgAdapter = new ImgAdapter(imgList,list.get(position).getQuestion().getStatus());
                    holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));
                    holder.recylerView.setAdapter(imgAdapter);
                    imgAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position2) {
                            Intent intent = new Intent(getApplicationContext(),PublishDetailsActivity.class);
                            intent.putExtra("id",list.get(position).getQuestion().getId());
                            intent.putExtra("user_id",list.get(position).getQuestion().getUser_id());
                            intent.putExtra("status",list.get(position).getQuestion().getStatus());
                            startActivity(intent);
                        }
                    });
                }else{
                    // With no images, one placeholder entry with fixed B, M and S URLs is built so
                    // the blurred tile still appears; ImgAdapter loads only its M URL.
                    MyCommentParams.CommentsBean.QuestionBean.ImagesBean imagesBean = new MyCommentParams.CommentsBean.QuestionBean.ImagesBean();
                    imagesBean.setB("http://img.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                    imagesBean.setM("http://img.example/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg");
                    imagesBean.setS("http://img.example/images/47d6dc0890ad5039fe11e9b51675b9be/1.jpg");
                    imgList.add(imagesBean);
                    final ImgAdapter imgAdapter = new ImgAdapter(imgList,list.get(position).getQuestion().getStatus());
                    holder.recylerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));
                    holder.recylerView.setAdapter(imgAdapter);
                    imgAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position2) {
                            Intent intent = new Intent(getApplicationContext(),PublishDetailsActivity.class);
                            intent.putExtra("id",list.get(position).getQuestion().getId());
                            intent.putExtra("user_id",list.get(position).getQuestion().getUser_id());
                            intent.putExtra("status",list.get(position).getQuestion().getStatus());
                            startActivity(intent);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class MyPublishHolder extends RecyclerView.ViewHolder {
            TextView topic;
            TextView content;
            TextView from;
            TextView time;
            TextView comment;
            TextView commentNum;
            TextView type;
            ImageView ivAvatar;
            EasyRecylerView recylerView;
            LinearLayout itemLL;
            public MyPublishHolder(View itemView) {
                super(itemView);
                topic = (TextView) itemView.findViewById(R.id.tv_topic);
                content = (TextView) itemView.findViewById(R.id.tv_content);
                from = (TextView) itemView.findViewById(R.id.tv_from);
                time = (TextView) itemView.findViewById(R.id.tv_time);
                comment = (TextView) itemView.findViewById(R.id.tv_comment);
                commentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
                type = (TextView) itemView.findViewById(R.id.tv_user_type);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                recylerView = (EasyRecylerView) itemView.findViewById(R.id.rv_pic);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
                // getAdapterPosition is read at click time rather than captured at bind time, so
                // the tapped row's current data is used even after the list has changed.
                itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getApplicationContext(),PublishDetailsActivity.class);
                        intent.putExtra("id",list.get(getAdapterPosition()).getQuestion().getId());
                        intent.putExtra("user_id",list.get(getAdapterPosition()).getQuestion().getUser_id());
                        intent.putExtra("status",list.get(getAdapterPosition()).getQuestion().getStatus());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Draws one question's images in a row's grid. status decides whether the blur layer is shown,
     * and taps on either view are forwarded to onClickLisener with the adapter position.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        private List<MyCommentParams.CommentsBean.QuestionBean.ImagesBean> imgList;
        private String status;
        private OnClickLisener onClickLisener;

        /**
         * Must be set before any image is tapped, because ImgHolder calls the listener without a
         * null check.
         */
        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(List<MyCommentParams.CommentsBean.QuestionBean.ImagesBean> imgList, String status) {
            this.imgList = imgList;
            this.status = status;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            // Both branches load the medium (M) URL; only the blur layer's visibility differs. It
            // is set on every bind, so a recycled holder never keeps a stale state.
            if (status.equals("0")) {
                holder.bg_blur.setVisibility(View.GONE);
                Glide.with(getApplicationContext()).load(imgList.get(position).getM()).into(holder.img);

            } else {
                holder.bg_blur.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(imgList.get(position).getM()).into(holder.img);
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
                // The image and the blur layer both forward taps, so a tap is caught whichever of
                // the two views receives it.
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
