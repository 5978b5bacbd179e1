/*
 * Binds ReceiveStateActivity's toggle field to the view with id receive_state_toggle and sets it
 * back to null on unbind, which may run only once.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class ReceiveStateActivity_ViewBinding implements Unbinder {
  private ReceiveStateActivity target;

  public ReceiveStateActivity_ViewBinding(ReceiveStateActivity target) {
    // Looks the toggle up in the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveStateActivity_ViewBinding(ReceiveStateActivity target, View source) {
    this.target = target;

    target.receiveStateToggle = Utils.findRequiredViewAsType(source, R.id.receive_state_toggle, "field 'receiveStateToggle'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    ReceiveStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiveStateToggle = null;
  }
}
