/*
 * Shows a list of orders in a RecyclerView. onCreateViewHolder inflates one row layout per holder,
 * ButterKnife fills the holder's view fields, and onBindViewHolderItem hands each item to the
 * holder's onHandle. onHandle fills the avatar, name and service text, then chooses labels and
 * button visibility from the item's serviceStatus. It writes the cost only when that view is
 * visible, and finally wires the row's three buttons to the adapter's shared click listener.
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
import com.dalreto.yuedao.data.model.order.OrderListEntity;
import com.dalreto.yuedao.utils.MoneyConvertUtils;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderListEntity.RowsBean, OrderListAdapter.OrderListViewHolder> {
    /**
     * Used by the holders for Glide image loads and for resolving color resources.
     */
    private Context mContext;
    /**
     * May be null; every click handler checks it at click time, so a listener set after rows are
     * bound still receives their clicks.
     */
    private OnOrderItemClickListener mListener;

    public OrderListAdapter(Context context) {
        this(context, null);
    }

    public OrderListAdapter(Context context, List<OrderListEntity.RowsBean> data) {
        super(context, data);
        this.mContext = context;
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_order_list_view, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(OrderListViewHolder holder, OrderListEntity.RowsBean item, int position) {
        // All view filling happens in the holder; the position is passed through only so the
        // listener callbacks can report it.
        holder.onHandle(item, position);
    }

    /**
     * Replaces any earlier listener; passing null turns the three row callbacks into no-ops.
     */
    public void setOnOrderItemViewClickListener(OnOrderItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Non-static inner class, so each holder reads mContext and mListener from its enclosing
     * adapter.
     */
    class OrderListViewHolder extends BaseRecyclerViewHolder<OrderListEntity.RowsBean> {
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
            // Fills the @BindView fields above through the matching view-binding class in this
            // package; it must run before onHandle uses any of them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(final OrderListEntity.RowsBean item, final int position) {
            // On load failure the launcher icon is shown instead of the avatar.
            Glide.with(mContext).load(item.talentAvatar).error(R.drawable.ic_launcher).into(profile);
            // A null price hides the service text with INVISIBLE, which keeps its space in the
            // layout. For a non-null price, intValue drops any fraction before formatting, so 12.9
            // is formatted as 12.
            if (item.price != null) {
                serviceContent.setVisibility(View.VISIBLE);
                serviceContent.setText(item.serviceItemName + " " + MoneyConvertUtils.float2String(item.price.intValue()) + "元");
            } else {
                serviceContent.setVisibility(View.INVISIBLE);
            }
            name.setText(item.talentNickName);
            if (item.vipMake) {
                serviceType.setText("服务预约");
            } else {
                serviceType.setText("服务直约");
            }
            // The contact button is hidden when the phone is null or empty. Its listener is only
            // set when the button is shown, and it forwards to twoButtonClick.
            if (TextUtils.isEmpty(item.talentPhone)) {
                contactTalent.setVisibility(View.GONE);
            } else {
                contactTalent.setVisibility(View.VISIBLE);
                contactTalent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.twoButtonClick(item, position);
                        }
                    }
                });
            }
            // When serviceStatus is null, no branch runs and none of the state views below are
            // changed. A known status shows the state label again after a recycled unknown one.
            if (item.serviceStatus != null) {
                orderState.setVisibility(View.VISIBLE);
                // Every known status sets the visibility of operateOrder, updateOrderState,
                // orderPayState and orderCost, so a recycled row never keeps the previous item's
                // button layout. Statuses 0, 20, 10 and 30 color the label app_pink; the others
                // use color_99.
                if (item.serviceStatus == 0) {
                    orderState.setText("待付款");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                    operateOrder.setVisibility(View.VISIBLE);
                    operateOrder.setText("取消订单");
                    updateOrderState.setText("立即支付");
                    updateOrderState.setVisibility(View.VISIBLE);
                    orderPayState.setText("需付款");
                    orderPayState.setVisibility(View.VISIBLE);
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == 20) {
                    orderState.setText("待消费");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                    operateOrder.setVisibility(View.GONE);
                    updateOrderState.setText("确认完成");
                    updateOrderState.setVisibility(View.VISIBLE);
                    orderPayState.setText("已付款");
                    orderPayState.setVisibility(View.VISIBLE);
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == 10) {
                    orderState.setText("待接单");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                    operateOrder.setVisibility(View.VISIBLE);
                    // Only a non-null amount of zero or less gives the first label. An amount of 0
                    // picks it, while 50 or a null amount falls to the else branch.
                    if (item.amount != null && item.amount.intValue() <= 0) {
                        operateOrder.setText("取消订单");
                    } else {
                        operateOrder.setText("退  款");
                    }
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setText("已付款");
                    orderPayState.setVisibility(View.VISIBLE);
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == 30) {
                    orderState.setText("待评价");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.app_pink));
                    operateOrder.setVisibility(View.VISIBLE);
                    operateOrder.setText("删除订单");
                    updateOrderState.setText("立即评价");
                    updateOrderState.setVisibility(View.VISIBLE);
                    orderPayState.setText("已付款");
                    orderPayState.setVisibility(View.VISIBLE);
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == 99) {
                    orderState.setText("已完成");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    operateOrder.setVisibility(View.VISIBLE);
                    operateOrder.setText("删除订单");
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setText("已付款");
                    orderPayState.setVisibility(View.VISIBLE);
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == -99) {
                    orderState.setText("已取消");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    operateOrder.setVisibility(View.VISIBLE);
                    operateOrder.setText("删除订单");
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setText("已退款");
                    orderPayState.setVisibility(View.VISIBLE);
                    orderCost.setVisibility(View.VISIBLE);
                } else if (item.serviceStatus == -20) {
                    orderState.setText("已退款");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    operateOrder.setVisibility(View.VISIBLE);
                    operateOrder.setText("删除订单");
                    updateOrderState.setVisibility(View.GONE);
                    // A non-empty refusal message is appended after the prefix; otherwise a fixed
                    // text is shown. Among the known statuses, only this one hides orderCost.
                    if (!TextUtils.isEmpty(item.refuseOrderMessage)) {
                        orderPayState.setText("已拒单：" + item.refuseOrderMessage);
                    } else {
                        orderPayState.setText("退款成功");
                    }
                    orderPayState.setVisibility(View.VISIBLE);
                    orderCost.setVisibility(View.GONE);
                } else if (item.serviceStatus == -10) {
                    orderState.setText("退款中");
                    orderState.setTextColor(mContext.getResources().getColor(R.color.color_99));
                    operateOrder.setVisibility(View.VISIBLE);
                    operateOrder.setText("删除订单");
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setText("已付款");
                    orderPayState.setVisibility(View.VISIBLE);
                    orderCost.setVisibility(View.VISIBLE);
                } else {
                    // An unrecognised status, such as 40, hides the state label, both buttons, the
                    // pay state and the cost.
                    orderState.setVisibility(View.GONE);
                    operateOrder.setVisibility(View.GONE);
                    updateOrderState.setVisibility(View.GONE);
                    orderPayState.setVisibility(View.GONE);
                    orderCost.setVisibility(View.GONE);
                }
            }
            // The cost is written only when the status step left it visible, so a hidden cost view
            // keeps whatever text it had before. An amount of 88.5 is cut to 88 by intValue before
            // formatting, and a null amount shows "¥0".
            if (orderCost.getVisibility() == View.VISIBLE) {
                if (item.amount != null) {
                    orderCost.setText("¥" + MoneyConvertUtils.float2String(item.amount.intValue()));
                } else {
                    orderCost.setText("¥0");
                }
            }
            // Both button listeners are reassigned on every bind, so they capture this item and
            // position and replace the ones a recycled row held.
            operateOrder.setOnClickListener((view -> {
                if (mListener != null) {
                    mListener.oneButtonClick(item, position);
                }
            }));
            updateOrderState.setOnClickListener((view -> {
                if (mListener != null) {
                    mListener.rightButtonClick(item, position);
                }
            }));
        }
    }

    /**
     * Receives the row's button taps: oneButtonClick from operateOrder, twoButtonClick from
     * contactTalent and rightButtonClick from updateOrderState. Each gets the bound item and its
     * position at bind time.
     */
    public interface OnOrderItemClickListener {
        void oneButtonClick(OrderListEntity.RowsBean orderListBean, int position);

        void twoButtonClick(OrderListEntity.RowsBean orderListBean, int position);

        void rightButtonClick(OrderListEntity.RowsBean orderListBean, int position);
    }
}
