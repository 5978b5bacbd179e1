/*
 * Shows a confirm popup holding a list of entries, of which at most two can be ticked. The tick
 * state lives on each entry's own checked flag, which the adapter displays and which stays on the
 * caller's objects after the popup closes, while selectedItems holds the same objects in the order
 * they were ticked. Submitting with nothing picked keeps the popup open; otherwise the popup
 * closes and the selection goes to the listener.
 */
package com.dalreto.yuedao.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.popup.ConfirmPopup;

import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.data.model.home.HomeClassifyItemEntity.DataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多选的弹窗
 */

public class MultiplePicker extends ConfirmPopup<RecyclerView> {
    /**
     * Holds the caller's list itself, not a copy, so taps change the checked flags of the caller's
     * entries.
     */
    private List<DataBean> items = new ArrayList<>();
    private List<DataBean> selectedItems = new ArrayList<>();
    private OnItemPickListener onItemPickListener;
    private LinearLayout layout;

    public MultiplePicker(Activity activity, List<DataBean> items) {
        super(activity);
        this.items = items;
        // Items checked in an earlier popup count as chosen here too.
        for (DataBean item : items) {
            if (item.checked) {
                selectedItems.add(item);
            }
        }
    }

    public MultiplePicker(Activity activity, DataBean[] items) {
        // Arrays.asList gives a fixed-size view over the array; it is only read here and never
        // resized.
        this(activity, Arrays.asList(items));
    }

    public void setOnItemPickListener(OnItemPickListener onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    @Override
    protected RecyclerView makeCenterView() {
        RecyclerView recyclerView = new RecyclerView(activity);
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        MultiPlePickerAdapter adapter = new MultiPlePickerAdapter(activity, items);
        //设置列表布局
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<DataBean>() {
            @Override
            public void onItemClick(DataBean item, View view, int position) {
                // A ticked entry can always be unticked; a new tick is refused with a toast once
                // two are held, and in that case the list is not redrawn.
                if (selectedItems != null) {
                    if (item.checked) {
                        item.checked = false;
                        selectedItems.remove(item);
                    } else {
                        if (selectedItems.size() == 2) {
                            UIUtils.showToast(activity.getApplicationContext(), "最多只能选择两项");
                            return;
                        } else {
                            item.checked = true;
                            selectedItems.add(item);
                        }
                    }
                    LogUtils.listD("选择的服务", selectedItems);
                }

                // The whole list is rebound so the changed checked flag shows.
                adapter.notifyDataSetChanged();
            }
        });
        return recyclerView;
    }

    @Override
    protected void onSubmit() {
        // With no listener or no picks, the popup stays open and only a toast appears.
        if (onItemPickListener == null || selectedItems == null || selectedItems.size() == 0) {
            UIUtils.showToast(activity.getApplicationContext(), "请选择服务");
            return;
        }
        dismiss();
        // The popup is dismissed before the listener is told; the listener receives the count and
        // the live selectedItems list itself, not a copy.
        onItemPickListener.onItemPicked(selectedItems.size(), selectedItems);
    }

    @Override
    protected void onCancel() {
        // The library's cancel handling runs first, then the listener's onCancel.
        super.onCancel();
        if (onItemPickListener != null) {
            onItemPickListener.onCancel();
        }
    }

    public interface OnItemPickListener {
        void onItemPicked(int count, List<DataBean> items);

        void onCancel();
    }
}
