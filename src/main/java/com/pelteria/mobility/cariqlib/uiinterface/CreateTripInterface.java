package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.enums.Direction;
import com.pelteria.mobility.cariqlib.requestmodelif.CreateTripIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripLocationDetailsResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface CreateTripInterface {

    /**
     * Like createTrip, takes the auth header first and declares UnauthorizedException. The
     * timeStamp is a String, and direction is an enum.
     */
    TripLocationDetailsResponseModel getTripLocationDetails(String authHeader,
                                                            String timeStamp,
                                                            Direction direction,
                                                            long carId) throws UnauthorizedException;


    ResponseJsonModel createTrip(String authHeader,
                                 CreateTripIf tripRequestModel) throws UnauthorizedException;

}
