/*
 * Same row layout and holder pattern as MultiPlePickerAdapter, but for TalentTagEntity tags: the
 * name comes from tagName and the mark from selected, which the adapter only reads.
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
import com.dalreto.yuedao.data.model.talent.TalentTagEntity.DataBean;

import java.util.List;

/**
 * 个人标签多选的适配器
 * <p>
 * One row per tag: its name and a check mark that follows the tag's selected flag.
 */
public class TagMultiPlePickerAdapter extends BaseRecyclerAdapter<DataBean, TagMultiPlePickerAdapter.TagViewHolder> {

    public TagMultiPlePickerAdapter(Context context, List<DataBean> list) {
        super(context, list);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_multiple_picker_view, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(TagViewHolder holder, DataBean item, int position) {
        holder.onHandle(item, position);
    }

    class TagViewHolder extends BaseRecyclerViewHolder<DataBean> {

        private final TextView itemName;
        private final ImageView check;

        public TagViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.item_name);
            // Looked up once per holder; the ids are those of the shared item_multiple_picker_view
            // layout.
            check = itemView.findViewById(R.id.check);
        }

        @Override
        public void onHandle(DataBean item, int position) {
            itemName.setText(item.tagName);
            // Set both ways on each bind so a recycled row never keeps the previous tag's mark; a
            // changed selected flag shows only after the row is bound again.
            check.setImageResource(item.selected ? R.drawable.ic_selected : R.drawable.ic_no_selected);
        }
    }
}
