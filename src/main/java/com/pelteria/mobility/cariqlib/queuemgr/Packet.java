/*
 * Holds one queued record: an id, a car id, a timestamp string and a text body.
 */
package com.pelteria.mobility.cariqlib.queuemgr;

import com.pelteria.mobility.cariqlib.utils.DateUtil;

public class Packet {

    private String id;

    private String timeStamp;

    private String carId;

    private String packet;

    /**
     * Takes every field as given, including an existing id.
     */
    public Packet(String id, String carId, String timeStamp, String packet) {
        this.id = id;
        this.carId = carId;
        this.timeStamp = timeStamp;
        this.packet = packet;

    }



    /**
     * Builds a new record with no id, stamped with the current UTC time in yyyy-MM-dd HH:mm:ss
     * form, and prefixes the body with the agent field, so body "a=1" becomes "agent =
     * ANDROIDAPP,a=1".
     */
    public Packet(String carId,String body) {
        this.id = null;
        this.timeStamp = DateUtil.getDateTimeUTC("yyyy-MM-dd HH:mm:ss");
        this.carId = carId;
        this.packet = "agent = ANDROIDAPP," + body;

    }

    public String getId() {
        return id;
    }

    public String getPacket() {
        return packet;
    }

    public String getCarId() {
        return carId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "Packet{" +
                " id='" + id + '\'' +
                ", carId='" + carId + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", packet='" + packet + '\'' +
                "}";
    }
}
