/*
 * Preview screen for a recorded video whose path arrives in the "video_path" extra. It first shows
 * a Glide-loaded thumbnail with a play icon; tapping the icon switches to a VideoView that plays
 * the file and restarts it on completion. A single tap on the playing video stops it and returns
 * to the thumbnail. Both buttons finish with RESULT_OK, the same path and a "type" extra of "ok"
 * or "no", so the caller decides what to do with the file.
 */
package com.obveren.radish.ui.message;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

import me.pingwei.rookielib.utils.LoggerUtils;

public class CompleteVideoRecordActivity extends CustomBaseActivity
{
    private VideoView videoview;
    private RelativeLayout videoRL;
    private LinearLayout videoplay;
    private ImageView videoImg;
    private ImageView videoplayIv;
    private String videoPath;
    /**
     * Created lazily on the first touch of the video view, then reused for every later touch.
     */
    private GestureDetector mGesture;
    private TextView btn_delete;
    private TextView btn_ok;
    /**
     * Set only by the delete button. Once true, the completion listener no longer restarts
     * playback.
     */
    private boolean fileDelete = false;

    @Override
    protected int setLayoutId()
    {
        return R.layout.completevideorecording;
    }

    @Override
    public void initVariables()
    {
        // Makes the window full screen and gives it a translucent pixel format, both done in
        // initVariables.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void initViews()
    {
        videoPath = getIntent().getStringExtra("video_path");
        videoplay = (LinearLayout) findViewById(R.id.ll_videoplay);
        videoview = (VideoView) findViewById(R.id.videoview);
        videoplayIv = (ImageView) findViewById(R.id.video_play_iv);
        videoRL = (RelativeLayout) findViewById(R.id.rl_video);
        videoImg = (ImageView) findViewById(R.id.iv_video_img);

        btn_delete = (TextView) findViewById(R.id.btn_delete);
        btn_ok = (TextView) findViewById(R.id.btn_ok);

        // The screen starts in preview mode: the video view is hidden and the thumbnail container
        // with its play icon is shown.
        videoview.setVisibility(View.GONE);
        videoRL.setVisibility(View.VISIBLE);

        Glide.with(this).load(videoPath).into(videoImg);

        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Confirm result: RESULT_OK with "type" = "ok" and the unchanged path.
                Intent intent = new Intent();
                intent.putExtra("video_path", videoPath);
                intent.putExtra("type", "ok");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Delete result also uses RESULT_OK; only "type" = "no" tells it apart. fileDelete
                // is set first, so a completion arriving while the activity finishes does not
                // start playback again.
                Intent intent = new Intent();
                intent.putExtra("video_path", videoPath);
                intent.putExtra("type", "no");
                fileDelete = true;
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        videoplayIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                playVideo();
            }
        });

        videoview.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Built on the first event rather than in initViews, so the detector and its
                // listeners exist only once the video view has been touched.
                if (mGesture == null)
                {
                    mGesture = new GestureDetector(CompleteVideoRecordActivity.this, new GestureDetector.SimpleOnGestureListener()
                    {
                        @Override
                        public boolean onDown(MotionEvent e)
                        {
                            // Returning true from onDown makes the detector's onTouchEvent report
                            // the down event as handled. The view then keeps receiving the rest of
                            // the gesture, which single-tap confirmation depends on.
                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent e)
                        {
                            LoggerUtils.e("长嗯");
                            super.onLongPress(e);
                        }

                        @Override
                        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
                        {
                            LoggerUtils.e("onScroll:" + distanceX + "   " + distanceY);
                            return super.onScroll(e1, e2, distanceX, distanceY);
                        }
                    });

                    mGesture.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener()
                    {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e)
                        {
                            LoggerUtils.e("单击");
                            // A confirmed single tap stops playback if running and swaps back to
                            // the thumbnail. After stopPlayback, playVideo sets the path again to
                            // replay.
                            if (videoview.isPlaying())
                            {
                                videoview.stopPlayback();
                            }
                            videoview.setVisibility(View.GONE);
                            videoRL.setVisibility(View.VISIBLE);
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e)
                        {
                            LoggerUtils.e("双击");
                            return true;
                        }

                        @Override
                        public boolean onDoubleTapEvent(MotionEvent e)
                        {
                            return false;
                        }
                    });
                }
                // The touch counts as consumed only when the detector says it handled the event.
                return mGesture.onTouchEvent(event);
            }
        });
    }

    /**
     * 播放视频
     */
    private void playVideo()
    {
        videoRL.setVisibility(View.GONE);
        videoview.setVisibility(View.VISIBLE);
        // Every call creates a fresh MediaController and re-sets the completion listener and path.
        // The same method therefore serves the first play, replays after a tap-stop, and loops.
        videoview.setMediaController(new MediaController(CompleteVideoRecordActivity.this));
        videoview.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoview.setVideoPath(videoPath);
        videoview.start();
    }

    @Override
    public void loadData()
    {

    }

    /**
     * 视频播放结束监听
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener
    {

        @Override
        public void onCompletion(MediaPlayer mp)
        {
            // Playback loops by calling playVideo again at each completion, until delete has set
            // fileDelete.
            if (!fileDelete)
            {
                playVideo();
            }
        }
    }

}
