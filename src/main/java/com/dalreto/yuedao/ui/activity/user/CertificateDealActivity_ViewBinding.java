/*
 * Connects CertificateDealActivity's annotated fields and click methods to views found under a
 * given root view. The one-argument constructor uses the activity window's decor view as that
 * root. A view that is both a field and a click target is found once, cast into the field, kept in
 * a private field, and given a debouncing listener that calls the matching method. The submit view
 * gets only a listener. unbind reverses this by clearing the target's view fields and every kept
 * view's listener, and it may be called only once.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class CertificateDealActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private CertificateDealActivity target;

  /**
   * Each kept view field holds a view that got a click listener, so unbind can remove that
   * listener. Views without a click method are not kept.
   */
  private View view7f0a03f0;

  private View view7f0a0072;

  private View view7f0a0073;

  private View view7f0a0366;

  private View view7f0a03b8;

  public CertificateDealActivity_ViewBinding(CertificateDealActivity target) {
    // Binding through the decor view means every listed id must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CertificateDealActivity_ViewBinding(final CertificateDealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is ButterKnife's lookup that throws if the id is missing; the description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.technician_photo, "field 'mTechnicianPhoto' and method 'takePhoto'");
    target.mTechnicianPhoto = Utils.castView(view, R.id.technician_photo, "field 'mTechnicianPhoto'", ImageView.class);
    view7f0a03f0 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap on the photo runs takePhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    // Views with no click method are found and cast in a single call and are not kept for unbind.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", EditText.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
    target.sexGroup = Utils.findRequiredViewAsType(source, R.id.sex_group, "field 'sexGroup'", RadioGroup.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'mIdCard'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.certificateTypeRecycler = Utils.findRequiredViewAsType(source, R.id.certificate_type_recycler, "field 'certificateTypeRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_id_card_1, "field 'idCard1' and method 'addCard1'");
    target.idCard1 = Utils.castView(view, R.id.add_id_card_1, "field 'idCard1'", ImageView.class);
    view7f0a0072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard1();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_id_card_2, "field 'idCard2' and method 'addCard2'");
    target.idCard2 = Utils.castView(view, R.id.add_id_card_2, "field 'idCard2'", ImageView.class);
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard2();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_type, "field 'serviceType' and method 'selectService'");
    target.serviceType = Utils.castView(view, R.id.service_type, "field 'serviceType'", TextView.class);
    view7f0a0366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectService();
      }
    });
    // submit has a click method but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view7f0a03b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CertificateDealActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it no longer holds these views after unbinding.
    target.mTechnicianPhoto = null;
    target.shopName = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.sexGroup = null;
    target.mIdCard = null;
    target.mAddress = null;
    target.number = null;
    target.certificateTypeRecycler = null;
    target.idCard1 = null;
    target.idCard2 = null;
    target.serviceType = null;

    // Removes each kept view's listener so a late click cannot call into the activity.
    view7f0a03f0.setOnClickListener(null);
    view7f0a03f0 = null;
    view7f0a0072.setOnClickListener(null);
    view7f0a0072 = null;
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
    view7f0a0366.setOnClickListener(null);
    view7f0a0366 = null;
    view7f0a03b8.setOnClickListener(null);
    view7f0a03b8 = null;
  }
}
