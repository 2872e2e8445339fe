/*
 * Declares the Retrofit 1 calls behind a vehicle dashboard. They fetch recent trip breakdown,
 * distance, speed, engine-load and commute figures with percentiles, travel time, error codes,
 * health, next service, last location, driver economy, user settings and a weather forecast. Each
 * method blocks until its reply is converted, and all but getForecast send the token as the
 * Authorization header. Dates are plain strings placed in path segments, so their format is
 * entirely up to the caller.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvgDailyCommuteResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvgEngineLoadResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvgSpeedResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BreakupTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarHealthDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarSpeedDetailResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DiagnosisRAGResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DistanceCoveredResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DistanceTravelledInADayResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DriverEconomyBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCodesBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCountResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorDetailBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ForecastResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LongestTimeTraveledResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NextServiceDueResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimePerDayResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserSettingResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

public interface DashboardService {

    @GET("/activities/breakup/recent/{carId}")
    @Headers("Content-Type: application/json")
    BreakupTripsResponseModel getLastTrip(
            @Header("Authorization") String authorization,
            @Path("carId") long carId) throws UnauthorizedException;

    /**
     * Unlike every other method here, it sends no Authorization header. Its path holds a fixed
     * segment and a fixed query that excludes the minutely, hourly, daily and flags blocks.
     * LatLong fills one segment, and Retrofit URL-encodes path values, so a comma between the
     * coordinates is sent percent-encoded.
     */
    @GET("/forecast/YOUR_FORECAST_API_KEY/{LatLong}?exclude=minutely,hourly,daily,flags")
    @Headers("Content-Type: application/json")
    ForecastResponseModel getForecast(@Path(value = "LatLong") String LatLong) throws UnauthorizedException;

    @GET("/cars/getHighestDistanceTravelledInADay/{vehicleId}")
    @Headers("Content-Type: application/json")
    DistanceTravelledInADayResponseModel getHighestDistanceTravelledInDay(@Header("Authorization") String token,
                                                                          @Path(value = "vehicleId") long vehicleId)
            throws UnauthorizedException;

    @GET("/cars/getAvgDailyCommuteAndPercentile/{vehicleId}")
    @Headers("Content-Type: application/json")
    AvgDailyCommuteResponseModel getAvgDailyCommuteAndPercentile(@Header("Authorization") String token, @Path(value = "vehicleId") long vehicleId)
            throws UnauthorizedException;

    @GET("/cars/getAvgEngineLoadAndPercentile/{vehicleId}")
    @Headers("Content-Type: application/json")
    AvgEngineLoadResponseModel getAvgEngineLoadAndPercentile(@Header("Authorization") String token, @Path(value = "vehicleId") long vehicleId)
            throws UnauthorizedException;

    @GET("/cars/getAvgSpeedAndPercentile/{vehicleId}")
    @Headers("Content-Type: application/json")
    AvgSpeedResponseModel getAvgSpeedAndPercentile(@Header("Authorization") String token, @Path(value = "vehicleId") long vehicleId)
            throws UnauthorizedException;

    @GET("/cars/getLongestTimeTravelled/{vehicleId}")
    @Headers("Content-Type: application/json")
    LongestTimeTraveledResponseModel getLongestTimeTravelled(@Header("Authorization") String token, @Path(value = "vehicleId") long vehicleId)
            throws UnauthorizedException;

    /**
     * fromDate and toDate each fill their own segment and are URL-encoded. A date containing a
     * slash therefore stays one segment and does not add a path level.
     */
    @GET("/cars/getDistanceCovered/{vehicleId}/{fromDate}/{toDate}")
    @Headers("Content-Type: application/json")
    DistanceCoveredResponseModel getDistanceCovered(@Header("Authorization") String token,
                                                    @Path(value = "vehicleId") long vehicleId,
                                                    @Path(value = "fromDate") String fromDate,
                                                    @Path(value = "toDate") String toDate)
            throws UnauthorizedException;

    /**
     * This call returns a list of ErrorDetailBean. getErrorCodes below returns a single
     * ErrorCodesBean from a different path.
     */
    @GET("/errorcodes/detail/{vehicleId}")
    @Headers("Content-Type: application/json")
    List<ErrorDetailBean> getErrorDetail(@Header("Authorization") String token, @Path(value = "vehicleId") long vehicleId) throws UnauthorizedException;

    /**
     * The boxed Long must not be null. The reply's JSON array becomes the List, and an empty array
     * gives an empty list.
     */
    @GET("/cars/getTravelTimePerDay/{vehicleId}/{fromDate}/{toDate}")
    @Headers("Content-Type: application/json")
    List<TravelTimePerDayResponseModel> getTravelTimePerDay(@Header("Authorization") String token,
                                                            @Path(value = "vehicleId") Long vehicleId,
                                                            @Path(value = "fromDate") String fromDate,
                                                            @Path(value = "toDate") String toDate)
            throws UnauthorizedException;

    /**
     * This call takes only an end date next to the vehicle id; there is no start date.
     */
    @GET("/cars/getErrorCount/{vehicleId}/{toDate}")
    @Headers("Content-Type: application/json")
    ErrorCountResponseModel getErrorCount(@Header("Authorization") String token, @Path(value = "vehicleId") Long vehicleId, @Path(value = "toDate") String toDate)
            throws UnauthorizedException;

    @GET("/cars/getErrorCodes/{vehicleId}")
    @Headers("Content-Type: application/json")
    ErrorCodesBean getErrorCodes(@Header("Authorization") String token, @Path(value = "vehicleId") Long vehicleId)
            throws UnauthorizedException;

    @GET("/usersetting/detail")
    @Headers("Content-Type: application/json")
    UserSettingResponseModel getUserSetting(@Header("Authorization") String token)
            throws UnauthorizedException;

    /**
     * Here both dates come before the vehicle id in the URL, the reverse of getDistanceCovered and
     * getTravelTimePerDay. Binding is by annotation name, so reordering the Java parameters leaves
     * the URL unchanged, but swapping the names inside the annotations would swap the values.
     */
    @GET("/cars/dashboard/carSpeedDetails/{fromDate}/{toDate}/{vehicleId}")
    @Headers("Content-Type: application/json")
    CarSpeedDetailResponseModel getCarSpeedDetail(@Header("Authorization") String token,
                                                  @Path(value = "fromDate") String fromDate,
                                                  @Path(value = "toDate") String toDate,
                                                  @Path(value = "vehicleId") long vehicleId)
            throws UnauthorizedException;

    @GET("/pids/carHealthDetail/{vehicleId}")
    @Headers("Content-Type: application/json")
    CarHealthDetailResponseModel getCarHealthDetail(@Header("Authorization") String token, @Path(value = "vehicleId") long vehicleId)
            throws UnauthorizedException;

    @GET("/cars/getTravelTimeToday/{vehicleId}")
    @Headers("Content-Type: application/json")
    TravelTimeResponseModel getTravelDistanceAndTime(@Header("Authorization") String token, @Path(value = "vehicleId") long vehicleId)
            throws UnauthorizedException;

    @GET("/servicehistories/nextServiceDue/{vehicleId}")
    @Headers("Content-Type: application/json")
    NextServiceDueResponseModel getNextServiceDueDetail(@Header("Authorization") String token, @Path(value = "vehicleId") long vehicleId)
            throws UnauthorizedException;

    @GET("/cars/diagnosisRAG/{carId}")
    @Headers("Content-Type: application/json")
    DiagnosisRAGResponseModel getDiagnosisRAGDetails(@Header("Authorization") String token, @Path(value = "carId") long carId)
            throws UnauthorizedException;

    @GET("/cars/dashboard/carLastLocationDetails/{carId}")
    @Headers("Content-Type: application/json")
    LastLocationResponseModel getLastLocationDetail(@Header("Authorization") String token, @Path(value = "carId") long carId)
            throws UnauthorizedException;

    @GET("/cars/{vehicleId}/weekly/economyDetails/{onDate}")
    public DriverEconomyBean getWeeklyEconomyDetails(@Header("Authorization") String token,
                                                     @Path(value = "vehicleId") long carId,
                                                     @Path(value = "onDate") String date) throws UnauthorizedException;

    @GET("/cars/{vehicleId}/daily/economyDetails/{onDate}")
    public DriverEconomyBean getDailyEconomyDetails(@Header("Authorization") String token,
                                                    @Path(value = "vehicleId") long carId,
                                                    @Path(value = "onDate") String date) throws UnauthorizedException;

    @GET("/cars/{vehicleId}/overall/economyDetails")
    public DriverEconomyBean getOverallEconomyDetails(@Header("Authorization") String token,
                                                      @Path(value = "vehicleId") long carId)
            throws UnauthorizedException;
}
