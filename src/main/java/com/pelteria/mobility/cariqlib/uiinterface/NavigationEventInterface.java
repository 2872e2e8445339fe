/*
 * Declares calls that read and create navigation events with an access token. Reads are filtered
 * by a category string and a map bounding box, and are paged with pageSize before pageNo. Writes
 * take a request object and return the generic JSON response model.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodel.NavigationEventRequest;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NavigationEventResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface NavigationEventInterface {

    /**
     * The four doubles are given upper-right latitude and longitude, then lower-left latitude
     * and longitude.
     * Swapping them still compiles, since all are double.
     */
    NavigationEventResponse getEvents(String accessToken,
                                      String category,
                                      double upperRightLat,
                                      double upperRightLong,
                                      double lowerLeftLat,
                                      double lowerLeftLong,
                                      int pageSize,
                                      int pageNo) throws UnauthorizedException;

    /**
     * Takes the whole event as one request object and returns the shared response wrapper rather
     * than an event model.
     */
    ResponseJsonModel createEvent(String accessToken,
                                  NavigationEventRequest eventRequest) throws UnauthorizedException;


}
