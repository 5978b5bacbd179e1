/*
 * Binds the seven views of one message row to the holder's fields, and clears them again. The
 * constructor looks up each id in the row view and casts the view to the declared class, failing
 * with the quoted field name if one is missing. unbind nulls those fields and the stored holder,
 * and a second unbind throws because the holder is already gone.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserLeaveListAdapter$LeaveListViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as released.
   */
  private UserLeaveListAdapter.LeaveListViewHolder target;

  public UserLeaveListAdapter$LeaveListViewHolder_ViewBinding(UserLeaveListAdapter.LeaveListViewHolder target,
      View source) {
    this.target = target;

    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.leaveContent = Utils.findRequiredViewAsType(source, R.id.leave_content, "field 'leaveContent'", TextView.class);
    target.dynamicCreateTime = Utils.findRequiredViewAsType(source, R.id.dynamic_create_time, "field 'dynamicCreateTime'", TextView.class);
    target.replayContent = Utils.findRequiredViewAsType(source, R.id.replay_content, "field 'replayContent'", TextView.class);
    target.replayLayout = Utils.findRequiredViewAsType(source, R.id.replay_layout, "field 'replayLayout'", RLinearLayout.class);
    target.replay = Utils.findRequiredViewAsType(source, R.id.replay, "field 'replay'", TextView.class);
  }

  @Override
  public void unbind() {
    UserLeaveListAdapter.LeaveListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.portrait = null;
    target.nickName = null;
    target.leaveContent = null;
    target.dynamicCreateTime = null;
    target.replayContent = null;
    target.replayLayout = null;
    target.replay = null;
  }
}
