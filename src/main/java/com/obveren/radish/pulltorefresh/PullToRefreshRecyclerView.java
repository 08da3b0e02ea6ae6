/*
 * Wraps the caller's adapter in an inner Wrapper that puts the refresh head, header rows, the
 * items or an empty view, and a foot into one position space, so wrapper position p is inner item
 * p - 1 - headers.size(). Touch moves change only the head row's layout height. A state machine
 * (normal, pull, release, refreshing) sets the head's look and decides when onRefresh fires.
 * Neither action starts again until the caller ends it with setRefreshComplete or
 * setLoadMoreComplete.
 */
package com.obveren.radish.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obveren.radish.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView with pull-down refresh and load-more at its end. Its rows are: the refresh head
 * (row 0, no height until pulled), the added header views, the adapter's items - or, while the
 * adapter has none, the view given to showEmptyView - and the load-more foot. A pull past the
 * head's height calls onRefresh (ended with setRefreshComplete); coming to rest with the last row
 * in view (the foot has no height until it shows) calls onLoadMore (ended with setLoadMoreComplete).
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    /**
     * PULL means the head is open but shorter than refreshHeight, and RELEASE means it is at least
     * that tall; lifting the finger in RELEASE starts a refresh, while lifting it in PULL closes
     * the head.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;
    /** The finger moves this many times farther than the head opens. */
    private static final float RATIO = 2f;

    private final List<View> headers = new ArrayList<>();
    private View emptyView;
    /**
     * This is the adapter actually given to RecyclerView, so getAdapter returns this wrapper, not
     * the adapter passed to setAdapter.
     */
    private final Wrapper wrapper = new Wrapper();
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;

    private LinearLayout refreshHead;
    private ImageView imageArrow;
    private ImageView imageRefreshing;
    private TextView textTip;
    private TextView textLastRefreshTime;
    /**
     * Natural height of the head's content. It is both the pull distance that arms a refresh and
     * the height the head holds while refreshing.
     */
    private int refreshHeight;
    private int refreshState = STATE_NORMAL;

    private LinearLayout loadMoreFoot;
    private View loadMoreContent;
    private ImageView imageLoadMore;
    /**
     * Set when onLoadMore is called and cleared only by setLoadMoreComplete, so scrolls in between
     * do not call it again.
     */
    private boolean loadingMore = false;

    /**
     * -1 means no gesture is being tracked; it is reset whenever a gesture ends.
     */
    private float lastY = -1;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);

        refreshHead = new LinearLayout(context);
        refreshHead.setOrientation(LinearLayout.VERTICAL);
        View headContent = inflater.inflate(R.layout.layout_refresh_head_view, refreshHead, false);
        refreshHead.addView(headContent);
        imageArrow = (ImageView) headContent.findViewById(R.id.imageArrow);
        imageRefreshing = (ImageView) headContent.findViewById(R.id.imageRefreshing);
        textTip = (TextView) headContent.findViewById(R.id.textTip);
        textLastRefreshTime = (TextView) headContent.findViewById(R.id.textLastRefreshTime);
        // Measuring with no limits gives the content's own height before any layout pass; if that
        // comes out as 0, the head falls back to 60dp, for example 180 pixels at density 3.
        headContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        refreshHeight = headContent.getMeasuredHeight();
        if (refreshHeight <= 0) {
            refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        }
        // Height 0 keeps the head invisible until it is pulled; getRefreshHeadHeight and
        // setRefreshHeadHeight read and change exactly this params object.
        refreshHead.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        showRefreshState();

        loadMoreFoot = new LinearLayout(context);
        loadMoreFoot.setOrientation(LinearLayout.VERTICAL);
        loadMoreContent = inflater.inflate(R.layout.layout_load_more_view, loadMoreFoot, false);
        loadMoreFoot.addView(loadMoreContent);
        imageLoadMore = (ImageView) loadMoreContent.findViewById(R.id.imageLoadMore);
        ((TextView) loadMoreContent.findViewById(R.id.textTip)).setText(R.string.loading);
        // With the content gone, the wrap-content foot measures 0 tall, so the foot row takes no
        // space until a load starts.
        loadMoreContent.setVisibility(View.GONE);
        loadMoreFoot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Must go to super, because the overridden setAdapter only swaps the wrapper's inner
        // adapter.
        super.setAdapter(wrapper);
    }

    /**
     * The adapter whose items are shown between the header views and the load-more foot.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Routing through the wrapper keeps the head, headers and foot around the new adapter;
        // passing null leaves only those fixed rows.
        wrapper.setInner(adapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Fixed rows take the whole span count. Items keep the spans of the lookup the grid had
        // when it was passed here, asked with the item index: position 5 with two headers asks for
        // item 2. A lookup set on the grid after this call replaces this wrapping.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapper.isItem(position)) {
                        return itemLookup.getSpanSize(position - 1 - headers.size());
                    }
                    return grid.getSpanCount();
                }
            });
        }
        super.setLayoutManager(layout);
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /**
     * Adds a full-width row above the items.
     */
    public void addHeaderView(View view) {
        headers.add(view);
        wrapper.notifyDataSetChanged();
    }

    /**
     * Shows the view in place of the items while the adapter has none.
     */
    public void showEmptyView(View view) {
        emptyView = view;
        wrapper.notifyDataSetChanged();
    }

    /**
     * Ends a refresh: the head closes and remembers the time.
     */
    public void setRefreshComplete() {
        refreshState = STATE_NORMAL;
        textLastRefreshTime.setText("上次刷新：" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
        showRefreshState();
        setRefreshHeadHeight(0);
    }

    /**
     * Ends a load-more: the foot is hidden.
     */
    public void setLoadMoreComplete() {
        loadingMore = false;
        imageLoadMore.clearAnimation();
        loadMoreContent.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When the down event was not seen here, the first event seeds lastY, so its dy is 0
        // instead of a jump measured from -1.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                // A downward move at the top opens the head, and once the head is open, upward
                // moves shrink it too. The head grows by half the finger's travel: 100 pixels down
                // opens it by 50.
                if (canPullRefresh() && (dy > 0 || getRefreshHeadHeight() > 0)) {
                    setRefreshHeadHeight((int) (getRefreshHeadHeight() + dy / RATIO));
                    // For example, with refreshHeight 180 and the head at 170, a 30-pixel move
                    // makes it 185 and arms a refresh; moving back below 180 disarms it.
                    refreshState = getRefreshHeadHeight() >= refreshHeight ? STATE_RELEASE : STATE_PULL;
                    showRefreshState();
                    // Consuming the event keeps the list from scrolling while the head is open;
                    // once the head is back at 0, the event falls through and the list scrolls
                    // again.
                    if (getRefreshHeadHeight() > 0) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (refreshState == STATE_RELEASE) {
                    refreshState = STATE_REFRESHING;
                    showRefreshState();
                    // The head stays open at refreshHeight while the refresh runs. RELEASE can
                    // only be reached while canPullRefresh holds, and that requires a listener.
                    setRefreshHeadHeight(refreshHeight);
                    listener.onRefresh();
                } else if (refreshState == STATE_PULL) {
                    refreshState = STATE_NORMAL;
                    showRefreshState();
                    setRefreshHeadHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The foot is the last position, so itemCount - 2 is the last item or empty-view row: with
        // 2 headers and 10 items there are 14 rows, and position 12 must be in view. innerCount >
        // 0 stops an empty list from loading more.
        if (state == SCROLL_STATE_IDLE && listener != null && !loadingMore && refreshState != STATE_REFRESHING
                && wrapper.innerCount() > 0 && getLastVisiblePosition() >= wrapper.getItemCount() - 2) {
            loadingMore = true;
            loadMoreContent.setVisibility(View.VISIBLE);
            imageLoadMore.startAnimation(rotation());
            listener.onLoadMore();
        }
    }

    /**
     * LinearLayoutManager, GridLayoutManager included, reports the last visible position. Any
     * other layout manager gives the position of its last child view, and -1 means nothing is laid
     * out.
     */
    private int getLastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager != null && layoutManager.getChildCount() > 0) {
            return layoutManager.getPosition(layoutManager.getChildAt(layoutManager.getChildCount() - 1));
        }
        return -1;
    }

    /**
     * Pulling refreshes only with a listener, while not refreshing, with the list at its top (the
     * refresh head, row 0, laid out at the top edge).
     */
    private boolean canPullRefresh() {
        // The head has a parent only while its row is laid out, and a top at or below the top
        // padding means it has not been scrolled off.
        return pullRefreshEnabled && listener != null && refreshState != STATE_REFRESHING
                && refreshHead.getParent() == this && refreshHead.getTop() >= getPaddingTop();
    }

    private int getRefreshHeadHeight() {
        return refreshHead.getLayoutParams().height;
    }

    private void setRefreshHeadHeight(int height) {
        ViewGroup.LayoutParams params = refreshHead.getLayoutParams();
        // Negative values clamp to 0, so pushing up past closed keeps the head closed; setting the
        // params requests a new layout.
        params.height = Math.max(0, height);
        refreshHead.setLayoutParams(params);
    }

    private void showRefreshState() {
        switch (refreshState) {
            case STATE_REFRESHING:
                imageArrow.clearAnimation();
                imageArrow.setVisibility(View.GONE);
                imageRefreshing.setVisibility(View.VISIBLE);
                imageRefreshing.startAnimation(rotation());
                textTip.setText(R.string.refreshing);
                break;
            case STATE_RELEASE:
                imageArrow.setVisibility(View.VISIBLE);
                imageArrow.setRotation(180);
                imageRefreshing.clearAnimation();
                imageRefreshing.setVisibility(View.GONE);
                textTip.setText(R.string.release_to_refresh);
                break;
            default:
                imageArrow.setVisibility(View.VISIBLE);
                imageArrow.setRotation(0);
                imageRefreshing.clearAnimation();
                imageRefreshing.setVisibility(View.GONE);
                textTip.setText(R.string.pull_to_refresh);
                break;
        }
    }

    /**
     * Returns a new animation for each caller: one turn every 800 ms about the view's centre, at
     * constant speed, repeating until it is cleared.
     */
    private static Animation rotation() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // Never cached or pooled: a fixed view may since have been moved to another list, so
            // each time it comes into view it goes through onCreateViewHolder again.
            setIsRecyclable(false);
        }
    }

    /**
     * Lays the refresh head, the header views, the items (or the empty view) and the foot end to
     * end.
     */
    private class Wrapper extends Adapter<ViewHolder> {
        /**
         * Fixed views get view type TYPE_FIXED plus their index in fixedViews, so the inner
         * adapter's view types must stay below this value or they would be taken for fixed views.
         */
        private static final int TYPE_FIXED = 0x40000000;
        /**
         * Only grows: a view keeps the index it first got, so its view type stays the same across
         * notifications.
         */
        private final List<View> fixedViews = new ArrayList<>();

        private Adapter inner;
        /**
         * Every change in the inner adapter becomes a full refresh, because its positions are
         * offset here and an emptied list may swap in the empty view; item animations are
         * therefore lost.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        @SuppressWarnings("unchecked")
        void setInner(Adapter adapter) {
            if (inner != null) {
                inner.unregisterAdapterDataObserver(observer);
            }
            inner = adapter;
            if (inner != null) {
                inner.registerAdapterDataObserver(observer);
            }
            notifyDataSetChanged();
        }

        int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        private boolean showsEmpty() {
            return innerCount() == 0 && emptyView != null;
        }

        private int middleCount() {
            return showsEmpty() ? 1 : innerCount();
        }

        boolean isItem(int position) {
            int start = 1 + headers.size();
            return !showsEmpty() && position >= start && position < start + innerCount();
        }

        /**
         * The fixed view shown at a position, or null for an item of the adapter.
         */
        private View fixedViewAt(int position) {
            // With 2 headers and 3 items, 0 is the head, 1 and 2 are the headers, 3 to 5 are items
            // (null), and 6 is the foot.
            if (position == 0) {
                return refreshHead;
            }
            int index = position - 1;
            if (index < headers.size()) {
                return headers.get(index);
            }
            index -= headers.size();
            if (index < middleCount()) {
                return showsEmpty() ? emptyView : null;
            }
            return loadMoreFoot;
        }

        @Override
        public int getItemCount() {
            return 1 + headers.size() + middleCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            View fixed = fixedViewAt(position);
            if (fixed != null) {
                int index = fixedViews.indexOf(fixed);
                if (index < 0) {
                    fixedViews.add(fixed);
                    index = fixedViews.size() - 1;
                }
                return TYPE_FIXED + index;
            }
            // Reached only when fixedViewAt returned null, which needs a non-empty inner adapter,
            // so inner is set here.
            return inner.getItemViewType(position - 1 - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= TYPE_FIXED && viewType - TYPE_FIXED < fixedViews.size()) {
                View view = fixedViews.get(viewType - TYPE_FIXED);
                // A view can have only one parent, so it is taken out of any earlier parent before
                // it is handed out again.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // The head and foot already have RecyclerView.LayoutParams, so their heights (0
                // for a closed head) are kept; other views get full width and wrap-content height.
                if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new FixedHolder(view);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof FixedHolder)) {
                inner.onBindViewHolder(holder, position - 1 - headers.size());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FixedHolder)) {
                inner.onBindViewHolder(holder, position - 1 - headers.size(), payloads);
            }
        }
    }
}
