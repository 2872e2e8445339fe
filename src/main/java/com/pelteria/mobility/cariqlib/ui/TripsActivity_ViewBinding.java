/*
 * Binds the trips list, error view and progress bar of TripsActivity. The constructor finds each
 * view by id in the given root view and casts it, and unbind clears the same fields.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;

import tr.xip.errorview.ErrorView;

public class TripsActivity_ViewBinding implements Unbinder {
    private TripsActivity target;

    public TripsActivity_ViewBinding(TripsActivity target, View source) {
        this.target = target;

        target.lvTrips = Utils.findRequiredViewAsType(source, R.id.lvTrips, "field 'lvTrips'", CustomListView.class);
        target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TripsActivity target = this.target;
        // Unbinding works only once: the target reference is dropped first, so a second call fails
        // here instead of reaching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvTrips = null;
        target.evError = null;
        target.pbLoading = null;
    }
}
