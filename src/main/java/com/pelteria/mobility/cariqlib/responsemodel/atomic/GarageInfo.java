package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Contact details of one garage (GET /cariqusers/getWorkshop/{workshopId}): name, street address,
 * area and telephone number.
 */
public class GarageInfo {

    @Expose
    @SerializedName("workshopName")
    private String workshopName;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("area")
    private String area;

    @Expose
    @SerializedName("telephoneNumber")
    private String telephoneNumber;

    public String getWorkshopName() {
        return workshopName;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }
}
