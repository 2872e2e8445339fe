/*
 * Represents one top-up entry with a plan number, an availability date string and an id that is
 * handed out as the policy id.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class TopUpListResponseModel {

    @Expose
    private int plan;
    @Expose
    private String availableTill;
    /**
     * policyId
     */
    @Expose
    private int id;

    @Expose
    private String modifiedOn;

    @Expose
    private boolean active;

    @Expose
    private int itsDef;

    @Expose
    private String createdOn;

    public TopUpListResponseModel() {
    }

    /**
     * Sets only three fields; modifiedOn, active, itsDef and createdOn keep their defaults of
     * null, false, 0 and null.
     */
    public TopUpListResponseModel(int plan, String availableTill, int id) {
        this.plan = plan;
        this.availableTill = availableTill;
        this.id = id;
    }

    public int getPlan() {
        return plan;
    }

    public String getAvailableTill() {
        return availableTill;
    }

    /**
     * Returns the field that Gson reads and writes under the JSON key "id".
     */
    public int getPolicyId() {
        return id;
    }
}
