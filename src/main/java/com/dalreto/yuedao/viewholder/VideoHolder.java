/*
 * RecyclerView holder that looks up the cover ImageView by id once, so binding does not search
 * again.
 */
package com.dalreto.yuedao.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.yuedao.R;

public class VideoHolder extends RecyclerView.ViewHolder {
    public ImageView cover;

    public VideoHolder(View rootView) {
        super(rootView);
        // This is null if the layout lacks this id.
        cover = rootView.findViewById(R.id.video_img);
    }
}
