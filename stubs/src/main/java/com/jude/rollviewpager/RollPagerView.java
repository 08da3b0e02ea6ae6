// Stand-in for com.jude.rollviewpager.RollPagerView (a rolling page carousel): shows the pages of a
// StaticPagerAdapter, moves to the next page every play delay (back to the first after the last)
// while shown and not touched, each move taking the animation duration, with a hint view of dots
// along the bottom.
package com.jude.rollviewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends RelativeLayout {

    private final ViewPager pager;
    private StaticPagerAdapter adapter;
    private ColorPointHintView hintView;
    private int playDelay;
    private int animationDuration = 300;
    private boolean touching;
    private ValueAnimator moving;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshHint();
            schedule();
        }
    };

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    /** Milliseconds between page moves; 0 or less stops moving. */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        schedule();
    }

    /** Milliseconds one page move takes. */
    public void setAnimationDurtion(int duration) {
        this.animationDuration = duration;
    }

    public void setAdapter(StaticPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        pager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refreshHint();
        schedule();
    }

    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        if (hintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            hintView.setPadding(pad, pad, pad, pad);
            hintView.setGravity(Gravity.CENTER);
            addView(hintView, lp);
            refreshHint();
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void refreshHint() {
        if (hintView != null) {
            hintView.initView(count());
            hintView.setCurrent(pager.getCurrentItem());
        }
    }

    private void schedule() {
        removeCallbacks(advance);
        if (playDelay > 0 && count() > 1 && !touching) {
            postDelayed(advance, playDelay);
        }
    }

    private void next() {
        int count = count();
        if (count < 2) {
            return;
        }
        int current = pager.getCurrentItem();
        if (current + 1 >= count) {
            pager.setCurrentItem(0, true);
            schedule();
            return;
        }
        final int width = pager.getWidth();
        if (width <= 0 || animationDuration <= 0 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(current + 1, true);
            schedule();
            return;
        }
        // Drags the pager one page width over the animation duration.
        moving = ValueAnimator.ofInt(0, width);
        moving.setDuration(animationDuration);
        moving.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (pager.isFakeDragging()) {
                    pager.fakeDragBy(done - value);
                }
                done = value;
            }
        });
        moving.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
                moving = null;
                schedule();
            }
        });
        moving.start();
    }

    private void stopMoving() {
        removeCallbacks(advance);
        if (moving != null) {
            moving.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            stopMoving();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopMoving();
        super.onDetachedFromWindow();
    }
}
