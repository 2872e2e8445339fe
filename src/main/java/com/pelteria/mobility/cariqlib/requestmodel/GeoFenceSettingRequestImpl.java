/*
 * Carries geofence alert settings: a latitude/longitude box given as four strings, email, SMS and
 * push flags, an alert duration in minutes and an on/off switch. The no-argument constructor
 * leaves the strings and the duration null and every flag false. The full constructor stores each
 * value as passed, with no range or ordering check between the min and max bounds.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.GeoFenceSettingRequestIf;
import com.google.gson.annotations.Expose;

public class GeoFenceSettingRequestImpl implements GeoFenceSettingRequestIf {

	/**
	 * The bounds are strings, so they are serialized as JSON strings rather than numbers.
	 */
	@Expose private String maxLat;
	@Expose private String minLat;
	@Expose private String maxLong;
	@Expose private String minLong;
	@Expose private boolean emailAlertForGeoFencing;
	@Expose private boolean smsAlertForGeoFencing;
	/**
	 * This field is boxed, so it can be null, and a Gson left at its defaults omits null fields
	 * from the output.
	 */
	@Expose private Integer geoAlertDurationInMinutes;
	/**
	 * Gson takes the key from the field name as written, so this is sent as isGeoAlert.
	 */
	@Expose private boolean isGeoAlert;
	@Expose private boolean pushNoficationsForGeoAlert;
	public GeoFenceSettingRequestImpl() {
		super();
	}

	public GeoFenceSettingRequestImpl(String maxLat, String minLat,
			String maxLong, String minLong, boolean emailAlertForGeoFencing,
			boolean smsAlertForGeoFencing, Integer geoAlertDurationInMinutes,
			boolean isGeoAlert, boolean pushNoficationsForGeoAlert) {
		super();
		this.maxLat = maxLat;
		this.minLat = minLat;
		this.maxLong = maxLong;
		this.minLong = minLong;
		this.emailAlertForGeoFencing = emailAlertForGeoFencing;
		this.smsAlertForGeoFencing = smsAlertForGeoFencing;
		this.geoAlertDurationInMinutes = geoAlertDurationInMinutes;
		this.isGeoAlert = isGeoAlert;
		this.pushNoficationsForGeoAlert = pushNoficationsForGeoAlert;
	}

	// API Getters.
	@Override
	public String getMaxLat() {
		return this.maxLat;
	}

	@Override
	public String getMinLat() {
		return this.minLat;
	}

	@Override
	public String getMaxLong() 
	{
		return this.maxLong;
	}

	@Override
	public String getMinLong() {
		return this.minLong;
	}

	@Override
	public boolean isEmailAlertForGeoFencing() {
		return this.emailAlertForGeoFencing;
	}

	@Override
	public boolean isSmsAlertForGeoFencing() {
		return this.smsAlertForGeoFencing;
	}

	@Override
	public Integer getGeoAlertDurationInMinutes() {
		return this.geoAlertDurationInMinutes;
	}

	@Override
	public boolean isGeoAlert() {
		return this.isGeoAlert;
	}

	public boolean isPushNoficationsForGeoAlert() {
		return pushNoficationsForGeoAlert;
	}
	
}
