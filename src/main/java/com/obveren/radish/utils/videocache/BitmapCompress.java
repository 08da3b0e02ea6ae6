package com.obveren.radish.utils.videocache;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Memory cache of video cover pictures by video path: a size-limited LRU cache backed by soft
 * references, like TimeCompress for the durations.
 */
public class BitmapCompress {
    private LruCache<String, Bitmap> lruCache;
    private HashMap<String, SoftReference<Bitmap>> map;
    private static BitmapCompress bitmapCompress;

    private BitmapCompress() {
        // An eighth of the heap, counted in bytes of the cached pictures.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        lruCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        map = new LinkedHashMap<String, SoftReference<Bitmap>>();
    }

    /**
     * Lazily creates one shared instance on the first call.
     */
    public static BitmapCompress newIntence() {
        if (bitmapCompress == null) {
            bitmapCompress = new BitmapCompress();
        }
        return bitmapCompress;
    }

    /**
     * The cached picture of the video, null when there is none.
     */
    public Bitmap getBitmap(String videoPath) {
        Bitmap bitmap = null;
        if (videoPath != null) {
            bitmap = lruCache.get(videoPath);
            if (bitmap == null) {
                SoftReference<Bitmap> soft = map.get(videoPath);
                if (soft != null) {
                    bitmap = soft.get();
                    if (bitmap != null) {
                        lruCache.put(videoPath, bitmap);
                    }
                }
            }
        }
        return bitmap;
    }

    public void putBitmap(String videoPath, Bitmap bitmap) {
        if (videoPath == null || bitmap == null) {
            return;
        }
        lruCache.put(videoPath, bitmap);
        map.put(videoPath, new SoftReference<Bitmap>(bitmap));
    }
}
