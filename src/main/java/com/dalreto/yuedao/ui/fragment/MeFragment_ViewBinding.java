/*
 * Binds MeFragment's views from its inflated layout, routes their clicks to the fragment's
 * onClick, and undoes all of it on unbind. The constructor looks up each id in source and stores
 * typed views into the fragment's fields. It also keeps a private reference to every clickable
 * view so that unbind can detach its listener. unbind may run only once, since a second call finds
 * target null and throws.
 */
package com.dalreto.yuedao.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks the binding as
     * already released.
     */
    private MeFragment target;

    /**
     * One reference for each of the eight views that get a click listener. They exist so unbind
     * can remove those listeners, including on views that have no fragment field.
     */
    private View userLoginView;
    private View userInfoView;
    private View meOpenVipView;
    private View meCustomerCenterView;
    private View meCallCustomerView;
    private View meAboutMeView;
    private View meLoginOutView;
    private View shareView;

    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
        // type; the quoted text names the field in that error.
        target.menuRecycler = Utils.findRequiredViewAsType(source, R.id.mine_menu_recycler, "field 'menuRecycler'", RecyclerView.class);
        // This view both fills a field and gets a listener, so it is found once with
        // findRequiredView and then cast with castView.
        View view = Utils.findRequiredView(source, R.id.user_login, "field 'userLogin' and method 'onClick'");
        target.userLogin = Utils.castView(view, R.id.user_login, "field 'userLogin'", TextView.class);
        userLoginView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the
        // main thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info, "field 'userInfo' and method 'onClick'");
        target.userInfo = Utils.castView(view, R.id.user_info, "field 'userInfo'", RTextView.class);
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views only fill fields and get no listener, so unbind just nulls them.
        target.userProfile = Utils.findRequiredViewAsType(source, R.id.user_profile, "field 'userProfile'", CircleImageView.class);
        target.vipFlag = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'vipFlag'", TextView.class);
        target.timeRange = Utils.findRequiredViewAsType(source, R.id.time_range, "field 'timeRange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_open_vip, "field 'meOpenVip' and method 'onClick'");
        target.meOpenVip = Utils.castView(view, R.id.me_open_vip, "field 'meOpenVip'", RTextView.class);
        meOpenVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views get a listener but no fragment field; all of them share
        // target.onClick, which receives the clicked view.
        view = Utils.findRequiredView(source, R.id.me_customer_center, "method 'onClick'");
        meCustomerCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_call_customer, "method 'onClick'");
        meCallCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_about_me, "method 'onClick'");
        meAboutMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_login_out, "method 'onClick'");
        meLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind fail at the check above
        // instead of touching view references that are already null.
        this.target = null;

        target.menuRecycler = null;
        target.userLogin = null;
        target.userInfo = null;
        target.userProfile = null;
        target.vipFlag = null;
        target.timeRange = null;
        target.meOpenVip = null;

        // Removing each listener drops that anonymous listener's hold on target, so the views no
        // longer keep the fragment reachable.
        userLoginView.setOnClickListener(null);
        userLoginView = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        meOpenVipView.setOnClickListener(null);
        meOpenVipView = null;
        meCustomerCenterView.setOnClickListener(null);
        meCustomerCenterView = null;
        meCallCustomerView.setOnClickListener(null);
        meCallCustomerView = null;
        meAboutMeView.setOnClickListener(null);
        meAboutMeView = null;
        meLoginOutView.setOnClickListener(null);
        meLoginOutView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
