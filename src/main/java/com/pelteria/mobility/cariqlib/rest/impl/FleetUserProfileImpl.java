/*
 * Reads and updates the fleet admin's profile through a FleetProfileService proxy created on the
 * FleetIQ connection. Both methods hand the bearer token and payload straight to the service.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetUserProfileResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.FleetProfileService;
import com.pelteria.mobility.cariqlib.uiinterface.FleetUserProfileInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class FleetUserProfileImpl implements FleetUserProfileInterface {

    private FleetProfileService fleetUserProfileService;

    {
        // Built per instance in an initializer, before any constructor code runs.
        fleetUserProfileService = RestConnection.connectToFleetIQ().create(FleetProfileService.class);
    }
    @Override
    public FleetUserProfileResponseModel getAdminUserDetails(String token) throws UnauthorizedException{
        return fleetUserProfileService.getAdminUserDetails(token);
    }


    @Override
    public ResponseWithIdModel updateUserProfile(String bearerToken,FleetUserProfileResponseModel requestFleetUpdateProfile)throws UnauthorizedException{
        // The same FleetUserProfileResponseModel type serves as the request body, while the result
        // comes back as a ResponseWithIdModel.
        return fleetUserProfileService.updateUserProfile(bearerToken,requestFleetUpdateProfile);
    }
}
