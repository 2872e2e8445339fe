/*
 * Wraps a LatLngBounds rectangle. It can return a copy grown by half its span on every side, and
 * it tests whether another rectangle lies wholly inside it. Any rectangle with a zero or
 * ninety-degree corner value is refused.
 */
package com.pelteria.mobility.cariqlib.locationapi;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

public class Region {
    private LatLngBounds currentRegion;
    public Region(LatLngBounds currentRegion){
        this.currentRegion = currentRegion;
    }

    public LatLngBounds getCurrentRegion(){
        return currentRegion;
    }

    public Region getEnclosedRegion(){
        // Half the height: latitudes 10 to 20 give 5, so the new rectangle spans 5 to 25 and keeps
        // the same centre.
        double radiusLat = Math.abs(currentRegion.northeast.latitude - currentRegion.southwest.latitude)/2;
        double radiusLon = Math.abs(currentRegion.northeast.longitude - currentRegion.southwest.longitude)/2;
        LatLngBounds newRegion =new LatLngBounds(
                new LatLng(currentRegion.southwest.latitude - radiusLat, currentRegion.southwest.longitude - radiusLon),
                new LatLng(currentRegion.northeast.latitude + radiusLat, currentRegion.northeast.longitude + radiusLon));
        return new Region(newRegion);



    }

    public boolean containsRegion(LatLngBounds location){
        // Any corner coordinate equal to 0, or either latitude equal to 90, makes every test
        // return false.
        if(currentRegion.northeast.latitude == 0 || currentRegion.northeast.latitude == 90 || currentRegion.northeast.longitude == 0
                || currentRegion.southwest.latitude == 90 || currentRegion.southwest.longitude == 0 || currentRegion.southwest.latitude == 0 ){
            LogUtils.LOGD("Region", " Lat longs are 0");
            return false;
        }
        // Both corners of the given rectangle must fall inside.
        return  currentRegion.contains(location.northeast) && currentRegion.contains(location.southwest);
    }
}
