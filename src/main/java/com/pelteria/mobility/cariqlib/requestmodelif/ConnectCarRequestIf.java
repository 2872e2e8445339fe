/*
 * Supplies a boxed car id plus smart plug signature, SD card status and firmware strings.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface ConnectCarRequestIf {
   Long getCarId();
   String getSmartPlugSignature();
   String getSdcardStatus();
   String getFirmwareVersion();
}
