package com.obveren.radish.utils.videowidght;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player view of the test screen; it is controlled by this package's MediaController.
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
