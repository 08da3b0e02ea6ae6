/*
 * Builds its whole view tree in code: a bar with cancel, title and confirm, over three LoopView
 * wheels side by side, all inside a PopupWindow. The position fields follow the wheels through
 * their listeners. A year or month change refills the shared days list, so the day wheel shows
 * that month's length. getchooseTime reads the wheels' own selections, not the position fields.
 */
package com.obveren.radish.ui.me.widget.choosebirthday;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择弹窗
 * Year, month and day wheels (1900 up to the current year) opened at the given time in
 * milliseconds. "确定" calls the caller's listener, which reads getchooseTime() ("yyyy-MM-dd") and
 * dismisses the window; "取消" only dismisses it. It wraps a PopupWindow and offers only the
 * View form of showAtLocation, so a caller can pass findViewById(...) straight in.
 */
public class MyPopUpWindowChooseDate {
    private final PopupWindow popupWindow;
    private static final int FIRST_YEAR = 1900;
    private final LoopView lpYear;
    private final LoopView lpMonth;
    private final LoopView lpDays;
    /**
     * Handed to lpDays once and only cleared and refilled in place afterwards.
     */
    private final ArrayList<String> days = new ArrayList<>();
    /**
     * Year index counted from FIRST_YEAR, e.g. 95 for 1995; month 0 to 11 as in Calendar; day
     * 0-based.
     */
    private int positionYear;
    private int positionMonth;
    private int positionDay;

    public MyPopUpWindowChooseDate(Activity context, View.OnClickListener sureListener, long millis) {
        Calendar calendar = Calendar.getInstance();
        // The current year is read before the calendar is moved to millis.
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(millis);
        // Years after the current one start at the current year, and years before 1900 start at
        // index 0; e.g. 1995-03-15 gives 95, 2 and 14.
        positionYear = Math.max(0, Math.min(calendar.get(Calendar.YEAR), currentYear) - FIRST_YEAR);
        positionMonth = calendar.get(Calendar.MONTH);
        positionDay = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelTv = button(context, "取消");
        TextView titleTv = button(context, "选择日期");
        titleTv.setTextColor(Color.parseColor("#333333"));
        TextView sureTv = button(context, "确定");
        // Cancel, title and confirm share the bar's width 1:2:1.
        bar.addView(cancelTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(sureTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        lpYear = new LoopView(context);
        lpMonth = new LoopView(context);
        lpDays = new LoopView(context);
        wheels.addView(lpYear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(lpMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(lpDays, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ArrayList<String> years = new ArrayList<>();
        for (int i = FIRST_YEAR; i <= currentYear; i++) {
            years.add(i + "年");
        }
        ArrayList<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        // Fills days for the starting month before the day wheel receives the list.
        daysUpdate();
        positionDay = Math.min(positionDay, days.size() - 1);

        // Items are set before each start position because setInitPosition clamps against the
        // current list.
        lpYear.setItems(years);
        lpYear.setInitPosition(positionYear);
        lpMonth.setItems(months);
        lpMonth.setInitPosition(positionMonth);
        lpDays.setItems(days);
        lpDays.setInitPosition(positionDay);
        lpYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                positionYear = index;
                // A new year can change February's length, so the day list is refilled.
                daysUpdate();
            }
        });
        lpMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                positionMonth = index;
                daysUpdate();
            }
        });
        lpDays.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                positionDay = index;
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The confirm listener is attached as given; this class does not dismiss on confirm.
        sureTv.setOnClickListener(sureListener);

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and with a background drawable, the window can be dismissed
        // by the back key or a tap outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private static TextView button(Activity context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#fda249"));
        // Converts 12 dp to pixels for the current screen density.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * Refills the day wheel for the chosen year and month, in place, keeping the chosen day where
     * the month still has it.
     */
    private void daysUpdate() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time, so only year, month and day 1 are set; getActualMaximum
        // then gives the month's length, e.g. 29 for February 2000 and 28 for February 2001.
        calendar.clear();
        calendar.set(FIRST_YEAR + positionYear, positionMonth, 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.clear();
        for (int i = 1; i <= count; i++) {
            days.add(i + "日");
        }
        // For example, 31 January (positionDay 30) switched to February 2001 becomes 27.
        // setInitPosition moves the wheel without calling its listener, so positionDay is set here
        // directly.
        if (positionDay > count - 1) {
            positionDay = count - 1;
            if (lpDays != null) {
                lpDays.setInitPosition(positionDay);
            }
        }
        if (lpDays != null) {
            // Redraws the day wheel with the new list length; a day the month still has stays
            // selected.
            lpDays.invalidate();
        }
    }

    /**
     * @return the chosen date as "yyyy-MM-dd", e.g. "2003-04-07"
     */
    public String getchooseTime() {
        // Indices are 0-based, hence the +1 for month and day; e.g. indices 95, 2, 14 give
        // 1995-03-15.
        int year = FIRST_YEAR + lpYear.getSelectedItem();
        int month = lpMonth.getSelectedItem() + 1;
        int day = lpDays.getSelectedItem() + 1;
        // Locale.US keeps ASCII digits and zero padding on any device locale.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
