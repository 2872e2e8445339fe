package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One car of a fleet (GET /fleets/fleetCars/...), also the car associated with a driver. The
 * driver names are null when no driver is associated.
 */
public class FleetCarDetailsResponseModel {

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("nickName")
    private String nickName;

    @Expose
    @SerializedName("registrationNumber")
    private String registrationNumber;

    @Expose
    @SerializedName("make")
    private String make;

    @Expose
    @SerializedName("model")
    private String model;

    @Expose
    @SerializedName("fuelType")
    private String fuelType;

    @Expose
    @SerializedName("deviceNumber")
    private String deviceNumber;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("workshopId")
    private Long workshopId;

    @Expose
    @SerializedName("driverFirstName")
    private String driverFirstName;

    @Expose
    @SerializedName("driverLastName")
    private String driverLastName;

    public Long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getWorkshopId() {
        return workshopId;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }
}
