/*
 * Connects VipPaymentActivity to its layout. The constructor fills the six view fields by id and
 * makes the payment_submit view call submit. unbind, which may run only once, clears those fields
 * and that listener.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class VipPaymentActivity_ViewBinding implements Unbinder {
  private VipPaymentActivity target;

  /**
   * Kept only so that unbind can remove the submit listener.
   */
  private View view2131296952;

  public VipPaymentActivity_ViewBinding(VipPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipPaymentActivity_ViewBinding(final VipPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field, if its id is missing from the
    // layout or the view has another class.
    target.mPaymentResidueTime = Utils.findRequiredViewAsType(source, R.id.payment_residue_time, "field 'mPaymentResidueTime'", TextView.class);
    target.mPaymentCost = Utils.findRequiredViewAsType(source, R.id.payment_cost, "field 'mPaymentCost'", TextView.class);
    target.mSelectWechatPay = Utils.findRequiredViewAsType(source, R.id.select_wechat_pay, "field 'mSelectWechatPay'", CheckBox.class);
    target.mSelectAlipay = Utils.findRequiredViewAsType(source, R.id.select_alipay, "field 'mSelectAlipay'", CheckBox.class);
    target.wxPayLayout = Utils.findRequiredViewAsType(source, R.id.wx_pay_layout, "field 'wxPayLayout'", RelativeLayout.class);
    target.aliPayLayout = Utils.findRequiredViewAsType(source, R.id.ali_pay_layout, "field 'aliPayLayout'", RelativeLayout.class);
    // payment_submit has no field in the activity; it is looked up only for its debounced click,
    // which calls submit rather than an onClick method.
    view = Utils.findRequiredView(source, R.id.payment_submit, "method 'submit'");
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    VipPaymentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentResidueTime = null;
    target.mPaymentCost = null;
    target.mSelectWechatPay = null;
    target.mSelectAlipay = null;
    target.wxPayLayout = null;
    target.aliPayLayout = null;

    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}
