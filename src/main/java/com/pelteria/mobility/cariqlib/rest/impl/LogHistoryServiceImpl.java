/*
 * Reads and manages a car's log history through a LogTimeHistoryService proxy on the general
 * adapter. It covers a date-bounded paged log-time history, a plain paged log list, deleting one
 * log by id, and asking the service to generate a log for a date range. Dates travel as strings in
 * whatever format the caller supplies. Nothing here parses or checks them, so a from date later
 * than the to date reaches the service unchanged.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarData;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.LogTimeHistoryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.LogTimeHistoryService;
import com.pelteria.mobility.cariqlib.uiinterface.LogHistoryInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class LogHistoryServiceImpl implements LogHistoryInterface {

    private LogTimeHistoryService logTimeHistoryService;

    {
        // Each instance builds its own proxy in this initializer before the empty constructor
        // runs.
        logTimeHistoryService = RestConnection.getRestAdapter().create(LogTimeHistoryService.class);
    }


    public LogHistoryServiceImpl() {

    }

    @Override
    public PaginationResponseModel<LogTimeHistoryResponseModel>
    getLogTimeHistoryOfCar(String token, String fromDate, String toDate,
                           Long carId, int pageNumber, int pageSize)
            throws UnauthorizedException {
        // The service wants the car id first, then the from and to dates. This reorder must stay in step
        // with the service signature.
        return logTimeHistoryService.getLogTimeHistory(token, carId, fromDate, toDate, pageNumber, pageSize);
    }

    @Override
    public ResponseJsonModel deleteLog(String token, Long logId) throws UnauthorizedException {
        // The id is forwarded under its own name, logId, and a null Long goes through unchanged.
        return logTimeHistoryService.deleteLog(token, logId);
    }

    @Override
    public PaginationResponseModel<CarData> getLogs(String bearerToken, long carId, int pageNumber, int pageSize) throws UnauthorizedException {
        // Unlike getLogTimeHistoryOfCar, carId is a primitive long here, and the argument order
        // already matches the service call.
        return logTimeHistoryService.getLogs(bearerToken, carId, pageNumber, pageSize);
    }

    public ResponseJsonModel generateLog(String bearerToken, long carId,
                                         String startDate,
                                         String endDate) throws UnauthorizedException {
        // Both dates follow carId in this method and in the service call, so no reordering is
        // needed.
        return logTimeHistoryService.generateLog(bearerToken, carId, startDate, endDate);
    }

}
