/*
 * Declares a read and an update of the fleet admin user profile.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetUserProfileResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface FleetUserProfileInterface {
    /**
     * To get the admin user details
     */
    FleetUserProfileResponseModel getAdminUserDetails(String authHeader) throws UnauthorizedException;


    /**
     * Takes the same FleetUserProfileResponseModel type that getAdminUserDetails returns, so a
     * fetched profile can be edited and sent back; the result is a ResponseWithIdModel.
     */
    ResponseWithIdModel updateUserProfile(String authHeader,
                                          FleetUserProfileResponseModel fleetUserProfileResponseModel)
            throws UnauthorizedException;

}
