/*
 * onDraw clips the canvas to a rounded rectangle the size of the view and lets ImageView draw
 * inside it. The path and rectangle fields are reused on every draw rather than allocated each
 * time.
 */
package com.obveren.radish.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a rounded rectangle; the corner radius (px) is set with setRect_adius.
 */
public class RoundImageView extends ImageView {

    private int rectRadius = 0;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRect_adius(int radius) {
        this.rectRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less draws as a plain ImageView.
        if (rectRadius > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rect, rectRadius, rectRadius, Path.Direction.CW);
            // Saving and restoring around the clip keeps it from affecting anything drawn
            // afterwards on the same canvas.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
