/*
 * Binds talent rows to cards. onCreateViewHolder inflates the card layout, and onHandle loads the
 * avatar with Glide and then sets the nickname and classifyName. Each bind overwrites all three
 * views, so a recycled card shows only the current row.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.home.TalentListEntity;

import java.util.List;

/**
 * 首页 new 头我：newly joined talents in a horizontal strip, each card with a photo, a name and the
 * service type.
 */
public class NewTalentRecommendAdapter extends BaseRecyclerAdapter<TalentListEntity.RowsBean, NewTalentRecommendAdapter.NewTalentViewHolder> {

    /**
     * Avatar requests to Glide start from this context.
     */
    private Context mContext;

    public NewTalentRecommendAdapter(Context context, List<TalentListEntity.RowsBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public NewTalentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_new_talent_recommend_view, parent, false);
        return new NewTalentViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(NewTalentViewHolder holder, TalentListEntity.RowsBean item, int position) {
        holder.onHandle(item, position);
    }

    /**
     * Inner class so onHandle can reach mContext for Glide.
     */
    class NewTalentViewHolder extends BaseRecyclerViewHolder<TalentListEntity.RowsBean> {
        ImageView talentPhoto;
        TextView talentName;
        TextView talentType;

        public NewTalentViewHolder(View itemView) {
            super(itemView);
            talentPhoto = itemView.findViewById(R.id.talent_photo);
            talentName = itemView.findViewById(R.id.talent_name);
            talentType = itemView.findViewById(R.id.talent_type);
        }

        @Override
        public void onHandle(TalentListEntity.RowsBean item, int position) {
            // Falls back to the launcher icon when the avatar fails to load.
            Glide.with(mContext).load(item.avatar).error(R.drawable.ic_launcher).into(talentPhoto);
            // Name and type are set as given; a null value shows as empty text.
            talentName.setText(item.nickName);
            talentType.setText(item.classifyName);
        }
    }
}
