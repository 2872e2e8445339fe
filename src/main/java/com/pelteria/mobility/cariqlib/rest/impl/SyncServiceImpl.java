/*
 * Uploads the obdData file, wrapped in a Retrofit TypedFile, through a proxy on the connectToDAS
 * connection and returns the RestError model from the reply.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.RestError;
import com.pelteria.mobility.cariqlib.rest.interfaces.SyncService;
import com.pelteria.mobility.cariqlib.uiinterface.SyncInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.mime.TypedFile;

public class SyncServiceImpl implements SyncInterface {

    private SyncService syncService =
            RestConnection.connectToDAS().create(SyncService.class);

    @Override
    public RestError syncFileToServer(TypedFile obdData)
            throws UnauthorizedException {
        // The TypedFile is passed on unread; this class neither opens nor closes the file.
        return syncService.syncDataFileToServer(obdData);
    }
}
