/*
 * Binds the single menu text view of a mine-menu row holder from the row's root view and nulls it
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RTextView;

public class MineMenuAdapter$MineMenuViewHolder_ViewBinding implements Unbinder {
  private MineMenuAdapter.MineMenuViewHolder target;

  public MineMenuAdapter$MineMenuViewHolder_ViewBinding(MineMenuAdapter.MineMenuViewHolder target,
      View source) {
    this.target = target;

    // Throws when the layout lacks mine_menu or that view is not an RTextView.
    target.mineMenu = Utils.findRequiredViewAsType(source, R.id.mine_menu, "field 'mineMenu'", RTextView.class);
  }

  @Override
  public void unbind() {
    MineMenuAdapter.MineMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineMenu = null;
  }
}
