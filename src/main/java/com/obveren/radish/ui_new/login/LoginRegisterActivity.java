/*
 * Runs the entry screen: two buttons open the password login and registration screens, and QQ,
 * WEIXIN and SINA sign-in are handled here. Platform sign-in follows the same chain as in
 * LoginActivity: fetch the profile through UMShareAPI, PUT the id and type code to passport/kick,
 * then to passport/social. On success the session is stored through Remember and MainActivity
 * opens; on failure BindPhoneActivity opens. The "loginstatus" extra read at start decides how the
 * back key leaves the screen.
 */
package com.obveren.radish.ui_new.login;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.obveren.radish.entity.params.UmengLoginPrarms;
import com.obveren.radish.ui.message.utils.YunBaUtils;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.register.BindPhoneActivity;
import com.obveren.radish.ui_new.register.RegisterActivity;

import java.util.Map;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class LoginRegisterActivity extends CustomBaseActivity {


    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.qq_login)
    ImageView qqLogin;
    @BindView(R.id.wexin)
    ImageView wexin;
    @BindView(R.id.weibo)
    ImageView weibo;
    @BindView(R.id.register_login_portrait)
    ImageView registerLoginPortrait;


    private UMShareAPI mShareAPI;
    private Intent intent;
    /**
     * Only tested for null in onKeyDown; its text is never read.
     */
    private String loginstatus;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register_login;
    }

    @Override
    public void initVariables() {
        intent = getIntent();
        loginstatus = intent.getStringExtra("loginstatus");
    }

    @Override
    public void initViews() {
        // Binding must happen before the bound views or click handlers are used.
        ButterKnife.bind(this);
    }

    @Override
    public void loadData() {

    }



    @OnClick({2131624508, 2131624509, 2131624510, 2131624511, 2131624512, 2131624513})
    public void onClick(View view) {
        // Login and register only open their screens; the three icons pass their SHARE_MEDIA
        // constant to authorizationLogin.
        switch (view.getId()) {
            case R.id.login:
                startActivity(new Intent(this,LoginActivity.class));
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.qq_login:
                authorizationLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.wexin:
                authorizationLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weibo:
                authorizationLogin(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Keys other than back go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // With the extra present, any MainActivity is finished and the default back handling then
        // closes this screen. Without it, a new MainActivity is started and this screen finishes,
        // so back always leads away from this screen.
        if (loginstatus != null) {
            finishActivity(MainActivity.class);
            return super.onKeyDown(keyCode, event);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finishCurrentActivity();
        }
        // Returns false after the no-extra branch, so the key event is not reported as consumed.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK receives the platform's authorization reply through this result and delivers it
        // to the listener in authorizationLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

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
                // QQ and WEIXIN take the id from "openid"; any other platform, here SINA, takes it
                // from "uid".
                if (platform == SHARE_MEDIA.QQ) {
                    bean.setUid(data.get("openid"));
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    bean.setUid(data.get("openid"));
                } else {
                    bean.setUid(data.get("uid"));
                }
                // The server type codes are "1" for QQ, "2" for WEIXIN and "3" for SINA.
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
                // Clears the platform authorization right after the kick request is dispatched.
                // Each stage is only logged under the tag "----", and the result never affects the
                // flow.
                mShareAPI.deleteOauth(LoginRegisterActivity.this, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e("----", "登录注册页----" + share_media + "取消授权开始");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        Log.e("----", "登录注册页----" + share_media + "取消授权完成");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Log.e("----", "登录注册页----" + share_media + "取消授权错误");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Log.e("----", "登录注册页----" + share_media + "取消授权取消");
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Only an error whose message contains "2008" produces a message; every other
                // error is silent.
                if (throwable.getMessage().contains("2008")) {
                    showMsg("没有安装应用 ");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // Cancelling prints to standard output only; the screen shows nothing.
                System.out.print("sadsadsadsa");
            }
        });
    }

    /**
     * Sends the platform id and type code to passport/kick. Success continues to uploadUserInfo
     * with name and photo passed through. Failure shows the server message and ends the sign-in.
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
     * Trades the platform id and type code for an app session at passport/social, casting the
     * success object to UmengLoginPrarms.
     */
    private void uploadUserInfo(final String type, final String id, final String name, final String photo) {
        UmengLoginPrarms prarms = new UmengLoginPrarms();
        prarms.setType(type);
        prarms.setUser_id(id);
        RookieHttpUtils.executePut(this, "passport/social", prarms, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                final UmengLoginPrarms result = (UmengLoginPrarms) w;
                // These are the same session keys the password login writes. "login_status" is set
                // to "Y".
                Remember.putString("token_value", result.getToken());
                Remember.putString("user_id", result.getUser_id());
                Remember.putString("login_status", "Y");
                Remember.putString("user_phone", result.getPhone());
                Gson gson = new Gson();
                UserInfo thirdLoginBean = new UserInfo();
                thirdLoginBean.setId(result.getUser_id());
                thirdLoginBean.setType(result.getType());
                thirdLoginBean.setPhone(result.getPhone());
                String json = gson.toJson(thirdLoginBean);
                Remember.putString("user_info", json);
                startActivity(new Intent(LoginRegisterActivity.this, MainActivity.class));
                // MainActivity is started before finishActivity(MainActivity.class) runs here,
                // which is the opposite order to the password path.
                finishActivity(MainActivity.class);
                finishCurrentActivity();
                YunBaUtils.subscribeUserIdTopic(getApplicationContext(),result.getUser_id());
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Any failure, whatever its status code, opens BindPhoneActivity with the platform
                // id, type, name and photo. This screen stays open beneath it.
                Intent intent = new Intent(LoginRegisterActivity.this, BindPhoneActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                intent.putExtra("name", name);
                intent.putExtra("photo", photo);
                startActivity(intent);
            }
        });
    }
}
