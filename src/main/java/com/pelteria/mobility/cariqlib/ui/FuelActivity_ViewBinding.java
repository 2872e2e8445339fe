/*
 * Binds FuelActivity's three TextView fields and routes clicks on the find-pump button to
 * findPumps through a debouncing listener. unbind nulls those fields, removes the listener and
 * throws if called again.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class FuelActivity_ViewBinding implements Unbinder {
  private FuelActivity target;

  private View view7f0b00a7;

  public FuelActivity_ViewBinding(final FuelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing from the layout, or if it is not a TextView, so a
    // layout change surfaces at binding time.
    target.tvFuelValue = Utils.findRequiredViewAsType(source, R.id.tvFuelValue, "field 'tvFuelValue'", TextView.class);
    target.tvFuelStatus = Utils.findRequiredViewAsType(source, R.id.tvFuelStatus, "field 'tvFuelStatus'", TextView.class);
    target.tvFuelUpdatedAt = Utils.findRequiredViewAsType(source, R.id.tvFuelUpdatedAt, "field 'tvFuelUpdatedAt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFindFuelPump, "method 'findPumps'");
    view7f0b00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPumps();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is used to null the activity's fields after the binding's own reference has
    // been cleared.
    FuelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFuelValue = null;
    target.tvFuelStatus = null;
    target.tvFuelUpdatedAt = null;

    view7f0b00a7.setOnClickListener(null);
    view7f0b00a7 = null;
  }
}
