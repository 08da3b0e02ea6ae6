/*
 * Shows one notice fetched from the server by the id in the launching intent: its header details,
 * images or video, and comments. A signed-in user can comment, reply, like comments, favorite,
 * share, report and reward, and the publisher can also edit or close the notice. initVariables
 * reads the intent and the stored login state. initViews then binds views, inflates the header
 * into the comment list, wires the header listeners and calls initData. initData's success
 * callback stores the response in result and rebuilds the header, the image adapter and the
 * comment adapter; a successful comment, reply or favorite calls initData again. The activity and
 * PublishDetailAdapter share the isZan list, which holds each comment's like state by index.
 */
package com.obveren.radish.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.tumblr.remember.Remember;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.CollectTopicParams;
import com.obveren.radish.entity.params.CommentParams;
import com.obveren.radish.entity.params.OpenOrCloseParams;
import com.obveren.radish.entity.params.Questionparams;
import com.obveren.radish.entity.params.ReplyParams;
import com.obveren.radish.entity.params.ZanParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.index.details.MyThirdSharePopWindow;
import com.obveren.radish.ui.index.details.PersonalDetailsActivity;
import com.obveren.radish.ui.index.details.PersonalMechanismDetailsActivity;
import com.obveren.radish.ui.index.details.RemarksActivity;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui.publish.GaodeMapActivity;
import com.obveren.radish.ui.publish.UpdateNoticeActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.ui_new.pay.PaymentRewardActivityNew;
import com.obveren.radish.ui_new.setting.FeedBackActivity;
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

public class NoticeDetailsActivityNew extends CustomBaseActivity {
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    @BindView(R.id.toolbar_menu_collection)
    ImageView ivCollect;
    /**
     * Set by the like handler from isZan just before its request: true sends a like and adds one
     * to the shown count, false sends an unlike and removes one.
     */
    private boolean zan = true;
    /**
     * Selects what sendPinglun does: "0" posts a new comment on the notice, "1" posts a reply to
     * the comment at index p. The reply listener sets "1", and a successful reply sets it back to
     * "0".
     */
    private String pinglun = "0";
    /**
     * Like state per comment, "Y" or "N", indexed like the comment list.
     * PublishDetailAdapter.addData rebuilds it from is_like, the like handler replaces single
     * entries, and onBindViewHolder compares it with is_like to adjust the shown count.
     */
    private List<String> isZan = new ArrayList<>();
    private boolean isclick = true;
    /**
     * Starts true. A successful new comment sets it false, and from then on every initData
     * response scrolls the list to the last comment.
     */
    private boolean flag = true;
    /**
     * Length of the comment box text, updated on each change; onClick() refuses to send while it
     * is above 300.
     */
    private int textnum = 0;
    private boolean isCollect = false;
    /**
     * Read once from Remember in initVariables. Handlers that test this field keep the value from
     * launch, while the comment box click and onClick() reread Remember each time. A missing key
     * gives "", and only "Y" counts as signed in.
     */
    private String loginstatus;
    private MyThirdSharePopWindow sharePopWindow;
    /**
     * Latest notice response, null until the first initData success. The share, report, reward and
     * comment listeners dereference it when clicked, so they expect a loaded notice.
     */
    private Questionparams result;
    private ShareAction shareAction;

    /**
     * Notice id from the intent. It is also the Remember key under which closeInfo stores this
     * notice's open or closed state.
     */
    private String id;
    /**
     * Publisher id from the intent. initPopMenu and showMoreMenu compare it with the stored user
     * id to decide whether to show edit and close, so the intent must carry it.
     */
    private String user_id;
    private PopupWindow moreMenuPopwindow;

    private CustomRecyclerView mCustomRecyclerView;
    private RelativeLayout rlVideo;
    private ImageView ivVideoImg, ivVideoPlay;
    private TextView tvVideoTime, tvContent, tvLXR, tvLXFS, tvTitle;
    private ImageView tvTouxiang, rewardIv;
    private TextView tvName, tvFromFB;
    TextView tvUserType;
    private TextView tvFBNum, tvZDNum, tvLoveNum;

    private PublishDetailAdapter adapter;
    /**
     * Intent status. "0" shows the full contact details, content and all images. Any other value
     * masks name and phone, passes the content through TextUtils.contentGone and shows at most one
     * image.
     */
    private String status;
    /**
     * Share link built from id when a notice loads; openShare passes it to the share panel.
     */
    private String url;
    private RelativeLayout locationLL;
    private TextView locationTv;

    private TextView rewardNumTv;
    private TextView tvTime;
    private TextView tvDZ;
    @BindView(R.id.mEasyRecylerView)
    EasyRecylerView mEasyRecylerView;
    @BindView(R.id.tv_pinglun)
    EditText tvPinglun;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    @BindView(R.id.line_view)
    View lineview;
    @BindView(R.id.under_view)
    View under_view;


    /**
     * Index of the comment being replied to. It is set together with pinglun = "1" and read by
     * sendPinglun.
     */
    private int p;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_fabu_xq;
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private TextView tvAlreadyFound;

    @Override
    public void initVariables() {
        loginstatus = Remember.getString("login_status", "");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        user_id = intent.getStringExtra("user_id");//发布人ID
        status = intent.getStringExtra("status");
    }

    @BindView(R.id.tv_text_count)
    TextView tvTextCount;

    @Override
    public void initViews() {
        // Must run first: the @BindView fields used below are null until this call, and it also
        // attaches onClick() to the comment box.
        ButterKnife.bind(this);

        toolbarTitle.setText("公告详情");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        //显示字数
        tvPinglun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 300) {
                    showToast("评论内容不能大于300字");
                }
                textnum = s.length();
                tvTextCount.setText(textnum + "/300");


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // When signed out at launch, the box is made non-focusable so that a tap produces a click
        // instead of raising the keyboard.
        if (loginstatus.equals("Y")) {
            tvPinglun.setFocusable(true);
        } else {
            tvPinglun.setFocusable(false);
            // Set after ButterKnife.bind, this listener replaces the one bound to onClick() for
            // the same view. A tap rereads the login status: if the user has signed in since
            // launch, focus is enabled and requested; otherwise the login screen opens.
            tvPinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Remember.getString("login_status", "").equals("Y")) {
                        tvPinglun.setFocusableInTouchMode(true);
                        tvPinglun.requestFocus();
                    } else {
                        startActivity(new Intent(NoticeDetailsActivityNew.this, LoginRegisterActivity.class));
                    }
                }
            });
        }


        // The header view inflated next is added to this list with addHeaderView, so comment rows
        // come after it. The adapter holders subtract 1 from their adapter position for that
        // reason.
        mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        View view = LayoutInflater.from(this).inflate(R.layout.head_publish_xq, null);
        // The location row starts hidden. initData sets its text and attaches a map click only for
        // a named place.
        locationLL = (RelativeLayout) view.findViewById(R.id.ll_location);
        locationLL.setVisibility(View.GONE);
        locationTv = (TextView) view.findViewById(R.id.tv_location);
        rewardTv = (TextView) view.findViewById(R.id.tv_reward);
        rewardNumTv = (TextView) view.findViewById(R.id.tv_reward_num);
        rewardIv = (ImageView) view.findViewById(R.id.iv_reward);
        // Reward opens the payment screen only for a signed-in user who is not the publisher of
        // the loaded notice. result must already be loaded, because its publisher id is compared.
        rewardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginstatus.equals("Y")) {
                    String userid = Remember.getString("user_id", "0");
                    if (!result.getInfo().getUser_id().equals(userid)) {
                        Intent intent = new Intent(NoticeDetailsActivityNew.this,
                                PaymentRewardActivityNew.class);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("id", id);
                        intent.putExtra("status", NoticeDetailsActivityNew.this.status);
                        intent.putExtra("payActivity", "NoticeDetailsActivityNew");
                        startActivity(intent);
                    } else
                        showToast("不能打赏自己的公告");
                } else {
                    startActivity(new Intent(NoticeDetailsActivityNew.this, LoginRegisterActivity.class));
                }
            }
        });
        tvAlreadyFound = (TextView) view.findViewById(R.id.tv_info_already_found);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        ll_FTR = (LinearLayout) view.findViewById(R.id.ll_FTR);
        line = view.findViewById(R.id.line);
        mCustomRecyclerView = (CustomRecyclerView) view.findViewById(R.id.mCustomRecyclerView);
        rlVideo = (RelativeLayout) view.findViewById(R.id.rl_video);
        ivVideoImg = (ImageView) view.findViewById(R.id.iv_video_img);
        ivVideoPlay = (ImageView) view.findViewById(R.id.iv_video_play);
        tvVideoTime = (TextView) view.findViewById(R.id.tv_video_time);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvLXR = (TextView) view.findViewById(R.id.tv_LXR);
        tvLXFS = (TextView) view.findViewById(R.id.tv_LXFS);
        tvFromFB = (TextView) view.findViewById(R.id.tv_from_FB);
        tvUserType = (TextView) view.findViewById(R.id.tv_user_type);
        tvTouxiang = (ImageView) view.findViewById(R.id.tv_touxiang);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvFBNum = (TextView) view.findViewById(R.id.tv_FB_num);
        tvZDNum = (TextView) view.findViewById(R.id.tv_ZD_num);
        tvbzxx = (TextView) view.findViewById(R.id.tv_BZXX);
        tvbzxx.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        tv_no_comment = (TextView) view.findViewById(R.id.tv_no_comment);
        tvLoveNum = (TextView) view.findViewById(R.id.tv_love_num);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvDZ = (TextView) view.findViewById(R.id.tv_DZ);
        addLayout = (LinearLayout) view.findViewById(R.id.add_BZ_layout);
        tv_addBZ = (TextView) view.findViewById(R.id.tv_addBZ);
        listview_addBZ = (CustomRecyclerView) view.findViewById(R.id.listview_addBZ);
        mEasyRecylerView.addHeaderView(view);
        tvJB = (TextView) view.findViewById(R.id.tv_JB);

        // Adding a note opens RemarksActivity with the notice id, publisher id and status. A user
        // signed out by the launch-time flag gets the login screen instead.
        tv_addBZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginstatus.equals("Y")) {
                    Intent intent = new Intent(NoticeDetailsActivityNew.this, RemarksActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("status", status);
                    startActivity(intent);
                } else
                    startActivity(new Intent(NoticeDetailsActivityNew.this, LoginRegisterActivity.class));


            }
        });
        // The publisher row opens the publisher profile through initInfo. Taps are ignored until
        // the notice has loaded.
        ll_FTR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result != null) {
                    initInfo(result.getInfo().getUser_id(), status);
                }
            }
        });


        // Report follows the same checks as reward: the user must be signed in and not the
        // publisher; otherwise they get a toast or the login screen.
        tvJB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginstatus.equals("Y")) {
                    String userid = Remember.getString("user_id", "0");
                    if (!result.getInfo().getUser_id().equals(userid)) {
                        Intent intent = new Intent(NoticeDetailsActivityNew.this, FeedBackActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        showToast("不能举报自己的公告");
                    }
                } else {
                    startActivity(new Intent(NoticeDetailsActivityNew.this, LoginRegisterActivity.class));
                }
            }
        });
        // Starts the first fetch; the header stays unfilled until it succeeds.
        initData(id);

        // initPopMenu works on the menu rows inside rlContainerPop in the activity layout, so it
        // must run after ButterKnife.bind. The toolbar button then only toggles that container's
        // visibility.
        initPopMenu();
        toolbarRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rlContainerPop.getVisibility()==View.VISIBLE){
                    rlContainerPop.setVisibility(View.GONE);
                }else {
                    rlContainerPop.setVisibility(View.VISIBLE);
                }

            }
        });

        // A tap on the container outside the menu rows hides it.
        rlContainerPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
            }
        });


        // Global flags on the Umeng share config, set each time this screen is built.
        Config.isUmengSina = true;
        Config.DEBUG = true;
    }


    /**
     * Toggle for the popup form of the menu. A non-null field means a popup was created, so it
     * tries to close it; otherwise it builds and shows a new one.
     */
    private void getMoreMenu() {
        if (moreMenuPopwindow != null) {
            closeMoreMenu();
        } else {
            showMoreMenu();
        }
    }

    /**
     * Dismisses the popup and clears the field only when it is showing. A popup that was created
     * but is no longer showing keeps its reference.
     */
    private void closeMoreMenu() {
        if (moreMenuPopwindow != null && moreMenuPopwindow.isShowing()) {
            moreMenuPopwindow.dismiss();
            moreMenuPopwindow = null;
        }
    }

    TextView tvbzxx;

    /**
     * Builds a PopupWindow form of the menu under under_view. It has the same share, edit and
     * close rows and visibility rules as initPopMenu but uses the "信息" labels. Its row clicks hide
     * rlContainerPop, not this popup.
     */
    private void showMoreMenu() {
        moreMenuPopwindow = new PopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_more,
                null);
        moreMenuPopwindow.setContentView(view);
        moreMenuPopwindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        moreMenuPopwindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        moreMenuPopwindow.showAsDropDown(under_view);

        // Any touch on the main container closes the popup; returning false lets the touch go on
        // to the views underneath.
        findViewById(R.id.ll_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NoticeDetailsActivityNew.this.closeMoreMenu();
                return false;
            }
        });

        //设置PopupWindow外部区域是否可触摸
        moreMenuPopwindow.setOutsideTouchable(true); //设置PopupWindow可获得焦点
        moreMenuPopwindow.setFocusable(true); //设置PopupWindow可触摸
        moreMenuPopwindow.setTouchable(true);
        // A background drawable is set so that, together with setOutsideTouchable, touches outside
        // the window dismiss it.
        ColorDrawable dw = new ColorDrawable(0xE0000000); //设置PopupWindow的背景颜色
        moreMenuPopwindow.setBackgroundDrawable(dw);

        TextView view1 = (TextView) view.findViewById(R.id.tv_share_msg);
        TextView view2 = (TextView) view.findViewById(R.id.tv_update_msg);
        final TextView closeTv = (TextView) view.findViewById(R.id.tv_close_msg);
        LinearLayout shareLL = (LinearLayout) view.findViewById(R.id.ll_share_msg);
        LinearLayout updateLL = (LinearLayout) view.findViewById(R.id.ll_update_msg);
        LinearLayout closeLL = (LinearLayout) view.findViewById(R.id.ll_close_msg);
        updateLL.setVisibility(View.GONE);
        closeLL.setVisibility(View.GONE);
        // The local named status holds the signed-in user's id. The edit and close rows appear
        // only when it equals the publisher id from the intent.
        String status = Remember.getString("user_id", "");
        if (user_id.equals(status)) {
            updateLL.setVisibility(View.VISIBLE);
        }
        if (user_id.equals(status)) {
            closeLL.setVisibility(View.VISIBLE);
            // closeInfo stores "1" for open and "0" for closed under the notice id. A missing key
            // reads as "1" and an empty value is handled the same way, so in both cases the label
            // offers to close.
            String closeInfo = Remember.getString(id, "1");
            if (!closeInfo.equals("")) {
                if (closeInfo.equals("1")) {
                    closeTv.setText("关闭信息");
                } else {
                    closeTv.setText("启用信息");
                }
            } else {
                closeTv.setText("关闭信息");
            }

        }

        //分享公告
        shareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                openShare();
            }
        });
        //修改公告
        updateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                upDataInfo();
            }
        });

        //关闭公告
        closeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                // The label flips before the request runs. The stored state, not the label,
                // decides the flag: stored "1" sends open "1" and shows the enable label, stored
                // "0" sends "0" and shows the close label. The stored value changes only when
                // closeInfo succeeds.
                String string = Remember.getString(id, "1");
                if (!string.equals("")) {
                    if (string.equals("1")) {

                        closeTv.setText("启用信息");
                        closeInfo("1");
                    } else {

                        closeTv.setText("关闭信息");
                        closeInfo("0");
                    }
                } else {
                    closeTv.setText("启用信息");
                    closeInfo("1");
                }
            }
        });
    }
    @BindView(R.id.rl_container_pop)
    RelativeLayout rlContainerPop;
    /**
     * Sets up the menu rows inside rlContainerPop that the toolbar button toggles. Share is always
     * visible. Edit and close are shown only to the publisher, and the close label reflects the
     * state stored under the notice id.
     */
    private void initPopMenu(){
        TextView view1 = (TextView)findViewById(R.id.tv_share_msg);
        TextView view2 = (TextView)findViewById(R.id.tv_update_msg);
        view1.setText("分享公告");
        view2.setText("修改公告");
        final TextView closeTv = (TextView) findViewById(R.id.tv_close_msg);
        closeTv.setText("关闭公告");

        LinearLayout shareLL = (LinearLayout) findViewById(R.id.ll_share_msg);
        LinearLayout updateLL = (LinearLayout)findViewById(R.id.ll_update_msg);
        LinearLayout closeLL = (LinearLayout) findViewById(R.id.ll_close_msg);
        updateLL.setVisibility(View.GONE);
        closeLL.setVisibility(View.GONE);
        String status = Remember.getString("user_id", "");
        if (user_id.equals(status)) {
            updateLL.setVisibility(View.VISIBLE);
        }
        if (user_id.equals(status)) {
            closeLL.setVisibility(View.VISIBLE);
            String closeInfo = Remember.getString(id, "1");
            if (!closeInfo.equals("")) {
                if (closeInfo.equals("1")) {
                    closeTv.setText("关闭公告");
                } else {
                    closeTv.setText("启用公告");
                }
            } else {
                closeTv.setText("关闭公告");
            }

        }

        //分享公告
        shareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                openShare();
            }
        });
        //修改公告
        updateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                upDataInfo();
            }
        });

        //关闭公告
        closeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                // Same toggle as in showMoreMenu. With nothing stored, the value reads "1", so "1"
                // is sent; on success closeInfo stores "0", and the next tap sends "0".
                String string = Remember.getString(id, "1");
                if (!string.equals("")) {
                    if (string.equals("1")) {

                        closeTv.setText("启用公告");
                        closeInfo("1");
                    } else {

                        closeTv.setText("关闭公告");
                        closeInfo("0");
                    }
                } else {
                    closeTv.setText("启用公告");
                    closeInfo("1");
                }
            }
        });
    }


    /**
     * Loading is started from initViews through initData, so this hook has nothing to do.
     */
    @Override
    public void loadData() {


    }

     /**
      * Needs result and url, both set by initData's success. It passes the genre name and the
      * notice content to the share panel and shows the panel at the bottom of the main container.
      */
     private void openShare() {
         sharePopWindow = new MyThirdSharePopWindow(NoticeDetailsActivityNew.this,this,url, result.getInfo().getGenre_name(), result.getInfo().getContent());
         sharePopWindow.showAtLocation((View) findViewById(R.id.ll_container),
         Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Opens the edit screen. The publisher id goes under the key "userid", not the "user_id" key
     * used when opening other screens.
     */
    private void upDataInfo() {
        Intent i = new Intent(this, UpdateNoticeActivity.class);
        i.putExtra("id", id);
        i.putExtra("userid", user_id);
        i.putExtra("status", status);

        startActivity(i);

    }

    LinearLayout ll_FTR;
    /**
     * Fetches the notice with the token and id. On success it stores result and rebuilds the whole
     * detail view: favorite icon, full or masked text, location, reward count, publisher info,
     * note and report visibility, media, avatar, and a new comment adapter. Because each refresh
     * creates new adapters, comments and images are replaced rather than appended. On failure only
     * a toast is shown.
     */
    private void initData(String id) {
        DialogManager.showLoading(this);
        Questionparams params = new Questionparams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(this, "notice/info", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                result = (Questionparams) w;
                if (result != null) {
                    // The collect icon's listener reads result at click time, so after a refresh
                    // it sends the new fav value.
                    ivCollect.setVisibility(View.VISIBLE);
                    // fav "0" pairs with the _y icon here and with the removal toast in
                    // collectTopic, so one value drives both.
                    if(result.getFav().equals("0")){
                        ivCollect.setImageResource(R.mipmap.collection_information_y2x);
                    }else {
                        ivCollect.setImageResource(R.mipmap.collection_information_n2x);
                    }
                    ivCollect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            collectTopic(result.getInfo().getId(), "2",result.getFav());
                        }
                    });

                    tvTitle.setText("" + result.getInfo().getGenre_name());
                    if(status.equals("0")) {
                        tvContent.setText(result.getInfo().getContent());
                    }else {
                        tvContent.setText (TextUtils.contentGone(result.getInfo().getContent()));
                    }
                    if(status.equals("0")) {
                        tvLXR.setText("联系人：" + result.getInfo().getName());
                    }else {
                        // The masked name keeps the first character and adds one asterisk per
                        // remaining character; a three-character name shows its first character
                        // followed by "**". The name needs at least one character for
                        // substring(0,1).
                        String s = result.getInfo().getName().toString().substring(0,1);
                        int length = result.getInfo().getName().toString().length() ;
                       StringBuffer sb = new StringBuffer();
                        for(int i = 0 ;i< length-1;i++){
                            sb.append("*");
                        }
                        tvLXR.setText ("联系人："+s+""+sb.toString());
                    }
                    if(status.equals("0")) {
                        tvLXFS.setText("联系方式:" + result.getInfo().getPhone());
                    }else {
                        // The masked phone keeps the first three characters and replaces the rest;
                        // an 11-digit number shows three digits and eight asterisks. The value
                        // needs at least three characters.
                        String phone = result.getInfo().getPhone();
                        String s = phone.substring(0,3);
                        StringBuffer sb =new StringBuffer();
                        for (int i =0;i<phone.length()-3;i++){
                            sb.append("*");
                        }
                        tvLXFS.setText ("联系方式:"+s+sb.toString());
                    }
                    // The other-place name is shown as it is, an empty name shows "未知", and any
                    // other name shows the second-level site name and makes the row open the map
                    // with the notice's longitude and latitude.
                    if(result.getInfo().getS_name().equals("其他场所")) {
                        locationTv.setText(result.getInfo().getS_name());
                    }else if(result.getInfo().getS_name().equals("")){
                        locationTv.setText ("未知");
                    } else {
                        locationTv.setText(result.getInfo().getSite_two_name());
                        locationLL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showToast("查看地图");
                                Intent intent = new Intent(NoticeDetailsActivityNew.this,
                                        GaodeMapActivity.class);
                                intent.putExtra("longitude", result.getInfo().getLongitude());
                                intent.putExtra("latitude", result.getInfo().getLatitude());
                                startActivity(intent);
                            }
                        });
                    }

                    // A reward count of "0" hides the label; otherwise it shows the count followed
                    // by "人打赏", for example "3人打赏".
                    if (result.getInfo().getReword_count().equals("0"))
                        rewardNumTv.setVisibility(View.GONE);
                    else {
                        rewardNumTv.setVisibility(View.VISIBLE);
                        rewardNumTv.setText(result.getInfo().getReword_count() + "人打赏");
                    }
                    // User type "0" shows the personal label, "1" the volunteer label and "2" the
                    // organization label; any other value falls back to the personal label.
                    if (result.getInfo().getUser_type().equals("0")) {
                        tvUserType.setText("个人发布");
                    } else if (result.getInfo().getUser_type().equals("1")) {
                        tvUserType.setText("志愿者发布");
                    } else if(result.getInfo().getUser_type().equals("2")){
                        tvUserType.setText("机构发布");
                    }else {
                        tvUserType.setText ("个人发布");
                    }
                    tvTime.setText("" + result.getInfo().getTime());
                    tvFromFB.setVisibility (View.GONE);
                    tvName.setText("" + result.getInfo().getUser_name());
                    tvDZ.setText(result.getInfo().getCity() + "." + result.getInfo().getArea());
                    tvFBNum.setText("发布数·" + result.getInfo().getIssue_num());
                    tvZDNum.setText("已找到·" + result.getInfo().getFind_num());
                    tvLoveNum.setText("爱心值·" + result.getInfo().getLove());


                    url = "http://www.share.example/web/notice/infoh5?id=" + id;
                    BitmapFactory.decodeResource(getResources(), R.mipmap.logo3x);

                    shareAction = new ShareAction(NoticeDetailsActivityNew.this);
                    // Note visibility depends on sign-in and the user type stored in the
                    // "isusertype" preferences. For type "0", the publisher gets the divider line
                    // and other users get the comment bar. For types "1" and "2", other users get
                    // the add-note layout with a clickable add button, and the publisher gets only
                    // the line. Signed-out users see neither the note list nor the add layout.
                    if (loginstatus.equals("Y")) {
                        listview_addBZ.setVisibility(View.VISIBLE);
                        addLayout.setVisibility(View.VISIBLE);
                        SharedPreferences spf = getSharedPreferences  ("isusertype", Context.MODE_PRIVATE);
                        String utype = spf.getString  ("isusertype", "");

                        if (utype.equals("0")) {//普通用户

                            String id = Remember.getString("user_id", "0");
                            if (result.getInfo().getUser_id().equals(id)) {
                                addLayout.setVisibility(View.GONE);
                                line.setVisibility(View.VISIBLE);
                                tv_addBZ.setClickable(false);
                            } else {
                                line.setVisibility(View.GONE);
                                addLayout.setVisibility(View.GONE);
                                llPinglun.setVisibility(View.VISIBLE);
                                listview_addBZ.setVisibility(View.GONE);

                            }
                        } else if (utype.equals("1")||utype.equals("2")) {//志愿者和机构
                            String id = Remember.getString("user_id", "0");
                            if (result.getInfo().getUser_id().equals(id)) {
                                line.setVisibility(View.VISIBLE);
                                addLayout.setVisibility(View.GONE);
                                tv_addBZ.setClickable(false);

                            } else {
                                line.setVisibility(View.GONE);
                                addLayout.setVisibility(View.VISIBLE);
                                tv_addBZ.setClickable(true);
                            }
                        }
                    } else {
                        listview_addBZ.setVisibility(View.GONE);
                        addLayout.setVisibility(View.GONE);
                    }
                    // Report is hidden on the publisher's own notice; tvJB's click handler repeats
                    // that check.
                    String id = Remember.getString("user_id", "0");
                    if (result.getInfo().getUser_id().equals(id)) {
                        tvJB.setVisibility(View.GONE);
                    } else {
                        tvJB.setVisibility(View.VISIBLE);
                    }

                    // A new horizontal image adapter is created on each fetch, so images do not
                    // pile up across refreshes.
                    CustomRecyclerViewAdapter viewAdapter = new CustomRecyclerViewAdapter(getApplicationContext());
                    LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mCustomRecyclerView.setLayoutManager(manager);

                    mCustomRecyclerView.setAdapter(viewAdapter);
                    viewAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position) {
                            Intent intent = new Intent(NoticeDetailsActivityNew.this, LookPhotoActivity.class);
                            intent.putExtra("position",position);
                            intent.putExtra("status",status);
                            Bundle bundle = new Bundle();
                            List<String> list = new ArrayList<>();

                            // Builds the viewer list from each image's getB() URL. The loop runs
                            // to size + 1, but the guard skips the last index, so 3 images give i
                            // = 0..3 and a list of 3. With no images and a masked status, one
                            // fixed placeholder URL is sent instead.
                            if(result.getInfo().getImages().size()!=0){
                                for (int i = 0; i < result.getInfo().getImages().size() + 1; i++) {
                                    if (i < result.getInfo().getImages().size()) {
                                        Questionparams.InfoBean.ImagesBean bean = result.getInfo().getImages().get(i);
                                        list.add(bean.getImage().getB());

                                    }

                                }
                            }else {
                                if(!status.equals("0")){
                                    list.add("http://img1.media.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                }
                            }

                            bundle.putSerializable("list", (Serializable) list);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    // With images, status "0" shows all of them and any other status shows only
                    // the first; this branch requires the first image to have an image object.
                    // Without images, a non-empty video shows the video block. Otherwise status
                    // "0" hides the image row, and other statuses show one fixed placeholder
                    // image.
                    if(result.getInfo().getImages().size()!=0) {

                        if(result.getInfo().getImages().get(0).getImage()!=null) {

                            if(status.equals("0")) {

                                viewAdapter.addData(result.getInfo().getImages(),status);

                            }else {
                                List<Questionparams.InfoBean.ImagesBean> images = new ArrayList<>();
                                images.add(result.getInfo().getImages().get(0));
                                viewAdapter.addData(images,status);
                            }
                        }
                    } else {
                        if(result.getInfo().getVideo()!=null&&!result.getInfo().getVideo().equals("")) {

                            mCustomRecyclerView.setVisibility(View.GONE);
                            rlVideo.setVisibility(View.VISIBLE);

                            tvVideoTime.setVisibility(View.VISIBLE);
                            // Duration and thumbnail are read off the main thread in two
                            // AsyncTasks, and each onPostExecute sets its view on the main thread.
                            // Both tasks read result when they run.
                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] params) {
                                    String time = VideoUtils.getTimeFromMedia(result.getInfo().getVideo());
                                    return time;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    super.onPostExecute(o);
                                    String time = (String) o;
                                    // TimesUtils.getTimeFromMS formats the duration string
                                    // returned by VideoUtils for display.
                                    tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                }
                            }.execute();
                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    Bitmap bitmap = VideoImageUtils.getVideoImage(NoticeDetailsActivityNew.this, result.getInfo().getVideo());
                                    return bitmap;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    super.onPostExecute(o);
                                    Bitmap bitmap = (Bitmap) o;
                                    ivVideoImg.setImageBitmap(bitmap);

                                }
                            }.execute();
                            ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(NoticeDetailsActivityNew.this, VideoViewerActivity.class);
                                    intent.putExtra("videopath", result.getInfo().getVideo());
                                    startActivity(intent);

                                }
                            });
                        }else {
                            if(status.equals("0")){
                                  mCustomRecyclerView.setVisibility(View.GONE);
                            }else {
                                List<Questionparams.InfoBean.ImagesBean> images = new ArrayList<>();
                                Questionparams.InfoBean.ImagesBean imagesBean = new Questionparams.InfoBean.ImagesBean();
                                Questionparams.InfoBean.ImagesBean.ImageBean imageBean = new Questionparams.InfoBean.ImagesBean.ImageBean();
                                imageBean.setB("http://img1.media.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                imageBean.setM("http://img1.media.example/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg");
                                imageBean.setS("http://img1.media.example/images/47d6dc0890ad5039fe11e9b51675b9be/1.jpg");
                                imagesBean.setImage(imageBean);
                                images.add(imagesBean);
                                viewAdapter.addData(images,status);
                            }
                        }
                    }
                    // The avatar loads only when the getM() URL is non-null. Glide shows the head
                    // drawable while loading and on error, and GlideRoundTransform rounds the
                    // image.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result.getInfo().getAvatar().getM() != null) {
                                Glide.with(NoticeDetailsActivityNew.this.getApplicationContext()).load(result.getInfo().getAvatar().getM())
                                        .transform(new GlideRoundTransform(NoticeDetailsActivityNew.this, 3))
                                        .error(R.mipmap.head)
                                        .placeholder(R.mipmap.head)
                                        .into(tvTouxiang);
                            }

                        }
                    });

                    // The note list gets a fresh, empty adapter and stays hidden after this. Its
                    // avatar clicks map the row position into getNote() to open that user's
                    // profile.
                    BZAdapter bzAdapter = new BZAdapter(getApplicationContext());
                    listview_addBZ.setVisibility(View.GONE);
                    listview_addBZ.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    listview_addBZ.setAdapter(bzAdapter);
                    bzAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position) {
                            initInfo(result.getInfo().getNote().get(position).getUser_id(), status);
                        }
                    });


                    // A new comment adapter replaces the previous one on every fetch. addData
                    // below also rebuilds isZan, so the like states match the freshly loaded
                    // comments.
                    adapter = new PublishDetailAdapter(getApplicationContext());
                    mEasyRecylerView.setAdapter(adapter);
                    //评论列表

                    if (result.getInfo().getComments().size() == 0) {
                        tv_no_comment.setVisibility(View.VISIBLE);
                    }else
                        tv_no_comment.setVisibility(View.GONE);



                    adapter.addData(result.getInfo().getComments());
                    // The holder disables the like icon and passes the comment index, and every
                    // path re-enables it. Both directions call the same notice/editlike endpoint
                    // with the comment id.
                    adapter.setOnClickZanLisenter(new OnClickZanLisenter() {
                        @Override
                        public void OnClick(final ImageView iv, final TextView tv, final int position) {
                            // isZan holds "Y" or "N" per comment, as loaded or toggled. "Y"
                            // means the user has already liked it, so the click sends an unlike.
                            String s = isZan.get(position);
                            if (loginstatus.equals("Y")) {
                                if (s.equals("Y")) {
                                    zan = false;
                                } else {
                                    zan = true;
                                }
                                if (zan) {
                                    DialogManager.showLoading(NoticeDetailsActivityNew.this);
                                    ZanParams params = new ZanParams();
                                    params.set_t(getToken());
                                    params.setId(result.getInfo().getComments().get(position).getId());
                                    RookieHttpUtils.executePut(NoticeDetailsActivityNew.this, "notice/editlike", params, new IHttpDoneListener() {
                                        @Override
                                        public <W> void requestSuccess(W w, String subUrl) {
                                            DialogManager.dimissDialog();
                                            // The count is taken from the visible text, so "7"
                                            // becomes "8". The isZan entry is replaced in place:
                                            // for [N,N,N] and position 1, add(2,"Y") gives
                                            // [N,N,Y,N], and remove(1) leaves [N,Y,N].
                                            String s = tv.getText().toString();
                                            int i = Integer.parseInt(s);
                                            tv.setText((i + 1) + "");
                                            iv.setImageResource(R.mipmap.fabulous_information_y);
                                            isZan.add(position + 1, "Y");
                                            isZan.remove(position);
                                            iv.setEnabled(true);
                                        }

                                        @Override
                                        public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                            DialogManager.dimissDialog();
                                            iv.setEnabled(true);
                                            showToast(failedMessage + "(" + statusCode + ")");
                                        }
                                    });
                                } else {
                                    DialogManager.showLoading(NoticeDetailsActivityNew.this);
                                    ZanParams params = new ZanParams();
                                    params.set_t(getToken());
                                    params.setId(result.getInfo().getComments().get(position).getId());
                                    RookieHttpUtils.executePut(NoticeDetailsActivityNew.this, "notice/editlike", params, new IHttpDoneListener() {
                                        @Override
                                        public <W> void requestSuccess(W w, String subUrl) {
                                            DialogManager.dimissDialog();
                                            // Mirror of the like case: the count drops by one, so
                                            // "8" becomes "7", and the entry at position becomes
                                            // "N" by the same add-then-remove step.
                                            String s = tv.getText().toString();
                                            int i = Integer.parseInt(s);
                                            tv.setText((i - 1) + "");
                                            iv.setImageResource(R.mipmap.fabulous_information);
                                            isZan.add(position + 1, "N");
                                            isZan.remove(position);
                                            iv.setEnabled(true);

                                        }

                                        @Override
                                        public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                            DialogManager.dimissDialog();
                                            iv.setEnabled(true);
                                            showToast(failedMessage + "(" + statusCode + ")");
                                        }
                                    });
                                }
                            } else {
                                iv.setEnabled(true);
                                startActivity(new Intent(NoticeDetailsActivityNew.this, LoginRegisterActivity.class));
                            }


                        }
                    });

                    // Tapping the reply icon or a comment body puts the box into reply mode for
                    // that comment: the hint names the commenter, p holds its index, and the next
                    // send goes to replyPinglun.
                    adapter.setOnClickHFLisenter(new OnClickHFLisenter() {
                        @Override
                        public void OnClick(int position) {
                            if (loginstatus.equals("Y")) {
                                tvPinglun.setHint("回复" + result.getInfo().getComments().get(position).getUser_name() + ":");
                                p = position;
                                pinglun = "1";
                            } else {
                                startActivity(new Intent(NoticeDetailsActivityNew.this, LoginRegisterActivity.class));
                            }
                        }
                    });

                    // Avatar taps open that commenter's profile, passing the status from the
                    // response rather than the intent's status.
                    adapter.setOnClickTouxiangLisenter(new OnClickTouxiangLisenter() {
                        @Override
                        public void OnClick(int position) {
                            initInfo(result.getInfo().getComments().get(position).getUser_id(), result.getInfo().getStatus());
                        }
                    });
                    // After a new comment, flag is false, so this scrolls to index size. With the
                    // header at index 0, that is the last comment; for example, 5 comments put the
                    // last one at index 5.
                    if(!flag) {
                        mEasyRecylerView.scrollToPosition(result.getInfo ().getComments ().size ());
                    }


                } else {
                    showToast("暂无更多信息");
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });


    }



    /**
     * 收藏话题
     * @param t_id
     * @param type
     * @param fav
     */
    private void collectTopic(String t_id, String type, final String fav) {
        // Toggles the favorite for the given id and type. The request carries only id and type, so
        // fav just picks the toast: "0" reports removal and anything else reports adding. On
        // success the notice is fetched again, which updates the icon and fav.
        DialogManager.showLoading(NoticeDetailsActivityNew.this);
        CollectTopicParams params = new CollectTopicParams();
        params.set_t(getToken());
        params.setId(t_id);
        params.setType(type);
        RookieHttpUtils.executePut(NoticeDetailsActivityNew.this, "favorite/fav", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                CollectTopicParams params1 = (CollectTopicParams) w;

               if(fav.equals("0")){
                   showToast("取消收藏成功");
               }else {
                   showToast("收藏成功");
               }
               initData(id);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });

    }

    /**
     * Sends the open flag for this notice to notice/editopen. On success, sending "0" stores "1"
     * under the notice id and toasts that it was opened; sending "1" stores "0" and toasts that it
     * was closed. On failure nothing is stored, so the menus keep reading the old state.
     */
    private void closeInfo(final String open) {
        DialogManager.showLoading(NoticeDetailsActivityNew.this);
        OpenOrCloseParams params = new OpenOrCloseParams();
        params.set_t(getToken());
        params.setId(id);
        params.setOpen(open);
        RookieHttpUtils.executePut(NoticeDetailsActivityNew.this, "notice/editopen", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                if (open.equals("0")) {
                    Remember.putString(id, "1");
                    showToast("开启成功！");
                } else {
                    Remember.putString(id, "0");
                    showToast("关闭成功！");
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });

    }


    /**
     * Bound by ButterKnife to taps on the comment box, so a tap sends its text. Empty text and
     * text over 300 characters are refused with a toast; otherwise sendPinglun runs. A signed-out
     * user gets a toast and the login screen.
     */
    @OnClick(R.id.tv_pinglun)
    public void onClick() {
        if (Remember.getString("login_status", "").equals("Y")) {

            String login_status = Remember.getString("login_status", "");
            if (login_status.equals("Y")) {
                if (tvPinglun.getText().toString().equals("")) {
                    showToast("评论内容不能为空");
                } else {
                    if (textnum <= 300) {
                        sendPinglun();

                    } else {
                        showToast("评论内容不能大于300字");

                    }
                }
            } else {
                startActivity(new Intent(this, LoginRegisterActivity.class));
            }

        } else {
            showToast("您需要先进行登录");
            // 跳转到登陆界面
            startActivity(new Intent(NoticeDetailsActivityNew.this, LoginRegisterActivity.class));

        }
    }

    /**
     * Chooses by pinglun: "0" posts a new comment through comments/noticecreate, and "1" replies
     * to comment p through replyPinglun. After a new comment, flag becomes false so the refreshed
     * list scrolls to the end, and the box is cleared with its hint reset.
     */
    private void sendPinglun() {
        if (pinglun.equals("0")) {
            DialogManager.showLoading(NoticeDetailsActivityNew.this);
            CommentParams params = new CommentParams();
            params.set_t(getToken());
            params.setContent(tvPinglun.getText().toString());
            params.setNotice_id(result.getInfo().getId());
            params.setType("0");
            RookieHttpUtils.executePut(NoticeDetailsActivityNew.this, "comments/noticecreate", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast("评论成功");
                    flag = false;
                    initData(id);
                    tvPinglun.setText("");
                    tvPinglun.setHint("发表评论");
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage + "(" + statusCode + ")");
                }
            });
        } else if (pinglun.equals("1")) {

            // The reply text goes to replyPinglun with the notice id and the id of comment p, both
            // taken from the current result.
            String backPinglun = tvPinglun.getText().toString();
            if (backPinglun.equals("") && backPinglun == null) {
                showToast("回复内容不能为空");
            } else {
                replyPinglun(result.getInfo().getId(),result.getInfo().getComments().get(p).getId(),backPinglun);
            }
        }
    }

    /**
     * Posts the reply to comments/noticereply. On success pinglun returns to "0" so the next send
     * is a new comment, then the notice is fetched again and the box cleared.
     */
    private void replyPinglun(String qid,String toid,String content) {
        ReplyParams params = new ReplyParams();
        params.set_t(getToken());
        params.setNotice_id(qid);
        params.setContent(content);
        params.setTo_id(toid);

        DialogManager.showLoading(NoticeDetailsActivityNew.this);
        RookieHttpUtils.executePut(NoticeDetailsActivityNew.this, "comments/noticereply", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                showToast("回复成功");
                pinglun = "0";
                initData(id);
                tvPinglun.setText("");
                tvPinglun.setHint("发表评论");
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });


    }


    /**
     * Fetches a user's profile through passport/center. Type "2" opens
     * PersonalMechanismDetailsActivity and any other type opens PersonalDetailsActivity, passing
     * the user id, the given status and an empty title. The id parameter hides the notice id field
     * inside this method.
     */
    private void initInfo(final String id, final String status) {
        DialogManager.showLoading(NoticeDetailsActivityNew.this);
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(NoticeDetailsActivityNew.this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                GetUserInfoParams params1 = (GetUserInfoParams) w;
                Intent intent;
                if (params1.getInfo().getType().equals("2")) {
                    intent = new Intent(NoticeDetailsActivityNew.this, PersonalMechanismDetailsActivity.class);
                } else {
                    intent = new Intent(NoticeDetailsActivityNew.this, PersonalDetailsActivity.class);
                }
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                intent.putExtra("title", "");
                startActivity(intent);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Umeng share API needs the activity result to deliver its share callbacks, so the
        // result is forwarded after the superclass call.
        super.onActivityResult(requestCode, resultCode, data);
        //友盟
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    View line;

    /**
     * Callback for a comment's like icon. It receives the icon and count views, so it can update
     * them in place, plus the comment index.
     */
    public interface OnClickZanLisenter {
        void OnClick(ImageView iv, TextView tv, int p);
    }

    /**
     * Callback for reply taps, receiving the comment index.
     */
    public interface OnClickHFLisenter {
        void OnClick(int p);
    }

    /**
     * Callback for comment avatar taps, receiving the comment index.
     */
    public interface OnClickTouxiangLisenter {
        void OnClick(int p);
    }

    /**
     * Comment list adapter. Its list only grows through addData, and initData creates a new
     * instance on each fetch. Row clicks forward comment indexes, adjusted for the header, to the
     * listeners set in initData, so those listeners must be set before rows are tapped.
     */
    class PublishDetailAdapter extends RecyclerView.Adapter<PublishDetailAdapter.PublishDetailAdapterHolder> {
        private Context context;
        private List<Questionparams.InfoBean.CommentsBean> list;
        private OnClickLisener onClickLisener;
        private OnClickHFLisenter onClickHFLisenter;
        private OnClickZanLisenter onClickZanLisenter;
        private OnClickTouxiangLisenter onClickTouxiangLisenter;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public void setOnClickTouxiangLisenter(OnClickTouxiangLisenter onClickTouxiangLisenter) {
            this.onClickTouxiangLisenter = onClickTouxiangLisenter;
        }

        public void setOnClickZanLisenter(OnClickZanLisenter onClickZanLisenter) {
            this.onClickZanLisenter = onClickZanLisenter;
        }

        public void setOnClickHFLisenter(OnClickHFLisenter onClickHFLisenter) {
            this.onClickHFLisenter = onClickHFLisenter;
        }

        public PublishDetailAdapter(Context context) {
            this.context = context;
            list = new ArrayList<>();

        }

        /**
         * Appends the comments, then rebuilds isZan from every item, mapping "0" to "N" and
         * anything else to "Y", so isZan has one entry per row.
         */
        public void addData(List<Questionparams.InfoBean.CommentsBean> list1) {
            list.addAll(list1);
            isZan.clear();
            for (Questionparams.InfoBean.CommentsBean bean : list) {
                isZan.add(bean.getIs_like().equals("0") ? "N" : "Y");
            }
            notifyDataSetChanged();
        }

        /**
         * Empties the list and refreshes the rows; isZan is left unchanged.
         */
        public void clean() {
            list.clear();
            notifyDataSetChanged();
        }


        @Override
        public PublishDetailAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout params from the root of item_publishdetail are
            // not applied.
            return new PublishDetailAdapterHolder(LayoutInflater.from(context).inflate(R.layout.item_publishdetail, null));
        }

        @Override
        public void onBindViewHolder(PublishDetailAdapterHolder holder, int position) {
            // isZan holds one entry per comment, filled in addData, and holds the current like
            // state.
            if (list.size() != 0) {

                holder.tvHFName.setText(list.get(position).getUser_name());

                // create_time is in seconds; it is multiplied by 1000 and passed on as a
                // millisecond string, so "60" becomes "60000".
                holder.tvHFTime.setText(TimesUtils.formatTime(""+Long.parseLong(list.get(position).getCreate_time ())*1000));
                // The shown count comes from num_like and moves by one when the local state
                // differs from the loaded one. num_like "4" loaded as "N" but now "Y" shows 5;
                // loaded as "Y" but now "N" it shows 3.
                String loaded = list.get(position).getIs_like().equals("0") ? "N" : "Y";
                String current = isZan.get(position);
                if (current.equals(loaded)) {
                    holder.tvZan.setText(list.get(position).getNum_like());
                } else {
                    holder.tvZan.setText(Integer.parseInt(list.get(position).getNum_like()) + (current.equals("Y") ? 1 : -1) + "");
                }

                // Type "2" marks a reply and is shown as a reply line with the target name in a
                // font color. Other or null types show the plain content.
                if(list.get(position).getType()!=null) {
                    if (list.get(position).getType().equals("2")) {
                        // user-supplied text is escaped before it goes into the HTML markup
                        String to_user_name = android.text.TextUtils.htmlEncode(String.valueOf(list.get(position).getTo_user_name()));
                        String content = android.text.TextUtils.htmlEncode(String.valueOf(list.get(position).getContent()));
                        Spanned spanned = Html.fromHtml("回复<font color='#fda249'>" + to_user_name + "</font>:" + content);
                        holder.tvContent.setText(spanned);
                    } else {
                        holder.tvContent.setText(list.get(position).getContent ());

                    }
                }else {
                    holder.tvContent.setText(list.get(position).getContent ());
                }

                // Without an avatar object the default head is loaded. With one but no getM() URL,
                // no load is started for this row.
                if(list.get(position).getAvatar()!=null){
                    if(list.get(position).getAvatar().getM()!=null){
                        Glide.with(context).load(list.get(position).getAvatar().getM ()).transform(new GlideRoundTransform(context,3)).error(R.mipmap.head).placeholder(R.mipmap.head).into(holder.ivTouxiang);
                    }
                }else{
                    Glide.with(context).load(R.mipmap.head).into(holder.ivTouxiang);
                }

                // isZan "N" means not liked: grey icon. "Y" shows the liked icon.
                if (current.equals("N")) {
                    holder.ivzan.setImageResource(R.mipmap.fabulous_information);
                } else {
                    holder.ivzan.setImageResource(R.mipmap.fabulous_information_y);
                }

            }
        }

        @Override
        public int getItemCount() {
            return list.size() == 0 ? 0 : list.size();
        }

        /**
         * Listeners are attached once per holder and read getAdapterPosition() at click time, so
         * recycled rows report their current position.
         */
        class PublishDetailAdapterHolder extends RecyclerView.ViewHolder {

            ImageView ivTouxiang, ivHF, ivzan;
            TextView tvHFName, tvHFTime, tvZan, tvContent;
            LinearLayout llItem;
            ImageView iv_zhu;
            LinearLayout contentLL;

            public PublishDetailAdapterHolder(View itemView) {
                super(itemView);
                ivTouxiang = (ImageView) itemView.findViewById(R.id.iv_touxiang);
                tvHFName = (TextView) itemView.findViewById(R.id.tv_HF_name);
                tvHFTime = (TextView) itemView.findViewById(R.id.tv_HF_time);
                tvZan = (TextView) itemView.findViewById(R.id.tv_zan);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                ivHF = (ImageView) itemView.findViewById(R.id.iv_HF);
                llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
                ivzan = (ImageView) itemView.findViewById(R.id.iv_zan);
                iv_zhu = (ImageView) itemView.findViewById(R.id.iv_zhu);
                iv_zhu.setVisibility(View.GONE);
                contentLL = (LinearLayout)itemView.findViewById(R.id.ll_content_container);


                ivzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivzan.setEnabled(false);
                        // The icon stays disabled until the like request finishes, which blocks
                        // repeated taps. The index is reduced by 1 for the header view.
                        onClickZanLisenter.OnClick(ivzan, tvZan, getAdapterPosition() - 1);
                    }
                });
                ivHF.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reply icon and the content area both start a reply to this comment.
                        onClickHFLisenter.OnClick(getAdapterPosition() - 1);
                    }
                });
                contentLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickHFLisenter.OnClick(getAdapterPosition() - 1);
                    }
                });
                ivTouxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickTouxiangLisenter.OnClick(getAdapterPosition() - 1);
                    }
                });
            }
        }
    }

    /**
     * Adapter for the horizontal image strip. The status passed to addData decides whether the bj
     * overlay is shown. Clicks on either view report the row position unchanged, because this list
     * has no header.
     */
    class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {
        private Context context;
        private List<Questionparams.InfoBean.ImagesBean> list = new ArrayList<>();
        private OnClickLisener onClickLisener;
        private String status;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;

        }

        /**
         * Appends images and records the status used for every row.
         */
        public void addData(List<Questionparams.InfoBean.ImagesBean> list, String status) {
            this.list.addAll(list);
            this.status = status;
            notifyDataSetChanged();
        }


        @Override
        public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, parent, false));
        }

        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {

            if (list.size() != 0) {
                // Only rows with an image object load a picture, from getB(), with
                // R.mipmap.picture on error. Status "0" hides the overlay, and any other status
                // shows it.
                if (position < list.size()) {
                    holder.tv_guanggao.setVisibility(View.GONE);
                    holder.tv_guanggao.setText("");
                    Questionparams.InfoBean.ImagesBean beans = list.get(position);
                    if (beans.getImage() != null) {
                        if(status.equals("0")){
                            holder.bj.setVisibility(View.GONE);

                            Glide.with(context).load(beans.getImage().getB()).error(R.mipmap.picture).into(holder.iv);

                        }else {
                            holder.bj.setVisibility(View.VISIBLE);

                            Glide.with(context).load(beans.getImage().getB()).error(R.mipmap.picture).into(holder.iv);
                        }
                    }
                }
            }else {
                // Reached only when a row is bound while the list is empty; both views are then
                // hidden.
                holder.bj.setVisibility(View.GONE);
                holder.iv.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {

            ImageView iv, bj;
            TextView tv_guanggao;

            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = (ImageView) itemView.findViewById(R.id.bj);
                tv_guanggao = (TextView) itemView.findViewById(R.id.tv_guanggao);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                bj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onClickLisener.onClick(getAdapterPosition());
                    }
                });


            }
        }
    }

    /**
     * Adapter for notes. Rows reuse item_publishdetail with the like, reply and count views hidden
     * and iv_zhu shown. Avatar clicks report the row position with no header adjustment.
     */
    class BZAdapter extends RecyclerView.Adapter<BZAdapter.BZAdapterHolder> {
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        private Context context;
        private List<Questionparams.InfoBean.NoteBean> list;

        public BZAdapter(Context context) {
            this.context = context;
            list = new ArrayList<>();
        }

        public void addData(List<Questionparams.InfoBean.NoteBean> list1) {
            list.addAll(list1);
            notifyDataSetChanged();
        }

        @Override
        public BZAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BZAdapterHolder(LayoutInflater.from(context).inflate(R.layout.item_publishdetail, null));
        }

        @Override
        public void onBindViewHolder(BZAdapterHolder holder, int position) {
            if (list.size() != 0) {

                Questionparams.InfoBean.NoteBean bean = list.get(position);
                holder.tvHFName.setText(bean.getUser_name());
                // Same seconds-to-milliseconds conversion as the comment rows.
                holder.tvHFTime.setText(TimesUtils.formatTime(""+Long.parseLong(bean.getCreate_time ())*1000));
                holder.tvContent.setText(bean.getContent ());
                if(bean.getAvatar()!=null) {
                    // Notes load the getS() avatar URL, while comment rows use getM().
                    if(bean.getAvatar().getS ()!=null) {
                        Glide.with(context).load(bean.getAvatar().getS()).transform(new GlideRoundTransform(context,3)).error(R.mipmap.head).placeholder(R.mipmap.head).into(holder.ivTouxiang);

                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size() == 0 ? 0 : list.size();
        }

        class BZAdapterHolder extends RecyclerView.ViewHolder {

            ImageView ivTouxiang, ivHF, iv_zan;
            TextView tvHFName, tvHFTime, tvZan, tvContent;
            LinearLayout llItem;
            ImageView iv_zhu;

            public BZAdapterHolder(View itemView) {
                super(itemView);
                ivTouxiang = (ImageView) itemView.findViewById(R.id.iv_touxiang);
                tvHFName = (TextView) itemView.findViewById(R.id.tv_HF_name);
                tvHFTime = (TextView) itemView.findViewById(R.id.tv_HF_time);
                tvZan = (TextView) itemView.findViewById(R.id.tv_zan);
                tvZan.setVisibility(View.GONE);
                iv_zhu = (ImageView) itemView.findViewById(R.id.iv_zhu);
                iv_zhu.setVisibility(View.VISIBLE);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                ivHF = (ImageView) itemView.findViewById(R.id.iv_HF);
                ivHF.setVisibility(View.GONE);
                iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
                iv_zan.setVisibility(View.GONE);
                llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
                ivTouxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });

            }
        }
    }


    /**
     * Header views found in initViews; initData sets their visibility according to sign-in, user
     * type and ownership.
     */
    private LinearLayout addLayout;

    //打赏
    private TextView rewardTv;
    /**
     * Report button in the header, hidden when the signed-in user is the publisher.
     */
    private TextView tvJB;
    private TextView tv_addBZ;
    private CustomRecyclerView listview_addBZ;
    private TextView tv_no_comment;

}
