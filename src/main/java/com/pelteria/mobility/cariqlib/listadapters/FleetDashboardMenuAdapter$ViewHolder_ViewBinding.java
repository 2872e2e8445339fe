/*
 * Finds the label and icon views of a dashboard menu row for FleetDashboardMenuAdapter's holder
 * and nulls them again on unbind.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

public class FleetDashboardMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FleetDashboardMenuAdapter.ViewHolder target;

  public FleetDashboardMenuAdapter$ViewHolder_ViewBinding(FleetDashboardMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The label must be a PelteRiaTextView and the icon an ImageView. A missing id or a view of
    // another class throws, and the quoted field name appears in the message.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", PelteRiaTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetDashboardMenuAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops both views so the holder stops referring to the row.
    target.tvLabel = null;
    target.ivIcon = null;
  }
}
