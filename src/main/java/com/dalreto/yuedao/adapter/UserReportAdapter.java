/*
 * Shows report reasons, each with a check mark. Each ReportEntity becomes a row whose name is set
 * and whose icon follows the entry's selected flag. Toggling the flag, for single or multiple
 * choice, is left to the caller, which refreshes the adapter afterwards.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.entity.ReportEntity;

import java.util.List;

/**
 * 投诉类型：one reason per row with a check mark that follows the entry's selected flag.
 */
public class UserReportAdapter extends BaseRecyclerAdapter<ReportEntity, UserReportAdapter.UserReportViewHolder> {

    /**
     * No Context field is kept, because the icons are set by resource id.
     */
    public UserReportAdapter(Context context, List<ReportEntity> list) {
        super(context, list);
    }

    @Override
    public UserReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_user_report_view, parent, false);
        return new UserReportViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(UserReportViewHolder holder, ReportEntity item, int position) {
        holder.onHandle(item, position);
    }

    class UserReportViewHolder extends BaseRecyclerViewHolder<ReportEntity> {
        TextView reportName;
        ImageView reportCheck;

        public UserReportViewHolder(View itemView) {
            super(itemView);
            reportName = itemView.findViewById(R.id.report_name);
            reportCheck = itemView.findViewById(R.id.report_check);
        }

        @Override
        public void onHandle(ReportEntity item, int position) {
            reportName.setText(item.name);
            // Both icons are set explicitly, so a recycled row drops the previous row's check
            // mark.
            if (item.selected) {
                reportCheck.setImageResource(R.drawable.ic_selected);
            } else {
                reportCheck.setImageResource(R.drawable.ic_no_selected);
            }
        }
    }
}
