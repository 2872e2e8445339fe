/*
 * Binds the fuel pump activity's views from a source view and wires two click handlers: the shadow
 * view calls onShadowClick and the navigate button calls navigate. The constructor fills the
 * target's fields and keeps the two clickable views in their own fields, so unbind can detach
 * their listeners. Unbind then nulls everything and may run only once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class FuelPumpLocationUpdatedAPIActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call fails fast.
   */
  private FuelPumpLocationUpdatedAPIActivity target;

  private View view7f0b05e0;

  private View view7f0b00ad;

  public FuelPumpLocationUpdatedAPIActivity_ViewBinding(final FuelPumpLocationUpdatedAPIActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPetrolPumpName = Utils.findRequiredViewAsType(source, R.id.tvPetrolPumpName, "field 'tvPetrolPumpName'", TextView.class);
    // The address field binds to the view with id tvAddress, not to an id named after the field.
    target.tvPetrolPumpAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvPetrolPumpAddress'", TextView.class);
    target.llDrawer = Utils.findRequiredViewAsType(source, R.id.llDrawer, "field 'llDrawer'", LinearLayout.class);
    target.llFuelValueContainer = Utils.findRequiredViewAsType(source, R.id.llFuelValueContainer, "field 'llFuelValueContainer'", LinearLayout.class);
    // vShadow is both a field and a click target. It is found as a plain View first and then cast,
    // and the uncast reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.vShadow, "field 'vShadow' and method 'onShadowClick'");
    target.vShadow = Utils.castView(view, R.id.vShadow, "field 'vShadow'", FrameLayout.class);
    view7f0b05e0 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShadowClick();
      }
    });
    target.tvPetrolVal = Utils.findRequiredViewAsType(source, R.id.tvPetrolVal, "field 'tvPetrolVal'", TextView.class);
    target.tvDieselVal = Utils.findRequiredViewAsType(source, R.id.tvDieselVal, "field 'tvDieselVal'", TextView.class);
    target.gvFacilities = Utils.findRequiredViewAsType(source, R.id.gvFacilities, "field 'gvFacilities'", GridView.class);
    // The navigate button is bound only for its click handler; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.btnNavigate, "method 'navigate'");
    view7f0b00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigate();
      }
    });
  }

  @Override
  public void unbind() {
    FuelPumpLocationUpdatedAPIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPetrolPumpName = null;
    target.tvPetrolPumpAddress = null;
    target.llDrawer = null;
    target.llFuelValueContainer = null;
    target.vShadow = null;
    target.tvPetrolVal = null;
    target.tvDieselVal = null;
    target.gvFacilities = null;

    // Listeners are detached before the view references are dropped, so the old views no longer
    // call back into the activity.
    view7f0b05e0.setOnClickListener(null);
    view7f0b05e0 = null;
    view7f0b00ad.setOnClickListener(null);
    view7f0b00ad = null;
  }
}
