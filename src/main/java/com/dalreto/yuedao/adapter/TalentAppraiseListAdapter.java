/*
 * Shows customer reviews as RecyclerView rows with avatar, nickname, time, star score, text and a
 * grid of the review's pictures. onHandle builds a fresh three-column grid with its own
 * FriendCirclePictureAdapter for each row that has pictures. A tap on a picture goes to the one
 * OnAppraiseClickListener, together with the picture's index and the whole review.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.adapter.BaseRecyclerAdapter;
import com.dalreto.yuedao.common.core.IBaseAdapter;
import com.dalreto.yuedao.common.holder.BaseRecyclerViewHolder;
import com.dalreto.yuedao.data.model.user.TalentAppraiseEntity;
import com.dalreto.yuedao.view.CommentStarLayout;
import com.dalreto.yuedao.view.FullyGridLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class TalentAppraiseListAdapter extends BaseRecyclerAdapter<TalentAppraiseEntity.RowsBean, TalentAppraiseListAdapter.TalentAppraiseListViewHolder> {

    private Context mContext;
    /**
     * Null until setOnPicturesWatchListener is called; picture taps before then do nothing.
     */
    private OnAppraiseClickListener mListener;

    public TalentAppraiseListAdapter(Context context) {
        this(context, null);
    }

    public TalentAppraiseListAdapter(Context context, List<TalentAppraiseEntity.RowsBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public TalentAppraiseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(R.layout.item_talent_appraise_list_view, parent, false);
        return new TalentAppraiseListViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(TalentAppraiseListViewHolder holder, TalentAppraiseEntity.RowsBean item, int position) {
        holder.onHandle(item, position);
    }

    class TalentAppraiseListViewHolder extends BaseRecyclerViewHolder<TalentAppraiseEntity.RowsBean> {

        @BindView(R.id.talent_appraise_portrait)
        CircleImageView talentAppraisePortrait;
        @BindView(R.id.talent_appraise_name)
        TextView talentAppraiseName;
        @BindView(R.id.appraise_create_time)
        TextView appraiseCreateTime;
        @BindView(R.id.talent_appraise_level)
        CommentStarLayout talentAppraiseLevel;
        @BindView(R.id.talent_appraise_content)
        TextView talentAppraiseContent;
        @BindView(R.id.talent_pictures_recycler)
        RecyclerView talentPicturesRecycler;

        public TalentAppraiseListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onHandle(TalentAppraiseEntity.RowsBean item, int position) {

            // Only a placeholder is set, so a failed load leaves Glide's default failure handling
            // for the avatar.
            Glide.with(mContext).load(item.customerAvatar)
                    .placeholder(R.drawable.ic_launcher)    //加载过程中显示默认图片
                    .into(talentAppraisePortrait);

            talentAppraiseName.setText(item.customerNickName);
            appraiseCreateTime.setText(item.createTime);
            // A missing score shows level 5; otherwise the raw score goes to
            // CommentStarLayout.setLevel unchanged.
            if (item.score != null) {
                talentAppraiseLevel.setLevel(item.score);
            } else {
                talentAppraiseLevel.setLevel(5);
            }

            talentAppraiseContent.setText(item.content);

            // pictures is a comma-separated list; a null or empty value hides the grid, which a
            // recycled row may still hold.
            talentPicturesRecycler.setVisibility(TextUtils.isEmpty(item.pictures) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(item.pictures)) {
                // A new layout manager and adapter are created on every bind that has pictures,
                // replacing whatever a recycled row held.
                FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                        3, OrientationHelper.VERTICAL, false);    //设置GridLayoutManager展示位列数
                talentPicturesRecycler.setLayoutManager(manager);
                // For example, a.jpg,b.jpg gives two entries; String.split drops trailing empty
                // strings, so a.jpg, gives one, but a.jpg,,b.jpg keeps an empty middle entry.
                List<String> strings = Arrays.asList(item.pictures.split(","));
                FriendCirclePictureAdapter mAdapter = new FriendCirclePictureAdapter(mContext, strings);
                mAdapter.setOnItemClickListener(new IBaseAdapter.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String o, View view, int position) {
                        if (null != mListener)
                            mListener.onPictureWatch(position, item);
                    }
                });
                talentPicturesRecycler.setAdapter(mAdapter);
            }

        }
    }

    public interface OnAppraiseClickListener {
        void onPictureWatch(int position, TalentAppraiseEntity.RowsBean item);
    }

    /**
     * Replaces any earlier listener; it is read at tap time, so it may be set after rows are
     * bound.
     */
    public void setOnPicturesWatchListener(OnAppraiseClickListener listener) {
        this.mListener = listener;
    }

}
