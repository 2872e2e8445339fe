package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One car of GET /cars/carDropDownList, as listed on the My Cars screen: id, nick name, picture
 * URL and status text.
 */
public class CarListDropdownJson {

    @Expose
    @SerializedName("vehicleId")
    private Long vehicleId;

    @Expose
    @SerializedName("nickName")
    private String nickName;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("status")
    private String status;

    public Long getVehicleId() {
        return vehicleId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }
}
