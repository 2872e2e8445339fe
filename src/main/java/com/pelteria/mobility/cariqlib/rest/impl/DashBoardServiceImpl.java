/*
 * Serves dashboard data for a car by delegating to a Retrofit proxy of DashboardService, one
 * remote request per method, and returning the parsed model unchanged. Most methods pass the token
 * and car id straight through; a few call a differently named remote method, and getErrorCodes
 * unwraps a list from its response. getDashboardCompositeCall bundles twelve of these fetches into
 * one model, issuing them one after another on the calling thread. The forecast lookup is the
 * exception: it uses a separate adapter from RestConnection.connectForecast and takes coordinates
 * instead of a token.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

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
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorCountResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ErrorDetailBean;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ForecastResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LongestTimeTraveledResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NextServiceDueResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimePerDayResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.UserSettingResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.composite.DashboardCompositeResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.DashboardService;
import com.pelteria.mobility.cariqlib.uiinterface.DashBoardInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.List;

public class DashBoardServiceImpl implements DashBoardInterface {

    /**
     * Built once per instance from the default REST adapter and used by every method except
     * getForecastDetail.
     */
    private DashboardService dashboardService = RestConnection.getRestAdapter().create(DashboardService.class);
    /**
     * Tag attached to the debug lines this class writes through LogUtils.LOGD.
     */
    private final static String TAG = "DashBoardServiceImpl";

    public CarHealthDetailResponseModel getCarHealthDetail(String token, Long carId) throws UnauthorizedException {
        // Records the current thread's description before the blocking request is made.
        LogUtils.LOGD(TAG, "In getCarHealthDetail " + Thread.currentThread().toString());
        return dashboardService.getCarHealthDetail(token, carId);
    }

    /**
     * Maps to the remote getHighestDistanceTravelledInDay call; only the method name differs.
     */
    public DistanceTravelledInADayResponseModel getHighestDistanceInDay(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getHighestDistanceTravelledInDay(token, carId);
    }

    public LongestTimeTraveledResponseModel getLongestTimeTraveled(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getLongestTimeTravelled(token, carId);
    }

    @Override
    public LastLocationResponseModel getLastLocationDetail(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getLastLocationDetail(token, carId);
    }

    public UserSettingResponseModel getUserSetting(String token) throws UnauthorizedException {
        return dashboardService.getUserSetting(token);
    }

    public AvgEngineLoadResponseModel getAvgEngineLoadAndPercentile(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getAvgEngineLoadAndPercentile(token, carId);
    }

    public AvgDailyCommuteResponseModel getAvgDailyCommuteAndPercentile(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getAvgDailyCommuteAndPercentile(token, carId);
    }

    public AvgSpeedResponseModel getAvgSpeedAndPercentile(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getAvgSpeedAndPercentile(token, carId);
    }

    @Override
    public NextServiceDueResponseModel getNextServiceDue(String token, Long carId) throws UnauthorizedException {
        // Forwards to the service's getNextServiceDueDetail method.
        return dashboardService.getNextServiceDueDetail(token, carId);
    }

    /**
     * startDate and endDate are plain strings passed through without parsing or checks, so their
     * format is whatever DashboardService expects.
     */
    public List<TravelTimePerDayResponseModel> getTravelTimePerDay(String token, Long carId, String startDate, String endDate) throws UnauthorizedException {
        return dashboardService.getTravelTimePerDay(token, carId, startDate, endDate);
    }

    public ErrorCountResponseModel getErrorCount(String token, Long carId, String date) throws UnauthorizedException {
        return dashboardService.getErrorCount(token, carId, date);
    }

    public CarSpeedDetailResponseModel getCarSpeedDetail(String token, String startDate, String endDate, Long carId)
            throws UnauthorizedException {
        return dashboardService.getCarSpeedDetail(token, startDate, endDate, carId);
    }

    /**
     * Maps to the remote getTravelDistanceAndTime call; only the token and car id are sent, with
     * no date argument.
     */
    public TravelTimeResponseModel getTravelTimeAndDistanceForToday(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getTravelDistanceAndTime(token, carId);
    }

    public DistanceCoveredResponseModel getDistanceCovered(String token, Long carId, String startDate, String endDate)
            throws UnauthorizedException {
        return dashboardService.getDistanceCovered(token, carId, startDate, endDate);
    }

    public ForecastResponseModel getForecastDetail(String currentLatitude, String currentLongitude) throws UnauthorizedException {
        // A fresh proxy is built on every call from the forecast adapter and shadows the field, so
        // this request goes through that adapter rather than the default one.
        DashboardService dashboardService = RestConnection.connectForecast().create(DashboardService.class);
        // Joins the coordinates with a comma and no spaces, e.g. "18.52" and "73.85" become
        // "18.52,73.85"; nothing is validated, so a null coordinate becomes the text "null".
        String latLongString = currentLatitude + "," + currentLongitude;
        return dashboardService.getForecast(latLongString);
    }

    /**
     * Java evaluates the constructor arguments left to right, so the twelve requests go out one
     * after another and the first UnauthorizedException aborts the rest and the whole composite.
     * The dates are split: travel time per day uses startDate to endDate, the error count uses
     * endDate alone, and car speed and distance covered use previousWeekDate to endDate. Car
     * health and last location are not part of the bundle.
     */
    public DashboardCompositeResponseModel getDashboardCompositeCall(String token, Long carId, String startDate, String endDate,
                                                                     String previousWeekDate) throws UnauthorizedException {
        return new DashboardCompositeResponseModel(getHighestDistanceInDay(token, carId), getLongestTimeTraveled(token, carId),
                getUserSetting(token), getAvgEngineLoadAndPercentile(token, carId), getAvgDailyCommuteAndPercentile(token, carId),
                getAvgSpeedAndPercentile(token, carId), getNextServiceDue(token, carId), getTravelTimePerDay(token, carId, startDate, endDate),
                getErrorCount(token, carId, endDate), getCarSpeedDetail(token, previousWeekDate, endDate, carId),
                getTravelTimeAndDistanceForToday(token, carId), getDistanceCovered(token, carId, previousWeekDate, endDate));
    }

    /**
     * Unwraps the error code list from the response model and logs it before returning it; the log
     * line calls toString on the list, so the response must carry a non-null list.
     */
    public List<String> getErrorCodes(String token, Long carId) throws UnauthorizedException {
        List<String> errorCodes = dashboardService.getErrorCodes(token, carId).getErrorCodes();
        LogUtils.LOGD(TAG, "Error codes " + errorCodes.toString());
        return errorCodes;
    }

    public List<ErrorDetailBean> getErrorDetail(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getErrorDetail(token, carId);
    }

    /**
     * The daily, weekly and overall economy methods all return DriverEconomyBean and differ only
     * in the date argument sent: one date, a start date, or none.
     */
    public DriverEconomyBean getDailyEconomyDetails(String token, Long carId, String date) throws UnauthorizedException {
        return dashboardService.getDailyEconomyDetails(token, carId, date);
    }

    public DriverEconomyBean getWeeklyEconomyDetails(String token, Long carId, String startDate) throws UnauthorizedException {
        return dashboardService.getWeeklyEconomyDetails(token, carId, startDate);
    }

    public DriverEconomyBean getOverallEconomyDetails(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getOverallEconomyDetails(token, carId);
    }

    public BreakupTripsResponseModel getLastTrip(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getLastTrip(token, carId);
    }

    public DiagnosisRAGResponseModel getDiagnosisRAGDetails(String token, Long carId) throws UnauthorizedException {
        return dashboardService.getDiagnosisRAGDetails(token, carId);
    }
}
