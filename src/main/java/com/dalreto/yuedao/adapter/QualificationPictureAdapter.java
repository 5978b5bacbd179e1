/*
 * Shows a list of image paths or URLs as RecyclerView rows, one picture per row, loaded into the
 * row's image with Glide. Rows are inflated from item_qualication_picture_list and their views are
 * bound with ButterKnife. onHandle only loads the image and leaves imgLayout3 untouched.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;

import java.util.List;

public class QualificationPictureAdapter extends BaseRecyclerAdapter<String, QualificationPictureAdapter.QualificationPictureViewHolder> {

    private Context mContext;

    /**
     * Starts with no items by passing a null list on.
     */
    public QualificationPictureAdapter(Context context) { this(context, null);
    }

    public QualificationPictureAdapter(Context context, List<String> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public QualificationPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_qualication_picture_list, parent, false);
        return new QualificationPictureViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(QualificationPictureViewHolder holder, String item, int position) {
        holder.onHandle(item, position);
    }

    /**
     * Non-static so onHandle can use the adapter's mContext.
     */
    class QualificationPictureViewHolder extends BaseRecyclerViewHolder<String> {

        @BindView(R.id.shop_picture)
        ImageView shopPicture;
        @BindView(R.id.img_layout3)
        RelativeLayout imgLayout3;

        public QualificationPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(String item, int position) {
            // Each bind starts a new request into the same ImageView, and Glide drops the request
            // a recycled row left on that view, so an older image cannot arrive late.
            Glide.with(mContext).load(item)
                    .error(R.drawable.ic_launcher).into(shopPicture);    //路径为空或加载失败时显示默认图片
        }
    }
}
