/*
 * Builds modal AlertDialogs around app layouts: a two-button confirm dialog, the same layout with
 * its content line shown, and an input dialog at the bottom of the screen. Each method inflates
 * its layout, fills in the title and button texts, wires the buttons, then sets the view and shows
 * the dialog. The cancel button only dismisses. The confirm button dismisses first and then runs
 * the caller's OnClick or OnInputClick, so the callback can open another dialog or leave the
 * screen while this one is already closed.
 */
package com.dalreto.yuedao.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.ruffian.library.widget.REditText;

public class DialogUtil {
    public static void showDialog(Context context, String title, String clear, String config, OnClick onClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is created before the listeners so that they can capture it and dismiss it.
        AlertDialog dialog = builder.create();
        View view = View.inflate(context, R.layout.my_dialog, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView clear_tv = view.findViewById(R.id.clear);
        TextView post_tv = view.findViewById(R.id.post);
        title_tv.setText(title);
        clear_tv.setText(clear);
        post_tv.setText(config);
        clear_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        post_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClick.onClick();
            }
        });
        // Touches outside the dialog do not close it, so the user has to press a button or go
        // back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        dialog.show();
    }

    public static void showContentDialog(Context context, String title, String content, String clear, String config, OnClick onClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();
        View view = View.inflate(context, R.layout.my_dialog, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView clear_tv = view.findViewById(R.id.clear);
        TextView post_tv = view.findViewById(R.id.post);
        // showDialog never touches this view, so only this method makes it visible and sets its
        // text.
        contentTv.setVisibility(View.VISIBLE);
        contentTv.setText(content);
        title_tv.setText(title);
        clear_tv.setText(clear);
        post_tv.setText(config);
        clear_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        post_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClick.onClick();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        dialog.show();
    }


    /**
     * 输入弹窗
     */
    public static void showInputDialog(Activity context, String title, String clear, String post, OnInputClick onClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.create();
        // Gravity and width are set on the window before show, so the dialog opens at the bottom
        // and spans the full display width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setAttributes(lp);
        View view = View.inflate(context, R.layout.my_input_dialog, null);

        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView clear_tv = view.findViewById(R.id.cancel_button);
        TextView post_tv = view.findViewById(R.id.config_button);
        REditText content = view.findViewById(R.id.input_content);
        title_tv.setText(title);
        clear_tv.setText(clear);
        post_tv.setText(post);
        clear_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        post_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and keeps the dialog open.
                // Otherwise the trimmed text is passed on, so "  hi " reaches the callback as
                // "hi".
                if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    UIUtils.showToast(context.getApplicationContext(), "请输入内容");
                    return;
                }
                dialog.dismiss();
                onClick.onClick(content.getText().toString().trim());
            }
        });
        // Unlike the other two dialogs, this one keeps the default behaviour for touches outside
        // it.
        dialog.setView(view);
        dialog.show();
    }
    /**
     * Callback for the confirm button of the first two dialogs. It runs after the dialog has been
     * dismissed.
     */
    public interface OnClick {
        public void onClick();
    }

    /**
     * Receives the trimmed, non-empty text from showInputDialog.
     */
    public interface OnInputClick {
        public void onClick(String content);
    }

}
