/*
 * Binds EditUserNicknameActivity's nickname EditText and routes taps on the save view straight to
 * the activity's save(). The private saveView lets unbind detach that listener.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of EditUserNicknameActivity and wires their clicks to its methods; unbind clears them again.
 */
public class EditUserNicknameActivity_ViewBinding implements Unbinder {
  private EditUserNicknameActivity target;

  private View saveView;

  public EditUserNicknameActivity_ViewBinding(EditUserNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUserNicknameActivity_ViewBinding(final EditUserNicknameActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the nickname id is absent or is not an EditText.
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", EditText.class);
    // The description names method 'save', which is what a lookup failure reports.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not forwarded, as save() takes no argument.
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    EditUserNicknameActivity target = this.target;
    // Second unbind calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickname = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
