package com.zendadex.chiplib.crc;

import android.location.Location;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

/**
 * Encodes a GBit as a TLA text packet: device id, UTC date, UTC time, latitude, longitude and
 * speed. These are followed by fixed fields, with the alert value near the end.
 */
public class ChipProtocolEncrypter implements Encrypter<GBit> {

    private static PelteRiaLogger pelteRiaLogger = Utils.getLogger(ChipProtocolEncrypter.class.getSimpleName());

    // builds a TLA packet string from the bit
    @Override
    public String encrypt(GBit obj) {

        pelteRiaLogger.debug("encrypt: obj: " + obj.toString());

        //param id
        String deviceId = (String) obj.getParams().get("device-id");

        //location and speed
        Location location = (Location) obj.getParams().get("location");

        //alert
        String alert = (String) obj.params.getValue("alert");

        // A missing alert is sent as "0".
        if(alert == null) {
            alert = "0";
        }

        // The "location" param must be present; it is used without a null check.
        double speed = location.getSpeed();
        //km/hr
        speed = speed * 3.6;
        String speedString = String.valueOf(speed);

        return "(TLA" + "," + deviceId + "," + getDate(obj.timeStamp) + "," + getTime(obj.timeStamp) + "," + location.getLatitude() + "," +
                location.getLongitude() + "," + speedString + ",0,126,15,1,5,100,00,0.0,24.62,8.46,38.75,0.0,0,1.00,-71,0,1,0,0,0,0,000000000,0,0,0,0,0,"+alert+",0,0,0000000,0,66,104);";

    }


    /**
     * Six characters: two-digit day, then two-digit month, then two-digit year, taken from the
     * UTC-adjusted date.
     */
    private static String getDate(Date inputDate) {

        pelteRiaLogger.debug("getDate: inputDate: " + inputDate);

        Date date = Utils.getDateObjectInUTC(inputDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        AbstractDateTime dateTime = new DateTime(date);

        String day = dateTime.toString("dd");
        String month = dateTime.toString("MM");
        String year = dateTime.toString("YY");

        pelteRiaLogger.debug("encrypt: day: " + dateTime.toString("dd") + ", month: " + dateTime.toString("MM") + ", year: " + dateTime.toString("YY"));

        return day + month + year;
    }

    /**
     * Zero-padded hour, minute and second from the UTC-adjusted date, e.g. 9:05:07 gives "090507".
     */
    private static String getTime(Date d) {

        pelteRiaLogger.debug("encrypt: date: " + d);

        Date date = Utils.getDateObjectInUTC(d);

        String hour = String.valueOf(date.getHours());
        String min = String.valueOf(date.getMinutes());
        String sec = String.valueOf(date.getSeconds());

        if(hour.length() == 1) {
            hour = "0" + hour;
        }
        if(min.length() == 1) {
            min = "0" + min;
        }
        if(sec.length() == 1) {
            sec = "0" + sec;
        }

        String time = hour + min + sec;

        return time;
    }
}
