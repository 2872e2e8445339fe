/*
 * Attaches the layout's views to a TrendsActivity's bound fields and later clears them. The
 * constructor looks up each of the five ids in the source view, requires the view to exist with
 * the declared type, and assigns it to the target's field. unbind nulls those fields and the
 * stored target. It can run only once per binding, because a second call finds the target cleared
 * and throws IllegalStateException.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.VerticalTextView;

public class TrendsActivity_ViewBinding implements Unbinder {
  private TrendsActivity target;

  public TrendsActivity_ViewBinding(TrendsActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error that is raised when a view is missing or has
    // the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerEconomyGraph, "field 'viewPager'", ViewPager.class);
    target.rlProgressBarHolder = Utils.findRequiredViewAsType(source, R.id.rlTrendsProgressBarHolder, "field 'rlProgressBarHolder'", RelativeLayout.class);
    target.rlGraphsHolder = Utils.findRequiredViewAsType(source, R.id.rlGraphsHolder, "field 'rlGraphsHolder'", RelativeLayout.class);
    target.linChartFuleSpendYAxisLabel = Utils.findRequiredViewAsType(source, R.id.linChartFuleSpendYAxisLabel, "field 'linChartFuleSpendYAxisLabel'", VerticalTextView.class);
    target.lineChartFuelEfficiencyYAxisLabel = Utils.findRequiredViewAsType(source, R.id.lineChartFuelEfficiencyYAxisLabel, "field 'lineChartFuelEfficiencyYAxisLabel'", VerticalTextView.class);
  }

  @Override
  public void unbind() {
    TrendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlProgressBarHolder = null;
    target.rlGraphsHolder = null;
    target.linChartFuleSpendYAxisLabel = null;
    target.lineChartFuelEfficiencyYAxisLabel = null;
  }
}
