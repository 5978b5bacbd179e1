/*
 * Binds SelectUserTagActivity's tag RecyclerView and sends taps on one more view to the
 * no-argument onClick(). That view is looked up by a numeric id literal rather than an R.id
 * constant.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of SelectUserTagActivity and wires their clicks to its methods; unbind clears them again.
 */
public class SelectUserTagActivity_ViewBinding implements Unbinder {
  private SelectUserTagActivity target;

  /**
   * Its name repeats the numeric id used in the lookup below; unbind uses it to detach the
   * listener.
   */
  private View view2131362605;

  public SelectUserTagActivity_ViewBinding(SelectUserTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectUserTagActivity_ViewBinding(final SelectUserTagActivity target, View source) {
    this.target = target;

    View view;
    target.tagRecycler = Utils.findRequiredViewAsType(source, R.id.tag_recycler, "field 'tagRecycler'", RecyclerView.class);
    // The id is passed as a literal, so it must match an id present in the inflated layout or this
    // lookup throws.
    view = Utils.findRequiredView(source, 2131362605, "method 'onClick'");
    view2131362605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped, since onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectUserTagActivity target = this.target;
    // Rejects a second unbind once target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagRecycler = null;

    view2131362605.setOnClickListener(null);
    view2131362605 = null;
  }
}
