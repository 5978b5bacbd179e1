/*
 * Binds account beans to the rows of a recycler list used to choose a payment account. The base
 * adapter passes each row's bean to onBindViewHolderItem, which hands it to the holder. The holder
 * gets its three views through ButterKnife and sets a type icon, a ticked or unticked mark and the
 * account text from the bean's fields. Every view is set on every bind, so a reused row shows
 * nothing left over from its previous bean.
 */
package com.dalreto.yuedao.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.talent.AllTalentAccountEntity.DataBean;

import java.util.List;

/**
 * 账号选择器的适配器
 */
public class PayAccountPickerAdapter extends BaseRecyclerAdapter<DataBean, PayAccountPickerAdapter.PayAccountPickerViewHolder> {

    private Context mContext;

    public PayAccountPickerAdapter(Context context) {
        this(context, null);
    }

    public PayAccountPickerAdapter(Context context, List<DataBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public PayAccountPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not read.
        View view = inflate(R.layout.item_pay_account_picker_view, parent, false);
        return new PayAccountPickerViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(PayAccountPickerViewHolder holder, DataBean item, int position) {
        holder.onHandle(item, position);
    }

    class PayAccountPickerViewHolder extends BaseRecyclerViewHolder<DataBean> {

        @BindView(R.id.check)
        ImageView check;
        @BindView(R.id.pay_account)
        TextView payAccount;
        @BindView(R.id.pay_type)
        ImageView payType;

        public PayAccountPickerViewHolder(View itemView) {
            super(itemView);
            // Fills check, payAccount and payType, which stay null until this runs.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onHandle(DataBean item, int position) {
            // accountType is nullable and null shows no icon. 2 shows the Alipay icon and 1 the
            // WeChat icon. Any other value shows none either, not the reused view's icon.
            payType.setImageDrawable(null);
            if(item.accountType != null){
                if (item.accountType == 2) {
                    payType.setImageResource(R.drawable.ic_ali_pay);
                } else if (item.accountType == 1) {
                    payType.setImageResource(R.drawable.ic_wechat_pay);
                }
            }
            // The tick image follows the bean's selected flag; nothing here changes that flag.
            if (item.selected) {
                check.setImageResource(R.drawable.ic_selected);
            } else {
                check.setImageResource(R.drawable.ic_no_selected);
            }
            payAccount.setText(item.account);
        }
    }
}
