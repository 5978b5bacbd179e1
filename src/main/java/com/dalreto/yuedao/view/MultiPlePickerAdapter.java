/*
 * Inflates item_multiple_picker_view for each row and binds one HomeClassifyItemEntity item into
 * it; the adapter only reads checked and never changes it.
 */
package com.dalreto.yuedao.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.home.HomeClassifyItemEntity.DataBean;

import java.util.List;

/**
 * 多选弹窗的适配器
 * <p>
 * One row per service item: its name and a check mark that follows the item's checked flag.
 */
public class MultiPlePickerAdapter extends BaseRecyclerAdapter<DataBean, MultiPlePickerAdapter.MultiPlePickerViewHolder> {

    public MultiPlePickerAdapter(Context context, List<DataBean> list) {
        super(context, list);
    }

    @Override
    public MultiPlePickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_multiple_picker_view, parent, false);
        return new MultiPlePickerViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(MultiPlePickerViewHolder holder, DataBean item, int position) {
        holder.onHandle(item, position);
    }

    class MultiPlePickerViewHolder extends BaseRecyclerViewHolder<DataBean> {

        private final TextView itemName;
        private final ImageView check;

        public MultiPlePickerViewHolder(View itemView) {
            super(itemView);
            // The two child views are looked up once per holder and reused for every item bound to
            // it.
            itemName = itemView.findViewById(R.id.item_name);
            check = itemView.findViewById(R.id.check);
        }

        @Override
        public void onHandle(DataBean item, int position) {
            itemName.setText(item.name);
            // The mark is set on every bind, both ways, because a recycled row may still show the
            // previous item's mark. After an item's checked flag changes, its row shows the change
            // only once it is bound again.
            check.setImageResource(item.checked ? R.drawable.ic_selected : R.drawable.ic_no_selected);
        }
    }
}
