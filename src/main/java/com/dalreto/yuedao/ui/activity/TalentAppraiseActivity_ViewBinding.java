/*
 * Connects TalentAppraiseActivity's three @BindView fields to its layout and clears them again.
 * Each view is looked up by its id under the given root, which is the window's decor view by
 * default, and cast to the field's type. If a view is missing or of another type, the error names
 * the field. unbind nulls the fields and throws when called a second time.
 */
package com.dalreto.yuedao.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TalentAppraiseActivity_ViewBinding implements Unbinder {
  private TalentAppraiseActivity target;

  @UiThread
  public TalentAppraiseActivity_ViewBinding(TalentAppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalentAppraiseActivity_ViewBinding(TalentAppraiseActivity target, View source) {
    this.target = target;

    target.talentAppraiseRecycler = Utils.findRequiredViewAsType(source, R.id.talent_appraise_recycler, "field 'talentAppraiseRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'emptyViewLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TalentAppraiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talentAppraiseRecycler = null;
    target.refreshLayout = null;
    target.emptyViewLayout = null;
  }
}
