/*
 * Callback for one item long click; unlike the click callback, it returns a boolean.
 */
package com.dalreto.yuedao.data.interf;

import android.view.View;
import android.view.ViewGroup;

public interface CommonItemLongClickListener<T> {
    public boolean onItemLongClick(ViewGroup parent, View view, T baseEntity, int position);
}
