package com.obveren.radish.ui.message.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obveren.radish.R;
import com.obveren.radish.entity.params.msg.MsgListParams;
import com.obveren.radish.oninterface.DemoUtil;
import com.obveren.radish.ui.message.utils.YunBaUtils;

import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * Started-only service that launches PushThread and HaveThread (the once-a-minute unread check)
 * once per service instance and keeps itself restarted by the system.
 */
public class MyPushService extends Service {


    private PushThread pushThread = null;
    public SharedPreferences sharedPreferences;
    public SharedPreferences sharedPreferences2;
    private Timer timer;
    /**
     * The unread count of the last check; a notification comes only when it grows.
     */
    private int unread = 0;

    /**
     * Created on the service's main thread, so noticeHave runs there even when the message is
     * posted from a Timer thread; only what == 1 is handled.
     */
    Handler handler =

            new Handler() {

                @Override
                public void handleMessage(Message msg) {

                    switch (msg.what) {

                        case 1:
                            //判断是否有未读消息
                            noticeHave();
                            break;

                        default:
                            break;

                    }
                }

            };



    public void noticeHave(){
        sharedPreferences2 = getSharedPreferences(getPackageName(), MODE_MULTI_PROCESS);
        //得到当前已经存储在sharedPreferences中的信息
        String token = sharedPreferences2.getString("token_value", "");
        MsgListParams params = new MsgListParams();
        params.set_t(token);
        params.setPn("1");
        RookieHttpUtils.executePut(this, "chat/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                MsgListParams result = (MsgListParams) w;
                int count = Integer.parseInt(result.getCount());
                for (MsgListParams.ListBean bean : result.getList()) {
                    count += Integer.parseInt(bean.getCount());
                }
                if (count > unread) {
                    DemoUtil.showNotifation(MyPushService.this, getString(R.string.app_name), "您有" + count + "条未读消息");
                }
                unread = count;
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
            }
        });
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every start and every sticky restart; the guard keeps a second
        // call from starting another PushThread. The field is never reset, so the thread body runs
        // at most once per instance.
        if (pushThread == null ) {
            Log.e("pushThread==null","");
            pushThread = new PushThread();
            pushThread.start();
            new HaveThread().start();
        }
        Log.e("重启服务成功！","");
        // After the process is killed, the system recreates the service and calls onStartCommand
        // again, possibly with a null intent, which is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class HaveThread extends Thread {
        @Override
        public void run() {
            timer = new Timer();
            // 每分钟在联网时检查一次
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(NetworkHelper.isNetworkConnected(MyPushService.this)){
                        handler.sendEmptyMessage(1);
                    }
                }
            },1000,60000);
        }
    }


    class PushThread extends Thread {
        @Override
        public void run() {
            YunBaUtils.getTopicList(getApplicationContext());
        }
    }

}
