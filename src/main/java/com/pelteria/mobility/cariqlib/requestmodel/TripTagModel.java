/*
 * Links a tag to a car and a breakup id for serialization, with the m-prefixed fields mapped to
 * the plain keys tag, carId and breakupId. With no constructor declared, every field is null until
 * set, and null fields are left out of the JSON unless Gson serializes nulls.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripTagModel {

    @SerializedName("tag")
    @Expose
    private String mTag;
    @SerializedName("carId")
    @Expose
    private Long mCarId;
    @SerializedName("breakupId")
    @Expose
    private Long mBreakupId;

    public Long getBreakupId() {
        return mBreakupId;
    }

    public void setBreakupId(Long mBreakupId) {
        this.mBreakupId = mBreakupId;
    }

    public Long getCarId() {
        return mCarId;
    }

    public void setCarId(Long mCarId) {
        this.mCarId = mCarId;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }
}
