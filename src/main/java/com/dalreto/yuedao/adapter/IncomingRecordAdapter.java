/*
 * Turns wallet record rows into list entries, and onHandle picks one of two presentations from
 * dealType. A withdrawal row builds its title from accountType, shows a negative dark amount and
 * an audit label read from withdrawStatus. Every other row is income, with a positive pink amount
 * and no label. The amount string is computed once before the branch, with a null amount treated
 * as zero.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.talent.TalentIncomeRecordEntity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;

import java.util.List;

/**
 * 我的钱包：收益记录。dealType 2 is a withdrawal, shown with a minus sign, the account it went to
 * and its audit state; any other dealType is order income, shown with a plus sign.
 */
public class IncomingRecordAdapter extends BaseRecyclerAdapter<TalentIncomeRecordEntity.RowsBean, IncomingRecordAdapter.IncomingRecordViewHolder> {

    /**
     * 交易类型：提现
     */
    private static final int DEAL_TYPE_WITHDRAW = 2;

    /**
     * Used to resolve the amount colours on each bind.
     */
    private Context mContext;

    public IncomingRecordAdapter(Context context, List<TalentIncomeRecordEntity.RowsBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public IncomingRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_incoming_record_view, parent, false);
        return new IncomingRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(IncomingRecordViewHolder holder, TalentIncomeRecordEntity.RowsBean item, int position) {
        holder.onHandle(item, position);
    }

    class IncomingRecordViewHolder extends BaseRecyclerViewHolder<TalentIncomeRecordEntity.RowsBean> {
        TextView recordTitle;
        TextView recordTime;
        TextView recordAmount;
        TextView recordState;

        public IncomingRecordViewHolder(View itemView) {
            super(itemView);
            recordTitle = itemView.findViewById(R.id.record_title);
            recordTime = itemView.findViewById(R.id.record_time);
            recordAmount = itemView.findViewById(R.id.record_amount);
            recordState = itemView.findViewById(R.id.record_state);
        }

        @Override
        public void onHandle(TalentIncomeRecordEntity.RowsBean item, int position) {
            recordTime.setText(item.createTime);
            // 金额单位为分
            String amount = MoneyConvertUtils.float2String(item.amount == null ? 0 : item.amount);
            // The null check comes first, so a missing dealType falls to the income branch instead
            // of being unboxed.
            if (item.dealType != null && item.dealType == DEAL_TYPE_WITHDRAW) {
                // accountType 2 is Alipay and 1 WeChat, as the bound accounts use them.
                String accountName = "";
                // A null accountType, or any value other than 1 or 2, leaves accountName empty.
                if (item.accountType != null) {
                    if (item.accountType == 2) {
                        accountName = "支付宝";
                    } else if (item.accountType == 1) {
                        accountName = "微信";
                    }
                }
                // Example: accountType 2 gives 提现到支付宝, while an empty accountName gives just 提现.
                recordTitle.setText("提现" + (TextUtils.isEmpty(accountName) ? "" : "到" + accountName));
                recordAmount.setText("-" + amount);
                // The amount colour is set in both branches because one holder may show a
                // withdrawal row and later an income row.
                recordAmount.setTextColor(mContext.getResources().getColor(R.color.color_33));
                // Made visible here because an income row bound earlier to this holder may have
                // hidden it.
                recordState.setVisibility(View.VISIBLE);
                // 0 审核中, 1 已到账, -1 审核失败 (with the reason when the server gives one).
                if (item.withdrawStatus == 1) {
                    recordState.setText("已到账");
                } else if (item.withdrawStatus == -1) {
                    recordState.setText(TextUtils.isEmpty(item.failAuditMessage)
                            ? "提现失败" : "提现失败：" + item.failAuditMessage);
                } else {
                    recordState.setText("审核中");
                }
            } else {
                recordTitle.setText("订单收入");
                recordAmount.setText("+" + amount);
                recordAmount.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                // Income rows have no audit state; holders are recycled, so it is hidden here.
                recordState.setVisibility(View.GONE);
            }
        }
    }
}
