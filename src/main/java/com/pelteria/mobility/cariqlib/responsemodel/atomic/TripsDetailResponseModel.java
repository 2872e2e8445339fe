/*
 * Holds one trip entry for JSON: a date kept as a raw string, a speed detail and a list of
 * location points with acceleration, all read back through getters.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TripsDetailResponseModel {
    @Expose
    private String itsDate;

    @Expose
    private CarSpeedDetailResponseModel itsSpeedDetail;

    @Expose
    private List<LastLocationWithAccelResponseModel> itsLastLocationList;

    public TripsDetailResponseModel() {
    }

    /**
     * Stores the three arguments as given; the list is not copied, so the caller and this model
     * share it.
     */
    public TripsDetailResponseModel(String itsDate, CarSpeedDetailResponseModel itsSpeedDetail, List<LastLocationWithAccelResponseModel> itsLastLocationList) {
        this.itsDate = itsDate;
        this.itsSpeedDetail = itsSpeedDetail;
        this.itsLastLocationList = itsLastLocationList;
    }

    public String getItsDate() {
        return itsDate;
    }

    public CarSpeedDetailResponseModel getItsSpeedDetail() {
        return itsSpeedDetail;
    }

    public List<LastLocationWithAccelResponseModel> getItsLastLocationList() {
        return itsLastLocationList;
    }
}
