/*
 * Shows the signed-in user's profile page and routes each of its rows to a screen. Every time the
 * page resumes or its hidden state changes, it puts the token to "passport/center", fills the
 * avatar, name and counters from the reply, and shows or hides the sub-account, advertisement and
 * related rows according to the returned type and parent. The result of that request is kept in
 * fields, and the click handler checks them before opening screens that need a loaded profile. The
 * volunteer and organisation rows query "passport/applyrecord" for one apply type. When that type
 * has no record, they query the other type before picking a registration or status screen. Logging
 * out clears the stored session keys and the "isusertype" preferences, then opens the login
 * screen.
 */
package com.obveren.radish.ui_new.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.me.GetIdentifyStatusParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.ui.me.CopyrightActivity;
import com.obveren.radish.ui.me.FoundNumActivity;
import com.obveren.radish.ui.me.LoveNumActivity;
import com.obveren.radish.ui.me.MeOrderActivity;
import com.obveren.radish.ui.me.MeReleaseActivity;
import com.obveren.radish.ui.me.MeReleaseNoticeActivity;
import com.obveren.radish.ui.me.MyAttentionActivity;
import com.obveren.radish.ui.me.MyBalanceActivityNew;
import com.obveren.radish.ui.me.MyCollectionActivity;
import com.obveren.radish.ui.me.MyCommentsActivityNew;
import com.obveren.radish.ui.me.MyIdentifyProgressingActivity;
import com.obveren.radish.ui.me.MyIdentifySubmitActivity;
import com.obveren.radish.ui.me.MyIdentifySuccessActivity;
import com.obveren.radish.ui.me.PublishNumActivity;
import com.obveren.radish.ui.me.ReleasrAnnoucementActivity;
import com.obveren.radish.ui.me.SetTextSizeActivity;
import com.obveren.radish.ui.me.SettingsActivity;
import com.obveren.radish.ui.me.UpdateUserInfoActivity;
import com.obveren.radish.ui.message.utils.YunBaUtils;
import com.obveren.radish.ui_new.ad.MeAdActivity;
import com.obveren.radish.ui_new.fg_me.MyAccountsActivity;
import com.obveren.radish.ui_new.fg_me.activity.MeRelatedActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.ui_new.register.CompleteRegistrationActivity;
import com.obveren.radish.ui_new.register.VolunteerRegisterActivity;
import com.obveren.radish.utils.GlideRoundTransform;
import com.obveren.radish.utils.UpdateManager;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * Every view field below is bound by ButterKnife.bind in onCreateView, so none of them can be used
 * before onCreateView has run.
 */
public class MeFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView tvTitlebar;
    @BindView(R.id.me_avatar)
    ImageView meAvatar;
    @BindView(R.id.me_name)
    TextView meName;
    @BindView(R.id.me_love)
    TextView meLove;
    @BindView(R.id.ll_me_love)
    LinearLayout meLoveLL;
    @BindView(R.id.ll_me_release)
    LinearLayout meReleaseLL;
    @BindView(R.id.line_view_release)
    View lineView_release;
    @BindView(R.id.me_release_num)
    TextView meReleaseNum;
    @BindView(R.id.ll_me_found)
    LinearLayout meFoundLL;
    @BindView(R.id.me_find_num)
    TextView meFindNum;
    @BindView(R.id.me_to_update)
    LinearLayout meToUpdate;
    @BindView(R.id.me_release)
    LinearLayout meRelease;
    @BindView(R.id.me_accounts)
    LinearLayout meAccounts;
    @BindView(R.id.me_mechanism)
    LinearLayout meMechanism;
    @BindView(R.id.me_volunteer)
    LinearLayout meVolunteer;
    @BindView(R.id.me_balance)
    LinearLayout meBalance;
    @BindView(R.id.me_Order)
    LinearLayout meOrder;
    @BindView(R.id.me_comment)
    LinearLayout meComment;
    @BindView(R.id.me_release_notice)
    LinearLayout meReleaseNotice;
    @BindView(R.id.meAdvertisement)
    LinearLayout meAdvertisement;
    @BindView(R.id.me_attention)
    LinearLayout meAttention;
    @BindView(R.id.me_collection)
    LinearLayout meCollection;
    @BindView(R.id.me_copyright)
    LinearLayout meCopyright;
    @BindView(R.id.me_setting)
    LinearLayout meSetting;
    @BindView(R.id.me_logoff)
    LinearLayout meLogoff;
    @BindView(R.id.me_set_textsize)
    LinearLayout meSetTextSize;
    @BindView(R.id.me_accounts_view)
    View meAccountsView;
    @BindView(R.id.meRelated)
    LinearLayout meRelated;
    @BindView(R.id.relatedView)
    View relatedView;
    @BindView(R.id.guanggaoView)
    View guanggaoView;
    /**
     * Starts true, so rows guarded by this flag open even before the first profile reply arrives.
     * A failed profile request sets it to false and a successful one sets it back to true.
     */
    private boolean userStatus = true;
    /**
     * Stays null until the first successful profile reply. After that it holds the latest reply
     * and is passed as a serializable extra to the edit and settings screens, and read for the
     * balance and the release routing.
     */
    private GetUserInfoParams userInfo;
    /**
     * Only assigned in the failure callback, which also sets userStatus to false. The click
     * handler reads it only in that state, to repeat the message.
     */
    private String failMsg;

    /**
     * Takes no arguments and puts no Bundle on the fragment, so every instance starts with the
     * same default state.
     */
    public static MeFragment createFragment() {
        MeFragment f = new MeFragment();
        return f;
    }


    /**
     * Reloads the profile on every hidden change, whether the fragment is being hidden or shown,
     * so switching tabs refreshes the counters and the row visibility.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initData();
    }

    /**
     * Each resume sends a new profile request. The visible data therefore reflects the server
     * state after returning from any screen opened here, such as the profile editor.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here, before onViewCreated calls initView, is required: initView uses
        // tvTitlebar, meLogoff and meToUpdate, which are only set by this bind.
        final View view = inflater.inflate(R.layout.fragment_me, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Only the token is sent. The same params type is reused as the response type, and the
        // listener casts the reply to it.
        final GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        // The reply arrives later through the listener. The fragment may have been detached by
        // then, which is why the success path checks getActivity first.
        RookieHttpUtils.executePut(getContext(), "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // Without an attached activity, neither the preferences nor the views can be
                // touched, so a reply that arrives after detaching is dropped and userInfo keeps
                // its old value.
                if (getActivity() == null) {
                    return;
                }
                final GetUserInfoParams bean = (GetUserInfoParams) w;
                String type = bean.getInfo().getType();
                int parent = bean.getInfo().getParent();
                // The returned type is stored in the private preferences file "isusertype" under
                // the same key name; exitTrue clears this file on logout.
                final SharedPreferences sp = getActivity().getSharedPreferences("isusertype", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("isusertype", type);
                // Only type "2" can show the extra rows. For example, type "2" with parent 5 hides
                // the accounts and advertisement rows and their dividers but shows the related
                // row. Type "2" with parent 0 shows all six views. Any other type hides all six.
                if (type.equals("2")) {
                    if (parent > 0) {
                        meAccounts.setVisibility(View.GONE);
                        guanggaoView.setVisibility(View.GONE);
                        meAdvertisement.setVisibility(View.GONE);
                        meAccountsView.setVisibility(View.GONE);
                    } else {
                        meAccounts.setVisibility(View.VISIBLE);
                        guanggaoView.setVisibility(View.VISIBLE);
                        meAdvertisement.setVisibility(View.VISIBLE);
                        meAccountsView.setVisibility(View.VISIBLE);
                    }
                    meRelated.setVisibility(View.VISIBLE);
                    relatedView.setVisibility(View.VISIBLE);
                } else {
                    meAccounts.setVisibility(View.GONE);
                    guanggaoView.setVisibility(View.GONE);
                    meAdvertisement.setVisibility(View.GONE);
                    meAccountsView.setVisibility(View.GONE);
                    meRelated.setVisibility(View.GONE);
                    relatedView.setVisibility(View.GONE);
                }
                // commit writes the preferences synchronously, so the stored type is in place
                // before the fields below are updated.
                edit.commit();
                // Resetting the flag here lets rows that were blocked by an earlier failure open
                // again once a reload succeeds.
                userStatus = true;
                // Fills the widgets from the same reply that is then stored in userInfo. Both
                // refer to the same reply object.
                setUserInfo(bean);
                userInfo = (GetUserInfoParams) w;
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // On failure, userInfo keeps the last successful reply, if any. Only the flag and
                // the message change, and guarded rows will show this message again when tapped.
                showToast(failedMessage);
                userStatus = false;
                failMsg = failedMessage;
            }
        });
    }

    /**
     * 初始化 view
     *
     * @param view
     */
    private void initView(View view) {
        // The logout row is hidden here, but its click listener is still attached so the
        // confirmation dialog works whenever the row is shown.
        tvTitlebar.setText("我");
        meLogoff.setVisibility(View.GONE);
        meLogoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        //我的界面检测更新
        meToUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jcUpData();
            }
        });
    }

    /**
     * 我的界面退出
     */
    private void exit() {
        // Builds a confirmation dialog from a custom layout. Its two buttons are looked up in that
        // inflated view, not in the fragment's layout.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view_Alert = LayoutInflater.from(getContext()).inflate(R.layout.dialog_eixt_login, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        // Tapping outside the dialog just dismisses it, with the same result as the cancel button:
        // nothing is cleared.
        dialog.setCanceledOnTouchOutside(true);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_exit_cancel);
        TextView tvTrue = (TextView) view_Alert.findViewById(R.id.tv_exit_true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming runs the whole logout before the dialog is dismissed, so the login screen is
        // already being started when the dialog closes.
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitTrue();
                dialog.dismiss();
            }
        });
    }

    private void exitTrue() {
        // The user id must be read before it is overwritten with an empty string below; otherwise
        // the unsubscribe would run for an empty id.
        String user_id = Remember.getString("user_id", "");
        // 这里先取消该用户之前的订阅
        if (user_id != null) {
            YunBaUtils.unSubscribeAllTopic(getContext(), user_id);
        }
        // 获取新的订阅列表
        YunBaUtils.getTopicList(getContext());

        // Every key below is overwritten with an empty string, except login_status, which is set
        // to "N". This includes the stored version codes and the download URL, so after logout
        // jcUpData does nothing until those values are saved again.
        Remember.putString("token_value", "");       //token_value
        Remember.putString("user_id", "");           //用户id
        Remember.putString("user_info", "");         //用户信息
        Remember.putString("user_phone", "");        //该账号绑定的手机号
        Remember.putString("login_status", "N");     //判断进入程序后的，默认显示
        Remember.putString("city", "");
        Remember.putString("remember_city", "");   //记住定位选择的城市信息
        Remember.putString("remember_plane_ticket_city", "");     // 记住机票选择城市数据
        Remember.putString("remember_plane_ticket_hot_city", "");  //记住机票热门城市
        Remember.putString("remember_train_ticket_city", "");     // 记住车票选择城市数据
        Remember.putString("remember_train_ticket_hot_city", "");  //记住车票票热门城市
        Remember.putString("district", "");
        Remember.putString("province", "");
        Remember.putString("one_level_info", "");     //一级志愿者信息
        Remember.putString("two_level_info", "");     //二级志愿者信息
        Remember.putString("become_jigou", "");       //记住已是机构的信息
        Remember.putString("become_volunteer_one", "");  //记住已是志愿者基本信息数据
        Remember.putString("volunteer_two_img_one", ""); //记住已是二级志愿者--上传的图片
        Remember.putString("bd_versoncode", "");   //本地版本号
        Remember.putString("bd_versonname", "");  //当前版本
        Remember.putString("service_vesoncode", "");   //服务器端最新版本号
        Remember.putString("service_vesonname", "");   //服务器端最新版本
        Remember.putString("service_vesoncontent", "");  //服务器端最新版本说明

        Remember.putString("download_url", "");   // 存储下载最新版本的apk地址
        Remember.putString("remember_show_download_dialog", ""); // 记住是否已经显示过一次下载弹框
        Remember.putString("remember_recent_plane_code_1", "");  //出发地城市code
        Remember.putString("remember_recent_plane_code_2", "");  //目的地城市code
        Remember.putString("remember_recent_plane_name_1", "");  //出发地城市name
        Remember.putString("remember_recent_plane_name_2", "");  //目的地城市name
        Remember.putString("remember_recent_train_code_1", "");  //火车出发地城市code
        Remember.putString("remember_recent_train_code_2", "");  //火车目的地城市code
        Remember.putString("remember_recent_train_name_1", "");  //火车出发地城市name
        Remember.putString("remember_recent_train_name_2", "");  //火车目的地城市name
        Remember.putString("remember_mechanism_user_id", ""); // 记住订单中申请机构的userId
        //我的界面退出，清除记住的用户身份
        final SharedPreferences sp = getActivity().getSharedPreferences("isusertype", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
        // The "loginstatus" extra is set to "cancle" as the string literal shown. The current
        // activity is not finished here.
        Intent intent = new Intent(getActivity(), LoginRegisterActivity.class);
        intent.putExtra("loginstatus", "cancle");
        startActivity(intent);
    }

    /**
     * Acts only on values saved earlier; this method does no network request of its own.
     */
    private void jcUpData() {
        //读取检测更新时保存的版本信息
        String service = Remember.getString("service_vesoncode", "");
        String bd = Remember.getString("bd_versoncode", "");
        String name = Remember.getString("bd_versonname", "");
        // If either code is empty, nothing happens and no toast appears. Both codes must be
        // decimal integer strings, because parseInt is called on them.
        if (service != null && bd != null && !service.equals("") && !bd.equals("")) {
            // For example, a server code of "12" and a local code of "10" give 12 > 10, so the
            // stored URL is handed to UpdateManager. Equal codes, such as "10" and "10", lead to
            // the toast showing the local version name instead.
            if (Integer.parseInt(service) > Integer.parseInt(bd)) {
                String url = Remember.getString("download_url", "");
                // A newer server code with an empty download URL is silently ignored: no dialog
                // and no toast.
                if (!url.equals("")) {
                    final UpdateManager manager = new UpdateManager(getActivity(), url);
                    manager.checkUpdateInfo();
                }
            } else {
                //弹出吐丝显示当前已是最新版本
                showToast("已是最新版本：v" + name);
            }
        }
    }

    /**
     * ButterKnife routes taps on all sixteen listed ids to this one handler. The logout and update
     * rows are not listed here, because initView gives them their own listeners.
     */
    @OnClick({R.id.me_avatar, R.id.me_release, R.id.me_Order, R.id.me_release_notice, R.id.me_mechanism,
            R.id.me_balance, R.id.me_attention, R.id.me_volunteer, R.id.me_comment, R.id.me_collection,
            R.id.me_accounts, R.id.me_set_textsize, R.id.me_copyright, R.id.me_setting, R.id.meAdvertisement, R.id.meRelated})
    public void onClick(View view) {
        // One Intent is built per tap, and each case sets only its target class and extras. Ids
        // without a case fall through the switch, so the unused Intent is never started.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.me_set_textsize: //设置字体大小
                intent.setClass(getActivity(), SetTextSizeActivity.class);
                startActivity(intent);
                break;
            case R.id.me_copyright: //版权信息
                intent.setClass(getActivity(), CopyrightActivity.class);
                startActivity(intent);
                break;
            case R.id.me_avatar://编辑资料
                intent.setClass(getActivity(), UpdateUserInfoActivity.class);
                Bundle bundle = new Bundle();
                // The extra is attached before the status check. Before the first reply,
                // userStatus is already true while userInfo is still null, so the editor can open
                // with a null "userInfo" extra.
                bundle.putSerializable("userInfo", userInfo);
                intent.putExtras(bundle);
                if (userStatus) {
                    startActivity(intent);
                } else {
                    // A tap after a failed load starts nothing; it only repeats the stored failure
                    // message, and skips even that if the message is empty.
                    if (!failMsg.equals("")) {
                        showToast(failMsg);
                    }
                }
                break;
            case R.id.me_release: //我的发布
                // Routing depends on the last loaded type: type "2" opens the notice-style release
                // list. A null userInfo or any other type opens the plain release list. Both
                // receive the same title extra.
                if (userInfo != null && userInfo.getInfo().getType().equals("2")) {
                    Log.e("----", "进入机构的发布");
                    intent.setClass(getActivity(), MeReleaseNoticeActivity.class);
                } else {
                    Log.e("----", "进入不是机构的发布");
                    intent.setClass(getActivity(), MeReleaseActivity.class);
                }
                intent.putExtra("titleName", "我的发布");
                if (userStatus) {
                    startActivity(intent);
                } else {
                    if (!failMsg.equals("")) {
                        showToast(failMsg);
                    }
                }
                break;
            case R.id.me_mechanism: //机构
                if (userStatus) {
                    // The loading dialog and the apply-record query start only when the last
                    // profile load succeeded, or before any reply has arrived.
                    initIdenfityStatusMechan();
                } else {
                    if (!failMsg.equals("")) {
                        showToast(failMsg);
                    }
                }
                break;
            case R.id.me_volunteer: //志愿者
                if (userStatus) {
                    initIdenfityStatusVolunteer();
                } else {
                    if (!failMsg.equals("")) {
                        showToast(failMsg);
                    }
                }
                break;
            case R.id.me_balance: //我的余额
                intent.setClass(getActivity(), MyBalanceActivityNew.class);
                // Opens only after a prior successful load, because userInfo is needed here.
                if (userInfo == null) {
                    break;
                }
                // The balance comes from the last successful profile reply, so it can lag behind
                // the server until the next reload finishes.
                intent.putExtra("balance", userInfo.getInfo().getBanlance());
                startActivity(intent);
                break;
            case R.id.me_Order: //我的订单
                intent.setClass(getActivity(), MeOrderActivity.class);
                if (userStatus) {
                    startActivity(intent);
                } else {
                    if (!failMsg.equals("")) {
                        showToast(failMsg);
                    }
                }
                break;
            case R.id.me_comment: //我的评论
                intent.setClass(getActivity(), MyCommentsActivityNew.class);
                intent.putExtra("titleName","我的评论");
                if (userStatus) {
                    startActivity(intent);
                } else {
                    if (!failMsg.equals("")) {
                        showToast(failMsg);
                    }
                }
                break;
            case R.id.me_release_notice://发布公告
                intent.setClass(getActivity(), ReleasrAnnoucementActivity.class);
                if (userStatus) {
                    startActivity(intent);
                } else {
                    if (!failMsg.equals("")) {
                        showToast(failMsg);
                    }
                }
                break;
            // This row and the rows down to the sub-account entry open without checking
            // userStatus, so they work even after a failed profile load.
            case R.id.me_attention://我的关注
                intent.setClass(getActivity(), MyAttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.me_collection://我的收藏
                intent.setClass(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.meRelated://相关信息
                intent.setClass(getActivity(), MeRelatedActivity.class);
                startActivity(intent);
                break;
            case R.id.meAdvertisement://我的广告
                intent.setClass(getActivity(), MeAdActivity.class);
                startActivity(intent);
                break;
            case R.id.me_accounts: //子账号
                intent.setClass(getActivity(), MyAccountsActivity.class);
                startActivity(intent);
                break;
            case R.id.me_setting://设置
                intent.setClass(getActivity(), SettingsActivity.class);
                Bundle bundleSetting = new Bundle();
                // Unlike the edit row, settings opens regardless of userStatus, even when the
                // userInfo extra is null.
                bundleSetting.putSerializable("userInfo", userInfo);
                intent.putExtras(bundleSetting);
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置用户信息
     * @param bean
     */
    private void setUserInfo(GetUserInfoParams bean) {
        //头像
        if (bean.getInfo().getAvatar() != null && bean.getInfo().getAvatar().getS() != null) {
            // The image is loaded only when both the avatar and its small URL are non-null;
            // otherwise the view keeps whatever it showed before. The image is drawn with a
            // rounded transform of radius 6, and a load error shows the default head image.
            Glide.with(getContext()).load(bean.getInfo().getAvatar().getS()).
                    transform(new GlideRoundTransform(getContext(), 6)).error(R.mipmap.head).into(meAvatar);
        }
        //用户名
        meName.setText(bean.getInfo().getName());
        //用户的爱心数量
        meLove.setText(bean.getInfo().getLove());
        // The counter click listeners are set on every successful reload. Each new listener
        // replaces the previous one, so repeated reloads never stack handlers.
        meLoveLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoveNumActivity.class);
                startActivity(intent);
            }
        });
        //用户发布数量
        meReleaseNum.setText(bean.getQ_count());
        meReleaseLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PublishNumActivity.class);
                startActivity(intent);
            }
        });
        //用户发现数量
        meFindNum.setText(bean.getFind());
        meFoundLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FoundNumActivity.class);
                startActivity(intent);
            }
        });
        //公告条目是否显示
        meReleaseNotice.setVisibility(View.GONE);
        lineView_release.setVisibility(View.GONE);
    }


    /**
     * Queries the apply record for the given type, where 1 is used for volunteer and any other
     * value for organisation. A null status opens the matching registration screen. Statuses 0, 2
     * and 1 open the submit, progressing and success screens.
     */
    private void initIdenfityStatus(final int type) {
        final GetIdentifyStatusParams params = new GetIdentifyStatusParams();
        params.set_t(getToken());
        params.setType(type + "");
        RookieHttpUtils.executePut(getContext(), "passport/applyrecord", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                final GetIdentifyStatusParams bean = (GetIdentifyStatusParams) w;

                // No record for this type means the user has not applied yet, so the registration
                // form for the requested type opens with extra type 2.
                if (bean.getApply().getStatus() == null) {
                    if (type == 1) {
                        Intent intent = new Intent(getContext(), VolunteerRegisterActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("title", "成为志愿者");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), CompleteRegistrationActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("title", "机构认证");
                        startActivity(intent);
                    }
                } else {
                    // The status is parsed as an integer, so it must be numeric. Any value other
                    // than 0, 1 or 2 opens nothing.
                    if (Integer.parseInt(bean.getApply().getStatus()) == 0) {
                        // When the record's own type differs from the requested one (for example,
                        // a record of type 1 while type 2 was requested), a toast explains the
                        // conflict. The status screen still opens afterwards.
                        if (Integer.parseInt(bean.getApply().getTypeX()) == 1) {
                            if (type == 2) {
                                showToast("您已申请志愿者，不能再申请机构");
                            }
                        } else {
                            if (type == 1) {
                                showToast("您已申请机构，不能再申请志愿者");
                            }
                        }

                        Intent intent = new Intent(getContext(), MyIdentifySubmitActivity.class);
                        startActivity(intent);
                    } else if (Integer.parseInt(bean.getApply().getStatus()) == 2) {
                        if (Integer.parseInt(bean.getApply().getTypeX()) == 1) {
                            if (type == 2) {
                                showToast("您已申请志愿者，不能再申请机构");
                            }
                        } else {
                            if (type == 1) {
                                showToast("您已申请机构，不能再申请志愿者");
                            }
                        }
                        Intent intent = new Intent(getContext(), MyIdentifyProgressingActivity.class);
                        startActivity(intent);
                    } else if (Integer.parseInt(bean.getApply().getStatus()) == 1) {
                        if (Integer.parseInt(bean.getApply().getTypeX()) == 1) {
                            if (type == 2) {
                                showToast("您已申请志愿者，不能再申请机构");
                            }
                        } else {
                            if (type == 1) {
                                showToast("您已申请机构，不能再申请志愿者");
                            }
                        }
                        Intent intent = new Intent(getContext(), MyIdentifySuccessActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }


    /**
     * Checks the volunteer record first (type 1). If none exists, it checks the organisation
     * record (type 2) to decide whether the volunteer form may open.
     */
    private void initIdenfityStatusVolunteer() {
        DialogManager.showLoading(getContext());
        final GetIdentifyStatusParams params = new GetIdentifyStatusParams();
        params.set_t(getToken());
        params.setType(1 + "");
        RookieHttpUtils.executePut(getContext(), "passport/applyrecord", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // The loading dialog is dismissed as soon as the first reply arrives, so the
                // follow-up query in the null-status branch runs with no loading indicator, even
                // though its callbacks call dismiss again.
                DialogManager.dimissDialog();
                final GetIdentifyStatusParams bean = (GetIdentifyStatusParams) w;
                if (bean.getApply().getStatus() != null) {
                    // A record that has a first image is treated as a full application and routed
                    // by status. For example, status "2" opens the progressing screen with extra
                    // type 1, and status "3" reopens the form with status 0. Statuses other than
                    // "0" to "3" open nothing.
                    if (bean.getApply().getImg().getImg1() != null) {
                        if (bean.getApply().getStatus().equals("0")) {
                            Intent intent = new Intent(getContext(), MyIdentifySubmitActivity.class);
                            startActivity(intent);
                        } else if (bean.getApply().getStatus().equals("1")) {
                            Intent intent = new Intent(getContext(), MyIdentifySuccessActivity.class);
                            startActivity(intent);
                        } else if (bean.getApply().getStatus().equals("2")) {
                            Intent intent = new Intent(getContext(), MyIdentifyProgressingActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else if (bean.getApply().getStatus().equals("3")) {
                            Intent intent = new Intent(getContext(), VolunteerRegisterActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", "成为志愿者");
                            intent.putExtra("status", 0);
                            startActivity(intent);
                        }
                    } else {
                        // Without a first image, status "3" reopens the form with status 0, and
                        // every other status opens it with status 111.
                        if (bean.getApply().getStatus().equals("3")) {
                            Intent intent = new Intent(getContext(), VolunteerRegisterActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", "成为志愿者");
                            intent.putExtra("status", 0);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), VolunteerRegisterActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", "成为志愿者");
                            intent.putExtra("status", 111);
                            startActivity(intent);
                        }
                    }

                } else {


                    // No volunteer record exists, so the organisation record decides. A missing
                    // record, status "3" or status "2" lets the volunteer form open with status
                    // 111. Any other status, for example "1", shows the toast saying an
                    // organisation application already exists.
                    final GetIdentifyStatusParams params = new GetIdentifyStatusParams();
                    params.set_t(getToken());
                    params.setType(2 + "");
                    RookieHttpUtils.executePut(getContext(), "passport/applyrecord", params, new IHttpDoneListener() {
                        @Override
                        public <W> void requestSuccess(W w, String subUrl) {
                            DialogManager.dimissDialog();
                            final GetIdentifyStatusParams bean = (GetIdentifyStatusParams) w;
                            if (bean.getApply().getStatus() == null) {
                                Intent intent = new Intent(getContext(), VolunteerRegisterActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "成为志愿者");
                                intent.putExtra("status", 111);
                                startActivity(intent);
                            } else if (bean.getApply().getStatus().equals("3")) {
                                Intent intent = new Intent(getContext(), VolunteerRegisterActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "成为志愿者");
                                intent.putExtra("status", 111);
                                startActivity(intent);
                            } else if (bean.getApply().getStatus().equals("2")) {
                                Intent intent = new Intent(getContext(), VolunteerRegisterActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "成为志愿者");
                                intent.putExtra("status", 111);
                                startActivity(intent);
                            } else {
                                showToast("您已申请机构，不能再申请志愿者");
                            }
                        }

                        @Override
                        public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                            // Both nested and outer failures dismiss the dialog and show the
                            // server message; no screen opens.
                            DialogManager.dimissDialog();
                            showToast(failedMessage);
                        }
                    });


                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }


    /**
     * Mirrors the volunteer flow with the types swapped: it checks the organisation record (type
     * 2) first and falls back to the volunteer record (type 1). The screens it opens are the
     * organisation form and the shared status screens.
     */
    private void initIdenfityStatusMechan() {
        DialogManager.showLoading(getContext());
        final GetIdentifyStatusParams params = new GetIdentifyStatusParams();
        params.set_t(getToken());
        params.setType(2 + "");
        RookieHttpUtils.executePut(getContext(), "passport/applyrecord", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // As in the volunteer flow, the loading dialog is dismissed here, before any
                // follow-up query, so a second request runs without the indicator.
                DialogManager.dimissDialog();
                final GetIdentifyStatusParams bean = (GetIdentifyStatusParams) w;
                if (bean.getApply().getStatus() != null) {

                    // Routing matches the volunteer flow, except that the progressing screen gets
                    // extra "style" = 2 instead of "type" = 1. Status "3" reopens the organisation
                    // form with status 0.
                    if (bean.getApply().getImg().getImg1() != null) {
                        if (bean.getApply().getStatus().equals("0")) {
                            Intent intent = new Intent(getContext(), MyIdentifySubmitActivity.class);
                            startActivity(intent);
                        } else if (bean.getApply().getStatus().equals("1")) {
                            Intent intent = new Intent(getContext(), MyIdentifySuccessActivity.class);
                            startActivity(intent);
                        } else if (bean.getApply().getStatus().equals("2")) {
                            Intent intent = new Intent(getContext(), MyIdentifyProgressingActivity.class);
                            intent.putExtra("style", 2);
                            startActivity(intent);
                        } else if (bean.getApply().getStatus().equals("3")) {
                            Intent intent = new Intent(getContext(), CompleteRegistrationActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", "机构认证");
                            intent.putExtra("status", 0);
                            startActivity(intent);
                        }
                    } else {
                        // Without a first image, status "3" gives status 0 and any other status
                        // gives status 111, as in the volunteer flow.
                        if (bean.getApply().getStatus().equals("3")) {
                            Intent intent = new Intent(getContext(), CompleteRegistrationActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", "机构认证");
                            intent.putExtra("status", 0);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), CompleteRegistrationActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", "机构认证");
                            intent.putExtra("status", 111);
                            startActivity(intent);
                        }
                    }

                } else {


                    // No organisation record exists, so the volunteer record decides. Null, "3" or
                    // "2" opens the organisation form with status 111. Any other status, for
                    // example "0", shows the toast saying a volunteer application already exists.
                    final GetIdentifyStatusParams params = new GetIdentifyStatusParams();
                    params.set_t(getToken());
                    params.setType(1 + "");
                    RookieHttpUtils.executePut(getContext(), "passport/applyrecord", params, new IHttpDoneListener() {
                        @Override
                        public <W> void requestSuccess(W w, String subUrl) {
                            DialogManager.dimissDialog();
                            final GetIdentifyStatusParams bean = (GetIdentifyStatusParams) w;
                            if (bean.getApply().getStatus() == null) {
                                Intent intent = new Intent(getContext(), CompleteRegistrationActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "机构认证");
                                intent.putExtra("status", 111);
                                startActivity(intent);
                            } else if (bean.getApply().getStatus().equals("3")) {
                                Intent intent = new Intent(getContext(), CompleteRegistrationActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "机构认证");
                                intent.putExtra("status", 111);
                                startActivity(intent);
                            } else if (bean.getApply().getStatus().equals("2")) {
                                Intent intent = new Intent(getContext(), CompleteRegistrationActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "机构认证");
                                intent.putExtra("status", 111);
                                startActivity(intent);
                            } else {
                                showToast("您已申请志愿者，不能再申请机构");
                            }
                        }

                        @Override
                        public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                            DialogManager.dimissDialog();
                            showToast(failedMessage);
                        }
                    });
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // A failed first query ends the flow after dismissing the dialog, without trying
                // the other record type.
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }
}
