/*
 * Binds the report list and the submit button's click. The button is kept in submitView so that
 * unbind can remove its listener. Without that, the listener, which closes over target, would keep
 * the activity reachable from the view.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of ReportCircleActivity and wires their clicks to its methods; unbind clears them again.
 */
public class ReportCircleActivity_ViewBinding implements Unbinder {
  private ReportCircleActivity target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View submitView;

  public ReportCircleActivity_ViewBinding(ReportCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportCircleActivity_ViewBinding(final ReportCircleActivity target, View source) {
    this.target = target;

    View view;
    target.reportRecycler = Utils.findRequiredViewAsType(source, R.id.report_recycler, "field 'reportRecycler'", RecyclerView.class);
    // The untyped lookup is enough, because only a View is needed to attach a listener. The text
    // names the method in the error.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener ignores a click that comes before the main thread has handled the
    // previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no View, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportRecycler = null;

    // Removing the listener releases its closure over target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
