package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarData;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LogTimeHistoryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

/**
 * Log operations for one car. Every method takes the access token first and declares
 * UnauthorizedException.
 */
public interface LogHistoryInterface {

    PaginationResponseModel<CarData> getLogs(String accessToken,
                                                   long carId, int pageNumber,
                                                   int pageSize
    ) throws UnauthorizedException;

    /**
     * logId is a boxed Long, so the signature lets callers pass null.
     */
    ResponseJsonModel deleteLog(String accessToken, Long logId)
            throws UnauthorizedException;

    /**
     * Unlike getLogs, carId is a nullable Long here. It sits after the fromDate and toDate
     * strings.
     */
    PaginationResponseModel<LogTimeHistoryResponseModel> getLogTimeHistoryOfCar(String accessToken,
                                                                           String fromDate, String toDate,
                                                                           Long carId, int pageNumber,
                                                                           int pageSize) throws UnauthorizedException;
}
