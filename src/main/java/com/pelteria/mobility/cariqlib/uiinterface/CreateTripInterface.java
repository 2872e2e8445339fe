package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.enums.Direction;
import com.pelteria.mobility.cariqlib.requestmodelif.CreateTripIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripLocationDetailsResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface CreateTripInterface {

    /**
     * Unlike createTrip, takes no auth header but still declares UnauthorizedException. Origin and
     * destination are Strings, and direction is an enum.
     */
    TripLocationDetailsResponseModel getTripLocationDetails(String origin,
                                                            String destination,
                                                            Direction direction,
                                                            long tripId) throws UnauthorizedException;


    ResponseJsonModel createTrip(String authHeader,
                                 CreateTripIf tripRequestModel) throws UnauthorizedException;

}
