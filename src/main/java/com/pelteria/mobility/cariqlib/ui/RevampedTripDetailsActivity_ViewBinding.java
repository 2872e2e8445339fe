/*
 * Binds the activity's nine view fields to the views in its layout and clears them again. The
 * constructor finds each view by id in the given source view, cast to the field's type, and fails
 * with the field's name in the message when a required view is absent. unbind sets every field to
 * null and drops the target, and the activity's null checks on its views cover code that runs
 * after that.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class RevampedTripDetailsActivity_ViewBinding implements Unbinder {
    private RevampedTripDetailsActivity target;

    public RevampedTripDetailsActivity_ViewBinding(RevampedTripDetailsActivity target, View source) {
        this.target = target;

        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.evError, "field 'errorView'", ErrorView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.pbLoading2 = Utils.findRequiredViewAsType(source, R.id.pbLoading2, "field 'pbLoading2'", ProgressBar.class);
        target.lvBrokenTrips = Utils.findRequiredViewAsType(source, R.id.lvBrokenTrips, "field 'lvBrokenTrips'", RecyclerView.class);
        target.headerDate = Utils.findRequiredViewAsType(source, R.id.header_date, "field 'headerDate'", TextView.class);
        target.headerTime = Utils.findRequiredViewAsType(source, R.id.header_time, "field 'headerTime'", TextView.class);
        target.headerDistance = Utils.findRequiredViewAsType(source, R.id.header_distance, "field 'headerDistance'", TextView.class);
        target.rlTouchToReplayContainer = Utils.findRequiredViewAsType(source, R.id.rlTouchToReplayContainer, "field 'rlTouchToReplayContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RevampedTripDetailsActivity target = this.target;
        // A cleared target shows the binder was already used, so each binder can unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a repeated call is caught by the
        // check above.
        this.target = null;

        target.mainContent = null;
        target.errorView = null;
        target.pbLoading = null;
        target.pbLoading2 = null;
        target.lvBrokenTrips = null;
        target.headerDate = null;
        target.headerTime = null;
        target.headerDistance = null;
        target.rlTouchToReplayContainer = null;
    }
}
