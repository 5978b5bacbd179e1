/*
 * Binds CommentActivity's nine view fields, covering the star row, rating text, CommentStarLayout,
 * comment input, picture list, and the service and profile details. Taps on submit go to the
 * activity's no-argument onClick(). Only submit has a listener, so it is the only view the binding
 * keeps privately for unbind.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.view.CommentStarLayout;

/**
 * Looks up the annotated views of CommentActivity and wires their clicks to its methods; unbind clears them again.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View submitView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Must run after the content view is set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.starLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'starLayout'", RelativeLayout.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
    // CommentStarLayout is a project view type; the lookup throws if the view under this id is of
    // another class.
    target.commentStarLayout = Utils.findRequiredViewAsType(source, R.id.comment_star_layout, "field 'commentStarLayout'", CommentStarLayout.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    target.pictureRecycler = Utils.findRequiredViewAsType(source, R.id.picture_recycler, "field 'pictureRecycler'", RecyclerView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
    target.serviceContent = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'serviceContent'", TextView.class);
    // Submit is click-only, so no activity field references it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is unused because onClick takes no argument and submit is its only source.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Throws on a repeated call; the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starLayout = null;
    target.commentText = null;
    target.commentStarLayout = null;
    target.commentContent = null;
    target.pictureRecycler = null;
    target.profile = null;
    target.name = null;
    target.serviceType = null;
    target.serviceContent = null;

    // Removes the listener so the view no longer holds the anonymous class that captured target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
