/*
 * Immutable service-history entry exposed through ServiceHistoryRequestIf: the constructor sets
 * all four String fields and there are no setters, so changing a value means building a new
 * object. Without @SerializedName, Gson's default policy uses the field names as JSON keys.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.ServiceHistoryRequestIf;
import com.google.gson.annotations.Expose;

public class ServiceHistoryRequestImpl implements ServiceHistoryRequestIf
{
    @Expose
    private String serviceType;
    @Expose
    private String distanceInKm;
    @Expose
    private String serviceOnDate;
    @Expose
    private String additionalInfo;

    /**
     * The date and the distance arrive as Strings and are stored unparsed, so this class enforces
     * no format on them.
     */
    public ServiceHistoryRequestImpl(String serviceType, String distanceInKm, String serviceOnDate, String additionalInfo) {
        this.serviceType = serviceType;
        this.distanceInKm = distanceInKm;
        this.serviceOnDate = serviceOnDate;
        this.additionalInfo = additionalInfo;
    }
    @Override
    public String getServiceType() {
        return serviceType;
    }

    @Override
    public String getDistanceInKm() {
        return distanceInKm;
    }

    @Override
    public String getServiceOnDate() {
        return serviceOnDate;
    }

    @Override
    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
