/*
 * Looks up each view of an address row by id and stores it in the matching holder field, then
 * clears those fields again on unbind. findRequiredViewAsType throws if an id is absent or the
 * view has another type, so the row layout must keep all six ids with the declared view classes.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RTextView;

public class AddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressViewHolder target;

  public AddressAdapter$AddressViewHolder_ViewBinding(AddressAdapter.AddressViewHolder target,
      View source) {
    this.target = target;

    target.mRelatedName = Utils.findRequiredViewAsType(source, R.id.related_name, "field 'mRelatedName'", TextView.class);
    target.mRelatedPhone = Utils.findRequiredViewAsType(source, R.id.related_phone, "field 'mRelatedPhone'", TextView.class);
    target.mAutoAddressFlag = Utils.findRequiredViewAsType(source, R.id.auto_address_flag, "field 'mAutoAddressFlag'", RTextView.class);
    target.mCustomAddress = Utils.findRequiredViewAsType(source, R.id.custom_address, "field 'mCustomAddress'", TextView.class);
    target.mCustomSecondAddress = Utils.findRequiredViewAsType(source, R.id.custom_second_address, "field 'mCustomSecondAddress'", TextView.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.AddressViewHolder target = this.target;
    // unbind works only once: the first call clears target, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the holder after
    // this call.
    this.target = null;

    target.mRelatedName = null;
    target.mRelatedPhone = null;
    target.mAutoAddressFlag = null;
    target.mCustomAddress = null;
    target.mCustomSecondAddress = null;
    target.mEditAddress = null;
  }
}
