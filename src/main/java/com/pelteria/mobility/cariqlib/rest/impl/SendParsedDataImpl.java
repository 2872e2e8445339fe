/*
 * Implements SendParsedDataService itself and delegates each call to a proxy of that same
 * interface, built on the connectToDAS connection.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.rest.interfaces.SendParsedDataService;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

public class SendParsedDataImpl implements SendParsedDataService {
    private final String TAG = SendParsedDataImpl.class.getSimpleName();
    /**
     * Built from connectToDAS, the same connection SyncServiceImpl uses, not from the default
     * adapter.
     */
    private SendParsedDataService mService =
            RestConnection.connectToDAS().create(SendParsedDataService.class);

    @Override
    public String sendData(Long carId, String timeStamp, String packet)
            throws UnauthorizedException {
        // The packet string is forwarded as is, without being parsed here.
        return mService.sendData(carId, timeStamp, packet);
    }
}
