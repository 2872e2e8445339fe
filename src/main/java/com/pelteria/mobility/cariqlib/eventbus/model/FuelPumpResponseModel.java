/*
 * Wraps a list of FuelPumpDetailsResponse results together with an isEventReceived flag that
 * starts false. The list reference is stored directly, not copied. The flag changes only through
 * setEventReceived, so a consumer can record that it has already seen this instance.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.FuelPumpDetailsResponse;

import java.util.List;

public class FuelPumpResponseModel {
    private final String TAG = FuelPumpResponseModel.class.getSimpleName();
    private boolean isEventReceived = false;
    private List<FuelPumpDetailsResponse> mResponse;

    public FuelPumpResponseModel(List<FuelPumpDetailsResponse> mResponse) {
        this.mResponse = mResponse;
    }

    public List<FuelPumpDetailsResponse> getmResponse() {
        return mResponse;
    }

    public void setmResponse(List<FuelPumpDetailsResponse> mResponse) {
        this.mResponse = mResponse;
    }

    public boolean isEventReceived() {
        return isEventReceived;
    }

    public void setEventReceived(boolean eventReceived) {
        isEventReceived = eventReceived;
    }
}
