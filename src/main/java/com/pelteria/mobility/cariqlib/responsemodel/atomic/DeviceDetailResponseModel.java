/*
 * Holds one device record that links a device id and sticker number to a car, filled by Gson or
 * the constructor and read through getters only.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class DeviceDetailResponseModel {

    @Expose
    private Long deviceId;
    @Expose
    private String stickerNumber;
    /**
     * A boxed Boolean, so callers can get three states: true, false, or null when the JSON has no
     * status; unboxing it directly throws NullPointerException on null.
     */
    @Expose
    private Boolean status;
    @Expose
    private Long carId;
    @Expose
    private String deviceVersionDetails;

    public DeviceDetailResponseModel() {
    }

    public DeviceDetailResponseModel(Long deviceId, String stickerNumber, Boolean status, Long carId,
            String deviceVersionDetails) {
        super();
        this.deviceId = deviceId;
        this.stickerNumber = stickerNumber;
        this.status = status;
        this.carId = carId;
        this.deviceVersionDetails = deviceVersionDetails;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public String getStickerNumber() {
        return stickerNumber;
    }

    public Boolean getStatus() {
        return status;
    }

    public Long getCarId() {
        return carId;
    }

    public String getDeviceVersionDetails() {
        return deviceVersionDetails;
    }

}
