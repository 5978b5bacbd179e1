/*
 * RecyclerView holder that caches the banner title TextView, looked up by id inside the item
 * layout.
 */
package com.dalreto.yuedao.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreto.yuedao.R;

public class TitleHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public TitleHolder(View itemView) {
        super(itemView);
        // This is null when the inflated layout has no view with this id.
        title = itemView.findViewById(R.id.bannerTitle);
    }
}
