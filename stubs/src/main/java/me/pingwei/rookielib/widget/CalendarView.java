// Stand-in for me.pingwei.rookielib.widget.CalendarView (the utility library's month calendar,
// driven like the aigestudio DatePicker): shows one month with previous/next arrows, marks today,
// and in single mode reports each tapped day as "yyyy-M-d". It shows no festival, holiday or
// deferred-workday marks, so the switches for those leave nothing to hide.
package me.pingwei.rookielib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_BG = 0xFF2196F3;
    private static final int TODAY_BG = 0xFFFFE0B2;

    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private int year;
    private int month; // 1-12
    private int pickedYear, pickedMonth, pickedDay;
    private boolean todayDisplay = true;
    private DPMode mode;
    private DatePicker.OnDatePickedListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = cell(context, "<");
        title = cell(context, "");
        TextView next = cell(context, ">");
        head.addView(prev, new LayoutParams(0, dp(48), 1));
        head.addView(title, new LayoutParams(0, dp(48), 3));
        head.addView(next, new LayoutParams(0, dp(48), 1));
        addView(head);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftMonth(1);
            }
        });

        LinearLayout weekRow = new LinearLayout(context);
        for (String w : WEEK) {
            TextView t = cell(context, w);
            t.setTextColor(Color.GRAY);
            weekRow.addView(t, new LayoutParams(0, dp(32), 1));
        }
        addView(weekRow);

        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                final TextView t = cell(context, "");
                t.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object day = v.getTag();
                        if (day != null) {
                            pick((Integer) day);
                        }
                    }
                });
                cells[r * 7 + c] = t;
                row.addView(t, new LayoutParams(0, dp(44), 1));
            }
            addView(row);
        }

        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        render();
    }

    /** Shows the given month (1-12) of the given year. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        render();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(DatePicker.OnDatePickedListener listener) {
        this.listener = listener;
    }

    /** Whether today's date is marked. */
    public void setTodayDisplay(boolean display) {
        todayDisplay = display;
        render();
    }

    public void setFestivalDisplay(boolean display) {
    }

    public void setHolidayDisplay(boolean display) {
    }

    public void setDeferredDisplay(boolean display) {
    }

    private void shiftMonth(int delta) {
        month += delta;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        render();
    }

    private void pick(int day) {
        if (mode != DPMode.SINGLE) {
            return;
        }
        pickedYear = year;
        pickedMonth = month;
        pickedDay = day;
        render();
        if (listener != null) {
            listener.onDatePicked(year + "-" + month + "-" + day);
        }
    }

    private void render() {
        title.setText(year + "年" + month + "月");
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        int first = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        boolean thisMonth = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month;
        int today = now.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView t = cells[i];
            int day = i - first + 1;
            if (day < 1 || day > days) {
                t.setText("");
                t.setTag(null);
                t.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            t.setText(String.valueOf(day));
            t.setTag(day);
            if (pickedYear == year && pickedMonth == month && pickedDay == day) {
                t.setBackgroundColor(SELECTED_BG);
                t.setTextColor(Color.WHITE);
            } else if (todayDisplay && thisMonth && day == today) {
                t.setBackgroundColor(TODAY_BG);
                t.setTextColor(Color.BLACK);
            } else {
                t.setBackgroundColor(Color.TRANSPARENT);
                t.setTextColor(Color.BLACK);
            }
        }
    }

    private TextView cell(Context context, String text) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setText(text);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        t.setTextColor(Color.BLACK);
        return t;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
