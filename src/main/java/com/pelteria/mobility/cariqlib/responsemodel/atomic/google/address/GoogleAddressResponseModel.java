package com.pelteria.mobility.cariqlib.responsemodel.atomic.google.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the Google Geocoding reverse lookup (/api/geocode/json?latlng=...). Only the results
 * are read; the first one's formatted address names the place.
 */
public class GoogleAddressResponseModel {

    /**
     * Starts empty, so a reply without results (e.g. an error status) gives an empty list.
     */
    @Expose
    @SerializedName("results")
    private List<Result> results = new ArrayList<>();

    public List<Result> getResults() {
        return results;
    }
}
