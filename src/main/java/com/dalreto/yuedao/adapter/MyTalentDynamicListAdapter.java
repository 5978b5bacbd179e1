/*
 * Lists the logged-in user's own dynamic posts. Each row shows the user's avatar and nickname, the
 * post text, time and like count, then either a video cover or a three-column picture grid. Clicks
 * on the video frame, a picture, the like count and the more-options icon all go to one
 * TalentDynamicOptionListener set through setOnTalentDynamicClickListener. Every click handler
 * checks the listener for null when clicked, so it may be set after rows are bound, and no
 * listener simply means clicks do nothing. Holder views are assigned by ButterKnife.bind in the
 * holder constructor.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.talent.OwenFriendCircleEntity;
import com.dalreto.yuedao.view.FullyGridLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class MyTalentDynamicListAdapter extends BaseRecyclerAdapter<OwenFriendCircleEntity.RowsBean, MyTalentDynamicListAdapter.MyTalentDynamicListViewHolder> {
    private Context mContext;

    /**
     * Single receiver for every row action; it stays null until set, and while null, clicks are
     * ignored.
     */
    private TalentDynamicOptionListener mListener;

    public void setOnTalentDynamicClickListener(TalentDynamicOptionListener listener) {
        this.mListener = listener;
    }

    public MyTalentDynamicListAdapter(Context context) {
        this(context, null);
    }

    public MyTalentDynamicListAdapter(Context context, List<OwenFriendCircleEntity.RowsBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public MyTalentDynamicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_talent_dynamic_list_view, parent, false);
        return new MyTalentDynamicListViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(MyTalentDynamicListViewHolder holder, OwenFriendCircleEntity.RowsBean item, int position) {
        holder.onHandle(item, position);
    }

    class MyTalentDynamicListViewHolder extends BaseRecyclerViewHolder<OwenFriendCircleEntity.RowsBean> {
        @BindView(R.id.talent_dynamic_portrait)
        CircleImageView talentDynamicPortrait;
        @BindView(R.id.talent_dynamic_name)
        TextView talentDynamicName;
        @BindView(R.id.talent_dynamic_content)
        TextView talentDynamicContent;
        @BindView(R.id.talent_dynamic_pictures_recycler)
        RecyclerView talentDynamicPicturesRecycler;
        @BindView(R.id.upload_video)
        ImageView uploadVideo;
        @BindView(R.id.video_play)
        ImageView videoPlay;
        @BindView(R.id.video_layout)
        FrameLayout videoLayout;
        @BindView(R.id.dynamic_create_time)
        TextView dynamicCreateTime;
        @BindView(R.id.dynamic_like)
        TextView dynamicLike;
        @BindView(R.id.more_option)
        ImageView moreOption;


        public MyTalentDynamicListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(final OwenFriendCircleEntity.RowsBean item, final int position) {
            // Avatar and name come from UserLogin rather than from the item, so every row shows
            // the same user.
            Glide.with(mContext).load(UserLogin.get().getAvatar())
                    .placeholder(R.drawable.ic_launcher).into(talentDynamicPortrait);
            // 达人名称
            talentDynamicName.setText(UserLogin.get().getNickName());
            // 动态内容
            talentDynamicContent.setText(item.content);
            // 发布时间
            dynamicCreateTime.setText(item.createTime);
            // 点赞数量
            if (item.starNum != null) {
                // starNum can be null; a null count shows "0", otherwise its string form, e.g. 12
                // shows "12".
                dynamicLike.setText(item.starNum + "");
            } else {
                dynamicLike.setText("0");
            }

            // Bounds are set to the drawable's minimum size first, because setCompoundDrawables
            // draws with the bounds exactly as they are.
            Drawable nav_up = mContext.getResources().getDrawable(R.drawable.ic_dynamic_like);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            dynamicLike.getPaint().setFakeBoldText(true);
            dynamicLike.setCompoundDrawables(nav_up, null, null, null);

            // 如果存在视频则展示视频
            if (!TextUtils.isEmpty(item.video)) {
                // With a video the picture grid is hidden and the video URL itself is handed to
                // Glide as the source of the cover image.
                videoLayout.setVisibility(View.VISIBLE);
                talentDynamicPicturesRecycler.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(item.video).centerCrop()
                        .placeholder(R.drawable.ic_empty_photo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(uploadVideo);
                videoPlay.setVisibility(View.VISIBLE);
                // The handler captures this bind's item and position, so a recycled holder reports
                // the row it was last bound to.
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.openVideo(position, item);
                        }
                    }
                });
            } else {
                // Hiding the frame here keeps a recycled holder from showing an earlier row's
                // video.
                videoLayout.setVisibility(View.GONE);
            }
            // 如果图片不为空
            if (!TextUtils.isEmpty(item.pictures)) {
                // This check runs after the video check, so when both video and pictures are set
                // the grid is shown and the video frame is hidden again.
                talentDynamicPicturesRecycler.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                // A new layout manager and picture adapter are created on every bind, replacing
                // whatever the recycled holder held.
                FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                talentDynamicPicturesRecycler.setLayoutManager(manager);
                // pictures is split on commas, e.g. "a.jpg,b.jpg" gives two grid cells;
                // Arrays.asList returns a fixed-size list backed by the split array.
                List<String> strings = Arrays.asList(item.pictures.split(","));
                FriendCirclePictureAdapter mAdapter = new FriendCirclePictureAdapter(mContext, strings);
                mAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String s, View view, int position) {
                        if (mListener != null) {
                            mListener.watchPictures(position, item);
                        }
                    }
                });
                talentDynamicPicturesRecycler.setAdapter(mAdapter);
            } else {
                // When there are neither video nor pictures, the earlier branch has already hidden
                // the frame, so both end up hidden.
                talentDynamicPicturesRecycler.setVisibility(View.GONE);
            }

            // The like and more-option handlers are replaced on every bind so they always report
            // this row's item and position.
            dynamicLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.like(position, item);
                    }
                }
            });

            moreOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.moreOption(position, item);
                    }
                }
            });

        }

    }

    /**
     * Row action callbacks. position is the row position, except in watchPictures, where it is the
     * index of the tapped picture.
     */
    public interface TalentDynamicOptionListener {

        void openVideo(int position, OwenFriendCircleEntity.RowsBean item);

        void watchPictures(int position, OwenFriendCircleEntity.RowsBean item);

        void like(int position, OwenFriendCircleEntity.RowsBean item);

        void moreOption(int position, OwenFriendCircleEntity.RowsBean item);
    }

}
