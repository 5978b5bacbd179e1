/*
 * Binds the recycler, refresh layout and empty placeholder of AllNewRecommendTalentActivity into
 * its fields by view id, and nulls them again on unbind. Each lookup throws if its id is absent or
 * the view has a different class, so the activity's layout must contain all three.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllNewRecommendTalentActivity_ViewBinding implements Unbinder {
  private AllNewRecommendTalentActivity target;

  @UiThread
  public AllNewRecommendTalentActivity_ViewBinding(AllNewRecommendTalentActivity target) {
    // Searches the whole window: the decor view is the root that holds the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllNewRecommendTalentActivity_ViewBinding(AllNewRecommendTalentActivity target,
      View source) {
    this.target = target;

    target.talentRecycler = Utils.findRequiredViewAsType(source, R.id.talent_recycler, "field 'talentRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'emptyViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllNewRecommendTalentActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talentRecycler = null;
    target.refreshLayout = null;
    target.emptyViewLayout = null;
  }
}
