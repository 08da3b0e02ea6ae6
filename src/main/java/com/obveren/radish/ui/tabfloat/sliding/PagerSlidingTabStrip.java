/*
 * Keeps a row of TextView tabs in step with a ViewPager. setViewPager copies the pager's current
 * item and then builds one tab per adapter page through notifyDataSetChanged. As pages move, the
 * page callbacks update two things: the shared position and offset fields that onDraw interpolates
 * to place the indicator, and selectedPosition, which updateTabStyles reads to colour the text.
 * Tabs come from the adapter only at build time, so a change of pages or titles needs
 * notifyDataSetChanged again.
 */
package com.obveren.radish.ui.tabfloat.sliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager (the page titles), with an indicator line under the
 * current tab and an underline along the whole row. Tapping a tab shows its page. The host passes
 * the pager's page events on through onPageScrolled, onPageSelected and onPageScrollStateChanged;
 * the selected tab is drawn in the checked text colour, the others in the unchecked one. With an
 * indicator width set, the indicator is that many pixels wide and centred under the tab; otherwise
 * it spans the tab.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds the tab views in page order, so a child's index equals its page position.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    private int tabCount;

    /**
     * The page at the left of a swipe, with currentPositionOffset as the fraction (0 to 1) moved
     * toward the next page; onDraw reads both.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    /**
     * Changes only on onPageSelected or setViewPager, so text colours switch once per selection
     * rather than during the drag.
     */
    private int selectedPosition = 0;

    private Paint rectPaint;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int checkedTextColor = 0xFF333333;
    private int uncheckedTextColor = 0xFF666666;

    private boolean shouldExpand = false;
    private int indicatorHeight;
    private int underlineHeight;
    private int indicatorWidth = 0;
    private int tabPadding;
    private int tabTextSize;
    /**
     * Last value passed to scrollTo, so repeated scroll callbacks with the same target skip the
     * call.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to at least the strip's width, which the weighted tabs of
        // shouldExpand need in order to fill it.
        setFillViewport(true);
        // Without this the ViewGroup would skip onDraw and no underline or indicator would appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        tabPadding = dp(12);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Converts density-independent pixels to pixels and truncates; at density 1.5, dp(3) gives 4.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Does not register this strip with the pager; the host must still forward the page callbacks.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's current page titles. */
    public void notifyDataSetChanged() {
        // With no pager or no adapter, tabCount becomes 0 and onDraw draws nothing.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        tabCount = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title != null ? title : "");
        }
        updateTabStyles();
        requestLayout();
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the pager field at click time, so it uses whichever pager was set last.
                pager.setCurrentItem(position);
            }
        });
        tabsContainer.addView(tab, position);
    }

    /**
     * Rebuilds every tab's layout params, so any setter that calls it also switches between
     * expanded and wrapped tabs.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTextColor(i == selectedPosition ? checkedTextColor : uncheckedTextColor);
        }
    }

    /**
     * Scrolls so the target lands a third of the strip's width in from the left. For example, a
     * tab at left 300 with offset 0 in a 600-pixel strip gives 300 - 200 = 100.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab at rest keeps scroll 0 instead of going negative.
        if (position > 0 || offset > 0) {
            newScrollX -= getWidth() / 3;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Guards against getChildAt returning null when a callback position is past the built
        // tabs.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        final int height = getHeight();

        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blends toward the next tab by the swipe fraction: with offset 0.25, current tab 0..100
        // and next tab 100..220, the line spans 25..130.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // Keeps the blended centre and imposes the fixed width: a 40-pixel indicator over 25..130
        // spans 57.5..97.5.
        if (indicatorWidth > 0) {
            float center = (lineLeft + lineRight) / 2f;
            lineLeft = center - indicatorWidth / 2f;
            lineRight = center + indicatorWidth / 2f;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        // Converts the page fraction into pixels of the current tab's width, so the strip scrolls
        // smoothly with the swipe.
        if (position < tabsContainer.getChildCount()) {
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        updateTabStyles();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once the swipe settles, snaps the strip to the current item with no fractional offset.
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
            scrollToChild(pager.getCurrentItem(), 0);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
        requestLayout();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setCheckedTextColorResource(int resId) {
        this.checkedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setUnCheckedTextColorResource(int resId) {
        this.uncheckedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    /** The indicator's width in pixels, centred under the tab; 0 makes it span the tab. */
    public void setIndicatorwidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    /** The tab text size in pixels. */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }
}
