package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

/**
 * Wires the OTP screen's views by id. Lookup throws if a required view is missing or has the
 * wrong type.
 */
public class EnterOTPActivity_ViewBinding implements Unbinder {
  private EnterOTPActivity target;

  private View btnVerifyOtpView;

  private View tvResendOtpView;

  public EnterOTPActivity_ViewBinding(final EnterOTPActivity target, View source) {
    this.target = target;

    View view;
    target.tvOtpSentTo = Utils.findRequiredViewAsType(source, R.id.tvOtpSentTo, "field 'tvOtpSentTo'", TextView.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVerifyOtp, "field 'btnVerifyOtp' and method 'verifyOtp'");
    target.btnVerifyOtp = Utils.castView(view, R.id.btnVerifyOtp, "field 'btnVerifyOtp'", Button.class);
    btnVerifyOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOtp();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvResendOtp, "method 'resendOtp'");
    tvResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOtp();
      }
    });
  }

  @Override
  public void unbind() {
    EnterOTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOtpSentTo = null;
    target.etOtp = null;
    target.btnVerifyOtp = null;
    target.pbLoading = null;

    btnVerifyOtpView.setOnClickListener(null);
    btnVerifyOtpView = null;
    tvResendOtpView.setOnClickListener(null);
    tvResendOtpView = null;
  }
}
