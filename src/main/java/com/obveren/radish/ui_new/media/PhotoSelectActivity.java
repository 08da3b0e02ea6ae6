/*
 * Lets the user pick either pictures or a video and returns the choice to the caller. A click on
 * the image entry starts the photo picker, and a click on the video entry starts a system pick of
 * a video. Each is started for a result under its own request code. onActivityResult sorts the
 * replies by that code, turns them into path lists and hands them to returnResult, which sets the
 * result and closes the screen. initVariables must run before initViews, because the video entry's
 * visibility depends on the flag it reads.
 */
package com.obveren.radish.ui_new.media;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * Media choice of the publish screens: pictures from the gallery through the photo picker (at most
 * the IMAGE_NUM extra, default 8), or one video from the device's videos, offered only while the
 * extra "isSelectedVideo" is true (nothing chosen yet). The chosen file paths come back with
 * RESULT_OK as an ArrayList under DATA, and TYPE tells IMAGE_TYPE from VIDEO_TYPE. Backing out
 * returns no data.
 */
public class PhotoSelectActivity extends CustomBaseActivity {
    public static final String TYPE = "type";
    public static final String DATA = "data";
    public static final String IMAGE_NUM = "image_num";
    public static final String IMAGE_TYPE = "image";
    public static final String VIDEO_TYPE = "video";

    /**
     * Request codes that let onActivityResult tell a photo picker reply from a video pick reply.
     */
    private static final int PICK_IMAGES = 1;
    private static final int PICK_VIDEO = 2;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_select_video)
    TextView selectVideoTv;

    private int imageNum;
    private boolean videoAllowed;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_photo_select;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // Caps the picker's selection; without the extra, a caller gets up to 8 pictures.
        imageNum = intent.getIntExtra(IMAGE_NUM, 8);
        videoAllowed = intent.getBooleanExtra("isSelectedVideo", false);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("选择图片或视频");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // The flag defaults to false when the extra is absent, so the video entry is hidden unless
        // the caller asks for it.
        selectVideoTv.setVisibility(videoAllowed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.tv_select_image, R.id.tv_select_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_image:
                // The camera and GIFs are left out of the picker, so only existing still pictures
                // can be chosen, with preview on.
                PhotoPicker.builder()
                        .setPhotoCount(imageNum)
                        .setShowCamera(false)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(this, PICK_IMAGES);
                break;
            case R.id.tv_select_video:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                // Checks first that some app can handle the pick; starting it with none installed
                // would throw, so a toast is shown instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, PICK_VIDEO);
                } else {
                    showToast("没有可以选择视频的应用");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a reply without data leaves this screen open, so the user can try
        // again.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_IMAGES) {
            // The picker returns its choice under this key; an absent or empty list is ignored
            // rather than returned.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && photos.size() > 0) {
                returnResult(IMAGE_TYPE, photos);
            }
        } else if (requestCode == PICK_VIDEO) {
            String path = videoPath(data.getData());
            if (path != null) {
                ArrayList<String> videos = new ArrayList<>();
                videos.add(path);
                returnResult(VIDEO_TYPE, videos);
            } else {
                showToast("无法读取该视频");
            }
        }
    }

    private void returnResult(String type, ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putExtra(TYPE, type);
        intent.putExtra(DATA, paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The file path of a picked video: a file uri gives its path, a content uri the path the media
     * store keeps for it.
     */
    private String videoPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries the path; any other uri goes through the content resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks only for the DATA column, so the path is at index 0. A missing cursor or row gives
        // null, which the caller reports with a toast.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }
}
