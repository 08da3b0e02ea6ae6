/*
 * Extends the platform media controller with one text button placed in the top-right corner of its
 * panel each time the controller is anchored. A tap on the button calls the listener given to
 * setClickIsFullScreenListener, if there is one.
 */
package com.obveren.radish.utils.videowidght;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Player controls with an added full-screen button, reported to onClickIsFullScreenListener.
 */
public class MediaController extends android.widget.MediaController {

    public interface onClickIsFullScreenListener {
        void setOnClickIsFullScreen();
    }

    /**
     * Read when the button is tapped, so it may be set or replaced after the button exists; while
     * it is null, taps do nothing.
     */
    private onClickIsFullScreenListener listener;
    private TextView fullScreenButton;

    public MediaController(Context context) {
        super(context);
    }

    public void setClickIsFullScreenListener(onClickIsFullScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        // The button is built only once and reused on later anchor calls, so it keeps a single
        // click handler.
        if (fullScreenButton == null) {
            fullScreenButton = new TextView(getContext());
            fullScreenButton.setText("全屏");
            fullScreenButton.setTextColor(Color.WHITE);
            // 8 dp turned into pixels; at a density of 3 this is 24 px on each side.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            fullScreenButton.setPadding(padding, padding, padding, padding);
            fullScreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.setOnClickIsFullScreen();
                    }
                }
            });
        }
        // The base class removes all its views on each call, so the button is added every time.
        addView(fullScreenButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
