/*
 * Supplies first and last name, cell number with country code, two address lines, pin code, email,
 * and boxed country, city and state ids.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface ProfileRequestIf {
   String getFirstName();
   String getLastName();
   String getCellNumber();
   String getCountryCode();
   String getAddress1();
   String getAddress2();
   Long getCountryId();
   Long getCityId();
   Long getStateId();
   String getPinCode();
   String getEmail();
}
