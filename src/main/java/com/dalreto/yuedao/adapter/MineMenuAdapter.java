/*
 * Renders menu entries as styled text rows. Each MineMenuBean supplies the label, the text colour,
 * a left icon resource and a background colour, and the holder applies them on bind. Holder views
 * are assigned by ButterKnife.bind in the holder constructor.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.entity.MineMenuBean;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class MineMenuAdapter extends BaseRecyclerAdapter<MineMenuBean, MineMenuAdapter.MineMenuViewHolder> {

    private Context mContext;

    public MineMenuAdapter(Context context) {
        this(context, null);
    }

    public MineMenuAdapter(Context context, List<MineMenuBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public MineMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_mine_menu_list_view, parent, false);
        return new MineMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(MineMenuViewHolder holder, MineMenuBean item, int position) {
        holder.onHandle(item, position);
    }

    class MineMenuViewHolder extends BaseRecyclerViewHolder<MineMenuBean> {
        @BindView(R.id.mine_menu)
        RTextView mineMenu;

        public MineMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(MineMenuBean item, int position) {
            mineMenu.setText(item.name);
            // Color.parseColor throws IllegalArgumentException for a malformed string, so
            // textColor and bgColor must be colour strings such as "#RRGGBB".
            mineMenu.setTextColor(Color.parseColor(item.textColor));
            Drawable nav_up=mContext.getResources().getDrawable(item.img);
            // setCompoundDrawables draws the drawable with its bounds as they are, so the bounds
            // are first set to its minimum width and height; without this the icon would keep its
            // default empty bounds.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),nav_up.getMinimumHeight());
            mineMenu.setCompoundDrawables(nav_up,null,null,null);
            mineMenu.getHelper().setBackgroundColorNormal(Color.parseColor(item.bgColor));
        }
    }
}
