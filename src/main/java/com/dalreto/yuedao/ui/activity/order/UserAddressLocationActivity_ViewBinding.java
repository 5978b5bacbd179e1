/*
 * Binds UserAddressLocationActivity's search edit field, MapView, result list and search icon.
 * Taps on the confirm view go to the activity's argument-free onClick(). Only the confirm view
 * needs a private reference, so that unbind can detach its listener.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.maps.MapView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of UserAddressLocationActivity and wires their clicks to its methods; unbind clears them again.
 */
public class UserAddressLocationActivity_ViewBinding implements Unbinder {
  private UserAddressLocationActivity target;

  private View locationConfirmView;

  public UserAddressLocationActivity_ViewBinding(UserAddressLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAddressLocationActivity_ViewBinding(final UserAddressLocationActivity target, View source) {
    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.location_edit, "field 'edit'", EditText.class);
    // The MapView is only assigned here; this class makes none of its lifecycle calls.
    target.map = Utils.findRequiredViewAsType(source, R.id.location_map, "field 'map'", MapView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.location_listview, "field 'listview'", ListView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.location_search_iv, "field 'searchIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.location_confirm, "method 'onClick'");
    locationConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because onClick takes no argument, which works because
        // only one view is bound to it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserAddressLocationActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.map = null;
    target.listview = null;
    target.searchIv = null;

    // Clearing the listener releases the anonymous class that captured target.
    locationConfirmView.setOnClickListener(null);
    locationConfirmView = null;
  }
}
