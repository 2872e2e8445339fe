/*
 * Gathers a vehicle's details into one object for Gson to serialize: manufacturing year, purchase
 * date, kilometres covered, nickname, registration number, VIN, device id, asset type and a model
 * id. The only constructor sets every field at once. The setters then let a caller change single
 * fields before the object is written out. No field is validated, so any format rules for dates or
 * registration numbers must be enforced by the caller.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class RegisterFleetCarRequestModel {

    @Expose
    private Integer mfgYear;

    @Expose
    private String purchaseDate;

    @Expose
    private Integer kmsCovered;

    @Expose
    private String nickName;

    @Expose
    private String registrationNumber;

    @Expose
    private String vin;

    @Expose
    private String deviceId;

    @Expose
    private String assetType;

    @Expose
    private Integer itsModelId;

    /**
     * There is no no-argument constructor, so if Gson ever reads this type from JSON, it creates
     * the object without running any constructor and sets only the keys that are present.
     */
    public RegisterFleetCarRequestModel(Integer mfgYear, String purchaseDate, Integer kmsCovered,
                                        String nickName, String registrationNumber, String vin,
                                        String deviceId, String assetType, Integer itsModelId) {
        this.mfgYear = mfgYear;
        this.purchaseDate = purchaseDate;
        this.kmsCovered = kmsCovered;
        this.nickName = nickName;
        this.registrationNumber = registrationNumber;
        this.vin = vin;
        this.deviceId = deviceId;
        this.assetType = assetType;
        this.itsModelId = itsModelId;
    }

    public Integer getMfgYear() {
        return mfgYear;
    }

    public void setMfgYear(Integer mfgYear) {
        this.mfgYear = mfgYear;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Integer getKmsCovered() {
        return kmsCovered;
    }

    public void setKmsCovered(Integer kmsCovered) {
        this.kmsCovered = kmsCovered;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public Integer getItsModelId() {
        return itsModelId;
    }

    public void setItsModelId(Integer itsModelId) {
        this.itsModelId = itsModelId;
    }
}
