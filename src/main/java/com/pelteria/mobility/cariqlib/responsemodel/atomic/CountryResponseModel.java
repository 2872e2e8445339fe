package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country of GET /countrys/listAllCountries, shown in the profile screen's country spinner.
 * countryCode is the dialling code without "+", e.g. "91".
 */
public class CountryResponseModel {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
