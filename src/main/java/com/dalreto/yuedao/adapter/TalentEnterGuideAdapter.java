/*
 * Lists the guide entries for joining as a talent. Each TalentEnterGuideEntity is inflated into
 * one row, and onHandle copies its name and content into two text views. The caller fixes the
 * list, and the adapter adds only the binding.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.entity.TalentEnterGuideEntity;

import java.util.List;

/**
 * 达人入驻引导：the benefits of joining, a short name over a line of text each.
 */
public class TalentEnterGuideAdapter extends BaseRecyclerAdapter<TalentEnterGuideEntity, TalentEnterGuideAdapter.TalentEnterGuideViewHolder> {

    /**
     * The base class holds this list by reference, and a null list shows no rows.
     */
    public TalentEnterGuideAdapter(Context context, List<TalentEnterGuideEntity> list) {
        super(context, list);
    }

    @Override
    public TalentEnterGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_talent_enter_guide_view, parent, false);
        return new TalentEnterGuideViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(TalentEnterGuideViewHolder holder, TalentEnterGuideEntity item, int position) {
        holder.onHandle(item, position);
    }

    class TalentEnterGuideViewHolder extends BaseRecyclerViewHolder<TalentEnterGuideEntity> {
        TextView guideName;
        TextView guideContent;

        public TalentEnterGuideViewHolder(View itemView) {
            super(itemView);
            guideName = itemView.findViewById(R.id.guide_name);
            guideContent = itemView.findViewById(R.id.guide_content);
        }

        @Override
        public void onHandle(TalentEnterGuideEntity item, int position) {
            // Both texts are set on every bind, so a recycled row never keeps an earlier row's
            // text.
            guideName.setText(item.name);
            guideContent.setText(item.content);
        }
    }
}
