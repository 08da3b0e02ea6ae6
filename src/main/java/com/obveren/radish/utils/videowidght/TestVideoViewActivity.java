/*
 * Plays the video whose path arrives in the launching intent, with a MediaController attached to
 * the VideoView. The controller reports full-screen clicks back through setOnClickIsFullScreen,
 * which requests the opposite orientation. When the configuration then changes,
 * onConfigurationChanged hides the rl_dd layout in landscape and shows it again in portrait.
 */
package com.obveren.radish.utils.videowidght;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

public class TestVideoViewActivity extends CustomBaseActivity implements MediaController.onClickIsFullScreenListener{

    private VideoView viv ;
    private String videopath;
    private MediaController mController;
    private RelativeLayout rlTop;
    private RelativeLayout rlDD;
    // 是否全屏标志变量
    private boolean fullscreen = false;
    private ProgressBar progressBar;
    @Override
    public void initVariables() {
        //获取视频文件地址
        videopath=this.getIntent().getStringExtra("videopath");

        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏

    }
    @Override
    public void initViews() {
        viv=(VideoView)findViewById(R.id.videoView);
        rlDD = (RelativeLayout) findViewById(R.id.rl_dd);
        //创建自定义的控制器
        mController=new MediaController(this);
        // Registering this activity is what routes the controller's full-screen clicks to
        // setOnClickIsFullScreen.
        mController.setClickIsFullScreenListener(this);
        viv.setMediaController(mController);
        viv.setVideoPath(videopath);

        viv.requestFocus();
        viv.start();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_videoview_test;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickIsFullScreen() {

            // Toggles from the current orientation: portrait asks for landscape, and anything else
            // asks for portrait.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
    }

    //比较简单的出来横竖屏时组件的显示
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only when the activity handles orientation changes itself; otherwise
        // the activity is recreated instead.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            Log.e("info","横屏");
            rlDD.setVisibility(View.GONE);

        }else {
            Log.e("info","竖屏");
            rlDD.setVisibility(View.VISIBLE);

        }
        super.onConfigurationChanged(newConfig);
        viv.refreshDrawableState();
    }
}
