/*
 * Adds accelerometer readings to a last-position record. It holds latitude, longitude, timestamp
 * and X, Y, Z and G values, all as strings, plus a boolean accelerometer flag. Gson fills it
 * through the no-argument constructor, or callers use the eight-argument one, and only getters
 * follow.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class LastLocationWithAccelResponseModel {

    @Expose
    private String latitude;

    @Expose
    private String longitude;

    @Expose
    private String itsTimeStamp;

    /**
     * The axis readings are unparsed strings, so convert them before doing any math.
     */
    @Expose
    private String accelerometerX;

    @Expose
    private String accelerometerY;

    @Expose
    private String accelerometerZ;

    @Expose
    private String accelerometerG;

    /**
     * This is a primitive boolean, so a response without this key yields false.
     */
    @Expose
    private boolean accelerometer;

    public LastLocationWithAccelResponseModel(){

    }

    /**
     * Takes seven String parameters in a row, and swapping any two still compiles. Keep the order
     * latitude, longitude, timestamp, X, Y, Z, G.
     */
    public LastLocationWithAccelResponseModel(String latitude, String longitude, String itsTimeStamp, String accelerometerX, String accelerometerY, String accelerometerZ, String accelerometerG, boolean accelerometer) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.itsTimeStamp = itsTimeStamp;
        this.accelerometerX = accelerometerX;
        this.accelerometerY = accelerometerY;
        this.accelerometerZ = accelerometerZ;
        this.accelerometerG = accelerometerG;
        this.accelerometer = accelerometer;
    }




    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getItsTimeStamp() {
        return itsTimeStamp;
    }

    public String getAccelerometerX() {
        return accelerometerX;
    }

    public String getAccelerometerY() {
        return accelerometerY;
    }

    public String getAccelerometerZ() {
        return accelerometerZ;
    }

    public String getAccelerometerG() {
        return accelerometerG;
    }

    public boolean getAccelerometer() {
        return accelerometer;
    }
}
