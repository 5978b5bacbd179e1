// Stand-in for RWidgetHelper (com.ruffian.library), which no package registry serves.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * A LinearLayout whose helper recolours its background.
 */
public class RLinearLayout extends LinearLayout {
    private final RBaseHelper helper = new RBaseHelper(this);

    public RLinearLayout(Context context, AttributeSet attrs) {
        // XML attributes such as corner radius, border and state colours are ignored here, unlike
        // the library, which draws them.
        super(context, attrs);
    }

    public RBaseHelper getHelper() {
        return helper;
    }
}
