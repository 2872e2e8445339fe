package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.NavigationEventRequest;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.NavigationEventResponse;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.NavigationEventService;
import com.pelteria.mobility.cariqlib.uiinterface.NavigationEventInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

/**
 * Thin wrapper that forwards each call unchanged to a Retrofit proxy; it adds no checks, retries
 * or caching of its own.
 */
public class NavigationEventServiceImpl implements NavigationEventInterface{
    /**
     * The proxy is built once per instance, at construction, from the shared REST adapter.
     */
    private NavigationEventService navigationEventService = RestConnection.getRestAdapter().create(NavigationEventService.class);

    @Override
    public ResponseJsonModel createEvent(String token, NavigationEventRequest request) throws UnauthorizedException {
        return navigationEventService.createEvent(token, request);
    }

    /**
     * The four bounds are all doubles, so swapping two still compiles; keep north, south, east,
     * west in this order at both ends.
     */
    @Override
    public NavigationEventResponse getEvents(String token, String eventType, double north, double south, double east, double west, int page, int pageSize) {
        return navigationEventService.getEvents(token, eventType, north, south, east, west, page, pageSize);
    }
}
