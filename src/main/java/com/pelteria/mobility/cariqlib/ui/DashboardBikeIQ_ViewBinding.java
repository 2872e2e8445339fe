/*
 * Binds the bike dashboard's views to its fields and its tap targets to its methods, and releases
 * them in unbind. Three views are both a field and a click target: each is found once, cast into
 * its field, then given a debounced listener. Two more are click targets only. All five clickable
 * views are kept in private fields so unbind can remove their listeners, and a second unbind call
 * throws.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

public class DashboardBikeIQ_ViewBinding implements Unbinder {
  private DashboardBikeIQ target;

  /**
   * Holds the error-count view, which is both a field and the showErrors trigger; the other View
   * fields hold the remaining four click targets for unbind.
   */
  private View view7f0b04b4;

  private View view7f0b04a6;

  private View view7f0b0258;

  private View view7f0b024b;

  private View view7f0b0503;

  public DashboardBikeIQ_ViewBinding(final DashboardBikeIQ target, View source) {
    this.target = target;

    View view;
    target.ivBackdrop = Utils.findRequiredViewAsType(source, R.id.ivBackdrop, "field 'ivBackdrop'", ImageView.class);
    target.tvHelloUser = Utils.findRequiredViewAsType(source, R.id.tvHelloUser, "field 'tvHelloUser'", TextView.class);
    target.tvBikeStatus = Utils.findRequiredViewAsType(source, R.id.tvBikeStatus, "field 'tvBikeStatus'", TextView.class);
    target.swipeRefreshContainer = Utils.findRequiredViewAsType(source, R.id.swipeRefreshContainer, "field 'swipeRefreshContainer'", SwipeRefreshLayout.class);
    target.ivCarProfilePic = Utils.findRequiredViewAsType(source, R.id.ivCarProfilePic, "field 'ivCarProfilePic'", CircleImageView.class);
    // findRequiredView plus castView replaces findRequiredViewAsType here because the untyped view
    // is also needed for the listener and its private field; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvErrorCount, "field 'tvErrorCount' and method 'showErrors'");
    target.tvErrorCount = Utils.castView(view, R.id.tvErrorCount, "field 'tvErrorCount'", TextView.class);
    view7f0b04b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showErrors();
      }
    });
    target.tvBattValue = Utils.findRequiredViewAsType(source, R.id.tvBattValue, "field 'tvBattValue'", TextView.class);
    target.tvBattStatus = Utils.findRequiredViewAsType(source, R.id.tvBattStatus, "field 'tvBattStatus'", TextView.class);
    target.tvOdoValue = Utils.findRequiredViewAsType(source, R.id.tvOdoValue, "field 'tvOdoValue'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvLastSeenTime = Utils.findRequiredViewAsType(source, R.id.tvLastSeenTime, "field 'tvLastSeenTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Same pattern as the error count: the economy score view is both a field and the
    // viewEconomyDetails trigger.
    view = Utils.findRequiredView(source, R.id.tvEconomyScore, "field 'tvEconomyScore' and method 'viewEconomyDetails'");
    target.tvEconomyScore = Utils.castView(view, R.id.tvEconomyScore, "field 'tvEconomyScore'", TextView.class);
    view7f0b04a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewEconomyDetails();
      }
    });
    target.tvBikeName = Utils.findRequiredViewAsType(source, R.id.tvBikeName, "field 'tvBikeName'", TextView.class);
    target.tvBikeMake = Utils.findRequiredViewAsType(source, R.id.tvBikeMake, "field 'tvBikeMake'", TextView.class);
    target.tvBikeRegNo = Utils.findRequiredViewAsType(source, R.id.tvBikeRegNo, "field 'tvBikeRegNo'", TextView.class);
    // The view with id tvPlayNow must be an ImageView, the type this field is bound as.
    target.tvPlayNow = Utils.findRequiredViewAsType(source, R.id.tvPlayNow, "field 'tvPlayNow'", ImageView.class);
    target.tvRecentTripDescription = Utils.findRequiredViewAsType(source, R.id.tvRecentTripDescription, "field 'tvRecentTripDescription'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // layoutLiveShare must be a RelativeLayout; tapping it calls shareLiveLocation.
    view = Utils.findRequiredView(source, R.id.layoutLiveShare, "field 'layoutLiveShare' and method 'shareLiveLocation'");
    target.layoutLiveShare = Utils.castView(view, R.id.layoutLiveShare, "field 'layoutLiveShare'", RelativeLayout.class);
    view7f0b024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareLiveLocation();
      }
    });
    // The share-trip layout has no field on the activity, only the navigateLastTrip handler.
    view = Utils.findRequiredView(source, R.id.layoutShareTrip, "method 'navigateLastTrip'");
    view7f0b0258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateLastTrip();
      }
    });
    // tvNavigate triggers navigate, the same id and method as in the main dashboard activity's
    // binding.
    view = Utils.findRequiredView(source, R.id.tvNavigate, "method 'navigate'");
    view7f0b0503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigate();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a repeated call fails at the null check rather than nulling
    // fields twice.
    DashboardBikeIQ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, including the three that also carry listeners.
    target.ivBackdrop = null;
    target.tvHelloUser = null;
    target.tvBikeStatus = null;
    target.swipeRefreshContainer = null;
    target.ivCarProfilePic = null;
    target.tvErrorCount = null;
    target.tvBattValue = null;
    target.tvBattStatus = null;
    target.tvOdoValue = null;
    target.tvAddress = null;
    target.tvLastSeenTime = null;
    target.tvDistance = null;
    target.tvHours = null;
    target.toolbar = null;
    target.tvEconomyScore = null;
    target.tvBikeName = null;
    target.tvBikeMake = null;
    target.tvBikeRegNo = null;
    target.tvPlayNow = null;
    target.tvRecentTripDescription = null;
    target.tvName = null;
    target.layoutLiveShare = null;

    // Listeners are removed in the order the views were bound; all five are detached so no
    // anonymous listener, each holding the activity, stays reachable from a view.
    view7f0b04b4.setOnClickListener(null);
    view7f0b04b4 = null;
    view7f0b04a6.setOnClickListener(null);
    view7f0b04a6 = null;
    view7f0b024b.setOnClickListener(null);
    view7f0b024b = null;
    view7f0b0258.setOnClickListener(null);
    view7f0b0258 = null;
    view7f0b0503.setOnClickListener(null);
    view7f0b0503 = null;
  }
}
