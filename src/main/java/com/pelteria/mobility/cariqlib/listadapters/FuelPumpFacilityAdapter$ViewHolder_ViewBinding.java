/*
 * Finds the facility text view of a fuel pump facility row for FuelPumpFacilityAdapter's holder
 * and nulls it on unbind.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class FuelPumpFacilityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FuelPumpFacilityAdapter.ViewHolder target;

  public FuelPumpFacilityAdapter$ViewHolder_ViewBinding(FuelPumpFacilityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tvFacility is missing from the row or is not a TextView.
    target.tvFacility = Utils.findRequiredViewAsType(source, R.id.tvFacility, "field 'tvFacility'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuelPumpFacilityAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFacility = null;
  }
}
