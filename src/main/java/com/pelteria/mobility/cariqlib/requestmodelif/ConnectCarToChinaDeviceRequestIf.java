/*
 * Getter contract pairing a boxed car id with a device sticker string.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface ConnectCarToChinaDeviceRequestIf {
	Long getCarId();
	String getDeviceSticker();
}
