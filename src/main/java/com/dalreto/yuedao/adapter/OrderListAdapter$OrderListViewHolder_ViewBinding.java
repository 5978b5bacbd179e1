/*
 * Looks up each view of one order list row by its id in the row view and stores it in the matching
 * field of the adapter's row holder, then clears those fields again on unbind. The constructor
 * fills every field at once. unbind may run only once per binding, because the cleared target
 * doubles as the already-unbound marker.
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

public class OrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It is set to null by unbind, and that null is what
     * makes a second unbind fail.
     */
    private OrderListAdapter.OrderListViewHolder target;

    /**
     * Each lookup searches the source view for the id and casts the match to the given class. The
     * quoted field description is used in the error raised when a required view with that id is
     * missing, so a layout without one of these ids fails here at construction.
     */
    public OrderListAdapter$OrderListViewHolder_ViewBinding(OrderListAdapter.OrderListViewHolder target, View source) {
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
        // The target is copied to a local and the field nulled before the views are cleared, so a
        // repeated call reaches the null check and throws instead of clearing twice.
        OrderListAdapter.OrderListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views; the holder must
        // not touch these views after unbind.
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
