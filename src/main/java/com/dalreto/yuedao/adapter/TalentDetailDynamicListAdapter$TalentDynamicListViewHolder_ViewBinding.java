/*
 * Wires each view field of a dynamic-list item holder to its view in the item layout, and clears
 * those fields again on unbind. The constructor finds every id under the given source view and
 * casts it to the field's declared type. unbind nulls the same ten fields and drops the holder
 * reference, so it can only succeed once per binding.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TalentDetailDynamicListAdapter$TalentDynamicListViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It becomes null once unbind has run, and that null is how a repeated
     * unbind is detected.
     */
    private TalentDetailDynamicListAdapter.TalentDynamicListViewHolder target;

    public TalentDetailDynamicListAdapter$TalentDynamicListViewHolder_ViewBinding(TalentDetailDynamicListAdapter.TalentDynamicListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent under source or the view is not of
        // the given class. The quoted text names the field in that error message.
        target.talentDynamicPortrait = Utils.findRequiredViewAsType(source, R.id.talent_dynamic_portrait, "field 'talentDynamicPortrait'", CircleImageView.class);
        target.talentDynamicName = Utils.findRequiredViewAsType(source, R.id.talent_dynamic_name, "field 'talentDynamicName'", TextView.class);
        target.talentDynamicContent = Utils.findRequiredViewAsType(source, R.id.talent_dynamic_content, "field 'talentDynamicContent'", TextView.class);
        target.talentDynamicPicturesRecycler = Utils.findRequiredViewAsType(source, R.id.talent_dynamic_pictures_recycler, "field 'talentDynamicPicturesRecycler'", RecyclerView.class);
        target.uploadVideo = Utils.findRequiredViewAsType(source, R.id.upload_video, "field 'uploadVideo'", ImageView.class);
        target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", ImageView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        target.dynamicCreateTime = Utils.findRequiredViewAsType(source, R.id.dynamic_create_time, "field 'dynamicCreateTime'", TextView.class);
        target.dynamicLike = Utils.findRequiredViewAsType(source, R.id.dynamic_like, "field 'dynamicLike'", TextView.class);
        target.moreOption = Utils.findRequiredViewAsType(source, R.id.more_option, "field 'moreOption'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local and the field is cleared first, so a second call sees
        // null and throws instead of clearing twice.
        TalentDetailDynamicListAdapter.TalentDynamicListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Exactly the fields set in the constructor are cleared here. A field added there must
        // also be nulled here.
        target.talentDynamicPortrait = null;
        target.talentDynamicName = null;
        target.talentDynamicContent = null;
        target.talentDynamicPicturesRecycler = null;
        target.uploadVideo = null;
        target.videoPlay = null;
        target.videoLayout = null;
        target.dynamicCreateTime = null;
        target.dynamicLike = null;
        target.moreOption = null;
    }
}
