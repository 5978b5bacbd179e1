// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no package registry serves; it
// reuses the AndroidPicker stand-in's popup and wheels.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Reports the selected option indices when the picker is confirmed; options3 is 0 with two
 * levels and v is null.
 */
public interface OnOptionsSelectListener {
    /**
     * Android-PickerView passes the confirm view that was tapped as v.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
