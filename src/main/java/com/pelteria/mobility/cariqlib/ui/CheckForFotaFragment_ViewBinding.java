/*
 * Attaches a CheckForFotaFragment to its inflated views. The constructor looks up the update
 * button and two text views by id in the given root view and stores them in the fragment's fields.
 * unbind later clears those fields and the stored target.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class CheckForFotaFragment_ViewBinding implements Unbinder {
  private CheckForFotaFragment target;

  public CheckForFotaFragment_ViewBinding(CheckForFotaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, so a layout lacking any of these three ids fails here.
    target.btnCheckUpdate = Utils.findRequiredViewAsType(source, R.id.btnCheckUpdate, "field 'btnCheckUpdate'", Button.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
    target.tvFotaStatus = Utils.findRequiredViewAsType(source, R.id.tvFotaStatus, "field 'tvFotaStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckForFotaFragment target = this.target;
    // Clearing target makes a second unbind call throw, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheckUpdate = null;
    target.tvCheckTime = null;
    target.tvFotaStatus = null;
  }
}
