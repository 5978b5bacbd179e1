/*
 * Wires the activity's two view fields to views looked up by id, then clears them again on unbind.
 * The activity's ButterKnife.bind call sets them up, and unbind can run only once.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.data.ui.imagewatcher.ImageWatcher;

public class UploadTalentPictureActivity_ViewBinding implements Unbinder {
  private UploadTalentPictureActivity target;

  public UploadTalentPictureActivity_ViewBinding(UploadTalentPictureActivity target) {
    // With no source view given, the window's decor view is the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UploadTalentPictureActivity_ViewBinding(UploadTalentPictureActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws here, naming the field in the message.
    target.pictureRecycler = Utils.findRequiredViewAsType(source, R.id.picture_recycler, "field 'pictureRecycler'", RecyclerView.class);
    target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.v_image_watcher, "field 'imageWatcher'", ImageWatcher.class);
  }

  @Override
  public void unbind() {
    UploadTalentPictureActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference before nulling its view fields.
    this.target = null;

    target.pictureRecycler = null;
    target.imageWatcher = null;
  }
}
