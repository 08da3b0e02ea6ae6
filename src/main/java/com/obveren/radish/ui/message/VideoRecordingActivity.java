/*
 * Records a short clip while the shoot button is held, shows the live camera preview on a surface,
 * and returns the saved file path as the activity result. Surface callbacks and initCamera open
 * and configure the camera, and the touch listener builds a MediaRecorder on it for each press. A
 * one-second Timer drives the progress bar and ends the recording after twelve ticks, or the
 * button's release ends it early. Either way the handler opens CompleteVideoRecordActivity, and
 * onActivityResult either forwards its path and finishes or resets for another take. The fields
 * camera, mediarecorder, timer, timercount and file are shared by all of these paths.
 */
package com.obveren.radish.ui.message;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.rookielib.utils.FileUtil;

public class VideoRecordingActivity extends CustomBaseActivity implements SurfaceHolder.Callback {
    private Button mShootBtn;
    private ProgressBar progress;
    private MediaRecorder mediarecorder;
    private SurfaceView surfaceview;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private Timer timer;
    /**
     * Seconds elapsed in the current take. The timer thread increments it, and the UI thread reads
     * it to decide between discarding and keeping the clip.
     */
    private int timercount = 0;
    /**
     * Output path of the latest take. It is rebuilt on each press and read by delete, confirm,
     * playback and the handler.
     */
    private String file = "";
    /**
     * Recording size passed to setVideoSize. The 320x240 default set in initViews is replaced by
     * setPreviewSize or setVideoSize whenever a camera opens.
     */
    private int mWidth;
    private int mHeight;
    private LinearLayout videorecord, videoplay;//录制部分，视频播放部分
    private VideoView videoview;
    private TextView btn_delete, btn_ok;
    /**
     * Request code for CompleteVideoRecordActivity. onActivityResult only acts on results carrying
     * it.
     */
    private static final int REQUEST_VIDEO_INTENT = 0;
    /**
     * Largest supported picture area in pixels. The maximum is kept across camera reopenings
     * because the field is never reset.
     */
    private long sizePicture = 0;
    /**
     * Set by the delete button to stop the playback loop in MyPlayerOnCompletionListener. Cleared
     * when a new take starts.
     */
    private boolean fileDelete = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The button is disabled after a take that is kept, so returning to this activity makes it
        // usable again.
        mShootBtn.setEnabled(true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.videorecording;
    }

    @Override
    public void initVariables() {
        // requestWindowFeature only takes effect if it is called before any content view is set on
        // the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void initViews() {

        mShootBtn = (Button) findViewById(R.id.shoot_button);
        progress = (ProgressBar) findViewById(R.id.progress_bar);
        videorecord = (LinearLayout) findViewById(R.id.ll_videorecord);
        videoplay = (LinearLayout) findViewById(R.id.ll_videoplay);
        videoview = (VideoView) findViewById(R.id.videoview);
        btn_delete = (TextView) findViewById(R.id.btn_delete);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                videorecord.setVisibility(View.VISIBLE);
                videoplay.setVisibility(View.GONE);
                progress.setProgress(0);
                // Removes the discarded clip from storage. Setting fileDelete stops any looping
                // playback of it.
                new File(file).delete();
                fileDelete = true;
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller receives the path under the "video_path" key, the same key
                // CompleteVideoRecordActivity uses.
                intent.putExtra("video_path", file);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // A maximum of 10 matches the one-step-per-second progress, so the bar is full at ten
        // seconds.
        progress.setMax(10);
        surfaceview = (SurfaceView) findViewById(R.id.surfaceview);
        SurfaceHolder holder = surfaceview.getHolder(); // 取得holder
        holder.addCallback(this); // holder加入回调接口
        mWidth = 320;
        mHeight = 240;
        // The push-buffer type is what older Android versions require for a surface that shows
        // camera preview frames.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mShootBtn.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.e("================", "down");
                    // The millisecond timestamp gives each press its own file name under
                    // FileUtil.projectPath.
                    file = FileUtil.projectPath + System.currentTimeMillis() + ".mp4";
                    fileDelete = false;
                    try {
                        // Reopening the camera here gives the recorder a freshly unlocked camera
                        // with its preview running.
                        initCamera();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mShootBtn.setBackgroundResource(R.drawable.bg_movie_add_shoot);
                    /*开始录制*/
                    mediarecorder = new MediaRecorder();
                    // If no camera could be opened, setCamera is skipped and the recorder is left
                    // to open its camera source itself.
                    mediarecorder.reset();
                    if (camera != null) {
                        mediarecorder.setCamera(camera);
                    }
                    //从相机采集视频
                    mediarecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                    // 设置从麦克风采集声音
                    mediarecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    // 设置容器文件输出格式
                    mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    // Encoders, size, bit rate and frame rate are accepted only after
                    // setOutputFormat, and the sources must come before it. MediaRecorder throws
                    // IllegalStateException if this order is broken.
                    mediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); //设置声音编码
                    mediarecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);  //设置视频录制的编码
                    mediarecorder.setVideoSize(mWidth, mHeight); //设置视频录制的分辨率
                    // 1 * 1024 * 1024 = 1,048,576 bits per second, so a full ten-second take holds
                    // about 1.25 MiB of video data.
                    mediarecorder.setVideoEncodingBitRate(1 * 1024 * 1024);//设置比特率 - 这会影响质量和产生的文件的大小
                    mediarecorder.setVideoFrameRate(15);// 每秒 15帧
                    // MediaRecorder stops writing after 10,000 ms on its own. The timer releases
                    // it later, at tick 12.
                    mediarecorder.setMaxDuration(10 * 1000);
                    // Matches the 90-degree display rotation set in initCamera, so players show
                    // the clip upright.
                    mediarecorder.setOrientationHint(90);//视频旋转90度
                    // 设置视频预览输出
                    mediarecorder.setPreviewDisplay(surfaceHolder.getSurface());
                    //视频输出文件路径
                    mediarecorder.setOutputFile(file);
                    // If prepare or start throws, the exception is only printed and no timer is
                    // started. On the first press timer is still null, which the release branch
                    // uses to show the camera-permission message.
                    try {
                        //准备、开始
                        mediarecorder.prepare();
                        mediarecorder.start();
                        // Starting at -1 makes the first tick, which runs with no delay, show 0.
                        // Tick k, about k seconds in, then shows k.
                        timercount = -1;
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timercount++;
                                progress.setProgress(timercount);
                                //在主线程中执行
                                VideoRecordingActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // The check runs on the UI thread, so the recorder is
                                        // released on the same thread as the touch handlers. At
                                        // tick 12 the take is kept and the preview screen opens.
                                        if (timercount >= 12) {
                                            //释放
                                            if (mediarecorder != null) {
                                                mediarecorder.release();
                                            }
                                            mediarecorder = null;
                                            timercount = 0;
                                            timer.cancel();
                                            handler.sendEmptyMessage(1);
                                        }
                                    }
                                });
                            }
                        }, 0, 1000);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.e("================", "up");
                    mShootBtn.setBackgroundResource(R.drawable.bg_btn_take_video);
                    if (mediarecorder != null) {
                        // Takes with fewer than three ticks are thrown away. For example, a
                        // release at tick 2 resets the progress bar and shows a toast instead of
                        // opening the preview.
                        if (timercount < 3) {
                            progress.setProgress(0);
                            timercount = 0;
                            // timer is null only if no recording has ever started. The toast then
                            // asks the user to enable camera permission in settings; otherwise it
                            // says a recording can't be shorter than three seconds.
                            if (timer == null) {
                                Toast.makeText(VideoRecordingActivity.this, "请在设置中打开相机权限", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(VideoRecordingActivity.this, "录制时间不能小于3秒", Toast.LENGTH_SHORT).show();
                            }
                            if (timercount > 1 && mediarecorder != null) {
                            }
                            if (mediarecorder != null) {
                                mediarecorder.release();
                            }
                            mediarecorder = null;
                            timercount = 0;
                            if (timer != null) {
                                timer.cancel();
                            }
                            mShootBtn.setEnabled(true);
                        } else {
                            //释放
                            if (mediarecorder != null) {
                                mediarecorder.release();
                            }
                            mediarecorder = null;
                            timercount = 0;
                            timer.cancel();
                            // The button stays disabled until onResume, so a second take can't
                            // start while the preview screen is opening.
                            mShootBtn.setEnabled(false);
                            // Message 1 goes to the handler, which opens the preview screen for
                            // the file just written.
                            handler.sendEmptyMessage(1);
                        }

                    }

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Log.e("================", "cancel");
                    mShootBtn.setBackgroundResource(R.drawable.bg_btn_take_video);
                    progress.setProgress(0);
                    if (mediarecorder != null) {
                        mediarecorder.release();
                    }
                    mediarecorder = null;
                    timercount = 0;
                    if (timer != null) {
                        timer.cancel();
                    }
                    mShootBtn.setEnabled(true);
                }
                return true;
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder must be stored before initCamera, which uses it for setPreviewDisplay.
        surfaceHolder = holder;
        try {
            initCamera();
        } catch (IOException e) {
            freeCameraResource();
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the recorder and timer and then releases the camera, so nothing keeps writing to
        // or previewing on the destroyed surface.
        surfaceview = null;
        surfaceHolder = holder;
        if (mediarecorder != null) {
            mediarecorder.release();
        }
        mediarecorder = null;
        timercount = 0;
        if (timer != null) {
            timer.cancel();
        }
        progress.setProgress(0);
        freeCameraResource();
    }

    /*开始播放*/
    private void playVideo() {
        // The completion listener calls this method again, so the clip loops until the delete
        // button sets fileDelete.
        videoview.setMediaController(new MediaController(this));
        videoview.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoview.setVideoPath(file);
        videoview.start();
    }

    public void initCamera() throws IOException {
        if (camera != null) {
            // A camera left open by an earlier call is released first, because the same camera
            // can't be opened twice.
            freeCameraResource();
        }
        try {
            // Both branches open camera id 0 once any front or back camera exists. If opening
            // throws, camera stays null and no preview starts.
            if (checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                camera = Camera.open(0);
            } else if (checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK)) {
                camera = Camera.open(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            freeCameraResource();
        }
        if (camera != null) {
            setCameraParams();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);  //通过surfaceview显示取景画面
            camera.startPreview();//开始预览
            // Unlocking hands the camera over to MediaRecorder.setCamera. freeCameraResource locks
            // it again before releasing it.
            camera.unlock();
        }
    }

    /**
     * Scans every camera's info and reports whether any camera faces the given direction.
     */
    private boolean checkCameraFacing(final int facing) {
        final int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                return true;
            }
        }
        return false;
    }

    private void setCameraParams() {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            params.set("orientation", "portrait");  //转向
            List<Camera.Size> supportedPictureSizes = params.getSupportedPictureSizes();
            for (Camera.Size size : supportedPictureSizes) {
                // Keeps the maximum of width times height over all sizes. For example, 4000x3000
                // beats 1920x1080, giving 12,000,000.
                sizePicture = size.height * size.width > sizePicture ? (size.height * size.width) : sizePicture;
            }
            setPreviewSize(params);
            camera.setParameters(params);
        }
    }

    private void setPreviewSize(Camera.Parameters params) {
        if (camera != null) {
            List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
            // Sorting by width, widest first, makes ties in aspect ratio go to the largest size,
            // because the loop below only replaces its pick on a strictly smaller difference.
            Collections.sort(previewSizes, new Comparator<Camera.Size>() {//排序
                @Override
                public int compare(Camera.Size lhs, Camera.Size rhs) {
                    return lhs.width > rhs.width ? -1 : lhs.width == rhs.width ? 0 : 1;
                }
            });
            Camera.Size s = null;
            float ratio = 0.75f;
            float tmp = 100f;
            for (Camera.Size ss : previewSizes) {
                // Picks the size whose height-to-width ratio is closest to 0.75. For example,
                // 1920x1080 differs by 0.1875, while 1280x960 and 640x480 both differ by 0, and
                // 1280x960 wins because it is reached first.
                float t = Math.abs(((float) ss.height / ss.width) - ratio);
                if (t < tmp) {
                    tmp = t;
                    s = ss;
                }
            }
            params.setPreviewSize(s.width, s.height);
            // When the camera lists video sizes, the recording size comes from setVideoSize.
            // Otherwise the chosen preview size is also used for recording.
            if (params.getSupportedVideoSizes() != null && params.getSupportedVideoSizes().size() != 0) {
                setVideoSize(params);
            } else {
                mWidth = s.width;
                mHeight = s.height;
            }
        }
    }

    private void setVideoSize(Camera.Parameters params) {
        if (camera != null) {
            // Uses the same width-sorted, closest-to-4:3 selection as setPreviewSize, applied to
            // the supported video sizes. The result feeds MediaRecorder.setVideoSize.
            List<Camera.Size> previewSizes = params.getSupportedVideoSizes();
            Collections.sort(previewSizes, new Comparator<Camera.Size>() {//排序
                @Override
                public int compare(Camera.Size lhs, Camera.Size rhs) {
                    return lhs.width > rhs.width ? -1 : lhs.width == rhs.width ? 0 : 1;
                }
            });
            Camera.Size s = null;
            float ratio = 0.75f;//预览界面比例
            float tmp = 100f;
            for (Camera.Size ss : previewSizes) {
                float t = Math.abs(((float) ss.height / ss.width) - ratio);
                if (t < tmp) {
                    tmp = t;
                    s = ss;
                }
            }
            mWidth = s.width;//赋值
            mHeight = s.height;
        }
    }

    /*释放资源*/
    private void freeCameraResource() {
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                // lock() takes the camera back from MediaRecorder after initCamera unlocked it.
                camera.lock();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the field even when release throws means the next initCamera opens a new
            // camera instead of reusing a broken one.
            camera = null;
        }
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (!fileDelete) {
                playVideo();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from CompleteVideoRecordActivity are handled. Type "ok" passes its path on
        // as this activity's result, and "no" resets the progress for a new take.
        if (requestCode == REQUEST_VIDEO_INTENT && resultCode == RESULT_OK) {
            if (data != null) {
                String type = data.getStringExtra("type");
                String video_path = data.getStringExtra("video_path");
                if (type.equals("ok")) {
                    Intent intent = new Intent();
                    intent.putExtra("video_path", video_path);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (type.equals("no")) {
                    progress.setProgress(0);
                    timercount = 0;
                    // Cancelling a Timer that has already been cancelled has no effect, so this is
                    // harmless after a finished take.
                    timer.cancel();
                }
            }
        }
    }

    /**
     * Created while the activity is built on the main thread, so messages run there. It receives
     * messages both from the timer's twelfth tick and from releasing the button after three or
     * more ticks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message opens the preview screen, whatever its what.
            Intent intent = new Intent(VideoRecordingActivity.this, CompleteVideoRecordActivity.class);
            intent.putExtra("video_path", file);
            startActivityForResult(intent, REQUEST_VIDEO_INTENT);

        }
    };
}
