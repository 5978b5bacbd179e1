/*
 * Connects TalentEnterPaymentActivity's annotated fields and its submit click to views in a
 * layout, and undoes that on unbind. The constructor looks up six required views by id and assigns
 * them straight into the activity's package-private fields. It also attaches a debounced click
 * listener to payment_submit that calls submit(). unbind clears those fields and the listener.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class TalentEnterPaymentActivity_ViewBinding implements Unbinder {

    private TalentEnterPaymentActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View submitView;

    public TalentEnterPaymentActivity_ViewBinding(TalentEnterPaymentActivity target) {
        // When only an activity is given, the window's decor view is the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public TalentEnterPaymentActivity_ViewBinding(TalentEnterPaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has a different type.
        target.mPaymentResidueTime = Utils.findRequiredViewAsType(source, R.id.payment_residue_time, "field 'mPaymentResidueTime'", TextView.class);
        target.mPaymentCost = Utils.findRequiredViewAsType(source, R.id.payment_cost, "field 'mPaymentCost'", TextView.class);
        target.mSelectWechatPay = Utils.findRequiredViewAsType(source, R.id.select_wechat_pay, "field 'mSelectWechatPay'", CheckBox.class);
        target.mSelectAlipay = Utils.findRequiredViewAsType(source, R.id.select_alipay, "field 'mSelectAlipay'", CheckBox.class);
        target.wxPayLayout = Utils.findRequiredViewAsType(source, R.id.wx_pay_layout, "field 'wxPayLayout'", RelativeLayout.class);
        target.aliPayLayout = Utils.findRequiredViewAsType(source, R.id.ali_pay_layout, "field 'aliPayLayout'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.payment_submit, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        TalentEnterPaymentActivity target = this.target;
        // Calling unbind a second time throws here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPaymentResidueTime = null;
        target.mPaymentCost = null;
        target.mSelectWechatPay = null;
        target.mSelectAlipay = null;
        target.wxPayLayout = null;
        target.aliPayLayout = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
