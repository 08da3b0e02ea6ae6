/*
 * Shows a month calendar opened at the current year and month, lets the user pick one date, and
 * returns it to the caller. initViews binds the views, styles the toolbar and sets up the
 * calendar, whose pick listener stores the chosen date string in selectedDate. The confirm button
 * reads that field and, 500 ms later, sets result code 3 with the date under the extra "date" and
 * finishes.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.rookielib.widget.CalendarView;

public class SelectDataActivity extends CustomBaseActivity {

    @BindView(R.id.mDatePicker)
    CalendarView mDatePicker;
    @BindView(R.id.tv_sure)
    TextView sureBtn;

    /**
     * Stays null until the user picks a date; the confirm handler will not return a result while
     * it is null.
     */
    private String selectedDate;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_selectdate;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("日期选择");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        DPTManager.getInstance().colorTitleBG();

        // getTime yields a four-digit year, a comma and a two-digit month, so split gives two
        // parts and parseInt turns a month such as "07" into 7.
        final String time = getTime();
        String[] split = time.split(",");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);

        mDatePicker.setFestivalDisplay(false);
        mDatePicker.setHolidayDisplay(false);
        mDatePicker.setDeferredDisplay(false);
        // The month passed here runs 1 to 12, because the MM pattern in getTime is one-based.
        mDatePicker.setDate(year, month);
        mDatePicker.setMode(DPMode.SINGLE);
        mDatePicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // After a pick the today marker is turned off, and each later pick overwrites
                // selectedDate.
                mDatePicker.setTodayDisplay(false);
                selectedDate = date;
            }
        });
    }

    @OnClick(R.id.tv_sure)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_sure:
                if(selectedDate != null){
                    // Disabling the button stops further taps from scheduling more timers during
                    // the 500 ms wait.
                    sureBtn.setClickable(false);
                    final Timer timer = new Timer();
                    // The task runs on the Timer's own thread after 500 ms; it puts the picked
                    // date in the result intent under code 3, finishes the screen and cancels the
                    // timer so its thread ends.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Intent data=new Intent();
                            data.putExtra("date",selectedDate);
                            setResult(3,data);
                            finishCurrentActivity();
                            timer.cancel();
                        }
                    },500);
                }else {
                    showToast("请选择日期");
                }
                break;
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Formats the current moment with the default locale and time zone.
     */
    private String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy,MM");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }
}
