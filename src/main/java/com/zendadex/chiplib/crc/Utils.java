/*
 * Static helpers for the library: logger creation with a fallback, conversions between Dates,
 * seconds and UTC strings, hex, binary and ASCII string conversions, location checks and flags
 * stored in Preferences. The methods share no state. Some of them need a Context or the Android
 * runtime.
 */
package com.zendadex.chiplib.crc;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import com.zendadex.chiplib.R;
import com.zendadex.chiplib.crc.database.Preferences;
import com.zendadex.chiplib.crc.log.AndroidLogger;
import com.zendadex.chiplib.crc.log.CSVLogger;
import com.zendadex.chiplib.crc.log.PelteRiaLogger;
import com.zendadex.chiplib.crc.utils.DateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

	public static PelteRiaLogger getLogger(final String logTag) {
		try {
			// If the CSV logger can't be created, callers get an Android logger instead of an
			// exception.
			return CSVLogger.getLogger( "Chip", logTag);
		} catch (Exception e) {
			Log.e("Utils", "getLogger: exception: " + e.getMessage());
			return AndroidLogger.getLogger("Chip", logTag);
		}
	}
	
	public static long getDateInSeconds(Date date) {
		// Integer division truncates, e.g. 1999 ms gives 1 s.
		return date.getTime() / 1000;
	}
	
	public static Date getDateObjectInUTC(Date d) {
		try {
			// Formats the instant as UTC wall-clock text, then parses that text in the default
			// time zone. In UTC+2, a local 12:00 (10:00 UTC) comes back as 10:00 local time.
			// Milliseconds are dropped because the pattern has none.
			return getDateFromFormattedDateString(getUTCDateString(d, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	public static String getUTCDateString(Date d, String pattern) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return simpleDateFormat.format(d);
	}
	
	public static Date getDateFromFormattedDateString(String dateString, String pattern) {
        Date date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            // Parses in the default time zone and returns null when the text doesn't match the
            // pattern.
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

	public static String getHexForBinaryString(String binary) {
		// "1010" gives "a", with no leading zeros. Values above Integer.MAX_VALUE or digits other
		// than 0 and 1 throw NumberFormatException.
		return Integer.toHexString(Integer.parseInt(binary, 2));
	}
	
	public static boolean isNullOrEmpty(String string) {
		return string == null || string.isEmpty();
	}
	
	public static void log(String tag, String message) {
		// Each call gets a logger through getLogger instead of reusing one.
		getLogger(tag).debug(message);
	}

	public static <T> boolean isNotNullOREmpty(List<T> list) {
		if(list == null)
			return false;
		return !list.isEmpty();
	}

	public static boolean requestingLocationUpdates(Context context) {
		return Preferences.getBoolean("requesting_location_updates");
	}

	public static boolean isAndroid10AndAbove(){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	public static int getAndroidVersion(){
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Stores the location updates state in {@link Preferences}.
	 * @param requestingLocationUpdates The location updates state.
	 */
	public static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
		Preferences.saveBoolean("requesting_location_updates", requestingLocationUpdates);
	}

	/**
	 * Returns the location of the {@code gBit} as a human readable string.
	 * @param gBit  The {@link GBit} holding the {@link Location}.
	 */
	public static String getLocationText(GBit gBit) {
		if(gBit == null)
			return "Unknown location";
		
		// Expects an Android Location under "location"; any other type there throws
		// ClassCastException.
		Location location = (Location) gBit.getParams().get("location");
		return
			(location == null ? "Unknown location" :
			location.getLatitude() + ", " + location.getLongitude());

	}

	public static String getLocationTitle(Context context) {
		return context.getString(R.string.location_updated, DateFormat.getDateTimeInstance().format(new Date()));
	}
	
	public static String asciiToHex(String asciiValue){
		  char[] chars = asciiValue.toCharArray();
		  StringBuffer hex = new StringBuffer();
		  for (int i = 0; i < chars.length; i++){
		    // Characters are not padded, so "A\n" gives "41" plus "a", i.e. "41a", and characters
		    // below 0x10 give a single digit.
		    hex.append(Integer.toHexString((int) chars[i]));
		  }
		  return hex.toString() ;
		 }

	public static int getMinuteDiff(Date date1, Date date2) {
		DateUtil.DateDiff diff = new DateUtil.DateDiff(date1,date2);
		// The minute difference is truncated to int.
		return (int) diff.getMinutes();
	}

	public static boolean isGPSOn(Context context) {
		final LocationManager manager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );

		return manager.isProviderEnabled( LocationManager.GPS_PROVIDER );
	}

	public static double getMeterPerSecondToKmPerHour(double meterPerSecond) {
		// 1 m/s equals 3.6 km/h, so 10 m/s gives 36 km/h.
		return meterPerSecond * 3.6;
	}
}
