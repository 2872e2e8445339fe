package com.pelteria.mobility.cariqlib.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelteria.mobility.cariqlib.requestmodelif.RegisterUserRequestIf;

/**
 * Body of the user registration (POST /cariqusers/registerUser/NEW, or registerUser_V2 with the
 * short form). The country code is the dialling code without "+". The short form carries only
 * name, e-mail and mobile; the other fields stay null and the time zone id 0.
 */
public class RegisterUserRequestImpl implements RegisterUserRequestIf {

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

    public RegisterUserRequestImpl(String username, String password, String email, String firstName,
                                   String lastName, String countryCode, String cellNumber, long timeZoneId) {
        this.username = username;
        this.password = password;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.countryCode = countryCode;
        this.cellNumber = cellNumber;
        this.timeZoneId = timeZoneId;
    }

    public RegisterUserRequestImpl(String firstName, String lastName, String email, String cellNumber) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.cellNumber = cellNumber;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public long getTimeZoneId() {
        return timeZoneId;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getCellNumber() {
        return cellNumber;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPassword() {
        return password;
    }
}
