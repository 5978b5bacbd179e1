/*
 * Binds the five views of a talent service item holder to its fields by id, and clears them on
 * unbind. The constructor throws if an id is missing or its view has another type. A second unbind
 * throws because the holder reference is already null.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class TalentDetailServiceAdapter$TalentDetailViewHolder_ViewBinding implements Unbinder {
    private TalentDetailServiceAdapter.TalentDetailViewHolder target;

    public TalentDetailServiceAdapter$TalentDetailViewHolder_ViewBinding(TalentDetailServiceAdapter.TalentDetailViewHolder target, View source) {
        this.target = target;

        target.serviceType = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'serviceType'", TextView.class);
        target.serviceContent = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'serviceContent'", TextView.class);
        target.createOrder = Utils.findRequiredViewAsType(source, R.id.create_order, "field 'createOrder'", RTextView.class);
        target.serviceDetail = Utils.findRequiredViewAsType(source, R.id.service_detail, "field 'serviceDetail'", TextView.class);
        // serviceImg and createOrder are looked up as RImageView and RTextView, so the layout must
        // declare those widget classes for these ids.
        target.serviceImg = Utils.findRequiredViewAsType(source, R.id.service_img, "field 'serviceImg'", RImageView.class);
    }

    @Override
    public void unbind() {
        TalentDetailServiceAdapter.TalentDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call fails at the null check above.
        this.target = null;

        // Clears exactly the fields set in the constructor.
        target.serviceType = null;
        target.serviceContent = null;
        target.createOrder = null;
        target.serviceDetail = null;
        target.serviceImg = null;
    }
}
