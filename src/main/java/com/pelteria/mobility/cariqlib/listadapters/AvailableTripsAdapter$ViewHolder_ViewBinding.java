/*
 * Binds the title, distance and date TextViews of a trip row into an
 * AvailableTripsAdapter.ViewHolder by resource id, and clears them on unbind. Each lookup throws
 * if its id is missing or the view is not a TextView. Unbind may run only once; after it the
 * holder's fields are null.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class AvailableTripsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvailableTripsAdapter.ViewHolder target;

  @UiThread
  public AvailableTripsAdapter$ViewHolder_ViewBinding(AvailableTripsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the error thrown when this lookup fails.
    target.tvTripTitle = Utils.findRequiredViewAsType(source, R.id.tvTripTitle, "field 'tvTripTitle'", TextView.class);
    target.tvTripDistance = Utils.findRequiredViewAsType(source, R.id.tvTripDistance, "field 'tvTripDistance'", TextView.class);
    target.tvTripDate = Utils.findRequiredViewAsType(source, R.id.tvTripDate, "field 'tvTripDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableTripsAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise null fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTripTitle = null;
    target.tvTripDistance = null;
    target.tvTripDate = null;
  }
}
