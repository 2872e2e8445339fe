/*
 * Connects DashboardHeaderFragment's view fields to the views of its inflated layout, and
 * disconnects them later. The constructor looks up each view by id and type and assigns it to the
 * matching field. unbind nulls every field again, so the fragment keeps no references to a
 * destroyed view.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;

public class DashboardHeaderFragment_ViewBinding implements Unbinder {
    private DashboardHeaderFragment target;

    /**
     * Each lookup is required: a missing id or a view of another type fails here with the field
     * name in the message, instead of leaving the field null.
     */
    public DashboardHeaderFragment_ViewBinding(DashboardHeaderFragment target, View source) {
        this.target = target;

        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
        target.ivCarProfilePic = Utils.findRequiredViewAsType(source, R.id.ivCarProfilePic, "field 'ivCarProfilePic'", CircleImageView.class);
        target.spCarSelection = Utils.findRequiredViewAsType(source, R.id.spCarSelection, "field 'spCarSelection'", Spinner.class);
        target.tvSpentDriving = Utils.findRequiredViewAsType(source, R.id.tvSpentDriving, "field 'tvSpentDriving'", TextView.class);
        target.tvDistanceTravelled = Utils.findRequiredViewAsType(source, R.id.tvDistanceTravelled, "field 'tvDistanceTravelled'", TextView.class);
        target.tvSpentOnFuel = Utils.findRequiredViewAsType(source, R.id.tvSpentOnFuel, "field 'tvSpentOnFuel'", TextView.class);
        target.tvEconomyStatus = Utils.findRequiredViewAsType(source, R.id.tvEconomyStatus, "field 'tvEconomyStatus'", TextView.class);
        target.tvEconomyValue = Utils.findRequiredViewAsType(source, R.id.tvEconomyValue, "field 'tvEconomyValue'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.tvDashHeader = Utils.findRequiredViewAsType(source, R.id.tvDashHeader, "field 'tvDashHeader'", TextView.class);
        target.tvEconomyHeader = Utils.findRequiredViewAsType(source, R.id.tvEconomyHeader, "field 'tvEconomyHeader'", TextView.class);
        target.btnOnboard = Utils.findRequiredViewAsType(source, R.id.btnOnboard, "field 'btnOnboard'", Button.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException, so each
        // binding can be cleared once.
        DashboardHeaderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbLoading = null;
        target.rlContainer = null;
        target.ivCarProfilePic = null;
        target.spCarSelection = null;
        target.tvSpentDriving = null;
        target.tvDistanceTravelled = null;
        target.tvSpentOnFuel = null;
        target.tvEconomyStatus = null;
        target.tvEconomyValue = null;
        target.llContainer = null;
        target.tvDashHeader = null;
        target.tvEconomyHeader = null;
        target.btnOnboard = null;
    }
}
