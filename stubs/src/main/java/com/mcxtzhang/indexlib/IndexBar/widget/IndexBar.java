// Stand-in for com.mcxtzhang.indexlib.IndexBar.widget.IndexBar (an A–Z side index): a narrow
// column of index letters (A–Z and #, or with setNeedRealIndex only the letters the data holds).
// Touching a letter shows it in the hint TextView and scrolls the list to the first item with that
// letter, counting the list's header rows. invalidate() after giving the data fills in each item's
// pinyin and letter and sorts the data unless it is marked as sorted already.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelper;

import java.util.ArrayList;
import java.util.List;

public class IndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private IndexBarDataHelper dataHelper;
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private List<String> indexDatas;
    private boolean needRealIndex;
    private boolean sourceDatasAlreadySorted;
    private boolean dataDirty;
    private int headerViewCount;
    private LinearLayoutManager layoutManager;
    private TextView pressedShowTextView;
    private Paint paint;
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dataHelper = new IndexBarDataHelper();
        indexDatas = new ArrayList<>();
        for (String letter : LETTERS) {
            indexDatas.add(letter);
        }
        // The stub reads only the View's own XML attributes and always uses this fixed grey 12sp
        // text and a fixed pressed tint. The library's IndexBar instead takes its text size and
        // pressed background from its own XML attributes (indexBarTextSize,
        // indexBarPressBackground), which have no effect here.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.pressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true: show only the letters the data holds, in data order; false: A–Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        dataDirty = true;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Number of list rows before the first data item. */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        dataDirty = true;
        return this;
    }

    public IndexBar setSourceDatasAlreadySorted(boolean alreadySorted) {
        this.sourceDatasAlreadySorted = alreadySorted;
        return this;
    }

    public IndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    @Override
    public void invalidate() {
        if (dataDirty) {
            prepareData();
            requestLayout();
        }
        super.invalidate();
    }

    private void prepareData() {
        dataDirty = false;
        if (sourceDatas != null) {
            dataHelper.convert(sourceDatas);
            if (!sourceDatasAlreadySorted) {
                dataHelper.sort(sourceDatas);
            }
        }
        indexDatas = new ArrayList<>();
        if (needRealIndex) {
            indexDatas.addAll(dataHelper.getIndexTags(sourceDatas));
        } else {
            for (String letter : LETTERS) {
                indexDatas.add(letter);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics()) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        int wantHeight = (int) ((fm.descent - fm.ascent) * 1.4f * indexDatas.size())
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec),
                resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataDirty) {
            prepareData();
        }
        int count = indexDatas.size();
        if (count == 0) {
            return;
        }
        if (pressedIndex >= 0) {
            canvas.drawColor(0x33000000);
        }
        float top = getPaddingTop();
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            float baseline = top + cell * i + cell / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(indexDatas.get(i), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataDirty) {
            prepareData();
        }
        int count = indexDatas.size();
        if (count == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                if (index < 0) {
                    index = 0;
                } else if (index >= count) {
                    index = count - 1;
                }
                if (index != pressedIndex) {
                    pressedIndex = index;
                    onLetterPressed(indexDatas.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onLetterPressed(String letter) {
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(View.VISIBLE);
            pressedShowTextView.setText(letter);
        }
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            BaseIndexPinyinBean bean = sourceDatas.get(i);
            if (bean != null && letter.equals(bean.getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
