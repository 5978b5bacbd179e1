// Stand-in for AndroidPicker (cn.qqtheme.framework), which no package registry serves.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Hour (0-23) and minute (0-59) wheels; the app only uses mode 3, HOUR_24. The listener gets
 * two-digit strings.
 */
public class TimePicker extends WheelPicker {
    private int selectedHour;
    private int selectedMinute;
    private OnTimePickListener onTimePickListener;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    /**
     * The mode argument is ignored, so the wheels are always 0-23 hours; AndroidPicker's
     * TimePicker uses it to choose between 24-hour and 12-hour wheels.
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        WheelView hourWheel = createWheelView();
        WheelView minuteWheel = createWheelView();
        addWheel(row, hourWheel, "时");
        addWheel(row, minuteWheel, "分");
        hourWheel.setItems(numberItems(0, 23), selectedHour);
        hourWheel.setOnItemSelectListener(index -> selectedHour = index);
        minuteWheel.setItems(numberItems(0, 59), selectedMinute);
        minuteWheel.setOnItemSelectListener(index -> selectedMinute = index);
        return row;
    }

    @Override
    protected void onSubmit() {
        dismiss();
        onTimePickListener.onTimePicked(twoDigits(selectedHour), twoDigits(selectedMinute));
    }
}
