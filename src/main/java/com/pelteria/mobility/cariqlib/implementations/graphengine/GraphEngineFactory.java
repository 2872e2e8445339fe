/*
 * Picks the padding engine for fewer than seven entries and the per-entry engine otherwise; size()
 * is called directly, so the list must be non-null.
 */
package com.pelteria.mobility.cariqlib.implementations.graphengine;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimePerDayResponseModel;

import java.util.List;

public class GraphEngineFactory {

    public GraphEngineIf getGraphEngine(List<TravelTimePerDayResponseModel> travelTime){
        if(travelTime.size() < 7){
            return new DynamicGraphEngine();
        }else{
            return new WeekGraphEngine();
        }
    }
}
