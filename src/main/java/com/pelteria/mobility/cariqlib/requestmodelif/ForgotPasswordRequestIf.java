/*
 * Getter contract exposing email, mobile and country code strings.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface ForgotPasswordRequestIf {
   String getEmail();
   String getMobile();
   String getCountryCode();
}
