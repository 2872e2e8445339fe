/*
 * Handles fleet account operations (login validation, registration, password update,
 * forgotten-password email and password reset) by forwarding each request to a Retrofit proxy of
 * FleetCommonServices. The proxy comes from the fleet adapter, RestConnection.connectToFleetIQ,
 * and is created once per instance. No state is kept between calls, so ordering between, for
 * example, requestForgotPasswordByEmail and resetFleetPassword is not enforced here.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodel.FleetIQAuthRequestModel;
import com.pelteria.mobility.cariqlib.requestmodel.RegisterFleetRequestModel;
import com.pelteria.mobility.cariqlib.requestmodelif.ForgotPasswordRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.ResetPasswordRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.UpdatePasswordRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetAuthResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.FleetCommonServices;
import com.pelteria.mobility.cariqlib.uiinterface.FleetCommonServiceInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class FleetCommonServicesImpl implements FleetCommonServiceInterface {

    private FleetCommonServices mService = RestConnection.connectToFleetIQ().create(FleetCommonServices.class);

    /**
     * Exposed as getValidateFleetLogin but calls authenticateFleetUser, sending the token with the
     * login request model.
     */
    @Override
    public FleetAuthResponseModel getValidateFleetLogin(String authToken,FleetIQAuthRequestModel requestModel ) throws UnauthorizedException {
        return mService.authenticateFleetUser(authToken, requestModel);
    }

    @Override
    public ResponseJsonModel updateFleetPassword(String authToken, UpdatePasswordRequestIf updatePasswordRequestIf) throws UnauthorizedException {
        return mService.updateFleetPassword(authToken, updatePasswordRequestIf);
    }

    /**
     * Returns a ResponseWithIdModel, unlike the other calls here, which return ResponseJsonModel
     * or FleetAuthResponseModel.
     */
    @Override
    public ResponseWithIdModel registerFleetUser(String authToken, RegisterFleetRequestModel registerFleetRequestModel) throws UnauthorizedException {
        return mService.registerFleetUser(authToken, registerFleetRequestModel);
    }

    /**
     * Maps to the service's sendVerificationCodeByEmail call.
     */
    @Override
    public ResponseJsonModel requestForgotPasswordByEmail(String authToken, ForgotPasswordRequestIf forgotPasswordRequestIf) throws UnauthorizedException {
        return mService.sendVerificationCodeByEmail(authToken, forgotPasswordRequestIf);
    }

    @Override
    public ResponseJsonModel resetFleetPassword( String authToken, ResetPasswordRequestIf resetPasswordRequestIf) throws UnauthorizedException {
        return mService.resetFleetPassword(authToken,resetPasswordRequestIf);
    }
}
