/*
 * Feeds a Banner carousel with mixed slides. getItemViewType reads the entity's infoType,
 * onCreateHolder builds a video, title or image holder for that type, and onBindView loads
 * pictures into video and image holders with Glide. Banner positions are mapped to data indexes
 * through getRealPosition before the type is read.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.entity.MultipleBannerEntity;
import com.dalreto.yuedao.viewholder.ImageHolder;
import com.dalreto.yuedao.viewholder.TitleHolder;
import com.dalreto.yuedao.viewholder.VideoHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MultipleBannerTypesAdapter extends BannerAdapter<MultipleBannerEntity, RecyclerView.ViewHolder> {

    private Context context;

    public MultipleBannerTypesAdapter(Context context, List<MultipleBannerEntity> mDatas) {
        super(mDatas);

        this.context = context;
    }

    /**
     * 创建不同的ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 2 builds a video holder, type 3 a title holder, and type 1 or any other value an
        // image holder, so an unknown infoType still gets an image slide.
        switch (viewType) {
            case 2:
                return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
            case 3:
                return new TitleHolder(BannerUtils.getView(parent, R.layout.banner_title));
            case 1:
            default:
                return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    /**
     * 重写getItemViewType方法并返回type
     */
    @Override
    public int getItemViewType(int position) {
        // getRealPosition turns the banner's adapter position into an index into the data list,
        // which is needed before getData can be called.
        return getData(getRealPosition(position)).infoType;
    }

    /**
     * 绑定不同type对应的holder
     */
    @Override
    public void onBindView(RecyclerView.ViewHolder holder, MultipleBannerEntity data, int position, int size) {
        // The type comes from getItemViewType, so each cast matches the holder class built in
        // onCreateHolder. Only types 2 and 1 load content here; any other type gets no binding.
        int type = holder.getItemViewType();
        switch (type) {
            case 2:
                VideoHolder videoHolder = (VideoHolder) holder;
                Glide.with(context).load(data.videoCover)
                        .error(R.drawable.ic_launcher)
                        .placeholder(R.drawable.ic_launcher)
                        .into(videoHolder.cover);
                break;
            case 1:
                ImageHolder imageHolder = (ImageHolder) holder;
                Glide.with(context).load(data.infoUrl).into(imageHolder.imageView);

                break;
        }
    }

}
