package com.dormelor.pelteria.cariqutilities.profilepoint;

import java.util.UUID;

public interface ProfileRendererIfc extends BasicCSVRendererIfc {
    /*
    A renderer should be customized to meet the application's needs.
    * */
    void writeActionDetails(UUID activityId,
                            String action,
                            int callCount,
                            int depth,
                            double percentageTotalTime,
                            long size);
}
