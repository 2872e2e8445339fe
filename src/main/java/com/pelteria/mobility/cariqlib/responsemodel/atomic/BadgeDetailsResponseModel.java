package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of GET /badges/enlist. The description tells how the badge is calculated.
 */
public class BadgeDetailsResponseModel {

    @Expose
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
