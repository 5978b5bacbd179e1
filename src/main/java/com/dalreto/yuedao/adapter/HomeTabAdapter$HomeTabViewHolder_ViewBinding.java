/*
 * Finds the icon and name views of a category row by id, stores them in the holder, and nulls them
 * on unbind. A missing or mistyped view throws during lookup. Calling unbind twice throws because
 * target is already cleared.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class HomeTabAdapter$HomeTabViewHolder_ViewBinding implements Unbinder {
  private HomeTabAdapter.HomeTabViewHolder target;

  public HomeTabAdapter$HomeTabViewHolder_ViewBinding(HomeTabAdapter.HomeTabViewHolder target,
      View source) {
    this.target = target;

    target.itemIvImg = Utils.findRequiredViewAsType(source, R.id.item_iv_img, "field 'itemIvImg'", ImageView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTabAdapter.HomeTabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIvImg = null;
    target.itemTvName = null;
  }
}
