// Stand-in for AndroidPicker (cn.qqtheme.framework), which no package registry serves.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel as a five-row scrolling list of strings. Tapping a row selects it (drawn in the text
 * colour, the others grey) and reports its index. With cycling on, the list repeats so it scrolls
 * on past either end.
 */
public class WheelView extends ListView {
    private static final int VISIBLE_ROWS = 5;
    private static final int CYCLE_COPIES = 100;
    private static final int NORMAL_TEXT_COLOR = 0xFFBBBBBB;

    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private float textSize = 16;
    private int textColor = 0xFF0288CE;
    private boolean cycleDisable = true;
    private OnItemSelectListener onItemSelectListener;

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // With cycling on, the list is only 100 copies long and setItems starts in the middle
            // copy, so it ends after about 50 laps either way, while AndroidPicker's wheel wraps
            // without end.
            return cycleDisable ? items.size() : items.size() * CYCLE_COPIES;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position % items.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView != null ? (TextView) convertView : new TextView(getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(textSize);
            row.setText((String) getItem(position));
            row.setTextColor(position % items.size() == selectedIndex ? textColor : NORMAL_TEXT_COLOR);
            return row;
        }
    };

    public WheelView(Context context) {
        super(context);
        setAdapter(adapter);
        // Only a tap selects a row here, and scrolling leaves the selection as it was;
        // AndroidPicker's wheel selects whichever item comes to rest in the middle after a scroll
        // or fling.
        setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position % items.size();
            adapter.notifyDataSetChanged();
            if (onItemSelectListener != null) {
                onItemSelectListener.onSelected(selectedIndex);
            }
        });
    }

    /** Shows items with the one at index selected, scrolled into the middle row. */
    public void setItems(List<String> items, int index) {
        this.items = items;
        this.selectedIndex = index;
        adapter.notifyDataSetChanged();
        int position = cycleDisable ? index : items.size() * (CYCLE_COPIES / 2) + index;
        setSelectionFromTop(position, rowHeight() * (VISIBLE_ROWS / 2));
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /** Text size in sp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /** Colour of the selected row's text. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerColor(int color) {
        setDivider(new ColorDrawable(color));
        setDividerHeight(1);
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    private int rowHeight() {
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    /**
     * Always five rows high. Unless given an exact width, as wide as the widest item plus a
     * margin (within the width on offer).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            Paint paint = new Paint();
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    getResources().getDisplayMetrics()));
            float widest = 0;
            for (String item : items) {
                widest = Math.max(widest, paint.measureText(item));
            }
            int wanted = (int) widest + rowHeight();
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rowHeight() * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }
}
