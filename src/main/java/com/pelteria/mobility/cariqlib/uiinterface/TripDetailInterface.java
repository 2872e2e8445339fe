/*
 * Declares one call that returns details for a trip identified by a String id, not a long.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripsDetailResponseModel2;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface TripDetailInterface {

    TripsDetailResponseModel2 getTripDetails(
            String accessToken,
            String tripId) throws UnauthorizedException;
}
