/*
 * Binds MyFriendCircleActivity's list, refresh layout and empty view fields to the views with
 * matching ids, and clears all three on unbind.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFriendCircleActivity_ViewBinding implements Unbinder {
  private MyFriendCircleActivity target;

  public MyFriendCircleActivity_ViewBinding(MyFriendCircleActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyFriendCircleActivity_ViewBinding(MyFriendCircleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.myCircleRecycler = Utils.findRequiredViewAsType(source, R.id.my_circle_recycler, "field 'myCircleRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'emptyViewLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFriendCircleActivity target = this.target;
    // The bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCircleRecycler = null;
    target.refreshLayout = null;
    target.emptyViewLayout = null;
  }
}
