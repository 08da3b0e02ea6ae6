/*
 * Draws, within the largest square that fits the view, a grey full circle, then an orange arc over
 * the same oval, then the progress number, all centred.
 */
package com.obveren.radish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise with the progress (0-100) and shows it as a percentage in its middle.
 * setProgress may be called from any thread.
 */
public class CompletedView extends View {

    private static final int TOTAL_PROGRESS = 100;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Volatile because setProgress may run on another thread while onDraw reads the value on the
     * UI thread.
     */
    private volatile int progress;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(6 * density);
        circlePaint.setColor(Color.parseColor("#E5E5E5"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(Color.parseColor("#FF9900"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped to 0-100, so 150 shows as 100 and -5 as 0; postInvalidate then schedules a
        // redraw from whatever thread called.
        this.progress = Math.max(0, Math.min(progress, TOTAL_PROGRESS));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = circlePaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke width so the stroke's outer edge stays inside the
        // square. A 200 by 120 view with a 12 px stroke gives a size of 120 and an oval from (46,
        // 6) to (154, 114).
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, circlePaint);
        // Starts at -90 degrees, the top of the circle; a progress of 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / TOTAL_PROGRESS, false, ringPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean from the centre line
        // puts the middle of the text at the middle of the view.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
