/*
 * Tab entry for FlycoTabLayout that also carries the Fragment shown for that tab. MainActivity
 * builds a list of these, hands it to CommonTabLayout for titles and icons, and passes the same
 * list to the pager adapter, so the tab index and the page index line up.
 */
package com.dalreto.yuedao.entity;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Fragment 切换 实体类
 */


public class TabEntity implements CustomTabEntity {

    private String name;
    private int iconSelectId;
    private int iconUnSelectId;
    private Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Icon order is unselected then selected, as in CommonTabEntity.
     */
    public TabEntity(String name,int iconUnSelectId,int iconSelectId,Fragment fragment) {
        this.name = name;
        this.iconUnSelectId = iconUnSelectId;
        this.iconSelectId = iconSelectId;
        this.fragment =fragment;
    }

    @Override
    public String getTabTitle() {
        return name;
    }

    @Override
    public int getTabSelectedIcon() {
        return iconSelectId;
    }

    @Override
    public int getTabUnselectedIcon() {
        return iconUnSelectId;
    }
}
