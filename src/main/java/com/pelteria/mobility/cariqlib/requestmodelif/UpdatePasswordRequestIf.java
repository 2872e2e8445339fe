/*
 * Supplies old, new and confirmation passwords as strings; nothing here compares them.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface UpdatePasswordRequestIf {

   String getOldPassword();
   String getNewPassword();
   String getConfirmPassword();
}
