/*
 * Binds LeaveActivity's message input, an REditText found under leave_content, and sends taps on
 * the sumbit view to the activity's no-argument onClick(); unbind reverses both.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.view.View;

import com.ruffian.library.widget.REditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of LeaveActivity and wires their clicks to its methods; unbind clears them again.
 */
public class LeaveActivity_ViewBinding implements Unbinder {
  private LeaveActivity target;

  private View sumbitView;

  public LeaveActivity_ViewBinding(LeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    this.target = target;

    View view;
    target.remarkContent = Utils.findRequiredViewAsType(source, R.id.leave_content, "field 'remarkContent'", REditText.class);
    view = Utils.findRequiredView(source, R.id.sumbit, "method 'onClick'");
    // Kept only for its click; this private reference lets unbind remove the listener.
    sumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, since this one view is the only bound click source.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveActivity target = this.target;
    // Throws on a second call because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkContent = null;

    sumbitView.setOnClickListener(null);
    sumbitView = null;
  }
}
