/*
 * Binds GarageListAdapter.ViewHolder.tvListItem to the row's tvListItem view at construction and
 * clears that field on unbind.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class GarageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GarageListAdapter.ViewHolder target;

  public GarageListAdapter$ViewHolder_ViewBinding(GarageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvListItem = Utils.findRequiredViewAsType(source, R.id.tvListItem, "field 'tvListItem'", TextView.class);
  }

  @Override
  public void unbind() {
    GarageListAdapter.ViewHolder target = this.target;
    // Once unbind has run, target is null, so a repeated unbind fails with IllegalStateException
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListItem = null;
  }
}
