/*
 * Exposes trip creation and trip location lookup by forwarding each call, argument for argument,
 * to a Retrofit proxy of CreateTripService built from the default REST adapter. Each call blocks
 * until the parsed response comes back, and an UnauthorizedException raised by the proxy passes
 * straight through because nothing here catches it.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.enums.Direction;
import com.pelteria.mobility.cariqlib.requestmodelif.CreateTripIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripLocationDetailsResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.CreateTripService;
import com.pelteria.mobility.cariqlib.uiinterface.CreateTripInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class CreateTripServiceImpl implements CreateTripInterface {


    /**
     * The proxy is created once per instance, at construction time, so building this object
     * depends on RestConnection's adapter being available then.
     */
    private CreateTripService createTripService = RestConnection.getRestAdapter().create(CreateTripService.class);

    @Override
    public TripLocationDetailsResponseModel getTripLocationDetails(String token, String timeStamp, Direction direction, long carId) throws UnauthorizedException {
        return createTripService.getTripLocationDetails(token, timeStamp, direction, carId);
    }

    @Override
    public ResponseJsonModel createTrip(String authUser, CreateTripIf createTripIf) throws UnauthorizedException {
        return createTripService.createTrip(authUser, createTripIf);
    }

}
