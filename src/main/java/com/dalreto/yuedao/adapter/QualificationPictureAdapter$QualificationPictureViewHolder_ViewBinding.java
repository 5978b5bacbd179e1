/*
 * Binds the two view fields of the qualification-picture holder to the row's views by id, and
 * clears them again on unbind. unbind throws if it is called a second time, because it drops its
 * holder reference first.
 */
package com.dalreto.yuedao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class QualificationPictureAdapter$QualificationPictureViewHolder_ViewBinding implements Unbinder {
    private QualificationPictureAdapter.QualificationPictureViewHolder target;

    public QualificationPictureAdapter$QualificationPictureViewHolder_ViewBinding(QualificationPictureAdapter.QualificationPictureViewHolder target, View source) {
        this.target = target;

        // Both ids must exist in the row layout, or findRequiredViewAsType throws an exception
        // naming the missing field.
        target.shopPicture = Utils.findRequiredViewAsType(source, R.id.shop_picture, "field 'shopPicture'", ImageView.class);
        target.imgLayout3 = Utils.findRequiredViewAsType(source, R.id.img_layout3, "field 'imgLayout3'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        QualificationPictureAdapter.QualificationPictureViewHolder target = this.target;
        // A second unbind fails here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopPicture = null;
        target.imgLayout3 = null;
    }
}
