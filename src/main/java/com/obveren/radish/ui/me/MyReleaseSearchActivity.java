/*
 * Shows a paged, searchable list of the signed-in user's own posts and deletes them, picking a
 * server endpoint from the "type" extra ("1", "3", or anything else). initViews wires the keyboard
 * search action and two refresh widgets; each resets or advances the shared page field and calls
 * initData. initData sends a PUT request, appends the results to alllist and inserts a placeholder
 * entry at every fourth slot. It then hands the whole list to MyPublishAdapter, which picks a
 * placeholder row or a post row by position. A successful delete, or a RESULT_OK return from the
 * status screen, clears the list and reloads page 1.
 */
package com.obveren.radish.ui.me;

import android.app.AlertDialog;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.obveren.radish.entity.params.Site.PublicTypeListParams;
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
 * Description:根据我的种类搜索我发布的的信息
 * <p>
 */

public class MyReleaseSearchActivity extends CustomBaseActivity {
    /**
     * ButterKnife fills these bound views in initViews, so they are null before
     * ButterKnife.bind(this) runs.
     */
    @BindView(R.id.EasyRecyclerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.et_search)
    EditText searchEt;

    /**
     * Created in initViews before the first initData call, because initData's success callback
     * writes into it.
     */
    private MyPublishAdapter adapter;
    /**
     * One-based page number shared by the search action, both refresh widgets, deleteTopic and
     * onActivityResult. requestFailed rolls it back when a load-more fails.
     */
    private int page = 1;
    /**
     * Read from the intent; initData, the row binding and deleteTopic all call type.equals, so it
     * must be non-null before the first load in initViews.
     */
    private String type;
    /**
     * Stays null until the first keyboard search, so the initial load in initViews sends a null
     * content value.
     */
    private String search;
    /**
     * Toolbar text taken from the "title" intent extra.
     */
    private String title;
    /**
     * Request code for AlreadyFoundActivity; onActivityResult reloads page 1 only when a result
     * comes back OK under this code.
     */
    private static final int ALREADY_FOUND_REQUEST = 2000;

    private List<PublicTypeListParams.ListBean> list = new ArrayList<>();
    /**
     * Every loaded page, plus the inserted placeholder entries, in display order; cleared whenever
     * page "1" is loaded, so a refresh replaces the list instead of extending it.
     */
    private List<MyPublishParams.QuestionBean> alllist = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_site_search;
    }

    @Override
    public void initVariables() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//输入法默认不弹出
        Intent intent = getIntent();
        // Both extras are read here, before initViews sets the toolbar and makes the first request
        // that depends on type.
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");

    }

    @Override
    public void initViews() {
        // Must run before any bound view is touched below.
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
//        键盘搜索键触发搜索
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
//                KeyEvent是用户按键动作事件  getKeyCode()源编码侦听用户行动
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
//                    输入栏为空时按空内容搜索
                    if (TextUtils.isEmpty(searchEt.getText())) {

                        // An empty box sends an empty string, so the search returns unfiltered
                        // results.
                        search = "";
                    } else {
                        search = searchEt.getText().toString();
                    }
                    // Old rows are cleared and the page field is reset before the page-1 load.
                    adapter.clearData();
                    page = 1;
                    // The page is passed as the literal "1" to match the field reset just above.
                    initData(search, "1");
                    // Returning true marks the IME action as handled, so the keyboard does not run
                    // its default action.
                    return true;
                }
                // Other editor actions fall through to the default handling.
                return false;
            }
        });
        // The adapter must exist before initData below, since the response is written into it.
        adapter = new MyPublishAdapter();
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // First load, with search still null.
        initData(search, "1");
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});
        // Enables the pull-up gesture on this layout; it triggers onRefreshLoadMore below.
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
//        上下拉刷新
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
//                postDelayed 延迟执行
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
//                        刷新完成
                        easyRecylerView.setRefreshComplete();
                        // The spinner stops first, then the page resets and the adapter is
                        // cleared, so the page-1 response fully replaces the rows. The 500 ms post
                        // delays this whole step.
                        page = 1;
                        adapter.clearData();
                        initData(search, page + "");
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setLoadMoreComplete();
                        // The page advances before the request; if the request fails,
                        // requestFailed steps it back, so the next load-more asks for the same
                        // page again.
                        page++;
                        initData(search, page + "");
                    }
                }, 500);
            }
        });
        // A second refresh widget drives the same page field and initData; its indicators are
        // stopped in every initData exit path.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                adapter.clearData();
                initData(search, page + "");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Calls the listener's base method first, then advances the page just as the
                // list's own load-more does.
                super.onRefreshLoadMore(materialRefreshLayout);
                page++;
                initData(search, page + "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads one page for the given search text; page is a decimal string such as "2". Both
     * arguments are final, so the retry click can reuse them. The server replies through a
     * callback that rebuilds the adapter from alllist.
     */
    private void initData(final String search, final String page) {


//        展示无网占位图
        if (!NetworkHelper.isNetworkConnected(this)) {
            // Offline case: no request is made; a placeholder view replaces the list and tapping
            // it retries with the same arguments.
            final View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                    条目点击重新加载
                    initData(search, page);
                }
            });
//            结束刷新状态
            if (mMaterialRefreshLayout != null) {
                // Both indicators are stopped here because no callback will run to stop them.
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        // The loading dialog is dismissed in both requestSuccess and requestFailed.
        DialogManager.showLoading(this);

        final MyPublishParams params = new MyPublishParams();
//        加载token
        params.set_t(getToken());
//        加载页数
        params.setPn(page+"");
        // The search text, which may be null or empty, becomes the request's content filter.
        params.setContent(search);
        String url;
        // Endpoint choice: "1" uses passport/myquestion, "3" uses passport/questionfound, and any
        // other value uses passport/mynotice2.
        if (type.equals("1")) {
            url = "passport/myquestion";//我发布的
        } else if (type.equals("3")) {
            url = "passport/questionfound";
        } else {
            url = "passport/mynotice2";//我的公告
        }

        // The response arrives as a generic W and is cast to MyPublishParams below.
        RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                Log.e("-----", "我的（机构）发布搜索请求数据");
                MyPublishParams result = (MyPublishParams) w;
                if (result != null) {
                    // An empty first page shows the no-posts placeholder. Execution then goes on,
                    // so the "no more data" toast below is shown as well.
                    if (result.getQuestion().size() == 0 && page.equals("1")) {
                        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_release, null);
                        easyRecylerView.showEmptyView(view);
//                        结束刷新状态
                        if (mMaterialRefreshLayout != null) {
                            mMaterialRefreshLayout.finishRefresh();
                            mMaterialRefreshLayout.finishRefreshLoadMore();
                        }
                    }
                    // Page 1 starts over, so earlier pages and placeholders are dropped before the
                    // new items are added.
                    if (page.equals("1")) {
                        alllist.clear();
                    }
                    if (result.getQuestion().size() != 0) {
                        // count is the index where this page's items begin, so only the new part
                        // of the list gets placeholders.
                        int count = alllist.size();
                        alllist.addAll(result.getQuestion());
                        List<MyPublishParams.QuestionBean> bean = new ArrayList<>();
//                        每隔4条插入一条广告占位数据
                        if (Integer.parseInt(page) % 3 == 1) {
                            for (int i = count; i < alllist.size(); i++) {
                                if (i % 4 == 3) {
                                    MyPublishParams.QuestionBean nulll = alllist.get(0);
                                    alllist.add(i, nulll);
                                }
                            }
                        } else {
                            for (int i = count; i < alllist.size(); i++) {
                                if (i % 4 == 3) {
                                    MyPublishParams.QuestionBean nulll = alllist.get(0);
                                    alllist.add(i, nulll);
                                }
                            }
                        }
                        // Collects the newly added slice, placeholders included, into bean.
                        for (int i = count; i < alllist.size(); i++) {
                            bean.add(alllist.get(i));
                        }
                        // The adapter is cleared and handed the whole alllist, so every page is
                        // re-rendered. addData appends into the adapter's own list, which is why
                        // the clear is needed.
                        adapter.clearData();
                        adapter.addData(alllist);
                    } else {
                        // A page with no items leaves alllist and the adapter unchanged and only
                        // shows a toast.
                        showToast("暂无更多数据");
                    }
                } else {
                    // A null result shows the "no matching content" placeholder instead of the
                    // list.
                    View view = LayoutInflater.from(MyReleaseSearchActivity.this).inflate(R.layout.item_no_search_same_content, null);
                    easyRecylerView.showEmptyView(view);
                }
//                            结束刷新状态
                if (mMaterialRefreshLayout != null) {
                    // Reached on every success path, so neither refresh indicator keeps spinning.
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Rolls back only if this request was a load-more (page above 1) and the field
                // still equals the failed page. If a refresh has already reset the field, it is
                // left alone. Example: page 3 fails while the field is 3, so the field becomes 2.
                if (Integer.parseInt(page) > 1 && MyReleaseSearchActivity.this.page == Integer.parseInt(page)) {
                    MyReleaseSearchActivity.this.page = Integer.parseInt(page) - 1;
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
    public void loadData() {

    }


    /**
     * Renders alllist: positions that getItemViewType marks as 1 use the placeholder layout, and
     * all other positions show a post with status, delete, video or image grid, and details
     * navigation.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter's own list; addData copies entries into it with addAll.
         */
        private List<MyPublishParams.QuestionBean> list = new ArrayList<>();

        /**
         * Appends only; callers clear first when they want a replacement.
         */
        public void addData(List<MyPublishParams.QuestionBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clearData() {
            list.clear();
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // View type 1 is the placeholder layout; types 0 and 2 both use the post layout.
            if (viewType == 1) {
                holder = new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent, false));
            } else {
                holder = new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_publish, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
            // Placeholder rows fall through to the last branch and get no data.
            if (holders instanceof MyPublishHolder) {
                final MyPublishHolder holder = (MyPublishHolder) holders;
//                topic调用：
                String genre_name = list.get(position).getGenre_name();
                // Hides the topic label when the genre name is null or empty.
                if (genre_name == null || genre_name.equals("")) {
                    holder.topic.setVisibility(View.GONE);
                } else {
                    holder.topic.setText(list.get(position).getGenre_name());
                    holder.topic.setVisibility(View.VISIBLE);
                }

                holder.content.setText(list.get(position).getContent());
                holder.from.setText(list.get(position).getUser_name());
                // The avatar is loaded only when present; Glide shows a placeholder while loading
                // and a default head image on error.
                if (list.get(position).getAvatar() != null) {
                    Glide.with(MyReleaseSearchActivity.this).load(list.get(position).getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(holder.ivAvatar);
                }
                // User type "0" maps to individual, "1" to volunteer and "2" to organisation; any
                // other value is shown as individual.
                if (list.get(position).getUser_type().equals("0")) {
                    holder.userType.setText("个人");
                } else if (list.get(position).getUser_type().equals("1")) {
                    holder.userType.setText("志愿者");
                } else if (list.get(position).getUser_type().equals("2")) {
                    holder.userType.setText("机构");
                } else {
                    holder.userType.setText("个人");
                }
                // Shows the creation time as a relative "time ago" string.
                holder.time.setText(TimesUtils.getTimeAgo(list.get(position).getCreate_time()));
//              我发布的状态按钮逻辑 其他类型不显示状态按钮
                if (type.equals("1")) {
                    holder.status.setVisibility(View.VISIBLE);
                    final String f_g_id = list.get(position).getF_g_id();
                    // f_g_id must be a numeric string, because Integer.parseInt throws otherwise.
                    // The values 5 and 7 hide the button.
                    if (Integer.parseInt(f_g_id) == 5 || Integer.parseInt(f_g_id) == 7) {
                        holder.status.setVisibility(View.GONE);
                    } else {
                        holder.status.setVisibility(View.VISIBLE);
                    }
                    // Status 0 gives an orange, tappable button that opens AlreadyFoundActivity.
                    // Status 11 gives a grey button that only shows a toast. Any other status
                    // leaves the button's text, colors and listener as they were.
                    switch (Integer.parseInt(list.get(position).getStatus())) {
                        case 0:
                            // The label depends on f_g_id: "1" or any value containing "2" means
                            // searching; "3", values containing "4", or values ending in "6" mean
                            // claiming. Example: "12" contains "2", so it is labelled searching.
                            if (f_g_id.equals("1") || f_g_id.contains("2")) {
                                holder.status.setText("寻找中");
                            } else if (f_g_id.equals("3") || f_g_id.contains("4") || f_g_id.endsWith("6")) {
                                holder.status.setText("认领中");
                            }
                            holder.status.setClickable(true);
                            holder.status.setTextColor(getResources().getColor(R.color.text_orange));
                            holder.status.setBackground(getResources().getDrawable(R.drawable.btn_empty_organe));
                            holder.status.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MyReleaseSearchActivity.this, AlreadyFoundActivity.class);
                                    intent.putExtra("id", list.get(position).getId());
                                    intent.putExtra("f_g_id", f_g_id);
                                    // The result arrives in onActivityResult, which reloads page 1
                                    // on RESULT_OK.
                                    startActivityForResult(intent, ALREADY_FOUND_REQUEST);
                                }
                            });
                            break;
                        case 11://已找到
                            if (f_g_id.equals("1") || f_g_id.contains("2")) {
                                holder.status.setText("已找到");
                            } else if (f_g_id.equals("3") || f_g_id.contains("4") || f_g_id.endsWith("6")) {
                                holder.status.setText("已认领");
                            }
                            // setOnClickListener below makes the view clickable again, so a tap
                            // still reaches the "already handled" toast.
                            holder.status.setClickable(false);
                            holder.status.setTextColor(Color.GRAY);
                            holder.status.setBackground(getResources().getDrawable(R.drawable.btn_empty_gray));
                            holder.status.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showToast("该信息已被处理");

                                }
                            });
                            break;
                    }
                } else {//我的公告的逻辑
                    // Notice rows (any type other than "1") never show a status button.
                    holder.status.setVisibility(View.GONE);
                }

//                删除按钮逻辑
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        AlertDialog 自定义提示框
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyReleaseSearchActivity.this);
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                        builder.setTitle("确定删除此话题？");
                        // Confirming deletes by the row's id, and deleteTopic then reloads page 1.
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteTopic(list.get(position).getId());
                            }
                        });
                        // The negative button has an empty label; it and the neutral cancel button
                        // just close the dialog.
                        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // Acts as the cancel choice; dismissing is the only effect.
                        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog ad = builder.create();
                        ad.show();
                    }
                });
//                图片显示逻辑
                holder.userLL.setVisibility(View.GONE);
                List<MyPublishParams.QuestionBean.ImagesBean> imgList = new ArrayList<>();
                // A row with no images shows its video, if any; otherwise it shows an image grid.
                if (list.get(position).getImages().size() == 0) {
                    holder.recylerView.setVisibility(View.GONE);
                    if (list.get(position).getVideo() != null && !list.get(position).getVideo().equals("")) {
                        holder.rlVideo.setVisibility(View.VISIBLE);
                        holder.tvVideoTime.setVisibility(View.VISIBLE);
                        final String videoPath = list.get(position).getVideo();
                        // The tag records which video this holder shows. Both background tasks
                        // check it, so a recycled holder does not receive another row's duration
                        // or frame.
                        holder.rlVideo.setTag(videoPath);
                        /**
                         * 加载视频时长
                         */
                        new AsyncTask() {
                            // Reads the duration off the main thread; any exception leaves it as
                            // "0".
                            @Override
                            protected Object doInBackground(Object[] params) {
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
                                // Applies the duration only if the holder still shows the same
                                // video path.
                                if (videoPath.equals(holder.rlVideo.getTag())) {
                                    holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                }
                            }
                        }.execute();
                        /**
                         * 加载视频第一帧图片
                         */
                        new AsyncTask() {
                            // Extracts the first frame in the background and falls back to the
                            // default image if that throws.
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap;
                                try {
                                    bitmap = VideoImageUtils.getVideoImage(MyReleaseSearchActivity.this, list.get(position).getVideo());
                                } catch (Exception e) {
                                    bitmap = BitmapFactory.decodeResource(MyReleaseSearchActivity.this.getResources(),
                                            R.mipmap.default_load_img2x);
                                }
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                // The same tag check guards the thumbnail.
                                if (videoPath.equals(holder.rlVideo.getTag())) {
                                    holder.ivVideoImg.setImageBitmap(bitmap);
                                }
                            }
                        }.execute();
                        /**
                         * 跳转视频播放页面
                         */
                        holder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            // Both the play icon and the video container open the same player with
                            // the row's video path.
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyReleaseSearchActivity.this, VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });
                        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MyReleaseSearchActivity.this, VideoViewerActivity.class);
                                intent.putExtra("videopath", list.get(position).getVideo());
                                startActivity(intent);
                            }
                        });
                    } else {
                        // No images and no video: neither media area is shown.
                        holder.rlVideo.setVisibility(View.GONE);
                    }
                } else {
                    // Rows with images show the grid and hide the video area.
                    holder.recylerView.setVisibility(View.VISIBLE);
                    holder.rlVideo.setVisibility(View.GONE);
                    // Status "0" shows up to the first three images; any other status shows only
                    // the first.
                    if (list.get(position).getStatus().equals("0")) {
                        if (list.get(position).getImages().size() < 3) {
                            new MyPublishParams.QuestionBean.ImagesBean.PicBean();
                            new MyPublishParams.QuestionBean.ImagesBean();
                            imgList = list.get(position).getImages();
                        } else {
                            imgList.add(list.get(position).getImages().get(0));
                            imgList.add(list.get(position).getImages().get(1));
                            imgList.add(list.get(position).getImages().get(2));
                        }
                        // A new adapter and a three-column grid are built on every bind.
                        ImgAdapter imgAdapter = new
                                ImgAdapter(imgList, list.get(position).getStatus());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(MyReleaseSearchActivity.this, 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        // Tapping an image opens the photo viewer at the tapped index, with the
                        // large ("B") URLs of all the row's images, not just the ones shown.
                        // Example: 5 images means i runs 0 to 5, i=5 is skipped by the size check,
                        // and 5 URLs are passed.
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent = new Intent(MyReleaseSearchActivity.this, LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", "0");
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
                                } else if (list.get(position).getStatus().equals("0")) {

                                } else {
                                    list2.add("http://img1.cdn-host.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                }
                                bundle.putSerializable("list", (Serializable) list2);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Non-zero statuses show one image. The click handler still sends the full
                        // URL list and status "0".
                        imgList.add(list.get(position).getImages().get(0));
                        ImgAdapter imgAdapter = new
                                ImgAdapter(imgList, list.get(position).getStatus());
                        holder.recylerView.setLayoutManager(new GridLayoutManager(MyReleaseSearchActivity.this, 3));
                        holder.recylerView.setAdapter(imgAdapter);
                        imgAdapter.setOnClickLisener(new OnClickLisener() {
                            @Override
                            public void onClick(int pos) {
                                Intent intent = new Intent(MyReleaseSearchActivity.this, LookPhotoActivity.class);
                                intent.putExtra("position", pos);
                                intent.putExtra("status", "0");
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
                                } else if (list.get(position).getStatus().equals("0")) {

                                } else {
                                    list2.add("http://img1.cdn-host.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                }
                                bundle.putSerializable("list", (Serializable) list2);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }

                }

                // Type "1" opens the publish details screen; every other type, including "3",
                // opens the notice details screen.
                holder.itemLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("1")) {
                            Intent intent = new Intent(MyReleaseSearchActivity.this, PublishDetailsActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("user_id", list.get(position).getUser_id());
                            intent.putExtra("status", list.get(position).getStatus());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MyReleaseSearchActivity.this, NoticeDetailsActivityNew.class);
                            intent.putExtra("id", list.get(position).getId());
                            intent.putExtra("user_id", list.get(position).getUser_id());
                            intent.putExtra("status", list.get(position).getStatus());
                            startActivity(intent);
                        }
                    }
                });
            } else if (holders instanceof GGHolder) {
                // Placeholder rows are shown with their layout's defaults.
                GGHolder holder = (GGHolder) holders;
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 3) {
                return 1;
            } else if (position > 4) {
                if (position % 4 == 3) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                return super.getItemViewType(position);
            }
        }

        /**
         * Holds the placeholder row's views; onBindViewHolder leaves them unchanged.
         */
        class GGHolder extends RecyclerView.ViewHolder {
            ImageView gg_iv;
            TextView gg_content;
            LinearLayout GG_item;

            public GGHolder(View itemView) {
                super(itemView);
                gg_content = (TextView) itemView.findViewById(R.id.guanggao_content);
                gg_iv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
                GG_item = (LinearLayout) itemView.findViewById(R.id.guanggao_item);
            }
        }

        /**
         * Looks up each post row view once when the holder is created, so binding does not search
         * the layout again.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder {
            ImageView ivAvatar;
            TextView topic;
            TextView content;
            TextView from;
            TextView time;
            TextView userType;
            TextView status;
            TextView delete;
            LinearLayout userLL;
            RelativeLayout rlVideo;
            ImageView ivVideoImg;//视频第一帧图片
            ImageView ivVideoPlay;//视频播放按钮
            TextView tvVideoTime;//视频时长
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

    /**
     * Shows a row's chosen images in a small grid and reports taps by adapter position to the
     * listener set through setOnClickLisener.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        private List<MyPublishParams.QuestionBean.ImagesBean> imgList;
        private String status;

        /**
         * Must be set before any image is tapped, because the holder's click handlers call the
         * listener without a null check.
         */
        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        private OnClickLisener onClickLisener;

        public ImgAdapter(List<MyPublishParams.QuestionBean.ImagesBean> imgList, String status) {
            this.imgList = imgList;
            this.status = status;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //填补item
            ImgHolder holder = new ImgHolder(LayoutInflater.from(MyReleaseSearchActivity.this)
                    .inflate(R.layout.item_rv_my_publish_img, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            // The blur overlay is always hidden here, and each cell loads the medium ("M") image
            // URL.
            holder.bg_blur.setVisibility(View.GONE);
            Glide.with(MyReleaseSearchActivity.this).load(imgList.get(position).getImages().getM()).error(R.mipmap.default_load_img2x).placeholder(R.mipmap.default_load_img2x).into(holder.img);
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
                    public void onClick(View v) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder
                        // is no longer bound when the tap arrives.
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
     * 删除话题
     */
    private void deleteTopic(String id) {
        // Deletes one post by id through a PUT request; on success it clears the list and reloads
        // page 1 with the current search text.
        DialogManager.showLoading(this);
        DeleteMyPublishParams params = new DeleteMyPublishParams();
        params.set_t(getToken());
        params.setId(id);
        String url;
        // Types "1" and "3" both go to passport/delete; any other type goes to notice/delete.
        if (type.equals("1")) {
            url = "passport/delete";
        } else if (type.equals("3")) {
            url = "passport/delete";
        } else {
            url = "notice/delete";
        }
        RookieHttpUtils.executePut(MyReleaseSearchActivity.this, url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                showToast("删除成功");
                // Rebuilds from page 1 so the deleted row disappears and the placeholder slots are
                // inserted again.
                adapter.clearData();
                page = 1;
                initData(search, "1");
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // On failure the list is left as it was; only the server's message is shown.
                showToast(failedMessage);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed returns change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The status was changed in AlreadyFoundActivity, so page 1 is reloaded to show
                // the new status.
                case ALREADY_FOUND_REQUEST:
                    adapter.clearData();
                    page = 1;
                    initData(search, "1");
                    break;
                default:
                    break;
            }
        }
        // The base class is called after the reload has been triggered.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
