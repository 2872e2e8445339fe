package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelteria.mobility.cariqlib.enums.BillStatus;

/**
 * One garage bill of GET /bill/listAll/carUser/car/... The date is "yyyy-MM-dd HH:mm:ss", the
 * amount a whole number, and contentType the MIME type of the bill document (an "image/..." type
 * opens the image viewer).
 */
public class BillInfo {

    @Expose
    @SerializedName("billId")
    private Long billId;

    @Expose
    @SerializedName("billDate")
    private String billDate;

    @Expose
    @SerializedName("amount")
    private Integer amount;

    /**
     * Gson maps the JSON text ("PAID", "PENDING", "UNPAID") to the enum constant; any other text
     * gives null.
     */
    @Expose
    @SerializedName("status")
    private BillStatus status;

    @Expose
    @SerializedName("contentType")
    private String contentType;

    public Long getBillId() {
        return billId;
    }

    public String getBillDate() {
        return billDate;
    }

    public Integer getAmount() {
        return amount;
    }

    public BillStatus getStatus() {
        return status;
    }

    public String getContentType() {
        return contentType;
    }
}
