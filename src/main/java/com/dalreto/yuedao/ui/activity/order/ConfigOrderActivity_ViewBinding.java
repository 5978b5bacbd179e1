/*
 * Connects ConfigOrderActivity's annotated fields and its click handler to its layout. The
 * constructor looks up each view by id inside a root view, casts it to the field's type and
 * assigns it to the activity. The four clickable views also get listeners that forward to the
 * activity's onClick. unbind reverses this by clearing the activity's fields and those listeners,
 * and it may run only once.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfigOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; unbind sets it to null, which marks the
   * binding as cleared.
   */
  private ConfigOrderActivity target;

  /**
   * Kept only so that unbind can remove the click listeners these views were given.
   */
  private View selectAddressAddLayoutView;
  private View relatedLayoutView;
  private View selectTimeLayoutView;
  private View immediatePaymentView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * onCreate does this before binding.
   */
  public ConfigOrderActivity_ViewBinding(ConfigOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw an exception naming the field when the id is missing or the view has a
   * different type, so the layout must contain every bound id.
   */
  public ConfigOrderActivity_ViewBinding(final ConfigOrderActivity target, View source) {
    this.target = target;

    View view;
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    // For a clickable view, the raw view is looked up first and then cast, and the uncast view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.select_address_add_layout, "field 'selectAddressAddLayout' and method 'onClick'");
    target.selectAddressAddLayout = Utils.castView(view, R.id.select_address_add_layout, "field 'selectAddressAddLayout'", LinearLayout.class);
    selectAddressAddLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onClick, which tells
    // the four views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relatedName = Utils.findRequiredViewAsType(source, R.id.related_name, "field 'relatedName'", TextView.class);
    target.relatedPhone = Utils.findRequiredViewAsType(source, R.id.related_phone, "field 'relatedPhone'", TextView.class);
    target.autoAddressFlag = Utils.findRequiredViewAsType(source, R.id.auto_address_flag, "field 'autoAddressFlag'", RTextView.class);
    target.customAddress = Utils.findRequiredViewAsType(source, R.id.custom_address, "field 'customAddress'", TextView.class);
    target.customSecondAddress = Utils.findRequiredViewAsType(source, R.id.custom_second_address, "field 'customSecondAddress'", TextView.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.related_layout, "field 'relatedLayout' and method 'onClick'");
    target.relatedLayout = Utils.castView(view, R.id.related_layout, "field 'relatedLayout'", LinearLayout.class);
    relatedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectedTime = Utils.findRequiredViewAsType(source, R.id.selected_time, "field 'selectedTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_time_layout, "field 'selectTimeLayout' and method 'onClick'");
    target.selectTimeLayout = Utils.castView(view, R.id.select_time_layout, "field 'selectTimeLayout'", LinearLayout.class);
    selectTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalText = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'totalText'", TextView.class);
    target.totalCost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'totalCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.immediate_payment, "field 'immediatePayment' and method 'onClick'");
    target.immediatePayment = Utils.castView(view, R.id.immediate_payment, "field 'immediatePayment'", RTextView.class);
    immediatePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.service_image, "field 'serviceImage'", RImageView.class);
  }

  @Override
  public void unbind() {
    ConfigOrderActivity target = this.target;
    // A second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.userAvatar = null;
    target.userName = null;
    target.serviceName = null;
    target.cost = null;
    target.unit = null;
    target.selectAddressAddLayout = null;
    target.relatedName = null;
    target.relatedPhone = null;
    target.autoAddressFlag = null;
    target.customAddress = null;
    target.customSecondAddress = null;
    target.editAddress = null;
    target.relatedLayout = null;
    target.selectedTime = null;
    target.selectTimeLayout = null;
    target.totalText = null;
    target.totalCost = null;
    target.immediatePayment = null;
    target.remark = null;
    target.serviceImage = null;

    // Listeners are removed so the views no longer call back into the activity.
    selectAddressAddLayoutView.setOnClickListener(null);
    selectAddressAddLayoutView = null;
    relatedLayoutView.setOnClickListener(null);
    relatedLayoutView = null;
    selectTimeLayoutView.setOnClickListener(null);
    selectTimeLayoutView = null;
    immediatePaymentView.setOnClickListener(null);
    immediatePaymentView = null;
  }
}
