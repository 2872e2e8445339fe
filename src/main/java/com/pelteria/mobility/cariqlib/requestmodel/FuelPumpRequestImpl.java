/*
 * Holds the parameters of a fuel-pump lookup: a basic auth value, service name, region, paging
 * values and a coordinate pair. Its fields carry no Gson annotations. Values are read back only
 * through the getters, and none can change after construction.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

public class FuelPumpRequestImpl {

	private final String TAG = FuelPumpRequestImpl.class.getSimpleName();

	private String basicAuth;
	private String serviceName;
	private String region;
	/**
	 * The paging and coordinate fields are boxed, so any of them is null when passed as null.
	 */
	private Long pageNo;
	private Long pageSize;
	private Double latitude;
	private Double longitude;

	public FuelPumpRequestImpl(String basicAuth, String serviceName, String region, Long pageNo, Long pageSize, Double latitude, Double longitude) {
		this.basicAuth = basicAuth;
		this.serviceName = serviceName;
		this.region = region;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getBasicAuth() {
		return basicAuth;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getRegion() {
		return region;
	}

	public Long getPageNo() {
		return pageNo;
	}

	public Long getPageSize() {
		return pageSize;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

}
