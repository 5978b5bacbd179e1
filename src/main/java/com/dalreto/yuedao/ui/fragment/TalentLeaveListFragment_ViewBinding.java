/*
 * Fills the four view fields of TalentLeaveListFragment from the given root view and clears them
 * again on unbind, which may run once. Each lookup is required and typed, so a missing id or a
 * view of the wrong class fails at bind time, with the quoted field name in the error.
 */
package com.dalreto.yuedao.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TalentLeaveListFragment_ViewBinding implements Unbinder {
  private TalentLeaveListFragment target;

  public TalentLeaveListFragment_ViewBinding(TalentLeaveListFragment target, View source) {
    this.target = target;

    target.leaveRecycler = Utils.findRequiredViewAsType(source, R.id.leave_recycler, "field 'leaveRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'emptyViewLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TalentLeaveListFragment target = this.target;
    // A second unbind throws; target is set to null before the fields so they are cleared just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaveRecycler = null;
    target.refreshLayout = null;
    target.emptyImg = null;
    target.emptyViewLayout = null;
  }
}
