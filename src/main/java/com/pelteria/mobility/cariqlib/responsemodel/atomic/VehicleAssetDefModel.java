package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vehicle asset definition of GET /asset/assetDefList/{pageNo}/{pageSize}; its name fills the
 * vehicle type spinner of the fleet car registration.
 */
public class VehicleAssetDefModel {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
