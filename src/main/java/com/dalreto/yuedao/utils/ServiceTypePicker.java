/*
 * Drives a two-step choice of service with platform dialogs and MultiplePicker, and reports every
 * outcome through the small listener interfaces at the end. The two showSelectService overloads
 * differ only in their entry type and in which field becomes the label. Each builds a name array
 * in list order, so the index the dialog returns picks the same entry back out of list.
 * showMultiPicker wraps MultiplePicker and maps its confirm and cancel onto onSelect and
 * onBeforeStep. Nothing is kept between calls, so callers chain the steps themselves, for example
 * by reopening the category dialog from onBeforeStep.
 */
package com.dalreto.yuedao.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.dalreto.yuedao.data.model.home.HomeClassifyEntity;
import com.dalreto.yuedao.data.model.home.HomeClassifyItemEntity;
import com.dalreto.yuedao.data.model.user.QualificationSettingEntity;
import com.dalreto.yuedao.view.MultiplePicker;

import java.util.List;

/**
 * 服务类型选择
 * <p>
 * Step 1 picks one service category from a list dialog; step 2 picks up to two service items of
 * that category in MultiplePicker, whose cancel button goes back to step 1.
 */
public class ServiceTypePicker {

    /**
     * Lists the qualification categories by classifyName. A pick reports its index and entry;
     * the cancel button, back or a tap outside reports onCancel.
     */
    public static void showSelectService(OnCertificationServiceListener listener, Activity activity,
                                         List<QualificationSettingEntity.DataBean> list) {
        // names[i] is the label of list entry i, and this matching order lets the item callback
        // use which directly as an index into list.
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).classifyName;
        }
        // Each way out reports once: a row tap reports onSelect, and the 取消 button dismisses
        // rather than cancels the dialog, so it reaches only its own onCancel, while back or an
        // outside tap reaches the cancel listener.
        new AlertDialog.Builder(activity)
                .setTitle("请选择服务类型")
                .setItems(names, (dialog, which) -> listener.onSelect(which, list.get(which)))
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    /**
     * Lists the service categories by name, reporting like the overload above.
     */
    public static void showSelectService(OnLevel1ServiceSelectListener listener, Activity activity,
                                         List<HomeClassifyEntity.DataBean> list) {
        // Same labelling as the overload above, taken from the name field.
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setTitle("请选择服务类型")
                .setItems(names, (dialog, which) -> listener.onSelect(which, list.get(which)))
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    /**
     * Shows the category's service items for a choice of one or two. Confirming reports the
     * chosen items; "上一步" reports onBeforeStep.
     */
    public static void showMultiPicker(OnMultiSelectListener listener, Activity activity,
                                       List<HomeClassifyItemEntity.DataBean> list) {
        MultiplePicker picker = new MultiplePicker(activity, list);
        picker.setTitleText("请选择服务项目");
        picker.setCancelText("上一步");
        picker.setSubmitText("确定");
        picker.setOnItemPickListener(new MultiplePicker.OnItemPickListener() {
            @Override
            public void onItemPicked(int count, List<HomeClassifyItemEntity.DataBean> items) {
                // The count argument is dropped, so callers receive only the list of picked items.
                listener.onSelect(items);
            }

            @Override
            public void onCancel() {
                listener.onBeforeStep();
            }
        });
        picker.show();
    }

    public interface OnCertificationServiceListener {
        void onSelect(int position, QualificationSettingEntity.DataBean listBean);

        void onCancel();
    }

    public interface OnLevel1ServiceSelectListener {
        void onSelect(int position, HomeClassifyEntity.DataBean item);

        void onCancel();
    }

    public interface OnMultiSelectListener {
        void onSelect(List<HomeClassifyItemEntity.DataBean> list);

        void onBeforeStep();
    }
}
