/*
 * Binds NoticeMainActivity's tab bar and view pager from its layout into the activity's fields,
 * and nulls both on unbind. A missing id or a view of another class makes the constructor throw.
 * unbind throws if called again.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dalreto.yuedao.R;

public class NoticeMainActivity_ViewBinding implements Unbinder {
  private NoticeMainActivity target;

  @UiThread
  public NoticeMainActivity_ViewBinding(NoticeMainActivity target) {
    // The lookups start from the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeMainActivity_ViewBinding(NoticeMainActivity target, View source) {
    this.target = target;

    target.mCommonTab = Utils.findRequiredViewAsType(source, R.id.notice_tab_layout, "field 'mCommonTab'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.notice_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTab = null;
    target.mViewPager = null;
  }
}
