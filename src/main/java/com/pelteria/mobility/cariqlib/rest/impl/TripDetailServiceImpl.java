/*
 * Fetches the details of one trip by its String id through a REST proxy and returns the
 * TripsDetailResponseModel2 unchanged.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripsDetailResponseModel2;
import com.pelteria.mobility.cariqlib.rest.interfaces.TripDetailService;
import com.pelteria.mobility.cariqlib.uiinterface.TripDetailInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class TripDetailServiceImpl implements TripDetailInterface{
    /**
     * This field is package-private, unlike the private proxy fields in the other service classes,
     * so code in this package can reach or replace it.
     */
    TripDetailService tripDetailService = RestConnection.getRestAdapter().create(TripDetailService.class);

    @Override
    public TripsDetailResponseModel2 getTripDetails(String token, String tripId) throws UnauthorizedException {
        return tripDetailService.getTripDetails(token, tripId);
    }


}
