package com.obveren.radish.ui.index;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.MsgStatusBean;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.entity.params.msg.MsgListParams;
import com.obveren.radish.ui.area.AearFragment;
import com.obveren.radish.ui.index.maintest.MainFragmentNewListview;
import com.obveren.radish.ui_new.main.MeFragment;
import com.obveren.radish.ui_new.main.MessageFragment;
import com.obveren.radish.ui.message.service.MyPushService;
import com.obveren.radish.ui.publish.PublishFragment;
import com.obveren.radish.ui_new.main.PublishsActivity;
import com.obveren.radish.ui.publish.PublishsNoticeActivity;
import com.obveren.radish.ui.user.LoginActivity;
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

/**
 * 首页
 */
public class MainActivity extends CustomBaseActivity {
    /**
     * Toolbar height and background change per tab, so the layout params from the layout file are
     * saved in params and restored for every tab except the home tab.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView tvTitlebar;
    @BindView(R.id.btn_floating)
    public Button btn;
    @BindView(R.id.toolbar_menu_right)
    ImageButton toolbarMenuRight;
    @BindView(R.id.ll_pop)
    LinearLayout pop;
    /**
     * Tab indices 0 to 4 here match TITLES, mIconUnselectIds, mIconSelectIds and the fragments
     * array. All four must keep the same order and length.
     */
    CommonTabLayout pagerBottomTabLayout;
    private String time, device, loginOffType;
    private MyReceive myReceive;
    private int pn = 1;
    private int pnMore;
    public static final int TAB_MAININDEX = 0;
    public static final int TAB_AREA = 1;
    public static final int TAB_PUBLISH = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_ME = 4;
   private ViewGroup.LayoutParams params;
    public static final String[] TITLES = {"首页", "场所", "发布", "消息", "我"};
    /**
     * Static, so the double-back-press window survives recreation of this activity. It is reset
     * only by the 3-second timer.
     */
    private static Boolean isExit = false;
    private int[] mIconUnselectIds = {
            R.mipmap.home_tab_n2x, R.mipmap.place_tab_n2x,
            R.mipmap.ic_launcher, R.mipmap.news_tab_n2x, R.mipmap.me_tab_n2x
    };
    private int[] mIconSelectIds = {
            R.mipmap.home_tab_y2x, R.mipmap.place_tab_y2x,
            R.mipmap.ic_launcher, R.mipmap.news_tab_y2x, R.mipmap.me_tab_y2x
    };
    ArrayList<CustomTabEntity> list=new ArrayList<>();

    private List<MsgListParams.ListBean> msgList;

    @Override
    protected int setLayoutId() {
        return R.layout.content_main;
    }
    private int currentFragment = 0;

    private Fragment[] fragments;
    String sizeName ;

    /**
     * A non-empty "sizeName" extra applies the text size and later opens the Me tab instead of the
     * home tab.
     */
    @Override
    public void initVariables() {
         sizeName = getIntent().getStringExtra("sizeName");
        if(sizeName!=null&&!sizeName.equals("")){
            setContentTextSize(sizeName);
        }
        time = getIntent().getStringExtra("time");
        device = getIntent().getStringExtra("device");
        loginOffType = getIntent().getStringExtra("type");
    }


    @Override
    public void initViews() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // "type" selects the dialog: "exit" for a login elsewhere, "delete" for a removed account.
        // Any other value shows nothing.
        if (loginOffType != null && !loginOffType.equals("")) {
            if (loginOffType.equals("exit")) {
                showExitDialog(time, device, this);
            } else if (loginOffType.equals("delete")) {
                showDeleteDialog(this);
            }
        }
        // The empty listener makes the popup consume taps, so they do not reach the views beneath
        // it.
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Must run before the home-tab override below. Otherwise the saved params would be the
        // 80-pixel ones and other tabs could not restore the normal height.
        params= toolbar.getLayoutParams();
        tvTitlebar.setText("");
        // The home tab uses an 80-pixel-high, fully transparent toolbar with no title. The same
        // values appear in showTargetFragment's TAB_MAININDEX case.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
        toolbar.setLayoutParams(params);
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));


        String serviceversoncode = Remember.getString("service_vesoncode", "");
        String bd_versoncode = Remember.getString("bd_versoncode", "");
        // The update check runs only when both stored version codes are non-empty.
        // Integer.parseInt throws NumberFormatException if either is not an integer. For example,
        // "12" against "11" offers the update, and "11" against "11" does not.
        if (!serviceversoncode.equals("") && !bd_versoncode.equals("")) {
            if (Integer.parseInt(serviceversoncode) > Integer.parseInt(bd_versoncode)) {
                String url = Remember.getString("download_url", "");
                if (!url.equals("")) {
                    String isShowDialog = Remember.getString("remember_show_download_dialog", "");
                    // In effect the dialog is suppressed only when the stored flag is exactly "N".
                    if (isShowDialog.equals("") || !isShowDialog.equals("N")) {
                        UpdateManager manager = new UpdateManager(this, url);
                        manager.checkUpdateInfo();
                    }
                }
            }
        }


        pagerBottomTabLayout = (CommonTabLayout) findViewById(R.id.tabs);
        initData();
        // Exactly one first fragment is added: Me when sizeName is set, home otherwise.
        // currentFragment must point at it, because later switches hide
        // fragments[currentFragment].
        if(sizeName!=null&&!sizeName.equals("")){
            currentFragment = TAB_ME;
            initFragmentFour();
        }else {
            initFragment();
        }
        initBottomTabBar();

        // The floating button behaves exactly like tapping the Publish tab.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTargetFragment(currentFragment, 2);
            }
        });
        // Here current equals target, so the hide and show act on the same fragment. The call
        // applies the Me toolbar style and the login check, and setCurrentTab syncs the tab bar.
        if(sizeName!=null&&!sizeName.equals("")) {
            showTargetFragment(currentFragment, TAB_ME);
            pagerBottomTabLayout.setCurrentTab(TAB_ME);
        }
    }

    /**
     * Both dialogs share one layout. Touches outside do not close them, so the user must pick a
     * button. A null time is shown as "null" in the text.
     */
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
                Intent intent1 = new Intent(context, LoginActivity.class);
                context.startActivity(intent1);
                dialog.dismiss();
            }
        });
    }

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
                Intent intent1 = new Intent(context, LoginRegisterActivity.class);
                context.startActivity(intent1);
                dialog.dismiss();
            }
        });
    }

    /**
     * Refreshes the Message tab's red dot on each return to this screen, but only when a token
     * exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(getToken()!=null&&!getToken().equals("")) {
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
        Log.e("-------", "eventbus传消息红点");
        if(getToken()!=null&&!getToken().equals("")) {
            getMsgStuts(1);
        }
    }

    @Override
    public void hideNotice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags =
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
    }

    /**
     * A non-zero total count shows the dot. Otherwise the per-conversation
     * counts decide. Integer.parseInt throws on any non-numeric count.
     */
    private void getMsgStuts(final int pn) {
        MsgListParams params = new MsgListParams();
        params.set_t(getToken());
        params.setPn(pn + "");
        RookieHttpUtils.executePut(this, "chat/list", params
                , new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        MsgListParams result = (MsgListParams) w;
                        msgList = result.getList();
                        if (result.getList().size() != 0) {
                            if (Integer.parseInt(result.getCount()) != 0) {
                                pagerBottomTabLayout.showDot(TAB_MESSAGE);
                            } else {
                                // any entry with unread messages shows the red dot
                                for (int i = 0; i < msgList.size(); i++) {
                                    if (Integer.parseInt(msgList.get(i).getCount()) != 0) {
                                        pagerBottomTabLayout.showDot(TAB_MESSAGE);
                                        return;
                                    } else {
                                        pagerBottomTabLayout.hideMsg(TAB_MESSAGE);
                                    }
                                }
                                pnMore = pn + 1;
                                getMsgStuts(pnMore);
                            }
                        } else {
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

                }
        );
    }

    /**
     * TabEntity takes the selected icon before the unselected one. The loop length comes from
     * mIconUnselectIds, so TITLES and mIconSelectIds must be at least as long.
     */
    private void initData() {
        for (int i = 0; i < mIconUnselectIds.length; i++) {
            list.add(new TabEntity(TITLES[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
    }


    @Override
    public void loadData() {

    }

    private void startMyService() {
        Intent startServiceIntent = new Intent(this, MyPushService.class);
        startServiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(startServiceIntent);
    }


    /**
     * Every popup choice hides the popup, whether or not it also opens a screen.
     */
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



    /**
     * The array is sized from TITLES so every tab index has a slot. Slots are filled lazily by
     * showTargetFragment.
     */
    private void initFragment() {
        fragments = new Fragment[TITLES.length];
        fragments[0] = MainFragmentNewListview.createFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, fragments[0])
                .show(fragments[0]).commit();
        currentFragment = TAB_MAININDEX;
    }

    private void initFragmentFour() {
        fragments = new Fragment[TITLES.length];
        fragments[4] = MeFragment.createFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, fragments[4])
                .show(fragments[4]).commit();
        currentFragment = TAB_ME;
    }


    private void initBottomTabBar() {
        pagerBottomTabLayout.setTabData(list);
        pagerBottomTabLayout
                .setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {

                        showTargetFragment(currentFragment, position);
                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
    }

    /**
     * First styles the toolbar for target. TAB_PUBLISH has no case, so the toolbar keeps its
     * current look. The target fragment is created and added on first use.
     */
    private void showTargetFragment(int current, int target) {
        switch (target){
            case MainActivity.TAB_MAININDEX:
                tvTitlebar.setText("");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
                toolbar.setLayoutParams(params);
                toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                break;
            case MainActivity.TAB_AREA:
                toolbar.setLayoutParams(this.params);
                tvTitlebar.setText("场所选择");
                toolbar.setBackgroundColor(Color.parseColor("#fda249"));
                break;
            case MainActivity.TAB_MESSAGE:
                toolbar.setLayoutParams(this.params);
                tvTitlebar.setText("消息");
                toolbar.setBackgroundColor(Color.parseColor("#fda249"));
                break;
            case MainActivity.TAB_ME:
                toolbar.setLayoutParams(this.params);
                toolbar.setBackgroundColor(Color.parseColor("#fda249"));
                tvTitlebar.setText("我");
                break;

        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        boolean isNew = fragments[target] == null;
        if (isNew) {
            fragments[target] = newFragmentInstance(target);
            fragmentTransaction.add(R.id.content_main, fragments[target]);
        }

        // Publish never becomes currentFragment. When logged in, it opens a screen or the popup
        // after the user-info request. Otherwise it opens the login/register screen.
        if(target==TAB_PUBLISH){
            if(Remember.getString("login_status","").equals("Y")){
                initUserInfo();
            }else{
                Intent intent = new Intent(this, LoginRegisterActivity.class);
                startActivity(intent);
            }
        }else if(target==TAB_MESSAGE){
            // Message and Me need login_status "Y". Otherwise the login/register screen opens and
            // the visible tab fragment stays unchanged.
            if(Remember.getString("login_status","").equals("Y")) {
                fragmentTransaction.hide(fragments[current])
                        .show(fragments[TAB_MESSAGE]).commit();
                currentFragment = target;
            }else{
                if (isNew) fragments[target] = null;
                startActivity( new Intent(this, LoginRegisterActivity.class));
            }
        }else if (target == TAB_ME) {
            if(Remember.getString("login_status","").equals("Y")) {
                fragmentTransaction.hide(fragments[current])
                        .show(fragments[TAB_ME]).commit();
                currentFragment = target;
            }else{
                if (isNew) fragments[target] = null;
                startActivity( new Intent(this, LoginRegisterActivity.class));

            }
        }else {
            fragmentTransaction.hide(fragments[current])
                    .show(fragments[target]).commit();
            currentFragment = target;
        }
    }
    /**
     * Account type "0" or "1" goes straight to PublishsActivity. Any other type shows the popup to
     * choose between the two publish screens.
     */
    private void initUserInfo(){
        GetUserInfoParams params=new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/center",params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GetUserInfoParams result = (GetUserInfoParams) w;
                String type = result.getInfo().getType();
                if (type.equals("0") || type.equals("1")) {
                    Intent intent = new Intent(MainActivity.this, PublishsActivity.class);
                    startActivity(intent);
                } else {
                    pop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    /**
     * Any index outside 0 to 4 falls back to the home fragment.
     */
    private Fragment newFragmentInstance(int target) {
        Fragment fragment;
        switch (target) {
            case TAB_MAININDEX:
                fragment = MainFragmentNewListview.createFragment();
                break;
            case TAB_AREA:
                fragment = AearFragment.createFragment();
                break;

            case TAB_PUBLISH:
                fragment = PublishFragment.createFragment();
                break;
            case TAB_MESSAGE:
                fragment = MessageFragment.createFragment();
                break;
            case TAB_ME:
                fragment = MeFragment.createFragment();
                break;

            default:
                fragment = MainFragmentNewListview.createFragment();
                break;
        }

        return fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * The first press arms isExit for 3000 ms via a Timer thread. A second press within that
     * window finishes all activities and ends the process.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出示例应用", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {

                @Override
                public void run() {
                    isExit = false;
                }
            }, 3000);
        } else {
            Remember.putString("remember_show_download_dialog", "");
            finishAllActivity();
            System.exit(0);
        }
    }


    public class MyReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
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
}
