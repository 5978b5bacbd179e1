/*
 * Finds the recycler view, refresh layout and empty-view container of the dynamic list screen in a
 * source view and stores them in the activity's fields. unbind clears those fields and throws if
 * the binding was already cleared.
 */
package com.dalreto.yuedao.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TalentDynamicListActivity_ViewBinding implements Unbinder {
  private TalentDynamicListActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public TalentDynamicListActivity_ViewBinding(TalentDynamicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalentDynamicListActivity_ViewBinding(TalentDynamicListActivity target, View source) {
    this.target = target;

    target.dynamicRecycler = Utils.findRequiredViewAsType(source, R.id.dynamic_recycler, "field 'dynamicRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'emptyViewLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TalentDynamicListActivity target = this.target;
    // A null target marks this binding as already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicRecycler = null;
    target.refreshLayout = null;
    target.emptyViewLayout = null;
  }
}
