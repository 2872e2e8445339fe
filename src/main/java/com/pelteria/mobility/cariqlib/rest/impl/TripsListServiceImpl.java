/*
 * Pages through a car's available trips and deletes a trip by id through a REST proxy. The page
 * call sends the token, pageSize, pageNo and carId and returns a PaginationResponseModel. The
 * delete call sends the trip's String id, the same kind of id TripDetailServiceImpl takes.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvailableTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.TripsListService;
import com.pelteria.mobility.cariqlib.uiinterface.TripsListInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class TripsListServiceImpl implements TripsListInterface {
    private TripsListService tripsListService = RestConnection.getRestAdapter().create(TripsListService.class);

    /**
     * pageSize and pageNo are both ints, so swapping them still compiles; keep the same order as the
     * proxy method.
     */
    @Override
    public PaginationResponseModel<AvailableTripsResponseModel> getAvailableTripsList(String token, int pageSize, int pageNo, long carId) throws UnauthorizedException {
        return tripsListService.getAvailableTripsList(token, pageSize, pageNo, carId);
    }

    @Override
    public ResponseJsonModel deleteTrip(String token, String tripId) throws UnauthorizedException {
        // Returns the proxy's ResponseJsonModel as it is; no local list is updated after a delete.
        return tripsListService.deleteTrip(token, tripId);
    }
}
