/*
 * Binds SystemConfigActivity's single TextView field under one root view. There are no click
 * bindings, so there are no private view fields and unbind only nulls that field.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of SystemConfigActivity; unbind clears them again.
 */
public class SystemConfigActivity_ViewBinding implements Unbinder {
  private SystemConfigActivity target;

  public SystemConfigActivity_ViewBinding(SystemConfigActivity target) {
    // Uses the decor view as root, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SystemConfigActivity_ViewBinding(final SystemConfigActivity target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemConfigActivity target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
