/*
 * Declares a multipart upload of a log file for a car whose id is passed as a string in the path,
 * and a JSON post of log metadata to /fileUpload/, both sending the Authorization header.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.zendadex.chiplib.crc.GenericJSON;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

public interface UploadLogService {

    @Multipart
    @POST("/cars/upload/log/{carid}")
    ResponseJsonModel uploadLog(
            @Header("Authorization") String authorization,
            @Path("carid") String carId,
            @Part("file") TypedFile file) throws UnauthorizedException;


    /**
     * The path keeps a trailing slash, so this request goes to /fileUpload/ rather than the
     * /fileUpload used by UploadLogFileServices.
     */
    @POST("/fileUpload/")
    @Headers("Content-Type: application/json")
    ResponseJsonModel uploadLogMetaData(
            @Body GenericJSON object,
            @Header("Authorization") String authorization) throws UnauthorizedException;
}
