/*
 * Binds AboutMeActivity's two phone TextViews, their two RelativeLayout rows, and the mVersionName
 * and wechatName labels. It routes clicks on five views to the activity's onClick(View). The two
 * phone views are both fields and click sources, while agreement, privacy_policy and
 * unregister_account are click sources only. Every listener passes the tapped view, so one onClick
 * handles all five by inspecting it. unbind nulls the six fields, then removes the five listeners,
 * and may run only once.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of AboutMeActivity and wires their clicks to its methods; unbind clears them again.
 */
public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View customerPhoneView;

  private View businessPhoneView;

  private View agreementView;

  private View privacyPolicyView;

  private View unregisterAccountView;

  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Delegates with the decor view as root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then cast for the field, so the field and the click source are the same
    // TextView.
    view = Utils.findRequiredView(source, R.id.customer_phone, "field 'customerPhone' and method 'onClick'");
    target.customerPhone = Utils.castView(view, R.id.customer_phone, "field 'customerPhone'", TextView.class);
    customerPhoneView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so a
    // quick double tap on a phone number reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_phone, "field 'businessPhone' and method 'onClick'");
    target.businessPhone = Utils.castView(view, R.id.business_phone, "field 'businessPhone'", TextView.class);
    businessPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row layouts are fields only; no listener is set on them here.
    target.businessPhoneLayout = Utils.findRequiredViewAsType(source, R.id.business_phone_layout, "field 'businessPhoneLayout'", RelativeLayout.class);
    target.customerPhoneLayout = Utils.findRequiredViewAsType(source, R.id.customer_phone_layout, "field 'customerPhoneLayout'", RelativeLayout.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    target.wechatName = Utils.findRequiredViewAsType(source, R.id.wechat_name, "field 'wechatName'", TextView.class);
    // Click-only views keep no activity field, so this private reference is the only handle unbind
    // has to them.
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregister_account, "method 'onClick'");
    unregisterAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerPhone = null;
    target.businessPhone = null;
    target.businessPhoneLayout = null;
    target.customerPhoneLayout = null;
    target.mVersionName = null;
    target.wechatName = null;

    customerPhoneView.setOnClickListener(null);
    customerPhoneView = null;

    businessPhoneView.setOnClickListener(null);
    businessPhoneView = null;

    agreementView.setOnClickListener(null);
    agreementView = null;

    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;

    unregisterAccountView.setOnClickListener(null);
    unregisterAccountView = null;
  }
}
