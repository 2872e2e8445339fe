/*
 * Declares Retrofit endpoints that read a car's drive data and its trips and activities, each
 * turned by Retrofit into one synchronous HTTP call on the calling thread. The three driveData
 * range reads select samples by the given timestamp range, by server timestamp range, or by a
 * requested point count over a range, while getRecentDriveData looks back over an interval. Trip
 * and activity reads return details, daily travel totals, paged lists and a day's breakup, and
 * tagBreakupTrip sends a tag for a breakup trip.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodel.TripTagModel;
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

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface TripsService {

    /**
     * Declares InterruptedException and InterruptedIOException beyond UnauthorizedException, so
     * callers must handle both extra checked exceptions, unlike the sibling drive-data methods.
     */
    @Headers("Content-Type: application/json")
    @GET("/cars/{carId}/driveData/{startTimestamp}/{endTimestamp}")
    public ArrayList<DriveDataResponseModel> getDriveData(@Header("Authorization") String authorization,
                                                          @Path("carId") long carId,
                                                          @Path("startTimestamp") String startTimestamp,
                                                          @Path("endTimestamp") String endTimestamp) throws UnauthorizedException, InterruptedException, InterruptedIOException;

    @Headers("Content-Type: application/json")
    @GET("/cars/{carId}/driveData/serverTimestamp/{startTimestamp}/{endTimestamp}")
    public ArrayList<DriveDataResponseModel> getDriveDataByServerTimestamp(@Header("Authorization") String authorization,
                                                                           @Path("carId") long carId,
                                                                           @Path("startTimestamp") String startTimestamp,
                                                                           @Path("endTimestamp") String endTimestamp) throws UnauthorizedException;


    /**
     * Declares no checked exceptions, so callers need no try block here; points is the last path
     * segment, so carId 3 with points 100 ends the URL in /100.
     */
    @Headers("Content-Type: application/json")
    @GET("/cars/{carId}/drivedata/pointcount/{startTimestamp}/{endTimestamp}/{points}")
    public ArrayList<DriveDataResponseModel> getDriveDataByPointCount(@Header("Authorization") String authorization,
                                                                      @Path("carId") long carId,
                                                                      @Path("startTimestamp") String startTimestamp,
                                                                      @Path("endTimestamp") String endTimestamp,
                                                                      @Path("points") Integer points);

    @Headers("Content-Type: application/json")
    @GET("/cars/{carId}/driveData/recent/{interval}")
    public ArrayList<DriveDataResponseModel> getRecentDriveData(
            @Header("Authorization") String authorization,
            @Path("carId") long carId, @Path("interval") Long interval) throws UnauthorizedException;

    /**
     * The detail level MEDIUM is fixed in the path, so this method can request only that level;
     * from and to are inserted as the strings given.
     */
    @GET("/cars/tripDetail/MEDIUM/{from}/{to}/{vehicleId}")
    @Headers("Content-Type: application/json")
    TripsDetailResponseModel getTripDetail(@Header("Authorization") String authorization, @Path("from") String from, @Path("to") String to, @Path("vehicleId") long vehicleId)throws UnauthorizedException;

    @GET("/cars/getTravelTimeToday/{vehicleId}")
    @Headers("Content-Type: application/json")
    TravelTimeResponseModel getTravelDistanceAndTime(@Header("Authorization") String authorization, @Path("vehicleId") long vehicleId) throws UnauthorizedException;

    /**
     * Overloaded with the five-argument getTripList below, and Java picks by argument count: a
     * call with vehicleId, to and pageSize reaches /cars/tripList, while one that adds pageNo
     * before pageSize reaches /activities and returns TripListResponseModelNew.
     */
    @GET("/cars/tripList/{vehicleId}/{to}/{pageSize}")
    @Headers("Content-Type: application/json")
    List<TripListResponseModel> getTripList(@Header("Authorization") String authorization, @Path("vehicleId") long vehicleId, @Path("to") String to, @Path("pageSize") int pageSize) throws UnauthorizedException;

    /**
     * Page number precedes page size here, the reverse of TripsListService; for example carId 5,
     * endDate "d", pageNo 1 and pageSize 20 request /activities/5/d/1/20.
     */
    @GET("/activities/{carId}/{endDate}/{pageNo}/{pageSize}")
    @Headers("Content-Type: application/json")
    List<TripListResponseModelNew> getTripList(@Header("Authorization") String authorization, @Path("carId") long vehicleId, @Path("endDate") String to, @Path("pageNo") int pageNo, @Path("pageSize") int pageSize) throws UnauthorizedException;

    @GET("/activities/breakup/{carId}/{date}")
    @Headers("Content-Type: application/json")
    ArrayList<BreakupTripsResponseModel> getBreakUpTrips(@Header("Authorization") String authorization, @Path("carId") long vehicleId, @Path("date") String to) throws UnauthorizedException;
    /**
     * Returns Object, so the caller receives whatever shape the configured converter builds from
     * the reply rather than a typed model.
     */
    @PUT("/activities/breakup/tag")
    @Headers("Content-Type: application/json")
    Object tagBreakupTrip(@Header("Authorization") String authorization, @Body TripTagModel object) throws UnauthorizedException;
}
