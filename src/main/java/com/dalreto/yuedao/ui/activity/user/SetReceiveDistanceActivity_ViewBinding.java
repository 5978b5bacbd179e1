/*
 * Connects SetReceiveDistanceActivity to its views. The constructor finds the range and
 * save_distance views in the given source and stores them in the activity's fields. It routes
 * clicks on the save view to the activity's onClick through a debouncing listener. unbind undoes
 * all of this, and may run only once.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class SetReceiveDistanceActivity_ViewBinding implements Unbinder {
  private SetReceiveDistanceActivity target;

  private View saveDistanceView;

  public SetReceiveDistanceActivity_ViewBinding(SetReceiveDistanceActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public SetReceiveDistanceActivity_ViewBinding(final SetReceiveDistanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.range = Utils.findRequiredViewAsType(source, R.id.range, "field 'range'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_distance, "field 'saveDistance' and method 'onClick'");
    target.saveDistance = Utils.castView(view, R.id.save_distance, "field 'saveDistance'", TextView.class);
    saveDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SetReceiveDistanceActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.range = null;
    target.saveDistance = null;

    saveDistanceView.setOnClickListener(null);
    saveDistanceView = null;
  }
}
