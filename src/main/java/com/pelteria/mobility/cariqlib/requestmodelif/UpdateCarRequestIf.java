/*
 * Supplies a boxed model id and, as strings, nickname, registration number, VIN, purchase date,
 * additional info, PUC expiry, and insurance date and expiry.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface UpdateCarRequestIf {
   Long getItsModelId();
   String getNickName();
   String getRegistrationNumber();
   String getVin();
   String getPurchaseDate();
   String getAdditionalInfo();
   String getPucExpiry();
   String getInsuranceDate();
   String getInsuranceExpiry();
}
