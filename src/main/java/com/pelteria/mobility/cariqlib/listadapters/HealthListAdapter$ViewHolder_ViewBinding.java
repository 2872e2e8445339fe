/*
 * Connects the two labels and the status icon of HealthListAdapter.ViewHolder to views found by id
 * in the given row, and nulls all three fields when unbound.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class HealthListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthListAdapter.ViewHolder target;

  public HealthListAdapter$ViewHolder_ViewBinding(HealthListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so a layout that
    // lacks one of the three views fails at binding time.
    target.tvPrimaryLabel = Utils.findRequiredViewAsType(source, R.id.tvPrimaryLabel, "field 'tvPrimaryLabel'", TextView.class);
    target.tvSecLabel = Utils.findRequiredViewAsType(source, R.id.tvSecLabel, "field 'tvSecLabel'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    HealthListAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrimaryLabel = null;
    target.tvSecLabel = null;
    target.ivStatus = null;
  }
}
