/*
 * Wraps the JSON "types" array as a list of UserCarSettingInfoModel.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserCarSettingResponse {

    /**
     * Starts as an empty list, so a response without "types" yields an empty list, not null; the
     * setter can still replace it with null.
     */
    @SerializedName("types")
    @Expose
    private List<UserCarSettingInfoModel> types = new ArrayList<UserCarSettingInfoModel>();

    /**
     * @return The types
     */
    public List<UserCarSettingInfoModel> getTypes() {
        return types;
    }

    /**
     * @param types The types
     */
    public void setTypes(List<UserCarSettingInfoModel> types) {
        this.types = types;
    }

}
