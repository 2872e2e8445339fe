package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the fleet login (POST /fleetuser/authenticate): the user's role and the fleet admin
 * account. Role "ROLE_DEMO_USER" makes the login screens sign in with fleetAdmin.
 */
public class FleetAuthResponseModel {

    @Expose
    @SerializedName("role")
    private String role;

    @Expose
    @SerializedName("fleetAdmin")
    private Admin fleetAdmin;

    public String getRole() {
        return role;
    }

    public Admin getFleetAdmin() {
        return fleetAdmin;
    }
}
