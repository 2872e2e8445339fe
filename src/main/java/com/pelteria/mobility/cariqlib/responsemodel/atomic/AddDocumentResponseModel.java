/*
 * Holds a car id, issue and expiry dates, a type and additional info, every value a string bound
 * by @SerializedName for Gson. Each field has a plain getter and setter pair.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddDocumentResponseModel {
    @SerializedName("carId")
    @Expose
    private String carId;
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("issueDate")
    @Expose
    private String issueDate;
    /**
     * The JSON key is type, while the Java field and its accessors use itsType. Any rename must
     * keep the annotation string.
     */
    @SerializedName("type")
    @Expose
    private String itsType;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    /**
     * Declared below the accessors that use it; its position does not change which JSON key it
     * binds to.
     */
    @SerializedName("additionalInfo")
    @Expose
    private String additionalInfo;

    public String getItsType() {
        return itsType;
    }

    public void setItsType(String itsType) {
        this.itsType = itsType;
    }
}
