/*
 * Connects a HomeFragment's view fields and three click handlers to the views found under a given
 * root view, and later releases them. The constructor looks up each required view by id, casts it
 * to the field's type and assigns it on the target. The location label, the "more" label and the
 * notice view also get debounced click listeners that call selectCity, onClick and noticeList on
 * the target. Those three views are kept in fields so unbind can detach their listeners. unbind
 * nulls the target's fields and may run only once per binding.
 */
package com.dalreto.yuedao.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * next two fields.
   */
  private View view7f0a0469;

  private View view7f0a029b;

  private View view7f0a01e7;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method in the description string if the id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.user_location, "field 'userLocation' and method 'selectCity'");
    target.userLocation = Utils.castView(view, R.id.user_location, "field 'userLocation'", TextView.class);
    view7f0a0469 = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap calls selectCity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", Banner.class);
    target.onlineFriendsCount = Utils.findRequiredViewAsType(source, R.id.online_friends_count, "field 'onlineFriendsCount'", TextView.class);
    target.homeTabRecycler = Utils.findRequiredViewAsType(source, R.id.home_tab_recycler, "field 'homeTabRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_recommend_friends_more, "field 'newRecommendFriendsMore' and method 'onClick'");
    target.newRecommendFriendsMore = Utils.castView(view, R.id.new_recommend_friends_more, "field 'newRecommendFriendsMore'", TextView.class);
    view7f0a029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.newRecommendRecycler = Utils.findRequiredViewAsType(source, R.id.new_recommend_recycler, "field 'newRecommendRecycler'", RecyclerView.class);
    target.recommendFriendsRecycler = Utils.findRequiredViewAsType(source, R.id.recommend_friends_recycler, "field 'recommendFriendsRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'emptyViewLayout'", RelativeLayout.class);
    target.noticeState = Utils.findRequiredViewAsType(source, R.id.notice_state, "field 'noticeState'", ImageView.class);
    // This view has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.home_notice, "method 'noticeList'");
    view7f0a01e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeList();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userLocation = null;
    target.mBanner = null;
    target.onlineFriendsCount = null;
    target.homeTabRecycler = null;
    target.newRecommendFriendsMore = null;
    target.newRecommendRecycler = null;
    target.recommendFriendsRecycler = null;
    target.refreshLayout = null;
    target.emptyViewLayout = null;
    target.noticeState = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    view7f0a0469.setOnClickListener(null);
    view7f0a0469 = null;
    view7f0a029b.setOnClickListener(null);
    view7f0a029b = null;
    view7f0a01e7.setOnClickListener(null);
    view7f0a01e7 = null;
  }
}
