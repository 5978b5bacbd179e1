/*
 * Binds seventeen view fields of OrderDetailActivity from one root view and routes clicks on four
 * views to the activity's onClick(View). Three of the clickable views are also fields, so each is
 * found once and then cast, while copy_address is only a click source. The binding keeps the four
 * clickable views privately so unbind can strip their listeners. unbind clears the activity's
 * fields first and may run only once.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of OrderDetailActivity and wires their clicks to its methods; unbind clears them again.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View connectTalentView;

  private View cancelOrderView;

  private View orderOperateView;

  private View copyAddressView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Delegates with the window's decor view as root, so it must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing under source or the
    // view has another type; the quoted text names the field in that message.
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.service_image, "field 'serviceImage'", RImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    // The price view is assigned to servicePrice, so the field name and the layout id differ here.
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'servicePrice'", TextView.class);
    target.selectedTime = Utils.findRequiredViewAsType(source, R.id.selected_time, "field 'selectedTime'", TextView.class);
    target.selectTimeLayout = Utils.findRequiredViewAsType(source, R.id.select_time_layout, "field 'selectTimeLayout'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.relatedName = Utils.findRequiredViewAsType(source, R.id.related_name, "field 'relatedName'", TextView.class);
    target.relatedPhone = Utils.findRequiredViewAsType(source, R.id.related_phone, "field 'relatedPhone'", TextView.class);
    // Looks the view up once and reuses it for the field cast, the stored reference and the
    // listener, so all three are the same instance.
    view = Utils.findRequiredView(source, R.id.connect_talent, "field 'connectTalent' and method 'onClick'");
    target.connectTalent = Utils.castView(view, R.id.connect_talent, "field 'connectTalent'", RTextView.class);
    connectTalentView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a fast double tap reaches onClick once. The view is passed on so onClick can tell the four
    // buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customAddress = Utils.findRequiredViewAsType(source, R.id.custom_address, "field 'customAddress'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onClick'");
    target.cancelOrder = Utils.castView(view, R.id.cancel_order, "field 'cancelOrder'", RTextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_operate, "field 'orderOperate' and method 'onClick'");
    target.orderOperate = Utils.castView(view, R.id.order_operate, "field 'orderOperate'", RTextView.class);
    orderOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Bound only for its click, so no activity field holds this view and unbind clears only the
    // private reference.
    view = Utils.findRequiredView(source, R.id.copy_address, "method 'onClick'");
    copyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // this.target is nulled right after the check, so a second unbind call always throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNo = null;
    target.serviceImage = null;
    target.serviceName = null;
    target.servicePrice = null;
    target.selectedTime = null;
    target.selectTimeLayout = null;
    target.remark = null;
    target.relatedName = null;
    target.relatedPhone = null;
    target.connectTalent = null;
    target.customAddress = null;
    target.cost = null;
    target.cancelOrder = null;
    target.orderOperate = null;
    target.bottomLayout = null;
    target.profile = null;
    target.name = null;

    // Removing each listener drops the anonymous class that holds the final target, so the views
    // no longer keep the activity reachable.
    connectTalentView.setOnClickListener(null);
    connectTalentView = null;

    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;

    orderOperateView.setOnClickListener(null);
    orderOperateView = null;

    copyAddressView.setOnClickListener(null);
    copyAddressView = null;
  }
}
