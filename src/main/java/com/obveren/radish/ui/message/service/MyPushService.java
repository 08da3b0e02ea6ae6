package com.obveren.radish.ui.message.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obveren.radish.ui.message.utils.YunBaUtils;

import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.rookielib.utils.NetworkHelper;

/**
 * Started-only service that launches PushThread once per service instance and keeps itself
 * restarted by the system.
 */
public class MyPushService extends Service {


    private PushThread pushThread = null;
    public SharedPreferences sharedPreferences;
    public SharedPreferences sharedPreferences2;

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
        sharedPreferences2 = getSharedPreferences("login_status", MODE_MULTI_PROCESS);
        //得到当前已经存储在sharedPreferences中的信息
        String token = sharedPreferences.getString("token_value", "");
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
        }
        Log.e("重启服务成功！","");
        // After the process is killed, the system recreates the service and calls onStartCommand
        // again, possibly with a null intent, which is not read here.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class HaveThread extends Thread {
        @Override
        public void run() {
            Timer timer = new Timer();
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
