/*
 * Connects a TripsListAdapter.ViewHolder to its row view: the constructor looks up five views by
 * id and stores each in the matching holder field, and unbind sets all five back to null.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class TripsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripsListAdapter.ViewHolder target;

  public TripsListAdapter$ViewHolder_ViewBinding(TripsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the expected type, so the layout must contain all five.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvWeekday = Utils.findRequiredViewAsType(source, R.id.tvWeekday, "field 'tvWeekday'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TripsListAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvWeekday = null;
    target.tvDistance = null;
    target.tvNoData = null;
    target.llDistance = null;
  }
}
