/*
 * Implements ConfirmShipmentInterface with a read and a write of shipment details, each forwarded
 * to a ConfirmShipmentService Retrofit proxy created per instance.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.requestmodelif.ConfirmShipmentRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ConfirmShipmentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.ConfirmShipmentService;
import com.pelteria.mobility.cariqlib.uiinterface.ConfirmShipmentInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class ConfirmShipmentImpl implements ConfirmShipmentInterface{

    private ConfirmShipmentService confirmShipmentService = RestConnection.getRestAdapter().create(ConfirmShipmentService.class);

    @Override
    public ConfirmShipmentResponseModel getShipmentDetails(String authToken) throws UnauthorizedException {
        // Sends only the auth token and returns the proxy's ConfirmShipmentResponseModel
        // unchanged.
        return confirmShipmentService.getShipmentService(authToken);
    }

    @Override
    public ResponseJsonModel postShipmentDetails(String authToken, ConfirmShipmentRequestIf request) throws UnauthorizedException {
        // Posts the request object as given and returns a generic ResponseJsonModel rather than
        // the shipment model.
        return confirmShipmentService.postShipmentService(authToken,request);
    }
}
