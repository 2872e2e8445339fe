/*
 * Binds a LiveServiceFragment to a layout with garage booking views and drawer views. The
 * constructor fills sixteen view fields by required id lookups and attaches five debounced click
 * listeners. These call navigateLocation(), callGarage(), onShadowClick(), navigate() and
 * requestBooking() on the fragment. Each clicked view is kept in its own field so unbind() can
 * detach its listener. unbind() may run only once and clears the fields first, then the listeners.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class LiveServiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); the check in unbind() relies on
   * this.
   */
  private LiveServiceFragment target;

  private View btnNavigateLocationView;

  private View btnCallGaragesView;

  private View vShadowView;

  private View btnNavigateView;

  private View btnRequestBookingView;

  public LiveServiceFragment_ViewBinding(final LiveServiceFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException here. Lookups run in order, so
    // fields and listeners set before the failing one stay attached.
    target.llGarageBookingDrawer = Utils.findRequiredViewAsType(source, R.id.llGarageBookingDrawer, "field 'llGarageBookingDrawer'", LinearLayout.class);
    target.tvGarageName = Utils.findRequiredViewAsType(source, R.id.tvGarageName, "field 'tvGarageName'", TextView.class);
    target.tvGarageAddress = Utils.findRequiredViewAsType(source, R.id.tvGarageAddress, "field 'tvGarageAddress'", TextView.class);
    // btnSelectedDate is bound as a field only; this class sets no listener on it.
    target.btnSelectedDate = Utils.findRequiredViewAsType(source, R.id.btnSelectedDate, "field 'btnSelectedDate'", Button.class);
    // The same view serves both the field and the listener, so it is found once and cast only for
    // the field.
    view = Utils.findRequiredView(source, R.id.btnNavigateLocation, "field 'btnNavigateLocation' and method 'navigateLocation'");
    target.btnNavigateLocation = Utils.castView(view, R.id.btnNavigateLocation, "field 'btnNavigateLocation'", Button.class);
    btnNavigateLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigateLocation();
      }
    });
    // Taps on btnCallGarages go to target.callGarage(). The quoted text appears only in the
    // failure message, so renaming that method means changing this call too.
    view = Utils.findRequiredView(source, R.id.btnCallGarages, "field 'btnCallGarages' and method 'callGarage'");
    target.btnCallGarages = Utils.castView(view, R.id.btnCallGarages, "field 'btnCallGarages'", Button.class);
    btnCallGaragesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callGarage();
      }
    });
    target.tvPetrolPumpName = Utils.findRequiredViewAsType(source, R.id.tvPetrolPumpName, "field 'tvPetrolPumpName'", TextView.class);
    // As in the other drawer layouts, tvPetrolPumpAddress comes from R.id.tvAddress.
    target.tvPetrolPumpAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvPetrolPumpAddress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.llDrawer = Utils.findRequiredViewAsType(source, R.id.llDrawer, "field 'llDrawer'", LinearLayout.class);
    target.llFuelValueContainer = Utils.findRequiredViewAsType(source, R.id.llFuelValueContainer, "field 'llFuelValueContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.vShadow, "field 'vShadow' and method 'onShadowClick'");
    target.vShadow = Utils.castView(view, R.id.vShadow, "field 'vShadow'", FrameLayout.class);
    vShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShadowClick();
      }
    });
    target.tvPetrolVal = Utils.findRequiredViewAsType(source, R.id.tvPetrolVal, "field 'tvPetrolVal'", TextView.class);
    target.tvDieselVal = Utils.findRequiredViewAsType(source, R.id.tvDieselVal, "field 'tvDieselVal'", TextView.class);
    target.gvFacilities = Utils.findRequiredViewAsType(source, R.id.gvFacilities, "field 'gvFacilities'", GridView.class);
    // Unlike in the other two fragments, btnNavigate is a fragment field here, so it gets a Button
    // cast before its listener is set.
    view = Utils.findRequiredView(source, R.id.btnNavigate, "field 'btnNavigate' and method 'navigate'");
    target.btnNavigate = Utils.castView(view, R.id.btnNavigate, "field 'btnNavigate'", Button.class);
    btnNavigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigate();
      }
    });
    // btnRequestBooking has a handler but no field, so it stays an uncast View held only for
    // unbind().
    view = Utils.findRequiredView(source, R.id.btnRequestBooking, "method 'requestBooking'");
    btnRequestBookingView = view;
    // Debouncing is shared by all these listeners. Tapping two buttons before the main thread
    // re-enables clicks runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.requestBooking();
      }
    });
  }

  @Override
  public void unbind() {
    LiveServiceFragment target = this.target;
    // A second call finds target null and throws rather than running the clears again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGarageBookingDrawer = null;
    target.tvGarageName = null;
    target.tvGarageAddress = null;
    target.btnSelectedDate = null;
    target.btnNavigateLocation = null;
    target.btnCallGarages = null;
    target.tvPetrolPumpName = null;
    target.tvPetrolPumpAddress = null;
    target.tvContact = null;
    target.llDrawer = null;
    target.llFuelValueContainer = null;
    target.vShadow = null;
    target.tvPetrolVal = null;
    target.tvDieselVal = null;
    target.gvFacilities = null;
    target.btnNavigate = null;

    // Each listener holds the fragment through the final target parameter. Detaching all five lets
    // the views outlive the fragment without keeping it reachable.
    btnNavigateLocationView.setOnClickListener(null);
    btnNavigateLocationView = null;
    btnCallGaragesView.setOnClickListener(null);
    btnCallGaragesView = null;
    vShadowView.setOnClickListener(null);
    vShadowView = null;
    btnNavigateView.setOnClickListener(null);
    btnNavigateView = null;
    btnRequestBookingView.setOnClickListener(null);
    btnRequestBookingView = null;
  }
}
