/*
 * Wires a TimeZoneAdapter.ViewHolder to its row view: the constructor finds tvListItem in the
 * given view and stores it in the holder, and unbind clears that field again.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class TimeZoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeZoneAdapter.ViewHolder target;

  public TimeZoneAdapter$ViewHolder_ViewBinding(TimeZoneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvListItem = Utils.findRequiredViewAsType(source, R.id.tvListItem, "field 'tvListItem'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeZoneAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListItem = null;
  }
}
