/*
 * Draws the picture through drawMatrix, which applies baseMatrix (the fit into the view) and then
 * outerMatrix (the user's zoom and pan). The detector callbacks change only outerMatrix and then
 * call applyMatrix, which pushes the picture back against the view's edges and sets the result on
 * the view. A new picture resets the user's zoom; a size change refits the base matrix but keeps
 * the zoom.
 */
package com.obveren.radish.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for looking at a picture: it is fitted into the view, can be zoomed with two fingers
 * (up to 4x) or a double tap (2x and back), and moved while zoomed in.
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** Fits the picture into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and move on top of the fitted picture. */
    private final Matrix outerMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF bounds = new RectF();

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only when zoomed in. The distances are the previous position minus the
                // current one, hence the negation.
                if (getOuterScale() > 1f) {
                    outerMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap while zoomed in returns to the fitted picture; otherwise the outer
                // scale is 1, so zoomBy doubles it around the tap point.
                if (getOuterScale() > 1f) {
                    outerMatrix.reset();
                    applyMatrix();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Because onTouchEvent consumes every event, click listeners are reached only
                // through this call.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a picture before this class's fields exist.
        if (outerMatrix != null) {
            outerMatrix.reset();
            fitImage();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (outerMatrix != null) {
            outerMatrix.reset();
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits the picture to the new size, while the user's zoom in outerMatrix is kept.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed in, a drag moves the picture instead of paging.
            getParent().requestDisallowInterceptTouchEvent(getOuterScale() > 1f && event.getPointerCount() >= 1);
        }
        // Always consumes the event, so every gesture that starts here is delivered here in full.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float current = getOuterScale();
        // Keeps the outer scale between 1 and 4 and scales by the ratio needed to reach the
        // target. At a scale of 3 with a factor of 1.5, the target of 4.5 is cut to 4, so the
        // matrix is scaled by 4/3 around the focus point.
        float target = Math.max(1f, Math.min(current * factor, MAX_SCALE));
        outerMatrix.postScale(target / current, target / current, focusX, focusY);
        applyMatrix();
    }

    private float getOuterScale() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        // Reading the x scale is enough because outerMatrix only ever receives uniform scales,
        // translations and resets.
        return values[Matrix.MSCALE_X];
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // With no picture, a view of zero size, or a picture without an intrinsic size, the base
        // matrix stays the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER fits the whole picture and centres it: a 1000 by 500 picture in a 500 by 500
            // view is scaled by 0.5 to 500 by 250 and moved down by 125.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed picture covering the view where it is larger than the view, and centred
     * where it is smaller, then shows it.
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(outerMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            // A picture narrower than the view is centred; a wider one is shifted only when a gap
            // shows at one edge. In a view 500 wide, a picture 1000 wide with its left edge at 50
            // gets dx = -50.
            if (bounds.width() <= getWidth()) {
                dx = (getWidth() - bounds.width()) / 2 - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < getWidth()) {
                dx = getWidth() - bounds.right;
            }
            if (bounds.height() <= getHeight()) {
                dy = (getHeight() - bounds.height()) / 2 - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < getHeight()) {
                dy = getHeight() - bounds.bottom;
            }
            // The correction also goes into outerMatrix, so the next gesture starts from the
            // corrected position.
            outerMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
