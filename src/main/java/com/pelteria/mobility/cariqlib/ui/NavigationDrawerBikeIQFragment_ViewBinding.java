/*
 * Binds the drawer fragment's view fields to views found by id in its inflated layout, and
 * attaches click listeners that send header label taps to showDashboard and arrow or container
 * taps to changeCar. The constructor throws if any required view is missing or has the wrong type.
 * The clickable views are kept in fields so unbind can detach their listeners. unbind nulls the
 * fragment's fields, and a second call throws IllegalStateException.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.customviews.CircleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tr.xip.errorview.ErrorView;

public class NavigationDrawerBikeIQFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null target as a sign that the bindings were already
   * cleared.
   */
  private NavigationDrawerBikeIQFragment target;

  /**
   * These references are kept only so unbind can remove the listeners set in the constructor.
   */
  private View carNameClick;
  private View carMakeClick;
  private View carRegNoClick;
  private View arrowClick;
  private View containerClick;

  public NavigationDrawerBikeIQFragment_ViewBinding(NavigationDrawerBikeIQFragment target,
      View source) {
    this.target = target;

    target.mDrawerListView = Utils.findRequiredViewAsType(source, R.id.lvMenu, "field 'mDrawerListView'", ListView.class);
    View view;
    // A view that both fills a field and gets a listener is looked up once and then cast; the
    // description text appears in the exception if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tvPrimaryLabel, "field 'tvCarName' and method 'showDashboard'");
    target.tvCarName = Utils.castView(view, R.id.tvPrimaryLabel, "field 'tvCarName'", TextView.class);
    carNameClick = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap triggers showDashboard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecLabel, "field 'tvCarMake' and method 'showDashboard'");
    target.tvCarMake = Utils.castView(view, R.id.tvSecLabel, "field 'tvCarMake'", TextView.class);
    carMakeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSec2Label, "field 'tvCarRegNo' and method 'showDashboard'");
    target.tvCarRegNo = Utils.castView(view, R.id.tvSec2Label, "field 'tvCarRegNo'", TextView.class);
    carRegNoClick = view;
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
    arrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCar();
      }
    });
    target.cvStatus = Utils.findRequiredViewAsType(source, R.id.cvStatus, "field 'cvStatus'", CircleView.class);
    target.layoutSetting = Utils.findRequiredViewAsType(source, R.id.layoutSetting, "field 'layoutSetting'", RelativeLayout.class);
    target.layoutLogout = Utils.findRequiredViewAsType(source, R.id.layoutLogout, "field 'layoutLogout'", RelativeLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // rlContainer has no field in the fragment and is looked up only to attach the changeCar
    // listener.
    view = Utils.findRequiredView(source, R.id.rlContainer, "method 'changeCar'");
    containerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCar();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationDrawerBikeIQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy, so any use of them
    // after unbind throws NullPointerException.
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
    target.layoutSetting = null;
    target.layoutLogout = null;
    target.fab = null;

    // Clearing each listener stops the views from calling back into the fragment after unbind.
    carNameClick.setOnClickListener(null);
    carNameClick = null;
    carMakeClick.setOnClickListener(null);
    carMakeClick = null;
    carRegNoClick.setOnClickListener(null);
    carRegNoClick = null;
    arrowClick.setOnClickListener(null);
    arrowClick = null;
    containerClick.setOnClickListener(null);
    containerClick = null;
  }
}
