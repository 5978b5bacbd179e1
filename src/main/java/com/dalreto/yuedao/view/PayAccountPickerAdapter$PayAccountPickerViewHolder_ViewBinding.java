/*
 * Fills the three view fields of a PayAccountPickerViewHolder from its item view and clears them
 * again. The constructor looks each view up by id and type and fails at once if one is missing or
 * has another type. unbind nulls the fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dalreto.yuedao.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class PayAccountPickerAdapter$PayAccountPickerViewHolder_ViewBinding implements Unbinder {
  private PayAccountPickerAdapter.PayAccountPickerViewHolder target;

  public PayAccountPickerAdapter$PayAccountPickerViewHolder_ViewBinding(
      PayAccountPickerAdapter.PayAccountPickerViewHolder target, View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.payAccount = Utils.findRequiredViewAsType(source, R.id.pay_account, "field 'payAccount'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayAccountPickerAdapter.PayAccountPickerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.payAccount = null;
    target.payType = null;
  }
}
