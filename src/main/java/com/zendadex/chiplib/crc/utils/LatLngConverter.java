/*
 * Converts a latitude and longitude into two formats. The constructor rounds each coordinate to
 * whole arc-seconds and stores the degree, minute and second, a fixed "00" millis field and the
 * N/S or E/W direction as strings in a map, which get reads through the public key constants. The
 * static getFormttedLocationInDegree separately builds zero-padded degree-plus-minutes strings and
 * does not touch any instance. getInstance only calls the constructor.
 */
package com.zendadex.chiplib.crc.utils;

import android.util.Pair;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

  public class LatLngConverter {
    /**
     * Filled by the constructor and read only through get.
     */
    private Map<String, String> results = new HashMap();

    public static String LAT_DEGREE = "LAT_DEGREE";
    public static String LAT_DIRECTION = "LAT_DIRECTION";
    public static String LAT_MINUTES = "LAT_MINUTES";
    public static String LAT_SECONDS = "LAT_SECONDS";
    public static String LAT_MILLIS = "LAT_MILLIS";
    public static String LNG_DEGREE = "LNG_DEGREE";
    public static String LNG_DIRECTION = "LNG_DIRECTION";
    public static String LNG_MINUTES = "LNG_MINUTES";
    public static String LNG_SECONDS = "LNG_SECONDS";
    public static String LNG_MILLIS = "LNG_MILLI";

    private double latitude;
    private double longitude;

public LatLngConverter(double lat, double lng){
    this.latitude = lat;
    this.longitude = lng;
    // The fields must be assigned first, because the conversion reads them to choose the
    // direction.
    getFormattedLocationInDegree(latitude, longitude);
}

    // latitude and longitude
    public static Pair<String,String> getFormttedLocationInDegree(Double latitude, Double longitude) {
        // Joins zero-padded degrees (two digits for lat, three for lng) with the decimal fraction
        // times 60 as minutes, zero-padded and truncated to six digits. For example, 18.5204,
        // 73.8567 gives "18312240" and "073514020". Any exception is caught and yields null,
        // such as a null argument.
        try {
            String latDegree = String.valueOf(latitude).split("\\.")[0];
            // Splits on the dot of Double.toString, so a value printed in exponent form, such as
            // 1.0E-5, gives the fraction "0E-5". Long.valueOf then throws on it, and the method
            // returns null.
            String latFraction = String.valueOf(latitude).split("\\.")[1];
            String degree = "";
            // Only a single digit gets a leading zero, so 5.25 gives "05", but -5.25 gives "-5"
            // unchanged because its length is already 2.
            if(latDegree.length() == 1){
                degree = "0"+latDegree;
            }else {
                degree = latDegree;
            }
            // Turns the fraction digits back into a decimal and multiplies by 600000, which is
            // minutes (times 60) with four decimal places kept as digits. longValue truncates
            // anything further, and the result is always below 600000, so it fits in six digits.
            long rawLat = BigDecimal.valueOf(Long.valueOf(latFraction), latFraction.length()).multiply(BigDecimal.valueOf(600000)).longValue();
            String rawLatString = String.format(Locale.US, "%06d", rawLat);
            String finalLat = degree + rawLatString;
            // for lng
            String lngDegree = String.valueOf(longitude).split("\\.")[0];
            String lngFraction = String.valueOf(longitude).split("\\.")[1];

            String finalLngDegree = lngDegree;
            // Pads the degrees to three characters: 7.5 gives "007", and with the fraction 0.5 ×
            // 600000 = 300000 the result is "007300000". A three-character value such as "-73"
            // stays unchanged.
            if (lngDegree.length()==1){
                finalLngDegree = "00"+lngDegree;
            } else if(lngDegree.length()==2){
                finalLngDegree = "0"+lngDegree;
            }
            long fractionConvertedFromString = Long.valueOf(lngFraction);
            long rawLng = BigDecimal.valueOf(fractionConvertedFromString, lngFraction.length()).multiply(BigDecimal.valueOf(600000)).longValue();
            String rawLngFractionConverted = String.format(Locale.US, "%06d", rawLng);
            String finalLng = finalLngDegree + rawLngFractionConverted ;

            return new Pair<>(finalLat, finalLng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void getFormattedLocationInDegree(double lat, double lon) {

        try {
            // Rounds to whole seconds before splitting, so 18.5204 becomes 66673 seconds, which
            // gives 18 degrees, 31 minutes and 13 seconds.
            lat = Math.round(lat*3600); // convert to seconds & round
            // The int division truncates toward zero, so a negative latitude keeps a negative
            // degree count. Math.abs on the remainder then keeps minutes and seconds non-negative:
            // -18.5204 gives -18, 31, 13.
            int latDegrees = (int)lat / 3600;
            lat = Math.abs(lat % 3600);
            int latMinutes = (int)lat / 60;
            int latSeconds = (int)lat % 60;
            // longitude
            lon = Math.round(lon*3600); // convert to seconds & round
            int lonDegrees = (int)lon / 3600;
            lon = Math.abs(lon % 3600);
            int lonMinutes = (int)lon / 60;
            int lonSeconds = (int)lon % 60;

            // Tests the original fields because lat and lon were overwritten above. Zero counts as
            // N or E, and -0.0001 rounds to 0 degrees yet still reads S.
            String latDirection = (latitude >= 0)?"N":"S";
            String lonDirection = (longitude >= 0)?"E":"W";

            results.put(LAT_DEGREE, String.valueOf(latDegrees));
            results.put(LAT_MINUTES, String.valueOf(latMinutes));
            results.put(LAT_SECONDS, String.valueOf(latSeconds));
            results.put(LAT_MILLIS, String.valueOf("00"));
            results.put(LAT_DIRECTION, latDirection);

            results.put(LNG_DEGREE, String.valueOf(lonDegrees));
            results.put(LNG_MINUTES, String.valueOf(lonMinutes));
            results.put(LNG_SECONDS, String.valueOf(lonSeconds));
            results.put(LNG_MILLIS, String.valueOf("00"));
            results.put(LNG_DIRECTION, lonDirection);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a key that was never put.
     */
    public String get(String key){
        return results.get(key);
    }

    public static LatLngConverter getInstance(double latitude, double longitude){
        return new LatLngConverter(latitude, longitude);
    }

}
