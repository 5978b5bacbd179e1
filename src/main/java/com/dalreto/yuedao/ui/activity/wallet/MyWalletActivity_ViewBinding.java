/*
 * Connects MyWalletActivity's annotated fields and its go_extract click handler to views found in
 * the layout, and undoes both in unbind. The one-argument constructor searches the activity's
 * decor view, while the two-argument one takes any root view.
 */
package com.dalreto.yuedao.ui.activity.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View goExtractView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    target.canGetMoney = Utils.findRequiredViewAsType(source, R.id.can_get_money, "field 'canGetMoney'", TextView.class);
    target.gettingMoney = Utils.findRequiredViewAsType(source, R.id.getting_money, "field 'gettingMoney'", TextView.class);
    target.incomingMoney = Utils.findRequiredViewAsType(source, R.id.incoming_money, "field 'incomingMoney'", TextView.class);
    target.incomingRecycler = Utils.findRequiredViewAsType(source, R.id.incoming_recycler, "field 'incomingRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyViewLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'emptyViewLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_extract, "method 'onClick'");
    goExtractView = view;
    // The debouncing listener ignores clicks that arrive right after one it handled, so a quick
    // double tap opens IncomingActivity once.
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
    MyWalletActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canGetMoney = null;
    target.gettingMoney = null;
    target.incomingMoney = null;
    target.incomingRecycler = null;
    target.refreshLayout = null;
    target.emptyViewLayout = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    goExtractView.setOnClickListener(null);
    goExtractView = null;
  }
}
