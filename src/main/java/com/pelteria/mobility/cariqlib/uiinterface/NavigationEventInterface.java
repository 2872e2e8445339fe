package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodel.NavigationEventRequest;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NavigationEventResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface NavigationEventInterface {

    /**
     * The four doubles are given min latitude, min longitude, then max latitude, max longitude.
     * Swapping them still compiles, since all are double.
     */
    NavigationEventResponse getEvents(String accessToken,
                                      String carId,
                                      double minLatitude,
                                      double minLongitude,
                                      double maxLatitude,
                                      double maxLongitude,
                                      int pageNumber,
                                      int pageSize) throws UnauthorizedException;

    /**
     * Returns the generic ResponseJsonModel rather than an event type.
     */
    ResponseJsonModel createEvent(String accessToken,
                                  NavigationEventRequest eventRequest) throws UnauthorizedException;


}
