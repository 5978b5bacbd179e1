/*
 * Extends ConfirmPopup with a vertical column of TextViews built from items in makeCenterView.
 * Each row's click dismisses the popup and then passes the row's text to onItemPickListener, while
 * onSubmit is overridden to dismiss only.
 */
package com.dalreto.yuedao.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.popup.ConfirmPopup;

/**
 * 选项弹窗
 * <p>
 * Bottom popup listing a few text options (post actions, account types). Tapping an option closes
 * the popup and reports its text. The submit button only closes it, so callers that want one
 * closing button label it as a cancel.
 */
public class SelectIncomingTypePicker extends ConfirmPopup<LinearLayout> {

    /**
     * Must be given before the popup builds its view; each entry becomes one row, in array order.
     */
    private final String[] items;
    private OnItemPickListener onItemPickListener;

    public SelectIncomingTypePicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    /**
     * The listener is read when a row is tapped, so it can be set after the popup is shown.
     * Without one, a tap only closes the popup.
     */
    public void setOnItemPickListener(OnItemPickListener onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    /**
     * One row per option, sharing the popup's height equally, with a thin line between rows.
     */
    @Override
    protected LinearLayout makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFF1F1F1);
        // The gap between rows lets the grey layout background show through as the divider.
        // Math.max keeps it at 1 px where 0.5 dp truncates to 0, as at density 1.
        int divider = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0.5f, activity.getResources().getDisplayMetrics()));
        for (int i = 0; i < items.length; i++) {
            final String item = items[i];
            TextView textView = new TextView(activity);
            textView.setText(item);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(0xFF333333);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(0xFFFFFFFF);
            textView.setOnClickListener(v -> {
                // Closed first, so a screen or dialog that the pick opens isn't under the popup.
                dismiss();
                if (onItemPickListener != null) {
                    onItemPickListener.onItemPicked(item);
                }
            });
            // Height 0 with weight 1 splits the popup's height equally, whatever the number of
            // options.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
            if (i > 0) {
                params.topMargin = divider;
            }
            layout.addView(textView, params);
        }
        return layout;
    }

    /**
     * The submit button picks nothing; it closes the popup.
     */
    @Override
    protected void onSubmit() {
        dismiss();
    }

    public interface OnItemPickListener {
        void onItemPicked(String item);
    }
}
