/*
 * Each start call installs a new adapter that builds a fresh ImageView for each page, rebuilds the
 * row of dots, replaces the page listeners and restarts the turning timer, so calling start again
 * shows a new set of pictures. The timer runs on the main thread; it is paused while the view is
 * detached from its window and resumed once it is attached.
 */
package com.obveren.radish.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged picture gallery with a row of dots: pages are web pictures (imgs) or, when none are
 * given, local pictures (localImgs); it turns the page by itself every switchTime ms when that
 * is above 0, and reports each page shown to SelectPositionClick.
 */
public class MyAdGallery extends ViewPager {

    public interface SelectPositionClick {
        void position(int position);
    }

    /**
     * Filled by start with one view per page. showDot gives the current page's dot focusedId and
     * every other dot normalId, both used as drawable resource ids.
     */
    private final List<ImageView> dots = new ArrayList<ImageView>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int focusedId;
    private int normalId;
    private int switchTime;
    /**
     * The pending page-turn task. It is null while turning is off, which the attach and detach
     * handlers check.
     */
    private Runnable autoTurn;

    public MyAdGallery(Context context) {
        super(context);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(final Context context, final String[] imgs, final List<Integer> localImgs, int switchTime,
                      LinearLayout ovalLayout, int focusedId, int normalId, final SelectPositionClick selectPositionClick) {
        this.focusedId = focusedId;
        this.normalId = normalId;
        this.switchTime = switchTime;
        // Web addresses are used when there is at least one; otherwise the list of local resource
        // ids is used, and with neither there are no pages.
        final int count = imgs != null && imgs.length > 0 ? imgs.length : (localImgs == null ? 0 : localImgs.size());
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (imgs != null && imgs.length > 0) {
                    // Glide loads the picture from the address into the new view asynchronously.
                    Glide.with(context).load(imgs[position]).into(imageView);
                } else {
                    imageView.setImageResource(localImgs.get(position));
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // Without an ovalLayout, the dot list stays empty and showDot does nothing.
        dots.clear();
        if (ovalLayout != null) {
            ovalLayout.removeAllViews();
            int margin = (int) (4 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                ovalLayout.addView(dot, params);
                dots.add(dot);
            }
        }

        // Drops every page listener added before, including those from earlier start calls, so a
        // page change is reported only through the listener added next.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
                if (selectPositionClick != null) {
                    selectPositionClick.position(position);
                }
            }
        });
        // The first page is marked and reported directly here, because moving to item 0 while the
        // pager already shows item 0 does not call onPageSelected.
        setCurrentItem(0);
        showDot(0);
        if (selectPositionClick != null && count > 0) {
            selectPositionClick.position(0);
        }
        startAutoTurn(count);
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? focusedId : normalId);
        }
    }

    private void startAutoTurn(final int count) {
        // Cancels the previous timer, so calling start again never leaves two timers running.
        if (autoTurn != null) {
            handler.removeCallbacks(autoTurn);
            autoTurn = null;
        }
        // Turning is off for a switchTime of 0 or less and for fewer than two pages.
        if (switchTime <= 0 || count < 2) {
            return;
        }
        autoTurn = new Runnable() {
            @Override
            public void run() {
                // Wraps to the first page: with 3 pages, item 2 goes to (2 + 1) % 3 = 0, and the
                // task then reposts itself.
                setCurrentItem((getCurrentItem() + 1) % count);
                handler.postDelayed(this, switchTime);
            }
        };
        handler.postDelayed(autoTurn, switchTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps only one turn pending, and the wait starts again from a
        // full switchTime.
        if (autoTurn != null) {
            handler.removeCallbacks(autoTurn);
            handler.postDelayed(autoTurn, switchTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (autoTurn != null) {
            handler.removeCallbacks(autoTurn);
        }
        super.onDetachedFromWindow();
    }
}
