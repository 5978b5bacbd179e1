/*
 * Contract for list adapters: the caller sets and reads back the whole list of T and registers
 * click and long-click listeners, which receive the tapped item, its view and its position.
 */
package com.dalreto.yuedao.common.core;

import android.view.View;

import java.util.List;

/**
 * 列表适配器的公共约定：数据由调用方整体设置，点击和长按按条目回调。
 * setList 之后由调用方自己 notifyDataSetChanged。
 */
public interface IBaseAdapter<T> {

    void setList(List<T> list);

    List<T> getList();

    void setOnItemClickListener(OnItemClickListener<T> listener);

    void setOnItemLongClickListener(OnItemLongClickListener<T> listener);

    /**
     * 点击条目时回调，item 是该位置当前的数据。
     */
    interface OnItemClickListener<T> {
        void onItemClick(T item, View view, int position);
    }

    /**
     * 长按条目时回调，返回 true 表示已消费这次长按。
     */
    interface OnItemLongClickListener<T> {
        boolean onItemLongClick(T item, View view, int position);
    }
}
