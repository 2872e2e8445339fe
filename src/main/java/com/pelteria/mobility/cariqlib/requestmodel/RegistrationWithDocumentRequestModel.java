/*
 * Holds the data for registering a car together with a list of documents, as a Gson-serializable
 * request body. The constructor sets all nine fields, and the setters can replace any of them
 * afterwards; the object does no checks of its own. Every field carries @Expose, so all of them
 * are kept when Gson is built to exclude fields without that annotation.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistrationWithDocumentRequestModel {

    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;
    @SerializedName("nickName")
    @Expose
    private String nickName;
    @SerializedName("itsModelId")
    @Expose
    private Long itsModelId;
    @SerializedName("purchaseDate")
    @Expose
    private String purchaseDate;
    @SerializedName("kmsCovered")
    @Expose
    private String kmsCovered;
    @Expose
    private String lastServicingDate;
    @Expose
    private String lastservicingKm;
    /**
     * Starts as null and is replaced by the constructor argument; a null list is left out of the
     * JSON unless the Gson instance serializes nulls.
     */
    @SerializedName("documents")
    @Expose
    private List<Document> documents = null;
    @Expose
    private String additionalInfo;

    /**
     * The parameter order differs from the field order: additionalInfo comes sixth, before
     * lastServicingDate and lastservicingKm. All three are Strings, so swapped arguments still
     * compile and land under the wrong keys.
     */
    public RegistrationWithDocumentRequestModel(String registrationNumber, String nickName,
                                                Long itsModelId, String purchaseDate,
                                                String kmsCovered, String additionalInfo,
                                                String lastServicingDate, String lastservicingKm,
                                                List<Document> documents) {
        this.registrationNumber = registrationNumber;
        this.nickName = nickName;
        this.itsModelId = itsModelId;
        this.purchaseDate = purchaseDate;
        this.kmsCovered = kmsCovered;
        this.additionalInfo = additionalInfo;
        this.lastServicingDate = lastServicingDate;
        this.lastservicingKm = lastservicingKm;
        this.documents = documents;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getItsModelId() {
        return itsModelId;
    }

    public void setItsModelId(Long itsModelId) {
        this.itsModelId = itsModelId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getKmsCovered() {
        return kmsCovered;
    }

    public void setKmsCovered(String kmsCovered) {
        this.kmsCovered = kmsCovered;
    }

    public String getLastServicingDate() {
        return lastServicingDate;
    }

    public void setLastServicingDate(String lastServicingDate) {
        this.lastServicingDate = lastServicingDate;
    }

    public String getLastservicingKm() {
        return lastservicingKm;
    }

    public void setLastservicingKm(String lastservicingKm) {
        this.lastservicingKm = lastservicingKm;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

}
