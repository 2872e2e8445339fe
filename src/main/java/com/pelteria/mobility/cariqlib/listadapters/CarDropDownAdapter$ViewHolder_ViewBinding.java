/*
 * Hooks up the car-name, make and registration text views of a drop-down row holder by id in the
 * constructor. unbind nulls them, and it can be called only once.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class CarDropDownAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarDropDownAdapter.ViewHolder target;

  public CarDropDownAdapter$ViewHolder_ViewBinding(CarDropDownAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the row lacks the id or the view
    // there is not a TextView.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarMake = Utils.findRequiredViewAsType(source, R.id.tvCarMake, "field 'tvCarMake'", TextView.class);
    target.tvCarRegNo = Utils.findRequiredViewAsType(source, R.id.tvCarRegNo, "field 'tvCarRegNo'", TextView.class);
  }

  @Override
  public void unbind() {
    CarDropDownAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.tvCarName = null;
    target.tvCarMake = null;
    target.tvCarRegNo = null;
  }
}
