// Stand-in for cn.aigestudio.datepicker.views.DatePicker (a month date picker). The app shows its
// calendar through me.pingwei.rookielib.widget.CalendarView and uses only this class's callback,
// which is told the picked day as "yyyy-M-d" (month and day without leading zeros).
package cn.aigestudio.datepicker.views;

public final class DatePicker {

    private DatePicker() {
    }

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }
}
