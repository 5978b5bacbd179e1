/*
 * Puts the three views that TalentListActivity reads from its layout into that activity's fields,
 * and later clears them. The one-argument constructor searches the window's decor view. The
 * two-argument one searches any root view it is given. Each lookup throws if the id is not found
 * or the view is not of the expected class, so a layout missing one of these ids fails at bind
 * time.
 */
package com.dalreto.yuedao.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TalentListActivity_ViewBinding implements Unbinder {
  private TalentListActivity target;

  @UiThread
  public TalentListActivity_ViewBinding(TalentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalentListActivity_ViewBinding(TalentListActivity target, View source) {
    this.target = target;

    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'emptyViewLayout'", RelativeLayout.class);
    target.talentRecycler = Utils.findRequiredViewAsType(source, R.id.talent_recycler, "field 'talentRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentListActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyViewLayout = null;
    target.talentRecycler = null;
    target.refreshLayout = null;
  }
}
