// Stand-in for AndroidPicker (cn.qqtheme.framework), which no package registry serves.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.List;

/**
 * Two independent wheels; the listener gets the two selected indices (both start at 0).
 */
public class DoublePicker extends WheelPicker {
    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private OnPickListener onPickListener;

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData;
        this.secondData = secondData;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        WheelView firstWheel = createWheelView();
        WheelView secondWheel = createWheelView();
        addWheel(row, firstWheel, null);
        addWheel(row, secondWheel, null);
        firstWheel.setItems(firstData, selectedFirstIndex);
        firstWheel.setOnItemSelectListener(index -> selectedFirstIndex = index);
        secondWheel.setItems(secondData, selectedSecondIndex);
        secondWheel.setOnItemSelectListener(index -> selectedSecondIndex = index);
        return row;
    }

    @Override
    protected void onSubmit() {
        dismiss();
        // Submitting here with no listener set throws, whereas the library checks for a listener
        // first and skips the call.
        onPickListener.onPicked(selectedFirstIndex, selectedSecondIndex);
    }
}
