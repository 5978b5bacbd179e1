/*
 * Binds views from TalentEnterStep2Activity's layout to package-visible fields on the activity,
 * and sends clicks on eight views to the activity's onClick. The constructor looks up each view by
 * id in a source view and assigns it to the activity. For each clickable view it also keeps the
 * view in a private field, so unbind can remove the listener later. unbind reverses this: it nulls
 * every activity field it set and removes each listener, and after that the binding cannot be used
 * again.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class TalentEnterStep2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private TalentEnterStep2Activity target;

  /**
   * Held only so unbind can remove the click listener set on this view; the seven View fields
   * below serve the same purpose.
   */
  private View idCard1View;

  private View idCard2View;

  private View idCard3View;

  private View cerifyBookView;

  private View userAvatarView;

  private View userAvatar1View;

  private View shopEnterAgreementView;

  private View submitView;

  /**
   * Looks up views in the window's decor view, so the activity's content view must already be set,
   * or the required-view lookups throw.
   */
  public TalentEnterStep2Activity_ViewBinding(TalentEnterStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is not found under source or, for the
   * typed lookups, when the view is not of the given class. The quoted text names the field or
   * method in that error. Binding stops at the first missing view, and fields assigned before it
   * stay assigned.
   */
  public TalentEnterStep2Activity_ViewBinding(final TalentEnterStep2Activity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one reference can be cast into the activity field, kept
    // for unbind and given a listener.
    View view;
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", EditText.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", EditText.class);
    target.sexMale = Utils.findRequiredViewAsType(source, R.id.sex_male, "field 'sexMale'", RadioButton.class);
    target.sexFemale = Utils.findRequiredViewAsType(source, R.id.sex_female, "field 'sexFemale'", RadioButton.class);
    target.technicianSex = Utils.findRequiredViewAsType(source, R.id.technician_sex, "field 'technicianSex'", RadioGroup.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
    // Clickable views are first fetched untyped and then cast, because the same view object also
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.id_card_1, "field 'idCard1' and method 'onClick'");
    target.idCard1 = Utils.castView(view, R.id.id_card_1, "field 'idCard1'", ImageView.class);
    idCard1View = view;
    // The debouncing listener drops a tap that arrives while another debounced tap is still
    // pending in the same frame, so a quick double tap reaches onClick once. Every listener in
    // this constructor passes the clicked view to the activity's single onClick, so that one
    // method receives clicks from all eight views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idCard1Hint = Utils.findRequiredViewAsType(source, R.id.id_card_1_hint, "field 'idCard1Hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_card_2, "field 'idCard2' and method 'onClick'");
    target.idCard2 = Utils.castView(view, R.id.id_card_2, "field 'idCard2'", ImageView.class);
    idCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idCard2Hint = Utils.findRequiredViewAsType(source, R.id.id_card_2_hint, "field 'idCard2Hint'", TextView.class);
    // Unlike the first two ID card images, this image has no hint text bound next to it.
    view = Utils.findRequiredView(source, R.id.id_card_3, "field 'idCard3' and method 'onClick'");
    target.idCard3 = Utils.castView(view, R.id.id_card_3, "field 'idCard3'", ImageView.class);
    idCard3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cerify_book, "field 'cerifyBook' and method 'onClick'");
    target.cerifyBook = Utils.castView(view, R.id.cerify_book, "field 'cerifyBook'", ImageView.class);
    cerifyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.selectedService = Utils.findRequiredViewAsType(source, R.id.selected_service, "field 'selectedService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onClick'");
    target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userAvatarHint = Utils.findRequiredViewAsType(source, R.id.user_avatar_hint, "field 'userAvatarHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_avatar_1, "field 'userAvatar1' and method 'onClick'");
    target.userAvatar1 = Utils.castView(view, R.id.user_avatar_1, "field 'userAvatar1'", ImageView.class);
    userAvatar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userAvatarHint1 = Utils.findRequiredViewAsType(source, R.id.user_avatar_1_hint, "field 'userAvatarHint1'", TextView.class);
    // Bound for its click only: the activity gets no field for this view, so the private reference
    // is the only one kept.
    view = Utils.findRequiredView(source, R.id.shop_enter_agreement, "method 'onClick'");
    shopEnterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the agreement view, bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared at once, so any later unbind call hits
    // the null check and throws.
    TalentEnterStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so none of them is kept alive through these
    // fields after unbinding.
    target.realName = null;
    target.idCard = null;
    target.sexMale = null;
    target.sexFemale = null;
    target.technicianSex = null;
    target.birthday = null;
    target.nickname = null;
    target.serviceType = null;
    target.idCard1 = null;
    target.idCard1Hint = null;
    target.idCard2 = null;
    target.idCard2Hint = null;
    target.idCard3 = null;
    target.cerifyBook = null;
    target.checkbox = null;
    target.selectedService = null;
    target.userAvatar = null;
    target.userAvatarHint = null;
    target.userAvatar1 = null;
    target.userAvatarHint1 = null;

    // Each anonymous listener captures the activity, so removing them stops these views from
    // keeping the activity reachable.
    idCard1View.setOnClickListener(null);
    idCard1View = null;
    idCard2View.setOnClickListener(null);
    idCard2View = null;
    idCard3View.setOnClickListener(null);
    idCard3View = null;
    cerifyBookView.setOnClickListener(null);
    cerifyBookView = null;
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    userAvatar1View.setOnClickListener(null);
    userAvatar1View = null;
    shopEnterAgreementView.setOnClickListener(null);
    shopEnterAgreementView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
