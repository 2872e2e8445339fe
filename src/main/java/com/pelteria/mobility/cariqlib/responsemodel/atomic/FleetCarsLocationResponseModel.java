package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Last known position of one fleet car and its driver (GET /fleets/carsLocation/{fleetId}). The
 * latitude key is spelt "lattitude" as the server sends it. timeStamp is epoch milliseconds; a
 * zero coordinate means the car has no position yet.
 */
public class FleetCarsLocationResponseModel {

    @Expose
    @SerializedName("carId")
    private Long carId;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("contactNumber")
    private String contactNumber;

    @Expose
    @SerializedName("model")
    private String model;

    @Expose
    @SerializedName("registrationNumber")
    private String registrationNumber;

    @Expose
    @SerializedName("lattitude")
    private Double lattitude;

    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @Expose
    @SerializedName("timeStamp")
    private Long timeStamp;

    public Long getCarId() {
        return carId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getModel() {
        return model;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public Double getLattitude() {
        return lattitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }
}
