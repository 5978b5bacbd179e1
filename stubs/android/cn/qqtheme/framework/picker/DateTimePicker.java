// Stand-in for AndroidPicker (cn.qqtheme.framework), which no package registry serves.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year, month and (in YEAR_MONTH_DAY mode) day wheels within a date range. The month and day
 * wheels offer only the values inside the range for the chosen year and month, and a selection
 * outside them moves to the nearest one. The app only uses time mode NONE (-1), so no hour or
 * minute wheels are built and the listener gets "" for hour and minute (and for day in
 * YEAR_MONTH mode).
 */
public class DateTimePicker extends WheelPicker {
    private static final int YEAR_MONTH_DAY = 0;

    private final int dateMode;
    private int startYear = 2010;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2020;
    private int endMonth = 12;
    private int endDay = 31;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /** dateMode: 0 year-month-day, 1 year-month; timeMode: -1 none. */
    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        // The timeMode argument is never stored, so even a value other than -1 gives no hour or
        // minute wheels, whereas the library builds those wheels for its time modes.
        this.dateMode = dateMode;
    }

    public void setDateRangeStart(int year, int month) {
        setDateRangeStart(year, month, 1);
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month) {
        setDateRangeEnd(year, month, 31);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** For YEAR_MONTH mode. */
    public void setSelectedItem(int year, int month, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
    }

    /** For YEAR_MONTH_DAY mode. */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        WheelView yearWheel = createWheelView();
        monthWheel = createWheelView();
        addWheel(row, yearWheel, "年");
        addWheel(row, monthWheel, "月");
        if (dateMode == YEAR_MONTH_DAY) {
            dayWheel = createWheelView();
            addWheel(row, dayWheel, "日");
        }
        selectedYear = clamp(selectedYear, startYear, endYear);
        yearWheel.setItems(numberItems(startYear, endYear), selectedYear - startYear);
        yearWheel.setOnItemSelectListener(index -> {
            selectedYear = startYear + index;
            fillMonths();
        });
        fillMonths();
        return row;
    }

    private void fillMonths() {
        int first = selectedYear == startYear ? startMonth : 1;
        int last = selectedYear == endYear ? endMonth : 12;
        selectedMonth = clamp(selectedMonth, first, last);
        monthWheel.setItems(numberItems(first, last), selectedMonth - first);
        monthWheel.setOnItemSelectListener(index -> {
            selectedMonth = first + index;
            if (dayWheel != null) {
                fillDays();
            }
        });
        if (dayWheel != null) {
            fillDays();
        }
    }

    private void fillDays() {
        int first = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int last = new GregorianCalendar(selectedYear, selectedMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) {
            last = Math.min(last, endDay);
        }
        selectedDay = clamp(selectedDay, first, last);
        dayWheel.setItems(numberItems(first, last), selectedDay - first);
        dayWheel.setOnItemSelectListener(index -> selectedDay = first + index);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSubmit() {
        dismiss();
        onDateTimePickListener.onDateTimePicked(String.valueOf(selectedYear), twoDigits(selectedMonth),
                dateMode == YEAR_MONTH_DAY ? twoDigits(selectedDay) : "", "", "");
    }
}
