/*
 * Forwards password updates, policy-number location lookups and smart-drive status queries to a
 * Retrofit proxy of ExposedAPIService, returning the raw Gson JsonObject from each response.
 * Because nothing is mapped to a model class, callers read the fields themselves and any change in
 * the server's JSON reaches them directly.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.GetLocationInputModel;
import com.pelteria.mobility.cariqlib.requestmodelif.UpdatePasswordRequestIf;
import com.pelteria.mobility.cariqlib.rest.interfaces.ExposedAPIService;
import com.pelteria.mobility.cariqlib.uiinterface.ExposedAPIInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.google.gson.JsonObject;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class ExposedServiceImpl implements ExposedAPIInterface {
    private ExposedAPIService exposedAPIService = RestConnection.getRestAdapter().create(ExposedAPIService.class);

    /**
     * Maps to the service's updatePassword call.
     */
    public JsonObject updateUserPassword(String authToken, UpdatePasswordRequestIf updatePasswordRequestIf) throws UnauthorizedException {
        return exposedAPIService.updatePassword(authToken, updatePasswordRequestIf);
    }

    public JsonObject getLastLocationDetailWithPolicyNumber(String authToken, GetLocationInputModel requestLocation) throws UnauthorizedException {
        return exposedAPIService.getLastLocationDetailWithPolicyNumber(authToken, requestLocation);
    }

    public JsonObject getSmartDriveStatus(String authToken) throws UnauthorizedException {
        return exposedAPIService.getSmartDriveStatus(authToken);
    }
}
