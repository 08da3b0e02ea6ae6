/*
 * Runs the sign-in screen, which offers phone-and-password login and QQ, WEIXIN and SINA sign-in.
 * Both paths first PUT to passport/kick and continue only when that call succeeds. Password login
 * then PUTs to passport/login. Platform sign-in PUTs the platform user id and a type code to
 * passport/social. On success the token, user id, phone, a "Y" login status and a JSON user record
 * are written through Remember, the user id is subscribed through YunBaUtils, and MainActivity
 * replaces this screen. Failures show the server message, except a failed social call, which opens
 * BindPhoneActivity.
 */
package com.obveren.radish.ui_new.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tumblr.remember.Remember;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.QQUserBean;
import com.obveren.radish.entity.UserInfo;
import com.obveren.radish.entity.params.LoginOffParams;
import com.obveren.radish.entity.params.LoginParams;
import com.obveren.radish.entity.params.UmengLoginPrarms;
import com.obveren.radish.ui.message.utils.YunBaUtils;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.register.BindPhoneActivity;

import java.util.Map;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.app.ActivityTask;

public class LoginActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.Forget_password)
    TextView ForgetPassword;
    @BindView(R.id.qq_login)
    ImageView qqLogin;
    @BindView(R.id.wexin)
    ImageView wexin;
    @BindView(R.id.weibo)
    ImageView weibo;

    /**
     * Set each time a platform icon is tapped and reused inside the callback to clear that
     * platform's authorization.
     */
    private UMShareAPI mShareAPI;
    @BindView(R.id.ll_input_phone)
    LinearLayout inputPhoneLL;
    @BindView(R.id.ll_inout_password)
    LinearLayout inputPassword;
    /**
     * initVariables overwrites this with the "phone" extra, so it is null when the extra is
     * absent, which initViews checks.
     */
    private String phone = "";


    @Override
    protected int setLayoutId() {
        return R.layout.login;
    }

    @Override
    public void initVariables() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initViews() {
        // Binding must happen before any @BindView field is touched; every later step here depends
        // on it.
        ButterKnife.bind(this);
        toolbarTitle.setText("登录");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Null and empty both leave the field as it is, so a plain launch shows an empty number
        // box.
        if (phone != null && !phone.equals("")) {
            phonenumber.setText(phone);
        }
        setInputFocus();
        
    }

    @Override
    public void loadData() {

    }


    /**
     * The login button starts the password flow, the forgot-password link opens
     * FindPasswordActivity, and the three icons start platform sign-in with their SHARE_MEDIA
     * constant.
     */
    @OnClick({R.id.login, R.id.qq_login, R.id.wexin, R.id.weibo, R.id.Forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            //登录
            case R.id.login:
                loginOff();
                break;
            //密码找回
            case R.id.Forget_password:
                startActivity(new Intent(this,FindPasswordActivity.class));
                break;
            //qq登录
            case R.id.qq_login:
                authorizationLogin(SHARE_MEDIA.QQ);
                break;
            //微信登录
            case R.id.wexin:
                authorizationLogin(SHARE_MEDIA.WEIXIN);
                break;
            //微博登录
            case R.id.weibo:
                authorizationLogin(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Sends the platform account id and type code to passport/kick. Only on success does
     * uploadUserInfo run, with name and photo passed along unchanged. On failure the server
     * message is shown and the sign-in stops.
     */
    private void loginThirdOff(final String type, final String id, final String name, final String photo) {
        LoginOffParams params = new LoginOffParams();
        params.setUser_id(id);
        params.setType(type);
        RookieHttpUtils.executePut(this, "passport/kick", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                uploadUserInfo(type, id, name, photo);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    /**
     * verifyPhone returns true when the number is blank, so the negation means the number is
     * present. Example: an empty number shows the phone prompt and sends nothing; a number with an
     * empty password shows the password prompt. The password is compared untrimmed with "", so a
     * spaces-only password is sent. When both fields are filled, passport/kick receives phone and
     * password, and ordinaryRegister logs in only after that call succeeds.
     */
    private void loginOff() {
        if (!verifyPhone()) {
            if (password.getText().toString().equals("")) {
                showToast("密码不能为空");
            } else {
                LoginOffParams params = new LoginOffParams();
                params.setPhone(phonenumber.getText().toString());
                params.setPassword(password.getText().toString());
                RookieHttpUtils.executePut(this, "passport/kick", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        ordinaryRegister();
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        showToast(failedMessage);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK receives the platform's authorization reply through this result and passes it to
        // the UMAuthListener given in authorizationLogin.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the SDK for the signed-in platform user's profile, which arrives asynchronously in
     * onComplete as a string map.
     */
    private void authorizationLogin(final SHARE_MEDIA platform) {
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                String temp = "";
                for (String key : data.keySet()) {
                    temp = temp + key + " : " + data.get(key) + "\n";
                }
                QQUserBean bean = new QQUserBean();
                bean.setProfile_image_url(data.get("profile_image_url"));
                bean.setScreen_name(data.get("screen_name"));
                // The id key depends on the platform: QQ and WEIXIN use "openid", and any other
                // platform, here SINA, uses "uid". A missing key gives null, which is still passed
                // on.
                if (platform == SHARE_MEDIA.QQ) {
                    bean.setUid(data.get("openid"));
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    bean.setUid(data.get("openid"));
                } else {
                    bean.setUid(data.get("uid"));
                }
                // Type codes sent to the server are "1" for QQ, "2" for WEIXIN and "3" for SINA.
                // Any other platform sends no request but still reaches deleteOauth.
                switch (platform) {
                    case QQ:
                        loginThirdOff("1", bean.getUid(), bean.getScreen_name(), bean.getProfile_image_url());
                        break;
                    case WEIXIN:
                        loginThirdOff("2", bean.getUid(), bean.getScreen_name(), bean.getProfile_image_url());
                        break;
                    case SINA:
                        loginThirdOff("3", bean.getUid(), bean.getScreen_name(), bean.getProfile_image_url());
                        break;
                }
                // Runs right after the kick request is dispatched, without waiting for its reply.
                // Its callbacks are empty, so its outcome is ignored.
                mShareAPI.deleteOauth(LoginActivity.this, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }

            // An error or a cancellation leaves the screen unchanged and shows no message.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Exchanges the platform id and type code for an app session at passport/social. The success
     * object is cast to UmengLoginPrarms, so the HTTP layer must deliver that type. Any failure,
     * whatever its status code, opens BindPhoneActivity with id, type, name and photo extras.
     */
    private void uploadUserInfo(final String type, final String id, final String name, final String photo) {
        UmengLoginPrarms prarms = new UmengLoginPrarms();
        prarms.setType(type);
        prarms.setUser_id(id);
        RookieHttpUtils.executePut(this, "passport/social", prarms, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                final UmengLoginPrarms result = (UmengLoginPrarms) w;
                // These keys match the ones ordinaryRegister writes, so both sign-in paths leave
                // the same session keys.
                Remember.putString("token_value", result.getToken());
                Remember.putString("user_id", result.getUser_id());
                Remember.putString("login_status", "Y");
                Remember.putString("user_phone", result.getPhone());
                Gson gson = new Gson();
                // Only id, type and phone go into the stored user record; name and photo are not
                // saved.
                UserInfo thirdLoginBean = new UserInfo();
                thirdLoginBean.setId(result.getUser_id());
                thirdLoginBean.setType(result.getType());
                thirdLoginBean.setPhone(result.getPhone());
                String json = gson.toJson(thirdLoginBean);
                Remember.putString("user_info", json);
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finishActivity(MainActivity.class);
                finishCurrentActivity();
                // Subscribes the server-issued user id last, after this screen has been asked to
                // finish.
                YunBaUtils.subscribeUserIdTopic(getApplicationContext(),result.getUser_id());
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                intent.putExtra("name", name);
                intent.putExtra("photo", photo);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs only after passport/kick succeeded, reading and checking both fields again from the
     * views. The success object is cast to LoginParams: get_t() supplies the token, and getPass()
     * supplies the id, phone and type, and is also serialized as the "user_info" JSON.
     */
    private void ordinaryRegister() {
        if (!verifyPhone()) {
            if (password.getText().toString().equals("")) {
                showToast("密码不能为空");
            } else {
                LoginParams params = new LoginParams();
                params.setPhone(phonenumber.getText().toString());
                params.setPassword(password.getText().toString());
                RookieHttpUtils.executePut(this, "passport/login", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        LoginParams result = (LoginParams) w;
                        Remember.putString("token_value", result.get_t());
                        Remember.putString("login_status", "Y");
                        Remember.putString("user_id", result.getPass().getId());
                        Remember.putString("user_phone", result.getPass().getPhone());
                        Gson gson = new Gson();
                        String json = gson.toJson(result.getPass());
                        Remember.putString("user_info", json);
                        // The user type is also kept in a private preferences file named
                        // "isusertype", written synchronously with commit(). Only this path writes
                        // it.
                        SharedPreferences sp = getSharedPreferences("isusertype", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("isusertype", result.getPass().getType());
                        edit.commit();
                        // Finishes any open MainActivity before starting a fresh one. It also
                        // closes LoginRegisterActivity, which opens this screen from its login
                        // button.
                        ActivityTask.finishActivity(MainActivity.class);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        ActivityTask.finishActivity(LoginRegisterActivity.class);
                        finishCurrentActivity();
                        YunBaUtils.subscribeUserIdTopic(getApplicationContext(),result.getPass().getId());
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        showToast(failedMessage);
                    }
                });
            }
        }
    }

    /**
     * Shows the prompt and returns true when the number is missing. The text is trimmed first, so
     * spaces alone count as missing. Only emptiness is checked, not format.
     */
    private boolean verifyPhone() {
        boolean flag = false;
        if (phonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入手机号");
            flag = true;
        }
        return flag;
    }

    /**
     * Swaps each input row's background between the focused drawable and the normal drawable as
     * its field gains or loses focus.
     */
    private void setInputFocus(){
        phonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // 动态修改焦点状态下背景
                if (b){
                    inputPhoneLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                }else{
                    inputPhoneLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }

            }
        });

        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    inputPassword.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                }else{
                    inputPassword.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });
    }
}
