/*
 * Connects VipActivity to its layout. The constructor looks up each view by resource id and stores
 * it in the activity's fields. It also attaches debounced click listeners to six views, and all of
 * them forward to the activity's single onClick method. The six View fields keep those clicked
 * views so that unbind can remove their listeners later. Every lookup is required, so the
 * constructor must run after the activity's content view exists, and unbind may be called only
 * once.
 */
package com.dalreto.yuedao.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills in. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private VipActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners. Each is assigned
   * in the constructor, so unbind relies on the constructor having completed.
   */
  private View view2131296662;

  private View view2131296663;

  private View view2131296666;

  private View view2131296963;

  private View view2131296961;

  private View view2131297062;

  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the search root, so any view anywhere in the activity's
    // window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or,
    // for the typed forms, if the view has another class. A layout change therefore fails at bind
    // time instead of later with a null.
    target.userProfile = Utils.findRequiredViewAsType(source, R.id.user_profile, "field 'userProfile'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.monthCardName = Utils.findRequiredViewAsType(source, R.id.month_card_name, "field 'monthCardName'", TextView.class);
    // The three plan cards are both fields and click targets. Each view is found once, cast to
    // RLinearLayout for the field, and kept for unbind. All listeners call the same onClick, which
    // must tell the views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.month_card, "field 'monthCard' and method 'onClick'");
    target.monthCard = Utils.castView(view, R.id.month_card, "field 'monthCard'", RLinearLayout.class);
    view2131296662 = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until a
    // runnable it posts to the main thread re-enables them. A fast double tap therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seasonCardName = Utils.findRequiredViewAsType(source, R.id.season_card_name, "field 'seasonCardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.season_card, "field 'seasonCard' and method 'onClick'");
    target.seasonCard = Utils.castView(view, R.id.season_card, "field 'seasonCard'", RLinearLayout.class);
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yearCardName = Utils.findRequiredViewAsType(source, R.id.year_card_name, "field 'yearCardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.year_card, "field 'yearCard' and method 'onClick'");
    target.yearCard = Utils.castView(view, R.id.year_card, "field 'yearCard'", RLinearLayout.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.vipFlag = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'vipFlag'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", RTextView.class);
    target.monthCardMoneyUnit = Utils.findRequiredViewAsType(source, R.id.month_card_money_unit, "field 'monthCardMoneyUnit'", TextView.class);
    target.monthCardUnit = Utils.findRequiredViewAsType(source, R.id.month_card_unit, "field 'monthCardUnit'", TextView.class);
    target.seasonMoneyUnit = Utils.findRequiredViewAsType(source, R.id.season_money_unit, "field 'seasonMoneyUnit'", TextView.class);
    target.seasonUnit = Utils.findRequiredViewAsType(source, R.id.season_unit, "field 'seasonUnit'", TextView.class);
    target.yearCardMoneyUnit = Utils.findRequiredViewAsType(source, R.id.year_card_money_unit, "field 'yearCardMoneyUnit'", TextView.class);
    target.yearCardUnit = Utils.findRequiredViewAsType(source, R.id.year_card_unit, "field 'yearCardUnit'", TextView.class);
    target.monthMoney = Utils.findRequiredViewAsType(source, R.id.month_money, "field 'monthMoney'", TextView.class);
    target.seasonMoney = Utils.findRequiredViewAsType(source, R.id.season_money, "field 'seasonMoney'", TextView.class);
    target.yearMoney = Utils.findRequiredViewAsType(source, R.id.year_money, "field 'yearMoney'", TextView.class);
    // The agreement and secret views have no field in the activity; they are looked up only to
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secret, "method 'onClick'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // submit was already bound to a field above. It is looked up again here only to attach its
    // click listener, which forwards to onClick like the others.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call reaches the exception and nothing is cleared
    // twice.
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references, and then each view's listener, breaks the links
    // between the views and the activity in both directions.
    target.userProfile = null;
    target.name = null;
    target.monthCardName = null;
    target.monthCard = null;
    target.seasonCardName = null;
    target.seasonCard = null;
    target.yearCardName = null;
    target.yearCard = null;
    target.checkbox = null;
    target.vipFlag = null;
    target.submit = null;
    target.monthCardMoneyUnit = null;
    target.monthCardUnit = null;
    target.seasonMoneyUnit = null;
    target.seasonUnit = null;
    target.yearCardMoneyUnit = null;
    target.yearCardUnit = null;
    target.monthMoney = null;
    target.seasonMoney = null;
    target.yearMoney = null;

    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
