/*
 * Adapts a title and two drawable ids to FlycoTabLayout's CustomTabEntity, which reads them back
 * through the three getters. Values are fixed at construction and returned unchanged.
 */
package com.dalreto.yuedao.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Fragment 切换 实体类
 */


public class CommonTabEntity implements CustomTabEntity {

    private String name;
    private int iconSelectId;
    private int iconUnSelectId;

    /**
     * Argument order is unselected icon first, then selected, the reverse of the field order.
     */
    public CommonTabEntity(String name, int iconUnSelectId,int iconSelectId) {
        this.name = name;
        this.iconUnSelectId = iconUnSelectId;
        this.iconSelectId = iconSelectId;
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
