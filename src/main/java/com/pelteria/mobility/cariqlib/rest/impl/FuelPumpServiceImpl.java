/*
 * Fetches fuel pump details from a FuelPumpService proxy built on the connection from
 * RestConnection.connectHPCL, which is separate from the other adapters in this package.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.FuelPumpDetailsResponse;
import com.pelteria.mobility.cariqlib.rest.interfaces.FuelPumpService;
import com.pelteria.mobility.cariqlib.uiinterface.FuelInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

public class FuelPumpServiceImpl implements FuelInterface {
    private FuelPumpService fuelPumpService;

    {
        // Created once per instance, before the empty constructor body runs.
        fuelPumpService = RestConnection.connectHPCL().create(FuelPumpService.class);
    }

    public FuelPumpServiceImpl() {

    }

    public List<FuelPumpDetailsResponse> getFuelPumpDetails(String subscriberId, String key,String accountID,String msgTimeStamp,
                                                            String type,String subType,String shape, String cicos_cmp_recid)
            throws UnauthorizedException {
        // All eight strings, including the key and the message time stamp, pass through in the
        // order received, with no formatting or null checks here.
        return fuelPumpService.getFuelPumpDetails(subscriberId, key,accountID,msgTimeStamp,type,subType,shape,cicos_cmp_recid);
    }

}
