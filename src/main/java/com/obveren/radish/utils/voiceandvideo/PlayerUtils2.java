/*
 * Plays one audio URL at a time through a shared MediaPlayer and swaps an ImageView between a
 * static icon and a frame animation while it plays. Callers call initPlayer with the URL first,
 * optionally setImageView, and then start. playNet resets the player, sets the source and prepares
 * it asynchronously, and MyPreparedListener starts it. onCompletion and stop restore the icon, and
 * onCompletion also notifies the static listener; the instance, context and listener are static
 * and shared by every caller.
 */
package com.obveren.radish.utils.voiceandvideo;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

import com.obveren.radish.R;

public class PlayerUtils2 implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {


    public MediaPlayer mediaPlayer = null;
    private AnimationDrawable voiceAnimation = null;
    private static PlayerUtils2 instance = null;
    /**
     * Kept from the first getInstance call only, so contexts passed later are ignored.
     */
    private static Context mContext;
    private String audioUrl;
    private ImageView mImageView;

    public interface OnCompletionListener {
        public void onDoneCompletion();
    }

    public static OnCompletionListener onCompletionListener;

    private PlayerUtils2() {

    }

    public static PlayerUtils2 getInstance(Context context) {
        if (instance == null) {
            mContext = context;
            instance = new PlayerUtils2();

        }

        return instance;
    }

    public void createPlayer(int audioUrl) {
        // Takes a resource id, not a URL, and the player it makes gets no completion listener from
        // this class.
        mediaPlayer = MediaPlayer.create(mContext, audioUrl);
    }

    public void initPlayer(String audioUrl) {
        stopAnimation();
        // Only a changed URL with audio still playing discards the player. A changed URL with the
        // player idle, or the same URL, keeps the existing player and just resets it below.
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
            // The completion listener is set only when a player is created here.
            mediaPlayer.setOnCompletionListener(this);
        }
        mediaPlayer.reset();// 把各项参数恢复到初始化状态
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnBufferingUpdateListener(this);
            // playNet replaces this prepared listener with a MyPreparedListener before preparing,
            // so within this class onPrepared is not the listener when preparation ends.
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
    public void start() {
        // Always plays from the start, because position 0 means MyPreparedListener never seeks.
        // Called before initPlayer, mediaPlayer is null, and the resulting NullPointerException is
        // caught and printed inside playNet.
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
        mp.start();
    }

    /*
    播放完成时触发事件
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stopAnimation();
        if (onCompletionListener != null) {
            onCompletionListener.onDoneCompletion();
            Log.e("mediaPlayer",  "语音播放结束啦啦啦阿拉");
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
    private void playNet(int playPosition) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioUrl);
            // prepareAsync returns at once and playback starts in the prepared listener. Any
            // failure thrown here is printed and swallowed, and the animation is not started.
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
            // seekTo runs after start and only for a positive position; for example 5000 starts
            // playback and then jumps to 5 s.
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
            mImageView.setBackgroundResource(R.mipmap.voice_white_0);
        }
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();

        }

    }

    /**
     * 开启语音动画
     */
    public void startAnimation() {
        if (mImageView != null) {
            // A new drawable is fetched on each start and replaces the one that stopAnimation
            // would stop.
            voiceAnimation = (AnimationDrawable) mContext.getResources()
                    .getDrawable(R.drawable.voice_to_icon3);
            mImageView.setBackgroundDrawable(voiceAnimation);
            voiceAnimation.start();
        }

    }

    /**
     * 语音播放的imageview
     *
     * @param mAudioView
     */
    public void setImageView(ImageView mAudioView) {
        mImageView = mAudioView;
    }


    public static void setOnDoneCompletionListener(OnCompletionListener listener) {
        PlayerUtils2.onCompletionListener = listener;
    }




    /**
     * 是否正在播放语音
     */
    public boolean isPalying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

}
