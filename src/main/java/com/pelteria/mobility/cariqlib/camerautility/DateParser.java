/*
 * Converts dates to and from one fixed text layout in UTC, with milliseconds and a numeric zone
 * offset.
 */
package com.pelteria.mobility.cariqlib.camerautility;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateParser {
	
    public static final TimeZone utc = TimeZone.getTimeZone("UTC");

    public static String dateToString(Date dateInput){
    	if(dateInput == null) return null;
        // A fresh formatter on each call keeps formatter state out of reach of other threads; in
        // UTC the offset prints as +0000.
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        f.setTimeZone(utc);
        return f.format(dateInput);
    }
    
    public static Date stringToDate(String stringInput){
        try {
			DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
			f.setTimeZone(utc);
			// Null input is caught as NullPointerException, and unparseable text as
			// ParseException; both return null.
			return f.parse(stringInput);
		} catch (ParseException | NullPointerException e) {
			return null;
		}
    }


}
