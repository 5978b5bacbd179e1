/*
 * Shows a talent's bookable services as RecyclerView rows and forwards a tap on a row's order
 * button to an optional listener. The adapter inflates the item layout and hands each bind to the
 * holder's onHandle, which reads the adapter's context and listener. Items flagged vipMake get
 * fixed free-booking text and a local image; other items show their name, price and picture.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.TalentDetailEntity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class TalentDetailServiceAdapter extends BaseRecyclerAdapter<TalentDetailEntity.DataBean.ServiceItemListBean, TalentDetailServiceAdapter.TalentDetailViewHolder> {

    /**
     * Optional. Order taps are ignored while it is null.
     */
    private OnServiceOptionListener mListener;
    private Context mContext;

    public TalentDetailServiceAdapter(Context context) {
        this(context, null);
    }

    public TalentDetailServiceAdapter(Context context, List<TalentDetailEntity.DataBean.ServiceItemListBean> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public TalentDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates the service item layout without attaching it to parent, as
        // RecyclerView attaches it itself.
        View view = inflate(R.layout.item_talent_detail_service_view, parent, false);
        return new TalentDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(TalentDetailViewHolder holder, TalentDetailEntity.DataBean.ServiceItemListBean item, int position) {
        holder.onHandle(item, position);
    }

    public void setOnServiceOptionListener(OnServiceOptionListener listener) {
        this.mListener = listener;
    }

    public interface OnServiceOptionListener {
        void createOrder(int position, TalentDetailEntity.DataBean.ServiceItemListBean item);

    }

    /**
     * Non-static inner class, so onHandle uses the adapter's mContext and mListener.
     */
    class TalentDetailViewHolder extends BaseRecyclerViewHolder<TalentDetailEntity.DataBean.ServiceItemListBean> {
        @BindView(R.id.service_type)
        TextView serviceType;
        @BindView(R.id.service_content)
        TextView serviceContent;
        @BindView(R.id.create_order)
        RTextView createOrder;
        @BindView(R.id.service_detail)
        TextView serviceDetail;
        @BindView(R.id.service_img)
        RImageView serviceImg;

        public TalentDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(TalentDetailEntity.DataBean.ServiceItemListBean item, int position) {
            // VIP rows ignore name, price and picture. They show a fixed free-booking label (免费预约,
            // VIP only) and a bundled image.
            if (item.vipMake) {
                serviceType.setText("免费预约");
                serviceContent.setText("vip专享");
                Glide.with(mContext).load(R.drawable.ic_free_appointment).error(R.drawable.ic_launcher).into(serviceImg);

            } else {
                serviceType.setText(item.name);
                // A null price gives empty text. intValue drops any fraction before formatting,
                // e.g. a price of 12.8 is passed as 12, and the result is wrapped as "¥ " + value
                // + "元".
                if (item.price != null) {
                    serviceContent.setText("¥ " + MoneyConvertUtils.float2String(item.price.intValue()) + "元");
                } else {
                    serviceContent.setText("");
                }
                // The launcher icon is shown if the picture fails to load.
                Glide.with(mContext).load(item.picture).error(R.drawable.ic_launcher).into(serviceImg);
            }
            // Set on every bind so that, after recycling, the callback carries the current row's
            // position and item.
            createOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.createOrder(position, item);
                    }
                }
            });

        }
    }
}
