/*
 * Maps the JSON key "empty" onto a nullable Boolean; when the key is missing the getter returns
 * null rather than false, so unboxing it throws.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCarSettingModel {
    @SerializedName("empty")
    @Expose
    private Boolean mEmpty;

    /**
     * @return The empty
     */
    public Boolean getEmpty() {
        return mEmpty;
    }

    /**
     * @param empty The empty
     */
    public void setEmpty(Boolean empty) {
        this.mEmpty = empty;
    }

}
