/*
 * Shows one account's profile page: a header with the account's details and a paged list of the
 * account's posts below it. initViews inflates the header and attaches it to the pull-to-refresh
 * list, then starts the profile request (initData) and the first page request (initList) side by
 * side. Refresh gestures reset the page counter pn, the flag and both post lists, while load-more
 * gestures increase pn and append. The follow button calls collectTopic, which reloads the profile
 * through initData so the button shows the server's new state. The nested PersonalDetailsAdapter
 * draws each post with its text and avatar, and either a grid of up to three images
 * (CustomRecyclerViewAdapter) or a video preview whose length and first frame are loaded in
 * AsyncTasks.
 */
package com.obveren.radish.ui.index.details;

import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.UserInfo;
import com.obveren.radish.entity.params.CollectTopicParams;
import com.obveren.radish.entity.params.MyFaBuParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.index.LookBigPhotoActivity;
import com.obveren.radish.ui.message.ChatRoomActivity;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.GlideRoundTransform;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.widget.CustomRecyclerView;

/**
 * Reads the target account id from the launching intent and uses it as the key for the profile
 * request, the post-list request and the self-check on the message and follow buttons. The header
 * views are plain fields filled by findViewById, because they live in a separately inflated layout
 * that ButterKnife does not bind.
 */
public class PersonalDetailsActivity extends CustomBaseActivity {


    @BindView(R.id.tv_pinglun)
    EditText tvPinglun;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    @BindView(R.id.mEasyRecylerView)
    PullToRefreshRecyclerView mEasyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;
    private ImageView ivTouxiang;
    private TextView tvStyle;
    private TextView tvLoveNum;
    private Button btngg;
    private Button btn_sx;
    /**
     * Holds the last profile response, and stays null until initData succeeds. The message button
     * checks for null before using it, and the avatar and follow listeners are installed only
     * inside the success callback that sets it.
     */
    private GetUserInfoParams result;
    /**
     * Picks between rebuilding the list and appending to it when a page response arrives. It is
     * true at start and after a refresh, and false after load-more.
     */
    private boolean flag = true;
    /**
     * Id of the account being shown, sent with every request and compared with the logged-in
     * user's id to block messaging or following oneself.
     */
    private String id;
    private TextView tvFBNum;
    private TextView tvFindNum;
    private TextView tvPhone;
    private TextView tvAddress;
    private ImageView icon;
    private LinearLayout aboutInfo;
    private LinearLayout aboutInfoTitle;
    private LinearLayout lllayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.line)
    View line;

    /**
     * Increased by one on each load-more and reset to 1 on refresh. It is sent as a string, for
     * example "3" for the third page.
     */
    private int pn = 1;//默认显示为第一页
    private PersonalDetailsAdapter adapter;
    /**
     * Keeps every post loaded so far, in load order, and is cleared together with the adapter on
     * refresh. Row clicks look up the chosen post here, not in the adapter's own list.
     */
    private List<MyFaBuParams.QuestionBean> resultlist = new ArrayList<>();
    private boolean isAttention = false;
    private String title;
    private String status;
    /**
     * The value "Y" marks a logged-in user. Any other value, including the empty default, sends
     * button taps to the login screen.
     */
    private String loginstatus;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_publish_xq;
    }

    @Override
    public void initVariables() {
        // Login status is read when the activity starts and read again by each button handler
        // before it checks the value, so a login made after opening is seen on the next tap.
        loginstatus = Remember.getString("login_status", "");
        // Reads id, title and status from the launching intent's extras. If an extra is absent,
        // its field is null.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        status = intent.getStringExtra("status");


    }

    @Override
    public void initViews() {
        // Binding must happen before any @BindView field is touched. The next line already uses
        // line.
        ButterKnife.bind(this);
        line.setVisibility(View.GONE);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        // The header is inflated with no parent, so its views are looked up by hand from this view
        // rather than from the activity layout.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_persinal_detail, null);
        aboutInfo = (LinearLayout) view.findViewById(R.id.ll_about_info);
        aboutInfoTitle = (LinearLayout) view.findViewById(R.id.ll_about_info_title);
        ivTouxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
        icon = (ImageView) view.findViewById(R.id.icon);
        lllayout = (LinearLayout) view.findViewById(R.id.ll_layout);
        llPinglun.setVisibility(View.GONE);
        tvStyle = (TextView) view.findViewById(R.id.tv_style);
        tvLoveNum = (TextView) view.findViewById(R.id.tv_love_num);
        btngg = (Button) view.findViewById(R.id.btn_gg);
        btn_sx = (Button) view.findViewById(R.id.btn_sx);
        tvFBNum = (TextView) view.findViewById(R.id.tv_FB_num);
        tvFindNum = (TextView) view.findViewById(R.id.tv_find_num);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        // The header is added before any adapter exists. Adapters installed later by initList are
        // shown below it.
        mEasyRecylerView.addHeaderView(view);
        // Private message: re-reads the login state on each tap and parses the stored user JSON to
        // compare ids. It refuses to message oneself and opens the chat with the profile's id and
        // name, but only once the profile has loaded. If the stored user JSON is empty, the tap
        // does nothing.
        btn_sx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginstatus = Remember.getString("login_status", "");
                if (loginstatus.equals("Y")) {
                    String userinfo = Remember.getString("user_info", "");
                    if (!userinfo.equals("")) {
                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(userinfo, UserInfo.class);
                        if (id.equals(userInfo.getId())) {
                            showToast("不能私信自己");
                        } else if (result != null) {
                            Intent intent = new Intent(PersonalDetailsActivity.this, ChatRoomActivity.class);
                            intent.putExtra("from", result.getInfo().getId());
                            intent.putExtra("name", result.getInfo().getName());
                            startActivity(intent);
                        }
                    }
                } else {
                    startActivity(new Intent(PersonalDetailsActivity.this, LoginRegisterActivity.class));
                }

            }
        });
        // The two requests run independently, so the header and the first page can arrive in
        // either order.
        initData();
        initList("" + pn);

        // These colors cycle in the material refresh spinner. Load-more is enabled so that
        // onRefreshLoadMore can fire.
        mMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.YELLOW, Color.GREEN});


        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        // Callbacks for the pull-to-refresh list. Each waits 500 ms, marks its gesture complete,
        // then requests data.
        mEasyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // 在这里进行网络请求或者发送一条消息，以此来让adapter进行数据加载
                mEasyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh resets pn to 1, empties both the adapter and resultlist, and
                        // sets flag so the response installs a fresh adapter. For example, after
                        // three pages pn is 3, and a refresh brings it back to 1 with nothing
                        // shown until page 1 returns.
                        mEasyRecylerView.setRefreshComplete();
                        pn = 1;
                        if (adapter != null) {
                            adapter.clear();
                        }
                        flag = true;
                        resultlist.clear();
                        initList("" + pn);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // 在这里进行网络请求或者发送一条消息，以此来让adapter进行数据加载
                mEasyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more increases pn and clears flag before calling initList, so the
                        // response appends to the attached adapter.
                        mEasyRecylerView.setLoadMoreComplete();
                        pn++;
                        flag = false;
                        initList("" + pn);

                    }
                }, 500);
            }
        });

        // Same reset and append steps as above, driven by the material refresh layout and without
        // the delay. Its indicators are closed by initList's success callback.
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pn = 1;
                if (adapter != null) {
                    adapter.clear();
                }
                flag = true;
                resultlist.clear();
                initList("" + pn);
            }

            // The super call runs the library's default handling first. Then the next page is
            // requested, to be appended.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                pn++;
                flag = false;
                initList("" + pn);


            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.ll_pinglun)
    public void onClick() {
    }

    /**
     * Shows a blocking loading dialog and sends the token and account id with a PUT to
     * "passport/center". The success callback fills the header, installs the avatar and follow
     * listeners, and dismisses the dialog. It runs again after each follow change.
     */
    private void initData() {
        DialogManager.showLoading(this);
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        params.setId(id);

        RookieHttpUtils.executePut(this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();

                // The listener is generic, so the parsed response is cast to the same params type
                // that was sent.
                result = (GetUserInfoParams) w;

                tvStyle.setText(result.getInfo().getName());
                tvLoveNum.setText(result.getInfo().getLove());
                tvFBNum.setText(result.getQ_count());
                tvFindNum.setText(result.getFind());
                // The organisation phone is preferred. When it is null or empty, the personal
                // phone is shown instead, so an empty org_tel falls back to getPhone().
                if (result.getInfo().getOrg_tel() != null && !result.getInfo().getOrg_tel().equals("")) {
                    tvPhone.setText(result.getInfo().getOrg_tel());
                } else {
                    tvPhone.setText(result.getInfo().getPhone());
                }

                if (result.getInfo() != null) {
                    // Types "0" and "1" get the personal title and icon, with the about section
                    // hidden. Every other type gets the organisation title and icon, with the
                    // about section shown. Both cases show the follow button and the layout block.
                    if (result.getInfo().getType().equals("0") || result.getInfo().getType().equals("1")) {

                        lllayout.setVisibility(View.VISIBLE);
                        btngg.setVisibility(View.VISIBLE);
                        toolbarTitle.setText("个人详情页");
                        icon.setImageResource(R.mipmap.volunteer_details);
                        aboutInfo.setVisibility(View.GONE);
                        aboutInfoTitle.setVisibility(View.GONE);
                    } else {

                        toolbarTitle.setText("机构详情页");
                        lllayout.setVisibility(View.VISIBLE);
                        icon.setImageResource(R.mipmap.mechanism_details);
                        btngg.setVisibility(View.VISIBLE);
                        aboutInfo.setVisibility(View.VISIBLE);
                        aboutInfoTitle.setVisibility(View.VISIBLE);
                    }

                }
                // Province, city and area are joined with single spaces, for example "A B C".
                tvAddress.setText(result.getInfo().getProvince() + " " + result.getInfo().getCity() + " " + result.getInfo().getArea());

                // The avatar's medium-size URL is loaded with a rounded transform of radius 4. The
                // head image is used if loading fails.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Glide.with(getApplicationContext()).load(result.getInfo().getAvatar().getM()).transform(new GlideRoundTransform(PersonalDetailsActivity.this, 4))
                                .error(R.mipmap.head).into(ivTouxiang);
                    }
                });
                // Tapping the avatar opens the large photo viewer with the same medium URL and
                // status "0".
                ivTouxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PersonalDetailsActivity.this, LookBigPhotoActivity.class);
                        intent.putExtra("url", result.getInfo().getAvatar().getM());

                        intent.putExtra("status", "0");
                        startActivity(intent);
                    }
                });

                // A fav value of "0" gives the filled "已关注" (followed) style. Any other value
                // gives the outlined "关注" (follow) style.
                if (result.getFav().equals("0")) {
                    btngg.setBackground(getResources().getDrawable(R.drawable.btn_press_true));
                    btngg.setTextColor(getResources().getColor(R.color.white));
                    btngg.setText("已关注");

                } else {
                    btngg.setBackground(getResources().getDrawable(R.drawable.btn_press_false));
                    btngg.setTextColor(getResources().getColor(R.color.theme_titlebar_bg));
                    btngg.setText("关注");
                }

                // The listener is replaced on every profile load. It repeats the login and self
                // checks of the message button, then calls collectTopic with type "3" for this
                // profile's id.
                btngg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginstatus = Remember.getString("login_status", "");
                        if (loginstatus.equals("Y")) {
                            String userinfo = Remember.getString("user_info", "");
                            if (!userinfo.equals("")) {
                                Gson gson = new Gson();
                                UserInfo userInfo = gson.fromJson(userinfo, UserInfo.class);
                                if (id.equals(userInfo.getId())) {
                                    showToast("不能关注自己");
                                } else {
                                    collectTopic(result.getInfo().getId(), "3");
                                }
                            }
                        } else {

                            startActivity(new Intent(PersonalDetailsActivity.this, LoginRegisterActivity.class));
                        }
                    }
                });

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // The dialog is dismissed on failure as well. The toast shows the message with the
                // status code in parentheses, for example "error(500)".
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });
    }

    /**
     * 关注、取消或者收藏
     */
    private void collectTopic(String t_id, String fav) {
        // Shows the loading dialog and sends the target id and the type code with a PUT to
        // "favorite/fav".
        DialogManager.showLoading(this);
        CollectTopicParams params = new CollectTopicParams();
        params.set_t(getToken());
        params.setId(t_id);
        params.setType(fav);
        RookieHttpUtils.executePut(this, "favorite/fav", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                CollectTopicParams collectTopicParams = (CollectTopicParams) w;
                // The button is not toggled locally. Reloading the profile redraws it from the fav
                // value the server now returns.
                initData();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }


    /**
     * The parameter shadows the pn field and is the page number as text. No loading dialog is
     * shown, and on success the response drives the adapter, the click listener and the refresh
     * indicators.
     */
    private void initList(String pn) {


        MyFaBuParams params = new MyFaBuParams();
        params.set_t(getToken());
        params.setId(id);
        params.setPn(pn);
        RookieHttpUtils.executePut(this, "passport/myquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // This local shadows the profile field result, which is left untouched here.
                MyFaBuParams result = (MyFaBuParams) w;
                List<MyFaBuParams.QuestionBean> question = result.getQuestion();

                // An empty page only adds a toast. The rest of the callback still runs, so the
                // indicators are still closed.
                if (question.size() != 0) {
                    resultlist.addAll(question);
                } else {
                    showToast("暂无更多数据");
                }
                // flag is true for the first page and after a refresh, and only then, or when no
                // adapter exists yet, are a new layout manager and adapter installed. Load-more
                // leaves it false and appends to the adapter already attached. Set flag before
                // calling initList, because this callback reads it only when the response arrives.
                if (flag || adapter == null) {
                    mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    adapter = new PersonalDetailsAdapter(PersonalDetailsActivity.this);
                    mEasyRecylerView.setAdapter(adapter);
                }

                adapter.addData(question);
                // Reinstalled on each response. The reported position is reduced by one and used
                // to index resultlist, and the chosen post's id, user_id and status are passed to
                // the detail screen.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(PersonalDetailsActivity.this, PublishDetailsActivity.class);
                        intent.putExtra("id", resultlist.get(position - 1).getId());
                        intent.putExtra("user_id", resultlist.get(position - 1).getUser_id());
                        intent.putExtra("status", resultlist.get(position - 1).getStatus());
                        startActivity(intent);
                    }
                });

                // Both indicators are closed on every success, whichever gesture started the load.
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Failure only shows the message with the status code. The lists and pn are left
                // as they are.
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });


    }

    /**
     * Inner, non-static adapter, so it can call the activity's startActivity and
     * getApplicationContext. It keeps its own list apart from resultlist, and addData and clear
     * each redraw the whole list.
     */
    class PersonalDetailsAdapter extends RecyclerView.Adapter<PersonalDetailsAdapter.PersonalDetailsAdapterHolder> {
        private Context context;
        private List<MyFaBuParams.QuestionBean> list;
        private OnClickLisener onClickLisener;


        public PersonalDetailsAdapter(Context context) {
            this.context = context;
            list = new ArrayList<>();
        }

        public void addData(List<MyFaBuParams.QuestionBean> questionBean) {
            list.addAll(questionBean);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;

        }

        @Override
        public PersonalDetailsAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row gets the RecyclerView's
            // layout params.
            PersonalDetailsAdapterHolder holder = new PersonalDetailsAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_zuixin, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(PersonalDetailsAdapterHolder holder, int position) {

            if (list.size() != 0) {

                MyFaBuParams.QuestionBean questionBean = list.get(position);

                holder.tvInfoType.setText(questionBean.getGenre_name());

                // Status "0" shows the full content. Any other status shows the text returned by
                // TextUtils.contentGone.
                if (questionBean.getStatus().equals("0")) {
                    holder.tvPuishInfo.setText(questionBean.getContent());
                } else {
                    holder.tvPuishInfo.setText(TextUtils.contentGone(questionBean.getContent()));
                }

                holder.tvInfoFrom.setText(questionBean.getUser_name());
                // User type "0" maps to "个人" (individual), "1" to "志愿者" (volunteer) and "2" to
                // "机构" (organisation). Any other value falls back to "个人".
                if (questionBean.getUser_type().equals("0")) {
                    holder.tvUserType.setText("个人");
                } else if (questionBean.getUser_type().equals("1")) {
                    holder.tvUserType.setText("志愿者");
                } else if (questionBean.getUser_type().equals("2")) {
                    holder.tvUserType.setText("机构");
                } else {
                    holder.tvUserType.setText("个人");
                }
                holder.tv_time.setText(questionBean.getTime());
                holder.tvNum.setText(questionBean.getOpen());

                // A new image adapter is created on every bind, so a recycled row never keeps
                // images from the post it showed before.
                final CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(getApplicationContext());
                //每个CustomRecyclerView 的item  有三列图片显示能力
                holder.llPictureLayout.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                holder.llPictureLayout.setAdapter(adapter);


                Glide.with(context).load(questionBean.getAvatar().getS()).error(R.mipmap.head).into(holder.ivAvatar);
                final PersonalDetailsAdapterHolder finalViewHolder = holder;
                // No images: the grid starts hidden. If the post has a video, status "0" shows the
                // video area, and any other status shows the empty grid in its place.
                if (questionBean.getImages().size() == 0) {
                    holder.llPictureLayout.setVisibility(View.GONE);
                    if (questionBean.getVideo() != null && !questionBean.getVideo().equals("")) {

                        if (questionBean.getStatus().equals("0")) {
                            holder.llPictureLayout.setVisibility(View.GONE);
                            holder.rlVideo.setVisibility(View.VISIBLE);
                            holder.tvVideoTime.setVisibility(View.VISIBLE);
                        } else {
                            holder.llPictureLayout.setVisibility(View.VISIBLE);
                            holder.rlVideo.setVisibility(View.GONE);
                        }


                        final String video = questionBean.getVideo();
                        // The tag records which video this holder now shows. The async results
                        // below compare against it, so a holder recycled for another post ignores
                        // late results.
                        holder.rlVideo.setTag(video);
                        // Reads the video length off the main thread. If reading throws, it falls
                        // back to "0", and the result is formatted by TimesUtils.getTimeFromMS.
                        new AsyncTask() {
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
                                if (video.equals(finalViewHolder.rlVideo.getTag())) {
                                    finalViewHolder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                }
                            }
                        }.execute();


                        // Extracts the video's first frame in the background. If extraction
                        // throws, it uses the default load image decoded from resources.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap firstBitmap;
                                try {
                                    firstBitmap = VideoImageUtils.getVideoImage(context, list.get(position).getVideo());
                                } catch (Exception e) {
                                    firstBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_load_img2x);
                                }
                                return firstBitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                if (video.equals(finalViewHolder.rlVideo.getTag())) {
                                    finalViewHolder.ivVideoImg.setImageBitmap(bitmap);
                                }
                            }
                        }.execute();


                        // The play icon and the whole video area both open the video viewer with
                        // the post's video path.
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
                        // Neither images nor video: the video area is hidden, and the grid is
                        // shown only when status is not "0".
                        holder.rlVideo.setVisibility(View.GONE);
                        if (questionBean.getStatus().equals("0")) {
                            holder.llPictureLayout.setVisibility(View.GONE);
                        } else {
                            holder.llPictureLayout.setVisibility(View.VISIBLE);
                        }

                    }


                } else {
                    // Posts with images always show the grid and hide the video area.
                    holder.llPictureLayout.setVisibility(View.VISIBLE);
                    holder.rlVideo.setVisibility(View.GONE);
                    if (questionBean.getStatus().equals("0")) {

                        List<MyFaBuParams.QuestionBean.ImagesBean> arrayList = new ArrayList<>();


                        // With status "0", the grid adapter receives every image and its
                        // getItemCount caps the display at three. For example, 5 images show 3,
                        // and 2 images are copied and shown as 2.
                        if (questionBean.getImages().size() >= 3) {
                            arrayList.add(questionBean.getImages().get(0));
                            arrayList.add(questionBean.getImages().get(1));
                            arrayList.add(questionBean.getImages().get(2));
                            adapter.addData(questionBean.getImages(), questionBean.getStatus());
                        } else {
                            MyFaBuParams.QuestionBean.ImagesBean.ImageBean imageBean = new MyFaBuParams.QuestionBean.ImagesBean.ImageBean();

                            MyFaBuParams.QuestionBean.ImagesBean bean = new MyFaBuParams.QuestionBean.ImagesBean();
                            arrayList.addAll(questionBean.getImages());
                            adapter.addData(arrayList, questionBean.getStatus());

                        }
                    } else {
                        // Any other status passes only the first image. The grid then shows its bj
                        // overlay instead of loading the picture.
                        List<MyFaBuParams.QuestionBean.ImagesBean> arrayList = new ArrayList<>();

                        arrayList.add(questionBean.getImages().get(0));
                        adapter.addData(arrayList, questionBean.getStatus());
                    }
                }

                // Tapping a grid image opens the photo viewer at the tapped index. It passes the
                // large ("B") URLs of all the post's images, so with 2 images the loop adds
                // indexes 0 and 1 and skips index 2. With no images and a status other than "0", a
                // single fixed URL is sent instead.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int pos) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", pos);
                        intent.putExtra("status", list.get(position).getStatus());
                        intent.putExtra("f_g_id", list.get(position).getF_g_id());
                        Bundle bundle = new Bundle();

                        List<String> arrayList = new ArrayList<>();
                        if (list.get(position).getImages().size() != 0) {
                            for (int i = 0; i < list.get(position).getImages().size() + 1; i++) {
                                if (i < list.get(position).getImages().size()) {
                                    MyFaBuParams.QuestionBean.ImagesBean bean = list.get(position).getImages().get(i);
                                    arrayList.add(bean.getImages().getB());
                                }
                            }
                        } else {
                            if (!list.get(position).getStatus().equals("0")) {
                                arrayList.add(("http://img1.media-host.example/radish/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg"));
                            }

                        }

                        // ArrayList is Serializable, so the list can be stored in the bundle under
                        // "list".
                        bundle.putSerializable("list", (Serializable) arrayList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // Overlay taps build the same extras through the second listener interface.
                adapter.setOnClickLisenr(new OnClickLisenr() {
                    @Override
                    public void OnClick(int pos) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", pos);
                        intent.putExtra("status", list.get(position).getStatus());
                        intent.putExtra("f_g_id", list.get(position).getF_g_id());
                        Bundle bundle = new Bundle();

                        List<String> arrayList = new ArrayList<>();
                        if (list.get(position).getImages().size() != 0) {
                            for (int i = 0; i < list.get(position).getImages().size() + 1; i++) {
                                if (i < list.get(position).getImages().size()) {
                                    MyFaBuParams.QuestionBean.ImagesBean bean = list.get(position).getImages().get(i);
                                    arrayList.add(bean.getImages().getB());
                                }
                            }
                        } else {
                            if (!list.get(position).getStatus().equals("0")) {
                                arrayList.add(("http://img1.media-host.example/radish/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg"));
                            }

                        }

                        bundle.putSerializable("list", (Serializable) arrayList);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Returns the number of posts loaded into this adapter, or 0 when it is empty.
            return list.size() == 0 ? 0 : list.size();
        }

        /**
         * Looks up the row views once per holder, so binds only reuse these references.
         */
        class PersonalDetailsAdapterHolder extends RecyclerView.ViewHolder {

            TextView tvInfoType;
            CustomRecyclerView llPictureLayout;
            TextView tvPuishInfo;
            TextView tvInfoFrom;
            TextView tvNum;
            LinearLayout itemLl;
            TextView tv_time;
            TextView tvUserType;
            ImageView ivAvatar;
            RelativeLayout rlVideo;
            ImageView ivVideoImg;
            ImageView ivVideoPlay;
            TextView tvVideoTime;

            public PersonalDetailsAdapterHolder(View itemView) {
                super(itemView);

                tvInfoType = (TextView) itemView.findViewById(R.id.tv_info_type);
                llPictureLayout = (CustomRecyclerView) itemView.findViewById(R.id.gv_main_area);
                tvPuishInfo = (TextView) itemView.findViewById(R.id.tv_puish_info);
                tvInfoFrom = (TextView) itemView.findViewById(R.id.tv_info_from);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                itemLl = (LinearLayout) itemView.findViewById(R.id.item_ll);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tvUserType = (TextView) itemView.findViewById(R.id.tv_user_type);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
                rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
                ivVideoImg = (ImageView) itemView.findViewById(R.id.iv_video_img);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                tvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
                // The row reports its adapter position minus one. The listener is the one set by
                // initList after the adapter is created.
                itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition() - 1);
                    }
                });


            }
        }

    }


    /**
     * Grid adapter for one post's images. A single status applies to every cell and decides
     * between loading the picture and showing the overlay. Picture taps go to onClickLisener and
     * overlay taps to onClickLisenr.
     */
    class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {
        /**
         * CustomRecyclerView 的视图
         */

        private List<MyFaBuParams.QuestionBean.ImagesBean> list = new ArrayList<>();
        private Context context;
        private OnClickLisener onClickLisener;
        private OnClickLisenr onClickLisenr;

        public void setOnClickLisenr(OnClickLisenr onClickLisenr) {
            this.onClickLisenr = onClickLisenr;
        }

        /**
         * Set only by addData and read by every bind, so addData must run before any cell is
         * bound.
         */
        private String status;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends the images and replaces the status for the whole grid, then redraws every cell.
         */
        public void addData(List<MyFaBuParams.QuestionBean.ImagesBean> bean, String status) {
            this.list.addAll(bean);
            this.status = status;
            notifyDataSetChanged();
        }

        @Override
        public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CustomRecyclerViewHolder holder = new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));


            return holder;
        }

        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {
            if (list.size() != 0) {
                MyFaBuParams.QuestionBean.ImagesBean beans = list.get(position);
                // Status "0" hides the overlay and loads the large image, with a fallback picture
                // if loading fails. Any other status shows the overlay and leaves the image
                // unloaded.
                if (status.equals("0")) {
                    holder.bj.setVisibility(View.GONE);
                    Glide.with(context).load(beans.getImages().getB()).error(R.mipmap.picture).into(holder.iv);
                } else {
                    holder.bj.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * Counts are capped at three. For example, a list of 5 gives 3, a list of 2 gives 2, and
         * an empty list gives 0.
         */
        @Override
        public int getItemCount() {

            // 最多显示三张图片
            return list.size() == 0 ? 0 : list.size() <= 3 ? list.size() : 3;

        }

        /**
         * Each cell holds the picture view and the overlay view. Each reports its adapter position
         * to its own listener.
         */
        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            ImageView bj;

            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);

                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = (ImageView) itemView.findViewById(R.id.bj);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                bj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisenr.OnClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Second click callback for the grid's overlay view, kept separate from OnClickLisener so
     * overlay taps can be handled on their own.
     */
    public interface OnClickLisenr {
        void OnClick(int position);
    }


}
