/*
 * Feeds the banner widget one picture page per entry. onCreateHolder inflates the banner_image
 * layout into an ImageHolder, and onBindView loads the entry's bannerUrl into that holder's image
 * view with Glide.
 */
package com.dalreto.yuedao.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.data.model.home.BannerEntity;
import com.dalreto.yuedao.viewholder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * 首页轮播图：one picture page per banner entry, loaded from its bannerUrl.
 */
public class HomeBannerAdapter extends BannerAdapter<BannerEntity.DataBean, ImageHolder> {

    /**
     * Every Glide request for a page starts from this context on each bind.
     */
    private Context context;

    public HomeBannerAdapter(Context context, List<BannerEntity.DataBean> mDatas) {
        // The entry list goes straight to the banner library's base adapter, which reads it when
        // building pages.
        super(mDatas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
    }

    @Override
    public void onBindView(ImageHolder holder, BannerEntity.DataBean data, int position, int size) {
        // Falls back to the launcher icon while loading and when the picture fails to load.
        Glide.with(context).load(data.bannerUrl)
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .into(holder.imageView);
    }
}
