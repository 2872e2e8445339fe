/*
 * Replaces a point stream with road-snapped coordinates from a snapToRoad call on
 * GoogleMapInterface. All points are sent as one "lat,lng|lat,lng" path string along with the
 * stored key. Snapped points carry only latitude and longitude, with null time and speed. On
 * success a Firebase event tagged with snapOwner is logged. A one-point result or a non-interrupt
 * failure returns the input unchanged, while interruptions surface as InterruptedException.
 */
package com.pelteria.mobility.cariqlib.renderer.enhancer;

import android.os.Bundle;

import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.renderer.GeoBit;
import com.pelteria.mobility.cariqlib.renderer.GeoBitList;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.Location;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.SnapToRoadResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.SnappedPoint;
import com.pelteria.mobility.cariqlib.rest.impl.GoogleMapImpl;
import com.pelteria.mobility.cariqlib.uiinterface.GoogleMapInterface;

import java.io.InterruptedIOException;
import java.util.LinkedList;

import retrofit.RetrofitError;

public class SnapEnhancer  implements PacketStreamEnhancer {

    private GoogleMapInterface googleMapInterface;
    private final String snapKey;
    private String snapOwner;

    public SnapEnhancer(String clientApiKey, String snapOwner) {
        this.snapKey = clientApiKey;
        this.snapOwner = snapOwner;
        googleMapInterface = new GoogleMapImpl();
    }

    @Override
    public GeoBitList enhance(GeoBitList geoBitList) throws UnsupportedOperationException, InterruptedException {

        // Fewer than two points are returned as they are, with no network call.
        if (geoBitList.getList().size() < 2)
            return geoBitList;

        String pathPoints = getPathPoints(geoBitList);

        GeoBitList geoBits;
        try {
            geoBits = getSnappedPoints(geoBitList, googleMapInterface.snapToRoad(pathPoints, true, snapKey));
            // A single snapped point cannot form a path, so the original list is kept.
            if (geoBits.getSize() == 1) {
                return geoBitList;
            }
            Bundle bundle = new Bundle();
            FirebaseEventManager.logFirebaseEvent(PelteRiaApp.getContext(), "SNAP_TO_ROAD_" + snapOwner, bundle);
            return geoBits;
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw e;
        }
        catch (InterruptedIOException e) {
            e.printStackTrace();
            throw new InterruptedException();
        }
        catch (RetrofitError e) {
            e.printStackTrace();
            if (e.getCause() instanceof InterruptedIOException) {
                throw new InterruptedException();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return geoBitList;
        }
        return geoBitList;
    }

    private GeoBitList getSnappedPoints(GeoBitList geoBitList, SnapToRoadResponseModel snapToRoadResult) {
        // Points keep response order. An empty response yields an empty list, which enhance
        // returns, since it checks only for size one.
        GeoBitList snappedPoints = new GeoBitList();
        LinkedList<GeoBit> geoBits = snappedPoints.getList();
        for (SnappedPoint snappedPoint : snapToRoadResult.getSnappedPoints()) {
            Location location = snappedPoint.getLocation();
            geoBits .add(new GeoBit(location.getLatitude(), location.getLongitude(), null, null));
        }
        return snappedPoints;
    }

    private String getPathPoints(GeoBitList geoBitList) {
        StringBuilder stringBuilder = new StringBuilder();
        for(GeoBit geoBit : geoBitList.getList()) {
            stringBuilder.append(geoBit.getLatitude());
            stringBuilder.append(",");
            stringBuilder.append(geoBit.getLongitude());
            stringBuilder.append("|");
        }
        String pathPoints = stringBuilder.toString();
        // Drops the trailing "|" left by the loop; for example, two points give "1.0,2.0|3.0,4.0".
        return pathPoints.substring(0, pathPoints.length() - 1);
    }
}
