/*
 * Lists messages left for a talent. Each row shows the sender's avatar and name, the message and
 * its time, and either the talent's reply or a reply button. Each holder fills its row in
 * onHandle. Tapping the reply button passes the message id to an OnLeaveReplayListener, which is
 * read at tap time and ignored while unset.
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

public class UserLeaveListAdapter extends BaseRecyclerAdapter<TalentLeaveListEntity.RowsBean, UserLeaveListAdapter.LeaveListViewHolder> {


    private Context mContext;
    /**
     * Null until setOnReplayListener is called.
     */
    private OnLeaveReplayListener mListener;

    public UserLeaveListAdapter(Context context) {
        this(context, null);
    }

    public UserLeaveListAdapter(Context context, List<TalentLeaveListEntity.RowsBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public LeaveListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_user_leave_list_view, parent,false);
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
        @BindView(R.id.replay)
        TextView replay;

        public LeaveListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated view fields; they are null before it runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(TalentLeaveListEntity.RowsBean item, int position) {
            // The launcher icon appears only if the avatar load fails; no placeholder is shown
            // while loading.
            Glide.with(mContext).load(item.customerAvatar).error(R.drawable.ic_launcher).into(portrait);
            nickName.setText(item.customerNickName);
            // A non-empty reply shows the reply box and hides the button; an empty or null reply
            // shows the button instead.
            if (!TextUtils.isEmpty(item.leaveReply)) {
                replayLayout.setVisibility(View.VISIBLE);
                replay.setVisibility(View.GONE);
                replayContent.setText(item.leaveReply);
            } else {
                replayLayout.setVisibility(View.GONE);
                replay.setVisibility(View.VISIBLE);
                // The listener is set only in this branch, since the button is hidden whenever a
                // reply exists.
                replay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null){
                            // Only the message id is passed on, not the whole item.
                            mListener.replayLeave(item.id);
                        }
                    }
                });
            }
            // The message text is shown after a fixed label prefix.
            leaveContent.setText("留言：" + item.leaveNotion);
            dynamicCreateTime.setText(item.createTime);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes reply taps do nothing.
     */
    public void setOnReplayListener(OnLeaveReplayListener listener){
        mListener = listener;
    }

    public interface OnLeaveReplayListener {
        void replayLeave(String leaveId);
    }

}
