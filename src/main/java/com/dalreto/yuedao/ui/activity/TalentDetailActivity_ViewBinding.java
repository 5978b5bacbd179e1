/*
 * Looks up each view of the talent detail screen in a source view hierarchy and stores it in the
 * matching field of a TalentDetailActivity. It also attaches click listeners that forward to the
 * activity's onClick. The two-argument constructor does all the binding. The seven views that
 * receive listeners are also kept in this object's own fields, so unbind can later detach their
 * listeners. unbind nulls every injected field on the activity and every kept view, and works only
 * once per binding; a second call throws.
 */
package com.dalreto.yuedao.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.view.VoiceWaveView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder so the activity can release all of its view references through
 * a single unbind call.
 */
public class TalentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is also how a
   * repeated unbind is detected.
   */
  private TalentDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other View fields below follow
   * the same pattern.
   */
  private View seeQualificationView;

  private View remarkToTalentView;

  private View addAttentionView;

  private View yuyueXuzhiView;

  private View talentAppraiseMoreView;

  private View talentDynamicMoreView;

  private View voiceLayoutView;

  /**
   * Binds against the window's decor view, so the lookups search the whole window. Calling this
   * before setContentView makes the required lookups fail.
   */
  public TalentDetailActivity_ViewBinding(TalentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, and each cast throws if the view
   * is not of the stated class; the quoted description text goes into those error messages. Views
   * are bound in the order shown, so a failure stops binding partway with the earlier fields
   * already set.
   */
  public TalentDetailActivity_ViewBinding(final TalentDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.see_qualification, "field 'seeQualification' and method 'onClick'");
    target.seeQualification = Utils.castView(view, R.id.see_qualification, "field 'seeQualification'", RTextView.class);
    seeQualificationView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // handing one to doClick. doClick passes the clicked view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remark_to_talent, "field 'remarkToTalent' and method 'onClick'");
    target.remarkToTalent = Utils.castView(view, R.id.remark_to_talent, "field 'remarkToTalent'", RTextView.class);
    remarkToTalentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step by findRequiredViewAsType.
    target.talentPhoto = Utils.findRequiredViewAsType(source, R.id.talent_photo, "field 'talentPhoto'", Banner.class);
    target.talentPortrait = Utils.findRequiredViewAsType(source, R.id.talent_portrait, "field 'talentPortrait'", CircleImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.talentName = Utils.findRequiredViewAsType(source, R.id.talent_name, "field 'talentName'", TextView.class);
    target.talentAge = Utils.findRequiredViewAsType(source, R.id.talent_age, "field 'talentAge'", RTextView.class);
    target.talentDistance = Utils.findRequiredViewAsType(source, R.id.talent_distance, "field 'talentDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_attention, "field 'addAttention' and method 'onClick'");
    target.addAttention = Utils.castView(view, R.id.add_attention, "field 'addAttention'", RTextView.class);
    addAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.talentVoice = Utils.findRequiredViewAsType(source, R.id.talent_voice, "field 'talentVoice'", TextView.class);
    target.talentLabelRecycler = Utils.findRequiredViewAsType(source, R.id.talent_type_recycler, "field 'talentLabelRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_xuzhi, "field 'yuyueXuzhi' and method 'onClick'");
    target.yuyueXuzhi = Utils.castView(view, R.id.yuyue_xuzhi, "field 'yuyueXuzhi'", TextView.class);
    yuyueXuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this one calls the no-argument onClick overload, so the
        // clicked view is not passed along.
        target.onClick();
      }
    });
    target.talentAppraiseCount = Utils.findRequiredViewAsType(source, R.id.talent_appraise_count, "field 'talentAppraiseCount'", TextView.class);
    target.talentAppraiseRecycler = Utils.findRequiredViewAsType(source, R.id.talent_appraise_recycler, "field 'talentAppraiseRecycler'", RecyclerView.class);
    target.talentDynamicCount = Utils.findRequiredViewAsType(source, R.id.talent_dynamic_count, "field 'talentDynamicCount'", TextView.class);
    target.talentDynamicRecycler = Utils.findRequiredViewAsType(source, R.id.talent_dynamic_recycler, "field 'talentDynamicRecycler'", RecyclerView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.talent_appraise_more, "field 'talentAppraiseMore' and method 'onClick'");
    target.talentAppraiseMore = Utils.castView(view, R.id.talent_appraise_more, "field 'talentAppraiseMore'", TextView.class);
    talentAppraiseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.talent_dynamic_more, "field 'talentDynamicMore' and method 'onClick'");
    target.talentDynamicMore = Utils.castView(view, R.id.talent_dynamic_more, "field 'talentDynamicMore'", TextView.class);
    talentDynamicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.serviceRecycler = Utils.findRequiredViewAsType(source, R.id.talent_service_recycler, "field 'serviceRecycler'", RecyclerView.class);
    target.voiceWaveView = Utils.findRequiredViewAsType(source, R.id.voiceWaveView2, "field 'voiceWaveView'", VoiceWaveView.class);
    // The voice player container is bound as an RRelativeLayout and gets the same forwarding click
    // listener as the text buttons.
    view = Utils.findRequiredView(source, R.id.voice_player_layout, "field 'voiceLayout' and method 'onClick'");
    target.voiceLayout = Utils.castView(view, R.id.voice_player_layout, "field 'voiceLayout'", RRelativeLayout.class);
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work. A second
    // unbind then sees null and throws instead of clearing twice.
    TalentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Reading these
    // fields after unbind yields null.
    target.seeQualification = null;
    target.remarkToTalent = null;
    target.talentPhoto = null;
    target.talentPortrait = null;
    target.toolbar = null;
    target.talentName = null;
    target.talentAge = null;
    target.talentDistance = null;
    target.addAttention = null;
    target.talentVoice = null;
    target.talentLabelRecycler = null;
    target.yuyueXuzhi = null;
    target.talentAppraiseCount = null;
    target.talentAppraiseRecycler = null;
    target.talentDynamicCount = null;
    target.talentDynamicRecycler = null;
    target.collapsingToolbar = null;
    target.nestedScrollView = null;
    target.appBar = null;
    target.talentAppraiseMore = null;
    target.talentDynamicMore = null;
    target.serviceRecycler = null;
    target.voiceWaveView = null;
    target.voiceLayout = null;

    // Listeners are removed from the kept views because each anonymous listener captures the
    // activity as target. After that, the kept view references are dropped as well.
    seeQualificationView.setOnClickListener(null);
    seeQualificationView = null;
    remarkToTalentView.setOnClickListener(null);
    remarkToTalentView = null;
    addAttentionView.setOnClickListener(null);
    addAttentionView = null;
    yuyueXuzhiView.setOnClickListener(null);
    yuyueXuzhiView = null;
    talentAppraiseMoreView.setOnClickListener(null);
    talentAppraiseMoreView = null;
    talentDynamicMoreView.setOnClickListener(null);
    talentDynamicMoreView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
  }
}
