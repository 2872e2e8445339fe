package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelteria.mobility.cariqlib.R;
import tr.xip.errorview.ErrorView;

/**
 * Binds the activity's views and click handlers, as its @BindView and @OnClick annotations name them.
 * unbind() releases them.
 */
public class FleetIQDashboardActivity_ViewBinding implements Unbinder {
  private FleetIQDashboardActivity target;

  private View viewBtnMore;
  private View viewIvCall;
  private View viewVShadow;
  private View viewLlRunningCar;
  private View viewLlStandbyCar;
  private View viewLlFaultyCar;

  public FleetIQDashboardActivity_ViewBinding(final FleetIQDashboardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vShadow, "field 'vShadow' and method 'onShadowClick'");
    target.vShadow = Utils.castView(view, R.id.vShadow, "field 'vShadow'", FrameLayout.class);
    viewVShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShadowClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.llFleetDriverInfo = Utils.findRequiredViewAsType(source, R.id.llFleetDriverInfo, "field 'llFleetDriverInfo'", LinearLayout.class);
    target.tvRegNo = Utils.findRequiredViewAsType(source, R.id.tvRegNo, "field 'tvRegNo'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.llDriverInfo = Utils.findRequiredViewAsType(source, R.id.llDriverInfo, "field 'llDriverInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'callDriver'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    viewIvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callDriver();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'getDriverDetails'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", Button.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDriverDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRunningCar, "method 'getDrivenCars'");
    viewLlRunningCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDrivenCars();
      }
    });
    view = Utils.findRequiredView(source, R.id.llStandbyCar, "method 'getParkedCars'");
    viewLlStandbyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getParkedCars();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFaultyCar, "method 'getCarsNeedingAttention'");
    viewLlFaultyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCarsNeedingAttention();
      }
    });
  }

  @Override
  public void unbind() {
    FleetIQDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vShadow = null;
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.evError = null;
    target.pbLoading = null;
    target.checkBox = null;
    target.llFleetDriverInfo = null;
    target.tvRegNo = null;
    target.tvCarModel = null;
    target.tvDriverName = null;
    target.llDriverInfo = null;
    target.ivCall = null;
    target.btnMore = null;

    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewIvCall.setOnClickListener(null);
    viewIvCall = null;
    viewVShadow.setOnClickListener(null);
    viewVShadow = null;
    viewLlRunningCar.setOnClickListener(null);
    viewLlRunningCar = null;
    viewLlStandbyCar.setOnClickListener(null);
    viewLlStandbyCar = null;
    viewLlFaultyCar.setOnClickListener(null);
    viewLlFaultyCar = null;
  }
}
