/*
 * Wires every view of a dynamic-list row holder from the row's root view when constructed, and
 * nulls them all in unbind. The constructor must run first, and unbind may run once per binding
 * object.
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

public class MyTalentDynamicListAdapter$MyTalentDynamicListViewHolder_ViewBinding implements Unbinder {
  private MyTalentDynamicListAdapter.MyTalentDynamicListViewHolder target;

  public MyTalentDynamicListAdapter$MyTalentDynamicListViewHolder_ViewBinding(MyTalentDynamicListAdapter.MyTalentDynamicListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent from the row layout or the view has a different
    // type, so the layout given to the holder must define all ten ids with these view types.
    target.talentDynamicPortrait = Utils.findRequiredViewAsType(source, R.id.talent_dynamic_portrait, "field 'talentDynamicPortrait'", CircleImageView.class);
    target.talentDynamicName = Utils.findRequiredViewAsType(source, R.id.talent_dynamic_name, "field 'talentDynamicName'", TextView.class);
    target.talentDynamicContent = Utils.findRequiredViewAsType(source, R.id.talent_dynamic_content, "field 'talentDynamicContent'", TextView.class);
    // The picture grid is a RecyclerView; the holder gives it a layout manager and an adapter
    // during each bind.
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
    MyTalentDynamicListAdapter.MyTalentDynamicListViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
