/*
 * Holds one tracked point: coordinates, the point's own time, an optional server receipt time,
 * speed and a place. Neither constructor sets place.
 */
package com.pelteria.mobility.cariqlib.renderer;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.Place;

import java.util.Date;

public class GeoBit
{
    private Double latitude, longitude, speed;
    private Date time, serverTime;
    private Place place;

    /**
     * Simple data type for geographic point
     * - (lat, long, time, speed)
     */

    public GeoBit(Double latitude, Double longitude, Date time, Double speed)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.speed = speed;
    }

    /**
     * Use this form when the server receipt time is known; the four-argument form leaves it null.
     */
    public GeoBit(Double latitude, Double longitude, Date time, Date serverTime, Double speed)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.speed = speed;
        this.serverTime = serverTime;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public Double getLongitude()
    {
        return longitude;
    }

    public Date getTime() throws UnsupportedOperationException
    {
        return time;
    }

    public Double getSpeed() throws UnsupportedOperationException
    {
        // A missing speed reads as 0.0, so the velocimeter shows zero instead of failing on
        // unboxing.
        return speed == null ? 0.0 : speed;
    }

    @Override
    public String toString()
    {
        return "GeoBit{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", time=" + time +
                ", serverTime=" + serverTime +
                ", speed=" + speed +
                ", place=" + place +
                '}';
    }

    public Place getPlace()
    {
        return place;
    }

    public Date getServerTime()
    {
        // With no server time, the point's own time is returned, so LiveAnimator ends up comparing
        // the point's time with itself.
        return serverTime == null ? time : serverTime;
    }
}
