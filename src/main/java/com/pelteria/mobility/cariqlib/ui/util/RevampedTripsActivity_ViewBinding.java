/*
 * Wires RevampedTripsActivity's four bound view fields: the constructor finds each required view
 * in source by id and stores it in the activity, failing with a message naming the field if a view
 * is missing or of another type. unbind nulls those fields and drops the target.
 */
package com.pelteria.mobility.cariqlib.ui.util;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;

import tr.xip.errorview.ErrorView;

public class RevampedTripsActivity_ViewBinding implements Unbinder {
  private RevampedTripsActivity target;

  public RevampedTripsActivity_ViewBinding(RevampedTripsActivity target, View source) {
    this.target = target;

    target.lvTrips = Utils.findRequiredViewAsType(source, R.id.lvTrips, "field 'lvTrips'", CustomListView.class);
    target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RevampedTripsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTrips = null;
    target.evError = null;
    target.pbLoading = null;
    target.llHeader = null;
  }
}
