/*
 * Binds BindAccountActivity's views. The constructor looks up the account type label, the real
 * name input and the account input by id and assigns them straight into the activity's fields. It
 * also hooks the confirm button to the activity's no-argument onClick through a debouncing
 * listener. unbind may be called once after that: it nulls the fields and detaches the listener.
 */
package com.dalreto.yuedao.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of BindAccountActivity and wires their clicks to its methods; unbind clears them again.
 */
public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View confirmView;

  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // The activity's decor view is the root searched for every id, so the whole window is looked
    // through.
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.accountType = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'accountType'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", EditText.class);
    target.aliPayAcount = Utils.findRequiredViewAsType(source, R.id.ali_pay_acount, "field 'aliPayAcount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountType = null;
    target.realName = null;
    target.aliPayAcount = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
