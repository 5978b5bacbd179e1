/*
 * Shows up to selectMax talent photos in a grid, followed by an add tile while there is room.
 * getItemCount and getItemViewType both derive from the list size: the slot at index list.size()
 * is the add tile, and every earlier slot is a photo. onBindViewHolder sets each photo's
 * thumbnail, audit label and click handlers. Add-tile taps go to the listener given to the
 * constructor, while delete, click and long-click taps go to listeners set separately. The delete
 * handler only reports the index; removal is left to the caller through delete or remove.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.data.model.talent.TalentPicturesEntity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片相册
 */
public class TalentPictureAdapter extends RecyclerView.Adapter<TalentPictureAdapter.ViewHolder> {

    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    private List<TalentPicturesEntity.DataBean> list = new ArrayList<>();
    /**
     * Defaults to nine photos; once the list reaches this count, the add tile disappears.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private OnItemDeleteClickListener mItemDeleteClickListener;
    public TalentPictureAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Removes the item and notifies the view. The range change after the removal makes later rows
     * rebind, so their stored positions shift down by one.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is notified here, so the new limit shows only when the list is next refreshed.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<TalentPicturesEntity.DataBean> list) {
        // Stores the caller's list reference itself, so the caller's later changes to it appear
        // here. No notify is issued, so the caller must refresh the view.
        this.list = list;
    }

    public List<TalentPicturesEntity.DataBean> getData() {
        // Returns a new empty list when no list is set, so callers need not check for null.
        return list == null ? new ArrayList<>() : list;
    }



    /**
     * Unlike delete, this only changes the data and sends no notification.
     */
    public void remove(int position) {
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three photos give four slots, the last being the add tile; nine photos
        // give nine slots and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    /**
     * Only the slot just past the last photo is the add tile. With three photos, position 3 is
     * TYPE_CAMERA and positions 0 to 2 are TYPE_PICTURE.
     */
    @Override
    public int getItemViewType(int position) {
        //根据条件判断Item类型
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types use the same layout; onBindViewHolder tells them apart.
        View view = mInflater.inflate(R.layout.item_upload_picture_view, viewGroup, false);//绑定布局
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    /**
     * When the list is full, getItemCount never reaches position size, so no add tile is produced.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        return position == size;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mFivState;
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            mFivState =  view.findViewById(R.id.fiv_state);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            //如果是拍照布局
            viewHolder.mImg.setImageResource(R.drawable.ic_add_picture);
            // The tap goes straight to the listener passed to the constructor.
            viewHolder.mImg.setOnClickListener(v->{
                mOnAddPicClickListener.onAddPicClick();
            });
            // INVISIBLE rather than GONE keeps the icon's space, so the add tile keeps the same
            // layout as a photo cell.
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mIvDel.setVisibility(View.VISIBLE);
            viewHolder.mIvDel.setOnClickListener(view->{
                // The index is read at tap time rather than captured at bind time, so it stays
                // correct after earlier items are deleted.
                int index = viewHolder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标错误
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    if (mItemDeleteClickListener != null) {
                        mItemDeleteClickListener.onItemDeleteClick(viewHolder, index, view);
                    }
                }
            });

            // Media with no URL returns here, before the image, the audit label and the click
            // handlers are set.
            TalentPicturesEntity.DataBean media = list.get(position);
            if (media == null || TextUtils.isEmpty(media.infoUrl)) {
                return;
            }

            String path = media.infoUrl;
            // Content-scheme paths are loaded as a Uri; other paths are loaded as plain strings.
            Glide.with(viewHolder.itemView.getContext())
                    .load(PictureMimeType.isContent(path) ? Uri.parse(path) : path)
                    .centerCrop()
                    .placeholder(R.color.color_f1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.mImg);
            // Status 0 shows the pending label; status -1 sets the failure text but keeps the
            // label invisible; any other status hides it.
            if (media.auditStatus == 0){
                viewHolder.mFivState.setVisibility(View.VISIBLE);
                viewHolder.mFivState.setText("审核中");
            }else if (media.auditStatus == -1){
                viewHolder.mFivState.setVisibility(View.INVISIBLE);
                viewHolder.mFivState.setText("审核失败");
            }else {
                viewHolder.mFivState.setVisibility(View.INVISIBLE);
            }
            // itemView 的点击事件
            if (mItemClickListener != null) {
                // Handlers are attached only if a listener was set before this bind, so listeners
                // need to be registered before the data is shown.
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
            if (mItemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    mItemLongClickListener.onItemLongClick(viewHolder, adapterPosition, v);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                });
            }


        }
    }



    /**
     * Called when the add tile is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 设置Item长按监听
     *
     * @param listener
     */
    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    public void setItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.mItemDeleteClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View v);
    }

    /**
     * Receives the holder, its current adapter index and the tapped icon; the adapter itself
     * removes nothing.
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(RecyclerView.ViewHolder viewHolder, int position, View v);
    }
}
