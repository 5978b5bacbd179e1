/*
 * Connects PushFriendCircleActivity's annotated fields and its click handler to the views of the
 * inflated layout, and undoes that on unbind. The constructor looks up each view by id, casts it
 * to the field's type and assigns it. It then wires the cancel and push_circle views to
 * target.onClick through debouncing listeners. unbind clears all of this, so the views no longer
 * hold a reference to the activity.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.data.ui.imagewatcher.ImageWatcher;

public class PushFriendCircleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call throws.
   */
  private PushFriendCircleActivity target;

  /**
   * Holds the cancel view so unbind can remove the click listener set on it.
   */
  private View view7f0a00da;

  /**
   * Holds the push_circle view so unbind can remove the click listener set on it.
   */
  private View view7f0a02f8;

  /**
   * Searches from the window's decor view, so it only finds the layout's views if it runs after
   * setContentView.
   */
  public PushFriendCircleActivity_ViewBinding(PushFriendCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushFriendCircleActivity_ViewBinding(final PushFriendCircleActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.content, "field 'contentText'");
    target.contentText = Utils.castView(view, R.id.content, "field 'contentText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.picture_recycler, "field 'pictureRecycler'");
    target.pictureRecycler = Utils.castView(view, R.id.picture_recycler, "field 'pictureRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_image_watcher, "field 'imageWatcher'");
    target.imageWatcher = Utils.castView(view, R.id.v_image_watcher, "field 'imageWatcher'", ImageWatcher.class);
    view = Utils.findRequiredView(source, R.id.upload_video, "field 'uploadVideo'");
    target.uploadVideo = Utils.castView(view, R.id.upload_video, "field 'uploadVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_play, "field 'videoPlay'");
    target.videoPlay = Utils.castView(view, R.id.video_play, "field 'videoPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_state, "field 'videoState'");
    target.videoState = Utils.castView(view, R.id.video_state, "field 'videoState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.donut_progress, "field 'mProgress'");
    target.mProgress = Utils.castView(view, R.id.donut_progress, "field 'mProgress'", DonutProgress.class);
    view = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = Utils.castView(view, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = Utils.castView(view, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view7f0a00da = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has just handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_circle, "method 'onClick'");
    view7f0a02f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works in the opposite direction from the constructor: it nulls the target's view fields and
   * removes the two click listeners.
   */
  @Override
  public void unbind() {
    PushFriendCircleActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentText = null;
    target.pictureRecycler = null;
    target.imageWatcher = null;
    target.uploadVideo = null;
    target.videoPlay = null;
    target.videoState = null;
    target.mProgress = null;
    target.progressLayout = null;
    target.videoLayout = null;

    view7f0a00da.setOnClickListener(null);
    view7f0a00da = null;
    view7f0a02f8.setOnClickListener(null);
    view7f0a02f8 = null;
  }
}
