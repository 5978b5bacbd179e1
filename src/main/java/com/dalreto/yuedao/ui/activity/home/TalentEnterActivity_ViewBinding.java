/*
 * Fills TalentEnterActivity's guide list and checkbox fields with views found under one root view.
 * It also sends clicks on the agreement and submit views to the activity's onClick(View). All
 * lookups happen in the constructor, which keeps each clickable view in a private field so unbind
 * can detach its listener later. Call unbind at most once, after binding; afterwards the
 * activity's bound fields are null.
 */
package com.dalreto.yuedao.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of TalentEnterActivity and wires their clicks to its methods; unbind clears them again.
 */
public class TalentEnterActivity_ViewBinding implements Unbinder {
  private TalentEnterActivity target;

  private View shopEnterAgreementView;

  private View submitView;

  public TalentEnterActivity_ViewBinding(TalentEnterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TalentEnterActivity_ViewBinding(final TalentEnterActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.talent_guide_recycler, "field 'recyclerView'", RecyclerView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Clickable views not bound to a field are kept only here, because unbind needs them to clear
    // the listener.
    view = Utils.findRequiredView(source, R.id.shop_enter_agreement, "method 'onClick'");
    shopEnterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    TalentEnterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.checkbox = null;

    shopEnterAgreementView.setOnClickListener(null);
    shopEnterAgreementView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
