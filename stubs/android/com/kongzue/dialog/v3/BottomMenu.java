// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog), which no package registry serves.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;

/**
 * A menu at the bottom of the screen: one row per item and a cancel row. Tapping an item closes
 * the menu and reports the item's text and index.
 */
public class BottomMenu {
    private final Dialog dialog;

    private BottomMenu(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        dialog = new Dialog(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int gravity = DialogSettings.style == DialogSettings.STYLE.STYLE_IOS
                ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START;
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = row(activity, items[i], gravity);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onClick(items[index], index);
            });
            list.addView(item);
        }
        TextView cancel = row(activity, "取消", Gravity.CENTER);
        cancel.setOnClickListener(v -> dialog.dismiss());
        list.addView(cancel);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView row(AppCompatActivity activity, String text, int gravity) {
        TextView row = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(gravity);
        row.setTextSize(16);
        row.setTextColor(Color.BLACK);
        row.setText(text);
        return row;
    }

    public static BottomMenu show(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(activity, items, listener);
        menu.dialog.show();
        return menu;
    }
}
