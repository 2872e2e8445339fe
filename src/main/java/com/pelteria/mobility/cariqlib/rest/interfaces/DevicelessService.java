/*
 * Three Retrofit 1 calls for recording vehicle data without a device. startRecording and
 * stopRecording post JSON requests, and uploadPacketFile sends a file as multipart. All three
 * return DevicelessResponseModel and block until the reply is converted.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.RecordingRequestIf;
import com.pelteria.mobility.cariqlib.requestmodelif.RecordingStopRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DevicelessResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

public interface DevicelessService {

    @POST("/dataacquisitions/recording/start")
    @Headers("Content-Type: application/json")
    DevicelessResponseModel startRecording(
            @Header("Authorization") String authorization, @Body RecordingRequestIf recordingRequest) throws UnauthorizedException;

    @POST("/dataacquisitions/recording/stop")
    @Headers("Content-Type: application/json")
    DevicelessResponseModel stopRecording(
            @Header("Authorization") String authorization, @Body RecordingStopRequestIf recordingRequest) throws UnauthorizedException;

    /**
     * The Java parameter fileName fills the {uuid} segment, so that value is what the server
     * receives as the uuid. Here carId is a String, not a number. The file goes as the part named
     * file, under a multipart Content-Type rather than JSON.
     */
    @Multipart
    @POST("/dataacquisitions/loader/{carId}/{uuid}/{type}")
    DevicelessResponseModel uploadPacketFile(@Header("Authorization") String token, @Part("file") TypedFile document, @Path("carId") String carId, @Path("uuid") String fileName, @Path("type") String type) throws UnauthorizedException;
}
