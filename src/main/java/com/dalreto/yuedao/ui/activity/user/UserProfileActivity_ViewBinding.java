/*
 * Connects a UserProfileActivity to the views of its layout and routes their clicks back to it.
 * The constructor looks up each view by id under a source view (the window's decor view by
 * default), stores typed references in the activity's fields, and attaches click listeners that
 * call updateAvatar, editNickname or onClick. Every view that gets a listener is also kept in this
 * object's own fields so unbind can detach the listener later. unbind may run once per binding; it
 * clears the activity's view fields and every listener set here.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private UserProfileActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove those listeners; the
   * birthday, time, voice, address and tag layouts have no field on the activity, so these are
   * their only references here.
   */
  private View avatarView;
  private View updateAvatarView;
  private View nickNameLayoutView;
  private View pictureLayoutView;
  private View videoLayoutView;
  private View receiveStateLayoutView;
  private View receiveDistanceLayoutView;
  private View managePayLayoutView;
  private View birthdayLayoutView;
  private View timeLayoutView;
  private View voiceLayoutView;
  private View addressLayoutView;
  private View tagLayoutView;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Uses the decor view as the lookup root, so any id in the activity's window can be found; the
    // content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the view is found once, cast
    // for the field, then given its listener.
    View view;
    // findRequiredView throws with this description in its message if the id is absent, so a
    // layout missing any of these ids stops binding at that point.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'updateAvatar'");
    target.mAvatar = Utils.castView(view, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAvatar();
      }
    });
    // The avatar image and this separate button both lead to updateAvatar.
    view = Utils.findRequiredView(source, R.id.update_avatar, "field 'mUpdateAvatar' and method 'updateAvatar'");
    target.mUpdateAvatar = Utils.castView(view, R.id.update_avatar, "field 'mUpdateAvatar'", RTextView.class);
    updateAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickName_layout, "field 'mNickNameLayout' and method 'editNickname'");
    target.mNickNameLayout = Utils.castView(view, R.id.nickName_layout, "field 'mNickNameLayout'", RelativeLayout.class);
    nickNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editNickname();
      }
    });
    // Display-only views: they get a typed field but no listener from this binding.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickName'", TextView.class);
    target.mSexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'mSexLayout'", RelativeLayout.class);
    target.mMan = Utils.findRequiredViewAsType(source, R.id.man, "field 'mMan'", RadioButton.class);
    target.mFemale = Utils.findRequiredViewAsType(source, R.id.female, "field 'mFemale'", RadioButton.class);
    target.mSexGroup = Utils.findRequiredViewAsType(source, R.id.sex_group, "field 'mSexGroup'", RadioGroup.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.myServiceRecycler = Utils.findRequiredViewAsType(source, R.id.my_service_recycler, "field 'myServiceRecycler'", RecyclerView.class);
    target.myServiceLayout = Utils.findRequiredViewAsType(source, R.id.my_service_layout, "field 'myServiceLayout'", LinearLayout.class);
    target.myServiceZhengshu = Utils.findRequiredViewAsType(source, R.id.my_service_zhengshu, "field 'myServiceZhengshu'", ImageView.class);
    target.myServiceZhengshuLayout = Utils.findRequiredViewAsType(source, R.id.my_service_zhengshu_layout, "field 'myServiceZhengshuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.picture_layout, "field 'pictureLayout' and method 'onClick'");
    target.pictureLayout = Utils.castView(view, R.id.picture_layout, "field 'pictureLayout'", RelativeLayout.class);
    pictureLayoutView = view;
    // These listeners pass the clicked view, so the activity's single onClick must tell the
    // sources apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onClick'");
    target.videoLayout = Utils.castView(view, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.talentLayout = Utils.findRequiredViewAsType(source, R.id.talent_layout, "field 'talentLayout'", LinearLayout.class);
    target.avatarState = Utils.findRequiredViewAsType(source, R.id.avatar_state, "field 'avatarState'", TextView.class);
    // The field name and the id differ here; the description string names the field.
    target.myServiceZhengshuState = Utils.findRequiredViewAsType(source, R.id.fiv_state, "field 'myServiceZhengshuState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receive_state_layout, "field 'receiveStateLayout' and method 'onClick'");
    target.receiveStateLayout = Utils.castView(view, R.id.receive_state_layout, "field 'receiveStateLayout'", RelativeLayout.class);
    receiveStateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_distance_layout, "field 'receiveDistanceLayout' and method 'onClick'");
    target.receiveDistanceLayout = Utils.castView(view, R.id.receive_distance_layout, "field 'receiveDistanceLayout'", RelativeLayout.class);
    receiveDistanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_pay_layout, "field 'managePayLayout' and method 'onClick'");
    target.managePayLayout = Utils.castView(view, R.id.manage_pay_layout, "field 'managePayLayout'", RelativeLayout.class);
    managePayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.managePayState = Utils.findRequiredViewAsType(source, R.id.manage_pay_state, "field 'managePayState'", TextView.class);
    // Views with only a click handler: no activity field is set, and the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.birthday_layout, "method 'onClick'");
    birthdayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "method 'onClick'");
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout, "method 'onClick'");
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onClick'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_layout, "method 'onClick'");
    tagLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of unbind use it while
    // the field already marks the binding as cleared; a second call hits the null check and
    // throws.
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Uses the local copy, since this.target is already null at this point.
    target.mAvatar = null;
    target.mUpdateAvatar = null;
    target.mNickNameLayout = null;
    target.mNickName = null;
    target.mSexLayout = null;
    target.mMan = null;
    target.mFemale = null;
    target.mSexGroup = null;
    target.birthday = null;
    target.myServiceRecycler = null;
    target.myServiceLayout = null;
    target.myServiceZhengshu = null;
    target.myServiceZhengshuLayout = null;
    target.pictureLayout = null;
    target.videoLayout = null;
    target.talentLayout = null;
    target.avatarState = null;
    target.myServiceZhengshuState = null;
    target.receiveStateLayout = null;
    target.receiveDistanceLayout = null;
    target.managePayLayout = null;
    target.managePayState = null;

    // Each listener keeps the activity reachable through its captured target, so removing it lets
    // the activity be released even if a view outlives the binding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    updateAvatarView.setOnClickListener(null);
    updateAvatarView = null;
    nickNameLayoutView.setOnClickListener(null);
    nickNameLayoutView = null;
    pictureLayoutView.setOnClickListener(null);
    pictureLayoutView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    receiveStateLayoutView.setOnClickListener(null);
    receiveStateLayoutView = null;
    receiveDistanceLayoutView.setOnClickListener(null);
    receiveDistanceLayoutView = null;
    managePayLayoutView.setOnClickListener(null);
    managePayLayoutView = null;
    birthdayLayoutView.setOnClickListener(null);
    birthdayLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    tagLayoutView.setOnClickListener(null);
    tagLayoutView = null;
  }
}
