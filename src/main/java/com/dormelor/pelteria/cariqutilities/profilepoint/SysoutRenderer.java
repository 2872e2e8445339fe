/*
 * Prints each action report as one comma-separated line on standard output tagged
 * "==Profilepoint==", holding the activity id, action, call count, depth and percentage.
 */
package com.dormelor.pelteria.cariqutilities.profilepoint;

import java.util.UUID;

class SysoutRenderer implements ProfileRendererIfc {

    @Override
    public void writeActionDetails(UUID activityUUID, String action, int callCount, int depth, double percentageTotalTime, long size) {
        // A size of zero means no size was set, so the size column is left off.
        if (size==0)
            System.out.format("==Profilepoint==,%s,%s,%d,%d,%f\n",
                    activityUUID.toString(),
                    action,
                    callCount,
                    depth,
                    percentageTotalTime);
        else
            System.out.format("==Profilepoint==,%s,%s,%d,%d,%f,%s\n",
                    activityUUID.toString(),
                    action,
                    callCount,
                    depth,
                    percentageTotalTime,
                    Long.toString(size)
            );
    }
}
