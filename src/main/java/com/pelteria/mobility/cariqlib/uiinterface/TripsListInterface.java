package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvailableTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface TripsListInterface {

    /**
     * Page size and number come before carId here, the reverse of LogHistoryInterface.getLogs. An
     * int passed in the carId slot still compiles because int widens to long.
     */
    PaginationResponseModel<AvailableTripsResponseModel> getAvailableTripsList(String accessToken,
                                                                               int pageSize,
                                                                               int pageNo,
                                                                               long carId) throws UnauthorizedException;


    /**
     * The id to delete is a String here.
     */
    ResponseJsonModel deleteTrip(String accessToken,
                                 String deleteId) throws UnauthorizedException;




}
