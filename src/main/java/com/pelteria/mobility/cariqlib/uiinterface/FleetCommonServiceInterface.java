/*
 * Declares fleet account calls: registering a fleet user, validating a fleet login, and three
 * password flows for reset, update and forgot by email. Each takes the auth header first and may
 * throw UnauthorizedException. Registration returns a ResponseWithIdModel, login returns a
 * FleetAuthResponseModel, and the password calls return a generic ResponseJsonModel.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodel.FleetIQAuthRequestModel;
import com.pelteria.mobility.cariqlib.requestmodel.RegisterFleetRequestModel;
import com.pelteria.mobility.cariqlib.requestmodelif.ForgotPasswordRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.ResetPasswordRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.UpdatePasswordRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.FleetAuthResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

/**
 * The password requests use the same request interfaces as ForgotPasswordInterface and
 * AccountInterface, so one request object fits both the user and fleet calls, while registration
 * and login take concrete request model classes; unlike requestForForgotPassWord, the email
 * variant here also takes an auth header.
 */
public interface FleetCommonServiceInterface {
    /**
     * To Register fleet user for the specified fleet
     */
    ResponseWithIdModel registerFleetUser(String authHeader,
                                          RegisterFleetRequestModel registerFleetRequestModel)
            throws UnauthorizedException;

    /**
     * Api to authenticate the fleet login user
     */
    FleetAuthResponseModel getValidateFleetLogin(String authHeader,
                                                 FleetIQAuthRequestModel request)
            throws UnauthorizedException;

    /** Api to reset password of fleet owner for fleetiq */
    ResponseJsonModel resetFleetPassword(String authHeader,
                                         ResetPasswordRequestIf request) throws UnauthorizedException;

    /**
     * To update fleet owner password
     */
    ResponseJsonModel updateFleetPassword(String authHeader,
                                          UpdatePasswordRequestIf request) throws UnauthorizedException;

    /**
     * Forgot Password request for fleet iq user
     */
    ResponseJsonModel requestForgotPasswordByEmail(String authHeader,
                                                   ForgotPasswordRequestIf request) throws UnauthorizedException;

}
