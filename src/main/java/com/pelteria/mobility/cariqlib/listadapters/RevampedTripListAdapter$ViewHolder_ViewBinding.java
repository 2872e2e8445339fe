/*
 * Ties a RevampedTripListAdapter.ViewHolder to its row view. The constructor finds the date, time
 * and distance TextViews in the source view and stores them in the holder, and unbind sets them
 * back to null. The stored target records whether the binding is still live.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class RevampedTripListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; a null target means the bindings are already cleared.
   */
  private RevampedTripListAdapter.ViewHolder target;

  public RevampedTripListAdapter$ViewHolder_ViewBinding(RevampedTripListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception naming the field if the id is
    // missing or the view is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tripDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tripTime, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tripDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    RevampedTripListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvDistance = null;
  }
}
