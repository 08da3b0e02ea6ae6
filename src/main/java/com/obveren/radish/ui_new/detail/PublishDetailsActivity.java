/*
 * Shows one published info item, fetched with question/info by the id in the intent, and lets the
 * viewer comment, reply, like comments, favorite, report, reward, add notes, share and, for the
 * publisher, edit or open/close the item. initViews looks up the views of a single header inflated
 * into mEasyRecylerView and wires its click handlers, then calls initData, whose success callback
 * fills the header, builds the image, note and comment adapters and stores the response in result.
 * Most successful write requests (favorite, comment, reply) call initData again, so the whole
 * screen is rebuilt from the fresh response rather than patched. State shared across these paths
 * lives in fields: result, isZan (one like flag per comment), pinglun and p (comment or reply mode
 * and target), flag (scroll after posting) and loginstatus, which is read once when the screen
 * starts.
 */
package com.obveren.radish.ui_new.detail;

import android.annotation.SuppressLint;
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
import com.umeng.socialize.media.UMImage;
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
import com.obveren.radish.ui.publish.UpdateNewsActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.ui_new.pay.PaymentRewardActivityNew;
import com.obveren.radish.ui_new.setting.FeedBackActivity;
import com.obveren.radish.utils.GlideRoundTransform;
import com.obveren.radish.utils.MyTextUtil;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;
import com.obveren.radish.view.RemarkShowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.widget.CustomRecyclerView;

/**
 * 新发布的信息详情界面
 */
public class PublishDetailsActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Favorite toggle in the toolbar; it is made visible and given its icon and click handler only
     * inside a successful question/info response.
     */
    @BindView(R.id.toolbar_menu_collection)
    ImageView ivCollect;
    /**
     * Opens and closes rlContainerPop, the menu that initPopMenu fills and wires inside the
     * layout.
     */
    @BindView(R.id.toolbar_menu_right)
    ImageView toolbarRightMenu;
    @BindView(R.id.mEasyRecylerView)
    EasyRecylerView mEasyRecylerView;
    /**
     * Comment input at the bottom; its length is tracked in textnum, and whether it can take focus
     * depends on the login state at start.
     */
    @BindView(R.id.tv_pinglun)
    EditText tvPinglun;
    @BindView(R.id.ll_pinglun)
    LinearLayout llPinglun;
    /**
     * Shows the live character count as "n/300", updated on every text change.
     */
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;

    private ShareAction shareAction;
    /**
     * Last parsed question/info response. It is null until the first load succeeds and replaced on
     * each reload; the header click handlers, openShare, the remark check and the comment senders
     * all read it.
     */
    private Questionparams result;
    private TextView tvTitle;
    LinearLayout ll_FTR;
    View line;
    private TextView tvAlreadyFound;
    private RelativeLayout rlVideo;
    private TextView tvContent;
    private TextView tvRemark;
    private TextView tvLXR;
    private TextView tvLXFS;
    private TextView tvMsgCode;
    private TextView tvFromFB;
    TextView tvUserType;
    private TextView tvName;
    private TextView tvFBNum;
    private TextView tvZDNum;
    private TextView tvLoveNum;
    private TextView tvJB;
    private TextView tvTime;
    private TextView tvDZ;
    private LinearLayout addLayout;
    private ImageView tvTouxiang;
    private CustomRecyclerView mCustomRecyclerView;
    private TextView tv_no_comment;
    /**
     * Intent extra. "0" shows content, contact name, phone and every image in full; any other
     * value masks content, name and phone and shows at most one image or a placeholder.
     */
    private String status;
    private CustomRecyclerView listview_addBZ;
    private TextView tv_addBZ;
    private MyThirdSharePopWindow sharePopWindow;
    private PopupWindow moreMenuPopwindow;
    /**
     * Read once in initVariables, so handlers that test this field keep the state from when the
     * screen opened; the comment field listener and onClick reread Remember on each tap instead.
     */
    private String loginstatus;
    /**
     * Set on each like tap from isZan: true when the comment was not liked, false when it was; it
     * only decides how a successful request updates the count, icon and isZan.
     */
    private boolean zan = true;
    /**
     * Info id from the intent; used for question/info, closeInfo, the share url and as the
     * Remember key that stores this item's open state.
     */
    private String id;
    private PublishDetailAdapter adapter;
    /**
     * "0" makes sendPinglun post a new comment, "1" makes it reply to the comment at index p. The
     * reply listener sets it, and a successful reply puts it back to "0".
     */
    private String pinglun = "0";
    /**
     * One "Y"/"N" per comment in display order. It is filled by PublishDetailAdapter.addData
     * and updated after a like request succeeds.
     */
    private List<String> isZan = new ArrayList<>();
    /**
     * Comment index picked by the reply listener; sendPinglun reads it to find the comment whose
     * id goes into the reply request.
     */
    private int p;
    /**
     * Publisher id from the intent; matching it against the stored user_id decides whether the
     * update and close menu items appear.
     */
    private String user_id;
    private TextView tvbzxx;
    private ImageView ivVideoImg;
    private TextView tvVideoTime;
    private ImageView ivVideoPlay;
    private RelativeLayout locationLL;
    private TextView locationTv;
    /**
     * Share page address built from id on every successful load; openShare hands it to the share
     * window, so sharing needs a finished load.
     */
    private String url;
    private boolean isclick = true;

    //信息打赏
    private LinearLayout rewardLayout;
    private ImageView rewardIv;
    private TextView rewardNumTv;

    //信息举报
    private LinearLayout msgPoliceLL;
    private TextView msgPoliceTv;

    @BindView(R.id.rl_container_pop)
    RelativeLayout rlContainerPop;

    @BindView(R.id.line_view)
    View lineview;
    @BindView(R.id.under_view)
    View under_view;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fabu_xq;
    }

    /**
     * Reads login state and the id, user_id and status extras; initViews relies on them, since it
     * passes id to initData and compares user_id in initPopMenu.
     */
    @Override
    public void initVariables() {
        loginstatus = Remember.getString("login_status", "");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        user_id = intent.getStringExtra("user_id");
        status = intent.getStringExtra("status");
    }

    /**
     * True until a comment is posted. sendPinglun sets it false and nothing sets it back, so that
     * reload and every later one scroll the comment list to the position equal to the comment
     * count.
     */
    private boolean flag = true;

    @Override
    public void initViews() {
        // Fills every @BindView field; all uses of those views below depend on this call coming
        // first.
        ButterKnife.bind(this);
        toolbarTitle.setText("信息详情");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        //防止让评论EditText获取焦点,但用户未登录情况下
        tvPinglun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 300 characters is not cut off; this only warns, and onClick refuses to
                // send while textnum is above 300.
                if (s.length() > 300) {
                    showToast("评论内容不能大于300字");
                }
                // Keeps the current length so onClick can check the limit without measuring the
                // text again.
                textnum = s.length();
                tvTextCount.setText(textnum + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (loginstatus.equals("Y")) {
            tvPinglun.setFocusable(true);
        } else {
            // When logged out, the field cannot take focus. A tap reaches the click listener and
            // opens login instead of the keyboard until the user has logged in.
            tvPinglun.setFocusable(false);
            tvPinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is reread from Remember on each tap, so after the user logs in
                    // elsewhere the next tap here enables touch focus and focuses the field
                    // instead of opening the login screen again.
                    if (Remember.getString("login_status", "").equals("Y")) {
                        tvPinglun.setFocusableInTouchMode(true);
                        tvPinglun.requestFocus();
                    } else {
                        startActivity(new Intent(PublishDetailsActivity.this, LoginRegisterActivity.class));
                    }
                }
            });
        }

        // Vertical list whose single header (head_publish_xq) carries all info fields, with the
        // comments as list items below it.
        mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        //头部插入
        View view = LayoutInflater.from(this).inflate(R.layout.head_publish_xq, null);
        //定位位置
        locationLL = (RelativeLayout) view.findViewById(R.id.ll_location);
        locationTv = (TextView) view.findViewById(R.id.tv_location);

        //打赏
        rewardLayout = (LinearLayout) view.findViewById(R.id.rewardLayout);
        rewardNumTv = (TextView) view.findViewById(R.id.tv_reward_num);
        rewardIv = (ImageView) view.findViewById(R.id.iv_reward);

        msgPoliceLL = (LinearLayout) view.findViewById(R.id.ll_msg_police);//点名信息
        msgPoliceTv = (TextView) view.findViewById(R.id.tv_msg_to_police);


        // Rewarding needs login. It is refused only when the stored user id equals the publisher
        // id and getSubaccount() is 0; otherwise the payment screen opens with id, publisher id,
        // status and the caller tag PublishDetailsActivity.
        rewardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否为本人发布
                //非机构信息的判断
                if (loginstatus.equals("Y")) {
                    // Falls back to "0" when no user id is stored, which then simply fails to
                    // match the publisher.
                    String userid = Remember.getString("user_id", "0");
                    if (result.getInfo().getUser_id().equals(userid) && result.getInfo().getSubaccount() == 0) {
                        showToast("不能打赏自己的话题");
                        return;
                    } else {
                        Intent intent = new Intent(PublishDetailsActivity.this, PaymentRewardActivityNew.class);
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("id", id);
                        intent.putExtra("status", status);
                        intent.putExtra("payActivity", "PublishDetailsActivity");
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(PublishDetailsActivity.this, LoginRegisterActivity.class));
                }
            }
        });
        tvAlreadyFound = (TextView) view.findViewById(R.id.tv_info_already_found);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ll_FTR = (LinearLayout) view.findViewById(R.id.ll_FTR);
        line = (View) view.findViewById(R.id.line);
        mCustomRecyclerView = (CustomRecyclerView) view.findViewById(R.id.mCustomRecyclerView);
        rlVideo = (RelativeLayout) view.findViewById(R.id.rl_video);
        ivVideoImg = (ImageView) view.findViewById(R.id.iv_video_img);
        ivVideoPlay = (ImageView) view.findViewById(R.id.iv_video_play);
        tvVideoTime = (TextView) view.findViewById(R.id.tv_video_time);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        tvLXR = (TextView) view.findViewById(R.id.tv_LXR);
        tvLXFS = (TextView) view.findViewById(R.id.tv_LXFS);
        tvMsgCode = (TextView) view.findViewById(R.id.tv_msg_code);//信息编码
        tvFromFB = (TextView) view.findViewById(R.id.tv_from_FB);
        tvUserType = (TextView) view.findViewById(R.id.tv_user_type);
        tvTouxiang = (ImageView) view.findViewById(R.id.tv_touxiang);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvFBNum = (TextView) view.findViewById(R.id.tv_FB_num);
        tvZDNum = (TextView) view.findViewById(R.id.tv_ZD_num);
        tvbzxx = (TextView) view.findViewById(R.id.tv_BZXX);
        tv_no_comment = (TextView) view.findViewById(R.id.tv_no_comment);
        tvLoveNum = (TextView) view.findViewById(R.id.tv_love_num);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvDZ = (TextView) view.findViewById(R.id.tv_DZ);
        addLayout = (LinearLayout) view.findViewById(R.id.add_BZ_layout);
        tv_addBZ = (TextView) view.findViewById(R.id.tv_addBZ);
        listview_addBZ = (CustomRecyclerView) view.findViewById(R.id.listview_addBZ);
        // The header is attached once here; each initData run only refills the views found above,
        // it never inflates or adds a header again.
        mEasyRecylerView.addHeaderView(view);
        tvJB = (TextView) view.findViewById(R.id.tv_JB);
        // Adding a note needs login and opens the note screen with id, publisher id and status;
        // initData makes this view non-clickable when the viewer is the publisher.
        tv_addBZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginstatus.equals("Y")) {
                    Intent intent = new Intent(PublishDetailsActivity.this, RemarksActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("status", status);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(PublishDetailsActivity.this, LoginRegisterActivity.class));
                }
            }
        });
        // Opens the publisher's profile through initInfo, which first asks the server which
        // profile screen fits; before the first load finishes result is null and the tap does
        // nothing.
        ll_FTR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击，跳转发布者详情
                if (result != null) {
                    initInfo(result.getInfo().getUser_id(), status);
                }
            }
        });
        // Reporting needs login and is refused when the stored user id equals the publisher id;
        // initData also hides this view in that case, so the check matters only before the first
        // load.
        tvJB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginstatus.equals("Y")) {
                    String userid = Remember.getString("user_id", "0");
                    if (!result.getInfo().getUser_id().equals(userid)) {
                        Intent intent = new Intent(PublishDetailsActivity.this, FeedBackActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        showToast("不能举报自己的话题");
                    }
                } else {
                    startActivity(new Intent(PublishDetailsActivity.this, LoginRegisterActivity.class));
                }

            }
        });
        // Starts the first load; everything the header shows is filled later in the asynchronous
        // success callback.
        initData(id);
        
        // Sets up the in-layout menu; it reads user_id and id, so it must run after initVariables.
        initPopMenu();
        // The menu is an ordinary view shown and hidden through visibility, not a popup window, so
        // a second tap on the icon closes it.
        toolbarRightMenu.setOnClickListener(new View.OnClickListener() {//分享、修改、关闭信息
            @Override
            public void onClick(View v) {
                if (rlContainerPop.getVisibility() == View.VISIBLE) {
                    rlContainerPop.setVisibility(View.GONE);
                } else {
                    rlContainerPop.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the menu's container backdrop closes the menu.
        rlContainerPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
            }
        });



        //打开debug模式
        Config.isUmengSina = true;
        Config.DEBUG = true;
        // This view shows only to the publisher when R_remark is non-empty. The dialog passes the
        // entered password; once question/Verify accepts it with the info id, the full remark
        // replaces the hint and the view is disabled so it cannot be tapped again.
        tvRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkShowDialog mSignOutDialog = new RemarkShowDialog(PublishDetailsActivity.this, new RemarkShowDialog.SignOutOnClick() {
                    @Override
                    public void signOut(String pwd) {
                        // An empty password is rejected locally and no request is sent.
                        if (MyTextUtil.isNullOrEmpty(pwd)) {
                            showToast("请输入登录密码");
                        } else {
                            DialogManager.showLoading(PublishDetailsActivity.this);
                            CollectTopicParams params = new CollectTopicParams();
                            params.set_t(getToken());
                            params.setId(result.getInfo().getId());
                            params.setPassword(pwd);
                            RookieHttpUtils.executePut(PublishDetailsActivity.this, "question/Verify", params, new IHttpDoneListener() {
                                @Override
                                public <W> void requestSuccess(W w, String subUrl) {
                                    DialogManager.dimissDialog();
                                    tvRemark.setText("备注：" + result.getInfo().getR_remark());
                                    tvRemark.setEnabled(false);
                                }

                                @Override
                                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                    DialogManager.dimissDialog();
                                    showToast(failedMessage);
                                }
                            });
                        }
                    }
                });
                mSignOutDialog.show();
            }
        });
    }
    /**
     * Dismisses and drops the popup so the next showMoreMenu builds a fresh one; when no popup is
     * showing it does nothing.
     */
    private void closeMoreMenu() {
        if (moreMenuPopwindow != null && moreMenuPopwindow.isShowing()) {
            moreMenuPopwindow.dismiss();
            moreMenuPopwindow = null;
        }
    }



    /**
     * Popup form of the same share, update and close menu that initPopMenu wires in the layout: it
     * inflates popwindow_more, shows it below under_view, closes it on any touch on ll_container,
     * and applies the same publisher and open-state rules to the items.
     */
    private void showMoreMenu() {
        moreMenuPopwindow = new PopupWindow();
        //设置contentView
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_more, null);
        moreMenuPopwindow.setContentView(view);
        //设置宽高
        moreMenuPopwindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        moreMenuPopwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //显示PopWindow
        moreMenuPopwindow.showAsDropDown(under_view);

        //各个控件
        LinearLayout llContaniner = (LinearLayout) findViewById(R.id.ll_container);
        llContaniner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeMoreMenu();
                // Returning false lets ll_container go on handling the touch after the popup
                // closes.
                return false;
            }
        });

        moreMenuPopwindow.setOutsideTouchable(true);

        moreMenuPopwindow.setFocusable(true);
        moreMenuPopwindow.setTouchable(true);
        // Semi-opaque black (ARGB with alpha 0xE0) as the popup background.
        ColorDrawable dw = new ColorDrawable(0xE0000000);
        moreMenuPopwindow.setBackgroundDrawable(dw);

        TextView shareTv = (TextView) view.findViewById(R.id.tv_share_msg);
        final TextView updateTv = (TextView) view.findViewById(R.id.tv_update_msg);
        final TextView closeTv = (TextView) view.findViewById(R.id.tv_close_msg);

        LinearLayout shareLL = (LinearLayout) view.findViewById(R.id.ll_share_msg);
        LinearLayout updateLL = (LinearLayout) view.findViewById(R.id.ll_update_msg);
        LinearLayout closeLL = (LinearLayout) view.findViewById(R.id.ll_close_msg);

        // Update and close start hidden and appear only when the intent's publisher id equals the
        // stored user id, so other viewers see only share.
        updateLL.setVisibility(View.GONE);
        closeLL.setVisibility(View.GONE);
        String status = Remember.getString("user_id", "");
        if (user_id.equals(status)) {
            updateLL.setVisibility(View.VISIBLE);
        }
        if (user_id.equals(status)) {
            closeLL.setVisibility(View.VISIBLE);
            // The Remember entry keyed by the info id holds the open state written by closeInfo:
            // "1", the default when absent, or an empty value labels the item for closing; any
            // other stored value labels it for enabling.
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
        shareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                String login_status = Remember.getString("login_status", "");
                openShare();
            }
        });

        updateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                upDataInfo();
            }
        });
        closeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                //初始时不显示，即该信息有效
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








    /**
     * Labels and wires the share, update and close items already in the layout. It reads user_id
     * and id, so it must run after initVariables and after ButterKnife.bind.
     */
    private void initPopMenu() {
        TextView shareTv = (TextView) findViewById(R.id.tv_share_msg);
        final TextView updateTv = (TextView) findViewById(R.id.tv_update_msg);
        final TextView closeTv = (TextView) findViewById(R.id.tv_close_msg);
        shareTv.setText("分享信息");
        updateTv.setText("修改信息");
        closeTv.setText("关闭信息");
        LinearLayout shareLL = (LinearLayout) findViewById(R.id.ll_share_msg);
        LinearLayout updateLL = (LinearLayout) findViewById(R.id.ll_update_msg);
        LinearLayout closeLL = (LinearLayout) findViewById(R.id.ll_close_msg);
        updateLL.setVisibility(View.GONE);
        closeLL.setVisibility(View.GONE);
        String status = Remember.getString("user_id", "");
        if (user_id.equals(status)) {
            updateLL.setVisibility(View.VISIBLE);
        }
        if (user_id.equals(status)) {
            closeLL.setVisibility(View.VISIBLE);
            // Same open-state reading as in showMoreMenu: "1", absent or empty labels the item for
            // closing, anything else for enabling.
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
        // Share hides the menu first, then opens the share window, which needs url and result from
        // a finished load.
        shareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                openShare();
            }
        });

        updateLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                upDataInfo();
            }
        });
        closeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlContainerPop.setVisibility(View.GONE);
                //初始时不显示，即该信息有效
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

    /**
     * Builds the share window from url and the genre name and content of result, then shows it at
     * the bottom centre of ll_container.
     */
    private void openShare() {
        sharePopWindow = new MyThirdSharePopWindow(this, this, url, result.getInfo().getGenre_name(), result.getInfo().getContent());
        sharePopWindow.showAtLocation((View) findViewById(R.id.ll_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Opens the edit screen; the publisher id goes under the extra key "userid" here, while other
     * screens receive it as "user_id".
     */
    private void upDataInfo() {
        //跳转至修改界面
        Intent intent = new Intent(this, UpdateNewsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("userid", user_id);
        intent.putExtra("status", status);
        startActivity(intent);
    }

    /**
     * Left empty; all data loading goes through initData.
     */
    @Override
    public void loadData() {
    }

    /**
     * Loads the item by id with question/info and redraws the whole header and comment list from
     * the response. It is rerun after favoriting, commenting and replying, so each step sets
     * visibility and adapters from scratch. A loading dialog is shown here and dismissed in both
     * callbacks.
     */
    private void initData(final String id) {
        DialogManager.showLoading(PublishDetailsActivity.this);
        Questionparams params = new Questionparams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(PublishDetailsActivity.this, "question/info", params, new IHttpDoneListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                // Replacing result here means every handler registered below, and the header
                // handlers from initViews, read the newest response when tapped.
                result = (Questionparams) w;
                if (result != null) {
                    ivCollect.setVisibility(View.VISIBLE);
                    // fav "0" selects the y2x icon and, in collectTopic, the cancel message; any
                    // other value selects the n2x icon and the added message.
                    if (result.getFav().equals("0")) {
                        ivCollect.setImageResource(R.mipmap.collection_information_y2x);
                    } else {
                        ivCollect.setImageResource(R.mipmap.collection_information_n2x);
                    }
                    //收藏按钮被点击
                    ivCollect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends type "1" and the current fav; fav only picks the success
                            // message, while the new state and icon come from the reload
                            // collectTopic starts.
                            collectTopic(result.getInfo().getId(), "1", result.getFav());
                        }
                    });
                    tvTitle.setText("" + result.getInfo().getGenre_name());
                    //判断是否显示打赏界面
                    if (result.getInfo() != null && result.getInfo().getF_g_id() != null) {
                        rewardLayout.setVisibility(View.VISIBLE);
                    }
                    // Status "0" shows the content unchanged; other statuses pass it through
                    // TextUtils.contentGone first.
                    if (status.equals("0")) {
                        tvContent.setText(result.getInfo().getContent());
                    } else {
                        tvContent.setText(TextUtils.contentGone(result.getInfo().getContent()));
                    }

                    if (status.equals("0")) {
                        tvLXR.setText("联系人：" + result.getInfo().getName());
                    } else {
                        // The masked contact name keeps the first character and adds one asterisk
                        // per remaining character, so a three-character name shows its first
                        // character followed by two asterisks.
                        String s = result.getInfo().getName().toString().substring(0, 1);//获取第一个字
                        int length = result.getInfo().getName().toString().length();
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < length - 1; i++) {
                            buffer.append("*");
                        }
                        tvLXR.setText("联系人：" + s + "" + buffer.toString());
                    }

                    if (status.equals("0")) {
                        tvLXFS.setText("联系方式:" + result.getInfo().getPhone());
                    } else {
                        // The masked phone keeps the first three characters and stars the rest: an
                        // 11-character number shows three characters and eight asterisks.
                        String phone = result.getInfo().getPhone();
                        String s = phone.substring(0, 3);
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < phone.length() - 3; i++) {
                            buffer.append("*");
                        }
                        tvLXFS.setText("联系方式:" + s + "" + buffer.toString());
                    }
                    //信息编码的显示
                    tvMsgCode.setText("信息编码：" + result.getInfo().getId());
                    tvMsgCode.setVisibility(View.VISIBLE);
                    // A non-empty remark is shown in tvAlreadyFound; null or empty hides it.
                    if (result.getInfo().getRemark() != null && !result.getInfo().getRemark().equals("")) {
                        //说明信息为已找到
                        tvAlreadyFound.setText(result.getInfo().getRemark());
                        tvAlreadyFound.setVisibility(View.VISIBLE);
                    } else {
                        tvAlreadyFound.setVisibility(View.GONE);
                    }
                    // Three cases on s_name: the fixed place name checked here is shown as is, an
                    // empty name shows the unknown label, and any other value shows site_two_name
                    // and makes the row open the map with the item's longitude and latitude. Only
                    // the last case sets a click listener.
                    if (result.getInfo().getS_name().equals("其他场所")) {
                        locationTv.setText(result.getInfo().getS_name());
                    } else if (result.getInfo().getS_name().equals("")) {
                        locationTv.setText("未知");
                    } else {
                        locationTv.setText(result.getInfo().getSite_two_name());//二级定位位置
                        locationLL.setOnClickListener(new View.OnClickListener() {//点击跳转到地图详情page
                            @Override
                            public void onClick(View v) {
                                showToast("查看地图");
                                Intent intent = new Intent(PublishDetailsActivity.this, GaodeMapActivity.class);
                                intent.putExtra("longitude", result.getInfo().getLongitude());
                                intent.putExtra("latitude", result.getInfo().getLatitude());
                                startActivity(intent);
                            }
                        });
                    }
                    //显示打赏人数
                    if (result.getInfo().getReword_count().equals("0")) {
                        rewardNumTv.setVisibility(View.GONE);
                    } else {
                        rewardNumTv.setVisibility(View.VISIBLE);
                        rewardNumTv.setText(result.getInfo().getReword_count() + "人打赏");
                    }

                    //显示点名消息
                    String userid = Remember.getString("user_id", "0");
                    if (result.getPrivilege().equals("1") && !result.getInfo().getQ_remark().equals("")) {
                        msgPoliceTv.setText(result.getInfo().getQ_remark());
                        msgPoliceLL.setVisibility(View.GONE);
                    } else if (result.getInfo().getUser_id().equals(userid)) {
                        msgPoliceTv.setText(result.getInfo().getQ_remark());
                        msgPoliceLL.setVisibility(View.GONE);
                    } else {
                        msgPoliceLL.setVisibility(View.GONE);
                    }
                    // "1" is labelled volunteer, "2" organization, and "0" or any unknown type
                    // personal.
                    if (result.getInfo().getUser_type().equals("0")) {
                        tvUserType.setText("个人发布");
                    } else if (result.getInfo().getUser_type().equals("1")) {
                        tvUserType.setText("志愿者发布");
                    } else if (result.getInfo().getUser_type().equals("2")) {
                        tvUserType.setText("机构发布");
                    } else {
                        tvUserType.setText("个人发布");
                    }
                    tvTime.setText("" + result.getInfo().getTime());
                    // The hand-over line shows only when assoc exists and its name is non-empty.
                    // Type "2" puts the name inside the by-name-personally wording; every other
                    // type, including unknown ones, uses the handed-over-to wording.
                    if (result.getInfo().getAssoc() == null) {
                        tvFromFB.setVisibility(View.GONE);
                    } else {
                        if (result.getInfo().getAssoc().getName().length() == 0) {
                            tvFromFB.setVisibility(View.GONE);
                        } else {
                            tvFromFB.setVisibility(View.VISIBLE);
                            if (result.getInfo().getUser_type().equals("0")) {
                                tvFromFB.setText("已上交到" + result.getInfo().getAssoc().getName());
                            } else if (result.getInfo().getUser_type().equals("1")) {
                                tvFromFB.setText("已上交到" + result.getInfo().getAssoc().getName());
                            } else if (result.getInfo().getUser_type().equals("2")) {
                                tvFromFB.setText("由" + result.getInfo().getAssoc().getName() + "个人上交");
                            } else {
                                tvFromFB.setText("已上交到" + result.getInfo().getAssoc().getName());
                            }
                        }
                    }
                    tvName.setText("" + result.getInfo().getUser_name());
                    tvDZ.setText(result.getInfo().getCity() + "·" + result.getInfo().getArea());
                    tvFBNum.setText("发布数·" + result.getInfo().getIssue_num());
                    tvZDNum.setText("已找到·" + result.getInfo().getFind_num());
                    tvLoveNum.setText("爱心值·" + result.getInfo().getLove());

                    // Share page address for this id; rebuilt on every load and read by openShare.
                    url = "http://www.share.example/web/question/infoh5?id=" + id;
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo3x);
                    //创建分享的Medifa资源
                    UMImage uMImage = new UMImage(PublishDetailsActivity.this, bitmap);
                    shareAction = new ShareAction(PublishDetailsActivity.this);
                    //判断是否登陆
                    if (loginstatus.equals("Y")) {
                        listview_addBZ.setVisibility(View.VISIBLE);
                        addLayout.setVisibility(View.VISIBLE);
                        //判断身份
                        SharedPreferences sp = getSharedPreferences("isusertype", Context.MODE_PRIVATE);
                        final String type = sp.getString("isusertype", "");
                        if (type.equals("0")) {
                            //只能添加自己的备注,判断是否有备注
                            String id = Remember.getString("user_id", "0");
                            // Role "0" on own item: show the remark hint when R_remark is
                            // non-empty, hide the add-note row and show tvbzxx when there are no
                            // notes. On someone else's item: hide remark, line, add-note row and
                            // note list and show the comment bar.
                            if (result.getInfo().getUser_id().equals(id)) {
                                if ((result.getInfo().getR_remark() != null) && !result.getInfo().getR_remark().equals("")) {
                                    tvRemark.setText("备注：点击查看详情");
                                    tvRemark.setEnabled(true);
                                    tvRemark.setVisibility(View.VISIBLE);
                                }
                                addLayout.setVisibility(View.GONE);
                                line.setVisibility(View.VISIBLE);
                                tv_addBZ.setClickable(false);
                                if (result.getInfo().getNote().size() == 0) {
                                    tvbzxx.setVisibility(View.VISIBLE);
                                } else {
                                    tvbzxx.setVisibility(View.GONE);
                                }
                            } else {
                                tvRemark.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                                addLayout.setVisibility(View.GONE);
                                llPinglun.setVisibility(View.VISIBLE);
                                listview_addBZ.setVisibility(View.GONE);
                            }
                        } else if (type.equals("1") || type.equals("2")) {
                            //可以添加备注
                            //信息发布者是自己显示备注
                            String id = Remember.getString("user_id", "0");
                            // Roles "1" and "2": on their own item the remark hint may show and
                            // adding is blocked; on others' items the add-note row shows and is
                            // clickable.
                            if (result.getInfo().getUser_id().equals(id)) {
                                if ((result.getInfo().getR_remark() != null) && !result.getInfo().getR_remark().equals("")) {
                                    tvRemark.setText("备注：点击查看详情");
                                    tvRemark.setEnabled(true);
                                    tvRemark.setVisibility(View.VISIBLE);
                                }
                                line.setVisibility(View.VISIBLE);
                                addLayout.setVisibility(View.GONE);
                                tv_addBZ.setClickable(false);
                            } else {
                                tvRemark.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                                addLayout.setVisibility(View.VISIBLE);
                                tv_addBZ.setClickable(true);
                            }
                            // For these roles line ends up hidden in both branches, so only tvbzxx
                            // depends on whether any notes exist.
                            if (result.getInfo().getNote().size() == 0) {
                                line.setVisibility(View.GONE);
                                tvbzxx.setVisibility(View.VISIBLE);
                            } else {
                                line.setVisibility(View.GONE);
                                tvbzxx.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        tvRemark.setVisibility(View.GONE);
                        listview_addBZ.setVisibility(View.GONE);
                        addLayout.setVisibility(View.GONE);
                    }
                    //不能举报自己的信息
                    String id = Remember.getString("user_id", "0");
                    // The report button is hidden on the viewer's own item, matching the refusal
                    // in its click handler.
                    if (result.getInfo().getUser_id().equals(id)) {
                        tvJB.setVisibility(View.GONE);
                    } else {
                        tvJB.setVisibility(View.VISIBLE);
                    }
                    //图片的展开
                    final CustomRecyclerViewAdapter viewAdapter = new CustomRecyclerViewAdapter(getApplicationContext());
                    LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mCustomRecyclerView.setLayoutManager(manager);
                    mCustomRecyclerView.setAdapter(viewAdapter);
                    viewAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position) {//点击查看大图
                            Intent intent = new Intent(PublishDetailsActivity.this, LookPhotoActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("status", status);
                            intent.putExtra("f_g_id", result.getInfo().getF_g_id());
                            Bundle bundle = new Bundle();
                            List<String> list = new ArrayList<String>();
                            if (result.getInfo().getImages().size() != 0) {
                                for (int i = 0; i < result.getInfo().getImages().size() + 1; i++) {
                                    if (i < result.getInfo().getImages().size()) {
                                        Questionparams.InfoBean.ImagesBean bean = result.getInfo().getImages().get(i);
                                        list.add(bean.getImage().getB());
                                    }
                                }
                            } else if (!status.equals("0")) {
                                list.add("http://img1.cdn.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                            bundle.putSerializable("list", (Serializable) list);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });

                    // First match wins: images whose first entry has an image object, then a
                    // non-empty video, then nothing. When the first entry's image is null the
                    // strip gets no items and the video is not checked. A masked status passes
                    // only the first image.
                    if (result.getInfo().getImages().size() != 0) {
                        if (result.getInfo().getImages().get(0).getImage() != null) {
                            if (status.equals("0")) {
                                viewAdapter.addData(result.getInfo().getImages(), status, result.getInfo().getF_g_id());
                            } else {
                                List<Questionparams.InfoBean.ImagesBean> images = new ArrayList<>();
                                images.add(result.getInfo().getImages().get(0));
                                viewAdapter.addData(images, status, result.getInfo().getF_g_id());
                            }
                        }
                    } else if (result.getInfo().getVideo() != null && !result.getInfo().getVideo().equals("")) {//判断是否是视频
                        mCustomRecyclerView.setVisibility(View.GONE);
                        rlVideo.setVisibility(View.VISIBLE);
                        tvVideoTime.setVisibility(View.VISIBLE);
                        //获取视频时长
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                // Runs on a background thread; VideoUtils reads the duration from
                                // the video address, and onPostExecute formats it on the main
                                // thread.
                                String time = VideoUtils.getTimeFromMedia(result.getInfo().getVideo());
                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time = (String) o;
                                tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                            }
                        }.execute();
                        //获取视频第一帧
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                // The first frame is also taken off the main thread; the two tasks
                                // finish independently, so the duration and the thumbnail may
                                // appear in either order.
                                Bitmap bitmap = VideoImageUtils.getVideoImage(PublishDetailsActivity.this, result.getInfo().getVideo());
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                ivVideoImg.setImageBitmap(bitmap);
                            }
                        }.execute();

                        // Play opens the video viewer with the video address as videopath.
                        ivVideoPlay.setOnClickListener(new View.OnClickListener() {//播放视频
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PublishDetailsActivity.this, VideoViewerActivity.class);
                                intent.putExtra("videopath", result.getInfo().getVideo());
                                startActivity(intent);
                            }
                        });
                    } else {
                        if (status.equals("0")) {
                            //文本
                            mCustomRecyclerView.setVisibility(View.GONE);
                        } else {
                            //加载不透明背景,显示广告
                            List<Questionparams.InfoBean.ImagesBean> images = new ArrayList<>();
                            Questionparams.InfoBean.ImagesBean imagesBean = new Questionparams.InfoBean.ImagesBean();
                            Questionparams.InfoBean.ImagesBean.ImageBean imageBean = new Questionparams.InfoBean.ImagesBean.ImageBean();
                            imageBean.setB("http://img1.cdn.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            imageBean.setM("http://img1.cdn.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg");
                            imageBean.setS("http://img1.cdn.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/1.jpg");
                            imagesBean.setImage(imageBean);
                            images.add(imagesBean);
                            viewAdapter.addData(images, status, result.getInfo().getF_g_id());
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {//加载头像
                            // The avatar is loaded only when its medium URL is non-null, rounded
                            // by GlideRoundTransform, with the default head image as placeholder
                            // and on error.
                            if (result.getInfo().getAvatar().getM() != null) {
                                Glide.with(getApplicationContext()).load(result.getInfo().getAvatar().getM()).transform(new GlideRoundTransform(PublishDetailsActivity.this, 3)).error(R.mipmap.head).placeholder(R.mipmap.head).into(tvTouxiang);
                            }
                        }
                    });

                    //添加信息备注
                    final BZAdapter bzAdapter = new BZAdapter(getApplicationContext());
                    // A new note adapter per load, since its addData also appends.
                    listview_addBZ.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    listview_addBZ.setAdapter(bzAdapter);
                    bzAdapter.addData(result.getInfo().getNote());
                    //监听备注头像的点击
                    bzAdapter.setOnClickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position) {
                            // A note avatar opens that note author's profile through initInfo with
                            // the intent's status.
                            initInfo(result.getInfo().getNote().get(position).getUser_id(), status);
                        }
                    });
                    // A new comment adapter replaces the old one on every load. isZan is rebuilt
                    // when the new adapter is created and filled.
                    adapter = new PublishDetailAdapter(getApplicationContext());
                    mEasyRecylerView.setAdapter(adapter);
                    // The empty-comments hint follows the comment count of this response.
                    if (result.getInfo().getComments().size() == 0) {
                        tv_no_comment.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_comment.setVisibility(View.GONE);
                    }
                    // Filling the adapter also appends one like flag per comment to isZan, in the
                    // same order the like listener indexes.
                    adapter.addData(result.getInfo().getComments());
                    //监听是否点赞
                    adapter.setOnClickZanLisenter(new OnClickZanLisenter() {
                        @Override
                        public void OnClick(final ImageView iv, final TextView tv, final int position) {
                            // Reads the current like state by comment index. isZan holds one
                            // entry per comment of the current adapter.
                            String s = isZan.get(position);
                            // Both branches send question/editlike with the comment id; zan only
                            // decides whether a success adds or removes one like in the view.
                            if (loginstatus.equals("Y")) {
                                if (s.equals("Y")) {
                                    zan = false;
                                } else {
                                    zan = true;
                                }
                                if (zan) {
                                    DialogManager.showLoading(PublishDetailsActivity.this);
                                    ZanParams params = new ZanParams();
                                    params.set_t(getToken());
                                    params.setId(result.getInfo().getComments().get(position).getId());
                                    RookieHttpUtils.executePut(PublishDetailsActivity.this, "question/editlike", params, new IHttpDoneListener() {
                                        @Override
                                        public <W> void requestSuccess(W w, String subUrl) {
                                            DialogManager.dimissDialog();
                                            String s = tv.getText().toString();
                                            // The count is updated from the shown text instead of
                                            // reloading: "4" becomes "5" here and "3" in the
                                            // unlike branch.
                                            int i = Integer.parseInt(s);
                                            tv.setText(i + 1 + "");
                                            iv.setImageResource(R.mipmap.fabulous_information_y);
                                            // Inserting at position+1 and then removing position
                                            // replaces the entry in place: [N,N,Y] at index 1
                                            // becomes [N,N,Y,Y] and then [N,Y,Y].
                                            isZan.add(position + 1, "Y");
                                            isZan.remove(position);
                                            iv.setEnabled(true);
                                        }

                                        @Override
                                        public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                                            DialogManager.dimissDialog();
                                            // The holder disabled the icon before calling in;
                                            // success and failure both enable it again.
                                            iv.setEnabled(true);
                                            showToast(failedMessage + "(" + statusCode + ")");
                                        }
                                    });
                                } else {
                                    DialogManager.showLoading(PublishDetailsActivity.this);
                                    ZanParams params = new ZanParams();
                                    params.set_t(getToken());
                                    params.setId(result.getInfo().getComments().get(position).getId());
                                    RookieHttpUtils.executePut(PublishDetailsActivity.this, "question/editlike", params, new IHttpDoneListener() {
                                        @Override
                                        public <W> void requestSuccess(W w, String subUrl) {
                                            DialogManager.dimissDialog();
                                            String s = tv.getText().toString();
                                            int i = Integer.parseInt(s);
                                            tv.setText(i - 1 + "");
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
                                // Logged-out taps send no request, so the icon is enabled again
                                // here before the login screen opens.
                                iv.setEnabled(true);
                                startActivity(new Intent(PublishDetailsActivity.this, LoginRegisterActivity.class));
                            }
                        }
                    });
                    //监听是否回复
                    adapter.setOnClickHFLisenter(new OnClickHFLisenter() {
                        @Override
                        public void OnClick(int position) {
                            // Tapping one's own comment goes back to plain comment mode; tapping
                            // another's sets p and pinglun "1" and shows the reply hint. Either
                            // way only state and hint change, and sending happens in onClick.
                            if (loginstatus.equals("Y")) {
                                String userid = Remember.getString("user_id", "0");
                                if (result.getInfo().getComments().get(position).getUser_id().equals(userid)) {
                                    tvPinglun.setHint("发表评论");
                                    p = position;
                                    pinglun = "0";
                                } else {
                                    tvPinglun.setHint("回复" + result.getInfo().getComments().get(position).getUser_name() + ":");
                                    p = position;
                                    pinglun = "1";
                                }

                            } else {
                                startActivity(new Intent(PublishDetailsActivity.this, LoginRegisterActivity.class));
                            }
                        }
                    });
                    adapter.setOnClickTouxiangLisenter(new OnClickTouxiangLisenter() {
                        @Override
                        public void OnClick(int position) {
                            // Comment avatars pass the item's status from the response rather than
                            // the intent's status.
                            initInfo(result.getInfo().getComments().get(position).getUser_id(), result.getInfo().getStatus());
                        }
                    });
                    // After a comment has been posted, the list scrolls to the position equal to
                    // the comment count.
                    if (!flag) {
                        mEasyRecylerView.scrollToPosition(result.getInfo().getComments().size());
                    }


                } else {
                    // A null parsed response shows the no-more-info message and leaves the screen
                    // as it was.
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
     * Sends the favorite request for the given id and type; on success shows the message chosen by
     * the old fav value and reloads the item, which redraws the icon from the new fav.
     */
    private void collectTopic(String t_id, String type, final String fav) {
        DialogManager.showLoading(this);
        CollectTopicParams params = new CollectTopicParams();
        params.set_t(getToken());
        params.setId(t_id);
        params.setType(type);
        RookieHttpUtils.executePut(this, "favorite/fav", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                CollectTopicParams params = (CollectTopicParams) w;
                // fav is the value from before the request: "0" reports removal, anything else
                // reports adding.
                if (fav.equals("0")) {
                    showToast("取消收藏成功");
                } else {
                    showToast("收藏成功");
                }
                //点完之后，需要再查询一次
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
     * Sends the new open state of this item to passport/editopen and, on success, records it under
     * the item id in Remember for the menu labels.
     */
    private void closeInfo(final String open) {
        DialogManager.showLoading(PublishDetailsActivity.this);
        OpenOrCloseParams params = new OpenOrCloseParams();
        params.set_t(getToken());
        params.setId(id);
        params.setOpen(open);
        RookieHttpUtils.executePut(PublishDetailsActivity.this, "passport/editopen", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                // The stored value is the resulting state: sending "0" stores "1" and reports
                // opening; sending any other value stores "0" and reports closing.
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
     * Sends only when Remember says logged in, the field is non-empty and textnum is at most 300,
     * so 300 characters pass and 301 do not; logged-out users get a message and the login screen.
     */
    @OnClick(R.id.tv_publish)
    public void onClick() {
        if (Remember.getString("login_status", "").equals("Y")) {
            if (Remember.getString("login_status", "").equals("Y")) {
                if (tvPinglun.getText().toString().equals("")) {
                    showToast("评论内容不能为空");
                } else {
                    if (textnum<=300){
                        sendPinglun();
                    }else {
                        showToast("评论内容不能大于300字");
                    }
                }
            } else {
                startActivity(new Intent(this, LoginRegisterActivity.class));
            }
        } else {
            showToast("您需要先进行登录");
            startActivity(new Intent(this, LoginRegisterActivity.class));
        }
    }

    /**
     * Current length of the comment text, kept by the TextWatcher for the limit check in onClick.
     */
    private int textnum=0;

    /**
     * pinglun "0" posts a new comment with type "0" to comments/create; "1" replies to the comment
     * at index p. Any other value sends nothing.
     */
    private void sendPinglun() {
        if (pinglun.equals("0")) {
            DialogManager.showLoading(PublishDetailsActivity.this);
            CommentParams params = new CommentParams();
            params.set_t(getToken());
            params.setContent(tvPinglun.getText().toString());
            params.setQ_id(result.getInfo().getId());
            params.setType("0");
            RookieHttpUtils.executePut(PublishDetailsActivity.this, "comments/create", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast("评论成功");
                    // Set before reloading so the reload scrolls to the end of the comments.
                    flag = false;
                    initData(id);
                    // The field is cleared right after the reload starts, without waiting for it
                    // to finish.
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
            String backPinglun = tvPinglun.getText().toString();
            if (backPinglun.equals("") && backPinglun == null) {
                showToast("回复内容不能为空");
            } else {
                // p indexes the comment list of result, the same list the reply tap read its
                // comment from.
                replyPinglun(result.getInfo().getId(), result.getInfo().getComments().get(p).getId(), backPinglun);
            }
        }
    }

    /**
     * Posts a reply to comments/reply with the item id, the target comment id and the text; on
     * success switches back to comment mode, reloads and clears the field.
     */
    private void replyPinglun(String qid, String toid, String content) {
        ReplyParams params = new ReplyParams();
        params.set_t(getToken());
        params.setQ_id(qid);
        params.setContent(content);
        params.setTo_id(toid);
        DialogManager.showLoading(PublishDetailsActivity.this);
        RookieHttpUtils.executePut(PublishDetailsActivity.this, "comments/reply", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                showToast("回复成功");
                // Back to plain comment mode, so the next send creates a new comment unless
                // another comment is tapped.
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
     * 自定义recylerView的适配器
     */
    class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {

        /**
         * Appended to by addData and never cleared, which is why initData creates a new adapter
         * per load.
         */
        private List<Questionparams.InfoBean.ImagesBean> list;
        private Context context;
        private OnClickLisener onClickLisener;
        /**
         * Set by the latest addData call; onBindViewHolder reads both for every row.
         */
        private String status;
        private String f_g_id;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context) {
            list = new ArrayList<>();
            this.context = context;
        }

        /**
         * Appends the images and stores status and f_g_id for all rows, then redraws the whole
         * list.
         */
        public void addData(List<Questionparams.InfoBean.ImagesBean> list, String status, String f_g_id) {
            this.list.addAll(list);
            this.status = status;
            this.f_g_id = f_g_id;
            notifyDataSetChanged();
        }

        @Override
        public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, parent, false));
        }

        /**
         * Status "0" shows the large image with no overlay; other statuses show the large image
         * under the bj overlay, whose picture depends on f_g_id.
         */
        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {
            if (list.size() != 0) {
                if (position < list.size()) {
                    // The tv_guanggao text is hidden and emptied on every bound row.
                    holder.tv_guanggao.setVisibility(View.GONE);
                    holder.tv_guanggao.setText("");
                    Questionparams.InfoBean.ImagesBean beans = list.get(position);
                    if (beans.getImage() != null) {
                        if (status.equals("0")) {
                            holder.bj.setVisibility(View.GONE);
                            Glide.with(context).load(beans.getImage().getB()).error(R.mipmap.picture).into(holder.iv);
                        } else {
                            // f_g_id "1"/"2" and "3"/"4" pick the overlay image. Any other value,
                            // including null, keeps whatever the recycled view showed before.
                            if ("1".equals(f_g_id) || "2".equals(f_g_id)) {
                                holder.bj.setImageResource(R.mipmap.bj2);
                            } else if ("3".equals(f_g_id) || "4".equals(f_g_id)) {
                                holder.bj.setImageResource(R.mipmap.bj);
                            }
                            holder.bj.setVisibility(View.VISIBLE);
                            Glide.with(context).load(beans.getImage().getB()).error(R.mipmap.picture).into(holder.iv);
                        }
                    }
                }
            } else {
                holder.bj.setVisibility(View.GONE);
                holder.iv.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Both the image and its overlay report the adapter position to the listener set in
         * initData, which opens the photo viewer at that index.
         */
        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv;
            private ImageView bj;
            private TextView tv_guanggao;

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
     * 备注item
     */
    class BZAdapter extends RecyclerView.Adapter<BZAdapter.BZAdapterHolder> {
        /**
         * Notes of the current item; addData appends, and initData makes a new adapter per load.
         */
        private List<Questionparams.InfoBean.NoteBean> list;
        private Context context;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public BZAdapter(Context context) {
            this.context = context;
            list = new ArrayList<>();
        }

        /**
         * Appends the notes and redraws the list.
         */
        public void addData(List<Questionparams.InfoBean.NoteBean> list) {
            this.list.addAll(list);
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
                // create_time is in seconds; it is multiplied by 1000 and passed to
                // TimesUtils.formatTime as a string, so "60" becomes "60000".
                String time = TimesUtils.formatTime("" + Long.parseLong(bean.getCreate_time()) * 1000);
                //定义时间类型
                holder.tvHFTime.setText(time);
                holder.tvContent.setText(bean.getContent());
                // The avatar loads only when both the avatar and its small URL are present.
                if (bean.getAvatar() != null) {
                    if (bean.getAvatar().getS() != null) {
                        Glide.with(context).load(bean.getAvatar().getS()).transform(new GlideRoundTransform(context, 3)).error(R.mipmap.head).placeholder(R.mipmap.head).into(holder.ivTouxiang);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size() == 0 ? 0 : list.size();
        }

        /**
         * Reuses the comment row layout but hides the like count, reply icon and like icon and
         * shows iv_zhu, so note rows cannot be liked or replied to.
         */
        class BZAdapterHolder extends RecyclerView.ViewHolder {
            private ImageView ivTouxiang;
            private TextView tvHFName;
            private TextView tvHFTime;
            private TextView tvZan;
            private TextView tvContent;
            private ImageView ivHF;
            private LinearLayout llItem;
            private ImageView iv_zan;
            private ImageView iv_zhu;//备注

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
                        // The note avatar reports the adapter position straight to the listener,
                        // which uses it as an index into the note list.
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }
    }


    /**
     * 数据item
     */
    class PublishDetailAdapter extends RecyclerView.Adapter<PublishDetailAdapter.PublishDetailAdapterHolder> {
        private Context context;
        /**
         * Comments of the current item; their like state is mirrored in the activity's isZan list.
         */
        private List<Questionparams.InfoBean.CommentsBean> list;
        private OnClickZanLisenter onClickZanLisenter;
        private OnClickHFLisenter onClickHFLisenter;
        private OnClickTouxiangLisenter onClickTouxiangLisenter;
        private OnClickLisener onClickLisener;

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

        /**
         * Creating the adapter empties isZan, so the following addData rebuilds it from scratch
         * for the new comment list.
         */
        public PublishDetailAdapter(Context context) {
            this.context = context;
            list = new ArrayList<>();
            PublishDetailsActivity.this.isZan.clear();
        }

        /**
         * Appends comments and, for each, "N" to isZan when is_like is "0" and "Y" for any other
         * value, keeping the two lists the same length and order.
         */
        public void addData(List<Questionparams.InfoBean.CommentsBean> list) {
            this.list.addAll(list);
            for (Questionparams.InfoBean.CommentsBean bean : list) {
                PublishDetailsActivity.this.isZan.add(bean.getIs_like().equals("0") ? "N" : "Y");
            }
            notifyDataSetChanged();
        }

        /**
         * Empties only the comment list; isZan is emptied by the constructor.
         */
        public void clean() {
            this.list.clear();
            notifyDataSetChanged();
        }

        @Override
        public PublishDetailAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PublishDetailAdapterHolder(LayoutInflater.from(context).inflate(R.layout.item_publishdetail, null));
        }

        /**
         * Fills name, time, like count, content, avatar and like icon for one comment; the count
         * and icon come from isZan so a like made since the load shows without reloading.
         */
        @Override
        public void onBindViewHolder(PublishDetailAdapterHolder holder, final int position) {
            // isZan is built in addData, one entry per comment, and holds the current like state.

            if (list.size() != 0) {

                holder.tvHFName.setText(list.get(position).getUser_name());
                String time = TimesUtils.formatTime("" + Long.parseLong(list.get(position).getCreate_time()) * 1000);
                holder.tvHFTime.setText(time);
                String loaded = list.get(position).getIs_like().equals("0") ? "N" : "Y";
                String current = PublishDetailsActivity.this.isZan.get(position);
                // When isZan differs from the loaded is_like the count shifts by one: loaded "N"
                // with num_like "4" but current "Y" shows 5; loaded "Y" with "4" and current "N"
                // shows 3.
                if (current.equals(loaded)) {
                    holder.tvZan.setText(list.get(position).getNum_like());
                } else {
                    holder.tvZan.setText(Integer.parseInt(list.get(position).getNum_like()) + (current.equals("Y") ? 1 : -1) + "");
                }
                // Type "2" rows are replies and show the target user's name in colour before the
                // content; other or missing types show the plain content.
                final String type = list.get(position).getType();

                if (type != null) {
                    if (type.equals("2")) {
                        String to_user_name = list.get(position).getTo_user_name();
                        String content = list.get(position).getContent();
                        // 用户输入先转义，避免被当作HTML标签解析
                        Spanned spanned = Html.fromHtml("回复<font color='#fda249'>"
                                + android.text.TextUtils.htmlEncode(String.valueOf(to_user_name)) + "</font>:"
                                + android.text.TextUtils.htmlEncode(String.valueOf(content)));
                        holder.tvContent.setText(spanned);
                    } else {
                        holder.tvContent.setText(list.get(position).getContent());
                    }
                } else {
                    holder.tvContent.setText(list.get(position).getContent());
                }

                // Without an avatar object the default head image is loaded; with one, only a
                // non-null medium URL is loaded.
                if (list.get(position).getAvatar() != null) {
                    if (list.get(position).getAvatar().getM() != null) {
                        Glide.with(context).load(list.get(position).getAvatar().getM()).transform(new GlideRoundTransform(context, 3)).error(R.mipmap.head).placeholder(R.mipmap.head).into(holder.ivTouxiang);
                    }
                } else {
                    Glide.with(context).load(R.mipmap.head).into(holder.ivTouxiang);
                }
                // isZan "N" means not liked: grey icon. "Y" shows the liked icon.
                if (current.equals("N")) {//赞肘灰色，未点赞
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

        class PublishDetailAdapterHolder extends RecyclerView.ViewHolder {
            private ImageView ivTouxiang;
            private TextView tvHFName;
            private TextView tvHFTime;
            private TextView tvZan;
            private TextView tvContent;
            private ImageView ivHF;
            private LinearLayout llItem;
            private ImageView ivzan;
            private ImageView iv_zhu;//备注
            private LinearLayout contentLL;//添加说说容器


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
                contentLL = (LinearLayout) itemView.findViewById(R.id.ll_content_container);

                // The icon is disabled before the listener runs so repeated taps wait for the
                // request; the listener enables it again on every outcome.
                ivzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivzan.setEnabled(false);
                        // The index passed on is the adapter position minus one, and the listeners
                        // use it directly to index the comments, isZan and the comment list of
                        // result.
                        onClickZanLisenter.OnClick(ivzan, tvZan, getAdapterPosition() - 1);
                    }
                });
                // The reply icon and the content area both go to the reply listener with the same
                // comment index.
                ivHF.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * Callbacks from the comment rows; p is always the comment index, the adapter position minus
     * one.
     */
    public interface OnClickZanLisenter {
        void OnClick(ImageView iv, TextView tv, int p);
    }

    public interface OnClickHFLisenter {
        void OnClick(int p);
    }

    public interface OnClickTouxiangLisenter {
        void OnClick(int p);
    }

    /**
     * Forwards results to UMShareAPI so the share SDK receives what the share target returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up a user with passport/center to choose the profile screen, then opens it; shared by
     * the publisher row, note avatars and comment avatars.
     */
    private void initInfo(final String id, final String status) {
        DialogManager.showLoading(PublishDetailsActivity.this);
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(PublishDetailsActivity.this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                GetUserInfoParams params = (GetUserInfoParams) w;
                Intent intent;
                // Profile type "2" opens the organization detail screen, any other type the
                // personal one; both receive the user id, the given status and an empty title.
                if (params.getInfo().getType().equals("2")) {
                    intent = new Intent(PublishDetailsActivity.this, PersonalMechanismDetailsActivity.class);
                } else {
                    intent = new Intent(PublishDetailsActivity.this, PersonalDetailsActivity.class);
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
}
