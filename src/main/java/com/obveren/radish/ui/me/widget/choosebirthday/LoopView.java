/*
 * Holds one float, scrollOffset, as the wheel's state: drags move it directly, while flings and
 * snaps animate it through a Scroller that computeScroll reads each frame, and onDraw places every
 * item relative to it. Row height comes from the centre paint's font metrics, so text size decides
 * row height, measured height and every offset. The listener is called only from select, which
 * only snap reaches, once the wheel rests exactly on an item. setItems and setInitPosition move
 * the wheel without calling the listener.
 */
package com.obveren.radish.ui.me.widget.choosebirthday;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * A vertical wheel of text items. Dragging or flinging scrolls it; when it comes to rest it snaps
 * to the nearest item, which becomes the selected one and is reported to the listener. The list
 * given to setItems is kept by reference, so a caller may change it in place and invalidate().
 */
public class LoopView extends View {
    /**
     * Rows the measured height holds; onDraw draws two more, one beyond each edge.
     */
    private static final int VISIBLE_COUNT = 7;
    /**
     * Row height is the centre text's line height times this factor.
     */
    private static final float LINE_SPACING = 2.0f;

    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    /**
     * Paints for the off-centre items, the centred item and the two divider lines.
     */
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drives fling and snap animations; computeScroll copies its current Y into scrollOffset.
     */
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /** Scroll offset in pixels; item i is centred when scrollOffset == i * itemHeight. */
    private float scrollOffset;
    /**
     * Last settled index; it can point past the end after the list shrinks in place, so readers
     * clamp it.
     */
    private int selectedItem;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textPaint.setColor(Color.parseColor("#999999"));
        centerPaint.setColor(Color.parseColor("#333333"));
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        // Also sets the starting offset and the default size of 16 sp.
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling or snap, so the wheel holds still under the
                // finger.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so the offset grows and later
                // items rise; it stays within 0 to maxOffset.
                scrollOffset = clamp(scrollOffset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // velocityY is negated because an upward fling is negative but must raise the
                // offset; the fling is bounded to 0..maxOffset.
                scroller.fling(0, (int) scrollOffset, 0, (int) -velocityY, 0, 0, 0, (int) maxOffset());
                invalidate();
                return true;
            }
        });
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Keeps the previous selection when the new list still has it, otherwise the nearest end.
        selectedItem = clampIndex(selectedItem);
        scrollOffset = selectedItem * itemHeight();
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        selectedItem = clampIndex(initPosition);
        scrollOffset = selectedItem * itemHeight();
        invalidate();
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        // Off-centre items are drawn at 85% of the centre size.
        textPaint.setTextSize(px * 0.85f);
        centerPaint.setTextSize(px);
        // Row height has changed, so the offset is recomputed and the view remeasured.
        scrollOffset = selectedItem * itemHeight();
        requestLayout();
        invalidate();
    }

    public int getSelectedItem() {
        return clampIndex(selectedItem);
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // For example, a 40 px line height gives 80 px rows and a 560 px tall view.
        return (fm.descent - fm.ascent) * LINE_SPACING;
    }

    private float maxOffset() {
        // For 12 items at 80 px rows this is 880; for zero or one item it is 0.
        return Math.max(0, (items.size() - 1) * itemHeight());
    }

    private float clamp(float offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }

    private int clampIndex(int index) {
        // An empty list yields index 0.
        if (items.size() == 0) {
            return 0;
        }
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (itemHeight() * VISIBLE_COUNT);
        // resolveSize lets the parent's height constraint override the seven-row height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // Snapping here only when nothing animates matters: a fling started by this same UP leaves
        // the scroller running, and computeScroll snaps after it.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over vertical drags on the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * Glides to the nearest item; computeScroll reports the selection once it stands still.
     */
    private void snap() {
        float h = itemHeight();
        // For example, offset 130 with 80 px rows: round(1.625) is 2, dy is (int)(160 - 130) = 30,
        // run over 200 ms. When that ends computeScroll calls snap again; any leftover fraction
        // truncates dy to 0 and select sets the exact offset.
        int target = clampIndex(Math.round(scrollOffset / h));
        int dy = (int) (target * h - scrollOffset);
        if (dy == 0) {
            select(target);
        } else {
            scroller.startScroll(0, (int) scrollOffset, 0, dy, 200);
        }
        invalidate();
    }

    private void select(int index) {
        selectedItem = index;
        scrollOffset = index * itemHeight();
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // After each animation step the offset is pulled back within 0..maxOffset.
            scrollOffset = clamp(scroller.getCurrY());
            if (scroller.isFinished()) {
                // A finished fling or snap re-enters snap, which either selects or starts a short
                // correcting scroll.
                snap();
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.size() == 0) {
            return;
        }
        // A list shrunk in place, such as fewer days, can leave the offset past the last item; it
        // is pulled back here.
        if (scrollOffset > maxOffset()) {
            scrollOffset = maxOffset();
            selectedItem = clampIndex(selectedItem);
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        // For example, offset 160 with 80 px rows: first = 2 - 3 - 1 = -2 and last = 7, so items 0
        // to 7 are drawn, up to the list's end.
        int first = (int) Math.floor(scrollOffset / h) - VISIBLE_COUNT / 2 - 1;
        int last = first + VISIBLE_COUNT + 2;
        for (int i = Math.max(0, first); i <= Math.min(items.size() - 1, last); i++) {
            float itemCenter = centerY + i * h - scrollOffset;
            // The item within half a row of the centre uses the darker, larger paint.
            boolean center = Math.abs(itemCenter - centerY) < h / 2;
            Paint paint = center ? centerPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs on
            // itemCenter.
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(items.get(i), centerX, baseline, paint);
        }
    }
}
