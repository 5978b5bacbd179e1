/*
 * ButterKnife binding for MyAppraiseActivity. It looks up the four view fields by ID under a root
 * view, which is the window's decor view when only the activity is given. findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind nulls every field it bound and refuses
 * to run twice.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAppraiseActivity_ViewBinding implements Unbinder {
  private MyAppraiseActivity target;

  public MyAppraiseActivity_ViewBinding(MyAppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAppraiseActivity_ViewBinding(MyAppraiseActivity target, View source) {
    this.target = target;

    target.appraiseRecycler = Utils.findRequiredViewAsType(source, R.id.appraise_recycler, "field 'appraiseRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'emptyViewLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyAppraiseActivity target = this.target;
    // A second unbind call finds target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appraiseRecycler = null;
    target.refreshLayout = null;
    target.emptyImg = null;
    target.emptyViewLayout = null;
  }
}
