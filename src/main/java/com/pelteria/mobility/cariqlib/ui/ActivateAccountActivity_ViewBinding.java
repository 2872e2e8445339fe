/*
 * Wires ActivateAccountActivity to its layout, in the form ButterKnife generates. The constructor
 * finds each required view under source, casts it and assigns it to the activity's package-private
 * fields. The button and the resend link get debouncing click listeners that call onClick and
 * resendActivationCode. unbind reverses all of this, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.EditTextContainer;

public class ActivateAccountActivity_ViewBinding implements Unbinder {
  private ActivateAccountActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View btnActivateView;
  private View tvResendActivationCodeView;

  public ActivateAccountActivity_ViewBinding(final ActivateAccountActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditTextContainer.class);
    target.etActivationCode = Utils.findRequiredViewAsType(source, R.id.etActivationCode, "field 'etActivationCode'", EditTextContainer.class);
    // The description string names the field and the method. It appears in the error raised when
    // the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnActivate, "field 'btnActivate' and method 'onClick'");
    target.btnActivate = Utils.castView(view, R.id.btnActivate, "field 'btnActivate'", Button.class);
    btnActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResendActivation, "field 'tvResendActivationCode' and method 'resendActivationCode'");
    target.tvResendActivationCode = Utils.castView(view, R.id.tvResendActivation, "field 'tvResendActivationCode'", TextView.class);
    tvResendActivationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendActivationCode();
      }
    });
  }

  @Override
  public void unbind() {
    ActivateAccountActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etActivationCode = null;
    target.btnActivate = null;
    target.tvResendActivationCode = null;

    // Removing the listeners means a click after unbinding cannot call into the released activity.
    btnActivateView.setOnClickListener(null);
    btnActivateView = null;
    tvResendActivationCodeView.setOnClickListener(null);
    tvResendActivationCodeView = null;
  }
}
