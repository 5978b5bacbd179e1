/*
 * Shows a list of image addresses, one string per row, and loads each one into an ImageView with
 * Glide. The one-argument constructor delegates to the two-argument one, so mContext is set before
 * any row is bound. Each bind hides the delete icon, so rows cannot be removed from this list.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;

import java.util.List;

public class FriendCirclePictureAdapter extends BaseRecyclerAdapter<String, FriendCirclePictureAdapter.FriendCirclePicture> {
    private Context mContext;

    public FriendCirclePictureAdapter(Context context) {
        this(context, null);
    }

    public FriendCirclePictureAdapter(Context context, List<String> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public FriendCirclePictureAdapter.FriendCirclePicture onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(R.layout.item_friend_circle_picture_view, parent, false);
        FriendCirclePictureAdapter.FriendCirclePicture holder = new FriendCirclePictureAdapter.FriendCirclePicture(v);
        return holder;
    }

    @Override
    public void onBindViewHolderItem(FriendCirclePictureAdapter.FriendCirclePicture holder, String itemData, int position) {
        holder.onHandle(itemData, position);
    }


    class FriendCirclePicture extends BaseRecyclerViewHolder<String> {
        @BindView(R.id.fiv)
        ImageView fiv;
        @BindView(R.id.fiv_state)
        TextView fivState;
        @BindView(R.id.fiv_layout)
        FrameLayout fivLayout;
        @BindView(R.id.iv_del)
        ImageView ivDel;

        public FriendCirclePicture(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(final String item, int position) {
            // Hidden on every bind, so a reused holder never shows the delete icon.
            ivDel.setVisibility(View.GONE);
            // Leading and trailing spaces are trimmed before loading, so " a.jpg " loads as
            // "a.jpg". The item must not be null, because trim is called on it.
            Glide.with(mContext).load(item.trim()).into(fiv);
        }
    }

}
