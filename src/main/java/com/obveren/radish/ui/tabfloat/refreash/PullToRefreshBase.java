package com.obveren.radish.ui.tabfloat.refreash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obveren.radish.R;

/**
 * A vertical container around a scrolling view (the refreshable view) that can be pulled down at
 * its top and pulled up at its end. While pulled, a loading label above (or below) the view grows
 * with the pull; released past the label's full height it starts a refresh and calls the
 * OnRefreshListener2 (onPullDownToRefresh from the top, onPullUpToRefresh from the end) until
 * onRefreshComplete. Which ends can be pulled is set with setMode. Subclasses get every change of
 * the pull distance through onPullScroll: the distance is negative for a pull from the top and
 * positive for a pull from the end.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;

    private final int mTouchSlop;
    private final int mRefreshHeight;
    private float mInitialMotionY;
    private boolean mIsBeingDragged = false;
    private boolean mPullFromStart;
    private boolean mRefreshing = false;
    private int mPullDistance = 0;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        mHeaderLayout = new LoadingLayout(context, R.string.pull_to_refresh, R.string.release_to_refresh, R.string.refreshing);
        mFooterLayout = new LoadingLayout(context, R.string.pullup_to_load, R.string.release_to_load, R.string.loading);
        mRefreshableView = createRefreshableView(context, attrs);

        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its very first item at its top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its very last item at its bottom. */
    protected abstract boolean isReadyForPullEnd();

    /** Called whenever the pull distance changes. */
    protected void onPullScroll(boolean pullFromStart, int value) {
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends the running refresh and hides the loading label. */
    public void onRefreshComplete() {
        mRefreshing = false;
        setPullDistance(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfPulled(event);
                }
                if (mIsBeingDragged) {
                    float dy = (event.getY() - mInitialMotionY) / FRICTION;
                    int distance = mPullFromStart ? (int) Math.max(dy, 0) : (int) Math.max(-dy, 0);
                    setPullDistance(distance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mPullDistance >= mRefreshHeight && mOnRefreshListener != null) {
                        mRefreshing = true;
                        setPullDistance(mRefreshHeight);
                        if (mPullFromStart) {
                            mOnRefreshListener.onPullDownToRefresh(this);
                        } else {
                            mOnRefreshListener.onPullUpToRefresh(this);
                        }
                    } else {
                        setPullDistance(0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** Starts a pull once the finger has moved past the touch slop towards an end that may be pulled. */
    private void startDragIfPulled(MotionEvent event) {
        float dy = event.getY() - mInitialMotionY;
        if (Math.abs(dy) > mTouchSlop) {
            if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                mPullFromStart = true;
                mIsBeingDragged = true;
            } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                mPullFromStart = false;
                mIsBeingDragged = true;
            }
        }
    }

    private void setPullDistance(int distance) {
        mPullDistance = distance;
        LoadingLayout shown = mPullFromStart ? mHeaderLayout : mFooterLayout;
        LoadingLayout hidden = mPullFromStart ? mFooterLayout : mHeaderLayout;
        shown.getLayoutParams().height = distance;
        hidden.getLayoutParams().height = 0;
        if (mRefreshing) {
            shown.refreshing();
        } else if (distance >= mRefreshHeight) {
            shown.releaseToRefresh();
        } else {
            shown.pullToRefresh();
        }
        shown.requestLayout();
        hidden.requestLayout();
        onPullScroll(mPullFromStart, mPullFromStart ? -distance : distance);
    }

    /** The label shown above or below the refreshable view while it is pulled or refreshing. */
    static class LoadingLayout extends TextView {
        private CharSequence pullLabel;
        private CharSequence releaseLabel;
        private CharSequence refreshingLabel;

        LoadingLayout(Context context, int pullLabelRes, int releaseLabelRes, int refreshingLabelRes) {
            super(context);
            setGravity(Gravity.CENTER);
            pullLabel = context.getText(pullLabelRes);
            releaseLabel = context.getText(releaseLabelRes);
            refreshingLabel = context.getText(refreshingLabelRes);
            setText(pullLabel);
        }

        void pullToRefresh() {
            setText(pullLabel);
        }

        void releaseToRefresh() {
            setText(releaseLabel);
        }

        void refreshing() {
            setText(refreshingLabel);
        }
    }
}
