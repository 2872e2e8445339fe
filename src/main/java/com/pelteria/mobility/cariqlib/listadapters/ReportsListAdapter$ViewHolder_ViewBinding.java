/*
 * Binds a ReportsListAdapter.ViewHolder to a row view. The constructor finds the report date and
 * generated-on text views by id, and unbind nulls both fields and releases the holder, throwing on
 * a second call.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ReportsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportsListAdapter.ViewHolder target;

  public ReportsListAdapter$ViewHolder_ViewBinding(ReportsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Only the two text views are bound; needInflate is left to the holder.
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tvReportDate, "field 'tvReportDate'", TextView.class);
    target.tvGeneratedOn = Utils.findRequiredViewAsType(source, R.id.tvGeneratedOn, "field 'tvGeneratedOn'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportDate = null;
    target.tvGeneratedOn = null;
  }
}
