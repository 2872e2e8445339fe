/*
 * Wraps the log upload endpoint. The constructor builds an UploadLogService proxy from
 * RestConnection's adapter, and uploadLog passes the token, the car id as a String and the
 * TypedFile straight to it, returning the parsed ResponseJsonModel.
 */
package com.pelteria.mobility.cariqlib.rest.impl;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.interfaces.UploadLogService;
import com.pelteria.mobility.cariqlib.uiinterface.UploadLogInterface;
import com.pelteria.mobility.cariqlib.utils.RestConnection;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.mime.TypedFile;

public class UploadLogServiceImpl implements UploadLogInterface {

    private UploadLogService uploadLogService;

    public UploadLogServiceImpl() {
        uploadLogService = RestConnection.getRestAdapter().create(UploadLogService.class);
    }

    public ResponseJsonModel uploadLog(String token, String carId, TypedFile logFile) throws UnauthorizedException {
        ResponseJsonModel data = uploadLogService.uploadLog(token, carId, logFile);
        return data;
    }
}
