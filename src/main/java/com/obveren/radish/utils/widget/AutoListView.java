/*
 * Builds a pull-down header and a loading footer in code. Touch events drive a small state machine
 * that resizes the header and calls onRefresh once on release, and the list listens to its own
 * scrolling so it can call onLoad when it comes to rest with the footer in view. Each callback
 * leaves a flag set (state REFRESHING, or isLoading) that blocks a repeat until the caller clears
 * it. No load starts during a refresh, and pulls are ignored while a refresh runs.
 */
package com.obveren.radish.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView that refreshes when pulled down at its top (OnRefreshListener, ended with
 * onRefreshComplete) and loads more when scrolled to its end (OnLoadListener, ended with
 * onLoadComplete).
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * DONE means the header is closed, PULL_TO_REFRESH means it is pulled less than its content
     * height, RELEASE_TO_REFRESH means it is pulled at least that far, and REFRESHING means it is
     * held open until onRefreshComplete.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /** The finger moves this many times farther than the header opens. */
    private static final int RATIO = 2;

    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    /**
     * Stored here instead of installed, because the list must stay its own scroll listener to
     * notice when it reaches the end.
     */
    private OnScrollListener outerScrollListener;

    private LinearLayout headerContainer;
    private TextView headerTip;
    private ProgressBar headerProgress;
    /**
     * 56 dp in pixels. It is the pull distance that arms a refresh, the height of the open header,
     * and the height of the footer.
     */
    private final int headerContentHeight;

    private LinearLayout footerContent;

    private int state = DONE;
    private boolean isLoading = false;
    /**
     * True while the view tracks a gesture that began at the top of the list or later reached it;
     * startY is the finger's position at that moment.
     */
    private boolean isRecording = false;
    private float startY;

    public AutoListView(Context context) {
        this(context, null);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        headerContentHeight = (int) (56 * density);

        headerContainer = new LinearLayout(context);
        headerContainer.setGravity(Gravity.CENTER);
        headerContainer.setOrientation(LinearLayout.HORIZONTAL);
        headerProgress = new ProgressBar(context);
        headerProgress.setVisibility(View.GONE);
        headerContainer.addView(headerProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        headerTip = new TextView(context);
        headerTip.setTextColor(Color.parseColor("#666666"));
        headerTip.setText("下拉刷新");
        headerContainer.addView(headerTip);
        // The header starts at zero height, so it stays invisible until pulled, and it is added as
        // not selectable.
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerContainer, null, false);

        // footerContent sits inside its own container, so hiding it with GONE collapses the footer
        // row while the row stays in the list.
        LinearLayout footerContainer = new LinearLayout(context);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setOrientation(LinearLayout.HORIZONTAL);
        footerContent.addView(new ProgressBar(context), new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        TextView footerTip = new TextView(context);
        footerTip.setTextColor(Color.parseColor("#666666"));
        footerTip.setText("正在加载…");
        footerContent.addView(footerTip);
        footerContent.setVisibility(View.GONE);
        footerContainer.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerContentHeight));
        addFooterView(footerContainer, null, false);

        // Calls the base method directly, because this class's override only records the caller's
        // listener.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    /**
     * The caller's scroll listener is told of every scroll as well.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.outerScrollListener = l;
    }

    public void onRefreshComplete() {
        state = DONE;
        showHeaderState();
    }

    public void onLoadComplete() {
        isLoading = false;
        footerContent.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount counts the header and footer, so the count test needs at least one data row,
        // and a last visible position of getCount() - 1 means the footer is showing. With one
        // header, one footer and ten rows, the count is 12 and a load starts when position 11 is
        // visible.
        if (scrollState == SCROLL_STATE_IDLE && onLoadListener != null && !isLoading && state != REFRESHING
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            footerContent.setVisibility(View.VISIBLE);
            onLoadListener.onLoad();
        }
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a refresh listener, or during REFRESHING, touches go straight to the list.
        if (onRefreshListener != null && state != REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (getFirstVisiblePosition() == 0) {
                        isRecording = true;
                        startY = ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began lower down starts being tracked once the list reaches its
                    // top, so the pull is measured from that point.
                    if (!isRecording && getFirstVisiblePosition() == 0) {
                        isRecording = true;
                        startY = ev.getY();
                    }
                    if (isRecording) {
                        // Half of the finger's travel. At density 2 the header height is 112 px,
                        // so a 240 px drag gives 120 and arms the refresh, while a 200 px drag
                        // gives 100 and does not.
                        int pulled = (int) ((ev.getY() - startY) / RATIO);
                        if (pulled > 0 && getFirstVisiblePosition() == 0) {
                            state = pulled >= headerContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                            setHeaderHeight(pulled);
                            headerTip.setText(state == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
                            // Pinning the list to its first row and consuming the move stops the
                            // list from scrolling while the header grows.
                            setSelection(0);
                            return true;
                        } else if (state != DONE) {
                            state = DONE;
                            showHeaderState();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isRecording = false;
                    // Past the threshold, the header stays open at full height until
                    // onRefreshComplete; short of it, releasing just closes the header.
                    if (state == RELEASE_TO_REFRESH) {
                        state = REFRESHING;
                        showHeaderState();
                        onRefreshListener.onRefresh();
                    } else if (state == PULL_TO_REFRESH) {
                        state = DONE;
                        showHeaderState();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void showHeaderState() {
        if (state == REFRESHING) {
            headerProgress.setVisibility(View.VISIBLE);
            headerTip.setText("正在刷新…");
            setHeaderHeight(headerContentHeight);
        } else {
            headerProgress.setVisibility(View.GONE);
            headerTip.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerContainer.getLayoutParams();
        params.height = height;
        headerContainer.setLayoutParams(params);
    }
}
