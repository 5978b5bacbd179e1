/*
 * Binds SetWorkTimeActivity's start and end time TextViews and routes clicks on them and on submit
 * to the activity's onClick(View). Each time view is found once, cast into its field and kept
 * privately, while submit is only kept privately. unbind clears the two fields, then detaches all
 * three listeners.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of SetWorkTimeActivity and wires their clicks to its methods; unbind clears them again.
 */
public class SetWorkTimeActivity_ViewBinding implements Unbinder {
  private SetWorkTimeActivity target;

  private View timeStartView;

  private View timeEndView;

  private View submitView;

  public SetWorkTimeActivity_ViewBinding(SetWorkTimeActivity target) {
    // Uses the decor view as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SetWorkTimeActivity_ViewBinding(final SetWorkTimeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the timeStart field and its listener, so they always refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.timeStart, "field 'timeStart' and method 'onClick'");
    target.timeStart = Utils.castView(view, R.id.timeStart, "field 'timeStart'", TextView.class);
    timeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onClick tell the start, end and submit taps apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeEnd, "field 'timeEnd' and method 'onClick'");
    target.timeEnd = Utils.castView(view, R.id.timeEnd, "field 'timeEnd'", TextView.class);
    timeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetWorkTimeActivity target = this.target;
    // Throws if unbind already ran, since that call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeStart = null;
    target.timeEnd = null;

    timeStartView.setOnClickListener(null);
    timeStartView = null;

    timeEndView.setOnClickListener(null);
    timeEndView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
