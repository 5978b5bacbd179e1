/*
 * Looks up each view of a leave-list row by id in the given root view, stores it in the matching
 * holder field, and nulls those fields again on unbind. The constructor fills every field at once,
 * and unbind may run only once for each binding object, because a second call throws.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaveListAdapter$LeaveListViewHolder_ViewBinding implements Unbinder {
  private LeaveListAdapter.LeaveListViewHolder target;

  public LeaveListAdapter$LeaveListViewHolder_ViewBinding(LeaveListAdapter.LeaveListViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the field, when the id is missing from the row
    // layout or the view has another type, so the layout must define all six ids.
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.leaveContent = Utils.findRequiredViewAsType(source, R.id.leave_content, "field 'leaveContent'", TextView.class);
    target.dynamicCreateTime = Utils.findRequiredViewAsType(source, R.id.dynamic_create_time, "field 'dynamicCreateTime'", TextView.class);
    target.replayContent = Utils.findRequiredViewAsType(source, R.id.replay_content, "field 'replayContent'", TextView.class);
    target.replayLayout = Utils.findRequiredViewAsType(source, R.id.replay_layout, "field 'replayLayout'", RLinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaveListAdapter.LeaveListViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.nickName = null;
    target.leaveContent = null;
    target.dynamicCreateTime = null;
    target.replayContent = null;
    target.replayLayout = null;
  }
}
