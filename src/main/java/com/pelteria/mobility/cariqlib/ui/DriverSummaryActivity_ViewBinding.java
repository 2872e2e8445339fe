/*
 * Attaches the activity's annotated fields and click handlers to views found under a root view,
 * and unbind reverses that. The constructor looks up each required view by id and casts it to the
 * field's type. The idling and wrong-gear rows are stored in fields and also get click handlers.
 * The speed-variance and non-economy rows get only click handlers. Every clickable view is kept in
 * a private field so unbind can detach its listener. After unbind the binding is spent, and a
 * second call throws.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomProgressBar;
import com.pelteria.mobility.cariqlib.customviews.components.PelteRiaTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import tr.xip.errorview.ErrorView;

public class DriverSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; a null value marks the binding as already
     * cleared.
     */
    private DriverSummaryActivity target;

    /**
     * Each clickable row is held here only so that unbind can remove its listener.
     */
    private View rlIdlingView;

    private View rlWrongGearView;

    private View rlSpeedVarianceView;

    private View rlNonEconomySpeedView;

    /**
     * source is the root searched for every id; the quoted descriptions are the texts ButterKnife
     * puts in its exception when a required view is missing or has the wrong type.
     */
    public DriverSummaryActivity_ViewBinding(final DriverSummaryActivity target, View source) {
        this.target = target;

        View view;
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.ivBackdrop = Utils.findRequiredViewAsType(source, R.id.ivBackdrop, "field 'ivBackdrop'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        target.pbIdlingStatus = Utils.findRequiredViewAsType(source, R.id.pbIdlingStatus, "field 'pbIdlingStatus'", CustomProgressBar.class);
        target.pbWrongGearStatus = Utils.findRequiredViewAsType(source, R.id.pbWrongGearStatus, "field 'pbWrongGearStatus'", CustomProgressBar.class);
        target.pbSpeedVarianceStatus = Utils.findRequiredViewAsType(source, R.id.pbSpeedVarianceStatus, "field 'pbSpeedVarianceStatus'", CustomProgressBar.class);
        target.pbNonEconomySpeedStatus = Utils.findRequiredViewAsType(source, R.id.pbNonEconomySpeedStatus, "field 'pbNonEconomySpeedStatus'", CustomProgressBar.class);
        target.tvDriverScore = Utils.findRequiredViewAsType(source, R.id.tvDriverScore, "field 'tvDriverScore'", PelteRiaTextView.class);
        target.tvDriverScoreDuration = Utils.findRequiredViewAsType(source, R.id.tvDriverScoreDuration, "field 'tvDriverScoreDuration'", PelteRiaTextView.class);
        target.tvNonEconomySpeedPercent = Utils.findRequiredViewAsType(source, R.id.tvNonEconomySpeedPercent, "field 'tvNonEconomySpeedPercent'", TextView.class);
        target.tvIdlingPercent = Utils.findRequiredViewAsType(source, R.id.tvIdlingPercent, "field 'tvIdlingPercent'", TextView.class);
        target.tvWrongGearPercent = Utils.findRequiredViewAsType(source, R.id.tvWrongGearPercent, "field 'tvWrongGearPercent'", TextView.class);
        target.tvSpeedVariancePercent = Utils.findRequiredViewAsType(source, R.id.tvSpeedVariancePercent, "field 'tvSpeedVariancePercent'", TextView.class);
        target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.llStatsContainer = Utils.findRequiredViewAsType(source, R.id.llStatsContainer, "field 'llStatsContainer'", LinearLayout.class);
        // The same view serves both as the rlIdling field and as the click target for
        // onClickIdling, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.rlIdling, "field 'rlIdling' and method 'onClickIdling'");
        target.rlIdling = Utils.castView(view, R.id.rlIdling, "field 'rlIdling'", RelativeLayout.class);
        rlIdlingView = view;
        // ButterKnife's debouncing listener ignores clicks arriving in quick succession, so one
        // tap does not open the alert twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIdling();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlWrongGear, "field 'rlWrongGear' and method 'onClickWrongGear'");
        target.rlWrongGear = Utils.castView(view, R.id.rlWrongGear, "field 'rlWrongGear'", RelativeLayout.class);
        rlWrongGearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWrongGear();
            }
        });
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", RelativeLayout.class);
        target.llProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'", LinearLayout.class);
        // This row has no field on the activity; only its click handler is bound, and the view is
        // kept here to unbind it later.
        view = Utils.findRequiredView(source, R.id.rlSpeedVariance, "method 'onClickSpeedVariance'");
        rlSpeedVarianceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSpeedVariance();
            }
        });
        // Like the speed-variance row, this row is bound for clicks only.
        view = Utils.findRequiredView(source, R.id.rlNonEconomySpeed, "method 'onClickNonEconomySpeed'");
        rlNonEconomySpeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNonEconomySpeed();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears the reference first, so any later unbind call sees null and fails.
        DriverSummaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity no longer references views
        // from the released layout.
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.ivBackdrop = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.pbIdlingStatus = null;
        target.pbWrongGearStatus = null;
        target.pbSpeedVarianceStatus = null;
        target.pbNonEconomySpeedStatus = null;
        target.tvDriverScore = null;
        target.tvDriverScoreDuration = null;
        target.tvNonEconomySpeedPercent = null;
        target.tvIdlingPercent = null;
        target.tvWrongGearPercent = null;
        target.tvSpeedVariancePercent = null;
        target.evError = null;
        target.pbLoading = null;
        target.llStatsContainer = null;
        target.rlIdling = null;
        target.rlWrongGear = null;
        target.llHeader = null;
        target.llProgressBarContainer = null;

        // Listeners are detached before the references are dropped, so the views stop calling into
        // the activity.
        rlIdlingView.setOnClickListener(null);
        rlIdlingView = null;
        rlWrongGearView.setOnClickListener(null);
        rlWrongGearView = null;
        rlSpeedVarianceView.setOnClickListener(null);
        rlSpeedVarianceView = null;
        rlNonEconomySpeedView.setOnClickListener(null);
        rlNonEconomySpeedView = null;
    }
}
