/*
 * Adapts TripsInterface to the trips REST endpoints. The constructor gets a TripsService proxy
 * once from RestConnection's shared adapter. Every method then forwards its arguments unchanged to
 * the proxy and returns the parsed result; the proxy method has the same name in each case except
 * today's travel time. Nothing is checked, defaulted or converted, so null tokens, timestamps or
 * boxed values reach the proxy as given.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.TripTagModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BreakupTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriveDataResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripListResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripListResponseModelNew;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripsDetailResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.TripsService;
import com.pelteria.mobility.cariqlib.uiinterface.TripsInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.http.Path;

public class TripsServiceImpl implements TripsInterface {
    /**
     * Set only in the constructor, so every method of an instance uses the same proxy.
     */
    private TripsService tripsService;
	private static final String TAG = "TripsServiceImpl";

    public TripsServiceImpl(){
        tripsService = RestConnection.getRestAdapter().create(TripsService.class);
    }

    @Override
    public List<TripListResponseModel> getTripList(String authToken, long carId, String timestamp, int count) throws UnauthorizedException {
        // Pages by timestamp and count; the other overload pages by start date, page number and
        // page size, and Java chooses between them by argument count, four versus five.
        List<TripListResponseModel> data = tripsService.getTripList(authToken, carId, timestamp, count);
        return data;
    }

    @Override
    public List<TripListResponseModelNew> getTripList(String authToken, long carId, String startDate, int pageNumber, int pageSize) throws UnauthorizedException {
        List<TripListResponseModelNew> data = tripsService.getTripList(authToken, carId, startDate, pageNumber, pageSize);
        return data;
    }

    @Override
    public TripsDetailResponseModel getTripDetail(String authToken, String fromDate, String toDate, long carId) throws UnauthorizedException {
        TripsDetailResponseModel data = tripsService.getTripDetail(authToken, fromDate, toDate, carId);
        return data;
    }

    @Override
    public TravelTimeResponseModel getTravelTimeAndDistanceForToday(String authToken, long carId) throws UnauthorizedException {
        // The proxy method is named getTravelDistanceAndTime, so renaming either side must keep
        // this mapping. Only the token and car id are sent; no date is passed here.
        TravelTimeResponseModel data = tripsService.getTravelDistanceAndTime(authToken, carId);
        return data;
    }

    @Override
    public ArrayList<BreakupTripsResponseModel> getBreakUpTrips(String authToken, long carId, String timestamp) throws UnauthorizedException {
        ArrayList<BreakupTripsResponseModel> data = tripsService.getBreakUpTrips(authToken, carId, timestamp);
        return data;
    }

    /**
     * Unlike the other drive data calls, this one declares InterruptedException and
     * InterruptedIOException, so callers must catch or declare them even though the body only
     * forwards the call.
     */
    @Override
    public ArrayList<DriveDataResponseModel> getDriveData(String authToken, @Path("carId") long carId, String startTimestamp, String endTimestamp) throws UnauthorizedException, InterruptedException, InterruptedIOException {
        ArrayList<DriveDataResponseModel> data = tripsService.getDriveData(authToken, carId, startTimestamp,endTimestamp);
        return data;
    }

    /**
     * The reply is returned as a plain Object, so callers must cast or inspect it themselves.
     */
    public Object tagBreakupTrip(String authToken, TripTagModel tagModel) throws UnauthorizedException {
        Object data = tripsService.tagBreakupTrip(authToken, tagModel);
        return data;
    }

    @Override
    public ArrayList<DriveDataResponseModel> getDriveDataByServerTimestamp(String authToken, @Path("carId") long carId, String startTimestamp, String endTimestamp) throws UnauthorizedException {
        ArrayList<DriveDataResponseModel> data = tripsService.getDriveDataByServerTimestamp(authToken, carId, startTimestamp, endTimestamp);
        return data;
    }

    /**
     * Unlike the other drive data calls, the interval here is a boxed Long and may be null. It is
     * forwarded without a default.
     */
    @Override
    public ArrayList<DriveDataResponseModel> getRecentDriveData(String authToken, long carId, Long interval) throws UnauthorizedException {
        ArrayList<DriveDataResponseModel> data = tripsService.getRecentDriveData(authToken, carId, interval);
        return data;
    }

    @Override
    public ArrayList<DriveDataResponseModel> getDriveDataByPointCount(String authToken, long carId, String startTimestamp, String endTimestamp, Integer points) {
        ArrayList<DriveDataResponseModel> data = tripsService.getDriveDataByPointCount(authToken, carId, startTimestamp, endTimestamp, points);
        return data;
    }
}
