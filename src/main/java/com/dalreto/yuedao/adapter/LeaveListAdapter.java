/*
 * Shows leave-message rows in a RecyclerView: the adapter inflates one row layout per holder, and
 * each bind hands the row's item to the holder. The holder fills the avatar, nickname, message
 * text, time and an optional reply block. Holder views are assigned by ButterKnife.bind in the
 * holder constructor, so they are set before any onHandle call. The holder is an inner class and
 * loads images with Glide through the adapter's mContext.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.home.TalentLeaveListEntity;
import com.ruffian.library.widget.RLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaveListAdapter extends BaseRecyclerAdapter<TalentLeaveListEntity.RowsBean, LeaveListAdapter.LeaveListViewHolder> {
    private Context mContext;

    public LeaveListAdapter(Context context) {
        this(context, null);
    }

    /**
     * The context is kept both by the base adapter and in mContext, which the inner holder reads
     * for Glide.
     */
    public LeaveListAdapter(Context context, List<TalentLeaveListEntity.RowsBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public LeaveListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent but not attached, which leaves attaching to the
        // RecyclerView.
        View view = inflate(R.layout.item_leave_list_view, parent, false);
        return new LeaveListViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(LeaveListViewHolder holder, TalentLeaveListEntity.RowsBean item, int position) {
        holder.onHandle(item, position);
    }

    class LeaveListViewHolder extends BaseRecyclerViewHolder<TalentLeaveListEntity.RowsBean> {
        @BindView(R.id.portrait)
        CircleImageView portrait;
        @BindView(R.id.nickName)
        TextView nickName;
        @BindView(R.id.leave_content)
        TextView leaveContent;
        @BindView(R.id.dynamic_create_time)
        TextView dynamicCreateTime;
        @BindView(R.id.replay_content)
        TextView replayContent;
        @BindView(R.id.replay_layout)
        RLinearLayout replayLayout;


        public LeaveListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(TalentLeaveListEntity.RowsBean item, int position) {
            // Glide shows ic_launcher in the portrait when the avatar load fails.
            Glide.with(mContext).load(item.talentAvatar)
                    .error(R.drawable.ic_launcher).into(portrait);
            // 达人名称
            nickName.setText(item.talentNickName);
            // 回复内容
            if(!TextUtils.isEmpty(item.leaveReply)) {
                // TextUtils.isEmpty is false here, so the reply is neither null nor "" and the
                // reply block is shown with its text.
                replayLayout.setVisibility(View.VISIBLE);
                replayContent.setText(item.leaveReply);
            }else{
                // Hiding the block matters because holders are reused; a row without a reply would
                // otherwise keep the visible reply of an earlier row.
                replayLayout.setVisibility(View.GONE);
            }
            // 留言内容
            leaveContent.setText("留言：" + item.leaveNotion);
            // 留言时间
            dynamicCreateTime.setText(item.createTime);
        }

    }
}
