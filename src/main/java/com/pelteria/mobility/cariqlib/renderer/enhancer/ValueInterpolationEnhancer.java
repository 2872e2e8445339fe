/*
 * Assigns speed, device time and server time to snapped locations by spreading each linearly
 * between the first and last points of the list given to enhance. The snapped list is fixed at
 * construction. enhance emits exactly one point per snapped location, and the input's middle
 * points are not used.
 */
package com.pelteria.mobility.cariqlib.renderer.enhancer;

import com.pelteria.mobility.cariqlib.renderer.GeoBit;
import com.pelteria.mobility.cariqlib.renderer.GeoBitList;

import java.util.Date;
import java.util.LinkedList;

/**
 * Generate smooth itineraries for snapped points
 *
 * Assumptions:
 * <ul>
 *     <li>snapped list size is strictly greater than one. if snap fails you still provide original itinerary list</li>
 * </ul>
 *
 */
public class ValueInterpolationEnhancer  implements PacketStreamEnhancer {
    private LinkedList<GeoBit> snappedList;

    public ValueInterpolationEnhancer(GeoBitList finalList) {
        this.snappedList = finalList.getList();
    }

    @Override
    public GeoBitList enhance(GeoBitList list) throws UnsupportedOperationException {

        LinkedList<GeoBit> geoBitList = list.getList();
        // Zero or one point gives no range to spread, so the list is returned unchanged.
        if ( geoBitList.size() <= 1){
            return list;
        }

        int snapCount = snappedList.size();

        GeoBit startPoint = geoBitList.get(0);
        GeoBit endPoint = geoBitList.get(geoBitList.size() - 1);

        // A missing end speed counts as 0.0.
        double startSpeed = startPoint.getSpeed()!=null? startPoint.getSpeed():0.0;
        double endSpeed = endPoint.getSpeed()!=null? endPoint.getSpeed(): 0.0;

        // Dividing by snapCount-1 puts the first point on the start and the last on the end. For
        // example, speeds 10 and 40 over four snapped points give 10, 20, 30, 40.
        double speedStep = (endSpeed - startSpeed) * 1.0/ ((double)snapCount-1.0);
        double timeIntervalInMilli = (endPoint.getTime().getTime() - startPoint.getTime().getTime()) * 1.0/ ((double)snapCount-1.0);
        double serverTimeIntervalInMilli = (endPoint.getServerTime().getTime() - startPoint.getServerTime().getTime()) *1.0/ (snapCount-1.0);

        LinkedList<GeoBit> tmpPackets = new LinkedList<>();
        for(int i=0; i<snapCount; i++){
            Double value = i*speedStep + startSpeed;
            GeoBit geoBitSnapped = snappedList.get(i);
            Double latitude = geoBitSnapped.getLatitude();
            Double longitude = geoBitSnapped.getLongitude();
            Date ts = new Date((long) (startPoint.getTime().getTime() + i * timeIntervalInMilli));
            Date server_ts = new Date((long) (startPoint.getServerTime().getTime() + i * serverTimeIntervalInMilli));

            tmpPackets.add(new GeoBit(latitude,longitude,ts,server_ts,value));
        }

        return new GeoBitList(tmpPackets);
    }
}
