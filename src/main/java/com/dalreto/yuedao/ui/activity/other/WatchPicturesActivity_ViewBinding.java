/*
 * Binds WatchPicturesActivity's single ImageView field from the image id. There are no click
 * bindings, so unbind only clears that field and guards against a second call.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of WatchPicturesActivity; unbind clears them again.
 */
public class WatchPicturesActivity_ViewBinding implements Unbinder {
  private WatchPicturesActivity target;

  public WatchPicturesActivity_ViewBinding(WatchPicturesActivity target) {
    // Roots the lookup at the window decor view, which must already hold the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public WatchPicturesActivity_ViewBinding(final WatchPicturesActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    WatchPicturesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
