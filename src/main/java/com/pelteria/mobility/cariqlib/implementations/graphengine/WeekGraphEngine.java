/*
 * Builds graph data with one value and one short day-name label per entry, in list order, so both
 * arrays are as long as the list.
 */
package com.pelteria.mobility.cariqlib.implementations.graphengine;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.GraphData;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimePerDayResponseModel;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;

import java.text.ParseException;
import java.util.List;

public class WeekGraphEngine extends GraphEngineImpl {

    @Override
    public GraphData getGraphData(List<TravelTimePerDayResponseModel> travelTime) {
        double [] values = new double[travelTime.size()];
        String [] labels = new String[travelTime.size()];
        for(int i=0; i<travelTime.size(); i++){
            values[i] = travelTime.get(i).getHours();
            try {
                // A date that fails to parse is logged and leaves that label null, while its value
                // is still kept.
                labels[i] = DateUtil.convertDateFormat(travelTime.get(i).getItsDate(), "yyyy-MM-dd HH:mm:ss", "EEE");
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
        }
        return new GraphData(values, labels);
    }
}
