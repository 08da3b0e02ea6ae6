/*
 * Every outgoing message is built by newMessage, which fills the token, recipient and identifier,
 * then sets a type: "0" text, "1" image, "2" voice, "3" video, as used below. Media is first
 * turned into a byte array by readImage, the startVoice/stopVoice pair or the video result, then
 * uploaded. The upload reply supplies the URL the message carries. A loading dialog covers each
 * upload and is dismissed on success and on failure. A successful send reloads the whole
 * conversation.
 */
package com.obveren.radish.ui.message;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.AudioParams;
import com.obveren.radish.entity.params.AvatarParams;
import com.obveren.radish.entity.params.VideoParams;
import com.obveren.radish.entity.params.msg.MsgContentParams;
import com.obveren.radish.entity.params.msg.MsgSendParams;
import com.obveren.radish.utils.voiceandvideo.RecorderVoiceCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.FileUtil;

/**
 * 私信聊天界面
 * Opened with the other user's id under "from" and the shown name under "name"; from the message
 * list also with the conversation's "identifier". Loads the conversation (chat/body) into
 * ChatRoomAdapter and sends text, voice (hold to talk), an image from the album or a recorded
 * video: media is uploaded first (upload/audio, upload/image, upload/video), then the message goes
 * out through chat/send and the conversation is loaded again.
 */
public class ChatRoomActivity extends CustomBaseActivity {
    /**
     * Codes 1 and 2 are matched in onActivityResult; 3 only tags the microphone permission
     * request.
     */
    private static final int REQUEST_SELECT_IMAGE = 1;
    private static final int REQUEST_TAKE_VIDEO = 2;
    private static final int REQUEST_RECORD_AUDIO = 3;
    /**
     * Longest side of a sent image, in pixels.
     */
    private static final int IMAGE_SIZE = 1080;
    /**
     * Recordings shorter than this are not sent.
     */
    private static final long MIN_VOICE_MILLIS = 1000;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.lv_chat_room)
    ListView chatListView;
    @BindView(R.id.et_chat_msg)
    EditText chatMsgEt;
    @BindView(R.id.tv_send)
    TextView sendTv;
    @BindView(R.id.iv_voice)
    ImageView voiceIv;
    @BindView(R.id.tv_hold_voice)
    TextView holdVoiceTv;
    @BindView(R.id.iv_send_image)
    ImageView sendImageIv;
    @BindView(R.id.iv_send_video)
    ImageView sendVideoIv;

    private String name;
    private String identifier;
    /**
     * The other user's id; messages are sent to this user.
     */
    private String from;
    private ChatRoomAdapter adapter;
    /**
     * Non-null only while a recording runs; stopVoice does nothing when it is null.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    /**
     * Wall-clock start of the recording, used by stopVoice to measure its length.
     */
    private long voiceStart;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        identifier = intent.getStringExtra("identifier");
        from = intent.getStringExtra("from");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // The name extra may be absent; the title then falls back to "私信".
        toolbarTitle.setText(name == null ? "私信" : name);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Built once with the other user's id and the token; loadMessages refills it.
        adapter = new ChatRoomAdapter(this, from, getToken());
        chatListView.setAdapter(adapter);
        holdVoiceTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startVoice();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopVoice(true);
                        break;
                    // A cancelled gesture stops the recording and discards it.
                    case MotionEvent.ACTION_CANCEL:
                        stopVoice(false);
                        break;
                    default:
                        break;
                }
                // Returning true keeps the whole gesture on this view, so it receives the UP or
                // CANCEL that ends the recording.
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        loadMessages();
    }

    /**
     * 获取聊天记录
     */
    private void loadMessages() {
        MsgContentParams params = new MsgContentParams();
        params.set_t(getToken());
        params.setIdentifier(identifier);
        params.setTo(from);
        RookieHttpUtils.executePut(this, "chat/body", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                MsgContentParams result = (MsgContentParams) w;
                List<MsgContentParams.ListBean> list = result.getList();
                // Clearing first makes a reload replace the list rather than append; a null list
                // leaves it empty.
                adapter.clearData();
                if (list != null) {
                    adapter.addData(list);
                }
                // Scrolls to the newest message after every load.
                chatListView.setSelection(adapter.getCount() - 1);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    @OnClick({R.id.tv_send, R.id.iv_voice, R.id.iv_send_image, R.id.iv_send_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Trimmed, so whitespace-only input counts as empty.
                String text = chatMsgEt.getText().toString().trim();
                if (text.equals("")) {
                    showToast("请输入内容");
                } else {
                    MsgSendParams params = newMessage("0");
                    params.setCnt(text);
                    send(params);
                }
                break;
            case R.id.iv_voice:
                // Switches between typing and holding to talk.
                if (holdVoiceTv.getVisibility() == View.VISIBLE) {
                    holdVoiceTv.setVisibility(View.GONE);
                    chatMsgEt.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.VISIBLE);
                } else {
                    holdVoiceTv.setVisibility(View.VISIBLE);
                    chatMsgEt.setVisibility(View.GONE);
                    sendTv.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_send_image:
                // The picked image returns as a content Uri in getData under REQUEST_SELECT_IMAGE.
                Intent album = new Intent(Intent.ACTION_PICK, null);
                album.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(album, REQUEST_SELECT_IMAGE);
                break;
            case R.id.iv_send_video:
                // The recording screen returns the file path under "video_path".
                startActivityForResult(new Intent(this, VideoRecordingActivity.class), REQUEST_TAKE_VIDEO);
                break;
            default:
                break;
        }
    }

    private MsgSendParams newMessage(String type) {
        MsgSendParams params = new MsgSendParams();
        params.set_t(getToken());
        params.setTo(from);
        params.setIdentifier(identifier);
        params.setType(type);
        return params;
    }

    /**
     * 发送消息
     */
    private void send(final MsgSendParams params) {
        RookieHttpUtils.executePut(this, "chat/send", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // Only text messages clear the input box; params is captured so the callback can
                // check the type.
                if ("0".equals(params.getType())) {
                    chatMsgEt.setText("");
                }
                // The conversation is fetched again so the sent message appears.
                loadMessages();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    /**
     * 按住说话：开始录音
     */
    private void startVoice() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Nothing records on this press and recorder stays null; the user must press again
            // once permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        try {
            // Each recording gets its own file in the cache directory, named by the current time.
            voiceFile = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            voiceStart = System.currentTimeMillis();
            holdVoiceTv.setText("松开 结束");
        } catch (Exception e) {
            // A recorder that failed partway is released so the next press starts fresh.
            releaseRecorder();
            showToast("录音失败");
        }
    }

    /**
     * 松开：结束录音，够长时上传并发送
     */
    private void stopVoice(boolean send) {
        if (recorder == null) {
            return;
        }
        holdVoiceTv.setText("按住 说话");
        // Length is measured before stop, so it covers only the time the button was held.
        final long millis = System.currentTimeMillis() - voiceStart;
        boolean recorded = true;
        try {
            // stop can throw a RuntimeException, for example after a very short press; the file is
            // then treated as not recorded.
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        // Released before any early return, so each path frees the recorder.
        releaseRecorder();
        if (!send || !recorded) {
            voiceFile.delete();
            return;
        }
        // For example, 800 ms is dropped with a toast; 2600 ms is sent as "3" seconds.
        if (millis < MIN_VOICE_MILLIS) {
            voiceFile.delete();
            showToast("说话时间太短");
            return;
        }
        readVoice(voiceFile, new RecorderVoiceCallBack() {
            @Override
            public void complete(byte[] data) {
                uploadVoice(data, String.valueOf(Math.round(millis / 1000.0)));
            }

            @Override
            public void error() {
                showToast("录音失败");
            }
        });
    }

    private void readVoice(File file, RecorderVoiceCallBack callBack) {
        // The whole file is read into memory and then deleted, so the cache file does not outlive
        // this attempt; null or empty data reports an error.
        byte[] data = FileUtil.getByteArrayFromFile(file.getAbsolutePath());
        file.delete();
        if (data == null || data.length == 0) {
            callBack.error();
        } else {
            callBack.complete(data);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void uploadVoice(byte[] data, final String seconds) {
        AudioParams params = new AudioParams();
        params.set_t(getToken());
        params.setAudio(data);
        DialogManager.showLoading(this);
        RookieHttpUtils.executePut(this, "upload/audio", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                AudioParams result = (AudioParams) w;
                MsgSendParams message = newMessage("2");
                // The voice message carries the uploaded file's URL and the rounded duration in
                // seconds, as a string.
                message.setAudio(result.getAudio_url());
                message.setDuration(seconds);
                send(message);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    private void uploadImage(byte[] data) {
        AvatarParams params = new AvatarParams();
        params.set_t(getToken());
        params.setImage(data);
        DialogManager.showLoading(this);
        RookieHttpUtils.executePut(this, "upload/image", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                AvatarParams result = (AvatarParams) w;
                // A reply without images counts as a failed upload, and no message is sent.
                if (result == null || result.getImages() == null) {
                    showToast("图片上传失败");
                    return;
                }
                MsgSendParams message = newMessage("1");
                message.setM0(result.getImages().getM());
                send(message);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    private void uploadVideo(byte[] data) {
        VideoParams params = new VideoParams();
        params.set_t(getToken());
        params.setVideo(data);
        DialogManager.showLoading(this);
        RookieHttpUtils.executePut(this, "upload/video", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                VideoParams result = (VideoParams) w;
                MsgSendParams message = newMessage("3");
                // The video message carries the URL returned by the upload.
                message.setVideo(result.getVideo_url());
                send(message);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or recording, or a result without data, is ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SELECT_IMAGE && data.getData() != null) {
            byte[] image = readImage(data.getData());
            if (image == null) {
                showToast("图片读取失败");
            } else {
                uploadImage(image);
            }
        } else if (requestCode == REQUEST_TAKE_VIDEO) {
            String videoPath = data.getStringExtra("video_path");
            // The whole video is read into memory; a missing path or empty read shows a toast
            // instead of uploading.
            byte[] video = videoPath == null ? null : FileUtil.getByteArrayFromFile(videoPath);
            if (video == null || video.length == 0) {
                showToast("视频读取失败");
            } else {
                uploadVideo(video);
            }
        }
    }

    /**
     * The picked image as JPEG, scaled down so its longest side stays near IMAGE_SIZE.
     */
    private byte[] readImage(Uri uri) {
        try {
            // This first pass reads only the dimensions, without allocating pixels.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            // For 4000x3000: 4000/2 = 2000 is at least 1080, so sample becomes 2; 4000/4 = 1000 is
            // not, so it stops and the decode is about 2000x1500. Any image under 2160 on its
            // longest side keeps sample 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= IMAGE_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // Content that cannot be decoded as an image yields null.
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Re-encoded as JPEG at quality 90 whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        } catch (Exception e) {
            // Any read or decode error returns null, which onActivityResult reports with a toast.
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the recorder if the screen closes in the middle of a recording.
        releaseRecorder();
        super.onDestroy();
    }
}
