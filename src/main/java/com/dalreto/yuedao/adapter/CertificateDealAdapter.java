/*
 * Binds a list of qualification settings to a grid of cells. onCreateViewHolder inflates one item
 * layout, and onBindViewHolderItem passes each bean to the holder's onHandle. onHandle writes the
 * name and fee and colours the cell from the bean's selected flag. The adapter only reads that
 * flag; the caller owns the list and the flag values and must refresh the adapter after changing
 * them.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.user.QualificationSettingEntity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

/**
 * 证书办理：职称选择格子。Each cell shows a qualification's name and fee; the item whose selected
 * flag is set is drawn pink, the others grey. Selection itself is kept by the screen.
 */
public class CertificateDealAdapter extends BaseRecyclerAdapter<QualificationSettingEntity.DataBean.QualificationSettingsBean, CertificateDealAdapter.CertificateDealViewHolder> {

    /**
     * Kept so colour resources can be resolved on every bind, because the base class keeps only an
     * inflater.
     */
    private Context mContext;

    /**
     * The base class holds this list by reference, so later changes to it appear once the caller
     * notifies the adapter.
     */
    public CertificateDealAdapter(Context context, List<QualificationSettingEntity.DataBean.QualificationSettingsBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public CertificateDealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_certificate_deal_view, parent, false);
        return new CertificateDealViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(CertificateDealViewHolder holder, QualificationSettingEntity.DataBean.QualificationSettingsBean item, int position) {
        holder.onHandle(item, position);
    }

    /**
     * Inner rather than static, so onHandle can reach the adapter's mContext for colours.
     */
    class CertificateDealViewHolder extends BaseRecyclerViewHolder<QualificationSettingEntity.DataBean.QualificationSettingsBean> {
        RLinearLayout certificateLayout;
        TextView certificateName;
        TextView certificatePrice;

        public CertificateDealViewHolder(View itemView) {
            super(itemView);
            certificateLayout = itemView.findViewById(R.id.certificate_layout);
            certificateName = itemView.findViewById(R.id.certificate_name);
            certificatePrice = itemView.findViewById(R.id.certificate_price);
        }

        @Override
        public void onHandle(QualificationSettingEntity.DataBean.QualificationSettingsBean item, int position) {
            certificateName.setText(item.amountName);
            // 金额单位为分
            if (item.amount != null) {
                // The fee is formatted by MoneyConvertUtils.float2String and prefixed with ¥. A
                // null amount clears the text so a recycled cell does not keep an earlier item's
                // fee.
                certificatePrice.setText("¥" + MoneyConvertUtils.float2String(item.amount));
            } else {
                certificatePrice.setText("");
            }
            // Both states are set because holders are recycled.
            if (item.selected) {
                // Selected scheme: pink background with white name and fee. The else branch
                // restores grey background, dark name and lighter fee.
                certificateLayout.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.app_pink));
                certificateName.setTextColor(mContext.getResources().getColor(R.color.white));
                certificatePrice.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                certificateLayout.getHelper().setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_f1));
                certificateName.setTextColor(mContext.getResources().getColor(R.color.color_33));
                certificatePrice.setTextColor(mContext.getResources().getColor(R.color.color_99));
            }
        }
    }
}
