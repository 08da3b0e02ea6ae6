/*
 * Shows three wheel pickers for year, month and day, preset from a "birthday" timestamp extra. On
 * confirmation it sends the picked date as a "yyyy-MM-dd" string to SiteDetailsActivity. initViews
 * fixes the call order: views and empty number lists first, then the preset positions, then each
 * wheel's items, then a day-list refresh. Every wheel listener stores its zero-based index and
 * calls show(), which rebuilds the day list so that February follows the selected year. The string
 * lists hold the labels, while yearNumber, monthNumber and daysNumber hold the parallel numbers
 * that getchooseTime reads back.
 */
package com.obveren.radish.ui.area;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui.me.utils.TimeUtil;
import com.obveren.radish.ui.me.widget.choosebirthday.LoopView;
import com.obveren.radish.ui.me.widget.choosebirthday.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseDateActivity extends CustomBaseActivity {

    private LinearLayout rootView;
    private TextView sureTv;
    private LoopView lpYear;
    private LoopView lpMonth;
    private LoopView lpDays;
    /**
     * Title extra, passed back unchanged to SiteDetailsActivity.
     */
    private String toTitle;

    private int currentYear;

    /**
     * Zero-based wheel indices; setData seeds them from the birthday extra and each wheel listener
     * updates them afterwards.
     */
    private int positionYear;
    private int positionMonth;
    private int positionDay;
    private Long birthLong;
    ArrayList<String> years;
    /**
     * Day labels, cleared and refilled in place by daysUpdate; this same instance is handed to
     * lpDays in showDays.
     */
    ArrayList<String> days = new ArrayList<>();
    private List<Integer> yearNumber;
    private List<Integer> monthNumber;
    private List<Integer> daysNumber;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_birthday;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        setToolbarTitle("日期选择");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toTitle = getIntent().getStringExtra("title");
        initView();
        // Read before showYears, which uses it as the last year offered.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Positions must be set before the show methods pass them to setInitPosition.
        setData();
        showYears();
        showMonths();
        showDays();
        show();
    }

    private void initView() {
        rootView = (LinearLayout) findViewById(R.id.rootview);
        sureTv = (TextView) findViewById(R.id.tv_sure);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getchooseTime();
                finish();
            }
        });
        lpYear = (LoopView) findViewById(R.id.year);
        lpDays = (LoopView) findViewById(R.id.days);
        lpMonth = (LoopView) findViewById(R.id.month);
        // Created empty here because the show methods and daysUpdate only append to them.
        yearNumber = new ArrayList<>();
        monthNumber = new ArrayList<>();
        daysNumber = new ArrayList<>();
    }

    @Override
    public void loadData() {

    }

    private void showYears() {
        years = new ArrayList<>();
        // Offers 1900 through the current year inclusive, so index equals year minus 1900; a
        // current year of 2024 gives 125 entries.
        for (int i = 1900; i < currentYear+1; i++) {
            years.add(i + "年");
            yearNumber.add(i);
        }
        lpYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                positionYear = index;
                lpYear.invalidate();
                show();
            }
        });
        lpYear.setItems(years);
        lpYear.setInitPosition(positionYear);
        lpYear.setTextSize(25);
    }

    private void showMonths() {
        ArrayList<String> months = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            monthNumber.add(i);
            months.add(i + "月");
        }
        lpMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                positionMonth = index;
                show();
            }
        });
        lpMonth.setItems(months);
        lpMonth.setInitPosition(positionMonth);
        lpMonth.setTextSize(25);
    }

    private void showDays() {
        daysUpdate();
        lpDays.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                positionDay = index;
                show();
            }
        });
        lpDays.setItems(days);
        lpDays.setInitPosition(positionDay);
        lpDays.setTextSize(25);
    }

    /**
     * Invalidates the wheels so they redraw, then recomputes the day list for the current month
     * and year.
     */
    private void show() {
        lpMonth.invalidate();
        lpYear.invalidate();
        lpDays.invalidate();
        daysUpdate();
    }

    /**
     * Months 1, 3, 5, 7, 8, 10 and 12 get 31 days and 4, 6, 9 and 11 get 30. February gets 29 in a
     * leap year and 28 otherwise: index 100 gives 2000, divisible by 400, so 29; index 0 gives
     * 1900, divisible by 100 but not 400, so 28.
     */
    private void daysUpdate() {
        days.clear();
        daysNumber.clear();
        if (1 == positionMonth +1 || 3 == positionMonth+1 || 5 == positionMonth+1 || 7 == positionMonth+1 || 8 == positionMonth+1 || 10 == positionMonth+1 || 12 == positionMonth+1) {
            for (int i = 1; i < 32; i++) {
                daysNumber.add(i);
                days.add(i + "日");
            }
        } else if (4 == positionMonth+1 || 6 == positionMonth+1 || 9 == positionMonth+1 || 11 == positionMonth+1) {
            for (int i = 1; i < 31; i++) {
                daysNumber.add(i);
                days.add(i + "日");
            }
        } else {
            // positionYear is an offset from 1900
            int year = positionYear + 1900;
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                for (int i = 1; i < 30; i++) {
                    daysNumber.add(i-1);
                    days.add(i + "日");
                }
            } else {
                for (int i = 1; i < 29; i++) {
                    daysNumber.add(i-1);
                    days.add(i + "日");
                }
            }
        }
    }

    private void setData() {
        // If any parse throws, the positions not yet assigned keep their earlier values, 0 by
        // default, which means 1900, January and day 1.
        try {
            // Defaults to 1 when the extra is absent; TimeUtil turns the timestamp into day, month
            // and year strings that become zero-based indices, with the year offset from 1900 to
            // match showYears.
            birthLong = getIntent().getLongExtra("birthday",1);

            positionDay = Integer.parseInt(TimeUtil.getDays(birthLong))-1;
            positionMonth = Integer.parseInt(TimeUtil.getMonth(birthLong))-1;
            positionYear = Integer.parseInt(TimeUtil.getYear(birthLong))-1900;
        } catch (Exception e) {
        }
    }

    /**
     * Reads each wheel's selected index through the numeric lists and zero-pads month and day to
     * two digits; year index 124, month index 2 and day index 4 give 2024, 3 and 5, so
     * "2024-03-05".
     */
    private void getchooseTime() {
        String chooseTime ="";
        chooseTime += String.valueOf(yearNumber.get(lpYear.getSelectedItem()));
        if (monthNumber.get(lpMonth.getSelectedItem()) <10){
            chooseTime = chooseTime+"-0"+String.valueOf(monthNumber.get(lpMonth.getSelectedItem()));
        }else{
            chooseTime = chooseTime+"-"+String.valueOf(monthNumber.get(lpMonth.getSelectedItem()));
        }
        if (2 == monthNumber.get(lpMonth.getSelectedItem())){
            // February entries are stored zero-based
            if (daysNumber.get(lpDays.getSelectedItem()) + 1 < 10){
                // A February day index of 8 holds 8, so the day written is 9, giving "-09".
                chooseTime = chooseTime+"-0"+(daysNumber.get(lpDays.getSelectedItem())+1);
            }else{
                chooseTime = chooseTime+"-" + (daysNumber.get(lpDays.getSelectedItem())+1);

            }
        }else{
            if (daysNumber.get(lpDays.getSelectedItem()) < 10 ){
                chooseTime = chooseTime+"-0"+String.valueOf(daysNumber.get(lpDays.getSelectedItem()));
            }else{
                chooseTime = chooseTime+"-"+String.valueOf(daysNumber.get(lpDays.getSelectedItem()));
            }
        }
        // Opens SiteDetailsActivity with the date under "returnChooseBirth" and the title it was
        // given, then closes this picker.
        Intent intent = new Intent(ChooseDateActivity.this, SiteDetailsActivity.class);
        intent.putExtra("returnChooseBirth", chooseTime);
        intent.putExtra("title",toTitle);
        startActivity(intent);
        finish();


    }

}
