/*
 * Shows received service orders as RecyclerView rows, one order per row. onCreateViewHolder
 * inflates the row and binds its views, and onBindViewHolderItem hands the order to the holder's
 * onHandle. onHandle fills in the avatar, nickname, service line, cost, address and status labels,
 * and shows or hides the buttons. The three buttons report back through one
 * OnOrderItemClickListener held by the adapter. Each click reads that listener when the button is
 * pressed, so a listener set after rows are bound still gets their clicks.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.order.TalentOrderListEntity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderReceiveListAdapter extends BaseRecyclerAdapter<TalentOrderListEntity.RowsBean, OrderReceiveListAdapter.OrderListViewHolder> {

    /**
     * Used by the inner holder for Glide requests and colour lookups, reached through the
     * enclosing adapter instance.
     */
    private Context mContext;
    /**
     * Null until setOnOrderItemViewClickListener is called; until then every click handler finds
     * it null and does nothing.
     */
    private OnOrderItemClickListener mListener;

    /**
     * Starts with no items by passing a null list to the two-argument constructor.
     */
    public OrderReceiveListAdapter(Context context) {
        this(context, null);
    }

    public OrderReceiveListAdapter(Context context, List<TalentOrderListEntity.RowsBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_order_list_view, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(OrderListViewHolder holder, TalentOrderListEntity.RowsBean item, int position) {
        holder.onHandle(item, position);
    }

    /**
     * Non-static inner class, so onHandle can read the adapter's mContext and mListener; each
     * field below must match an id in item_order_list_view.
     */
    class OrderListViewHolder extends BaseRecyclerViewHolder<TalentOrderListEntity.RowsBean> {

        @BindView(R.id.profile)
        CircleImageView profile;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.order_state)
        TextView orderState;
        @BindView(R.id.talent_info_layout)
        RelativeLayout talentInfoLayout;
        @BindView(R.id.service_type)
        TextView serviceType;
        @BindView(R.id.service_content)
        TextView serviceContent;
        @BindView(R.id.service_address)
        TextView serviceAddress;
        @BindView(R.id.order_cost)
        TextView orderCost;
        @BindView(R.id.order_pay_state)
        TextView orderPayState;
        @BindView(R.id.operate_order)
        RTextView operateOrder;
        @BindView(R.id.contact_talent)
        RTextView contactTalent;
        @BindView(R.id.update_order_state)
        RTextView updateOrderState;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; this must happen before onHandle touches any of them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(TalentOrderListEntity.RowsBean item, int position) {

            // Glide.with(mContext) ties the avatar request to that context's lifecycle.
            Glide.with(mContext).load(item.talentAvatar)
                    .error(R.drawable.ic_launcher).into(profile);    //路径为空或加载失败时显示默认图片

            name.setText(item.talentNickName);
            // Reset to VISIBLE on every bind because a recycled holder may have been hidden by the
            // no-price branch below.
            serviceContent.setVisibility(View.VISIBLE);
            // VIP bookings show a fixed free-booking line and ignore price entirely.
            if (item.vipMake) {
                serviceType.setText("服务预约");
                serviceContent.setText("免费预约(VIP专享)");
            } else {
                serviceType.setText("服务直约");
                if (item.price != null) {
                    // intValue() drops any fraction before formatting, so a price of 12.8 is
                    // passed to float2String as 12.
                    serviceContent.setText(item.serviceItemName + " " + MoneyConvertUtils.float2String(item.price.intValue()) + "元");
                } else {
                    serviceContent.setVisibility(View.INVISIBLE);
                }
            }
            // Like price, amount loses its fraction through intValue, so 25.6 is formatted as 25;
            // a null amount shows the literal ¥0.
            if (item.amount != null) {
                orderCost.setText("¥" + MoneyConvertUtils.float2String(item.amount.intValue()));
            } else {
                orderCost.setText("¥0");
            }
            //客户电话未打码时展示联系客户按钮
            if (!TextUtils.isEmpty(item.customerPhone) && !item.customerPhone.contains("*")) {
                // The click listener is attached anew on each bind, so it captures this row's item
                // and position and not those of a row the holder showed before.
                contactTalent.setText("联系客户");
                contactTalent.setVisibility(View.VISIBLE);
                contactTalent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != mListener)
                            mListener.twoButtonClick(item, position);
                    }
                });
            } else {
                // GONE rather than INVISIBLE, so a row without a usable phone leaves no empty
                // space for the button.
                contactTalent.setVisibility(View.GONE);
            }

            // A null customerAddress is concatenated as the text null, giving 地址:null.
            serviceAddress.setText("地址:" + item.customerAddress);
            // When serviceStatus is null the whole block is skipped, so every status view keeps
            // whatever it showed on its previous bind.
            if (item.serviceStatus != null) {
                // A known status shows the labels that a recycled unknown one hid.
                orderState.setVisibility(View.VISIBLE);
                orderPayState.setVisibility(View.VISIBLE);
                // Comparing the non-null serviceStatus with int literals unboxes it, so the values
                // compare by number rather than by reference.
                if (item.serviceStatus == 0) {   //订单已创建，未支付状态
                    orderState.setText("待付款");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                    operateOrder.setVisibility(View.VISIBLE);
                    operateOrder.setText("取消订单");
                    updateOrderState.setText("立即支付");
                    updateOrderState.setVisibility(View.VISIBLE);
                    orderPayState.setText("需付款");
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == 20) {   //订单待消费
                    orderState.setText("待消费");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                    operateOrder.setVisibility(View.GONE);
                    updateOrderState.setText("确认完成");
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setText("已付款");
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == 10) {   //订单已支付，待接单
                    orderState.setText("待接单");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                    operateOrder.setVisibility(View.VISIBLE);
                    operateOrder.setText("拒单");
                    updateOrderState.setText("接单");
                    updateOrderState.setVisibility(View.VISIBLE);
                    orderPayState.setText("已付款");
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == 30) {   //订单待评价状态
                    orderState.setText("待评价");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                    operateOrder.setVisibility(View.GONE);
                    operateOrder.setText("删除订单");
                    updateOrderState.setText("立即评价");
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setText("已付款");
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == 99) {    //订单完成
                    orderState.setText("已完成");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    operateOrder.setVisibility(View.GONE);
                    operateOrder.setText("删除订单");
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setText("已付款");
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == -99) { //订单取消
                    orderState.setText("已取消");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    operateOrder.setVisibility(View.GONE);
                    operateOrder.setText("删除订单");
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setText("已付款");
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == -20) {
                    orderState.setText("已退款");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    operateOrder.setVisibility(View.GONE);
                    operateOrder.setText("删除订单");
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setText("已付款");
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == -10) {
                    orderState.setText("退款中");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    operateOrder.setVisibility(View.GONE);
                    operateOrder.setText("删除订单");
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setText("已付款");
                    orderCost.setVisibility(View.VISIBLE);
                } else {
                    orderState.setVisibility(View.GONE);
                    operateOrder.setVisibility(View.GONE);
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setVisibility(View.GONE);
                    orderCost.setVisibility(View.GONE);
                }
            }

            // Set on every bind, even while the button is hidden, so the lambda always holds the
            // item and position of the current bind.
            operateOrder.setOnClickListener(view -> {
                if (null != mListener)
                    mListener.oneButtonClick(item, position);
            });

            updateOrderState.setOnClickListener(view -> {
                if (null != mListener)
                    mListener.rightButtonClick(item, position);
            });
        }
    }

    /**
     * oneButtonClick comes from operateOrder, twoButtonClick from contactTalent and
     * rightButtonClick from updateOrderState; each receives the bound item and the position it had
     * at bind time.
     */
    public interface OnOrderItemClickListener {

        void oneButtonClick(TalentOrderListEntity.RowsBean item, int position);

        void twoButtonClick(TalentOrderListEntity.RowsBean item, int position);

        void rightButtonClick(TalentOrderListEntity.RowsBean item, int position);
    }

    /**
     * Replaces any earlier listener; passing null silences all three callbacks.
     */
    public void setOnOrderItemViewClickListener(OnOrderItemClickListener listener) {
        this.mListener = listener;
    }

}
