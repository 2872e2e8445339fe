/*
 * Connects the fragment's @BindView fields to views in its inflated layout and routes clicks to
 * its @OnClick methods: the two header labels call showDashboard, and the arrow and llContainer
 * call changeCar. The constructor does all the lookups at once when ButterKnife.bind runs, and
 * unbind later clears the fields and listeners. Each binding can be unbound once, since a second
 * unbind throws.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

import tr.xip.errorview.ErrorView;

public class FleetIQNavigationDrawerFragment_ViewBinding implements Unbinder {
  private FleetIQNavigationDrawerFragment target;

  /**
   * References to the clickable views are kept so unbind can remove their listeners.
   */
  private View tvFleetNameView;
  private View tvFleetCityView;
  private View ivArrowView;
  private View llContainerView;

  public FleetIQNavigationDrawerFragment_ViewBinding(final FleetIQNavigationDrawerFragment target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has a different type, and the
    // message names the field.
    target.mDrawerListView = Utils.findRequiredViewAsType(source, R.id.lvMenu, "field 'mDrawerListView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvPrimaryLabel, "field 'tvFleetName' and method 'showDashboard'");
    target.tvFleetName = Utils.castView(view, R.id.tvPrimaryLabel, "field 'tvFleetName'", TextView.class);
    tvFleetNameView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap calls showDashboard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecLabel, "field 'tvFleetCity' and method 'showDashboard'");
    target.tvFleetCity = Utils.castView(view, R.id.tvSecLabel, "field 'tvFleetCity'", TextView.class);
    tvFleetCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDashboard();
      }
    });
    target.ivFleetProfilePic = Utils.findRequiredViewAsType(source, R.id.ivFleetProfilePic, "field 'ivFleetProfilePic'", CircleImageView.class);
    target.flCarsContainer = Utils.findRequiredViewAsType(source, R.id.flCarsContainer, "field 'flCarsContainer'", FrameLayout.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.lvCars = Utils.findRequiredViewAsType(source, R.id.lvCars, "field 'lvCars'", ListView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow' and method 'changeCar'");
    target.ivArrow = Utils.castView(view, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCar();
      }
    });
    // llContainer has no field; it is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.llContainer, "method 'changeCar'");
    llContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCar();
      }
    });
  }

  @Override
  public void unbind() {
    FleetIQNavigationDrawerFragment target = this.target;
    // A null target means unbind has already run, so a second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerListView = null;
    target.tvFleetName = null;
    target.tvFleetCity = null;
    target.ivFleetProfilePic = null;
    target.flCarsContainer = null;
    target.evError = null;
    target.lvCars = null;
    target.pbLoading = null;
    target.ivArrow = null;

    // Listeners are removed through the saved views because the fragment's fields have already
    // been nulled.
    tvFleetNameView.setOnClickListener(null);
    tvFleetNameView = null;
    tvFleetCityView.setOnClickListener(null);
    tvFleetCityView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;
  }
}
