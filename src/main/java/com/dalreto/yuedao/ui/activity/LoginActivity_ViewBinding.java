/*
 * Connects LoginActivity's annotated fields and click handlers to views found under a source view.
 * The constructor looks up each id, assigns the activity's fields, and installs debouncing
 * listeners that call getCode, onClick, login and back. unbind clears those fields, removes every
 * listener and drops all references. The single-argument constructor searches the window's decor
 * view, so the layout must already be set, as LoginActivity does before ButterKnife.bind.
 */
package com.dalreto.yuedao.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private LoginActivity target;

  /**
   * These view references exist only so unbind can detach their listeners.
   */
  private View getCodeView;

  private View agreementView;

  private View secretView;

  private View loginView;

  private View backView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view or a view of another type fails here instead of leaving the
    // field null.
    target.mUerNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'mUerNumber'", EditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.user_verification_code, "field 'mVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mGetCode' and method 'getCode'");
    target.mGetCode = Utils.castView(view, R.id.get_verification_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap calls getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.selectAgreement = Utils.findRequiredViewAsType(source, R.id.select_agreement, "field 'selectAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secret, "field 'secret' and method 'onClick'");
    target.secret = Utils.castView(view, R.id.secret, "field 'secret'", TextView.class);
    secretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button has no field, only its click handler.
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUerNumber = null;
    target.mVerificationCode = null;
    target.mGetCode = null;
    target.selectAgreement = null;
    target.agreement = null;
    target.secret = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    secretView.setOnClickListener(null);
    secretView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
