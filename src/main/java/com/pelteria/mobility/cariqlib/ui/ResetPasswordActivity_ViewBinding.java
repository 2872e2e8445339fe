/*
 * Binds ResetPasswordActivity's four input containers and routes taps on the OK view to
 * resetPassword, then undoes both on unbind.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.EditTextContainer;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener installed in the constructor.
   */
  private View ivOk;

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditTextContainer.class);
    target.etActivationCode = Utils.findRequiredViewAsType(source, R.id.etActivationCode, "field 'etActivationCode'", EditTextContainer.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditTextContainer.class);
    target.etRePass = Utils.findRequiredViewAsType(source, R.id.etRePass, "field 'etRePass'", EditTextContainer.class);
    view = Utils.findRequiredView(source, R.id.ivOk, "method 'resetPassword'");
    ivOk = view;
    // DebouncingOnClickListener ignores rapid repeated taps, which keeps a double tap from calling
    // resetPassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etActivationCode = null;
    target.etPassword = null;
    target.etRePass = null;

    // Removing the listener drops its reference to the activity, which the fields above no longer
    // hold either.
    ivOk.setOnClickListener(null);
    ivOk = null;
  }
}
