/*
 * Drives the picture grid used when posting or commenting. list holds picture paths, and
 * getItemCount adds one slot past them while their count is under selectMax; getItemViewType marks
 * that slot as the add tile. Binding shows either the add icon, whose tap calls
 * onAddPicClickListener, or a picture loaded with Glide. Each picture has a delete button that
 * removes it from the list in place and notifies the RecyclerView. The list is shared with the
 * caller by reference, so deletions here change the caller's list, and after setList the caller
 * must refresh.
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态 / 发表评论的图片画廊：the uploaded picture URLs followed by one add tile while fewer
 * than selectMax pictures are held.
 */
public class PushCirclePictureAdapter extends RecyclerView.Adapter<PushCirclePictureAdapter.ViewHolder> {

    /**
     * View types. TYPE_CAMERA is the trailing add tile and TYPE_PICTURE is a picture; both inflate
     * the same layout.
     */
    public static final int TYPE_CAMERA = 1;
    /**
     * Both types use one layout, so the type only steers onBindViewHolder and never the inflation.
     */
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    /**
     * Precondition: non-null, because the add tile's click calls it directly.
     */
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty so getItemCount works before setList; setList replaces it with the caller's own
     * list.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Maximum number of pictures. While the list holds fewer, one add tile is appended.
     */
    private int selectMax = 9;
    /**
     * Read at bind time, so a listener set later is only attached to rows when they bind again.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * Read at click time, so it can be set whenever the caller likes.
     */
    private OnItemDeleteClickListener mItemDeleteClickListener;

    public PushCirclePictureAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Affects the next getItemCount only; the caller has to refresh the view.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must refresh the
     * view.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Never returns null.
     */
    public List<String> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getItemCount() {
        // Example: selectMax 9 with 3 pictures gives 4 items, the fourth being the add tile; 9
        // pictures give 9 items and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position list.size() can be the add tile, and that slot exists only when
        // getItemCount added it.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is not used, because the add tile and pictures share this layout.
        View view = mInflater.inflate(R.layout.item_upload_picture_view, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The add tile is the slot just past the last picture.
     */
    private boolean isShowAddItem(int position) {
        // Example: with 3 pictures, positions 0 to 2 are pictures and position 3 is the add tile.
        return position == list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mFivState;
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            mFivState = view.findViewById(R.id.fiv_state);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Uploaded pictures have no audit state, so the label is never shown here.
        viewHolder.mFivState.setVisibility(View.INVISIBLE);
        if (getItemViewType(position) == TYPE_CAMERA) {
            //添加图片
            viewHolder.mImg.setImageResource(R.drawable.ic_add_picture);
            // The tap is caught on the image, not on the item view.
            viewHolder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE keeps the button's space, so the tile keeps the same layout as a picture.
            viewHolder.mIvDel.setVisibility(View.INVISIBLE);
            // A recycled picture holder must not keep its click listener on the add tile.
            viewHolder.itemView.setOnClickListener(null);
        } else {
            // Clears any add-tile listener a recycled holder still carries, so tapping a picture's
            // image does not open the picker.
            viewHolder.mImg.setOnClickListener(null);
            viewHolder.mImg.setClickable(false);
            viewHolder.mIvDel.setVisibility(View.VISIBLE);
            viewHolder.mIvDel.setOnClickListener(view -> {
                // Read at click time rather than the bound position, which shifts after removals.
                int index = viewHolder.getAdapterPosition();
                // Skips the tap when the holder has no adapter position or the index is past the
                // end of the list.
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    // Removes from the shared list itself, so the caller's list loses the picture
                    // too.
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the rows after the removed one so their shifted positions are
                    // current.
                    notifyItemRangeChanged(index, list.size());
                    if (mItemDeleteClickListener != null) {
                        // Called after removal, so the listener sees the list without the picture;
                        // index is the position the picture had.
                        mItemDeleteClickListener.onItemDeleteClick(viewHolder, index, view);
                    }
                }
            });

            // position is below list.size() here, because the add slot took the other branch.
            String path = list.get(position);
            // An empty path returns early, so this slot gets no image load and no item click
            // listener.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Paths that PictureMimeType.isContent accepts are loaded as a parsed Uri, and all
            // others as the string itself.
            Glide.with(viewHolder.itemView.getContext())
                    .load(PictureMimeType.isContent(path) ? Uri.parse(path) : path)
                    .centerCrop()
                    .placeholder(R.color.color_f1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.mImg);
            // itemView 的点击事件
            if (mItemClickListener != null) {
                // Reads the position when the tap happens, so it stays right after deletions shift
                // the rows.
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
        }
    }

    /**
     * Single callback for a tap on the add tile.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Applies to rows bound after this call, since the listener is attached in
        // onBindViewHolder.
        this.mItemClickListener = listener;
    }

    /**
     * Told after the adapter has removed the picture from its list.
     */
    public void setItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.mItemDeleteClickListener = listener;
    }

    /**
     * position is the index the picture had before it was removed.
     */
    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(RecyclerView.ViewHolder viewHolder, int position, View v);
    }
}
