/*
 * Renders a talent's posted dynamics as RecyclerView rows: avatar, name, text, time, a like count
 * with icon, and either a video thumbnail or a picture grid. Taps are forwarded to one optional
 * listener. The adapter inflates the item layout, builds a holder that binds its views through
 * ButterKnife, and delegates each bind to the holder's onHandle. onHandle reads the adapter's
 * context and listener. Click handlers read mListener when the click happens and skip the call
 * while it is null, so the listener may be set before or after rows are bound.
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
import com.dalreto.yuedao.data.model.SeeFriendsCircleEntity;
import com.dalreto.yuedao.view.FullyGridLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class TalentDetailDynamicListAdapter extends BaseRecyclerAdapter<SeeFriendsCircleEntity.RowsBean, TalentDetailDynamicListAdapter.TalentDynamicListViewHolder> {

    /**
     * Context used for image loading and drawable lookup in every row.
     */
    private Context mContext;
    /**
     * Receives row actions. It may stay null, and each click handler checks for that.
     */
    private TalentDynamicOptionListener mListener;

    public TalentDetailDynamicListAdapter(Context context) {
        // Passes a null list to the base adapter.
        this(context, null);
    }

    public TalentDetailDynamicListAdapter(Context context, List<SeeFriendsCircleEntity.RowsBean> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public TalentDynamicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_talent_dynamic_list_view, parent, false);
        return new TalentDynamicListViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(TalentDynamicListViewHolder holder, SeeFriendsCircleEntity.RowsBean item, int position) {
        // All binding work is done by the holder, which reaches the adapter's context and listener
        // through its inner-class reference.
        holder.onHandle(item, position);
    }

    public void setOnTalentDynamicClickListener(TalentDynamicOptionListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks for row actions. For watchPictures the int is the tapped picture's index inside
     * the row, not the row position.
     */
    public interface TalentDynamicOptionListener {
        void moreOption(int position, SeeFriendsCircleEntity.RowsBean item);

        void like(int position, SeeFriendsCircleEntity.RowsBean item);

        void watchPictures(int position, SeeFriendsCircleEntity.RowsBean item);

        void openVideo(int position, SeeFriendsCircleEntity.RowsBean item);

    }


    /**
     * Non-static inner class, so each holder reads the enclosing adapter's mContext and mListener.
     */
    class TalentDynamicListViewHolder extends BaseRecyclerViewHolder<SeeFriendsCircleEntity.RowsBean> {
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

        public TalentDynamicListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(SeeFriendsCircleEntity.RowsBean item, int position) {
            //点赞数
            dynamicLike.setVisibility(View.INVISIBLE);
            // Shows the launcher icon while the avatar loads.
            Glide.with(mContext).load(item.talentAvatar).placeholder(R.drawable.ic_launcher).into(talentDynamicPortrait);
            talentDynamicName.setText(item.talentNickName);
            talentDynamicContent.setText(item.content);
            dynamicCreateTime.setText(item.createTime);
            // A null starNum shows as "0"; otherwise its string form is shown, e.g. 12 shows "12".
            // The like view was made invisible above and stays so in this method, so the text,
            // icon and click handler set here only show once something makes it visible.
            if (item.starNum != null) {
                dynamicLike.setText("" + item.starNum);
            } else {
                dynamicLike.setText("0");
            }

            Drawable drawable;
            // star selects the filled or the outline like icon.
            if (item.star){
                drawable = mContext.getResources().getDrawable(R.drawable.ic_dynamic_like);
            }else {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_dynamic_unlike);
            }
            // setCompoundDrawables uses the drawable's bounds as given, so without setBounds the
            // icon would have zero size. Its minimum width and height are used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dynamicLike.getPaint().setFakeBoldText(true);
            dynamicLike.setCompoundDrawables(drawable, null, null, null);

            // A row with a video shows the thumbnail frame and play icon and hides the picture
            // grid. The video address is loaded into uploadVideo with center crop and full disk
            // caching.
            if (!TextUtils.isEmpty(item.video)) {
                //有视频
                videoLayout.setVisibility(View.VISIBLE);
                talentDynamicPicturesRecycler.setVisibility(View.GONE);
                Glide.with(mContext).load(item.video).centerCrop().placeholder(R.drawable.ic_empty_photo).diskCacheStrategy(DiskCacheStrategy.ALL).into(uploadVideo);
                videoPlay.setVisibility(View.VISIBLE);
                // A fresh listener is set on each bind, so after recycling the click reports this
                // bind's position and item.
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.openVideo(position, item);
                        }
                    }
                });
            } else {
                // Rows are recycled, so each branch sets visibility explicitly. Otherwise a
                // previous row's state would remain.
                videoLayout.setVisibility(View.GONE);
            }
            // Checked after the video branch. If both video and pictures are set, the grid wins
            // and the video frame is hidden again.
            if (!TextUtils.isEmpty(item.pictures)) {
                //照片
                talentDynamicPicturesRecycler.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                // Three vertical columns. A new layout manager and picture adapter are created on
                // every bind.
                final FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                talentDynamicPicturesRecycler.setLayoutManager(manager);
                // pictures holds comma-separated addresses, e.g. "a.jpg,b.jpg" yields two cells.
                // Arrays.asList gives a fixed-size list backed by the split array.
                List<String> strings = Arrays.asList(item.pictures.split(","));
                FriendCirclePictureAdapter mAdapter = new FriendCirclePictureAdapter(mContext, strings);
                mAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String obj, View view, int index) {
                        if (mListener != null) {
                            // Passes the tapped picture's index within this row together with the
                            // row's item. The row position is not passed.
                            mListener.watchPictures(index, item);
                        }
                    }
                });
                talentDynamicPicturesRecycler.setAdapter(mAdapter);
            } else {
                talentDynamicPicturesRecycler.setVisibility(View.GONE);
            }
            // Like taps report the row position and item. Any state change is left to the
            // listener.
            dynamicLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.like(position, item);
                    }
                }
            });
            // The more-options button is hidden on every row.
            moreOption.setVisibility(View.GONE);


        }
    }
}
