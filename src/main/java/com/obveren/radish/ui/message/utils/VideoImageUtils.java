package com.obveren.radish.ui.message.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * 获取视频的第一帧作为预览图
 * Reads a frame near the start of a local or remote (http/https) video. It blocks while the video
 * is read, so callers run it off the main thread. Returns null when no frame can be read.
 */
public class VideoImageUtils {

    public static Bitmap getVideoImage(Context context, String url) {
        if (url == null || url.equals("")) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }
}
