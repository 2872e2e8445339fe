/*
 * Binds AllVehiclesActivity's three annotated view fields to views found by id in source, failing
 * if a view is missing or of the wrong type; unbind clears them.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class AllVehiclesActivity_ViewBinding implements Unbinder {
  private AllVehiclesActivity target;

  public AllVehiclesActivity_ViewBinding(AllVehiclesActivity target, View source) {
    this.target = target;

    target.mLvMyCars = Utils.findRequiredViewAsType(source, R.id.lvMycars, "field 'mLvMyCars'", ListView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AllVehiclesActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvMyCars = null;
    target.evError = null;
    target.pbLoading = null;
  }
}
