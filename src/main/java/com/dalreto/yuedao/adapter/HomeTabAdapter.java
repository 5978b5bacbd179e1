/*
 * Shows home-page categories as rows with an icon and a name, built from
 * HomeClassifyEntity.DataBean items. onBindViewHolderItem hands each item to the holder's
 * onHandle, which loads the icon with Glide and sets the name. The one-argument constructor
 * delegates, so mContext is set before any bind.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.home.HomeClassifyEntity;

import java.util.List;

public class HomeTabAdapter extends BaseRecyclerAdapter<HomeClassifyEntity.DataBean, HomeTabAdapter.HomeTabViewHolder> {
    private Context mContext;

    public HomeTabAdapter(Context context) {
        this(context, null);
    }

    public HomeTabAdapter(Context context, List<HomeClassifyEntity.DataBean> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public HomeTabViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {
        View v = inflate(R.layout.item_home_tab_view, parent, false);
        HomeTabViewHolder holder = new HomeTabViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolderItem(HomeTabViewHolder holder, HomeClassifyEntity.DataBean itemData, int position) {
        holder.onHandle(itemData, position);
    }

    class HomeTabViewHolder extends BaseRecyclerViewHolder<HomeClassifyEntity.DataBean> {
        @BindView(R.id.item_iv_img)
        ImageView itemIvImg;
        @BindView(R.id.item_tv_name)
        TextView itemTvName;

        public HomeTabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(HomeClassifyEntity.DataBean item, int position) {
            // Integer.valueOf turns the picture id into an Integer, so Glide's load(Integer)
            // overload is chosen. That overload treats the value as an Android resource id, not a
            // URL, so the id must name a drawable resource in this app.
            Glide.with(mContext).load(Integer.valueOf(item.pictureId)).into(itemIvImg);
            itemTvName.setText(item.name);

        }
    }
}
