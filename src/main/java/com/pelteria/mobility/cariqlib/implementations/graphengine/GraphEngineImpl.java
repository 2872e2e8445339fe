/*
 * Gives the graph engines a shared entry point. processGraphData returns null for a null or empty
 * list and otherwise hands the list to the subclass's getGraphData, which may therefore assume at
 * least one entry.
 */
package com.pelteria.mobility.cariqlib.implementations.graphengine;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.GraphData;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimePerDayResponseModel;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.List;

public abstract class GraphEngineImpl implements GraphEngineIf {

    @Override
    public GraphData processGraphData(List<TravelTimePerDayResponseModel> travelTime) {
        if(travelTime == null || travelTime.size() == 0){
            LogUtils.LOGD("GraphEngineImpl", "Travel time is null");
            return null;
        }

        return getGraphData(travelTime);
    }

    public abstract GraphData getGraphData(List<TravelTimePerDayResponseModel> travelTime);
}
