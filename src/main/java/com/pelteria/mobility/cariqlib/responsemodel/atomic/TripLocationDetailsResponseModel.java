/*
 * Holds one location point on a trip: latitude, longitude, an address, an odoId and a timestamp.
 * All are set once in the constructor and read through getters only.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class TripLocationDetailsResponseModel {

    /**
     * Coordinates are kept as strings, so callers must parse them into numbers and handle text
     * that is not numeric.
     */
    @Expose
    private String latitude;
    @Expose
    private String longitude;
    @Expose
    private String address;
    @Expose
    private Integer odoId;
    @Expose
    private String timeStamp;

    public TripLocationDetailsResponseModel(String latitude, String longitude, String address,
                                            Integer odoId, String timeStamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.odoId = odoId;
        this.timeStamp = timeStamp;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public Integer getOdoId() {
        return odoId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
