// Stand-in for AndroidPicker (cn.qqtheme.framework), which no package registry serves.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.List;

/**
 * Two or three linked wheels fed by a DataProvider: choosing in one wheel reloads the wheels
 * after it, starting them at their first item. The listener gets the selected strings, with
 * null for the third when the provider has only two levels. The type parameters only keep the
 * library's generic signature.
 */
public class LinkagePicker<Fst, Snd, Trd> extends WheelPicker {
    private final DataProvider provider;
    private List<String> firstData;
    private List<String> secondData;
    private List<String> thirdData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;
    private WheelView secondWheel;
    private WheelView thirdWheel;
    private OnStringPickListener onStringPickListener;

    public interface DataProvider {
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    public interface OnStringPickListener {
        void onPicked(String first, String second, String third);
    }

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setOnStringPickListener(OnStringPickListener listener) {
        this.onStringPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        WheelView firstWheel = createWheelView();
        secondWheel = createWheelView();
        addWheel(row, firstWheel, null);
        addWheel(row, secondWheel, null);
        if (!provider.isOnlyTwo()) {
            thirdWheel = createWheelView();
            addWheel(row, thirdWheel, null);
        }
        firstData = provider.provideFirstData();
        firstWheel.setItems(firstData, selectedFirstIndex);
        firstWheel.setOnItemSelectListener(index -> {
            selectedFirstIndex = index;
            selectedSecondIndex = 0;
            selectedThirdIndex = 0;
            fillSecond();
        });
        fillSecond();
        return row;
    }

    private void fillSecond() {
        secondData = provider.provideSecondData(selectedFirstIndex);
        secondWheel.setItems(secondData, selectedSecondIndex);
        secondWheel.setOnItemSelectListener(index -> {
            selectedSecondIndex = index;
            selectedThirdIndex = 0;
            if (thirdWheel != null) {
                fillThird();
            }
        });
        if (thirdWheel != null) {
            fillThird();
        }
    }

    private void fillThird() {
        thirdData = provider.provideThirdData(selectedFirstIndex, selectedSecondIndex);
        thirdWheel.setItems(thirdData, selectedThirdIndex);
        thirdWheel.setOnItemSelectListener(index -> selectedThirdIndex = index);
    }

    @Override
    protected void onSubmit() {
        dismiss();
        // Submitting here with no listener set throws, whereas the library checks for a listener
        // first and skips the call.
        onStringPickListener.onPicked(firstData.get(selectedFirstIndex), secondData.get(selectedSecondIndex),
                thirdWheel == null ? null : thirdData.get(selectedThirdIndex));
    }
}
