/*
 * Carries a list of alert ids for a mark-seen request, which Gson writes under the key alertIds.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.AlertMarkSeenRequestIf;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AlertMarkSeenRequestImpl implements AlertMarkSeenRequestIf {

	@Expose private List<Long> alertIds;

	public AlertMarkSeenRequestImpl() {
		super();
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getAlertId.
	 */
	public AlertMarkSeenRequestImpl(List<Long> alertId ) {
		super();
		this.alertIds = alertId;
	}

	// API Getters.
	@Override
	public List<Long> getAlertId() {
		return this.alertIds;
	}
}
