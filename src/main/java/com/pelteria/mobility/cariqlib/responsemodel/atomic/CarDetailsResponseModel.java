/*
 * Holds car details that Gson reads from JSON, one field per key equal to its field name, exposed
 * read-only through the CarDetailsIf getters plus getHasDevice. Fields are set either by Gson
 * through the no-arg constructor or by the all-arguments constructor. With no setters, nothing in
 * the class changes them after construction. Boxed fields stay null when their key is missing,
 * while the primitive workshopId and serviceId default to 0.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.pelteria.mobility.cariqlib.reponsemodelif.CarDetailsIf;
import com.google.gson.annotations.Expose;

/**
 * Basic Response Model for CarDetails
 */
public class CarDetailsResponseModel implements CarDetailsIf {

    @Expose
    private String nickName;
    @Expose
    private String registrationNumber;
    @Expose
    private String make;
    @Expose
    private String model;
    @Expose
    private String fuelType;
    @Expose
    private Long id;
    @Expose
    private Integer modelId;
    @Expose
    private Integer kmCovered;
    @Expose
    private Integer makeId;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value. With default settings a
     * number becomes a Double and a string becomes a String, so callers must check the type before
     * using it.
     */
    @Expose
    private Object itsYear;
    @Expose
    private Integer deviceId;
    @Expose
    private String purchaseDate;
    @Expose
    private String deviceSerial;
    @Expose
    private String imageUrl;
    @Expose
    private String registerOn;
    @Expose
    private Integer userId;
    @Expose
    private String deviceNumber;
    @Expose
    private String vin;
    @Expose
    private String additionalInfo;
    @Expose
    private String smartPlugSignature;
    @Expose
    private String agent;
    /**
     * As a primitive long, a missing key reads as 0 and cannot be told apart from an actual id of
     * 0, unlike the boxed id above; serviceId behaves the same way.
     */
    @Expose
    private long workshopId;
    @Expose
    private long serviceId;

    @Expose
    private Boolean hasDevice;

    public CarDetailsResponseModel() {
    }

    /**
     * Arguments are positional and many share a type, so swapping two String or Integer arguments
     * still compiles; keep call sites in this exact order.
     */
    public CarDetailsResponseModel(String nickName, String registrationNumber, String make, String model, String fuelType, Long id, Integer modelId, Integer kmCovered, Integer makeId, Object itsYear, Integer deviceId, String purchaseDate, String deviceSerial, String imageUrl, String registerOn, Integer userId, String deviceNumber, String vin, String additionalInfo, String smartPlugSignature, String agent, long workshopId, long serviceId, Boolean hasDevice) {
        this.nickName = nickName;
        this.registrationNumber = registrationNumber;
        this.make = make;
        this.model = model;
        this.fuelType = fuelType;
        this.id = id;
        this.modelId = modelId;
        this.kmCovered = kmCovered;
        this.makeId = makeId;
        this.itsYear = itsYear;
        this.deviceId = deviceId;
        this.purchaseDate = purchaseDate;
        this.deviceSerial = deviceSerial;
        this.imageUrl = imageUrl;
        this.registerOn = registerOn;
        this.userId = userId;
        this.deviceNumber = deviceNumber;
        this.vin = vin;
        this.additionalInfo = additionalInfo;
        this.smartPlugSignature = smartPlugSignature;
        this.agent = agent;
        this.workshopId = workshopId;
        this.serviceId = serviceId;
        this.hasDevice = hasDevice;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getRegistrationNumber() {
        return registrationNumber;
    }

    @Override
    public String getMake() {
        return make;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getFuelType() {
        return fuelType;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Integer getModelId() {
        return modelId;
    }

    @Override
    public Integer getKmCovered() {
        return kmCovered;
    }

    @Override
    public Integer getMakeId() {
        return makeId;
    }

    @Override
    public Object getItsYear() {
        return itsYear;
    }

    @Override
    public Integer getDeviceId() {
        return deviceId;
    }

    @Override
    public String getPurchaseDate() {
        return purchaseDate;
    }

    @Override
    public String getDeviceSerial() {
        return deviceSerial;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getRegisterOn() {
        return registerOn;
    }

    @Override
    public Integer getUserId() {
        return userId;
    }

    @Override
    public String getDeviceNumber() {
        return deviceNumber;
    }

    @Override
    public String getVin() {
        return vin;
    }

    @Override
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * The getter name differs from the field smartPlugSignature. The JSON key follows the field
     * name, so renaming the field changes parsing even though this getter stays the same.
     */
    @Override
    public String getSmartplugSign() {
        return smartPlugSignature;
    }

    @Override
    public String getAgent() {
        return agent;
    }

    @Override
    public long getWorkshopId() {
        return workshopId;
    }

    @Override
    public long getServiceId() {
        return serviceId;
    }

    public Boolean getHasDevice() {
        return hasDevice;
    }

}
