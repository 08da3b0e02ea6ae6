// Stand-in for uk.co.senab.photoview.PhotoViewAttacher (zoom for an ImageView): the image is fitted
// into the view, pinching zooms it (1x to 3x), a double tap zooms in at the tapped point or back
// out, a zoomed image can be dragged within its edges, and a single tap is reported with its place
// on the photo (0..1 across and down) or as a tap outside the photo.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        reportTap(e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float scale = getScale();
                        float target = scale < MID_SCALE ? MID_SCALE
                                : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                        // The zoom jumps straight to the target scale in this stub, whereas the
                        // library animates the change over a short time.
                        zoomBy(target / scale, e.getX(), e.getY());
                        return true;
                    }

                    // A drag moves the photo only while the finger moves, because this stub
                    // handles no fling; the library keeps the photo gliding after a quick swipe.
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        if (scaleDetector.isInProgress()) {
                            return false;
                        }
                        suppMatrix.postTranslate(-dx, -dy);
                        apply();
                        return true;
                    }
                });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        float factor = detector.getScaleFactor();
                        if (scale * factor > MAX_SCALE) {
                            factor = MAX_SCALE / scale;
                        } else if (scale * factor < MIN_SCALE) {
                            factor = MIN_SCALE / scale;
                        }
                        zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        updateBaseMatrix();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        if (parent != null) {
            // While zoomed or pinching, a surrounding pager must not take the drag.
            parent.requestDisallowInterceptTouchEvent(
                    getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBaseMatrix();
        }
    }

    private void updateBaseMatrix() {
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        apply();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        suppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** Keeps the photo within the view's edges (centred where it is smaller) and shows it. */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(rect);
        return rect;
    }

    private void reportTap(float x, float y) {
        if (photoTapListener == null) {
            return;
        }
        RectF rect = getDisplayRect();
        float px = x - imageView.getPaddingLeft();
        float py = y - imageView.getPaddingTop();
        if (rect != null && rect.width() > 0 && rect.height() > 0 && rect.contains(px, py)) {
            photoTapListener.onPhotoTap(imageView, (px - rect.left) / rect.width(),
                    (py - rect.top) / rect.height());
        } else {
            photoTapListener.onOutsidePhotoTap();
        }
    }

    public interface OnPhotoTapListener {
        /** A tap on the photo, at x and y as fractions (0..1) of its shown width and height. */
        void onPhotoTap(View view, float x, float y);

        /** A tap in the view beside the photo. */
        void onOutsidePhotoTap();
    }
}
