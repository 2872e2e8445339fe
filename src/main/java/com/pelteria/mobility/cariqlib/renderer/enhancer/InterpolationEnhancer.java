/*
 * Densifies a point stream by inserting evenly spaced points between each consecutive pair,
 * linearly interpolating latitude, longitude, time and speed. enhance emits the head once, then
 * for each later pair appends the generated points, the last of which sits exactly on the pair's
 * second point. The count per pair is the time gap divided by scale, then by interval. A null or
 * empty input gives an empty list.
 */
package com.pelteria.mobility.cariqlib.renderer.enhancer;

import com.pelteria.mobility.cariqlib.renderer.GeoBit;
import com.pelteria.mobility.cariqlib.renderer.GeoBitList;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * To interpolate </br>
 *  - speed </br>
 *  - location  </br>
 * between packets
 * 
 * Ends are inclusive
 */
public class InterpolationEnhancer implements PacketStreamEnhancer {

    /**
     * Divisor on each time gap; raising it lowers the number of inserted points.
     */
    private double scale;
    /**
     * Spacing in milliseconds that, after scaling, sizes each gap's point count.
     */
    private int interval;

    public InterpolationEnhancer(double scale, int interval) {
        this.scale = scale;
        this.interval = interval;
    }

    public GeoBitList enhance(GeoBitList geoBitList) throws UnsupportedOperationException {

        LinkedList<GeoBit> tmpPackets = new LinkedList<>();
        if (geoBitList == null || geoBitList.isEmpty()) {
            return new GeoBitList(tmpPackets);
        }

        LinkedList<GeoBit> geoBits = geoBitList.getList();

        GeoBit previousGeoBit, currentGeoBit;
        previousGeoBit = geoBitList.getHead();
        tmpPackets.add(previousGeoBit);
        int counter = 1;
        while (counter < geoBits.size()) {
            currentGeoBit = geoBits.get(counter);
           	tmpPackets.addAll(interpolate(previousGeoBit, currentGeoBit, scale, interval));
            counter++;
            previousGeoBit = currentGeoBit;
        }
        
        GeoBitList interpolatedList = new GeoBitList(tmpPackets);
        interpolatedList.printList("INTERPOLATION_ENHANCER");
        return interpolatedList;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * Interpolate data between two points in time - 
     * @param geoBit1
     * @param geoBit2
     * @param scale
     * @param intervalInMillis
     * @return
     */
    private static List<GeoBit> interpolate(GeoBit geoBit1, GeoBit geoBit2, double scale, int intervalInMillis) {
    	long differenceInMillis = (geoBit2.getTime().getTime()-geoBit1.getTime().getTime());
        // Example: a 10,000 ms gap with scale 2 and interval 1,000 gives 10000/2/1000 = 5 points.
        // Truncation makes any gap shorter than scale times interval give 0; then nothing is
        // returned, so that pair's second point is not emitted, though it still starts the next
        // pair.
        int interpolateCount = (int) ((differenceInMillis*1.0)/(scale*1.0)/intervalInMillis);

        return interpolate(geoBit1, geoBit2, interpolateCount);
    }

    /**
     * Interpolate interpolationCnt points between geoBit1 and geoBit2
     * @param geoBit1 - (inclusive)
     * @param geoBit2 - (inclusive)
     * @param interpolationCnt - number of points to generate
     * @return
     */
    private static List<GeoBit> interpolate(GeoBit geoBit1, GeoBit geoBit2, int interpolationCnt) {
        double speedDelta = (geoBit2.getSpeed() - geoBit1.getSpeed()) * 1.0;
        // With a count of zero these divisions give infinity or NaN, but the loop below then never
        // runs.
        double speedPerStep = speedDelta / (interpolationCnt * 1.0);
        double timeDelta = (geoBit2.getTime().getTime() - geoBit1.getTime().getTime()) * 1.0;
        double timePerStep = timeDelta / (interpolationCnt * 1.0);
        double latitudeDelta = (geoBit2.getLatitude() - geoBit1.getLatitude())*1.0;
        double latitudePerStep = latitudeDelta / (interpolationCnt * 1.0);
        double longitudeDelta = (geoBit2.getLongitude() - geoBit1.getLongitude() ) * 1.0;
        double longitudePerStep = longitudeDelta / (interpolationCnt * 1.0);

        List<GeoBit> geoBits = new ArrayList<>();

        // Starting at 1 skips geoBit1, which is already emitted, and i = interpolationCnt lands on
        // geoBit2. For example, 5 steps over 0 to 10,000 ms give times 2,000, 4,000, and so on up
        // to 10,000.
        for (int i=1; i<=interpolationCnt; i++) {
            double timeForNewPacket = geoBit1.getTime().getTime() + i*timePerStep;
            double latitudeForNewPacket = geoBit1.getLatitude() + i*latitudePerStep;
            double longitudeForNewPacket = geoBit1.getLongitude() + i*longitudePerStep;
            double speedForNewPacket = geoBit1.getSpeed() + i*speedPerStep;

            geoBits.add(
                    new GeoBit(
                    		latitudeForNewPacket,
                    		longitudeForNewPacket,
                    		new Date((long) timeForNewPacket),
                    		new Double(speedForNewPacket)));
        }

        return geoBits;
    }
}
