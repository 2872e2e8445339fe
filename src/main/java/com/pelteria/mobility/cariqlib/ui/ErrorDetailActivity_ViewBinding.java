package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

/**
 * Wires the error detail screen's views by id. Lookup throws if a required view is missing or has
 * the wrong type.
 */
public class ErrorDetailActivity_ViewBinding implements Unbinder {
  private ErrorDetailActivity target;

  public ErrorDetailActivity_ViewBinding(ErrorDetailActivity target, View source) {
    this.target = target;

    target.svErrorDetail = Utils.findRequiredViewAsType(source, R.id.svErrorDetail, "field 'svErrorDetail'", ScrollView.class);
    target.tvErrorCode = Utils.findRequiredViewAsType(source, R.id.tvErrorCode, "field 'tvErrorCode'", TextView.class);
    target.tvErrorDescription = Utils.findRequiredViewAsType(source, R.id.tvErrorDescription, "field 'tvErrorDescription'", TextView.class);
    target.tvErrorMeaning = Utils.findRequiredViewAsType(source, R.id.tvErrorMeaning, "field 'tvErrorMeaning'", TextView.class);
    target.tvErrorSymptoms = Utils.findRequiredViewAsType(source, R.id.tvErrorSymptoms, "field 'tvErrorSymptoms'", TextView.class);
    target.tvErrorCauses = Utils.findRequiredViewAsType(source, R.id.tvErrorCauses, "field 'tvErrorCauses'", TextView.class);
    target.tvErrorSolutions = Utils.findRequiredViewAsType(source, R.id.tvErrorSolutions, "field 'tvErrorSolutions'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
  }

  @Override
  public void unbind() {
    ErrorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svErrorDetail = null;
    target.tvErrorCode = null;
    target.tvErrorDescription = null;
    target.tvErrorMeaning = null;
    target.tvErrorSymptoms = null;
    target.tvErrorCauses = null;
    target.tvErrorSolutions = null;
    target.pbLoading = null;
    target.evError = null;
  }
}
