/*
 * Connects an OverallSummaryActivity to its inflated layout. The constructor looks up each
 * required view under the source view by resource id and stores it in the matching activity field.
 * It also attaches debounced click listeners on five views that call four activity methods. The
 * activity's fields are valid only between construction and unbind, and unbind may run only once.
 * Unbind clears every field and detaches every listener, so the activity no longer points at the
 * views. Tapping either the details text or the economy block opens the same economy details.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.scrollview.CustomScrollView;
import com.github.mikephil.charting.charts.BarChart;

import tr.xip.errorview.ErrorView;

public class OverallSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind checks this and throws.
   */
  private OverallSummaryActivity target;

  /**
   * Kept so unbind can remove the shareLocation listener; the other view fields below do the same
   * for their own handlers.
   */
  private View view2131428399;

  private View view2131428522;

  private View view2131428603;

  /**
   * Holds tvViewDetails, whose listener calls viewEconomyDetails.
   */
  private View view2131428818;

  /**
   * Holds llEconomy, which calls the same viewEconomyDetails as the field above, so either view
   * opens the details.
   */
  private View view2131428803;

  /**
   * source must be the root holding every listed id. Each lookup throws if the id is missing or
   * the view is not of the stated type, and the quoted string names the field or method in that
   * error.
   */
  public OverallSummaryActivity_ViewBinding(final OverallSummaryActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, since a click handler only needs a plain View.
    View view;
    target.swipeRefreshContainer = Utils.findRequiredViewAsType(source, R.id.swipeRefreshContainer, "field 'swipeRefreshContainer'", SwipeRefreshLayout.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tvErrorCount, "field 'tvErrorCount'", TextView.class);
    target.tvErrorStatus = Utils.findRequiredViewAsType(source, R.id.tvErrorStatus, "field 'tvErrorStatus'", TextView.class);
    target.ivEngine = Utils.findRequiredViewAsType(source, R.id.ivEngine, "field 'ivEngine'", ImageView.class);
    target.tvBattValue = Utils.findRequiredViewAsType(source, R.id.tvBattValue, "field 'tvBattValue'", TextView.class);
    target.tvBattStatus = Utils.findRequiredViewAsType(source, R.id.tvBattStatus, "field 'tvBattStatus'", TextView.class);
    target.ivBatt = Utils.findRequiredViewAsType(source, R.id.ivBatt, "field 'ivBatt'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
    target.tvHoursLabel = Utils.findRequiredViewAsType(source, R.id.tvHoursLabel, "field 'tvHoursLabel'", TextView.class);
    target.tvLongestDistance = Utils.findRequiredViewAsType(source, R.id.tvLongestDistance, "field 'tvLongestDistance'", TextView.class);
    target.tvLongestTime = Utils.findRequiredViewAsType(source, R.id.tvLongestTime, "field 'tvLongestTime'", TextView.class);
    target.tvTopSpeed = Utils.findRequiredViewAsType(source, R.id.tvTopSpeed, "field 'tvTopSpeed'", TextView.class);
    target.tvAvgDailyCommute = Utils.findRequiredViewAsType(source, R.id.tvAvgDailyCommute, "field 'tvAvgDailyCommute'", TextView.class);
    target.tvAvgDailyCommuteSubText = Utils.findRequiredViewAsType(source, R.id.tvAvgDailyCommuteSubText, "field 'tvAvgDailyCommuteSubText'", TextView.class);
    target.tvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.tvAvgSpeed, "field 'tvAvgSpeed'", TextView.class);
    target.tvAvgSpeedSubText = Utils.findRequiredViewAsType(source, R.id.tvAvgSpeedSubText, "field 'tvAvgSpeedSubText'", TextView.class);
    target.tvServicing = Utils.findRequiredViewAsType(source, R.id.tvServicing, "field 'tvServicing'", TextView.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'tvDisclaimer'", TextView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.svContainer, "field 'svContainer'", CustomScrollView.class);
    // The field name and the id differ here and in a few fields below (barChart to mChart,
    // tvFuelAmt to tvFuelAmount); the quoted string names the field, not the id.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'mChart'", BarChart.class);
    target.tvFuelAmount = Utils.findRequiredViewAsType(source, R.id.tvFuelAmt, "field 'tvFuelAmount'", TextView.class);
    target.tvEconomyStatus = Utils.findRequiredViewAsType(source, R.id.tvEconomyStatus, "field 'tvEconomyStatus'", TextView.class);
    target.tvEconomyValue = Utils.findRequiredViewAsType(source, R.id.tvEconomyValue, "field 'tvEconomyValue'", TextView.class);
    target.llCarHardwareStatusLabel = Utils.findRequiredViewAsType(source, R.id.llCarHardwareStatus, "field 'llCarHardwareStatusLabel'", LinearLayout.class);
    target.tvCarHardwareStatusLabel = Utils.findRequiredViewAsType(source, R.id.tvCarHardwareStatusLabel, "field 'tvCarHardwareStatusLabel'", TextView.class);
    target.tvLastSeenAddress = Utils.findRequiredViewAsType(source, R.id.dash_last_seen_address, "field 'tvLastSeenAddress'", TextView.class);
    // findRequiredView only checks that the view exists, not its type, because only
    // setOnClickListener is called on it.
    view = Utils.findRequiredView(source, R.id.ivShareLocation, "method 'shareLocation'");
    view2131428399 = view;
    // The debouncing listener lets one click through and ignores further clicks posted before the
    // main thread moves on, so a quick double tap calls shareLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target here is the final constructor parameter, not the field, so this call would still
        // reach the activity after unbind clears the field; unbind removes the listener to stop
        // that.
        target.shareLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNavigate, "method 'navigate'");
    view2131428522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlErrors, "method 'showErrors'");
    view2131428603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showErrors();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewDetails, "method 'viewEconomyDetails'");
    view2131428818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewEconomyDetails();
      }
    });
    // A second view bound to viewEconomyDetails; each view gets its own listener instance and its
    // own field for unbind.
    view = Utils.findRequiredView(source, R.id.llEconomy, "method 'viewEconomyDetails'");
    view2131428803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewEconomyDetails();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the activity's fields are reset.
    OverallSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds the view tree, and any use of these fields sees
    // null.
    target.swipeRefreshContainer = null;
    target.tvErrorCount = null;
    target.tvErrorStatus = null;
    target.ivEngine = null;
    target.tvBattValue = null;
    target.tvBattStatus = null;
    target.ivBatt = null;
    target.tvDistance = null;
    target.tvHours = null;
    target.tvHoursLabel = null;
    target.tvLongestDistance = null;
    target.tvLongestTime = null;
    target.tvTopSpeed = null;
    target.tvAvgDailyCommute = null;
    target.tvAvgDailyCommuteSubText = null;
    target.tvAvgSpeed = null;
    target.tvAvgSpeedSubText = null;
    target.tvServicing = null;
    target.tvDisclaimer = null;
    target.evError = null;
    target.pbLoading = null;
    target.svContainer = null;
    target.mChart = null;
    target.tvFuelAmount = null;
    target.tvEconomyStatus = null;
    target.tvEconomyValue = null;
    target.llCarHardwareStatusLabel = null;
    target.tvCarHardwareStatusLabel = null;
    target.tvLastSeenAddress = null;

    // Listeners are removed as well, since each one holds a reference to the activity.
    view2131428399.setOnClickListener(null);
    view2131428399 = null;
    view2131428522.setOnClickListener(null);
    view2131428522 = null;
    view2131428603.setOnClickListener(null);
    view2131428603 = null;
    view2131428818.setOnClickListener(null);
    view2131428818 = null;
    view2131428803.setOnClickListener(null);
    view2131428803 = null;
  }
}
