// Stand-in for com.mcxtzhang.indexlib.suspension.SuspensionDecoration (sticky group titles for a
// RecyclerView list): above the first item of each group (items sharing getSuspensionTag) it
// leaves room for a title bar and draws the tag in it; the title of the group at the top stays
// pinned to the top of the list and is pushed up by the next group's title. Rows before the data
// (header views) are skipped.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int titleHeight;
    private int headerViewCount;
    private final int textPadding;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        textPadding = (int) (16 * density);
        bgPaint.setColor(0xFFEEEEEE);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.mDatas = datas;
        return this;
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        bgPaint.setColor(color);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        textPaint.setColor(color);
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int size) {
        textPaint.setTextSize(size);
        return this;
    }

    /** Number of list rows before the first data item. */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    private String tagAt(int index) {
        if (mDatas == null || index < 0 || index >= mDatas.size() || mDatas.get(index) == null) {
            return null;
        }
        return mDatas.get(index).getSuspensionTag();
    }

    private boolean startsGroup(int index) {
        String tag = tagAt(index);
        return tag != null && (index == 0 || !tag.equals(tagAt(index - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view) - headerViewCount;
        if (startsGroup(index)) {
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(child) - headerViewCount;
            if (startsGroup(index)) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - lp.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, bottom, tagAt(index));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int index = first - headerViewCount;
        String tag = tagAt(index);
        if (tag == null) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        int top = parent.getPaddingTop();
        boolean pushed = false;
        String next = tagAt(index + 1);
        if (next != null && !next.equals(tag) && child.getBottom() < top + titleHeight) {
            c.save();
            c.translate(0, child.getBottom() - (top + titleHeight));
            pushed = true;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + titleHeight, tag);
        if (pushed) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        c.drawRect(left, top, right, bottom, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + (bottom - top) / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(tag, left + textPadding, baseline, textPaint);
    }
}
