/*
 * Pairs a name with its selected flag, both set at construction.
 */
package com.dalreto.yuedao.entity;

public class ReportEntity {

    public boolean selected;
    public String name;

    public ReportEntity(String name, boolean selected){
        this.selected =selected;
        this.name =name;
    }

}
