/*
 * Callback pair for breakup-trip rows: a selection hands over the row model, and a tag tap hands
 * over the trip id and its Switch.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import android.widget.Switch;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.BreakupTripsResponseModel;

public interface OnBreakupItemSelectedListener {
    void onListItemSelected(BreakupTripsResponseModel model);

    void onTagClicked(long tripIdToBeTagged, Switch aSwitch);
}
