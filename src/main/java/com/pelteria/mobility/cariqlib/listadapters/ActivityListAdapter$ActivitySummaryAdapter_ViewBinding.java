/*
 * Finds the two summary TextViews in a row and stores them on an
 * ActivityListAdapter$ActivitySummaryAdapter holder; unbind clears both together.
 */
package com.pelteria.mobility.cariqlib.listadapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

public class ActivityListAdapter$ActivitySummaryAdapter_ViewBinding implements Unbinder {
    private ActivityListAdapter$ActivitySummaryAdapter target;

    @UiThread
    public ActivityListAdapter$ActivitySummaryAdapter_ViewBinding(ActivityListAdapter$ActivitySummaryAdapter target,
                                                                  View source) {
        this.target = target;

        // Each lookup throws on its own if its id is missing or not a TextView, so a failure on
        // the second leaves the first already assigned.
        target.tvViewSummary = Utils.findRequiredViewAsType(source, R.id.tvViewSummary, "field 'tvViewSummary'", TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityListAdapter$ActivitySummaryAdapter target = this.target;
        // A repeat unbind stops here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvViewSummary = null;
        target.tvSummary = null;
    }
}
