/*
 * Getter-only contract for a user profile with name, contact, address, location and activation
 * fields. The id and location ids are primitive long, so unlike getIsActivated they cannot return
 * null.
 */
package com.pelteria.mobility.cariqlib.reponsemodelif;

public interface UserDetailsIf {

    long getId();

    String getFirstName();

    String getLastName();

    String getMembershipType();

    String getCellNumber();

    String getEmail();

    String getAddress1();

    String getAddress2();

    String getRegisterOn();

    Boolean getIsActivated();

    String getCountryCode();

    String getCountry();

    long getCountryId();

    String getState();

    long getStateId();

    long getCityId();

    String getCity();

    String getPinCode();

    String getImageUrl();
}
