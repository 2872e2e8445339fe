/*
 * Supplies a speed alert flag, boxed max speed and duration in minutes, and email, SMS and push
 * notification flags.
 */
package com.pelteria.mobility.cariqlib.requestmodelif;

public interface OverSpeedSettingRequestIf {

	boolean isSpeedAlert();
	Integer getMaxSpeed();
	boolean isEmailAlertForSpeed();
	boolean isSmsAlertForSpeed();
	boolean isPushNoficationsForSpeedAlert();
	Integer getSpeedAlertDurationInMinutes();
}
