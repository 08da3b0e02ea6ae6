/*
 * Settings screen that reads a font-size name and a user-info object from the launching intent,
 * shows the user's phone, hides several rows for accounts whose info reports a parent above zero,
 * and sends each row tap to another screen. Every onResume fetches user info again from
 * "passport/center", and the result sets userStatus and failMsg, which decide whether the
 * volunteer and mechanism rows may proceed. Those two rows query "passport/applyrecord" for one
 * application type and, when no status comes back, query the other type before choosing a screen.
 * Logging off blanks stored session keys, clears a preferences file and opens the login screen,
 * while a phone change returns through onActivityResult under CHANGE_PHONE_REQUEST.
 */
package com.obveren.radish.ui.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.GetIdentifyStatusParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.ui.message.utils.YunBaUtils;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.register.CompleteRegistrationActivity;
import com.obveren.radish.ui_new.register.VolunteerRegisterActivity;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class SettingsActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.me_set_textsize)
    LinearLayout meSetTextSize;
    @BindView(R.id.me_copyright)
    LinearLayout meCopyright;
    @BindView(R.id.me_suggestion)
    LinearLayout meSuggestion;
    @BindView(R.id.me_logoff)
    LinearLayout meLogoff;
    @BindView(R.id.tv_change_name)
    TextView phoneTv;
    /**
     * Starts as the intent extra and is replaced by each successful passport/center response; it
     * is the object handed to the phone-change screen.
     */
    private GetUserInfoParams userInfo;
    @BindView(R.id.me_volunteer)
    LinearLayout meVolunteer;
    @BindView(R.id.me_mechanism)
    LinearLayout meMechanism;
    @BindView(R.id.ll_change_password)
    LinearLayout changPasswordLL;
    @BindView(R.id.ll_change_phone)
    LinearLayout changePhoneLL;
    @BindView(R.id.viewOne)
    View viewOne;

    /**
     * Starts true and is set false only by a failed passport/center request; while false, the
     * volunteer and mechanism rows toast failMsg instead of querying, until a later success sets
     * it back to true.
     */
    private boolean userStatus=true;
    /**
     * Holds the message of the most recent passport/center failure; it is written only in
     * requestFailed, together with userStatus = false.
     */
    private String failMsg;
    /**
     * Font-size name carried in the "sizeName" extra; null or "" makes back navigation simply
     * finish, and any other value makes it restart MainActivity with that name.
     */
    private String sizeCurrent="";
    @BindView(R.id.balance_mima)
    LinearLayout balance_mima;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initVariables() {
     // getStringExtra yields null when the extra is absent, and the back handler treats null the
     // same as "".
     sizeCurrent = getIntent().getStringExtra("sizeName");

        // Expects a serializable GetUserInfoParams stored under "userInfo" by the caller; the
        // phone label and the row hiding below depend on it.
        userInfo = (GetUserInfoParams) getIntent().getExtras().get("userInfo");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("设置");
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        // Back navigation: with sizeCurrent = "large", it calls
        // finishActivity(MainActivity.class), starts a new MainActivity carrying "sizeName" =
        // "large", then closes this screen; with null or "" it only closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sizeCurrent!=null) {
                    if (sizeCurrent.equals("")) {
                        finish();
                    } else {
                        finishActivity(MainActivity.class);
                        Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                        intent.putExtra("sizeName",sizeCurrent);
                        startActivity(intent);
                        finish();
                    }
                }else{
                    finish();
                }
            }
        });
        // The label is filled from the intent copy only once; later refreshes in initData do not
        // rewrite it, and only onActivityResult changes it afterwards.
        if (userInfo != null) {
            String phone = userInfo.getInfo().getPhone();
            phoneTv.setText(phone);
        }

        if(userInfo != null && userInfo.getInfo() != null && userInfo.getInfo().getParent() > 0){
           meSetTextSize.setVisibility(View.GONE);
            changPasswordLL.setVisibility(View.GONE);
            meVolunteer.setVisibility(View.GONE);
            meMechanism.setVisibility(View.GONE);
            viewOne.setVisibility(View.GONE);
      }
    }

    /**
     * Left empty because the user-info request runs from onResume instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first display and each return from a child screen,
        // so userStatus and userInfo follow the latest server reply.
        initData();
    }

    /**
     * One handler serves all nine rows and switches on the view id; the empty Intent built first
     * is either pointed at a class with setClass or replaced by a new one.
     */
    @OnClick({R.id.ll_change_password,R.id.me_set_textsize, R.id.me_copyright, R.id.me_suggestion, R.id.me_logoff, R.id.me_volunteer, R.id.me_mechanism,R.id.ll_change_phone,R.id.balance_mima})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.me_set_textsize:
                intent.setClass(this, SetTextSizeActivity.class);
                startActivity(intent);
                break;
            case R.id.me_copyright:
                intent.setClass(this, CopyrightActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_change_phone:
                Intent intent1 = new Intent(this,ChangePhoneActivity.class);
                Bundle bundleSetting = new Bundle();
                bundleSetting.putSerializable("userInfo",userInfo);
                intent1.putExtras(bundleSetting);
                // Started for a result so that the new number comes back to onActivityResult; the
                // current userInfo travels as a serializable extra.
                startActivityForResult(intent1,CHANGE_PHONE_REQUEST);
                break;
            case R.id.ll_change_password:
                intent = new Intent(this, ChangePasswordActivity.class);
                // Passes the phone text as it is currently displayed, which may already reflect a
                // change returned from the phone-change screen.
                intent.putExtra("phone",phoneTv.getText().toString());
                startActivity(intent);
                break;
            case R.id.balance_mima:
                intent.setClass(this,BalancePayMentActivity.class);
                startActivity(intent);
                break;
            case R.id.me_mechanism:      //成为机构

                // userStatus is false only after requestFailed, which also stored failMsg, so this
                // repeats the latest failure; an empty message shows nothing.
                if (userStatus ) {
                    initIdenfityStatusMechan();
                }else {
                    if (!failMsg.equals("")) {
                        showToast(failMsg);
                    }

                }
                break;
            case R.id.me_volunteer:   //成为志愿者

                // Same gate as the mechanism row: a query runs only while the last passport/center
                // request has not failed.
                if (userStatus ) {
                    initIdenfityStatusVolunteer();
                }else {
                    if (!failMsg.equals("")) {
                        showToast(failMsg);
                    }
                }
                break;

            case R.id.me_suggestion:
                intent.setClass(this, SuggestionActivity.class);
                startActivity(intent);
                break;
            case R.id.me_logoff:
                exit();
                break;
            default:
                break;
        }
    }

    private void initData(){

        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        // Asynchronous PUT with the session token; success casts the reply to GetUserInfoParams,
        // stores it and clears the failure flag, and failure shows the message and records it. A
        // tap before the first reply sees userStatus at its initial true.
        RookieHttpUtils.executePut(SettingsActivity.this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GetUserInfoParams params = (GetUserInfoParams) w;
                userStatus =true;
                userInfo = (GetUserInfoParams) w;
            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
                userStatus =false;
                failMsg=failedMessage;
            }
        });
    }



    /**
     * Shows a confirmation dialog from a custom layout; cancel or a touch outside only closes it,
     * and confirm runs exitTrue, closes the dialog and finishes this screen.
     */
    private void exit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        View view_Alert = LayoutInflater.from(SettingsActivity.this).inflate(R.layout.dialog_eixt_login, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_exit_cancel);
        TextView tvTrue = (TextView) view_Alert.findViewById(R.id.tv_exit_true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // exitTrue starts the login screen before this screen finishes.
                exitTrue();
                dialog.dismiss();
                finish();
            }
        });



    }



    /**
     * Logoff sequence: unsubscribes all YunBa topics for the stored user id, requests the topic
     * list, blanks every listed stored string, clears the "isusertype" preferences and opens
     * LoginRegisterActivity with "loginstatus" = "cancle".
     */
    private void exitTrue() {
        // The id must be read here, before "user_id" is blanked further down, or the unsubscribe
        // call would receive "".
        String user_id= Remember.getString("user_id", "");
        if(user_id!=null){
            YunBaUtils.unSubscribeAllTopic(this, user_id);
        }
         YunBaUtils.getTopicList(this);
        Remember.putString("token_value", "");
        Remember.putString("user_id", "");
        Remember.putString("user_info", "");
        Remember.putString("user_phone", "");
        // login_status is set to "N" rather than emptied like the other keys.
        Remember.putString("login_status", "N");
        Remember.putString("city", "");
        Remember.putString("remember_city", "");
        Remember.putString("remember_plane_ticket_city", "");
        Remember.putString("remember_plane_ticket_hot_city", "");
        Remember.putString("remember_train_ticket_city", "");
        Remember.putString("remember_train_ticket_hot_city", "");
        Remember.putString("district", "");
        Remember.putString("province", "");
        Remember.putString("one_level_info", "");
        Remember.putString("two_level_info", "");
        Remember.putString("become_jigou", "");
        Remember.putString("become_volunteer_one", "");
        Remember.putString("volunteer_two_img_one", "");
        Remember.putString("bd_versoncode", "");
        Remember.putString("bd_versonname", "");
        Remember.putString("service_vesoncode", "");
        Remember.putString("service_vesonname", "");
        Remember.putString("service_vesoncontent", "");
        Remember.putString("download_url", "");
        Remember.putString("remember_show_download_dialog", "");
        Remember.putString("remember_recent_plane_code_1", "");
        Remember.putString("remember_recent_plane_code_2", "");
        Remember.putString("remember_recent_plane_name_1", "");
        Remember.putString("remember_recent_plane_name_2", "");
        Remember.putString("remember_recent_train_code_1", "");
        Remember.putString("remember_recent_train_code_2", "");
        Remember.putString("remember_recent_train_name_1", "");
        Remember.putString("remember_recent_train_name_2", "");
        Remember.putString("remember_mechanism_user_id", "");
        Remember.putString("remember_publish_content", "");
        Remember.putString("remember_publish_content_text_num", "");
        Remember.putString("remember_publish_person", "");
        Remember.putString("remember_publish_phone", "");
        Remember.putString("remember_publish_type", "");
        Remember.putString("remember_publish_type_one_id", "");
        Remember.putString("remember_publish_type_two_id", "");
        Remember.putString("remember_publish_area", "");
        Remember.putString("remember_publish_province_name", "");
        Remember.putString("remember_publish_province_id", "");
        Remember.putString("remember_publish_city_name", "");
        Remember.putString("remember_publish_city_id", "");
        Remember.putString("remember_publish_area_name", "");
        Remember.putString("remember_publish_area_id", "");
        Remember.putString("remember_publish_site_one_name", "");
        Remember.putString("remember_publish_site_one_id", "");
        Remember.putString("remember_publish_site_two_name", "");
        Remember.putString("remember_publish_site_two_longitude", "");
        Remember.putString("remember_publish_site_two_latitude", "");
        Remember.putString("remember_publish_msg_police", "");
        Remember.putString("remember_publish_notice_content", "");
        SharedPreferences sp = getSharedPreferences("isusertype", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        // commit writes the cleared preferences synchronously, so they are empty before the login
        // screen starts.
        edit.commit();
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        intent.putExtra("loginstatus", "cancle");
        startActivity(intent);
    }

    /**
     * Request code that links the phone-change launch in onClick to the branch in
     * onActivityResult.
     */
    public static final int CHANGE_PHONE_REQUEST=3000;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The displayed phone changes only for RESULT_OK, this request code and non-null data;
        // every result still reaches the superclass afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE_PHONE_REQUEST:
                    if (data != null) {
                        String newPhone = data.getStringExtra("newPhone");
                        phoneTv.setText(newPhone);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //成为志愿者
    private void initIdenfityStatusVolunteer() {
        // The loading dialog shown here is dismissed at the start of whichever outer callback
        // runs.
        DialogManager.showLoading(SettingsActivity.this);
        GetIdentifyStatusParams params = new GetIdentifyStatusParams();
        params.set_t(getToken());
        // Type "1" is queried first on the volunteer path and type "2" only as a fallback; the
        // mechanism path uses the reverse order.
        params.setType("1");
        RookieHttpUtils.executePut(SettingsActivity.this, "passport/applyrecord", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                GetIdentifyStatusParams bean = (GetIdentifyStatusParams) w;

                // A non-null type-1 status that comes with img1 selects among four screens: "0"
                // submit, "1" success, "2" progressing, "3" volunteer registration with status 0;
                // any other value opens nothing.
                if (bean.getApply().getStatus() != null) {
                    if (bean.getApply().getImg().getImg1() != null) {
                        if (bean.getApply().getStatus().equals("0")) {
                            Intent intent = new Intent(SettingsActivity.this, MyIdentifySubmitActivity.class);
                            startActivity(intent);
                        } else if (bean.getApply().getStatus().equals("1")) {
                            Intent intent = new Intent(SettingsActivity.this, MyIdentifySuccessActivity.class);
                            startActivity(intent);
                        } else if (bean.getApply().getStatus().equals("2")) {
                            Intent intent = new Intent(SettingsActivity.this, MyIdentifyProgressingActivity.class);
                            // The volunteer path passes 1 under the key "type", while the
                            // mechanism path at status "2" passes 2 under "style".
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else if (bean.getApply().getStatus().equals("3")) {
                            Intent intent = new Intent(SettingsActivity.this, VolunteerRegisterActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", "成为志愿者");
                            intent.putExtra("status", 0);
                            startActivity(intent);
                        }
                    } else {
                        // Without img1, status "3" opens registration with status 0, and every
                        // other status, for example "1", opens it with status 111.
                        if (bean.getApply().getStatus().equals("3")) {
                            Intent intent = new Intent(SettingsActivity.this, VolunteerRegisterActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", "成为志愿者");
                            intent.putExtra("status", 0);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SettingsActivity.this, VolunteerRegisterActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("title", "成为志愿者");
                            intent.putExtra("status", 111);
                            startActivity(intent);
                        }

                    }
                } else {


                    // No type-1 status exists, so the type-2 record is checked next; the loading
                    // dialog was already dismissed above, so this request runs without one.
                    GetIdentifyStatusParams params = new GetIdentifyStatusParams();
                    params.set_t(getToken());
                    params.setType("2");
                    RookieHttpUtils.executePut(SettingsActivity.this, "passport/applyrecord", params, new IHttpDoneListener() {
                        @Override
                        public <W> void requestSuccess(W w, String subUrl) {
                            DialogManager.dimissDialog();
                            GetIdentifyStatusParams bean = (GetIdentifyStatusParams) w;

                            // On the type-2 record, null, "3" and "2" all open volunteer
                            // registration with status 111; any other status, such as "0" or "1",
                            // shows a toast refusing the volunteer application.
                            if (bean.getApply().getStatus() == null) {

                                Intent intent = new Intent(SettingsActivity.this, VolunteerRegisterActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "成为志愿者");
                                intent.putExtra("status", 111);
                                startActivity(intent);
                            } else if (bean.getApply().getStatus().equals("3")) {

                                Intent intent = new Intent(SettingsActivity.this, VolunteerRegisterActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "成为志愿者");
                                intent.putExtra("status", 111);
                                startActivity(intent);
                            } else if (bean.getApply().getStatus().equals("2")) {
                                Intent intent = new Intent(SettingsActivity.this, VolunteerRegisterActivity.class);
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


    //成为机构


    private void initIdenfityStatusMechan() {
        // Mechanism path: the same two-step query as the volunteer path with the types swapped,
        // and without the img1 check.
        DialogManager.showLoading(SettingsActivity.this);
        GetIdentifyStatusParams params = new GetIdentifyStatusParams();
        params.set_t(getToken());
        params.setType("2");
        RookieHttpUtils.executePut(SettingsActivity.this, "passport/applyrecord", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                GetIdentifyStatusParams bean = (GetIdentifyStatusParams) w;

                // A non-null type-2 status picks the screen directly: "0" submit, "1" success, "2"
                // progressing with "style" = 2, "3" CompleteRegistrationActivity with status 0;
                // any other value opens nothing.
                if (bean.getApply().getStatus() != null) {
                    if (bean.getApply().getStatus().equals("0")) {
                        Intent intent = new Intent(SettingsActivity.this, MyIdentifySubmitActivity.class);
                        startActivity(intent);
                    } else if (bean.getApply().getStatus().equals("1")) {
                        Intent intent = new Intent(SettingsActivity.this, MyIdentifySuccessActivity.class);
                        startActivity(intent);
                    } else if (bean.getApply().getStatus().equals("2")) {
                        Intent intent = new Intent(SettingsActivity.this, MyIdentifyProgressingActivity.class);
                        intent.putExtra("style", 2);
                        startActivity(intent);
                    } else if (bean.getApply().getStatus().equals("3")) {
                        Intent intent = new Intent(SettingsActivity.this, CompleteRegistrationActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("title", "机构认证");
                        intent.putExtra("status", 0);
                        startActivity(intent);
                    }
                } else {
                    // No type-2 status exists, so the type-1 record decides; this runs after the
                    // loading dialog was dismissed above.
                    GetIdentifyStatusParams params = new GetIdentifyStatusParams();
                    params.set_t(getToken());
                    params.setType("1");
                    RookieHttpUtils.executePut(SettingsActivity.this, "passport/applyrecord", params, new IHttpDoneListener() {
                        @Override
                        public <W> void requestSuccess(W w, String subUrl) {
                            DialogManager.dimissDialog();
                            GetIdentifyStatusParams bean = (GetIdentifyStatusParams) w;

                            // On the type-1 record, null, "3" and "2" open mechanism registration
                            // with status 111; any other status shows a toast refusing the
                            // mechanism application.
                            if (bean.getApply().getStatus() == null) {

                                Intent intent = new Intent(SettingsActivity.this, CompleteRegistrationActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "机构认证");
                                intent.putExtra("status", 111);
                                startActivity(intent);
                            } else if (bean.getApply().getStatus().equals("3")) {

                                Intent intent = new Intent(SettingsActivity.this, CompleteRegistrationActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("title", "机构认证");
                                intent.putExtra("status", 111);
                                startActivity(intent);
                            } else if (bean.getApply().getStatus().equals("2")) {
                                Intent intent = new Intent(SettingsActivity.this, CompleteRegistrationActivity.class);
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
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });

    }


}
