/*
 * Snaps a drive's points to roads, then spreads speed and time from the original ends across the
 * snapped locations. If fewer than two points exist before or after snapping, the result is an
 * empty list.
 */
package com.pelteria.mobility.cariqlib.renderer.enhancer;

import com.pelteria.mobility.cariqlib.renderer.GeoBitList;

public class CompositeSnapValueEnhancer  implements PacketStreamEnhancer {

    private SnapEnhancer snapEnhancer;

    private ValueInterpolationEnhancer valueInterpolationEnhancer;

    public CompositeSnapValueEnhancer(SnapEnhancer snapEnhancer) {
        this.snapEnhancer = snapEnhancer;

    }

    @Override
    public GeoBitList enhance(GeoBitList geoBitList) throws UnsupportedOperationException, InterruptedException {
        geoBitList.printList("DRIVE_DATA");

        if (geoBitList.getSize() < 2){
            return new GeoBitList();
        }

        GeoBitList snappedList = snapEnhancer.enhance(geoBitList);

        if (snappedList.getSize() < 2){
            return new GeoBitList();
        }
        valueInterpolationEnhancer = new ValueInterpolationEnhancer(snappedList);
        // The original list is passed here, since its first and last points supply the speed and
        // time range.
        GeoBitList valueList =  valueInterpolationEnhancer.enhance(geoBitList);
        valueList.printList("ValueInterpolationEnhancer");
        return valueList;
    }
}
