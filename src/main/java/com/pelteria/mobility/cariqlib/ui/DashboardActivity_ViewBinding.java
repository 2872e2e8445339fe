/*
 * Wires the dashboard activity's layout into its fields and click handlers, and undoes that
 * wiring. The constructor looks up each required view inside source, casts it to the field's type
 * and stores it on the target activity. It then attaches debounced click listeners that forward to
 * four of the activity's methods. The four clickable views are kept in private fields so unbind
 * can detach their listeners later, and unbind must run at most once after the constructor, since
 * a second call throws.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.scrollview.CustomScrollView;
import com.github.mikephil.charting.charts.BarChart;

import tr.xip.errorview.ErrorView;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private DashboardActivity target;

  /**
   * Holds the share-location view so unbind can remove its listener; the other three View fields
   * play the same role for their own clickable views.
   */
  private View view7f0b022f;

  private View view7f0b0503;

  private View view7f0b0364;

  private View view7f0b059a;

  /**
   * source is the root searched for every id; an id absent from it, or a view of a different
   * class, makes the Utils lookup throw, so the layout must contain all of these views before
   * binding.
   */
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found, remembered in its own field, then given
    // a listener.
    View view;
    target.swipeRefreshContainer = Utils.findRequiredViewAsType(source, R.id.swipeRefreshContainer, "field 'swipeRefreshContainer'", SwipeRefreshLayout.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tvErrorCount, "field 'tvErrorCount'", TextView.class);
    target.tvErrorStatus = Utils.findRequiredViewAsType(source, R.id.tvErrorStatus, "field 'tvErrorStatus'", TextView.class);
    target.tvBattValue = Utils.findRequiredViewAsType(source, R.id.tvBattValue, "field 'tvBattValue'", TextView.class);
    target.tvBattStatus = Utils.findRequiredViewAsType(source, R.id.tvBattStatus, "field 'tvBattStatus'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
    target.tvHoursLabel = Utils.findRequiredViewAsType(source, R.id.tvHoursLabel, "field 'tvHoursLabel'", TextView.class);
    target.tvLongestDistance = Utils.findRequiredViewAsType(source, R.id.tvLongestDistance, "field 'tvLongestDistance'", TextView.class);
    target.tvLongestTime = Utils.findRequiredViewAsType(source, R.id.tvLongestTime, "field 'tvLongestTime'", TextView.class);
    target.tvTopSpeed = Utils.findRequiredViewAsType(source, R.id.tvTopSpeed, "field 'tvTopSpeed'", TextView.class);
    // Field name and id differ here; the lookup uses dash_last_seen_address, and the quoted text
    // only feeds the error message when the view is missing.
    target.tvLastSeenAddress = Utils.findRequiredViewAsType(source, R.id.dash_last_seen_address, "field 'tvLastSeenAddress'", TextView.class);
    target.tvAvgDailyCommute = Utils.findRequiredViewAsType(source, R.id.tvAvgDailyCommute, "field 'tvAvgDailyCommute'", TextView.class);
    target.tvAvgDailyCommuteSubText = Utils.findRequiredViewAsType(source, R.id.tvAvgDailyCommuteSubText, "field 'tvAvgDailyCommuteSubText'", TextView.class);
    target.tvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.tvAvgSpeed, "field 'tvAvgSpeed'", TextView.class);
    target.tvAvgSpeedSubText = Utils.findRequiredViewAsType(source, R.id.tvAvgSpeedSubText, "field 'tvAvgSpeedSubText'", TextView.class);
    target.tvServicing = Utils.findRequiredViewAsType(source, R.id.tvServicing, "field 'tvServicing'", TextView.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'tvDisclaimer'", TextView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.svContainer, "field 'svContainer'", CustomScrollView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'mChart'", BarChart.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFuelAmount = Utils.findRequiredViewAsType(source, R.id.tvFuelAmt, "field 'tvFuelAmount'", TextView.class);
    target.tvEconomyStatus = Utils.findRequiredViewAsType(source, R.id.tvEconomyStatus, "field 'tvEconomyStatus'", TextView.class);
    target.tvEconomyValue = Utils.findRequiredViewAsType(source, R.id.tvEconomyValue, "field 'tvEconomyValue'", TextView.class);
    // Clickable views are found with findRequiredView only, since the activity keeps no field for
    // them; the description names the handler for the error message.
    view = Utils.findRequiredView(source, R.id.ivShareLocation, "method 'shareLocation'");
    view7f0b022f = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // dispatched, so a rapid double tap reaches shareLocation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNavigate, "method 'navigate'");
    view7f0b0503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlErrors, "method 'showErrors'");
    view7f0b0364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showErrors();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewDetails, "method 'viewEconomyDetails'");
    view7f0b059a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewEconomyDetails();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so the null check is what stops
    // a second unbind from running.
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the layout's views; any use of them
    // after unbind gives a NullPointerException.
    target.swipeRefreshContainer = null;
    target.tvErrorCount = null;
    target.tvErrorStatus = null;
    target.tvBattValue = null;
    target.tvBattStatus = null;
    target.tvDistance = null;
    target.tvHours = null;
    target.tvHoursLabel = null;
    target.tvLongestDistance = null;
    target.tvLongestTime = null;
    target.tvTopSpeed = null;
    target.tvLastSeenAddress = null;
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
    target.toolbar = null;
    target.tvFuelAmount = null;
    target.tvEconomyStatus = null;
    target.tvEconomyValue = null;

    // Listeners are cleared because each anonymous listener holds the activity; left set, they
    // would keep the activity reachable through the views.
    view7f0b022f.setOnClickListener(null);
    view7f0b022f = null;
    view7f0b0503.setOnClickListener(null);
    view7f0b0503 = null;
    view7f0b0364.setOnClickListener(null);
    view7f0b0364 = null;
    view7f0b059a.setOnClickListener(null);
    view7f0b059a = null;
  }
}
