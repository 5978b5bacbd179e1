/*
 * Shows a single wheel of account strings for choosing one entry from a list of account beans.
 * items and itemStrings are kept in step, so wheel position i is items.get(i), and
 * selectedItemIndex points into both. Setters called before the centre view exists only store
 * values; makeCenterView builds the wheel from them, and after that setItems, removeItem and
 * setItemWidth also push their changes into the wheel. Wheel turns update the index and report to
 * an optional wheel listener, and submit reports the final index and bean.
 */
package com.dalreto.yuedao.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.dalreto.yuedao.data.model.talent.AllTalentAccountEntity.DataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 账号选择器
 */

public class PayAccountPicker extends WheelPicker{
    /**
     * Marks that no width was asked for, so the wheel keeps the layout width that makeCenterView
     * gives it.
     */
    private static final int ITEM_WIDTH_UNKNOWN = -99;
    private String label;
    private List<DataBean> items = new ArrayList<>();
    /**
     * Runs parallel to items and holds the account text of the bean at each index, which is what
     * the wheel shows.
     */
    private List<String> itemStrings = new ArrayList<>();
    private int selectedItemIndex;
    private OnItemPickListener onItemPickListener;
    private WheelView wheelView;
    private OnWheelListener onWheelListener;
    private int itemWidth;

    public PayAccountPicker(Activity activity, List<DataBean> items) {
        super(activity);
        this.selectedItemIndex = 0;
        this.label = "";
        this.itemWidth = ITEM_WIDTH_UNKNOWN;
        // setItems ignores a null or empty list, which leaves the empty default list in place, and
        // makeCenterView would then throw.
        setItems(items);
    }

    public PayAccountPicker(Activity activity, DataBean[] items) {
        // A copy that addItem and removeItem can change, unlike the fixed-size Arrays.asList view.
        this(activity, new ArrayList<>(Arrays.asList(items)));
    }

    public void addItem(DataBean item) {
        this.items.add(item);
        // The new item is not pushed into a wheel that is already built; it appears there on the
        // next setItems or removeItem.
        itemStrings.add(item.account);
    }

    public void removeItem(DataBean item) {
        this.items.remove(item);
        itemStrings.remove(item.account);
        // Removing the last item while it is selected moves the selection onto the new last one.
        if (selectedItemIndex >= items.size() && selectedItemIndex > 0) {
            selectedItemIndex = items.size() - 1;
        }
        if (wheelView != null) {
            wheelView.setItems(itemStrings, selectedItemIndex);
        }
    }

    public void setItems(DataBean[] items) {
        setItems(new ArrayList<>(Arrays.asList(items)));
    }

    public void setItems(List<DataBean> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        // The caller's list is kept as it is, not copied, so addItem and removeItem change it too.
        this.items = items;
        this.itemStrings.clear();
        for (DataBean item : items) {
            this.itemStrings.add(item.account);
        }
        // A selection past the end of a shorter list moves onto its last item.
        if (selectedItemIndex >= items.size()) {
            // Example: a stored index of 4 with a new list of 3 items moves to 2.
            selectedItemIndex = items.size() - 1;
        }
        if (wheelView != null) {
            wheelView.setItems(this.itemStrings, this.selectedItemIndex);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectedIndex(int index) {
        // Indexes out of range, including the -1 for an unknown account, are ignored. Only the
        // stored index changes; a wheel that is already built keeps showing its old position.
        if (index >= 0 && index < this.items.size()) {
            this.selectedItemIndex = index;
        }
    }

    public void setSelectedItem(DataBean item) {
        // Matches by account text, so the first item with the same account is the one selected.
        setSelectedIndex(itemStrings.indexOf(item.account));
    }

    /**
     * Set each item's width of WheelView like: 80
     *
     * @param itemWidth Views Width, UNIT: dp, in XML is dip
     */
    public void setItemWidth(int itemWidth) {
        // Once the wheel exists, the dp width is converted to pixels by ConvertUtils and applied
        // at once; before that it is stored for makeCenterView.
        if (wheelView != null) {
            ViewGroup.LayoutParams params = wheelView.getLayoutParams();
            params.width = ConvertUtils.toPx(activity, itemWidth);
            wheelView.setLayoutParams(params);
        } else {
            this.itemWidth = itemWidth;
        }
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public void setOnItemPickListener(OnItemPickListener listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        if (items.size() == 0) {
            // setItems never stores an empty list, so this can only trigger when the constructor
            // got no items.
            throw new IllegalArgumentException("Items can't be empty");
        }
        LinearLayout.LayoutParams params;
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        wheelView = createWheelView();
        layout.addView(wheelView);
        // Without a label the wheel spans the full screen width; with a label it wraps its content
        // and the label sits after it in the horizontal row.
        if (TextUtils.isEmpty(label)) {
            params = new LinearLayout.LayoutParams(screenWidthPixels,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            wheelView.setLayoutParams(params);
        } else {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            wheelView.setLayoutParams(params);
            TextView labelView = createLabelView();
            labelView.setText(label);
            layout.addView(labelView);
        }
        wheelView.setItems(itemStrings, selectedItemIndex);
        wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                // Keeps the index current so that submit reports the wheel's last position.
                selectedItemIndex = index;
                if (onWheelListener != null) {
                    onWheelListener.onWheeled(selectedItemIndex, items.get(index));
                }
            }
        });
        // A width given through setItemWidth overrides both layouts above.
        if (itemWidth != ITEM_WIDTH_UNKNOWN) {
            ViewGroup.LayoutParams widthParams = wheelView.getLayoutParams();
            widthParams.width = ConvertUtils.toPx(activity, itemWidth);
            wheelView.setLayoutParams(widthParams);
        }
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onItemPickListener != null) {
            // Reports the index and the bean at it; getSelectedItem reads items, not the strings.
            onItemPickListener.onItemPicked(selectedItemIndex, getSelectedItem());
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        if (onItemPickListener != null) {
            onItemPickListener.onCancel();
        }
    }

    public DataBean getSelectedItem() {
        // Throws when items is empty, because every index is then out of range.
        return items.get(selectedItemIndex);
    }

    public int getSelectedIndex() {
        return selectedItemIndex;
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public interface OnItemPickListener {
        void onItemPicked(int index, DataBean item);

        void onCancel();
    }

    public interface OnWheelListener {
        void onWheeled(int index, DataBean item);
    }
}
