/*
 * Renders system notices, giving each row its title and creation time. The row's read flag decides
 * whether the unread dot shows and whether the title is dark or grey. The flag is only read here;
 * marking a notice read and refreshing the list is left to the caller.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.home.NoticeEntity;

import java.util.List;

/**
 * 系统消息列表：title, time and a red dot while the notice is unread.
 */
public class NoticeListAdapter extends BaseRecyclerAdapter<NoticeEntity.DataBean.RowsBean, NoticeListAdapter.NoticeListViewHolder> {

    /**
     * Resolves the title colours on each bind.
     */
    private Context mContext;

    public NoticeListAdapter(Context context, List<NoticeEntity.DataBean.RowsBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public NoticeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_notice_list_view, parent, false);
        return new NoticeListViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(NoticeListViewHolder holder, NoticeEntity.DataBean.RowsBean item, int position) {
        holder.onHandle(item, position);
    }

    class NoticeListViewHolder extends BaseRecyclerViewHolder<NoticeEntity.DataBean.RowsBean> {
        TextView noticeTitle;
        TextView noticeTime;
        /**
         * A plain View is enough because the dot is only shown or hidden.
         */
        View noticeState;

        public NoticeListViewHolder(View itemView) {
            super(itemView);
            noticeTitle = itemView.findViewById(R.id.notice_title);
            noticeTime = itemView.findViewById(R.id.notice_time);
            noticeState = itemView.findViewById(R.id.notice_state);
        }

        @Override
        public void onHandle(NoticeEntity.DataBean.RowsBean item, int position) {
            noticeTitle.setText(item.title);
            noticeTime.setText(item.createTime);
            // Only an explicit true counts as read; holders are recycled, so both states are set.
            if (Boolean.TRUE.equals(item.read)) {
                noticeState.setVisibility(View.GONE);
                noticeTitle.setTextColor(mContext.getResources().getColor(R.color.color_99));
            } else {
                noticeState.setVisibility(View.VISIBLE);
                noticeTitle.setTextColor(mContext.getResources().getColor(R.color.color_33));
            }
        }
    }
}
