// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog), which no package registry serves.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A dialog showing an app layout: show() inflates the layout, hands it to OnBindView.onBind and
 * opens the dialog on a transparent window, centred, or filling the screen with setFullScreen.
 */
public class CustomDialog {
    private final AppCompatActivity activity;
    private final int layoutRes;
    private final OnBindView onBindView;
    private boolean cancelable = true;
    private boolean fullScreen;
    private Dialog dialog;

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private CustomDialog(AppCompatActivity activity, int layoutRes, OnBindView onBindView) {
        this.activity = activity;
        this.layoutRes = layoutRes;
        this.onBindView = onBindView;
    }

    /** Builds the dialog without opening it; show() opens it. */
    public static CustomDialog build(AppCompatActivity activity, int layoutRes, OnBindView onBindView) {
        return new CustomDialog(activity, layoutRes, onBindView);
    }

    public static CustomDialog show(AppCompatActivity activity, int layoutRes, OnBindView onBindView) {
        CustomDialog customDialog = build(activity, layoutRes, onBindView);
        customDialog.show();
        return customDialog;
    }

    /** Whether back and a tap outside close the dialog. */
    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = activity.getLayoutInflater().inflate(layoutRes, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (fullScreen) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setCancelable(cancelable);
        onBindView.onBind(this, view);
        dialog.show();
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
