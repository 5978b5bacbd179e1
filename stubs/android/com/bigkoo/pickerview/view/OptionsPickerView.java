// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no package registry serves; it
// reuses the AndroidPicker stand-in's popup and wheels.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked option wheels in a bottom popup: the second wheel shows the sub-list of the first
 * wheel's choice and restarts at its first item. Confirm closes the popup and reports both indices.
 */
public class OptionsPickerView<T> extends WheelPicker {
    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int option1;
    private int option2;
    private WheelView wheel2;

    public OptionsPickerView(Activity activity, OnOptionsSelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    @Override
    protected View makeCenterView() {
        setUseWeight(true);
        LinearLayout row = createWheelRow();
        WheelView wheel1 = createWheelView();
        wheel2 = createWheelView();
        addWheel(row, wheel1, null);
        addWheel(row, wheel2, null);
        wheel1.setItems(texts(options1Items), option1);
        wheel1.setOnItemSelectListener(index -> {
            option1 = index;
            option2 = 0;
            fillSecond();
        });
        fillSecond();
        return row;
    }

    private void fillSecond() {
        wheel2.setItems(texts(options2Items.get(option1)), option2);
        wheel2.setOnItemSelectListener(index -> option2 = index);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(String.valueOf(item));
        }
        return texts;
    }

    @Override
    protected void onSubmit() {
        dismiss();
        listener.onOptionsSelect(option1, option2, 0, null);
    }
}
