/*
 * Gives every list adapter in the app one bind path. onBindViewHolder wires click and long-click
 * forwarding on the item view and then calls the subclass's onBindViewHolderItem with the row's
 * data. The list and the two listeners are the only shared state, and the listeners are read only
 * when a tap happens.
 */
package com.dalreto.yuedao.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;

import java.util.List;

/**
 * RecyclerView 适配器基类。持有调用方给的列表本身（不复制），列表为 null 时显示 0 条；
 * 子类创建 ViewHolder 并在 onBindViewHolderItem 里绑定数据，条目的点击和长按由基类转给监听器。
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder<T>> extends RecyclerView.Adapter<VH>
        implements IBaseAdapter<T> {

    /**
     * Built once from the constructor's context and reused for every inflate call.
     */
    private final LayoutInflater mInflater;
    private List<T> mList;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    /**
     * 用构造时的 context 加载条目布局。
     */
    protected View inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        return mInflater.inflate(layoutId, parent, attachToRoot);
    }

    public abstract void onBindViewHolderItem(VH holder, T item, int position);

    /**
     * 先挂上点击和长按（点击时才读取监听器和当前位置的数据），再交给 onBindViewHolderItem；
     * 子类在条目视图上设置的监听器会覆盖这里的。
     */
    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a row bound at position 5 that moved to 3 after a removal reports 3,
                // and mList.get(3) is handed over.
                int current = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to a row, so the tap is dropped.
                if (mOnItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(mList.get(current), v, current);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int current = holder.getAdapterPosition();
                if (mOnItemLongClickListener != null && current != RecyclerView.NO_POSITION) {
                    return mOnItemLongClickListener.onItemLongClick(mList.get(current), v, current);
                }
                // Returning false reports the long press as unhandled.
                return false;
            }
        });
        // A null list never reaches this line, because getItemCount reports 0 and no rows bind.
        onBindViewHolderItem(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 换成新的列表（保存引用，不复制）；刷新由调用方 notifyDataSetChanged。
     */
    @Override
    public void setList(List<T> list) {
        mList = list;
    }

    @Override
    public List<T> getList() {
        return mList;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }
}
