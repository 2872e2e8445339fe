/*
 * Downloads a car's drive data for one fixed time window, keeps it keyed by timestamp, and answers
 * sub-window queries from memory as GeoBit lists. The first query triggers the fetch through
 * TripsServiceImpl. Later queries reuse the stored map once it holds at least one record; an empty
 * map, including after an empty server reply, causes another fetch. Fetch failures surface as
 * exceptions, and network interruptions become InterruptedException so a calling thread can stop.
 */
package com.pelteria.mobility.cariqlib.renderer;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriveDataResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.TripsServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.TripsInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;

import java.io.InterruptedIOException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import retrofit.RetrofitError;

public class ActivityCache {

    private final String authHeader;
    private final long carID;
    private final Date startTime;
    private final Date endTime;

    private TripsInterface tripService;
    /**
     * Keys are epoch milliseconds parsed from each record's timestamp. Insertion order follows
     * server order, and a later record with the same second replaces the earlier one.
     */
    private LinkedHashMap<Long, DriveDataResponseModel> cacheData;

    public ActivityCache(String authHeader, long carID, Date startTime, Date endTime) {
        this.authHeader = authHeader;
        this.carID = carID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cacheData = new LinkedHashMap<>();
        tripService = new TripsServiceImpl();
    }

    /**
     * Fetches only while the cache is empty. A failed fetch throws and leaves it empty, so the
     * next query tries again.
     */
    private synchronized void retriveAndFillDriveData() throws InterruptedException {
        // Rechecked under the lock because callers test emptiness before locking, so two racing
        // threads fetch only once.
        if (cacheData.isEmpty()) {
            List<DriveDataResponseModel> packetList = null;
            String startTimeString = DateUtil.getUTCDateString(startTime, "yyyy-MM-dd HH:mm:ss");
            String endTimeString = DateUtil.getUTCDateString(endTime, "yyyy-MM-dd HH:mm:ss");

            try {
                packetList = tripService.getDriveData(authHeader, carID, startTimeString, endTimeString);
                fillCache(packetList);
            } catch (InterruptedException e) {
                throw e;
            } catch (RetrofitError e) {
                e.printStackTrace();
                // A Retrofit error caused by interrupted I/O is rethrown as InterruptedException,
                // which the feeder thread treats as a stop signal; other Retrofit errors pass
                // through unchanged.
                if(e.getCause() instanceof InterruptedIOException){
                    throw new InterruptedException();
                }
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Both bounds are parsed with the same pattern used for record timestamps, so bounds and keys
     * are compared on the same scale.
     */
    public LinkedList<GeoBit> getCacheByTimeFrame(String startTime, String endTime) throws InterruptedException {
        if (cacheData.isEmpty()) {
            retriveAndFillDriveData();
        }


        Date st = DateUtil.convertStringIntoDate("yyyy-MM-dd HH:mm:ss", startTime);
        Date et = DateUtil.convertStringIntoDate("yyyy-MM-dd HH:mm:ss", endTime);

        final LinkedList<GeoBit> activityCache = findFrame(st, et);

        return activityCache;
    }



    private LinkedList<GeoBit> findFrame(Date st, Date et) {
        final LinkedList<DriveDataResponseModel> tempStorage = new LinkedList<>();
        Set<Long> keys = cacheData.keySet();
        for(Long key:keys){
            // Bounds are inclusive: a query from 10:00:00 to 10:01:00 includes records stamped
            // exactly at either end.
            if(key>= st.getTime() && key<= et.getTime()){
                tempStorage.add(cacheData.get(key));
            }
        }

        return getGeoBitListFromDriveData(tempStorage);

    }



    private void fillCache(List<DriveDataResponseModel> packetList) {
        for (DriveDataResponseModel dataResponseModel : packetList) {
            Date d = DateUtil.convertStringIntoDate("yyyy-MM-dd HH:mm:ss", dataResponseModel.getTimestamp());
            cacheData.put(d.getTime(), dataResponseModel);
        }

    }

    public LinkedList<GeoBit> getGeoBitListFromDriveData(List<DriveDataResponseModel> driveData) {
        final LinkedList<GeoBit> geoBitList = new LinkedList<>();
        for (DriveDataResponseModel driveDataModel : driveData) {

            Date t = DateUtil.convertStringIntoDate("yyyy-MM-dd HH:mm:ss", driveDataModel.getTimestamp());

            GeoBit newbit = new GeoBit(driveDataModel.getLatitude(),
                    driveDataModel.getLongitude(), t, driveDataModel.getSpeed());
            geoBitList.add(newbit);
        }
        return geoBitList;

    }


}
