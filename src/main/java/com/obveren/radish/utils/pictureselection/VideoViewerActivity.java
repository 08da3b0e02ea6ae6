/*
 * Shows one video whose path comes from the "videopath" intent extra. A Glide-loaded image sits
 * under a play overlay, while a VideoView with a MediaController plays the file. initViews reads
 * videopath, so initVariables has to run first. Tapping play hides the overlay and starts
 * playback. Delete asks for confirmation, then posts a DeleteVideoMsg and closes the screen,
 * leaving the actual removal to the event's subscriber.
 */
package com.obveren.radish.utils.pictureselection;

import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

import de.greenrobot.event.EventBus;

import me.pingwei.rookielib.manager.DialogManager;

public class VideoViewerActivity extends CustomBaseActivity {
    @BindView(R.id.video_iv)
    ImageView videoIv;
    @BindView(R.id.videoview)
    VideoView videoview;
    @BindView(R.id.pop)
    RelativeLayout pop;
    private MediaController controller;
    private String videopath;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_videoviewer;
    }

    @Override
    public void initVariables() {
        // Null when the intent carries no such extra.
        videopath = getIntent().getStringExtra("videopath");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(VideoViewerActivity.this).load(videopath).into(videoIv);

            }
        });
        controller = new MediaController(this);
        videoview.setMediaController(controller);
        //设置视频路径
        videoview.setVideoPath(videopath);
    }

    @Override
    public void loadData() {

    }

    /**
     * One handler serves the back button, the delete button (tv_cancel) and the play overlay,
     * dispatching on the view id.
     */
    @OnClick({R.id.back, R.id.tv_cancel, R.id.video_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_cancel:
                DialogManager.showConfirmDialog(this, "确认删除", "", "删除", "取消", new DialogManager.OnConfirmListener() {
                    @Override
                    public void Ok() {
                        deletePhotos();
                    }

                    @Override
                    public void cancel() {
                        // Cancelling only closes the dialog; no event is posted.
                        DialogManager.dimissDialog();
                    }
                });
                break;
            case R.id.video_play:
                // Hiding the overlay uncovers the VideoView before playback begins.
                pop.setVisibility(View.GONE);
                videoview.start();
                break;
        }
    }

    /**
     * 通知删除视频并关闭页面
     */
    private void deletePhotos() {
        // The activity only announces the delete; whichever subscriber receives the event removes
        // the video.
        EventBus.getDefault().post(new DeleteVideoMsg());
        finish();
    }
}
