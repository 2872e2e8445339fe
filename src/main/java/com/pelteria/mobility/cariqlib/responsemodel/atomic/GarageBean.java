package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One garage (workshop) of a city, from GET /workshops/list/byCityName/... The id is kept as
 * text; callers parse it when they call the garage services.
 */
public class GarageBean {

    @Expose
    @SerializedName("workshopId")
    private String workshopId;

    @Expose
    @SerializedName("workshopName")
    private String workshopName;

    public String getWorkshopId() {
        return workshopId;
    }

    public String getWorkshopName() {
        return workshopName;
    }
}
