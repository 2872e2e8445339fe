/*
 * Declares one call that requests a report from a GenerateReportInput and returns the generic JSON
 * response model, not the report itself.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodel.GenerateReportInput;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface ReportsInteface {

    ResponseJsonModel generateReport(String accessToken,
                                     GenerateReportInput generateReportInput) throws UnauthorizedException;
}
