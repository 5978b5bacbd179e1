/*
 * Wires SelectTimeActivity to its layout: the constructor looks up the three date tags and labels,
 * the list and the submit button, stores them in the activity's fields, and routes clicks on the
 * submit button and the three date rows to submit, selectDate1, selectDate2 and selectDate3. The
 * four clickable views are also kept here so unbind can detach their listeners and null every
 * field it set, after which the binding cannot be used again.
 */
package com.dalreto.yuedao.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RTextView;

public class SelectTimeActivity_ViewBinding implements Unbinder {
  private SelectTimeActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the three date-row views below are held
   * for the same reason.
   */
  private View submitView;

  private View date1LayoutView;

  private View date2LayoutView;

  private View date3LayoutView;

  /**
   * Binds against the activity's window decor view, so every id below is searched for in the whole
   * content the activity has set.
   */
  public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTimeActivity_ViewBinding(final SelectTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field or method when the id is
    // absent or the view has another type, so a layout edit that drops one of these ids breaks the
    // screen at bind time.
    target.date1Tag = Utils.findRequiredViewAsType(source, R.id.date_1_tag, "field 'date1Tag'", RTextView.class);
    target.date1 = Utils.findRequiredViewAsType(source, R.id.date_1, "field 'date1'", TextView.class);
    target.date2Tag = Utils.findRequiredViewAsType(source, R.id.date_2_tag, "field 'date2Tag'", RTextView.class);
    target.date2 = Utils.findRequiredViewAsType(source, R.id.date_2, "field 'date2'", TextView.class);
    target.date3Tag = Utils.findRequiredViewAsType(source, R.id.date_3_tag, "field 'date3Tag'", RTextView.class);
    target.date3 = Utils.findRequiredViewAsType(source, R.id.date_3, "field 'date3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The submit view is both a field and a click target, so it is found once as a plain View,
    // cast for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // Debounced listeners drop a click that arrives while another one is being handled, so a quick
    // double tap on submit triggers it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_1_layout, "method 'selectDate1'");
    date1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate1();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_2_layout, "method 'selectDate2'");
    date2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate2();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_3_layout, "method 'selectDate3'");
    date3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate3();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call throw instead of touching fields already nulled;
    // the fields and listeners are then released so the activity no longer holds these views.
    SelectTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date1Tag = null;
    target.date1 = null;
    target.date2Tag = null;
    target.date2 = null;
    target.date3Tag = null;
    target.date3 = null;
    target.recyclerView = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    date1LayoutView.setOnClickListener(null);
    date1LayoutView = null;
    date2LayoutView.setOnClickListener(null);
    date2LayoutView = null;
    date3LayoutView.setOnClickListener(null);
    date3LayoutView = null;
  }
}
