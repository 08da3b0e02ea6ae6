/*
 * initViews decodes the file, keeps a mutable copy in the bitmap field and attaches a touch
 * listener. Each down or move event goes to coverAt, which maps the touch from view to picture
 * coordinates, snaps it to a grid of cellSize squares and paints that square in place. Sure writes
 * the painted bitmap to a new file and returns its path. When loading fails, the field stays null,
 * no touch listener is attached, and sure only closes the screen.
 */
package com.obveren.radish.utils.mosaic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import me.pingwei.rookielib.utils.FileUtil;

/**
 * Covers parts of a picture with a mosaic: every square the finger passes over is filled with
 * one colour. In: "filePath". Sure returns the result as a new file ("filePath", RESULT_OK);
 * cancel returns nothing.
 */
public class MosicImgActivity extends CustomBaseActivity {

    /** Squares per picture width. */
    private static final int CELLS_ACROSS = 32;

    @BindView(R.id.iv_mosic)
    ImageView mosicIv;
    @BindView(R.id.tv_cancel)
    TextView cancelTv;
    @BindView(R.id.tv_sure)
    TextView sureTv;
    @BindView(R.id.ll_container)
    LinearLayout containerLL;
    @BindView(R.id.ll_mosaic)
    LinearLayout mosaicLL;

    private String filePath;
    private Bitmap bitmap;
    /**
     * Side of a mosaic square in picture pixels, fixed from the picture's width when it loads.
     */
    private int cellSize;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mosic_img;
    }

    @Override
    public void initVariables() {
        filePath = getIntent().getStringExtra("filePath");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        Bitmap source = filePath == null ? null : BitmapFactory.decodeFile(filePath);
        if (source == null) {
            showToast("图片加载失败");
            return;
        }
        // Bitmaps decoded from a file are immutable and setPixels needs a mutable one, so an
        // ARGB_8888 copy is the one that gets painted.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // A picture 1080 px wide, for example, gives 1080 / 32 = 33 px squares. A picture narrower
        // than 32 px gets 1 px squares instead of 0, which would make the division in coverAt
        // fail.
        cellSize = Math.max(1, bitmap.getWidth() / CELLS_ACROSS);
        mosicIv.setImageBitmap(bitmap);
        mosicIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    coverAt(event.getX(), event.getY());
                }
                // Returning true consumes the down event, which keeps the following move events
                // coming to this listener.
                return true;
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Fills the square of the picture under the touched point (view coordinates) with the colour
     * of its middle.
     */
    private void coverAt(float x, float y) {
        Matrix inverse = new Matrix();
        // The inverse of the image matrix undoes the scaling and offset the ImageView applies to
        // the picture. Applied once the padding is removed, it turns view coordinates into picture
        // pixel coordinates.
        mosicIv.getImageMatrix().invert(inverse);
        float[] point = {x - mosicIv.getPaddingLeft(), y - mosicIv.getPaddingTop()};
        inverse.mapPoints(point);
        // Integer division snaps a point to its square's corner; for example, x 70 with 33 px
        // squares gives 66. The cast truncates toward zero, so small negative points would also
        // land on 0, which is why negatives are rejected separately below.
        int cellX = (int) point[0] / cellSize * cellSize;
        int cellY = (int) point[1] / cellSize * cellSize;
        if (point[0] < 0 || point[1] < 0 || cellX >= bitmap.getWidth() || cellY >= bitmap.getHeight()) {
            return;
        }
        // Squares at the right and bottom edges are cut to what remains; for example, cellX 1056
        // in a 1080 px picture gives a width of 24.
        int width = Math.min(cellSize, bitmap.getWidth() - cellX);
        int height = Math.min(cellSize, bitmap.getHeight() - cellY);
        // One pixel from the middle of the square sets the colour for the whole square.
        int color = bitmap.getPixel(cellX + width / 2, cellY + height / 2);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, color);
        bitmap.setPixels(pixels, 0, width, cellX, cellY, width, height);
        // The view has to be redrawn because the bitmap it shows was changed in place.
        mosicIv.invalidate();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                if (bitmap == null) {
                    finish();
                    return;
                }
                // The result goes to a new file named by the time, and the input file is left
                // unchanged.
                File file = FileUtil.getFile(System.currentTimeMillis() + ".jpg");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    Intent data = new Intent();
                    data.putExtra("filePath", file.getAbsolutePath());
                    setResult(RESULT_OK, data);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a write failure the screen stays open with the painted picture, so sure
                    // can be tried again.
                    showToast("图片保存失败");
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
}
