/*
 * Copies the three views with matching ids under source into AlertsActivity's bound fields and
 * clears them again on unbind. Butter Knife's findRequiredViewAsType throws if a view is missing
 * or of another type.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class AlertsActivity_ViewBinding implements Unbinder {
    private AlertsActivity target;

    public AlertsActivity_ViewBinding(AlertsActivity target, View source) {
        this.target = target;

        target.rvAlerts = Utils.findRequiredViewAsType(source, R.id.rvAlerts, "field 'rvAlerts'", RecyclerView.class);
        target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        AlertsActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAlerts = null;
        target.evError = null;
        target.pbLoading = null;
    }
}
