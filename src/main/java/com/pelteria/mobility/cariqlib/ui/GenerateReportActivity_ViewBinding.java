package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

/**
 * Wires the report generation screen's views by id. Lookup throws if a required view is missing
 * or has the wrong type.
 */
public class GenerateReportActivity_ViewBinding implements Unbinder {
  private GenerateReportActivity target;

  private View tvReportFromDateView;

  private View tvReportToDateView;

  private View btnGenerateReportView;

  public GenerateReportActivity_ViewBinding(final GenerateReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvReportFromDate, "field 'tvReportFromDate' and method 'selectFromDate'");
    target.tvReportFromDate = Utils.castView(view, R.id.tvReportFromDate, "field 'tvReportFromDate'", Button.class);
    tvReportFromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFromDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReportToDate, "field 'tvReportToDate' and method 'selectToDate'");
    target.tvReportToDate = Utils.castView(view, R.id.tvReportToDate, "field 'tvReportToDate'", Button.class);
    tvReportToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectToDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGenerateReport, "field 'btnGenerateReport' and method 'generateReport'");
    target.btnGenerateReport = Utils.castView(view, R.id.btnGenerateReport, "field 'btnGenerateReport'", Button.class);
    btnGenerateReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.generateReport();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GenerateReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportFromDate = null;
    target.tvReportToDate = null;
    target.btnGenerateReport = null;
    target.pbLoading = null;

    tvReportFromDateView.setOnClickListener(null);
    tvReportFromDateView = null;
    tvReportToDateView.setOnClickListener(null);
    tvReportToDateView = null;
    btnGenerateReportView.setOnClickListener(null);
    btnGenerateReportView = null;
  }
}
