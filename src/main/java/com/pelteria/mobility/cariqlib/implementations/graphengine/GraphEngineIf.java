package com.pelteria.mobility.cariqlib.implementations.graphengine;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.GraphData;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimePerDayResponseModel;

import java.util.List;

/**
 * Implementations are chosen by GraphEngineFactory from the number of days available.
 */
public interface GraphEngineIf {

    /*
    * Builds the graph values and day labels from the travel time per day.
    */
    public GraphData processGraphData(List<TravelTimePerDayResponseModel> travelTime);
}
