/*
 * Holder base for RecyclerView rows; subclasses show one item in the row inside onHandle, which is
 * called with that item's position.
 */
package com.dalreto.yuedao.common.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目的 ViewHolder，onHandle 把一条数据显示到条目视图上。
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onHandle(T item, int position);
}
