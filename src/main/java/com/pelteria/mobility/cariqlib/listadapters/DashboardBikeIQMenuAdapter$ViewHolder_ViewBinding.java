/*
 * Finds a menu row's label, icon and root layout inside a source view and assigns them to a
 * DashboardBikeIQMenuAdapter.ViewHolder. Each lookup asks for a specific view type:
 * PelteRiaTextView, ImageView and RelativeLayout. unbind sets all three fields back to null.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

public class DashboardBikeIQMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardBikeIQMenuAdapter.ViewHolder target;

  public DashboardBikeIQMenuAdapter$ViewHolder_ViewBinding(
      DashboardBikeIQMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", PelteRiaTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DashboardBikeIQMenuAdapter.ViewHolder target = this.target;
    // Guards against double unbinding: the first call nulls target, so a repeated call throws
    // instead of touching a holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivIcon = null;
    target.layoutMain = null;
  }
}
