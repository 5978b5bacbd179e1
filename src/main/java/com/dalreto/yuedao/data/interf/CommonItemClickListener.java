/*
 * Callback for one item click, receiving the parent, the clicked view, the item and its position.
 */
package com.dalreto.yuedao.data.interf;

import android.view.View;
import android.view.ViewGroup;

public interface CommonItemClickListener<T> {
    public void onItemClick(ViewGroup parent, View view, T baseEntity, int position);
}
