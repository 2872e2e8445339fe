/*
 * Collects car details for an update request and exposes them through UpdateCarRequestIf. The
 * three argument constructors build on each other: the first sets six core fields, the second adds
 * the insurance and PUC dates, and the third adds the kilometre count. Any field a constructor
 * skips stays null. There are no setters, so the chosen constructor decides the whole payload, and
 * with Gson's default settings the null fields are dropped rather than sent.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.UpdateCarRequestIf;
import com.google.gson.annotations.Expose;

public class UpdateCarRequestImpl implements UpdateCarRequestIf
{
    @Expose
    private String registrationNumber;
    @Expose
    private String nickName;
    @Expose
    private Long itsModelId;
    @Expose
    private String vin;
    @Expose
    private String purchaseDate;
    @Expose
    private String additionalInfo;
    @Expose
    private String insuranceDate;
    @Expose
    private String insuranceExpireDate;
    @Expose
    private String pucExpireDate;
    /**
     * Written only by the ten-argument constructor and returned by no getter here; as an Integer
     * it is null, not zero, when any other constructor is used.
     */
    @Expose
    private Integer kmCovered;


    /**
     * Leaves every field null, which serializes to an empty object under Gson's default null
     * handling.
     */
    public UpdateCarRequestImpl()
    {
    }

    public UpdateCarRequestImpl(String registrationNumber, String nickName, Long itsModelId, String vin, String purchaseDate, String additionalInfo) {
        this.registrationNumber = registrationNumber;
        this.nickName = nickName;
        this.itsModelId = itsModelId;
        this.vin = vin;
        this.purchaseDate = purchaseDate;
        this.additionalInfo = additionalInfo;
    }

    public UpdateCarRequestImpl(String registrationNumber, String nickName, Long itsModelId,
                                String vin, String purchaseDate, String additionalInfo,
                                String insuranceDate, String insuranceExpireDate, String pucExpireDate) {
        this.registrationNumber = registrationNumber;
        this.nickName = nickName;
        this.itsModelId = itsModelId;
        this.vin = vin;
        this.purchaseDate = purchaseDate;
        this.additionalInfo = additionalInfo;
        this.insuranceDate = insuranceDate;
        this.insuranceExpireDate = insuranceExpireDate;
        this.pucExpireDate = pucExpireDate;
    }

    public UpdateCarRequestImpl(String registrationNumber, String nickName, Long itsModelId,
                                String vin, String purchaseDate, String additionalInfo,
                                String insuranceDate, String insuranceExpireDate,
                                String pucExpireDate, Integer kmCovered) {
        this.registrationNumber = registrationNumber;
        this.nickName = nickName;
        this.itsModelId = itsModelId;
        this.vin = vin;
        this.purchaseDate = purchaseDate;
        this.additionalInfo = additionalInfo;
        this.insuranceDate = insuranceDate;
        this.insuranceExpireDate = insuranceExpireDate;
        this.pucExpireDate = pucExpireDate;
        this.kmCovered = kmCovered;
    }

    @Override
    public String getRegistrationNumber() {
        return registrationNumber;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public Long getItsModelId() {
        return itsModelId;
    }

    @Override
    public String getVin() {
        return vin;
    }

    @Override
    public String getPurchaseDate() {
        return purchaseDate;
    }

    @Override
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String getInsuranceDate() {
        return insuranceDate;
    }

    /**
     * The getter names differ from the fields: this one returns insuranceExpireDate and
     * getPucExpiry returns pucExpireDate. The JSON keys follow the field names, not these getters.
     */
    @Override
    public String getInsuranceExpiry() {
        return insuranceExpireDate;
    }

    @Override
    public String getPucExpiry() {
        return pucExpireDate;
    }



}
