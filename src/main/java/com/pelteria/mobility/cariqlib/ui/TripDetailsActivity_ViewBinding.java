/*
 * Fills the seven view fields of TripDetailsActivity by looking each id up under the given source
 * view, and nulls them again in unbind; each binding object can be unbound once.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelteria.mobility.cariqlib.R;

import tr.xip.errorview.ErrorView;

public class TripDetailsActivity_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind, which marks this binding as cleared.
	 */
	private TripDetailsActivity target;

	public TripDetailsActivity_ViewBinding(TripDetailsActivity target,
			View source) {
		this.target = target;

		// The quoted field name is used in the failure message when a required view is missing or
		// has the wrong type.
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
		target.tvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.tvAvgSpeed, "field 'tvAvgSpeed'", TextView.class);
		target.tvTopSpeed = Utils.findRequiredViewAsType(source, R.id.tvTopSpeed, "field 'tvTopSpeed'", TextView.class);
		target.tvDistanceTravelled = Utils.findRequiredViewAsType(source, R.id.tvDistanceTravelled, "field 'tvDistanceTravelled'", TextView.class);
		target.evError = Utils.findRequiredViewAsType(source, R.id.evError, "field 'evError'", ErrorView.class);
		target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
		target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		TripDetailsActivity target = this.target;
		// A second unbind call fails here instead of clearing the fields again.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTime = null;
		target.tvAvgSpeed = null;
		target.tvTopSpeed = null;
		target.tvDistanceTravelled = null;
		target.evError = null;
		target.pbLoading = null;
		target.llContainer = null;
	}
}
