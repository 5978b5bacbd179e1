/*
 * Connects the views of a QualificationActivity to its fields and two click handlers, then undoes
 * that link. The constructor taking a View looks up each required view by id inside that source
 * and stores it in the matching activity field, failing when an id is absent or the view has
 * another type. The one-argument constructor uses the window's decor view as the source. unbind
 * may be called only once: it clears every activity field set here and detaches the two click
 * listeners.
 */
package com.dalreto.yuedao.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class QualificationActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared, which a second unbind
   * call detects.
   */
  private QualificationActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity's own fields are cleared
   * separately.
   */
  private View locationCodeView;
  private View configView;

  public QualificationActivity_ViewBinding(QualificationActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout is reachable;
    // the layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    target.mQualificationImageView = Utils.findRequiredViewAsType(source, R.id.qualification_img, "field 'mQualificationImageView'", ImageView.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    View view;
    // The description string goes into Butter Knife's error when the id is missing, naming both
    // the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.location_code, "field 'locationCode' and method 'refreshCode'");
    target.locationCode = Utils.castView(view, R.id.location_code, "field 'locationCode'", RImageView.class);
    locationCodeView = view;
    // The debouncing listener drops a second tap that arrives before the first click has been
    // handled, so one double tap runs refreshCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshCode();
      }
    });
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.all_img_layout, "field 'imageLayout'", LinearLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.config, "field 'config' and method 'config'");
    target.config = Utils.castView(view, R.id.config, "field 'config'", RTextView.class);
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.config();
      }
    });
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", REditText.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopBusinessLicense = Utils.findRequiredViewAsType(source, R.id.shop_business_license, "field 'shopBusinessLicense'", TextView.class);
    target.imgLayout2 = Utils.findRequiredViewAsType(source, R.id.img_layout2, "field 'imgLayout2'", RelativeLayout.class);
    target.shopPictureRecycler = Utils.findRequiredViewAsType(source, R.id.shop_picture_recycler, "field 'shopPictureRecycler'", RecyclerView.class);
    target.shopPictureLayout = Utils.findRequiredViewAsType(source, R.id.shop_picture_layout, "field 'shopPictureLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QualificationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeat call throws instead of touching views that are
    // already nulled.
    this.target = null;

    target.mQualificationImageView = null;
    target.shopImg = null;
    target.locationCode = null;
    target.imageLayout = null;
    target.codeLayout = null;
    target.config = null;
    target.inputCode = null;
    target.imgLayout = null;
    target.shopName = null;
    target.shopBusinessLicense = null;
    target.imgLayout2 = null;
    target.shopPictureRecycler = null;
    target.shopPictureLayout = null;
    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous click classes.
    locationCodeView.setOnClickListener(null);
    locationCodeView = null;
    configView.setOnClickListener(null);
    configView = null;
  }
}
