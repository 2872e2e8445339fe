/*
 * Fills and clears the summary text view of a driver-summary holder. The constructor requires a
 * view with that id in the row and fails otherwise. Unbind nulls the field and throws on a second
 * call, because the first call drops the holder reference.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class DriverSummaryAdapter$DriverSummaryHolder_ViewBinding implements Unbinder {
  private DriverSummaryAdapter$DriverSummaryHolder target;

  public DriverSummaryAdapter$DriverSummaryHolder_ViewBinding(DriverSummaryAdapter$DriverSummaryHolder target,
      View source) {
    this.target = target;

    target.tvSummaryText = Utils.findRequiredViewAsType(source, R.id.tvSummaryText, "field 'tvSummaryText'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverSummaryAdapter$DriverSummaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSummaryText = null;
  }
}
