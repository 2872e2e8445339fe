/*
 * Supplies boxed model id and kms covered, plus nickname, registration number, purchase date and
 * extra info strings.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface RegisterCarRequestIf {

	Long getItsModelId();
    String getNickName();
    String getRegistrationNumber();
    String getPurchaseDate();
    Integer getKmsCovered();
    String getAdditionInfo();
}
