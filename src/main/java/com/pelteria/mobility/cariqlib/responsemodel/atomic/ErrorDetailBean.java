package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Explanation of one trouble code, from GET /errorcodes/detail/{vehicleId}: the code, its
 * description, what it means and possible solutions. The error list screen also uses an empty
 * instance with view type 0 as its heading row.
 */
public class ErrorDetailBean {

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("meaning")
    private String meaning;

    @Expose
    @SerializedName("solutions")
    private String solutions;

    /**
     * Row type of the error list: 0 for the heading, 1 for an error entry. It is not part of the
     * JSON; Gson builds instances through the no-argument constructor, so server entries keep 1.
     */
    private int viewType = 1;

    public ErrorDetailBean() {
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getSolutions() {
        return solutions;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
