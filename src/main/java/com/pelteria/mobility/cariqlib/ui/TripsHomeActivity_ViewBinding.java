/*
 * Binds the list, error view, progress bar and generate button of TripsHomeActivity from its root
 * view. A missing or wrongly typed view throws, and the message names the quoted field; unbind
 * nulls the same four fields.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tr.xip.errorview.ErrorView;

public class TripsHomeActivity_ViewBinding implements Unbinder {
    private TripsHomeActivity target;

    /**
     * Each lookup searches the given source view, so the layout must already be set when this
     * runs.
     */
    public TripsHomeActivity_ViewBinding(TripsHomeActivity target, View source) {
        this.target = target;

        target.lvMyTrips = Utils.findRequiredViewAsType(source, R.id.lvMyTrips, "field 'lvMyTrips'", CustomListView.class);
        target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        TripsHomeActivity target = this.target;
        // A second unbind throws, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMyTrips = null;
        target.evError = null;
        target.pbLoading = null;
        target.fab = null;
    }
}
