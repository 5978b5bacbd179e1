/*
 * Binds a talent's tag list to chips. onCreateViewHolder inflates the chip layout, and onHandle
 * writes each tag's tagName into it. Any taps go through the base class's item click listener,
 * since nothing here sets its own.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.TalentDetailEntity;

import java.util.List;

/**
 * 达人详情：达人标签, one tag name per chip in a horizontal strip.
 */
public class TalentDetailLabelAdapter extends BaseRecyclerAdapter<TalentDetailEntity.DataBean.LabelListBean, TalentDetailLabelAdapter.TalentDetailLabelViewHolder> {

    /**
     * Keeps no Context, because binding needs only text; the context only feeds the base class
     * inflater.
     */
    public TalentDetailLabelAdapter(Context context, List<TalentDetailEntity.DataBean.LabelListBean> list) {
        super(context, list);
    }

    @Override
    public TalentDetailLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_talent_detail_label_view, parent, false);
        return new TalentDetailLabelViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(TalentDetailLabelViewHolder holder, TalentDetailEntity.DataBean.LabelListBean item, int position) {
        holder.onHandle(item, position);
    }

    class TalentDetailLabelViewHolder extends BaseRecyclerViewHolder<TalentDetailEntity.DataBean.LabelListBean> {
        TextView labelName;

        public TalentDetailLabelViewHolder(View itemView) {
            super(itemView);
            labelName = itemView.findViewById(R.id.label_name);
        }

        @Override
        public void onHandle(TalentDetailEntity.DataBean.LabelListBean item, int position) {
            // A null tagName shows an empty chip rather than failing.
            labelName.setText(item.tagName);
        }
    }
}
