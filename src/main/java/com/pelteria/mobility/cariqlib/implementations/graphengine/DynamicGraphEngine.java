/*
 * Builds a seven-day graph from fewer than seven daily entries. Real values go at the end of the
 * week, and the leading days get zero values with day labels counted back from the last entry's
 * date.
 */
package com.pelteria.mobility.cariqlib.implementations.graphengine;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.GraphData;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimePerDayResponseModel;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;

import java.text.ParseException;
import java.util.List;

import org.joda.time.DateTime;

public class DynamicGraphEngine extends GraphEngineImpl {

    @Override
    public GraphData getGraphData(List<TravelTimePerDayResponseModel> travelTime) {
        String [] labels = new String[7];
        double[] values = new double[7];
        int j=0;
        int rem = travelTime.size();
        int add = 7 - rem;
        String date = "";
        // Real entries fill the end of the week; the missing leading days are padded below
        int padding = add;
        int i;
        for(i=0; i<rem; i++,j++){
            // Entry j goes to slot add + j, so with 3 entries add is 4 and they fill slots 4, 5
            // and 6.
            values[padding] = travelTime.get(j).getHours();
            try {
                // date is overwritten on each pass, so after the loop it holds the last entry's
                // date, which anchors the padding.
                date = travelTime.get(j).getItsDate();
                labels[padding] = DateUtil.convertDateFormat(date, "yyyy-MM-dd HH:mm:ss", "EEE");
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
            padding++;
        }

        DateTime dt = DateUtil.getDateFromStringInTimeZone(date, "yyyy-MM-dd HH:mm:ss");
        // Stepping back seven days and then forward one day per slot gives slot i the date last
        // minus (6 - i): with add at 4, slots 0 to 3 get last-6 to last-3.
        dt = dt.minusDays(7);
        for(i=0; i<add; i++){
            dt = dt.plusDays(1);
            values[i] = 0;
            try {
                labels[i] = DateUtil.convertDateFormat(DateUtil.getStringFromDate(dt.toDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss", "EEE");
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtility.NoteLog(e);
            }
        }
        return new GraphData(values, labels);
    }
}
