/*
 * Carries one car's details as Gson decodes them: make and model, registration, device links, PUC
 * and insurance dates, tyre pressures, price estimate, hotline and roadside strings, and nested
 * avatar and device data objects. Each JSON field is bound by @SerializedName, so renaming a Java
 * field keeps the wire format, but editing an annotation string changes the key Gson looks for.
 * Every mapped field also carries @Expose. The one unannotated field, isConsumed, is client-side
 * state. The accessors are plain pass-throughs, except the tyre pressure pair, which mix int
 * storage with int and Integer accessors.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutCarResponseModel {
    /**
     * Boxed Integer fields such as this one stay null when their key is absent. The primitive id
     * and tyre pressure fields fall back to 0 instead.
     */
    @SerializedName("modelId")
    @Expose
    private Integer modelId;
    @SerializedName("additionalInfo")
    @Expose
    private String additionalInfo;

    private boolean isConsumed;
    @SerializedName("kmCovered")
    @Expose
    private Integer kmCovered;
    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("makeId")
    @Expose
    private Integer makeId;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * Primitive long, so a missing id decodes as 0 rather than null. Callers cannot tell an absent
     * id from an id of 0.
     */
    @SerializedName("id")
    @Expose
    private long id;
    /**
     * Typed Object, so Gson applies its default mapping: a JSON number arrives as Double, a string
     * as String, and null stays null. Readers must check the runtime type before casting.
     */
    @SerializedName("itsYear")
    @Expose
    private Object itsYear;
    @SerializedName("fuelType")
    @Expose
    private String fuelType;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("purchaseDate")
    @Expose
    private String purchaseDate;
    /**
     * Also typed Object and decoded the same loose way as itsYear, while deviceId and deviceNumber
     * beside it are plain strings.
     */
    @SerializedName("deviceSerial")
    @Expose
    private Object deviceSerial;
    @SerializedName("deviceNumber")
    @Expose
    private String deviceNumber;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("nickName")
    @Expose
    private String nickName;
    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("registerOn")
    @Expose
    private String registerOn;
    /**
     * Stored as a primitive int, but its getter returns Integer, and two setters exist, one taking
     * int and one taking Integer; frontTyrePressure follows the same pattern.
     */
    @SerializedName("rearTyrePressure")
    @Expose
    private int rearTyrePressure;
    /**
     * Date fields like this one keep the exact text the server sent; no parsing happens in this
     * class.
     */
    @SerializedName("pucExpireDate")
    @Expose
    private String pucExpireDate;
    @SerializedName("pucDate")
    @Expose
    private String pucDate;
    @SerializedName("insuranceExpireDate")
    @Expose
    private String insuranceExpireDate;
    @SerializedName("insuranceDate")
    @Expose
    private String insuranceDate;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("serviceId")
    @Expose
    private Integer serviceId;
    /**
     * Nested object that Gson decodes recursively; it is null when the reply has no avatarOutJson
     * key.
     */
    @SerializedName("avatarOutJson")
    @Expose
    private AvatarOutJson avatarOutJson;
    @SerializedName("estimatePriceDate")
    @Expose
    private String estimatePriceDate;
    /**
     * Boxed Integer, so a missing price is null, and a non-integral JSON number makes Gson throw
     * while decoding.
     */
    @SerializedName("estimatePrice")
    @Expose
    private Integer estimatePrice;
    @SerializedName("workshopId")
    @Expose
    private Integer workshopId;
    @SerializedName("hotLine")
    @Expose
    private String hotLine;
    @SerializedName("roadSide")
    @Expose
    private String roadSide;
    @SerializedName("onlineDate")
    @Expose
    private String onlineDate;
    @SerializedName("frontTyrePressure")
    @Expose
    private int frontTyrePressure;
    @SerializedName("vin")
    @Expose
    private String vin;
    /**
     * The Java name drops the underscore, but the JSON key stays deviceData_Out, so the annotation
     * must keep that exact spelling.
     */
    @SerializedName("deviceData_Out")
    @Expose
    private DeviceDataOut deviceDataOut;

    /**
     * Returns the stored nested object itself, so changes made through it alter this model too.
     */
    public AvatarOutJson getAvatarOutJson() {
        return avatarOutJson;
    }

    public void setAvatarOutJson(AvatarOutJson avatarOutJson) {
        this.avatarOutJson = avatarOutJson;
    }

    public DeviceDataOut getDeviceDataOut() {
        return deviceDataOut;
    }

    public void setDeviceDataOut(DeviceDataOut deviceDataOut) {
        this.deviceDataOut = deviceDataOut;
    }

    /**
     * The int overload. Java chooses it for primitive arguments, while an Integer argument selects
     * the boxed overload further down.
     */
    public void setFrontTyrePressure(int frontTyrePressure) {
        this.frontTyrePressure = frontTyrePressure;
    }

    public void setRearTyrePressure(int rearTyrePressure) {
        this.rearTyrePressure = rearTyrePressure;
    }

    /**
     * Reports the client-only flag, which is false until setIsConsumed is called.
     */
    public boolean isConsumed() {
        return isConsumed;
    }

    public void setIsConsumed(boolean isConsumed) {
        this.isConsumed = isConsumed;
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

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getModelId() {
        return modelId;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public Integer getKmCovered() {
        return kmCovered;
    }

    public void setKmCovered(Integer kmCovered) {
        this.kmCovered = kmCovered;
    }

    public Integer getMakeId() {
        return makeId;
    }

    public void setMakeId(Integer makeId) {
        this.makeId = makeId;
    }

    public Object getItsYear() {
        return itsYear;
    }

    public void setItsYear(Object itsYear) {
        this.itsYear = itsYear;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Object getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(Object deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRegisterOn() {
        return registerOn;
    }

    public void setRegisterOn(String registerOn) {
        this.registerOn = registerOn;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public Integer getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(Integer workshopId) {
        this.workshopId = workshopId;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public String getInsuranceDate() {
        return insuranceDate;
    }

    public void setInsuranceDate(String insuranceDate) {
        this.insuranceDate = insuranceDate;
    }

    public String getInsuranceExpireDate() {
        return insuranceExpireDate;
    }

    public void setInsuranceExpireDate(String insuranceExpireDate) {
        this.insuranceExpireDate = insuranceExpireDate;
    }

    public String getPucDate() {
        return pucDate;
    }

    public void setPucDate(String pucDate) {
        this.pucDate = pucDate;
    }

    public String getPucExpireDate() {
        return pucExpireDate;
    }

    public void setPucExpireDate(String pucExpireDate) {
        this.pucExpireDate = pucExpireDate;
    }

    /**
     * Autoboxes the stored int, so it never returns null; a car decoded without this key reports
     * 0.
     */
    public Integer getFrontTyrePressure() {
        return frontTyrePressure;
    }

    /**
     * Unboxes its argument into the int field, so passing null throws NullPointerException.
     * Callers must supply a value.
     */
    public void setFrontTyrePressure(Integer frontTyrePressure) {
        this.frontTyrePressure = frontTyrePressure;
    }

    /**
     * Boxes the stored int like the front getter, so it never returns null and gives 0 when the
     * key was absent.
     */
    public Integer getRearTyrePressure() {
        return rearTyrePressure;
    }

    /**
     * Unboxes like the front setter, so a null argument throws NullPointerException.
     */
    public void setRearTyrePressure(Integer rearTyrePressure) {
        this.rearTyrePressure = rearTyrePressure;
    }

    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    public String getRoadSide() {
        return roadSide;
    }

    public void setRoadSide(String roadSide) {
        this.roadSide = roadSide;
    }

    public Integer getEstimatePrice() {
        return estimatePrice;
    }

    public void setEstimatePrice(Integer estimatePrice) {
        this.estimatePrice = estimatePrice;
    }

    public String getEstimatePriceDate() {
        return estimatePriceDate;
    }

    public void setEstimatePriceDate(String estimatePriceDate) {
        this.estimatePriceDate = estimatePriceDate;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
