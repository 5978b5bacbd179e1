/*
 * Wraps the picker library's dialogs behind small callbacks, each built against the Activity given
 * at construction. A date dialog works out a default selection and a selectable range, shows the
 * library picker, and on submit passes the chosen parts as strings to the caller's callback, which
 * may be null. The title and cancel settings are fields read when a dialog is built, so setTitle
 * and setCanCancel must be called before the show method they should affect. The time, two-column
 * and linked pickers pass their selections on the same way.
 */
package com.dalreto.yuedao.view;

import android.app.Activity;
import android.text.TextUtils;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.dalreto.yuedao.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class DatePicker {

    /**
     * Host for every dialog built here; it is read each time a show method runs.
     */
    public Activity activity;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Receives the picked year and month as the picker's strings, not as numbers.
     */
    public interface OnYearMonthSelect {
        public void onSelect(String year, String month);
    }

    public void showYearMonthDialog(OnYearMonthSelect onYearMonthSelect) {
        // Zeros mean no default was given, so the dialog opens on the current year and month.
        showYearMonthDialog(onYearMonthSelect, 0, 0);
    }

    /**
     * 可以选择日期的选择对话框 选择年月
     */
    public void showYearMonthDialog(final OnYearMonthSelect onYearMonthSelect, final int year, final int month) {
        // Start from today; each argument replaces its part only when above 0, so 0 and negatives
        // both mean now.
        Calendar c = Calendar.getInstance();
        int defaultYear = c.get(Calendar.YEAR);
        int defaultMonth = c.get(Calendar.MONTH) + 1;
        int defaultDay = c.get(Calendar.DAY_OF_MONTH);

        if (year > 0) {
            defaultYear = year;
        }
        if (month > 0) {
            defaultMonth = month;
        }
        final DateTimePicker date = new DateTimePicker(activity, 1, -1);
        date.setDateRangeStart(1990, 1);
        // The last selectable month is January of the year after the default year. Asking for year
        // Y ends the range at January of Y+1, and with no arguments the whole current year stays
        // choosable.
        date.setDateRangeEnd(defaultYear + 1, 1);
        date.setSelectedItem(defaultYear, defaultMonth, 0, 0);
        date.setCycleDisable(false);
        // Day, hour and minute from the library are dropped; only year and month reach the
        // callback.
        date.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                if (onYearMonthSelect != null) {
                    onYearMonthSelect.onSelect(year, month);
                }
            }
        });
        date.show();

    }

    public interface OnYearMonthDaySelect {
        public void onSelect(String year, String month, String day);
    }

    public void showYearMonthDayDialog(OnYearMonthDaySelect onYearMonthDaySelect) {
        // Zeros make the full overload fall back to today for every part.
        showYearMonthDayDialog(onYearMonthDaySelect, 0, 0, 0);
    }

    /**
     * 混合日期选择
     *
     * @param onYearMonthDaySelect
     * @param year
     * @param month
     * @param day
     */
    public void showMixDateSelectDialog(final OnYearMonthDaySelect onYearMonthDaySelect, int year, int month, int day) {
        // The passed date is both the preselection and the end of the range, so nothing after it
        // can be picked; the start of the range is fixed in the code.
        final DateTimePicker date = new DateTimePicker(activity, 0, -1);
        date.setDateRangeStart(1990, 1, 1);
        date.setDateRangeEnd(year, month, day);
        date.setSelectedItem(year, month, day, 0, 0);
        date.setTextSize(20);
        date.setCycleDisable(true);
        // A title is shown only when setTitle gave a non-empty text.
        if (!TextUtils.isEmpty(mTitle)) {
            date.setTitleText(mTitle); //设置头部显示的标题
            date.setTitleTextSize(18);
        }
        // mCancel starts false, so unless setCanCancel(true) ran first the dialog cannot be
        // cancelled.
        if (!mCancel) {
            date.setCancelable(false);
        }
        date.setCancelTextSize(18);
        date.setSubmitTextSize(18);
        date.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                if (onYearMonthDaySelect != null) {
                    onYearMonthDaySelect.onSelect(year, month, day);
                }
            }
        });
        date.show();
    }


    /**
     * 显示一周日期范围
     *
     * @param onYearMonthDaySelect
     */
    public void showRangeDate(final OnYearMonthDaySelect onYearMonthDaySelect, String date) {
        //查找到date的后6天
        DateTime dateTime = new DateTime(date);
        // Joda's DateTime constructor parses date, so it must be a string Joda accepts, such as an
        // ISO date; the window is that day plus the six days after it, seven days in all.
        DateTime endDate = dateTime.plusDays(6);
        //查找到当前日期
        DateTime nowDate = new DateTime();
        // before counts the days from the window's end to today and is negative when that end lies
        // in the future. Example: a start three days ago gives an end three days ahead, so before
        // is -3 and the end is pulled back to today, keeping future days out of the range.
        int before = Days.daysBetween(endDate.toLocalDate(), nowDate.toLocalDate()).getDays();
        if (before < 0) {
            endDate = nowDate;
        }
        int year = endDate.getYear();
        int month = endDate.getMonthOfYear();
        int day = endDate.getDayOfMonth();

        // The parsed start becomes the lower bound, and the clamped end is both the upper bound
        // and the preselected day.
        showDurationSelectDialog(onYearMonthDaySelect, year, month, day, dateTime);
    }

    /**
     * 打开起始日期-结束日期选择弹窗
     *
     * @param onYearMonthDaySelect
     */
    public void showDurationSelectDialog(final OnYearMonthDaySelect onYearMonthDaySelect,
                                         int year, int month, int day, DateTime startTime) {
        // Only the calendar parts of startTime are used; its time of day is ignored.
        int startYear = startTime.getYear();
        int startMonth = startTime.getMonthOfYear();
        int startDay = startTime.getDayOfMonth();

        final DateTimePicker date = new DateTimePicker(activity, 0, -1);
        date.setDateRangeStart(startYear, startMonth, startDay);
        // As in the mixed dialog, the preselected day is the last one allowed, and the title and
        // cancel behaviour follow the same fields.
        date.setDateRangeEnd(year, month, day);
        date.setSelectedItem(year, month, day, 0, 0);
        date.setTextSize(20);
        date.setCycleDisable(true);
        if (!TextUtils.isEmpty(mTitle)) {
            date.setTitleText(mTitle); //设置头部显示的标题
            date.setTitleTextSize(18);
        }
        if (!mCancel) {
            date.setCancelable(false);
        }
        date.setCancelTextSize(18);
        date.setSubmitTextSize(18);
        date.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                if (onYearMonthDaySelect != null) {
                    onYearMonthDaySelect.onSelect(year, month, day);
                }
            }
        });
        date.show();
    }

    /**
     * False until setCanCancel(true); while false, the three year-month-day dialogs are made
     * non-cancelable.
     */
    private boolean mCancel;
    /**
     * Null or empty leaves the library's default title; it is read by the same three dialogs.
     */
    private String mTitle;
    private OnCancelClickListener mCancelListener;

    /**
     * 设置标题
     *
     * @param text
     */
    public void setTitle(String text) {
        this.mTitle = text;
    }

    /**
     * 监听取消按钮
     *
     * @param mCancelListener
     */
    public void setOnCancelClickListener(OnCancelClickListener mCancelListener) {
        this.mCancelListener = mCancelListener;
    }

    public interface OnCancelClickListener {
        public void onCancel();
    }

    /**
     * 是否可以点击空白区域关闭窗口
     *
     * @param mCancel
     */
    public void setCanCancel(boolean mCancel) {
        this.mCancel = mCancel;
    }

    /**
     * 可以选择日期的选择对话框 选择年月日
     */
    public void showYearMonthDayDialog(final OnYearMonthDaySelect onYearMonthDaySelect, final int year, final int month, final int day) {
        // Each part falls back to today on its own, so (0, 6, 0) opens on the current year, June
        // and today's day of the month.
        Calendar c = Calendar.getInstance();
        int defaultYear = c.get(Calendar.YEAR);
        int defaultMonth = c.get(Calendar.MONTH) + 1;
        int defaultDay = c.get(Calendar.DAY_OF_MONTH);

        if (year > 0) {
            defaultYear = year;
        }
        if (month > 0) {
            defaultMonth = month;
        }
        if (day > 0) {
            defaultDay = day;
        }
        final DateTimePicker date = new DateTimePicker(activity, 0, -1);
        // The range runs up to the default date, which is also preselected, so with zeros no day
        // after today can be chosen.
        date.setDateRangeStart(1900, 1, 1);
        date.setDateRangeEnd(defaultYear, defaultMonth, defaultDay);
        date.setSelectedItem(defaultYear, defaultMonth, defaultDay,0,0);
        date.setTextSize(20);
        // Colours are read from the app's resources each time the dialog is built.
        date.setCancelTextColor(activity.getResources().getColor(R.color.color_66));
        date.setSubmitTextColor(activity.getResources().getColor(R.color.app_pink));
        date.setTextColor(activity.getResources().getColor(R.color.app_pink));
        date.setLabelTextColor(activity.getResources().getColor(R.color.app_pink));
        date.setDividerColor(activity.getResources().getColor(R.color.app_pink));
        date.setTopLineColor(activity.getResources().getColor(R.color.app_pink));
        date.setCycleDisable(false);
        if (!TextUtils.isEmpty(mTitle)) {
            date.setTitleText(mTitle); //设置头部显示的标题
            date.setTitleTextSize(18);
        }
        if (!mCancel) {
            date.setCancelable(false);
        }
        date.setCancelTextSize(18);
        date.setSubmitTextSize(18);
        date.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                if (onYearMonthDaySelect != null) {
                    onYearMonthDaySelect.onSelect(year, month, day);
                }
            }
        });
        date.show();
    }


    public interface OnHourMinuteSelect {
        void onSelect(String hour, String minute);
    }

    public void showHourMinuteDialog(OnHourMinuteSelect onHourMinuteSelect) {
        // Zeros make the full overload use the current hour and minute.
        showHourMinuteDialog(onHourMinuteSelect, 0, 0);
    }

    /**
     * 可以选择时间的对话框 选择时 分
     */
    public void showHourMinuteDialog(final OnHourMinuteSelect onHourMinuteSelect, int hour, int minute) {
        // A 0 argument cannot be told apart from no argument: asking for (0, 30) at 14:05
        // preselects 14:30, not 00:30.
        Calendar c = Calendar.getInstance();
        int defaultHour = c.get(Calendar.HOUR_OF_DAY);
        int defaultMinute = c.get(Calendar.MINUTE);
        if (hour > 0) {
            defaultHour = hour;
        }
        if (minute > 0) {
            defaultMinute = minute;
        }
        TimePicker date = new TimePicker(activity, 3);
        date.setSelectedItem(defaultHour, defaultMinute);
        date.setCycleDisable(false);
        date.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                if (onHourMinuteSelect != null) {
                    onHourMinuteSelect.onSelect(hour, minute);
                }
            }
        });
        date.show();

    }

    public interface DoubleSelect {
        void onSelect(String first, String second);
    }

    /**
     * 展示二级联动
     *
     * @param select
     */
    public void showDoubleSelectDialog(final DoubleSelect select,final ArrayList<String> firsts,final ArrayList<String> seconds) {
        DoublePicker doublePicker = new DoublePicker(activity, firsts, seconds);
        doublePicker.setCycleDisable(true);
        // This title is fixed here and is not taken from setTitle.
        doublePicker.setTitleText("请选择截止时间");

        doublePicker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                if(select != null){
                    // The library's indices are mapped back to strings through the same two lists,
                    // so those lists must not change while the dialog is open.
                    select.onSelect(firsts.get(selectedFirstIndex),seconds.get(selectedSecondIndex));
                }
            }
        });
        doublePicker.show();
    }

    public interface OnLinkSelect{
        void onSelect(String province,String city,String area);
    }

    /**
     * 多级联动
     * @param onLinkSelect
     */
    public void showLinkSelectDialog(final OnLinkSelect onLinkSelect,LinkagePicker.DataProvider dataProvider){
        // The data provider supplies every level of the linked columns; the picker is used through
        // its raw type.
        LinkagePicker picker = new LinkagePicker<>(activity, dataProvider);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setOnStringPickListener(new LinkagePicker.OnStringPickListener() {
            @Override
            public void onPicked(String province, String city, String country) {
                if(onLinkSelect != null){
                    // The three picked strings are passed on in column order.
                    onLinkSelect.onSelect(province,city,country);
                }
            }
        });
        picker.show();
    }

}
