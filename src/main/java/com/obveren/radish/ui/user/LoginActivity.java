/*
 * Runs a login screen with phone-and-password fields and three social sign-in buttons. Each login
 * path first sends a request to passport/kick and continues only if it succeeds. The phone path
 * then posts to passport/login, while the social path fetches profile data through UMShareAPI and
 * posts to passport/social. On success it stores the token, user id, phone, login flag and user
 * info JSON through Remember, opens MainActivity, closes this screen and subscribes to the user's
 * id topic through YunBaUtils. A failed social request opens BindActivity instead.
 */
package com.obveren.radish.ui.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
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
import com.obveren.radish.ui.index.MainActivity;
import com.obveren.radish.ui.message.utils.YunBaUtils;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;

import java.util.Map;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.app.ActivityTask;
import me.pingwei.rookielib.utils.ValidateUtils;

/**
 * 登录
 */
public class LoginActivity extends CustomBaseActivity {
    /**
     * The BindView fields are filled by ButterKnife.bind in initViews, so they are null before
     * initViews runs.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.Forget_password)
    TextView ForgetPassword;
    @BindView(R.id.qq_login)
    ImageView qqLogin;
    @BindView(R.id.wexin)
    ImageView wexin;
    @BindView(R.id.weibo)
    ImageView weibo;
    /**
     * Replaced in initVariables by the intent's "phone" extra, which is null when the extra is
     * absent; initViews checks for both null and empty.
     */
    private String phone = "";
    @BindView(R.id.ll_input_phone)
    LinearLayout inputPhoneLL;
    @BindView(R.id.ll_inout_password)
    LinearLayout inputPassword;
    @Override
    protected int setLayoutId() {
        return R.layout.login;
    }

    @Override
    public void initVariables() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void loadData() {

    }

    /**
     * ButterKnife.bind must come first, since the title, the phone prefill and setInputFocus all
     * use bound fields.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("登录");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        if(phone != null && !phone.equals("")){
            phonenumber.setText(phone);
        }
        setInputFocus();

    }

    /**
     * One handler serves all five views, dispatched on view id. The login button starts with the
     * kick request, not with passport/login directly.
     */
    @OnClick({R.id.login, R.id.qq_login, R.id.wexin, R.id.weibo, R.id.Forget_password})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.login:loginOff();break;
            case R.id.qq_login:authorizationLogin(SHARE_MEDIA.QQ);;break;
            case R.id.wexin:authorizationLogin(SHARE_MEDIA.WEIXIN);;break;
            case R.id.weibo:authorizationLogin(SHARE_MEDIA.SINA);;break;
            case R.id.Forget_password:
                startActivity(new Intent(this,FindPasswordActivity.class));
                break;
        }
    }

    /**
     * 第三方登录下线
     */
    private void loginThirdOff(final String type,final String id,final String name,final String photo){
        LoginOffParams params = new LoginOffParams();
        params.setUser_id(id);
        params.setType(type);
        RookieHttpUtils.executePut(this, "passport/kick", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String s) {
                uploadUserInfo(type,id,name,photo);
            }

            @Override
            public void requestFailed(int i, String s, String s1) {
                showToast(s);
            }
        });
    }

    /**
     * 下线
     */
    private void loginOff(){
        // verifyPhone returns true when the number is invalid, so the negation means the phone
        // passed.
        if(!verifyPhone()){
            if(password.getText().toString().equals("")){
                showToast("密码不能为空");
            }else{
                LoginOffParams params = new LoginOffParams();
                params.setPhone(phonenumber.getText().toString());
                params.setPassword(password.getText().toString());
                RookieHttpUtils.executePut(this, "passport/kick", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String s) {
                        ordinaryRegister();
                    }

                    @Override
                    public void requestFailed(int i, String s, String s1) {
                        showToast(s);
                    }
                });
            }
        }
    }

    /**
     * Passes every activity result on to UMShareAPI in addition to the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set on each authorizationLogin call and reused inside its callback to revoke the
     * authorization.
     */
    private UMShareAPI mShareAPI ;

    //授权登陆model数据
    private void authorizationLogin(final SHARE_MEDIA platform){
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e("----","登陆成功");
                String s = "";
                // The log grows with each key: each pass appends one key name and logs the whole
                // string so far, so with keys a and b the second entry shows both.
                for(String key:map.keySet()){
                    // 只记录字段名，不记录授权令牌等取值
                    s += key + "\n";
                    Log.e("========",s.toString());
                }
                QQUserBean bean = new QQUserBean();
                bean.setProfile_image_url(map.get("profile_image_url"));
                bean.setScreen_name(map.get("screen_name"));
                // QQ and WEIXIN supply the id under openid; any other platform, here SINA,
                // supplies it under uid.
                if(platform == SHARE_MEDIA.QQ){
                    bean.setUid(map.get("openid"));
                }else if(platform == SHARE_MEDIA.WEIXIN){
                    bean.setUid(map.get("openid"));
                }else {
                    bean.setUid(map.get("uid"));
                }
                // Type codes sent to the server are "1" for QQ, "2" for WEIXIN and "3" for SINA.
                // Any other platform starts no login request, though deleteOauth below still runs.
                switch (platform){
                    case QQ:loginThirdOff("1",bean.getUid(),bean.getScreen_name(),bean.getProfile_image_url());break;
                    case WEIXIN:loginThirdOff("2",bean.getUid(),bean.getScreen_name(),bean.getProfile_image_url());break;
                    case SINA:loginThirdOff("3",bean.getUid(),bean.getScreen_name(),bean.getProfile_image_url());break;
                }
                mShareAPI.deleteOauth(LoginActivity.this, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e("----","登录注册页----"+share_media+"取消授权开始");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        Log.e("----","登录注册页----"+share_media+"取消授权完成");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Log.e("----","登录注册页----"+share_media+"取消授权错误");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Log.e("----","登录注册页----"+share_media+"取消授权取消");
                    }
                });
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("----","登陆失败，i:"+i+",,,error:"+throwable.getMessage());
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e("----","登陆取消");
            }
        });
    }

    /**
     * 第三方登陆上报
     */
    private void uploadUserInfo(final String type,final String id,final String name,final String photo){
        UmengLoginPrarms prarms = new UmengLoginPrarms();
        prarms.setType(type);
        prarms.setUser_id(id);
        RookieHttpUtils.executePut(this, "passport/social", prarms, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String s) {
                // The cast assumes the HTTP layer returned an UmengLoginPrarms; any other type
                // throws ClassCastException here.
                UmengLoginPrarms result = (UmengLoginPrarms) w;
                Remember.putString("token_value", result.getToken());
                Remember.putString("user_id", result.getUser_id());
                Remember.putString("login_status", "Y");
                Remember.putString("user_phone", result.getPhone());
                //第三方登录：保存用户的 id, type, phone
                Gson gson = new Gson();
                // Only id, type and phone go into user_info here, whereas ordinaryRegister stores
                // the whole pass object.
                UserInfo thirdLoginBean = new UserInfo();
                thirdLoginBean.setId(result.getUser_id());
                thirdLoginBean.setType(result.getType());
                thirdLoginBean.setPhone(result.getPhone());
                String json = gson.toJson(thirdLoginBean);
                Remember.putString("user_info", json);
                startActivity(new Intent(LoginActivity.this,MainActivity.class));
                finishActivity(MainActivity.class);
                finishCurrentActivity();
                // Uses the application context because this activity has just been asked to
                // finish.
                YunBaUtils.subscribeUserIdTopic(getApplicationContext(),result.getUser_id());
            }

            @Override
            public void requestFailed(int i, String s, String s1) {
                Intent intent = new Intent(LoginActivity.this,BindActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("type",type);
                intent.putExtra("name",name);
                intent.putExtra("photo",photo);
                Log.e("===========","type:"+type+",,,id:"+id+",,,name:"+name+",,,photo:"+photo);
                startActivity(intent);
            }
        });
    }

    /**
     * 普通登陆
     */
    private void ordinaryRegister(){
        if(!verifyPhone()){
            if(password.getText().toString().equals("")){
                showToast("密码不能为空");
            }else{
                LoginParams params = new LoginParams();
                params.setPhone(phonenumber.getText().toString());
                params.setPassword(password.getText().toString());
                RookieHttpUtils.executePut(LoginActivity.this, "passport/login", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String s) {
                        LoginParams result = (LoginParams) w;
                        Remember.putString("token_value",result.get_t());
                        Remember.putString("login_status","Y");
                        // getPass must be non-null in a successful response, or this line throws
                        // NullPointerException.
                        Remember.putString("user_id",result.getPass().getId());
                        Remember.putString("user_phone",result.getPass().getPhone());
                        Gson gson = new Gson();
                        String json = gson.toJson(result.getPass());
                        Remember.putString("user_info",json);
                        //用户类型
                        SharedPreferences sp =getSharedPreferences("isusertype", MODE_PRIVATE);
                        android.content.SharedPreferences.Editor edit=sp.edit();
                        edit.putString("isusertype", result.getPass().getType());
                        // commit writes synchronously, so the type is saved before the screens
                        // switch below.
                        edit.commit();
                        ActivityTask.finishActivity(MainActivity.class);
                        startActivity(new Intent(LoginActivity.this,MainActivity.class));
                        ActivityTask.finishActivity(LoginRegisterActivity.class);
                        finishCurrentActivity();
                        YunBaUtils.subscribeUserIdTopic(getApplicationContext(),result.getPass().getId());
                    }
                    @Override
                    public void requestFailed(int i, String s, String s1) {
                        showToast(s);
                    }
                });
            }
        }
    }

    /**
     * Returns true when the phone is unusable and false when it is valid. Trimmed empty text
     * toasts a request to enter a number, and text failing ValidateUtils.isMobileNO toasts a
     * request for a correct one. Example: "  " trims to empty, toasts and returns true.
     */
    private boolean verifyPhone(){
        boolean isok = true;
        if(phonenumber.getText().toString().trim().equalsIgnoreCase("")){
            showToast("请输入手机号");
        }else if(!ValidateUtils.isMobileNO(phonenumber.getText().toString().trim())){
            showToast("请输入正确的手机号码");
        }else{
            isok = false;
        }
        return isok;
    }

    /**
     * Swaps each row's background between the inputing and the normal drawable as its field gains
     * or loses focus: inputPhoneLL follows phonenumber, and inputPassword follows password.
     */
    private void setInputFocus(){
        phonenumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    inputPhoneLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                }else{
                    inputPhoneLL.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });

        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    inputPassword.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground_inputing));
                }else{
                    inputPassword.setBackground(getResources().getDrawable(R.drawable.linearlayoutbackground));
                }
            }
        });
    }

}
