package com.obveren.radish.ui_new.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.MsgStatusBean;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.entity.params.msg.MsgListParams;
import com.obveren.radish.ui.publish.PublishsNoticeActivity;
import com.obveren.radish.ui_new.login.LoginActivity;
import com.obveren.radish.ui_new.login.LoginRegisterActivity;
import com.obveren.radish.utils.UpdateManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class MainActivity extends CustomBaseActivity {

    public static final String[] TITLES = {"首页", "场所", "发布", "消息", "我"};

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    public TextView tvTitlebar;

    CommonTabLayout pagerBottomTabLayout;

    public final static int RESULT_CODE_QR_SCAN = 1000;
    public static final int camerapermission = 10000;

    private Fragment fragments[];
    public static final int TAB_MAININDEX = 0;
    public static final int TAB_AREA = 1;
    public static final int TAB_PUBLISH = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_ME = 4;


    private int[] mIconUnselectIds = {
            R.mipmap.home_tab_n2x, R.mipmap.place_tab_n2x,
            R.mipmap.ic_launcher, R.mipmap.news_tab_n2x, R.mipmap.me_tab_n2x};
    private int[] mIconSelectIds = {
            R.mipmap.home_tab_y2x, R.mipmap.place_tab_y2x,
            R.mipmap.ic_launcher, R.mipmap.news_tab_y2x, R.mipmap.me_tab_y2x};

    ArrayList<CustomTabEntity> list = new ArrayList<>();
    private ViewGroup.LayoutParams params;

    private int currentFragment = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.content_main;
    }

    String sizeName;
    private String time;
    private String device;
    private String loginOffType;

    @Override
    public void initVariables() {
        sizeName = getIntent().getStringExtra("sizeName");
        if (sizeName != null && !sizeName.equals("")) {
            setContentTextSize(sizeName);
        }
        time = getIntent().getStringExtra("time");
        device = getIntent().getStringExtra("device");

        loginOffType = getIntent().getStringExtra("type");
    }

    @BindView(R.id.ll_pop)
    LinearLayout pop;

    @BindView(R.id.btn_floating)
    public Button btn;

    @BindView(R.id.toolbar_menu_right)
    ImageButton toolbarMenuRight;

    @Override
    public void initViews() {
        //百度测试模式
        StatService.setDebugOn(false);
        StatService.start(this);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        //dialog
        if (loginOffType != null && !loginOffType.equals("")) {
            if (loginOffType.equals("exit")) {
                showExitDialog(time, device, this);

            } else if (loginOffType.equals("delete")) {
                showDeleteDialog(this);
            }
        }

        // 拦截弹框区域的点击
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        params = toolbar.getLayoutParams();
        tvTitlebar.setText("");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                80);
        toolbar.setLayoutParams(params);
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));

        String serviceversoncode = Remember.getString("service_vesoncode", "");
        String bd_versoncode = Remember.getString("bd_versoncode", "");
        if (!serviceversoncode.equals("") && !bd_versoncode.equals("")) {
            if (Integer.parseInt(serviceversoncode) > Integer.parseInt(bd_versoncode)) {

                String url = Remember.getString("download_url", "");
                if (!url.equals("")) {
                    String isShowDialog = Remember.getString("remember_show_download_dialog", "");
                    if (isShowDialog.equals("") || !isShowDialog.equals("N")) {
                        UpdateManager manager = new UpdateManager(MainActivity.this, url);
                        manager.checkUpdateInfo();
                    }

                }

            }
        }


        pagerBottomTabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        initData();

        if (sizeName != null && !sizeName.equals("")) {
            currentFragment = 4;
            initFragmentFour();
        } else {
            initFragment();
        }
        initBottomTabBar();


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTargetFragment(currentFragment, TAB_PUBLISH);
            }
        });

        if (sizeName!=null && !sizeName.equals("")){
            showTargetFragment(currentFragment, TAB_ME);
            pagerBottomTabLayout.setCurrentTab(TAB_ME);
        }

    }


    //顶号弹出dialog
    private void showExitDialog(String time, String device, final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view_Alert = LayoutInflater.from(context).inflate(R.layout.dialog_eixt_login, null);

        builder.setView(view_Alert);

        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_exit_cancel);
        TextView tvTrue = (TextView) view_Alert.findViewById(R.id.tv_exit_true);
        TextView tvContent = (TextView) view_Alert.findViewById(R.id.tv_content);

        tvContent.setText("您的账号于" + time + "在其他手机登录。如非本人操作，则密码可能已泄露。建议立即修改密码");
        tvCancel.setText("退出");
        tvTrue.setText("重新登录");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    //用户被删除dialog
    private void showDeleteDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view_Alert = LayoutInflater.from(context).inflate(R.layout.dialog_eixt_login, null);

        builder.setView(view_Alert);

        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_exit_cancel);
        TextView tvTrue = (TextView) view_Alert.findViewById(R.id.tv_exit_true);
        TextView tvContent = (TextView) view_Alert.findViewById(R.id.tv_content);

        tvContent.setText("您已被管理员删除，如有问题，请联系客服400-000-0000");
        tvCancel.setText("退出");
        tvTrue.setText("重新注册");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginRegisterActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getToken() == null || getToken().equals("")) {
            //默认不展示消息标志位
        } else {
            getMsgStuts(pn);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMsgStatusEvent(MsgStatusBean bean) {
        if (getToken() == null || getToken().equals("")) {
            //默认不展示消息标志位

        } else {
            getMsgStuts(1);
        }
    }

    @Override
    public void hideNotice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    //判断消息是否展示扎点
    private List<MsgListParams.ListBean> msgList;
    private int pn = 1;
    private int pnMore;

    private void getMsgStuts(final int pn){
        MsgListParams params=new MsgListParams();
        params.set_t(getToken());
        params.setPn(pn+"");
        RookieHttpUtils.executePut(this, "chat/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                MsgListParams result=(MsgListParams)w;
                MainActivity.this.msgList = result.getList();
                if (result.getList().size()!=0){
                    if (Integer.parseInt(result.getCount()) != 0) {
                        pagerBottomTabLayout.showDot(TAB_MESSAGE);
                    } else {
                        // 找本页有未读的会话，都已读再看下一页
                        int i = 0;
                        while (i < MainActivity.this.msgList.size() && Integer.parseInt(MainActivity.this.msgList.get(i).getCount()) == 0) {
                            i++;
                        }
                        if (i < MainActivity.this.msgList.size()) {
                            pagerBottomTabLayout.showDot(TAB_MESSAGE);
                        } else {
                            MainActivity.this.pnMore=pn+1;
                            getMsgStuts(MainActivity.this.pnMore);
                        }
                    }

                }else{
                    if (Integer.parseInt(result.getCount()) != 0) {
                        pagerBottomTabLayout.showDot(TAB_MESSAGE);
                    } else {
                        pagerBottomTabLayout.hideMsg(TAB_MESSAGE);
                    }
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
    }

    private void initData() {

        for (int i = 0; i < mIconUnselectIds.length; i++) {
            list.add(new TabEntity(TITLES[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

    }

    @Override
    public void loadData() {

    }

    private class TabEntity implements CustomTabEntity {

        private String name;
        private int icon1;
        private int icon2;

        public TabEntity(String name, int icon1, int icon2) {
            this.name = name;
            this.icon1 = icon1;
            this.icon2 = icon2;
        }

        @Override
        public String getTabTitle() {
            return name;
        }

        @Override
        public int getTabSelectedIcon() {
            return icon1;
        }

        @Override
        public int getTabUnselectedIcon() {
            return icon2;
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_uploadTP, R.id.iv_uploadWD})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                pop.setVisibility(View.GONE);
                break;
            case R.id.iv_uploadTP:
                startActivity(new Intent(MainActivity.this, PublishsActivity.class));
                pop.setVisibility(View.GONE);
                break;
            case R.id.iv_uploadWD:
                startActivity(new Intent(MainActivity.this, PublishsNoticeActivity.class));
                pop.setVisibility(View.GONE);
                break;
        }
    }

    private void initFragment() {
        fragments = new Fragment[TITLES.length];
        fragments[TAB_MAININDEX] = MainFragment.createFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_main, fragments[TAB_MAININDEX]).show(fragments[TAB_MAININDEX]).commit();
        currentFragment = TAB_MAININDEX;
    }

    private void initFragmentFour() {
        fragments = new Fragment[TITLES.length];
        fragments[TAB_ME] = MeFragment.createFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_main, fragments[TAB_ME]).show(fragments[TAB_ME]).commit();
        currentFragment = TAB_ME;
    }

    public class MyReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case camerapermission:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //调用扫描的方法
                    ((MainFragment) fragments[TAB_MAININDEX]).startCaptureActivityForResult();

                } else {

                    showMsg("请打开摄像头权限");

                }

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE_QR_SCAN) {

            //获取返回的二维码信息
            String scanResult = data.getExtras().getString("qr_scan_result");

            Intent intent = new Intent();
            intent.putExtra("id", scanResult);
            intent.setClass(MainActivity.this, CodeUrlActivity.class);
            startActivity(intent);

        } else {

            showMsg("扫描失败");

        }

    }

    private void initBottomTabBar() {
        pagerBottomTabLayout.setTabData(list);

        pagerBottomTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTargetFragment(currentFragment, position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void showTargetFragment(int current, int target) {

        switch (target) {

            case TAB_MAININDEX:

                tvTitlebar.setText("");
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        80);
                toolbar.setLayoutParams(params1);
                toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                break;
            case TAB_AREA:

                toolbar.setLayoutParams(params);
                tvTitlebar.setText("场所选择");
                toolbar.setBackgroundColor(Color.parseColor("#fda249"));
                break;
            case TAB_MESSAGE:

                toolbar.setLayoutParams(params);
                tvTitlebar.setText("消息");
                toolbar.setBackgroundColor(Color.parseColor("#fda249"));
                break;
            case TAB_ME:

                toolbar.setLayoutParams(params);
                toolbar.setBackgroundColor(Color.parseColor("#fda249"));
                tvTitlebar.setText("我");
                break;

        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        boolean isNew = fragments[target] == null;
        if (isNew) {
            fragments[target] = newFragmentInstance(target);
            fragmentTransaction.add(R.id.content_main, fragments[target]);
        }

        if (target == TAB_PUBLISH) {

            if (Remember.getString("login_status", "").equals("Y")) {
                initUserInfo();
            } else {
                Intent intent = new Intent(MainActivity.this, LoginRegisterActivity.class);
                startActivity(intent);
            }
        } else if (target == TAB_MESSAGE) {
            if (Remember.getString("login_status", "").equals("Y")) {
                fragmentTransaction.hide(fragments[current]).show(fragments[TAB_MESSAGE]).commit();
                currentFragment = target;
            } else {
                if (isNew) fragments[target] = null;
                startActivity(new Intent(MainActivity.this, LoginRegisterActivity.class));
            }

        } else if (target == TAB_ME) {
            if (Remember.getString("login_status", "").equals("Y")) {
                fragmentTransaction.hide(fragments[current]).show(fragments[TAB_ME]).commit();
                currentFragment = target;
            } else {
                if (isNew) fragments[target] = null;
                startActivity(new Intent(MainActivity.this, LoginRegisterActivity.class));
            }

        } else {
            fragmentTransaction.hide(fragments[current]).show(fragments[target]).commit();
            currentFragment = target;
        }


    }

    private void initUserInfo() {
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GetUserInfoParams result = (GetUserInfoParams) w;
                //选择缓存地方
                String cityName = Remember.getString("remember_publish_city_name", "");
                if (cityName == null || cityName.equals("")) {
                    Remember.putString("remember_publish_city_name", result.getInfo().getCity());
                    Remember.putString("remember_publish_city_id", result.getInfo().getCity_id());

                    Remember.putString("remember_publish_area_name", result.getInfo().getArea());
                    Remember.putString("remember_publish_area_id", result.getInfo().getArea_id());

                    Remember.putString("remember_publish_site_one_name", result.getInfo().getSite_name());
                    Remember.putString("remember_publish_site_one_id", result.getInfo().getSite());
                    Remember.putString("remember_publish_site_two_name", result.getInfo().getSite_two_name());
                }

                //拿到类型
                String type = result.getInfo().getType();
                if (type.equals("0") || type.equals("1")) {
                    //跳转发布详情界面
                    Intent intent = new Intent(MainActivity.this, PublishsActivity.class);
                    startActivity(intent);
                } else {
                    //弹框
                    pop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    private Fragment newFragmentInstance(int target) {

        Fragment targetFragment;

        switch (target) {

            case TAB_MAININDEX:
                targetFragment = MainFragment.createFragment();
                break;
            case TAB_AREA:
                targetFragment = AearFragment.createFragment();
                break;
            case TAB_MESSAGE:
                targetFragment = MessageFragment.createFragment();
                break;
            case TAB_ME:
                targetFragment = MeFragment.createFragment();
                break;
            default:
                targetFragment = MainFragment.createFragment();
                break;

        }

        return targetFragment;

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); // 调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private static Boolean isExit = false;

    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出小萝卜公益", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 3000); // 3秒后取消退出状态
        } else {
            Remember.putString("remember_show_download_dialog", "");
            finishAllActivity();
            System.exit(0);
        }
    }
}
