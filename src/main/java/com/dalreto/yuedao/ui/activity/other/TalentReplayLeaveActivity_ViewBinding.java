/*
 * Binds TalentReplayLeaveActivity's REditText from leave_content and sends taps on the sure view
 * to its no-argument onClick(). The constructor finds both views, and unbind nulls the field and
 * detaches the listener once.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.view.View;

import com.ruffian.library.widget.REditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of TalentReplayLeaveActivity and wires their clicks to its methods; unbind clears them again.
 */
public class TalentReplayLeaveActivity_ViewBinding implements Unbinder {
  private TalentReplayLeaveActivity target;

  private View sureView;

  public TalentReplayLeaveActivity_ViewBinding(TalentReplayLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalentReplayLeaveActivity_ViewBinding(final TalentReplayLeaveActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one that is not an REditText, makes this throw IllegalStateException
    // naming remarkContent.
    target.remarkContent = Utils.findRequiredViewAsType(source, R.id.leave_content, "field 'remarkContent'", REditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is discarded; onClick() needs no view because only the sure view triggers it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TalentReplayLeaveActivity target = this.target;
    // A repeated unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkContent = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
