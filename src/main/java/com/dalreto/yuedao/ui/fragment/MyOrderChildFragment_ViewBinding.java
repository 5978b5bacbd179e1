/*
 * Binds MyOrderChildFragment's order list, empty view and refresh layout by id into the fragment's
 * fields; there are no click bindings. Only the two-argument constructor exists, so the caller
 * must pass the view tree to search. unbind is allowed once and nulls the three fields.
 */
package com.dalreto.yuedao.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of MyOrderChildFragment; unbind clears them again.
 */
public class MyOrderChildFragment_ViewBinding implements Unbinder {
  private MyOrderChildFragment target;

  public MyOrderChildFragment_ViewBinding(final MyOrderChildFragment target, View source) {
    this.target = target;

    target.mOrderRecycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'mOrderRecycler'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderChildFragment target = this.target;
    // Thrown on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderRecycler = null;
    target.mEmptyView = null;
    target.mRefreshLayout = null;
  }
}
