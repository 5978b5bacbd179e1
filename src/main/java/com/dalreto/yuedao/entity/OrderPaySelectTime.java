/*
 * A plain holder for one row of the time list. time and tag go through accessors, while select is
 * a public field that code writes directly.
 */
package com.dalreto.yuedao.entity;

/**
 * 预约时间段实体：下单选择时间页的一个半小时时段。
 * <p>
 * time is "HH:mm" as SelectTimeActivity formats it (its 48 slots from 00:00 to 23:30 assume the
 * phone's zone is Asia/Shanghai). tag 1 marks a slot inside the talent's working hours, tag 0 a
 * disabled one. select is the user's pick; at most one slot is selected at a time.
 */
public class OrderPaySelectTime {

    private String time;
    /**
     * 0 until set, so a slot counts as disabled unless it is explicitly marked 1.
     */
    private int tag;
    public boolean select;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Read when SelectTimeActivity logs the slot list.
     */
    @Override
    public String toString() {
        return "OrderPaySelectTime{time='" + time + "', tag=" + tag + ", select=" + select + "}";
    }
}
