/*
 * Shows booking time slots, turning each OrderPaySelectTime into one cell. The cell's text is the
 * slot's time, and its colours come from the tag and the select flag, checked in that order.
 * Because tag 0 is checked first, a disabled slot stays grey even if it is flagged selected. The
 * adapter never changes the flags; the caller updates the items and refreshes.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.entity.OrderPaySelectTime;
import com.ruffian.library.widget.RTextView;

/**
 * 选择预约时间：one cell per half-hour slot. A selected slot is pink, a selectable one white and a
 * disabled one (tag 0) grey; the screen decides which taps count.
 */
public class SelectTimeAdapter extends BaseRecyclerAdapter<OrderPaySelectTime, SelectTimeAdapter.SelectTimeViewHolder> {

    /**
     * Resolves the three colour schemes on each bind.
     */
    private Context mContext;

    /**
     * Starts empty; the slots are supplied later through setList.
     */
    public SelectTimeAdapter(Context context) {
        // The null list makes getItemCount return 0 until setList supplies slots and the caller
        // notifies.
        super(context, null);
        this.mContext = context;
    }

    @Override
    public SelectTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_select_time_view, parent, false);
        return new SelectTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(SelectTimeViewHolder holder, OrderPaySelectTime item, int position) {
        holder.onHandle(item, position);
    }

    class SelectTimeViewHolder extends BaseRecyclerViewHolder<OrderPaySelectTime> {
        RTextView selectTime;

        public SelectTimeViewHolder(View itemView) {
            super(itemView);
            selectTime = itemView.findViewById(R.id.select_time);
        }

        @Override
        public void onHandle(OrderPaySelectTime item, int position) {
            selectTime.setText(item.getTime());
            // Checked before select, so a slot with tag 0 and select true still draws grey.
            if (item.getTag() == 0) {
                // 不可预约
                selectTime.setTextColor(mContext.getResources().getColor(R.color.color_99));
                selectTime.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_f1));
            } else if (item.select) {
                selectTime.setTextColor(mContext.getResources().getColor(R.color.white));
                selectTime.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.app_pink));
            } else {
                selectTime.setTextColor(mContext.getResources().getColor(R.color.color_33));
                selectTime.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.white));
            }
        }
    }
}
