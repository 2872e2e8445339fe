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
 * Wires the mobile OTP screen's views by id. Lookup throws if a required view is missing or has the
 * wrong type.
 */
public class ProcessOTPActivity_ViewBinding implements Unbinder {
  private ProcessOTPActivity target;

  private View btnVerifyOtpView;

  private View tvResendOtpView;

  public ProcessOTPActivity_ViewBinding(final ProcessOTPActivity target, View source) {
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
    ProcessOTPActivity target = this.target;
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
