/*
 * Holds one car record that Gson reads from or writes to JSON, with each field tied to a JSON key
 * through @SerializedName and marked @Expose so it is kept if Gson is set to handle only exposed
 * fields. The class only stores values: every getter returns its field as is and every setter
 * overwrites it, with no checks or conversions. All fields are boxed types or strings, so a key
 * missing from the JSON leaves the field null, and callers must check for null before unboxing. It
 * implements Serializable so instances can go through Java serialization.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarJSON implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("carMakeId")
    @Expose
    private Integer carMakeId;

    @SerializedName("carModelId")
    @Expose
    private Integer carModelId;

    @SerializedName("ownerId")
    @Expose
    private Integer ownerId;

    @SerializedName("mfgYear")
    @Expose
    private Integer mfgYear;

    /**
     * registerOn and updatedOn arrive as whole numbers held in Long, unlike purchasedOn below,
     * which stays the raw JSON string with no parsing.
     */
    @SerializedName("registerOn")
    @Expose
    private Long registerOn;

    @SerializedName("updatedOn")
    @Expose
    private Long updatedOn;

    /**
     * Held as a whole-number Integer, so Gson fails on a fractional JSON value here rather than
     * rounding it.
     */
    @SerializedName("kmsCovered")
    @Expose
    private Integer kmsCovered;

    @SerializedName("nickName")
    @Expose
    private String nickName;

    @SerializedName("vin")
    @Expose
    private String vin;

    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;

    /**
     * Kept beside registrationNumber as a separate string; nothing here derives one from the
     * other, so each must be set on its own.
     */
    @SerializedName("registrationNumberForDisplay")
    @Expose
    private String registrationNumberForDisplay;

    @SerializedName("purchasedOn")
    @Expose
    private String purchasedOn;



    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(Integer carModelId) {
        this.carModelId = carModelId;
    }

    public Integer getCarMakeId() {
        return carMakeId;
    }

    public void setCarMakeId(Integer carMakeId) {
        this.carMakeId = carMakeId;
    }

    public Integer getKmsCovered() {
        return kmsCovered;
    }

    public void setKmsCovered(Integer kmsCovered) {
        this.kmsCovered = kmsCovered;
    }

    public Integer getMfgYear() {
        return mfgYear;
    }

    public void setMfgYear(Integer mfgYear) {
        this.mfgYear = mfgYear;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPurchasedOn() {
        return purchasedOn;
    }

    public void setPurchasedOn(String purchasedOn) {
        this.purchasedOn = purchasedOn;
    }


    public String getRegistrationNumberForDisplay() {
        return registrationNumberForDisplay;
    }

    public void setRegistrationNumberForDisplay(String registrationNumberForDisplay) {
        this.registrationNumberForDisplay = registrationNumberForDisplay;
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

    public Long getRegisterOn() {
        return registerOn;
    }

    public void setRegisterOn(Long registerOn) {
        this.registerOn = registerOn;
    }

    public Long getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Long updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
