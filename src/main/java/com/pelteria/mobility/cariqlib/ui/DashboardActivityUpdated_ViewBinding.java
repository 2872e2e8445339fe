/*
 * Connects the dashboard activity to its inflated layout. The constructor looks up each required
 * child of a source view by resource id, stores it in a matching field of the activity, and
 * attaches click handlers that forward to the activity's methods. Twelve clickable views are also
 * kept in this object's own fields so that unbind can later detach their listeners. unbind
 * reverses this work in one pass, clearing the activity's view fields and the listeners, and can
 * succeed only once per binding object. The expected order is to construct once after the layout
 * exists, then unbind once when the views are no longer needed.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tr.xip.errorview.ErrorView;

/**
 * Holds a reference to the activity between construction and unbind; whether target is non-null is
 * the only marker of whether the binding is still live.
 */
public class DashboardActivityUpdated_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value means the bindings are
   * gone, and a further unbind call throws.
   */
  private DashboardActivityUpdated target;

  /**
   * Each of the twelve View fields that follow keeps a clicked view only so unbind can remove its
   * listener. Five of those views are also stored on the activity, while the other seven are
   * reached through these fields alone.
   */
  private View tvLastTripNavigateView;

  private View layoutLiveShareView;

  private View btnTopUpView;

  private View btnReportClaimView;

  private View fabView;

  private View layoutTrackView;

  private View layoutReportClaimView;

  private View layoutRSAView;

  private View tvNavigateView;

  private View rlErrorsView;

  private View layoutErrorTagicView;

  private View llEconomyScoreView;

  /**
   * Every lookup is required. When an id is absent from source, or the view has another type, the
   * library throws IllegalStateException naming the field in the quoted description. The
   * constructor stops there, with earlier fields and listeners already set. target must already
   * exist, because its fields are written directly.
   */
  public DashboardActivityUpdated_ViewBinding(DashboardActivityUpdated target, View source) {
    this.target = target;

    View view;
    // Resource ids and field names do not always match, as with collapsing and
    // collapsingToolbarLayout, appbar and appBarLayout, tvFuelAmt and tvFuelAmount, and tvPlayNow
    // and tvLastTripNavigate. A layout change must therefore keep the id passed here, not the
    // field name.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivBackdrop = Utils.findRequiredViewAsType(source, R.id.ivBackdrop, "field 'ivBackdrop'", ImageView.class);
    target.tvHelloUser = Utils.findRequiredViewAsType(source, R.id.tvHelloUser, "field 'tvHelloUser'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.swipeRefreshContainer = Utils.findRequiredViewAsType(source, R.id.swipeRefreshContainer, "field 'swipeRefreshContainer'", SwipeRefreshLayout.class);
    target.llTagicContainer = Utils.findRequiredViewAsType(source, R.id.llTagicContainer, "field 'llTagicContainer'", RelativeLayout.class);
    // Both car pictures are typed as CircleImageView, so the layout must use that custom view
    // class for these ids or the type check throws.
    target.ivCarProfilePic = Utils.findRequiredViewAsType(source, R.id.ivCarProfilePic, "field 'ivCarProfilePic'", CircleImageView.class);
    target.ivCarProfilePicTagic = Utils.findRequiredViewAsType(source, R.id.ivCarProfilePicTagic, "field 'ivCarProfilePicTagic'", CircleImageView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tvErrorCount, "field 'tvErrorCount'", TextView.class);
    target.tvErrorStatus = Utils.findRequiredViewAsType(source, R.id.tvErrorStatus, "field 'tvErrorStatus'", TextView.class);
    target.tvBattValue = Utils.findRequiredViewAsType(source, R.id.tvBattValue, "field 'tvBattValue'", TextView.class);
    target.tvBattStatus = Utils.findRequiredViewAsType(source, R.id.tvBattStatus, "field 'tvBattStatus'", TextView.class);
    target.tvOdoValue = Utils.findRequiredViewAsType(source, R.id.tvOdoValue, "field 'tvOdoValue'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvLastSeenTime = Utils.findRequiredViewAsType(source, R.id.tvLastSeenTime, "field 'tvLastSeenTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvDistanceTagic = Utils.findRequiredViewAsType(source, R.id.tvDistanceTagic, "field 'tvDistanceTagic'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
    target.tvHoursTagic = Utils.findRequiredViewAsType(source, R.id.tvHoursTagic, "field 'tvHoursTagic'", TextView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.tvFuelAmount = Utils.findRequiredViewAsType(source, R.id.tvFuelAmt, "field 'tvFuelAmount'", TextView.class);
    target.tvEconomyStatus = Utils.findRequiredViewAsType(source, R.id.tvEconomyStatus, "field 'tvEconomyStatus'", TextView.class);
    target.tvEconomyValue = Utils.findRequiredViewAsType(source, R.id.tvEconomyValue, "field 'tvEconomyValue'", TextView.class);
    target.tvEconomyScore = Utils.findRequiredViewAsType(source, R.id.tvEconomyScore, "field 'tvEconomyScore'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarMake = Utils.findRequiredViewAsType(source, R.id.tvCarMake, "field 'tvCarMake'", TextView.class);
    target.tvCarRegNo = Utils.findRequiredViewAsType(source, R.id.tvCarRegNo, "field 'tvCarRegNo'", TextView.class);
    target.tvCarMakeTagic = Utils.findRequiredViewAsType(source, R.id.tvCarMakeTagic, "field 'tvCarMakeTagic'", TextView.class);
    target.tvCarRegNoTagic = Utils.findRequiredViewAsType(source, R.id.tvCarRegNoTagic, "field 'tvCarRegNoTagic'", TextView.class);
    target.llCarDetailsContainer = Utils.findRequiredViewAsType(source, R.id.llCarDetailsContainer, "field 'llCarDetailsContainer'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.llIdlingMinutes = Utils.findRequiredViewAsType(source, R.id.llIdlingMinutes, "field 'llIdlingMinutes'", LinearLayout.class);
    target.tvIdlingMinutes = Utils.findRequiredViewAsType(source, R.id.tvIdlingMinutes, "field 'tvIdlingMinutes'", TextView.class);
    target.llDriverDetails = Utils.findRequiredViewAsType(source, R.id.llDriverDetails, "field 'llDriverDetails'", LinearLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tvContactNumber, "field 'tvContactNumber'", TextView.class);
    // Views that carry both a field and a click method are fetched once as a plain View and then
    // cast for the field, so one lookup serves both the field and the listener. The description
    // names both, so a failure message points at each use.
    view = Utils.findRequiredView(source, R.id.tvPlayNow, "field 'tvLastTripNavigate' and method 'navigateLastTrip'");
    target.tvLastTripNavigate = Utils.castView(view, R.id.tvPlayNow, "field 'tvLastTripNavigate'", TextView.class);
    // Keeping the untyped view here lets unbind reach it even after the activity's typed field has
    // been nulled.
    tvLastTripNavigateView = view;
    // The library's DebouncingOnClickListener shares one enabled flag across all such listeners. A
    // second tap on any of these views before the main thread runs again is dropped, so a quick
    // double tap calls navigateLastTrip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler captures the constructor parameter target, not this.target. Clearing the
        // field in unbind therefore does not stop it from reaching the activity; only removing the
        // listener does.
        target.navigateLastTrip();
      }
    });
    target.tvRecentTripDescription = Utils.findRequiredViewAsType(source, R.id.tvRecentTripDescription, "field 'tvRecentTripDescription'", TextView.class);
    target.rlRecentTrip = Utils.findRequiredViewAsType(source, R.id.rlRecentTrip, "field 'rlRecentTrip'", RelativeLayout.class);
    target.tvBatteryTagic = Utils.findRequiredViewAsType(source, R.id.tvBatteryTagic, "field 'tvBatteryTagic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutLiveShare, "field 'layoutLiveShare' and method 'shareLiveLocation'");
    target.layoutLiveShare = Utils.castView(view, R.id.layoutLiveShare, "field 'layoutLiveShare'", RelativeLayout.class);
    layoutLiveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLiveLocation();
      }
    });
    // The text views from layoutPAYG through txtTopUp are plain lookups with no handlers; among
    // the top-up views, only btnTopUp below gets a click method.
    target.layoutPAYG = Utils.findRequiredViewAsType(source, R.id.layoutPAYG, "field 'layoutPAYG'", RelativeLayout.class);
    target.txtKMPurchase = Utils.findRequiredViewAsType(source, R.id.txtKMPurchase, "field 'txtKMPurchase'", TextView.class);
    target.txtKMBalance = Utils.findRequiredViewAsType(source, R.id.txtKMBalance, "field 'txtKMBalance'", TextView.class);
    target.txtCoverage = Utils.findRequiredViewAsType(source, R.id.txtCoverage, "field 'txtCoverage'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    target.txtPlanPurchase = Utils.findRequiredViewAsType(source, R.id.txtPlanPurchase, "field 'txtPlanPurchase'", TextView.class);
    target.txtTopUpValue = Utils.findRequiredViewAsType(source, R.id.txtTopUpValue, "field 'txtTopUpValue'", TextView.class);
    target.txtTopUp = Utils.findRequiredViewAsType(source, R.id.txtTopUp, "field 'txtTopUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTopUp, "field 'btnTopUp' and method 'navigateTopUp'");
    target.btnTopUp = Utils.castView(view, R.id.btnTopUp, "field 'btnTopUp'", Button.class);
    btnTopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateTopUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReportClaim, "field 'btnReportClaim' and method 'clickReportClaim'");
    target.btnReportClaim = Utils.castView(view, R.id.btnReportClaim, "field 'btnReportClaim'", Button.class);
    btnReportClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReportClaim();
      }
    });
    target.layoutPaygBottom = Utils.findRequiredViewAsType(source, R.id.layoutPaygBottom, "field 'layoutPaygBottom'", LinearLayout.class);
    target.tvStatusHeading = Utils.findRequiredViewAsType(source, R.id.tvStatusHeading, "field 'tvStatusHeading'", TextView.class);
    target.tvErrorTagic = Utils.findRequiredViewAsType(source, R.id.tvErrorTagic, "field 'tvErrorTagic'", TextView.class);
    target.llCarComponentHealth = Utils.findRequiredViewAsType(source, R.id.llCarComponentHealth, "field 'llCarComponentHealth'", LinearLayout.class);
    target.topUpLayout = Utils.findRequiredViewAsType(source, R.id.topUpLayout, "field 'topUpLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickButton'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
    target.layoutPayuBottom = Utils.findRequiredViewAsType(source, R.id.layoutPayuBottom, "field 'layoutPayuBottom'", LinearLayout.class);
    // From here on, the views have a click method but no activity field. The description names
    // only the method, and the stored View field is the sole reference kept to each of them.
    view = Utils.findRequiredView(source, R.id.layoutTrack, "method 'layoutTrackClick'");
    layoutTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutTrackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutReportClaim, "method 'layoutReportClaimClick'");
    layoutReportClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutReportClaimClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRSA, "method 'layoutRSAClick'");
    layoutRSAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutRSAClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNavigate, "method 'navigate'");
    tvNavigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlErrors, "method 'showErrors'");
    rlErrorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showErrors();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutErrorTagic, "method 'showErrorsDetails'");
    layoutErrorTagicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showErrorsDetails();
      }
    });
    // Last binding in the constructor: if llEconomyScore were missing, the exception would come
    // after all other fields were assigned and all other listeners attached.
    view = Utils.findRequiredView(source, R.id.llEconomyScore, "method 'viewEconomyDetails'");
    llEconomyScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewEconomyDetails();
      }
    });
  }

  /**
   * Releases the activity's references to its views and detaches every handler set by the
   * constructor, so views and activity no longer point at each other through this binding.
   */
  @Override
  public void unbind() {
    // The field is read into a local first because it is about to be nulled, and the local still
    // gives access to the activity's fields below.
    DashboardActivityUpdated target = this.target;
    // A second unbind fails fast here rather than walking fields through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that even if a later step throws, a repeated unbind is
    // rejected instead of partly redoing the work.
    this.target = null;

    // The nulling covers every field the constructor assigned on the activity, including the five
    // clickable ones. A new view field bound in the constructor needs a matching line here, or the
    // activity keeps holding that view after unbind.
    target.collapsingToolbarLayout = null;
    target.ivBackdrop = null;
    target.tvHelloUser = null;
    target.tvCarStatus = null;
    target.appBarLayout = null;
    target.swipeRefreshContainer = null;
    target.llTagicContainer = null;
    target.ivCarProfilePic = null;
    target.ivCarProfilePicTagic = null;
    target.tvErrorCount = null;
    target.tvErrorStatus = null;
    target.tvBattValue = null;
    target.tvBattStatus = null;
    target.tvOdoValue = null;
    target.tvAddress = null;
    target.tvLastSeenTime = null;
    target.tvDistance = null;
    target.tvDistanceTagic = null;
    target.tvHours = null;
    target.tvHoursTagic = null;
    target.evError = null;
    target.pbLoading = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tvFuelAmount = null;
    target.tvEconomyStatus = null;
    target.tvEconomyValue = null;
    target.tvEconomyScore = null;
    target.tvCarName = null;
    target.tvCarMake = null;
    target.tvCarRegNo = null;
    target.tvCarMakeTagic = null;
    target.tvCarRegNoTagic = null;
    target.llCarDetailsContainer = null;
    target.bottomNavigationView = null;
    target.llIdlingMinutes = null;
    target.tvIdlingMinutes = null;
    target.llDriverDetails = null;
    target.tvDriverName = null;
    target.tvContactNumber = null;
    target.tvLastTripNavigate = null;
    target.tvRecentTripDescription = null;
    target.rlRecentTrip = null;
    target.tvBatteryTagic = null;
    target.layoutLiveShare = null;
    target.layoutPAYG = null;
    target.txtKMPurchase = null;
    target.txtKMBalance = null;
    target.txtCoverage = null;
    target.txtBalance = null;
    target.txtPlanPurchase = null;
    target.txtTopUpValue = null;
    target.txtTopUp = null;
    target.btnTopUp = null;
    target.btnReportClaim = null;
    target.layoutPaygBottom = null;
    target.tvStatusHeading = null;
    target.tvErrorTagic = null;
    target.llCarComponentHealth = null;
    target.topUpLayout = null;
    target.fab = null;
    target.layoutPayuBottom = null;

    // Listeners are removed through the stored views, not the activity fields nulled above. Each
    // removal drops a handler that captured the activity, and the seven views without an activity
    // field can be reached only this way.
    tvLastTripNavigateView.setOnClickListener(null);
    tvLastTripNavigateView = null;
    layoutLiveShareView.setOnClickListener(null);
    layoutLiveShareView = null;
    btnTopUpView.setOnClickListener(null);
    btnTopUpView = null;
    btnReportClaimView.setOnClickListener(null);
    btnReportClaimView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    layoutTrackView.setOnClickListener(null);
    layoutTrackView = null;
    layoutReportClaimView.setOnClickListener(null);
    layoutReportClaimView = null;
    layoutRSAView.setOnClickListener(null);
    layoutRSAView = null;
    tvNavigateView.setOnClickListener(null);
    tvNavigateView = null;
    rlErrorsView.setOnClickListener(null);
    rlErrorsView = null;
    layoutErrorTagicView.setOnClickListener(null);
    layoutErrorTagicView = null;
    // The last removal; after it, this object holds no view or activity reference. It cannot be
    // bound again, since only the constructor sets these fields, so a fresh binding needs a new
    // instance.
    llEconomyScoreView.setOnClickListener(null);
    llEconomyScoreView = null;
  }
}
