/*
 * Replaces the video view's measuring with one that reads only the parent's measure specs, so the
 * video's own size and aspect ratio play no part.
 */
package com.obveren.radish.utils.videowidght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills all the room its layout gives it, whatever the video's proportions.
 */
public class FullScreenVideo extends VideoView {

    public FullScreenVideo(Context context) {
        super(context);
    }

    public FullScreenVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec's size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so a
        // 1080 by 600 AT_MOST spec measures 1080 by 600.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
