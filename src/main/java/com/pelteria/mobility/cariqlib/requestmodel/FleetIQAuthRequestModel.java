package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the fleet login (POST /fleetuser/authenticate): the entered user id and the password
 * the app keeps in its preferences.
 */
public class FleetIQAuthRequestModel {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    public FleetIQAuthRequestModel(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
