/*
 * Connects the activity's layout views to its fields and routes clicks to its handler. The
 * constructor looks up each view by id, casts it, and assigns the matching field. The five
 * clickable views get a debouncing listener that forwards to `target.onClick`; their references
 * are kept so `unbind` can detach them. `unbind` nulls the target's fields and removes the
 * listeners, and a second call throws.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dalreto.yuedao.R;

public class UploadTalentVideoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in `unbind`, which then serves as the "already cleared" marker.
   */
  private UploadTalentVideoActivity target;

  private View view7f0a045f;

  private View view7f0a0460;

  private View view7f0a0220;

  private View view7f0a047b;

  private View view7f0a032d;

  public UploadTalentVideoActivity_ViewBinding(UploadTalentVideoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UploadTalentVideoActivity_ViewBinding(final UploadTalentVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.upload_video, "field 'uploadVideo' and method 'onClick'");
    target.uploadVideo = Utils.castView(view, R.id.upload_video, "field 'uploadVideo'", ImageView.class);
    view7f0a045f = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'mProgress'", DonutProgress.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
    target.videoState = Utils.findRequiredViewAsType(source, R.id.video_state, "field 'videoState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_video_cover, "field 'videoCoverImg' and method 'onClick'");
    target.videoCoverImg = Utils.castView(view, R.id.upload_video_cover, "field 'videoCoverImg'", ImageView.class);
    view7f0a0460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoCoverState = Utils.findRequiredViewAsType(source, R.id.video_cover_state, "field 'videoCoverState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_del, "field 'ivDelete'", ImageView.class);
    view7f0a0220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_del, "field 'videoDel' and method 'onClick'");
    target.videoDel = Utils.castView(view, R.id.video_del, "field 'videoDel'", ImageView.class);
    view7f0a047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button binds no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view7f0a032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadTalentVideoActivity target = this.target;
    // A second `unbind` throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadVideo = null;
    target.videoPlay = null;
    target.mProgress = null;
    target.progressLayout = null;
    target.videoState = null;
    target.videoCoverImg = null;
    target.videoCoverState = null;
    target.ivDelete = null;
    target.videoDel = null;

    // Removing each listener means the views no longer reference the target once the binding is
    // cleared.
    view7f0a045f.setOnClickListener(null);
    view7f0a045f = null;
    view7f0a0460.setOnClickListener(null);
    view7f0a0460 = null;
    view7f0a0220.setOnClickListener(null);
    view7f0a0220 = null;
    view7f0a047b.setOnClickListener(null);
    view7f0a047b = null;
    view7f0a032d.setOnClickListener(null);
    view7f0a032d = null;
  }
}
