/*
 * Creates, lists and deletes generated reports through a REST proxy. generateReport posts a
 * GenerateReportInput, getReportsList pages through reports for a vehicle and time period, and
 * deleteReport removes one report by id.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.GenerateReportInput;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ReportModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.ReportsService;
import com.pelteria.mobility.cariqlib.uiinterface.ReportsInteface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class ReportsServiceImpl implements ReportsInteface {
    private ReportsService reportsService = RestConnection.getRestAdapter().create(ReportsService.class);


    @Override
    public ResponseJsonModel generateReport(String token, GenerateReportInput generateReportInput) throws UnauthorizedException {
        return  reportsService.generateReport(token, generateReportInput);
    }

    /**
     * The boxed vehicleId, page and pageSize may be null and are passed on as they are.
     * getReportsList maps onto the proxy's getReports.
     */
    public PaginationResponseModel<ReportModel> getReportsList(String token, Long vehicleId, String timePeriod, Integer page, Integer pageSize) throws UnauthorizedException {
       return reportsService.getReports(token, vehicleId, timePeriod, page, pageSize);
    }

    /**
     * The report id is a boxed Long, so a null id reaches the proxy unchanged.
     */
    public ResponseJsonModel deleteReport(String token, Long id) throws UnauthorizedException {
        return reportsService.deleteReport(token, id);
    }
}
