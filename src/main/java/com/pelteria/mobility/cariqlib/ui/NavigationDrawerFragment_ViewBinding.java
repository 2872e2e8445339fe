/*
 * Connects the drawer fragment's annotated fields and click handlers to views in an inflated
 * layout. The constructor looks up each id, assigns the typed view to the matching field, and
 * attaches click listeners that call showDashboard or changeCar. The clickable views are also kept
 * in this class's own fields so that unbind can later remove their listeners. unbind clears every
 * field the constructor set and may run only once for each binding.
 */
package com.pelteria.mobility.cariqlib.ui;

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
import com.pelteria.mobility.cariqlib.customviews.CircleView;

import tr.xip.errorview.ErrorView;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  private View tvCarNameView;

  private View tvCarMakeView;

  private View tvCarRegNoView;

  private View ivArrowView;

  private View rlContainerView;

  /**
   * Each required lookup fails with an error naming the field or method when the id is missing
   * from source, so the layout must contain every id listed here.
   */
  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    this.target = target;

    target.mDrawerListView = Utils.findRequiredViewAsType(source, R.id.lvMenu, "field 'mDrawerListView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvPrimaryLabel, "field 'tvCarName' and method 'showDashboard'");
    target.tvCarName = Utils.castView(view, R.id.tvPrimaryLabel, "field 'tvCarName'", TextView.class);
    tvCarNameView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap calls
    // showDashboard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecLabel, "field 'tvCarMake' and method 'showDashboard'");
    target.tvCarMake = Utils.castView(view, R.id.tvSecLabel, "field 'tvCarMake'", TextView.class);
    tvCarMakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSec2Label, "field 'tvCarRegNo' and method 'showDashboard'");
    target.tvCarRegNo = Utils.castView(view, R.id.tvSec2Label, "field 'tvCarRegNo'", TextView.class);
    tvCarRegNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDashboard();
      }
    });
    target.ivCarProfilePic = Utils.findRequiredViewAsType(source, R.id.ivCarProfilePic, "field 'ivCarProfilePic'", CircleImageView.class);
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
    target.cvStatus = Utils.findRequiredViewAsType(source, R.id.cvStatus, "field 'cvStatus'", CircleView.class);
    // rlContainer has no matching field in the fragment; it is looked up only to attach the
    // changeCar click handler.
    view = Utils.findRequiredView(source, R.id.rlContainer, "method 'changeCar'");
    rlContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCar();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerListView = null;
    target.tvCarName = null;
    target.tvCarMake = null;
    target.tvCarRegNo = null;
    target.ivCarProfilePic = null;
    target.flCarsContainer = null;
    target.evError = null;
    target.lvCars = null;
    target.pbLoading = null;
    target.ivArrow = null;
    target.cvStatus = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which in turn
    // hold the fragment.
    tvCarNameView.setOnClickListener(null);
    tvCarNameView = null;
    tvCarMakeView.setOnClickListener(null);
    tvCarMakeView = null;
    tvCarRegNoView.setOnClickListener(null);
    tvCarRegNoView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    rlContainerView.setOnClickListener(null);
    rlContainerView = null;
  }
}
