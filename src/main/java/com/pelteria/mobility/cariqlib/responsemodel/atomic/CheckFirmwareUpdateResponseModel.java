package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the firmware update check for a car: whether an update exists, and its version number
 * and product name. The version is a Double because the FOTA screen reads it back as one.
 */
public class CheckFirmwareUpdateResponseModel {

    @Expose
    @SerializedName("update")
    private boolean update;

    @Expose
    @SerializedName("version")
    private Double version;

    @Expose
    @SerializedName("product")
    private String product;

    public boolean isUpdate() {
        return update;
    }

    public Double getVersion() {
        return version;
    }

    public String getProduct() {
        return product;
    }
}
