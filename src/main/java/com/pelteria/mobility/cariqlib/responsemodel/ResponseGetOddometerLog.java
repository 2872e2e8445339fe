/*
 * Holds one odometer log entry as Gson fills it from JSON: the reading, image URL, address, car
 * and entry ids, and timestamp strings. No field has @SerializedName, so each JSON key must match
 * a field name exactly. Every field carries @Expose, so all of them survive a Gson built to
 * require that annotation. Plain setters and getters give callers access, and toString renders
 * every field for logging.
 */
package com.pelteria.mobility.cariqlib.responsemodel;

import com.google.gson.annotations.Expose;

public class ResponseGetOddometerLog
{

    /**
     * Primitive int, so a reply that omits this key leaves 0, which cannot be told apart from a
     * real zero reading.
     */
    @Expose
    private int odometerReading;
    @Expose
    private String modifiedOn;
    @Expose
    private String address;
    @Expose
    private String odometerImageURL;
    @Expose
    private int itsCar;
    @Expose
    private long id;
    /**
     * The timestamps stay raw strings; nothing in this class parses or checks their format.
     */
    @Expose
    private String itsTimeStamp;
    @Expose
    private String createdOn;

    public void setOdometerReading(int odometerReading)
    {
        this.odometerReading = odometerReading;
    }

    public int getOdometerReading()
    {
        return odometerReading;
    }

    public void setModifiedOn(String modifiedOn)
    {
        this.modifiedOn = modifiedOn;
    }

    public String getModifiedOn()
    {
        return modifiedOn;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getAddress()
    {
        return address;
    }

    public void setOdometerImageURL(String odometerImageURL)
    {
        this.odometerImageURL = odometerImageURL;
    }

    public String getOdometerImageURL()
    {
        return odometerImageURL;
    }

    public void setItsCar(int itsCar)
    {
        this.itsCar = itsCar;
    }

    public int getItsCar()
    {
        return itsCar;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public long getId()
    {
        return id;
    }

    public void setItsTimeStamp(String itsTimeStamp)
    {
        this.itsTimeStamp = itsTimeStamp;
    }

    public String getItsTimeStamp()
    {
        return itsTimeStamp;
    }

    public void setCreatedOn(String createdOn)
    {
        this.createdOn = createdOn;
    }

    public String getCreatedOn()
    {
        return createdOn;
    }

    @Override
    public String toString()
    {
        // Wraps every value in single quotes, numbers included, and puts no space after the
        // commas. For a reading of 1200 with no modifiedOn, the output starts
        // ResponseGetOddometerLog{odometerReading = '1200',modifiedOn = 'null', so a null string
        // prints as the word null.
        return
                "ResponseGetOddometerLog{" +
                        "odometerReading = '" + odometerReading + '\'' +
                        ",modifiedOn = '" + modifiedOn + '\'' +
                        ",address = '" + address + '\'' +
                        ",odometerImageURL = '" + odometerImageURL + '\'' +
                        ",itsCar = '" + itsCar + '\'' +
                        ",id = '" + id + '\'' +
                        ",itsTimeStamp = '" + itsTimeStamp + '\'' +
                        ",createdOn = '" + createdOn + '\'' +
                        "}";
    }
}
