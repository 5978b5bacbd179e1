/*
 * ButterKnife binding for MainActivity. The one-argument constructor searches the window's decor
 * view, so setContentView must already have run. findRequiredViewAsType throws when an id is
 * missing or points to a view of another type. unbind sets the fields back to null so the views
 * can't be reached afterwards.
 */
package com.dalreto.yuedao.ui.activity;

import android.view.View;

import com.flyco.tablayout.CommonTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.view.NoScrollViewPager;

/**
 * Looks up the annotated views of MainActivity; unbind clears them again.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message if the lookup fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_fragment_view, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
