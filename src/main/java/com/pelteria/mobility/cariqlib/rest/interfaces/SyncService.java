/*
 * Uploads a data file as a multipart POST part named "file", sending no Authorization header, and
 * maps the reply onto RestError.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.RestError;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface SyncService {

    @Multipart
    @POST("/dataacquisitions/receive/file")
    RestError syncDataFileToServer(@Part("file") TypedFile file) throws UnauthorizedException;

}
