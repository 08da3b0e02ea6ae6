// Stand-in for com.cjj.MaterialRefreshLayout (a pull-to-refresh library's container): wraps one
// scrolling view; pulling it down at its top shows a spinner and calls onRefresh, pulling it up at
// its bottom (when load-more is on) shows a spinner below and calls onRefreshLoadMore. The
// spinners stay until finishRefresh / finishRefreshLoadMore.
package com.cjj;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialRefreshLayout extends FrameLayout {

    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final int touchSlop;
    private final int barHeight;
    private LinearLayout header;
    private ProgressBar headerProgress;
    private TextView headerArrow;
    private LinearLayout footer;
    private ProgressBar footerProgress;
    private TextView footerArrow;

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean showArrow = true;
    private int[] progressColors;
    private boolean refreshing;
    private boolean loading;
    private int pull = NONE;
    private float startY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (56 * getResources().getDisplayMetrics().density);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Whether pulling up at the bottom loads more. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Whether an arrow shows the pull direction while pulling. */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /** Colours of the spinners (the first one is used). */
    public void setProgressColors(int[] colors) {
        progressColors = colors;
        tint(headerProgress);
        tint(footerProgress);
    }

    /** Ends the refresh started by pulling down. */
    public void finishRefresh() {
        refreshing = false;
        settle();
    }

    /** Ends the loading started by pulling up. */
    public void finishRefreshLoadMore() {
        loading = false;
        settle();
    }

    private void ensureBars() {
        if (header != null) {
            return;
        }
        header = bar("↓");
        headerArrow = (TextView) header.getChildAt(0);
        headerProgress = (ProgressBar) header.getChildAt(1);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        footer = bar("↑");
        footerArrow = (TextView) footer.getChildAt(0);
        footerProgress = (ProgressBar) footer.getChildAt(1);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
    }

    private LinearLayout bar(String arrow) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setVisibility(GONE);
        TextView arrowView = new TextView(getContext());
        arrowView.setText(arrow);
        arrowView.setTextSize(20);
        arrowView.setTextColor(Color.GRAY);
        bar.addView(arrowView);
        ProgressBar progress = new ProgressBar(getContext());
        progress.setIndeterminate(true);
        tint(progress);
        bar.addView(progress, new LinearLayout.LayoutParams(barHeight * 2 / 3, barHeight * 2 / 3));
        return bar;
    }

    private void tint(ProgressBar progress) {
        if (progress != null && progressColors != null && progressColors.length > 0
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(progressColors[0]));
        }
    }

    /** The wrapped scrolling view: the first child that is not one of the spinner bars. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pull = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    pull = PULL_DOWN;
                    return true;
                }
                if (loadMore && dy < -touchSlop && !content.canScrollVertically(1)) {
                    pull = PULL_UP;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) {
            return false;
        }
        ensureBars();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pull = NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - startY;
                if (pull == NONE) {
                    if (dy > touchSlop && !content.canScrollVertically(-1)) {
                        pull = PULL_DOWN;
                    } else if (loadMore && dy < -touchSlop && !content.canScrollVertically(1)) {
                        pull = PULL_UP;
                    }
                }
                if (pull == PULL_DOWN) {
                    float offset = Math.max(0, Math.min(dy / 2, barHeight * 2));
                    content.setTranslationY(offset);
                    showBar(header, headerArrow, headerProgress, false);
                } else if (pull == PULL_UP) {
                    float offset = Math.min(0, Math.max(dy / 2, -barHeight * 2));
                    content.setTranslationY(offset);
                    showBar(footer, footerArrow, footerProgress, false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float offset = content.getTranslationY();
                if (pull == PULL_DOWN && offset >= barHeight) {
                    refreshing = true;
                    content.setTranslationY(barHeight);
                    showBar(header, headerArrow, headerProgress, true);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (pull == PULL_UP && offset <= -barHeight) {
                    loading = true;
                    content.setTranslationY(-barHeight);
                    showBar(footer, footerArrow, footerProgress, true);
                    if (listener != null) {
                        listener.onRefreshLoadMore(this);
                    }
                } else {
                    settle();
                }
                pull = NONE;
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void showBar(View bar, View arrow, View progress, boolean working) {
        bar.setVisibility(VISIBLE);
        bar.bringToFront();
        arrow.setVisibility(!working && showArrow ? VISIBLE : GONE);
        progress.setVisibility(working ? VISIBLE : GONE);
    }

    /** Puts the content back in place and hides the bars that have no work running. */
    private void settle() {
        View content = content();
        if (content != null && !refreshing && !loading) {
            content.setTranslationY(0);
        }
        if (header != null && !refreshing) {
            header.setVisibility(GONE);
        }
        if (footer != null && !loading) {
            footer.setVisibility(GONE);
        }
    }
}
