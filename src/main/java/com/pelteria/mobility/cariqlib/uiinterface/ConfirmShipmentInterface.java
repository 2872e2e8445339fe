/*
 * Declares a read and a write of shipment details, both keyed only by the auth header and able to
 * throw UnauthorizedException.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.requestmodelif.ConfirmShipmentRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ConfirmShipmentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public interface ConfirmShipmentInterface {

    ConfirmShipmentResponseModel getShipmentDetails(String authHeader) throws UnauthorizedException;

    /**
     * Sends a ConfirmShipmentRequestIf and returns a generic ResponseJsonModel rather than the
     * shipment detail model.
     */
    ResponseJsonModel postShipmentDetails(String authHeader,
                                          ConfirmShipmentRequestIf confirmShipmentRequest) throws UnauthorizedException;
}
