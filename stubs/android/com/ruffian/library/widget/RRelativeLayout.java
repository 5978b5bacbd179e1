// Stand-in for RWidgetHelper (com.ruffian.library), which no package registry serves.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A plain RelativeLayout: the app uses only the RelativeLayout members.
 */
public class RRelativeLayout extends RelativeLayout {
    public RRelativeLayout(Context context, AttributeSet attrs) {
        // XML attributes such as corner radius, border and state colours are ignored here, unlike
        // the library, which draws them.
        super(context, attrs);
    }
}
