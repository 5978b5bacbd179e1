/*
 * Shows a list of talent posts. Each row has an avatar, name, text, time and like count, plus
 * either a video thumbnail or a picture grid. The adapter inflates one row layout per holder and
 * hands each item to the holder's onHandle. onHandle fills the views and reattaches the click
 * handlers on every bind, because rows are recycled. Clicks go to a single
 * TalentDynamicOptionListener that is read at click time, so it can be set after rows are already
 * bound.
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

public class TalentDynamicListAdapter extends BaseRecyclerAdapter<SeeFriendsCircleEntity.RowsBean, TalentDynamicListAdapter.TalentDynamicListViewHolder> {
    /**
     * Kept for Glide loads and resource lookups inside the holder.
     */
    private Context mContext;
    /**
     * Null until setOnTalentDynamicClickListener is called. Every click handler checks it and does
     * nothing while it is null.
     */
    private TalentDynamicOptionListener mListener;

    /**
     * Passes a null list on to the base adapter.
     */
    public TalentDynamicListAdapter(Context context){
        this(context,null);
    }

    public TalentDynamicListAdapter(Context context, List<SeeFriendsCircleEntity.RowsBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public TalentDynamicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_talent_dynamic_list_view, parent, false);
        return new TalentDynamicListViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(TalentDynamicListViewHolder holder, SeeFriendsCircleEntity.RowsBean item, int position) {
        // All view filling lives in the holder, so the adapter only passes the item through.
        holder.onHandle(item, position);
    }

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

        /**
         * ButterKnife.bind fills the annotated fields above; they are null before this call.
         */
        public TalentDynamicListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void onHandle(SeeFriendsCircleEntity.RowsBean item, final int position) {
            Glide.with(mContext)
                    .load(item.talentAvatar)
                    .placeholder(R.drawable.ic_launcher)
                    .into(talentDynamicPortrait);
            talentDynamicName.setText(item.talentNickName);
            talentDynamicContent.setText(item.content);
            dynamicCreateTime.setText(item.createTime);

            // A null like count is shown as "0" rather than the text "null" that string
            // concatenation would produce.
            if (item.starNum != null){
                dynamicLike.setText(item.starNum + "");
            }else {
                dynamicLike.setText("0");
            }

            Drawable drawable;
            if (item.star){
                drawable = mContext.getResources().getDrawable(R.drawable.ic_dynamic_like);

            }else {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_dynamic_unlike);

            }
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // first set to the drawable's own minimum size.
            drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dynamicLike.getPaint().setFakeBoldText(true);
            dynamicLike.setCompoundDrawables(drawable,null,null,null);


            // Video and pictures share the media area. A non-empty video shows its thumbnail and
            // hides the grid, but the picture check below runs afterwards and wins. For example,
            // with video "v" and pictures "a,b" the grid is shown and the video is hidden.
            if (!TextUtils.isEmpty(item.video)){
                videoLayout.setVisibility(View.VISIBLE);
                talentDynamicPicturesRecycler.setVisibility(View.GONE);

                // The video URL itself is handed to Glide, which draws a still frame as the
                // thumbnail.
                Glide.with(mContext)
                        .load(item.video)
                        .centerCrop()
                        .placeholder(R.drawable.ic_empty_photo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(uploadVideo);
                videoPlay.setVisibility(View.VISIBLE);
                // position and item are captured at bind time, so the listener receives the row
                // index this holder had when it was last bound.
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null){
                            mListener.openVideo(position,item);
                        }

                    }
                });
            }else {
                // Only the video area is hidden here; the picture branch below decides the grid's
                // visibility.
                videoLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.pictures)){
                talentDynamicPicturesRecycler.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                // A new three-column layout manager and adapter are built on each bind, replacing
                // whatever a recycled row held.
                FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                talentDynamicPicturesRecycler.setLayoutManager(manager);
                // Pictures arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two grid
                // cells.
                List<String> strings = Arrays.asList(item.pictures.split(","));
                FriendCirclePictureAdapter mAdapter =  new FriendCirclePictureAdapter(mContext,strings);
                mAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String data, View view, int position) {
                        if (mListener != null){
                            mListener.watchPictures(position,item);
                        }
                    }
                });

                talentDynamicPicturesRecycler.setAdapter(mAdapter);
            }else {
                talentDynamicPicturesRecycler.setVisibility(View.GONE);
            }

            dynamicLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null){
                        mListener.like(position,item);
                    }

                }
            });

            moreOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null){
                        mListener.moreOption(position,item);
                    }

                }
            });

            talentDynamicPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null){
                        mListener.imageClick(position,item);
                    }

                }
            });
        }
    }


    /**
     * Replaces any earlier listener; passing null turns off all row clicks.
     */
    public void setOnTalentDynamicClickListener(TalentDynamicOptionListener listener){
        this.mListener = listener;
    }

    /**
     * Callbacks for the five tappable parts of a row; each one receives an index and the row's
     * item.
     */
    public interface TalentDynamicOptionListener{
        void imageClick(int position,SeeFriendsCircleEntity.RowsBean rowsBean);
        void openVideo(int position,SeeFriendsCircleEntity.RowsBean rowsBean);
        void watchPictures(int position,SeeFriendsCircleEntity.RowsBean rowsBean);
        void like(int position,SeeFriendsCircleEntity.RowsBean rowsBean);
        void moreOption(int position,SeeFriendsCircleEntity.RowsBean rowsBean);
    }
}
