package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.ExpandableHeightGridView;
import tr.xip.errorview.ErrorView;

/**
 * Binds the activity's views and click handlers, as its @BindView and @OnClick annotations name them.
 * unbind() releases them.
 */
public class ILAssistDashboardActivity_ViewBinding implements Unbinder {
  private ILAssistDashboardActivity target;

  private View viewTvNavigate;
  private View viewRlErrors;
  private View viewLlEconomyLayout;

  public ILAssistDashboardActivity_ViewBinding(final ILAssistDashboardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.tvOdoValue = Utils.findRequiredViewAsType(source, R.id.tvOdoValue, "field 'tvOdoValue'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
    target.tvHelloUser = Utils.findRequiredViewAsType(source, R.id.tvHelloUser, "field 'tvHelloUser'", TextView.class);
    target.tvCarMake = Utils.findRequiredViewAsType(source, R.id.tvCarMake, "field 'tvCarMake'", TextView.class);
    target.tvCarRegNo = Utils.findRequiredViewAsType(source, R.id.tvCarRegNo, "field 'tvCarRegNo'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.swipeRefreshContainer = Utils.findRequiredViewAsType(source, R.id.swipeRefreshContainer, "field 'swipeRefreshContainer'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivBackdrop = Utils.findRequiredViewAsType(source, R.id.ivBackdrop, "field 'ivBackdrop'", ImageView.class);
    target.btMore = Utils.findRequiredViewAsType(source, R.id.btMore, "field 'btMore'", Button.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvBattValue = Utils.findRequiredViewAsType(source, R.id.tvBattValue, "field 'tvBattValue'", TextView.class);
    target.tvBattStatus = Utils.findRequiredViewAsType(source, R.id.tvBattStatus, "field 'tvBattStatus'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tvContactNumber, "field 'tvContactNumber'", TextView.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tvErrorCount, "field 'tvErrorCount'", TextView.class);
    target.tvErrorStatus = Utils.findRequiredViewAsType(source, R.id.tvErrorStatus, "field 'tvErrorStatus'", TextView.class);
    target.tvFuelAmount = Utils.findRequiredViewAsType(source, R.id.tvFuelAmount, "field 'tvFuelAmount'", TextView.class);
    target.tvEconomyValue = Utils.findRequiredViewAsType(source, R.id.tvEconomyValue, "field 'tvEconomyValue'", TextView.class);
    target.tvEconomyStatus = Utils.findRequiredViewAsType(source, R.id.tvEconomyStatus, "field 'tvEconomyStatus'", TextView.class);
    target.tvIdlingMinutes = Utils.findRequiredViewAsType(source, R.id.tvIdlingMinutes, "field 'tvIdlingMinutes'", TextView.class);
    target.tvEconomyScore = Utils.findRequiredViewAsType(source, R.id.tvEconomyScore, "field 'tvEconomyScore'", TextView.class);
    target.ivCarProfilePic = Utils.findRequiredViewAsType(source, R.id.ivCarProfilePic, "field 'ivCarProfilePic'", CircleImageView.class);
    target.gvMeneus = Utils.findRequiredViewAsType(source, R.id.gvMeneus, "field 'gvMeneus'", ExpandableHeightGridView.class);
    target.tvLastSeenTime = Utils.findRequiredViewAsType(source, R.id.tvLastSeenTime, "field 'tvLastSeenTime'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.llCarDetailsContainer = Utils.findRequiredViewAsType(source, R.id.llCarDetailsContainer, "field 'llCarDetailsContainer'", LinearLayout.class);
    target.llDriverDetails = Utils.findRequiredViewAsType(source, R.id.llDriverDetails, "field 'llDriverDetails'", LinearLayout.class);
    target.llIdlingMinutes = Utils.findRequiredViewAsType(source, R.id.llIdlingMinutes, "field 'llIdlingMinutes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNavigate, "method 'navigate'");
    viewTvNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlErrors, "method 'showErrors'");
    viewRlErrors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showErrors();
      }
    });
    view = Utils.findRequiredView(source, R.id.llEconomyLayout, "method 'viewEconomyDetails'");
    viewLlEconomyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewEconomyDetails();
      }
    });
  }

  @Override
  public void unbind() {
    ILAssistDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.tvOdoValue = null;
    target.tvDistance = null;
    target.tvHours = null;
    target.tvHelloUser = null;
    target.tvCarMake = null;
    target.tvCarRegNo = null;
    target.tvCarName = null;
    target.pbLoading = null;
    target.evError = null;
    target.swipeRefreshContainer = null;
    target.appBarLayout = null;
    target.ivBackdrop = null;
    target.btMore = null;
    target.tvAddress = null;
    target.tvBattValue = null;
    target.tvBattStatus = null;
    target.tvDriverName = null;
    target.tvContactNumber = null;
    target.tvCarStatus = null;
    target.tvErrorCount = null;
    target.tvErrorStatus = null;
    target.tvFuelAmount = null;
    target.tvEconomyValue = null;
    target.tvEconomyStatus = null;
    target.tvIdlingMinutes = null;
    target.tvEconomyScore = null;
    target.ivCarProfilePic = null;
    target.gvMeneus = null;
    target.tvLastSeenTime = null;
    target.collapsingToolbarLayout = null;
    target.llCarDetailsContainer = null;
    target.llDriverDetails = null;
    target.llIdlingMinutes = null;

    viewTvNavigate.setOnClickListener(null);
    viewTvNavigate = null;
    viewRlErrors.setOnClickListener(null);
    viewRlErrors = null;
    viewLlEconomyLayout.setOnClickListener(null);
    viewLlEconomyLayout = null;
  }
}
