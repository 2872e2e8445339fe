package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /fleets/createAdminAndFleet: the fleet admin's account (user name, password, e-mail,
 * name, dialling code without "+", mobile, time zone id) and the company it registers. The
 * optional company details (GST number, PAN, city, state, country) are null when left empty.
 */
public class RegisterFleetRequestModel {

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("cellNumber")
    @Expose
    private String cellNumber;

    @SerializedName("timeZoneId")
    @Expose
    private long timeZoneId;

    @SerializedName("companyName")
    @Expose
    private String companyName;

    @SerializedName("gstNumber")
    @Expose
    private String gstNumber;

    @SerializedName("pan")
    @Expose
    private String pan;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("country")
    @Expose
    private String country;

    public RegisterFleetRequestModel(String username, String password, String email, String firstName,
                                     String lastName, String countryCode, String cellNumber, long timeZoneId,
                                     String companyName, String gstNumber, String pan, String city,
                                     String state, String country) {
        this.username = username;
        this.password = password;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.countryCode = countryCode;
        this.cellNumber = cellNumber;
        this.timeZoneId = timeZoneId;
        this.companyName = companyName;
        this.gstNumber = gstNumber;
        this.pan = pan;
        this.city = city;
        this.state = state;
        this.country = country;
    }
}
