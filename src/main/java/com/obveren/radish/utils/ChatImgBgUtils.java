package com.obveren.radish.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Pictures of the chat: loading a sent picture and fitting it into a message bubble.
 */
public class ChatImgBgUtils {

    /**
     * The picture at the address, or null; call it off the main thread.
     */
    public static Bitmap getbitmap(String url) {
        return BitmapUriUtils.returnBitmap(url);
    }

    /**
     * The picture cut to the shape of the bubble: the bubble is stretched to the picture's size
     * and the picture shows only where the bubble is drawn.
     */
    public static Bitmap showImage2(Bitmap bg, Bitmap img) {
        int width = img.getWidth();
        int height = img.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect dst = new Rect(0, 0, width, height);
        if (bg != null) {
            canvas.drawBitmap(bg, null, dst, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(img, null, dst, paint);
        return result;
    }
}
