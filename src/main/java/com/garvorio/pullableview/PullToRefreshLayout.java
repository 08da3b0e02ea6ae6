/*
 * Turns vertical finger drags over the content into a signed offset. The offset is split across
 * pullDownY (0 or more) and pullUpY (0 or less), and at most one of them is ever nonzero. onLayout
 * stacks the head, the content and the foot, shifted by that offset. dispatchTouchEvent moves the
 * offset by half the finger's distance and drives the state field through changeState, which swaps
 * the head and foot texts, icons and animations. hide animates the offset to a target through one
 * shared ValueAnimator. onFinishInflate must have run before refreshFinish or loadmoreFinish is
 * called.
 */
package com.garvorio.pullableview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvorio.R;

/**
 * Holds one Pullable content view (its only child in the layout) between a refresh head
 * (allview_refresh_head) and a load-more foot (allview_load_more). Pulling the content down at
 * its start past the head's height and letting go calls onRefresh; pulling it up at its end past
 * the foot's height calls onLoadMore. The listener ends them with refreshFinish / loadmoreFinish,
 * which show the result for a moment, close the head or foot and then call OnRefresFinish.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /** Results for refreshFinish. */
    public static final int REFRESH_SUCCEED = 1;
    /**
     * Only REFRESH_FAIL is tested; refreshFinish treats every other value as success.
     */
    public static final int REFRESH_FAIL = 2;
    /** Results for loadmoreFinish. */
    public static final int LOAD_SUCCEED = 3;
    /**
     * Only LOAD_FAIL is tested; loadmoreFinish shows the success text and image for any other
     * value.
     */
    public static final int LOAD_FAIL = 4;

    /**
     * Internal values kept in state. A pull moves from INIT to RELEASE_TO_REFRESH or
     * RELEASE_TO_LOAD, then to REFRESHING or LOADING on release. The finish methods set DONE, and
     * the end of the closing hide returns to INIT.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** The finger moves this many times farther than the content. */
    private static final float RATIO = 2f;
    /** How long a result stays on show, ms. */
    private static final int RESULT_SHOW_TIME = 1000;
    /**
     * Duration in ms of every hide animation, whatever the distance, so a long pull closes faster
     * per pixel than a short one.
     */
    private static final int HIDE_TIME = 200;

    /**
     * Both methods are called from dispatchTouchEvent on release, with the head or foot already
     * switched to its working state. The head or foot stays open until refreshFinish or
     * loadmoreFinish is called.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * Called by hide only when the closing animation runs to its end uncancelled, after the offset
     * is back at 0.
     */
    public interface OnRefresFinish {
        void onFinish();
    }

    /**
     * Null leaves the layout inert: moves are ignored, so no pull ever starts.
     */
    private OnRefreshListener listener;
    /**
     * Read and written by touch handling, changeState, the finish methods and hide's end listener.
     * DONE also blocks new pulls and keeps ACTION_DOWN from cancelling the closing animation.
     */
    private int state = INIT;

    /**
     * Content offset in px, split by sign; the sum of the two is the offset onLayout applies. The
     * move branches and hide's max/min split keep at least one of them at 0.
     */
    private float pullDownY = 0;
    private float pullUpY = 0;
    /**
     * Y of the previous event in this layout's coordinates; each MOVE measures its step from here.
     */
    private float lastY;
    /**
     * Release thresholds in px, read from the visible bars in every onLayout; both are 0 until the
     * first layout.
     */
    private float refreshDist;
    private float loadmoreDist;
    /**
     * The current or last offset animation. hide cancels it before starting another, so only one
     * animator writes the offsets at a time.
     */
    private ValueAnimator hideAnimator;

    /**
     * Head views: the pull icon shows while pulling, the refreshing icon while refreshing, and the
     * state text and image show the prompt or the result.
     */
    private View refreshView;
    private View pullView;
    private View refreshingView;
    private TextView refreshStateTextView;
    private ImageView refreshStateImageView;

    /**
     * Foot views. loadingView alone serves as both pull icon and spinner, because changeState
     * swaps its image between allview_pullup_icon_big and allview_loading.
     */
    private View loadmoreView;
    private ImageView loadingView;
    private TextView loadStateTextView;
    private ImageView loadStateImageView;

    /**
     * The layout's own first child, set in onFinishInflate. Touch handling applies only when it
     * implements Pullable, and onLayout gives it the layout's full width at the current offset.
     */
    private View pullableView;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Used by XML inflation; the head and foot are added later, in onFinishInflate, once the
     * content child exists.
     */
    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Until a listener is set, moves are ignored and no pull starts.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the head is inserted at index 0; afterwards getChildAt(0) would return the
        // head.
        pullableView = getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this layout as parent for their layout params but not attached, so addView
        // can choose the positions: the head first in child order, the foot last.
        refreshView = inflater.inflate(R.layout.allview_refresh_head, this, false);
        loadmoreView = inflater.inflate(R.layout.allview_load_more, this, false);
        addView(refreshView, 0);
        addView(loadmoreView);
        pullView = refreshView.findViewById(R.id.pull_icon);
        refreshingView = refreshView.findViewById(R.id.refreshing_icon);
        refreshStateTextView = (TextView) refreshView.findViewById(R.id.state_tv);
        refreshStateImageView = (ImageView) refreshView.findViewById(R.id.state_iv);
        loadingView = (ImageView) loadmoreView.findViewById(R.id.loading_icon);
        loadStateTextView = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
        loadStateImageView = (ImageView) loadmoreView.findViewById(R.id.loadstate_iv);
        // Sets the starting texts and visibilities of head and foot, so it needs every view field
        // looked up above.
        changeState(INIT);
    }

    /**
     * Ends a refresh with a result (REFRESH_SUCCEED or REFRESH_FAIL); finish is called once the
     * head has closed.
     */
    public void refreshFinish(int refreshResult, final OnRefresFinish finish) {
        // Stops the spinner and swaps it for the result image; the text is replaced by the result
        // either way.
        refreshingView.clearAnimation();
        refreshingView.setVisibility(View.GONE);
        refreshStateImageView.setVisibility(View.VISIBLE);
        if (refreshResult == REFRESH_FAIL) {
            refreshStateTextView.setText(R.string.refresh_fail);
            refreshStateImageView.setImageResource(R.mipmap.allview_refresh_failed);
        } else {
            refreshStateTextView.setText(R.string.refresh_succeed);
            refreshStateImageView.setImageResource(R.mipmap.allview_refresh_succeed);
        }
        // Set directly, not through changeState, so the result stays on screen. DONE freezes pulls
        // and leaves the head open at its current offset until the delayed hide.
        state = DONE;
        // After RESULT_SHOW_TIME ms, hide(0) closes the head; its end listener resets to INIT and
        // then calls finish. If this is called from inside onRefresh, the release handling sees
        // DONE and starts no hide of its own, so this delayed one is the only close.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide(0, finish);
            }
        }, RESULT_SHOW_TIME);
    }

    /**
     * Ends a load-more with a result (LOAD_SUCCEED or LOAD_FAIL); finish is called once the foot
     * has closed.
     */
    public void loadmoreFinish(int loadResult, final OnRefresFinish finish) {
        // Same sequence as refreshFinish, for the foot: stop the spinner, show the result, freeze
        // in DONE, close after RESULT_SHOW_TIME ms.
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        loadStateImageView.setVisibility(View.VISIBLE);
        if (loadResult == LOAD_FAIL) {
            loadStateTextView.setText(R.string.load_fail);
            loadStateImageView.setImageResource(R.mipmap.allview_load_failed);
        } else {
            loadStateTextView.setText(R.string.load_succeed);
            loadStateImageView.setImageResource(R.mipmap.allview_load_succeed);
        }
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide(0, finish);
            }
        }, RESULT_SHOW_TIME);
    }

    /**
     * Sets state and updates only the views that state needs; DONE has no case, so it would only
     * change the field. INIT resets head and foot together, whichever was in use.
     */
    private void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                refreshStateImageView.setVisibility(View.GONE);
                refreshStateTextView.setText(R.string.pull_to_refresh);
                // Clearing drops any rotation left on the pull icon before it is shown again.
                pullView.clearAnimation();
                pullView.setVisibility(View.VISIBLE);
                refreshingView.clearAnimation();
                refreshingView.setVisibility(View.GONE);
                loadStateImageView.setVisibility(View.GONE);
                loadStateTextView.setText(R.string.pullup_to_load);
                loadingView.clearAnimation();
                // Restores the pull-up image, which LOADING replaced with the spinner image.
                loadingView.setImageResource(R.mipmap.allview_pullup_icon_big);
                loadingView.setVisibility(View.VISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateTextView.setText(R.string.release_to_refresh);
                // The rotation starts only on the step from INIT to RELEASE_TO_REFRESH.
                // dispatchTouchEvent plays the reverse after the state returns to INIT.
                pullView.startAnimation(loadAnimation(R.anim.image_rotate));
                break;
            case REFRESHING:
                // The pull icon gives way to the spinning refreshing icon.
                pullView.clearAnimation();
                pullView.setVisibility(View.GONE);
                refreshingView.setVisibility(View.VISIBLE);
                refreshingView.startAnimation(loadAnimation(R.anim.rotating));
                refreshStateTextView.setText(R.string.refreshing);
                break;
            case RELEASE_TO_LOAD:
                loadStateTextView.setText(R.string.release_to_load);
                loadingView.startAnimation(loadAnimation(R.anim.image_rotate));
                break;
            case LOADING:
                // Stops the release rotation before the same ImageView turns into the spinner.
                loadingView.clearAnimation();
                loadingView.setImageResource(R.mipmap.allview_loading);
                loadingView.startAnimation(loadAnimation(R.anim.rotating));
                loadStateTextView.setText(R.string.loading);
                break;
        }
    }

    /**
     * Loads a new Animation object from the resource on each call.
     */
    private Animation loadAnimation(int id) {
        return AnimationUtils.loadAnimation(getContext(), id);
    }

    /**
     * Overrides dispatch rather than intercepting, so every event of the gesture passes here
     * first, even those the content consumes. After any offset change the event still goes to
     * super, possibly rewritten as CANCEL.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a Pullable child the layout behaves as a plain RelativeLayout.
        if (!(pullableView instanceof Pullable)) {
            return super.dispatchTouchEvent(ev);
        }
        Pullable pullable = (Pullable) pullableView;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset so the first MOVE measures from where the finger came down.
                lastY = ev.getY();
                // Stops a closing or snapping animation where it is, so the finger picks the
                // content up at that offset. In DONE the result close must go on, so that finish
                // is called.
                if (hideAnimator != null && state != DONE) {
                    hideAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's step, since RATIO is 2: a 60 px move down gives dy 30 and
                // moves the content 30 px.
                float dy = (ev.getY() - lastY) / RATIO;
                // Updated before the early exit, so moves ignored in DONE do not add up to a jump
                // once pulling is allowed again.
                lastY = ev.getY();
                if (state == DONE || listener == null) {
                    break;
                }
                // Keeps an open head following the finger. A new head opens only when no foot is
                // open, the finger moves down, the content is at its start and no load is running.
                // Example: refreshDist 100, pullDownY 90 and dy 15 give 105, so INIT turns into
                // RELEASE_TO_REFRESH.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && pullable.canPullDown() && state != LOADING)) {
                    // Clamped at 0: dragging back past the start closes the head instead of going
                    // negative, and a later move may then open the foot.
                    pullDownY = Math.max(0, pullDownY + dy);
                    if (state == INIT && pullDownY >= refreshDist) {
                        changeState(RELEASE_TO_REFRESH);
                    } else if (state == RELEASE_TO_REFRESH && pullDownY < refreshDist) {
                        // Back under the threshold the prompt returns to pulling. The reverse
                        // animation has to start after changeState, because its INIT case clears
                        // pullView's animation.
                        changeState(INIT);
                        pullView.startAnimation(loadAnimation(R.anim.reverse_anim));
                    }
                    // onLayout reads the new offset; nothing else moves the views.
                    requestLayout();
                } else if (pullUpY < 0 || (dy < 0 && pullable.canPullUp() && state != REFRESHING)) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    // Example: loadmoreDist 80, pullUpY -75 and dy -10 give -85; 85 is at least
                    // 80, so INIT turns into RELEASE_TO_LOAD.
                    if (state == INIT && -pullUpY >= loadmoreDist) {
                        changeState(RELEASE_TO_LOAD);
                    } else if (state == RELEASE_TO_LOAD && -pullUpY < loadmoreDist) {
                        // Same order as for the head: reverse_anim starts on loadingView after
                        // INIT has cleared it.
                        changeState(INIT);
                        loadingView.startAnimation(loadAnimation(R.anim.reverse_anim));
                    }
                    requestLayout();
                }
                // Checked on every move, because each new event arrives from the parent with its
                // own action.
                if (pullDownY > 0 || pullUpY < 0) {
                    // The content neither scrolls nor takes a click while it is pulled.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release first promotes a prompt state to the working state and calls the
                // listener. The checks below then place the offset according to whatever state
                // results.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    // Called synchronously. If the listener calls refreshFinish at once, state is
                    // already DONE below and the delayed close in refreshFinish is the only one.
                    listener.onRefresh(this);
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    listener.onLoadMore(this);
                }
                // Holds the head exactly open, also when a running refresh was dragged: pullDownY
                // 140 with refreshDist 100 animates back to 100.
                if (state == REFRESHING) {
                    hide(refreshDist, null);
                } else if (state == LOADING) {
                    // A negative target holds the foot open, with the content moved up by
                    // loadmoreDist.
                    hide(-loadmoreDist, null);
                } else if (state != DONE && (pullDownY > 0 || pullUpY < 0)) {
                    hide(0, null);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Moves the content to the offset (positive: head open, negative: foot open) and, when it
     * reaches 0 after a result, resets the head and foot and calls finish.
     */
    private void hide(final float target, final OnRefresFinish finish) {
        // Cancelling fires the old animator's cancel and end callbacks; its flag keeps it from
        // writing its target or calling its finish.
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        // The current signed offset; one part is always 0, so pullDownY 0 and pullUpY -120 give
        // -120.
        final float from = pullDownY + pullUpY;
        hideAnimator = ValueAnimator.ofFloat(from, target);
        hideAnimator.setDuration(HIDE_TIME);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (Float) animation.getAnimatedValue();
                // Splits the animated value back by sign: 45 gives pullDownY 45 and pullUpY 0, and
                // -30 gives 0 and -30.
                pullDownY = Math.max(0, offset);
                pullUpY = Math.min(0, offset);
                requestLayout();
            }
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            // Needed because ValueAnimator.cancel also calls onAnimationEnd. It is kept per
            // animator, as each hide builds a new listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Writes the target offset itself. The reset to INIT happens only for a close
                // after a result, so a plain close from INIT and a hold at a threshold keep their
                // state.
                pullDownY = Math.max(0, target);
                pullUpY = Math.min(0, target);
                requestLayout();
                if (target == 0 && state == DONE) {
                    changeState(INIT);
                }
                if (finish != null) {
                    // Runs after the reset, so the callback already sees state INIT and the head
                    // and foot in their starting look.
                    finish.onFinish();
                }
            }
        });
        hideAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Falls back to RelativeLayout's own layout until onFinishInflate has added the head and
        // found a child.
        if (refreshView == null || pullableView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // The head and foot may be taller than their visible bars (rela_head sits at the head's
        // bottom, rela_foot at the foot's top); a pull past a bar's height counts.
        refreshDist = refreshView.findViewById(R.id.rela_head).getMeasuredHeight();
        loadmoreDist = loadmoreView.findViewById(R.id.rela_foot).getMeasuredHeight();
        // The cast truncates: an offset of 45.7 px lays out at 45.
        int offset = (int) (pullDownY + pullUpY);
        int width = getMeasuredWidth();
        // The head ends where the content begins: a 300 px head at offset 100 spans -200 to 100,
        // so at offset 0 it lies wholly above the top edge.
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), width, offset);
        // The content keeps its measured height. Each child gets the layout's full width, so
        // RelativeLayout rules and margins play no part here.
        pullableView.layout(0, offset, width, offset + pullableView.getMeasuredHeight());
        // The foot starts at the content's bottom: content 1000 px tall at offset -80 puts the
        // foot's top at 920.
        loadmoreView.layout(0, offset + pullableView.getMeasuredHeight(), width,
                offset + pullableView.getMeasuredHeight() + loadmoreView.getMeasuredHeight());
    }
}
