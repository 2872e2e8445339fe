/*
 * Finds a menu row's label and icon in a source view and assigns them to a
 * DashboardMenuAdapter.ViewHolder. The label is looked up as a PelteRiaTextView and the icon as an
 * ImageView. unbind nulls both fields. After the first unbind the target is gone, so calling it
 * again throws IllegalStateException.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;

public class DashboardMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardMenuAdapter.ViewHolder target;

  public DashboardMenuAdapter$ViewHolder_ViewBinding(DashboardMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", PelteRiaTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    DashboardMenuAdapter.ViewHolder target = this.target;
    // unbind can run once per binding; the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivIcon = null;
  }
}
