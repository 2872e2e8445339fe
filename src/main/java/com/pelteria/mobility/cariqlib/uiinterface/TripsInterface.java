/*
 * Declares trip and drive-data reads for one car. It covers paged trip lists for a date, detail
 * over a date range, breakup trips, and today's travel time and distance. Drive-data points can be
 * fetched by time window, by recent interval or by point count. Every method takes the access
 * token first and a carId that is a primitive long.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.BreakupTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriveDataResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripListResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripListResponseModelNew;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripsDetailResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.http.Path;

public interface TripsInterface {

    /**
     * Overloaded by the next method, where adding the count argument also switches the element
     * type to TripListResponseModelNew.
     */
    List<TripListResponseModel> getTripList(String
                                                    accessToken,
                                            long carId, String tripDate,
                                            int pageNumber)
            throws UnauthorizedException;

    List<TripListResponseModelNew> getTripList(String
                                                       accessToken,
                                               long carId, String tripDate,
                                               int pageNumber, int count)
            throws UnauthorizedException;

    /**
     * Unlike the other methods here, carId comes last, after the fromDate and toDate strings.
     */
    TripsDetailResponseModel getTripDetail(
            String accessToken,
            String fromDate,
            String toDate,
            long carId)
            throws UnauthorizedException;

    ArrayList<DriveDataResponseModel> getDriveData(String accessToken,
                                                   @Path("carId") long carId, String startTimestamp,
                                                   String endTimestamp)
            throws UnauthorizedException, InterruptedException, InterruptedIOException;

    /**
     * Takes the same parameters as getDriveData, but declares only UnauthorizedException.
     */
    ArrayList<DriveDataResponseModel> getDriveDataByServerTimestamp(String accessToken,
                                                                    @Path("carId") long carId, String startTimestamp,
                                                                    String endTimestamp)
            throws UnauthorizedException;

    /**
     * interval is a boxed Long, while getDriveDataByPointCount takes an Integer. Both may be
     * null.
     */
    ArrayList<DriveDataResponseModel> getRecentDriveData(String accessToken,
                                                         long carId,
                                                         Long interval)
            throws UnauthorizedException;

    /**
     * Takes a single tripDate and returns an ArrayList rather than a List.
     */
    ArrayList<BreakupTripsResponseModel> getBreakUpTrips(String
                                                                 accessToken,
                                                         long carId, String tripDate)
            throws UnauthorizedException;

    /**
     * Takes no date argument, so the caller does not choose the day the result covers.
     */
    TravelTimeResponseModel getTravelTimeAndDistanceForToday(String accessToken,
                                                             long carId) throws UnauthorizedException;

    /**
     * Declares no checked exception, so callers are not made to handle UnauthorizedException here.
     */
    ArrayList<DriveDataResponseModel> getDriveDataByPointCount(String accessToken,
                                                               long carId, String startTimestamp,
                                                               String endTimestamp, Integer points);

}
