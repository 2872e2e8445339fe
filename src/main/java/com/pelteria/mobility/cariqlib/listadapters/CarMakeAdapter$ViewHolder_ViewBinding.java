/*
 * Binds the single text view of a spinner row holder by id in the constructor. unbind nulls it,
 * and only once.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class CarMakeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarMakeAdapter.ViewHolder target;

  public CarMakeAdapter$ViewHolder_ViewBinding(CarMakeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with the quoted field name if the row has no such id or the view there is not a
    // TextView.
    target.tvListItem = Utils.findRequiredViewAsType(source, R.id.tvListItem, "field 'tvListItem'", TextView.class);
  }

  @Override
  public void unbind() {
    CarMakeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.tvListItem = null;
  }
}
