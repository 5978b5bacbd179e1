/*
 * Binds AddAddressActivity's layout views to its fields and wires two clicks: the location row
 * calls selectAddress and the save button calls saveAddress. The constructor keeps these two views
 * privately so unbind can remove their listeners after nulling every activity field it set;
 * calling unbind a second time throws.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RTextView;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View selectAddressLayoutView;

  private View saveAddressView;

  /**
   * Looks up views in the decor view, so setContentView must already have run.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, makes the lookup throw IllegalStateException,
   * naming the field from the quoted text.
   */
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_address_layout1, "field 'mSelectAddressLayout' and method 'selectAddress'");
    target.mSelectAddressLayout = Utils.castView(view, R.id.select_address_layout1, "field 'mSelectAddressLayout'", RelativeLayout.class);
    selectAddressLayoutView = view;
    // Debounced, so a second tap within the same frame does not open the location picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    target.mSelectDetailAddress = Utils.findRequiredViewAsType(source, R.id.select_detail_address, "field 'mSelectDetailAddress'", TextView.class);
    target.mRelatedPerson = Utils.findRequiredViewAsType(source, R.id.related_person, "field 'mRelatedPerson'", EditText.class);
    target.mRelatedNumber = Utils.findRequiredViewAsType(source, R.id.related_number, "field 'mRelatedNumber'", EditText.class);
    target.mHouseNumber = Utils.findRequiredViewAsType(source, R.id.house_number, "field 'mHouseNumber'", EditText.class);
    target.mSelectAutoAddressToggle = Utils.findRequiredViewAsType(source, R.id.select_auto_address_toggle, "field 'mSelectAutoAddressToggle'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.save_address, "field 'mSaveAddress' and method 'saveAddress'");
    target.mSaveAddress = Utils.castView(view, R.id.save_address, "field 'mSaveAddress'", RTextView.class);
    saveAddressView = view;
    // The same debouncing stops a double tap within one frame from calling saveAddress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectAddressLayout = null;
    target.mSelectDetailAddress = null;
    target.mRelatedPerson = null;
    target.mRelatedNumber = null;
    target.mHouseNumber = null;
    target.mSelectAutoAddressToggle = null;
    target.mSaveAddress = null;

    // Removing the listeners drops the reference to the activity that each of them captured.
    selectAddressLayoutView.setOnClickListener(null);
    selectAddressLayoutView = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
  }
}
