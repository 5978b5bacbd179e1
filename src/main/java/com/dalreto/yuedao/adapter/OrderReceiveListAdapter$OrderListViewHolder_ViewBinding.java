/*
 * Connects each view field of the order-list row holder to its view in the row and later clears
 * them. The constructor looks up every field by resource id in the source view, cast to the
 * field's declared type. unbind reverses this and may run only once, because it drops its own
 * reference to the holder before clearing the fields.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderReceiveListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it becomes null in unbind, which is how a second unbind call is
     * detected.
     */
    private OrderReceiveListAdapter.OrderListViewHolder target;

    /**
     * Utils.findRequiredViewAsType throws an exception naming the field when an id is absent, so
     * all twelve ids below must exist in the inflated item_order_list_view row.
     */
    public OrderReceiveListAdapter$OrderListViewHolder_ViewBinding(OrderReceiveListAdapter.OrderListViewHolder target, View source) {
        this.target = target;

        target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
        target.talentInfoLayout = Utils.findRequiredViewAsType(source, R.id.talent_info_layout, "field 'talentInfoLayout'", RelativeLayout.class);
        target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
        target.serviceContent = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'serviceContent'", TextView.class);
        target.serviceAddress = Utils.findRequiredViewAsType(source, R.id.service_address, "field 'serviceAddress'", TextView.class);
        target.orderCost = Utils.findRequiredViewAsType(source, R.id.order_cost, "field 'orderCost'", TextView.class);
        target.orderPayState = Utils.findRequiredViewAsType(source, R.id.order_pay_state, "field 'orderPayState'", TextView.class);
        target.operateOrder = Utils.findRequiredViewAsType(source, R.id.operate_order, "field 'operateOrder'", RTextView.class);
        target.contactTalent = Utils.findRequiredViewAsType(source, R.id.contact_talent, "field 'contactTalent'", RTextView.class);
        target.updateOrderState = Utils.findRequiredViewAsType(source, R.id.update_order_state, "field 'updateOrderState'", RTextView.class);
    }

    @Override
    public void unbind() {
        OrderReceiveListAdapter.OrderListViewHolder target = this.target;
        // A second call throws rather than doing nothing, so each binding is cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected even while the holder object itself
        // stays reachable.
        target.profile = null;
        target.name = null;
        target.orderState = null;
        target.talentInfoLayout = null;
        target.serviceType = null;
        target.serviceContent = null;
        target.serviceAddress = null;
        target.orderCost = null;
        target.orderPayState = null;
        target.operateOrder = null;
        target.contactTalent = null;
        target.updateOrderState = null;
    }
}
