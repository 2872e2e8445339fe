/*
 * Forwards navigation event calls from NavigationEventInterface to a REST service proxy and
 * returns the proxy's result unchanged. The class adds no caching, checks or conversion, so
 * anything that happens on a bad token, an empty area or a failed request comes from the proxy and
 * the server.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.NavigationEventRequest;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NavigationEventResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.NavigationEventService;
import com.pelteria.mobility.cariqlib.uiinterface.NavigationEventInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class NavigationEventServiceImpl implements NavigationEventInterface{
    /**
     * This runs in the field initializer, so each new instance asks RestConnection for its adapter
     * and creates a fresh proxy.
     */
    private NavigationEventService navigationEventService = RestConnection.getRestAdapter().create(NavigationEventService.class);

    @Override
    public ResponseJsonModel createEvent(String token, NavigationEventRequest request) throws UnauthorizedException {
        return navigationEventService.createEvent(token, request);
    }

    /**
     * The four bounds are all doubles, so swapping two still compiles; keep upperRightLat,
     * upperRightLong, lowerLeftLat, lowerLeftLong in this order at both ends.
     */
    @Override
    public NavigationEventResponse getEvents(String token, String category, double upperRightLat, double upperRightLong, double lowerLeftLat, double lowerLeftLong, int pageSize, int pageNo) {
        return navigationEventService.getEvents(token, category, upperRightLat, upperRightLong, lowerLeftLat, lowerLeftLong, pageSize, pageNo);
    }
}
