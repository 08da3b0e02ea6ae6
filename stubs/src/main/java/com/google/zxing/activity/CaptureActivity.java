// Stand-in for com.google.zxing.activity.CaptureActivity (the QR scanner screen; the camera is not
// rebuilt): it decodes the QR code in the image file named by the system property radish.qr.image
// (zxing core) and returns its text with result code 1000 in the extra "qr_scan_result". With no
// such setting, an unreadable file or no code found, it returns RESULT_CANCELED.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {

    static final String PROPERTY = "radish.qr.image";
    static final int RESULT_CODE_QR_SCAN = 1000;
    static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("正在扫描…");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);
        setContentView(text);

        // Unlike the library's scanner screen, which waits for the camera to find a code, this one
        // opens no camera, decodes a file at once and finishes within onCreate, so the caller gets
        // its result right after starting it.
        String found = decode(System.getProperty(PROPERTY));
        if (found != null) {
            Intent data = new Intent();
            data.putExtra(INTENT_EXTRA_KEY_QR_SCAN, found);
            setResult(RESULT_CODE_QR_SCAN, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static String decode(String path) {
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(path.trim())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
