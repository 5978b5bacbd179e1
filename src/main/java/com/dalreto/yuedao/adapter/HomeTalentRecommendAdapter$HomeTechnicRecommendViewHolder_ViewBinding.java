/*
 * Looks up the seven views of a talent recommendation row by id and stores them in the holder's
 * fields. These are the name, state, distance, photo, sex badge, video flag and service type
 * views. unbind nulls them again. Each lookup throws if the id is absent from the inflated layout
 * or the view has a different type, so the layout and the holder fields must agree. unbind clears
 * target before the fields, so a second call finds null and throws IllegalStateException.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class HomeTalentRecommendAdapter$HomeTechnicRecommendViewHolder_ViewBinding implements Unbinder {
  private HomeTalentRecommendAdapter.HomeTechnicRecommendViewHolder target;

  public HomeTalentRecommendAdapter$HomeTechnicRecommendViewHolder_ViewBinding(
      HomeTalentRecommendAdapter.HomeTechnicRecommendViewHolder target, View source) {
    this.target = target;

    target.technicName = Utils.findRequiredViewAsType(source, R.id.technic_name, "field 'technicName'", TextView.class);
    target.technicState = Utils.findRequiredViewAsType(source, R.id.technic_state, "field 'technicState'", TextView.class);
    target.technicDistance = Utils.findRequiredViewAsType(source, R.id.technic_distance, "field 'technicDistance'", TextView.class);
    target.technicPhoto = Utils.findRequiredViewAsType(source, R.id.technic_photo, "field 'technicPhoto'", RImageView.class);
    target.technicSex = Utils.findRequiredViewAsType(source, R.id.technic_sex, "field 'technicSex'", RTextView.class);
    target.photoFlag = Utils.findRequiredViewAsType(source, R.id.photo_flag, "field 'photoFlag'", ImageView.class);
    target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTalentRecommendAdapter.HomeTechnicRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.technicName = null;
    target.technicState = null;
    target.technicDistance = null;
    target.technicPhoto = null;
    target.technicSex = null;
    target.photoFlag = null;
    target.serviceType = null;
  }
}
