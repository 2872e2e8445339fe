/*
 * Carries a user's profile as read from JSON and exposes it through the UserDetailsIf getters.
 * Gson fills the fields by reflection and uses the field names as keys, since none has
 * @SerializedName; the all-argument constructor serves code that builds the object directly.
 * Nothing is validated or changed: each getter returns its field as stored, and with no setters
 * the values are fixed once set.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.pelteria.mobility.cariqlib.reponsemodelif.UserDetailsIf;
import com.google.gson.annotations.Expose;

public class UserDetailsResponseModel implements UserDetailsIf {
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String email;
    @Expose
    private String cellNumber;
    @Expose
    private String address1;
    @Expose
    private String address2;

    @Expose
    private String country;
    /**
     * The ids are primitive long, so a missing key reads as 0 rather than null; callers cannot
     * tell an absent id from an id of 0.
     */
    @Expose
    private long countryId;
    @Expose
    private String state;
    @Expose
    private long stateId;
    @Expose
    private String city;
    @Expose
    private long cityId;

    @Expose
    private String countryCode;
    @Expose
    private String imageUrl;

    /**
     * Unlike the ids, the two flags are Boolean wrappers and stay null when their key is absent.
     */
    @Expose
    private Boolean isActivated;

    @Expose
    private String pinCode;

    @Expose
    private long id;

    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @Expose
    private String registerOn;

    @Expose
    private String membershipType;

    @Expose
    private Boolean isDeviceRequested;

    public UserDetailsResponseModel() {

    }

    /**
     * Parameters map one to one onto the twenty fields in declaration order; many neighbours share
     * type String or long, so swapping, say, stateId and cityId still compiles and stores the
     * wrong id.
     */
    public UserDetailsResponseModel(String firstName, String lastName, String email, String cellNumber, String address1, String address2, String country, long countryId, String state, long stateId, String city, long cityId, String countryCode, String imageUrl, Boolean isActivated, String pinCode, long id, String registerOn, String membershipType, Boolean isDeviceRequested) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.cellNumber = cellNumber;
        this.address1 = address1;
        this.address2 = address2;
        this.country = country;
        this.countryId = countryId;
        this.state = state;
        this.stateId = stateId;
        this.city = city;
        this.cityId = cityId;
        this.countryCode = countryCode;
        this.imageUrl = imageUrl;
        this.isActivated = isActivated;
        this.pinCode = pinCode;
        this.id = id;
        this.registerOn = registerOn;
        this.membershipType = membershipType;
        this.isDeviceRequested = isDeviceRequested;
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
    public String getEmail() {
        return email;
    }

    @Override
    public String getCellNumber() {
        return cellNumber;
    }

    @Override
    public String getAddress1() {
        return address1;
    }

    @Override
    public String getAddress2() {
        return address2;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public long getCountryId() {
        return countryId;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public long getStateId() {
        return stateId;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public long getCityId() {
        return cityId;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Boolean getIsActivated() {
        return isActivated;
    }

    @Override
    public String getPinCode() {
        return pinCode;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getRegisterOn() {
        return registerOn;
    }

    @Override
    public String getMembershipType() {
        return membershipType;
    }

    /**
     * Returns the wrapper as stored; a caller that uses it directly in a boolean condition gets a
     * NullPointerException when the value is null.
     */
    public Boolean isDeviceRequested() {
        return isDeviceRequested;
    }
}
