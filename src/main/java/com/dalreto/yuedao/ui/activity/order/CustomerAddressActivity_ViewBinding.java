/*
 * Wires CustomerAddressActivity's views by id from a root view: the address RecyclerView, the
 * empty layout, and a debounced click on the add button that calls addAddress. unbind reverses
 * this once, clearing the fields and the click listener.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class CustomerAddressActivity_ViewBinding implements Unbinder {
  private CustomerAddressActivity target;

  private View addAddressView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public CustomerAddressActivity_ViewBinding(CustomerAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerAddressActivity_ViewBinding(final CustomerAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mAddressRecycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'mAddressRecycler'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'mEmptyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_address, "method 'addAddress'");
    // Kept so unbind can remove the listener from this view.
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerAddressActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressRecycler = null;
    target.mEmptyView = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
