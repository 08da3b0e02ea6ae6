/*
 * Displays one bitmap through a single shared Matrix that every gesture edits in place and then
 * pushes back with setImageMatrix. fitToView rebuilds that matrix from scratch whenever the bitmap
 * or the view size changes, and it resets scale to 1. After that, zoom and onScroll only add
 * post-operations, and each one is followed by keepInside. onTouchEvent feeds every event to the
 * scale detector first. The tap and scroll detector hears the event only while no pinch is
 * running.
 */
package com.obveren.radish.ui.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的大图控件
 * Shows the bitmap fitted into the view; two fingers zoom (1x to 4x), one finger moves a zoomed
 * image, a double tap toggles 2x, and a single tap is a click.
 */
public class ZoomImageView extends ImageView {
    /**
     * The limit applies to scale, which is relative to the fitted size: 4 means four times the
     * fitted size, not four times the bitmap's pixels.
     */
    private static final float MAX_SCALE = 4f;
    private Context context;
    private final Matrix matrix = new Matrix();
    /**
     * fitScale maps bitmap pixels to the fitted size, and scale is the extra zoom on top of it, so
     * scale is 1 exactly when the image is fitted.
     */
    private float fitScale = 1f;
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detectors are built here, and onTouchEvent uses them without a null check, so they
        // must exist before the first touch.
        setContext(context);
        // With MATRIX scale type the view draws through the image matrix, so the fit that
        // fitToView computes is the one that shows.
        setScaleType(ScaleType.MATRIX);
    }

    public void setContext(Context context) {
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report scrolls and
                // taps for the rest of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1.01 (a margin for float error), the factor 1/scale brings the image back
                // to the fit; at scale 3 the factor 1/3 gives a target of 1. Otherwise the image
                // zooms to 2x around the tap.
                zoom(scale > 1.01f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1.01f) {
                    // Scroll distances are the old position minus the new one, so they are negated
                    // to move the image with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    private void fitToView() {
        // Before layout the width is 0; onSizeChanged calls again once a size exists.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // A 2160x1080 bitmap in a 1080x1920 view gives min(0.5, 1.78) = 0.5, so the image is
        // 1080x540, with (1920-540)/2 = 690 above it.
        fitScale = Math.min(getWidth() / dw, getHeight() / dh);
        scale = 1f;
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
        setImageMatrix(matrix);
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        // Worked case: with scale 3 and factor 2, the target is clamped to 4, and the applied
        // factor becomes 4/3.
        float target = Math.max(1f, Math.min(scale * factor, MAX_SCALE));
        factor = target / scale;
        scale = target;
        // Scaling about the focus point keeps the point under the fingers still on screen.
        matrix.postScale(factor, factor, focusX, focusY);
        keepInside();
        setImageMatrix(matrix);
    }

    /**
     * Centres the image along an axis where it is smaller than the view, and otherwise keeps its
     * edges from leaving the view's edges.
     */
    private void keepInside() {
        // Maps the bitmap bounds through the current matrix to get where the image sits on screen
        // now.
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            // Worked case: with view width 1080, an image 800 wide at left 100 gets dx = 140 - 100
            // = 40, which centres it.
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch stops the pinch from also counting as a
        // scroll or a double tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consuming the event keeps the following events of the gesture coming to this
        // view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
