/*
 * Supplies user name, generated key, and new and confirmation passwords as strings.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface ResetPasswordRequestIf {
    String getUserName();
    String getGenerateKey();
    String getNewPassword();
    String getConfirmPassword();
}
