/*
 * Fetches RSA info and the last known location detail for one vehicle through a REST proxy. Both
 * calls pass the token and vehicleId through and return the proxy's models unchanged.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.LastLocationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.RSAInfoResponseModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.RSAService;
import com.pelteria.mobility.cariqlib.uiinterface.RSAInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class RSAServiceImpl implements RSAInterface{
    /**
     * Created once per instance from RestConnection's default adapter and reused by both methods.
     */
    private RSAService rsaService = RestConnection.getRestAdapter().create(RSAService.class);


    @Override
    public RSAInfoResponseModel getRSAInfo(String token, long vehicleId) throws UnauthorizedException {
        return rsaService.getRSAInfo(token,vehicleId);
    }

    @Override
    public LastLocationResponseModel getLastLocationDetail(String token, long vehicleId) throws UnauthorizedException {
        // No location is cached here, so each call goes to the proxy.
        return rsaService.getLastLocationDetail(token,vehicleId);
    }
}
