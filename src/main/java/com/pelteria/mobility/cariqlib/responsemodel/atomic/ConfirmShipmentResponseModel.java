package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelteria.mobility.cariqlib.requestmodelif.ConfirmShipmentRequestIf;

/**
 * Shipping address of the device: read from GET /logistics/shipment/userDetail and, after the
 * user edits it, sent as the body of POST /logistics/shipment/confirm.
 */
public class ConfirmShipmentResponseModel implements ConfirmShipmentRequestIf {

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("phoneNo")
    private String phoneNo;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("pinCode")
    private String pinCode;

    public ConfirmShipmentResponseModel(String address, String phoneNo, String city, String state, String pinCode) {
        this.address = address;
        this.phoneNo = phoneNo;
        this.city = city;
        this.state = state;
        this.pinCode = pinCode;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getPhoneNo() {
        return phoneNo;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPinCode() {
        return pinCode;
    }
}
