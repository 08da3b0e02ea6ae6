package com.obveren.radish.utils.voiceandvideo;

import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Facts about a video file or address.
 */
public class VideoUtils {

    /**
     * The length of the video in milliseconds, as text ("0" when it cannot be told). Reads the
     * file or the network, so call it off the main thread.
     */
    public static String getTimeFromMedia(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? "0" : duration;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
