// Stand-in for AndroidPicker (cn.qqtheme.framework), which no package registry serves.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.popup.ConfirmPopup;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup whose centre is a row of wheels, each wheel optionally followed by a label. The wheel
 * settings here apply to wheels made afterwards by createWheelView().
 */
public abstract class WheelPicker extends ConfirmPopup<View> {
    private int textSize = 16;
    private int textColor = 0xFF0288CE;
    private int labelTextColor = 0xFF0288CE;
    private int dividerColor = 0xFF83CDE6;
    private boolean cycleDisable = true;
    private boolean useWeight;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    /** Wheel and label text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Colour of the selected wheel row. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /** false lets the wheels scroll on past their ends. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** true shares the row width equally between the wheels; false sizes each to its items. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    protected WheelView createWheelView() {
        WheelView wheelView = new WheelView(activity);
        wheelView.setTextSize(textSize);
        wheelView.setTextColor(textColor);
        wheelView.setDividerColor(dividerColor);
        wheelView.setCycleDisable(cycleDisable);
        return wheelView;
    }

    protected TextView createLabelView() {
        TextView labelView = new TextView(activity);
        labelView.setTextSize(textSize);
        labelView.setTextColor(labelTextColor);
        return labelView;
    }

    /** A centred, full-width row to hold the wheels. */
    protected LinearLayout createWheelRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /** Adds a wheel to the row, followed by a label unless label is null. */
    protected void addWheel(LinearLayout row, WheelView wheelView, String label) {
        row.addView(wheelView, useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (label != null) {
            TextView labelView = createLabelView();
            labelView.setText(label);
            row.addView(labelView);
        }
    }

    /** "01", "02" ... for first..last; four-digit years stay as they are. */
    protected static List<String> numberItems(int first, int last) {
        List<String> items = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            items.add(twoDigits(i));
        }
        return items;
    }

    protected static String twoDigits(int value) {
        return String.format("%02d", value);
    }
}
