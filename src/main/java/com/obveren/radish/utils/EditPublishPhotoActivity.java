/*
 * Loads the picture at the chosen position on a background thread, shows it and keeps it in the
 * bitmap field as the current version. Both buttons work from that field. Mosaic writes it to a
 * file and starts MosicImgActivity on that file. When that screen returns a new file, the decoded
 * picture replaces the field, so repeated mosaic rounds build on each other. Finish writes the
 * current version to a new file, returns its path together with the caller's position and isOne,
 * and closes.
 */
package com.obveren.radish.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.utils.mosaic.MosicImgActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.pingwei.rookielib.utils.FileUtil;

/**
 * Shows one picture of a post being written, lets the user cover parts of it with a mosaic
 * (MosicImgActivity) and hands it back as a file. In: "position" (int), "urls" (the pictures'
 * paths or addresses), "isOne" (returned unchanged). Result: "filePath" (the edited picture),
 * "position", "isOne".
 */
public class EditPublishPhotoActivity extends CustomBaseActivity {

    private static final int REQUEST_MOSAIC = 1;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_edit_photo)
    ImageView editPhotoIv;

    private int position;
    private ArrayList<String> urls;
    private String isOne;
    private Bitmap bitmap;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_publish_photo;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // The position defaults to 0 and urls may be missing; both are checked before anything is
        // loaded.
        position = intent.getIntExtra("position", 0);
        urls = (ArrayList<String>) intent.getSerializableExtra("urls");
        isOne = intent.getStringExtra("isOne");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("编辑图片");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
        // A missing list or a position outside it leaves the screen empty, and with no bitmap set,
        // both buttons do nothing.
        if (urls == null || position < 0 || position >= urls.size()) {
            return;
        }
        final String url = urls.get(position);
        // Loading may go over the network, so it runs off the main thread, and the result is
        // handed to the UI thread before it touches the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = BitmapUriUtils.returnBitmap(url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded == null) {
                            showToast("图片加载失败");
                            return;
                        }
                        // The field is set only on success, so clicks stay ignored after a failed
                        // load.
                        bitmap = loaded;
                        editPhotoIv.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.tv_mosaic, R.id.tv_finish})
    public void onClick(View view) {
        if (bitmap == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_mosaic: {
                // The mosaic screen takes a file path rather than a bitmap, so the current version
                // is written out first. A failed write shows a toast and starts nothing.
                String path = saveBitmap(bitmap);
                if (path != null) {
                    Intent intent = new Intent(this, MosicImgActivity.class);
                    intent.putExtra("filePath", path);
                    startActivityForResult(intent, REQUEST_MOSAIC);
                }
                break;
            }
            case R.id.tv_finish: {
                String path = saveBitmap(bitmap);
                if (path != null) {
                    Intent data = new Intent();
                    data.putExtra("filePath", path);
                    data.putExtra("position", position);
                    data.putExtra("isOne", isOne);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MOSAIC && resultCode == RESULT_OK && data != null) {
            // A file that cannot be decoded keeps the previous version both on screen and in the
            // field.
            Bitmap edited = BitmapFactory.decodeFile(data.getStringExtra("filePath"));
            if (edited != null) {
                bitmap = edited;
                editPhotoIv.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Writes the picture to a new file of the app's storage; its path, or null when it fails.
     */
    private String saveBitmap(Bitmap bmp) {
        // Each call writes a new file named by the current time in milliseconds, so every save
        // adds a file rather than overwriting the last one.
        File file = FileUtil.getFile(System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Saved as JPEG at quality 90, so each round of edit and save compresses the picture
            // again.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            showToast("图片保存失败");
            return null;
        } finally {
            if (fos != null) {
                try {
                    // Closing in finally releases the stream whether or not the write succeeded; a
                    // failure to close is only logged.
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
