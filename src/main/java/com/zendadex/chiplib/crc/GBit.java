/*
 * Holds one sensor reading: a time, a type string and a GenericJSON of parameters. IOTA4Encrypter
 * matches the type against GBitType names, and GBitQueue buffers these objects.
 */
package com.zendadex.chiplib.crc;

import java.util.Date;

public class GBit {
    Date timeStamp;
    String type;
    GenericJSON params;

    public GBit(Date timeStamp, String type, GenericJSON params) {
        this.timeStamp = timeStamp;
        this.type = type;
        this.params = params;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }

    public GenericJSON getParams() {
        return params;
    }

    public enum GBitType {
        ACCELEROMETER,
        GPS
    }

    @Override
    public GBit clone() {
        return new GBit(timeStamp, type, params);
    }

    @Override
    public String toString() {
        return "GBit{" +
                "timeStamp=" + timeStamp +
                ", type='" + type + '\'' +
                ", params=" + params +
                '}';
    }
}
