/*
 * Binds MyOrderActivity's ViewPager and CommonTabLayout fields by id from a root view; unbind
 * clears both once.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dalreto.yuedao.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mCommonTab = Utils.findRequiredViewAsType(source, R.id.order_common_tab_layout, "field 'mCommonTab'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Calling unbind twice throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCommonTab = null;
  }
}
