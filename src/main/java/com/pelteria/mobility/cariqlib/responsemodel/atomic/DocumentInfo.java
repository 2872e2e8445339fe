package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One document of the document wallet (GET /documents), also the body of POST /documents. The
 * expiry date is "yyyy-MM-dd". Documents of category "REFERENCED" cannot be deleted. vehicleId is
 * left null for documents that belong to the user rather than a car.
 */
public class DocumentInfo {

    @Expose
    @SerializedName("docId")
    private Long docId;

    @Expose
    @SerializedName("itsType")
    private String itsType;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;

    @Expose
    @SerializedName("imagePath")
    private String imagePath;

    @Expose
    @SerializedName("additionalInfo")
    private String additionalInfo;

    @Expose
    @SerializedName("vehicleId")
    private String vehicleId;

    public DocumentInfo() {
    }

    public Long getDocId() {
        return docId;
    }

    public String getItsType() {
        return itsType;
    }

    public void setItsType(String itsType) {
        this.itsType = itsType;
    }

    public String getCategory() {
        return category;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
