/*
 * Prints each action as one comma-separated line on standard output, tagged ==Profilepoint==.
 */
package com.pelteria.mobility.cariqlib.utils.profile;

import java.util.UUID;

class SysoutRenderer implements ProfileRendererIfc {

    @Override
    public void writeActionDetails(UUID uuid, String subtype, int callCount, int timeMsec, double componentShare, long size) {
        // A zero size drops the last column. For example, call count 2, 150 ms and a 25% share end
        // in ",2,150,25.000000", because %f prints six decimals.
        if(size==0) {
            System.out.format("%s,%s,%s,%d,%d,%f\n", "==Profilepoint==", uuid.toString(), subtype, callCount, timeMsec, componentShare);
        }else {
            System.out.format("%s,%s,%s,%d,%d,%f,%s\n", "==Profilepoint==", uuid.toString(), subtype, callCount, timeMsec, componentShare, Long.toString(size));
        }

    }

}
