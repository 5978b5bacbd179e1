// Stand-in for RWidgetHelper (com.ruffian.library), which no package registry serves.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView: the app uses only the ImageView members.
 */
public class RImageView extends ImageView {
    public RImageView(Context context, AttributeSet attrs) {
        // XML attributes such as circle, corner radius and border are ignored here, unlike the
        // library, which draws them.
        super(context, attrs);
    }
}
