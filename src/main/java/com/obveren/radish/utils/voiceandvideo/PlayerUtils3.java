/*
 * Runs the same single-player audio flow as PlayerUtils2: initPlayer chooses or creates the
 * MediaPlayer, setImageView names the icon, and start prepares the URL asynchronously and plays it
 * from MyPreparedListener, animating the icon meanwhile. It differs in its icon resources and its
 * completion log text. It also locks getInstance on the class and initPlayer, start, playNet,
 * startAnimation and setImageView on the instance. stop, start2, stopAnimation, onCompletion and
 * isPalying take no lock, so they can run while a locked method holds the instance.
 */
package com.obveren.radish.utils.voiceandvideo;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

import com.obveren.radish.R;

public class PlayerUtils3 implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {


    public MediaPlayer mediaPlayer = null;
    private AnimationDrawable voiceAnimation = null;
    private static PlayerUtils3 instance = null;
    private static Context mContext;
    private String audioUrl;
    private ImageView mImageView;

    public interface OnCompletionListener {
        public void onDoneCompletion();
    }

    public static OnCompletionListener onCompletionListener;

    private PlayerUtils3() {

    }

    /**
     * Locking on the class means two threads calling at once cannot both see null and build two
     * instances, and the first caller's context is the one kept.
     */
    public static synchronized  PlayerUtils3 getInstance(Context context) {
        if (instance == null) {
            mContext = context;
            instance = new PlayerUtils3();
        }
        return instance;
    }

    public void createPlayer(int audioUrl) {
        mediaPlayer = MediaPlayer.create(mContext, audioUrl);
    }

    public synchronized void initPlayer(String audioUrl) {
        stopAnimation();
        // A player is released only when the URL changes while audio is playing; otherwise the
        // existing player is reset and reused.
        if (this.audioUrl != null && !this.audioUrl.equals(audioUrl)) {
            // 如果播放网络音频，在关闭当前的，开启新的
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopAnimation();
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        this.audioUrl = audioUrl;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Only players created here get the completion listener, and one made by createPlayer
            // does not.
            mediaPlayer.setOnCompletionListener(this);
        }
        mediaPlayer.reset();// 把各项参数恢复到初始化状态
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
        }

    }

    public void stop() {
        stopAnimation();
        if (mediaPlayer != null) {
            // reset also cancels a prepareAsync still running, so that clip does not start later.
            mediaPlayer.reset();
        }
    }

    /**
     * 开始播放
     */
    public synchronized  void start() {
        // Holds the instance lock, and playNet, also synchronized, re-enters it on the same thread
        // without blocking.
        playNet(0);
    }

    /**
     * 开始播放
     */
    public void start2() {
        playNet(0);
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // playNet installs MyPreparedListener before every prepareAsync, so within this class this
        // method is not the one that starts playback.
        mp.start();
    }

    /*
    播放完成时触发事件
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stopAnimation();
        if (onCompletionListener != null) {
            // The log line is written only when a listener is registered.
            onCompletionListener.onDoneCompletion();
            Log.e("mediaPlayer", "onCompletion");
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * 网络地址
     *
     * @param playPosition
     */
    private synchronized void playNet(int playPosition) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioUrl);
            // prepareAsync returns at once and playback starts in MyPreparedListener. Any
            // failure here is printed and swallowed, and the animation is not started.
            mediaPlayer
                    .setOnPreparedListener(new MyPreparedListener(playPosition));
            mediaPlayer.prepareAsync();
            startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private final class MyPreparedListener implements MediaPlayer.OnPreparedListener {
        private int playPosition;

        public MyPreparedListener(int playPosition) {
            this.playPosition = playPosition;
        }

        public void onPrepared(MediaPlayer mp) {
            mediaPlayer.start(); // 开始播放
            // Position 0, the only value that start and start2 pass, skips the seek, and a
            // positive value is applied in milliseconds after start.
            if (playPosition > 0) {
                mediaPlayer.seekTo(playPosition);
            }
        }
    }


    /**
     * 停止语音动画
     */
    public void stopAnimation() {
        if (mImageView != null) {
            mImageView.setBackgroundResource(R.mipmap.voice_gray_0);
        }
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();

        }

    }

    /**
     * 开启语音动画
     */
    public synchronized  void startAnimation() {
        if (mImageView != null) {
            // Fetches a new AnimationDrawable each time and sets it as the background, so
            // stopAnimation stops only the latest one.
            voiceAnimation = (AnimationDrawable) mContext.getResources()
                    .getDrawable(R.drawable.voice_to_icon2);
            mImageView.setBackgroundDrawable(voiceAnimation);
            voiceAnimation.start();
        }

    }

    /**
     * 语音播放的imageview
     *
     * @param mAudioView
     */
    public synchronized void setImageView(ImageView mAudioView) {
        mImageView = mAudioView;
    }


    public static void setOnDoneCompletionListener(OnCompletionListener listener) {
        PlayerUtils3.onCompletionListener = listener;
    }



    /**
     * 是否正在播放语音
     */
    public boolean isPalying() {
        if (mediaPlayer != null) {
            // Without a player this reports false rather than throwing.
            return mediaPlayer.isPlaying();
        }
        return false;
    }

}
