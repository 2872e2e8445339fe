package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One live-location share link of GET /dynamicshare/{carId}/{pageNo}/{pageSize}. Dates are UTC
 * "yyyy-MM-dd HH:mm:ss"; status is "ACTIVE" while the link is valid. The shareId is the key used
 * to delete the link.
 */
public class DynamicShareInfo {

    @Expose
    @SerializedName("shareId")
    private String shareId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("startDate")
    private String startDate;

    @Expose
    @SerializedName("endDate")
    private String endDate;

    @Expose
    @SerializedName("status")
    private String status;

    public String getShareId() {
        return shareId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStatus() {
        return status;
    }
}
