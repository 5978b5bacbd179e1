/*
 * Connects FriendsFragment's annotated views and its push_friend_circle click handler to views
 * under the given root, and clears them in unbind. The fragment passes its content view as source
 * and keeps this object as its Unbinder.
 */
package com.dalreto.yuedao.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsFragment_ViewBinding implements Unbinder {
  private FriendsFragment target;

  private View pushFriendCircleView;

  @UiThread
  public FriendsFragment_ViewBinding(final FriendsFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong type fails during binding instead of
    // leaving a null field.
    target.friendsDynamicRecycler = Utils.findRequiredViewAsType(source, R.id.friends_dynamic_recycler, "field 'friendsDynamicRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'emptyViewLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.push_friend_circle, "method 'onClick'");
    pushFriendCircleView = view;
    // Debounced, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsFragment target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendsDynamicRecycler = null;
    target.refreshLayout = null;
    target.emptyViewLayout = null;

    // Removing the listener drops the view's reference to the fragment held by the anonymous
    // class.
    pushFriendCircleView.setOnClickListener(null);
    pushFriendCircleView = null;
  }
}
