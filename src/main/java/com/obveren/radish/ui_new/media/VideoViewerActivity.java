/*
 * Plays the video at the "videopath" Intent extra in a FullScreenVideo and keeps a custom control
 * bar in step with the player. initViews checks the network, then starts playback behind a loading
 * dialog that closes once the player is prepared. onStart schedules a one-shot timer whose message
 * 0 reaches handler 2000 ms later. handler then reads the duration (initTime) and loads a
 * thumbnail (initVideoImg). initTimer starts progresstimer, which polls the player every 100 ms
 * and pushes SeekBar progress, the elapsed time and the play/pause icon to the screen. Replay,
 * seek dragging, onPause and completion cancel or replace that poller, and the SeekBar works in
 * milliseconds times 100.
 */
package com.obveren.radish.ui_new.media;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.videowidght.FullScreenVideo;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.LoggerUtils;
import me.pingwei.rookielib.utils.NetworkHelper;

public class VideoViewerActivity extends CustomBaseActivity {

    @BindView(R.id.videoview)
    FullScreenVideo videoview;
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.rl_video)
    RelativeLayout videoRL;
    @BindView(R.id.iv_video_img)
    ImageView videoIv;
    @BindView(R.id.rl_video_prepare)
    RelativeLayout videoPrepareRL;
    @BindView(R.id.video_play_iv)
    ImageView videoPlayIv;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.videoll)
    LinearLayout videoll;
    @BindView(R.id.time_current)
    TextView timeCurrent;
    @BindView(R.id.mediacontroller_progress)
    SeekBar mediacontrollerProgress;
    @BindView(R.id.ll_videoplay)
    LinearLayout llVideoplay;
    /**
     * Source used for playback, for the duration lookup and for the thumbnail.
     */
    private String videopath;
    private MediaController controller;
    /**
     * Current progress poller; each initTimer call replaces it with a new Timer.
     */
    private Timer progresstimer;
    /**
     * Built lazily on the first touch and reused for every later touch.
     */
    private GestureDetector mGesture;
    /**
     * Duration in milliseconds as a string from VideoUtils; null until message 0 runs initTime,
     * and parsed with Integer.parseInt wherever it is used.
     */
    private String timeFromMS;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views; message 0 comes from onStart's timer.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Message 0 reads the duration and starts the poller before loading the thumbnail.
            switch (msg.what){
                case 0:
                    initTime();
                    initVideoImg();
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_videoviewer_new;
    }

    @Override
    public void initVariables() {
        videopath = getIntent().getStringExtra("videopath");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Without a network only a tip dialog is shown, and its Ok button closes the screen.
        if (!NetworkHelper.isNetworkConnected(getApplicationContext())) {
            DialogManager.showTipDialog(this, "请检查您的网络", "",new DialogManager.OnConfirmListener() {
                @Override
                public void Ok() {
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            // The loading dialog stays up until onPrepared dismisses it.
            DialogManager.showLoading(this);
            videoRL.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
            videoview.setVisibility(View.VISIBLE);
            videoview.setOnCompletionListener(new MyPlayerOnCompletionListener());
            videoview.setVideoPath(videopath);
            videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    DialogManager.dimissDialog();

                }
            });
            // start() is called before preparation finishes; VideoView records the request and
            // begins playing once prepared.
            videoview.start();


                backIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                // Replay cancels any running poller first, so only one poller updates the bar, and
                // starts a new one only when the duration is already known.
                videoPlayIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (progresstimer != null) {
                            progresstimer.cancel();
                        }
                        if (timeFromMS != null) {
                            initTimer(Integer.parseInt(timeFromMS));
                        }
                        videoRL.setVisibility(View.GONE);
                        backIv.setVisibility(View.GONE);
                        videoview.setVisibility(View.VISIBLE);
                        videoview.setOnCompletionListener(new MyPlayerOnCompletionListener());
                        // Resetting the path restarts the video from the beginning, with the
                        // loading dialog shown again until prepared.
                        videoview.setVideoPath(videopath);
                        DialogManager.showLoading(VideoViewerActivity.this);
                        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                DialogManager.dimissDialog();
                            }
                        });
                        videoview.start();

                    }
                });
                videoview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //准备滑动
                        if (mGesture == null) {
                            mGesture = new GestureDetector(VideoViewerActivity.this, new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public boolean onDown(MotionEvent e) {
                                    // Returning true on down lets the detector receive the rest of
                                    // the gesture, which tap and double-tap detection depend on.
                                    return true;
                                }

                                @Override
                                public void onLongPress(MotionEvent e) {
                                    LoggerUtils.e("长嗯");
                                    super.onLongPress(e);
                                }

                                @Override
                                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                                    LoggerUtils.e("onScroll:" + distanceX + "   " + distanceY);
                                    return super.onScroll(e1, e2, distanceX, distanceY);
                                }

                            });
                            mGesture.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                                @Override
                                public boolean onSingleTapConfirmed(MotionEvent e) {
                                    LoggerUtils.e("单击");
                                    // A single tap toggles videoll; when showing it, a new Timer
                                    // hides it again after 3000 ms, switching to the UI thread to
                                    // do so.
                                    int visibility = videoll.getVisibility();
                                    final Timer timer = new Timer();
                                    if (visibility==View.VISIBLE){
                                        videoll.setVisibility(View.GONE);
                                        timer.cancel();
                                    }else {
                                        videoll.setVisibility(View.VISIBLE);
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                timer.cancel();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        videoll.setVisibility(View.GONE);
                                                    }
                                                });

                                            }
                                        },3000);
                                    }

                                    return true;
                                }

                                @Override
                                public boolean onDoubleTap(MotionEvent e) {

                                    LoggerUtils.e("双击");


                                    return true;
                                }

                                @Override
                                public boolean onDoubleTapEvent(MotionEvent e) {


                                    return false;
                                }
                            });
                        }
                        // The detector's result tells the view whether the touch was consumed.
                        return mGesture.onTouchEvent(event);
                    }


                });

        }
    }


    /**
     * Sets the total-time label, starts the poller and scales the SeekBar, e.g. a duration of
     * "5000" gives a maximum of 500000.
     */
    private void initTime() {

        timeFromMS = VideoUtils.getTimeFromMedia(videopath);
        String alltime = TimesUtils.getTimeFromMS(timeFromMS);
        time.setText(alltime);
        if (timeFromMS!=null){
            initTimer(Integer.parseInt(timeFromMS));

        }
        if (timeFromMS!=null){
            mediacontrollerProgress.setMax(Integer.parseInt(timeFromMS)*100);
        }
        mediacontrollerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                videoview.setVerticalScrollbarPosition(progress);
                if (fromUser){
                    if (timeFromMS!=null){
                        // Progress is milliseconds times 100, so a drag to 123400 seeks to 1234
                        // ms; only user drags seek, not the poller's own updates.
                        videoview.seekTo(progress / 100);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the poller while the thumb is dragged, so polled positions do not pull the
                // thumb back.
                progresstimer.cancel();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging ends with a fresh poller on a new Timer.
                initTimer(Integer.parseInt(timeFromMS));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * One-shot delay timer for message 0; cancelled in onDestroy.
     */
    Timer timer = new Timer();
    @Override
    protected void onStart() {
        super.onStart();
        // Every onStart schedules another task on this same Timer, so returning to the screen
        // reruns initTime and initVideoImg.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 2000);
    }

    @Override
    public void loadData() {

    }


    /**
     * Extracts a thumbnail off the UI thread, then shows it in videoIv from onPostExecute on the
     * UI thread.
     */
    private void initVideoImg(){

        new AsyncTask(){
            @Override
            protected Object doInBackground(Object[] objects) {
                Bitmap bitmap = VideoImageUtils.getVideoImage(VideoViewerActivity.this, videopath);

                return bitmap;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                Bitmap bitmap = (Bitmap) o;
                videoIv.setImageBitmap(bitmap);
            }
        }.execute();
    }

    /**
     * 进度条
     */
    private void initTimer(final int alltime) {
        // Runs on a Timer thread from 0 ms, every 100 ms; view changes go through runOnUiThread,
        // while the SeekBar progress is set directly from this thread.
        progresstimer = new Timer();
        progresstimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final int currentPosition = videoview.getCurrentPosition();
                // Same scale as the maximum, e.g. 1234 ms becomes progress 123400.
                mediacontrollerProgress.setProgress(currentPosition * 100);
                final String timeFromMS = TimesUtils.getTimeFromMS("" + currentPosition);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The icon follows the player's real state on each tick, which also
                        // overrides what onClick set.
                        if (videoview.isPlaying()) {
                            start.setImageResource(R.mipmap.stopssss);
                            videoPlayIv.setVisibility(View.VISIBLE);
                            videoRL.setVisibility(View.GONE);
                            videoview.setVisibility(View.VISIBLE);
                        } else {
                            start.setImageResource(R.mipmap.startssss);
                        }
                        timeCurrent.setText(timeFromMS);

                    }
                });
                // The poller stops itself only when the position exactly equals the duration and
                // is non-zero.
                if (currentPosition == alltime && currentPosition != 0) {
                    progresstimer.cancel();
                }

            }
        }, 0, 100);

    }

    /**
     * Records the last action of the button; the next click follows the player's actual state.
     * The timer later resets the icon from the player's actual state, independent of this flag.
     */
    boolean flag =true;
    @OnClick(R.id.start)
    public void onClick() {
        // The choice follows isPlaying rather than flag, so the button always toggles the player's
        // current state.
        if (!videoview.isPlaying()) {
            flag = false;
            start.setImageResource(R.mipmap.stopssss);
            videoview.start();
        } else {
            flag = true;
            start.setImageResource(R.mipmap.startssss);
            videoview.pause();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is paused; onResume does not start it again.
        if (progresstimer!=null) {
            progresstimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the delay timer and dropping any queued message 0 keeps initTime and
        // initVideoImg from running after destroy.
        timer.cancel();
        handler.removeMessages(0);
        super.onDestroy();
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Without a network the completion only shows the tip dialog and leaves the views as
            // they are.
            if (!NetworkHelper.isNetworkConnected(getApplicationContext())) {
                DialogManager.showTipDialog(VideoViewerActivity.this, "请检查您的网络", "",new DialogManager.OnConfirmListener() {
                    @Override
                    public void Ok() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                // Switches back to the preview layout: player hidden, thumbnail area and back
                // button shown, controls hidden.
                videoview.setVisibility(View.GONE);
                videoRL.setVisibility(View.VISIBLE);
                backIv.setVisibility(View.VISIBLE);
                videoll.setVisibility(View.GONE);
                if (progresstimer!=null){
                    progresstimer.cancel();
                }
                if (timeFromMS!=null) {
                    // A fresh poller keeps running after playback ends, so a later replay or start
                    // tap shows up in the icon and elapsed time.
                    initTimer(Integer.parseInt(timeFromMS));
                }

            }
        }

    }
}
