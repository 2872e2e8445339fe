/*
 * Carries over-speed alert settings: a speed limit, an alert duration in minutes, an on/off switch
 * and email, SMS and push flags. The no-argument constructor leaves both Integers null and every
 * flag false. The full constructor assigns its arguments without checks.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.OverSpeedSettingRequestIf;
import com.google.gson.annotations.Expose;

public class OverSpeedSettingRequestImpl implements OverSpeedSettingRequestIf {

	/**
	 * This field is boxed like maxSpeed, so a null value is left out by a Gson with default
	 * settings.
	 */
	@Expose private Integer speedAlertDurationInMinutes;
	/**
	 * Serialized under the key isSpeedAlert, because Gson uses the field name as written.
	 */
	@Expose private boolean isSpeedAlert;
	@Expose private Integer maxSpeed;
	@Expose private boolean emailAlertForSpeed;
	@Expose private boolean smsAlertForSpeed;
	@Expose private boolean pushNoficationsForSpeedAlert;

	public OverSpeedSettingRequestImpl() {
		super();
	}

	public OverSpeedSettingRequestImpl(Integer speedAlertDurationInMinutes,
			boolean isSpeedAlert, Integer maxSpeed, boolean emailAlertForSpeed,
			boolean smsAlertForSpeed, boolean pushNoficationsForSpeedAlert) 
	{
		super();
		this.speedAlertDurationInMinutes = speedAlertDurationInMinutes;
		this.isSpeedAlert = isSpeedAlert;
		this.maxSpeed = maxSpeed;
		this.emailAlertForSpeed = emailAlertForSpeed;
		this.smsAlertForSpeed = smsAlertForSpeed;
		this.pushNoficationsForSpeedAlert = pushNoficationsForSpeedAlert;
	}

	@Override
	public Integer getSpeedAlertDurationInMinutes() {
		return this.speedAlertDurationInMinutes;
	}

	@Override
	public boolean isSpeedAlert() {
		return this.isSpeedAlert;
	}

	@Override
	public Integer getMaxSpeed() {
		return this.maxSpeed;
	}

	@Override
	public boolean isEmailAlertForSpeed() {
		return this.emailAlertForSpeed;
	}

	@Override
	public boolean isSmsAlertForSpeed() {
		return this.smsAlertForSpeed;
	}

	@Override
	public boolean isPushNoficationsForSpeedAlert() {
		return this.pushNoficationsForSpeedAlert;
	}

}
