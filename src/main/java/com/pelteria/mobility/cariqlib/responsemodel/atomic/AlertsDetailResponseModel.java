/*
 * Represents one alert: ids, message, log time, type and value strings, a seen flag, a vehicle id
 * and coordinates. It is either decoded by Gson or built directly through the ten-argument
 * constructor. After construction, message is the only exposed field with a setter. The address
 * flag is client-side state without @Expose.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

public class AlertsDetailResponseModel
{
    private boolean isAddressResolved = false;
    public AlertsDetailResponseModel() {

    }
    /**
     * Leaves isAddressResolved at its false initialiser. Boxed arguments may be null, and latitude
     * and longitude are stored as given, without a range check.
     */
    public AlertsDetailResponseModel(
            Long id,
            String message,
            String logtime,
            Long itsPid,
            String itsType,
            String itsValue,
            boolean isSeen,
            Long vehicleId,
            Double latitude,
            Double longitude)
    {
        this.id = id;
        this.message = message;
        this.logtime = logtime;
        this.itsPid = itsPid;
        this.itsType = itsType;
        this.itsValue = itsValue;
        this.isSeen = isSeen;
        this.vehicleId = vehicleId;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    @Expose
    private Long id;
    @Expose
    private String message;
    @Expose
    private String logtime;
    @Expose
    private Long itsPid;
    @Expose
    private String itsType;
    @Expose
    private String itsValue;
    @Expose
    private boolean isSeen;
    @Expose
    private Long vehicleId;
    /**
     * Boxed Doubles, so a missing coordinate is null, and unboxing it into a double throws
     * NullPointerException.
     */
    @Expose
    private Double latitude;
    @Expose
    private Double longitude;

    public Long getId()
	{
		return id;
	}

	public String getMessage()
	{
		return message;
	}

	public String getLogtime()
	{
		return logtime;
	}

	public Long getItsPid()
	{
		return itsPid;
	}

	public String getItsType()
	{
		return itsType;
	}

	public String getItsValue()
	{
		return itsValue;
	}

	public boolean isSeen()
	{
		return isSeen;
	}

	public Long getVehicleId()
	{
		return vehicleId;
	}

	public Double getLatitude()
	{
		return latitude;
	}

	public Double getLongitude()
	{
		return longitude;
	}

    /**
     * Lets callers replace the alert text after decoding; every other exposed field is fixed once
     * it is set.
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    public boolean isAddressResolved()
    {
        return isAddressResolved;
    }

    public void setAddressResolved(boolean addressResolved)
    {
        isAddressResolved = addressResolved;
    }
}
