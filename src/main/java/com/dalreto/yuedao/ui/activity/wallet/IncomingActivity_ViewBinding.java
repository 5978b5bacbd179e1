/*
 * Binds IncomingActivity's views. The constructor assigns the balance label, the deposit amount
 * input, the pay type image and the pay account label into the activity's fields. Clicks on the
 * all-deposit button, the deposit button and the pay type row all go to the activity's
 * onClick(View), which tells them apart by the clicked view. The three clicked views are kept in
 * fields only so unbind can remove their listeners, and unbind may run once.
 */
package com.dalreto.yuedao.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of IncomingActivity and wires their clicks to its methods; unbind clears them again.
 */
public class IncomingActivity_ViewBinding implements Unbinder {
  private IncomingActivity target;

  private View allDepositView;

  private View depositView;

  private View payTypeLayoutView;

  public IncomingActivity_ViewBinding(IncomingActivity target) {
    // Searches the whole window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public IncomingActivity_ViewBinding(final IncomingActivity target, View source) {
    this.target = target;

    View view;
    target.accountBalance = Utils.findRequiredViewAsType(source, R.id.account_balance, "field 'accountBalance'", TextView.class);
    target.depositNum = Utils.findRequiredViewAsType(source, R.id.deposit_num, "field 'depositNum'", EditText.class);
    target.payTypeImg = Utils.findRequiredViewAsType(source, R.id.pay_type_img, "field 'payTypeImg'", ImageView.class);
    target.payAccount = Utils.findRequiredViewAsType(source, R.id.pay_account, "field 'payAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_deposit, "method 'onClick'");
    allDepositView = view;
    // Each view gets its own DebouncingOnClickListener, but all of them pass the clicked view p0
    // through, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit, "method 'onClick'");
    depositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_layout, "method 'onClick'");
    payTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomingActivity target = this.target;
    // Clearing target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountBalance = null;
    target.depositNum = null;
    target.payTypeImg = null;
    target.payAccount = null;

    // Detaching each listener drops its reference to the activity before the view field is nulled.
    allDepositView.setOnClickListener(null);
    allDepositView = null;

    depositView.setOnClickListener(null);
    depositView = null;

    payTypeLayoutView.setOnClickListener(null);
    payTypeLayoutView = null;
  }
}
