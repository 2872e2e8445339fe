package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelteria.mobility.cariqlib.reponsemodelif.TimeZoneIf;

/**
 * A time zone of GET /timezones/getTimeZone, also the user's zone in the login reply
 * (itsTimezone). It carries the country it belongs to: dialling code without "+", country id and
 * name, and currency. The offset is text such as "+05:30".
 */
public class TimeZoneResponseModel implements TimeZoneIf {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("timezoneName")
    private String timezoneName;

    @Expose
    @SerializedName("timeOffset")
    private String timeOffset;

    @Expose
    @SerializedName("version")
    private Integer version;

    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    @Expose
    @SerializedName("countryId")
    private Long countryId;

    @Expose
    @SerializedName("countryName")
    private String countryName;

    @Expose
    @SerializedName("currencyName")
    private String currencyName;

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getTimeOffset() {
        return timeOffset;
    }

    @Override
    public Integer getVersion() {
        return version;
    }

    @Override
    public String getTimezoneName() {
        return timezoneName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Long getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCurrencyName() {
        return currencyName;
    }
}
