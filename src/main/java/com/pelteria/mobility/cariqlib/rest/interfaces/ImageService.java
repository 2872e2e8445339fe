/*
 * Declares image upload and delete calls for cars and for the user. Retrofit builds the
 * implementation, writes each long vehicleId into the path and sends authKey as the Authorization
 * header. Deletes return a ResponseJsonModel and uploads return an ImageResponseModel.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.DELETE;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */


public interface ImageService {

    /**
     * No body is sent, so the JSON Content-Type only labels the request; vehicleId 42 gives
     * /images/delete/car/42.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/images/delete/car/{vehicleId}")
    ResponseJsonModel deleteCarImage(@Header("Authorization") String authKey, @Path("vehicleId") long vehicleId) throws UnauthorizedException;


    /**
     * The path takes no id, so authKey is the only argument that varies between calls.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/images/delete/user")
    ResponseJsonModel deleteUserImage(@Header("Authorization") String authKey) throws UnauthorizedException;

    /**
     * Sent as multipart/form-data with the file in the part named imageFile, whose MIME type comes
     * from the TypedFile.
     */
    @Multipart
    @POST("/images/upload/car/{vehicleId}")
    ImageResponseModel uploadCarImage(@Header("Authorization") String authKey,@Part("imageFile") TypedFile file, @Path("vehicleId") long vehicleId) throws UnauthorizedException;



    /**
     * Builds the same multipart form as uploadCarImage but has no path id.
     */
    @Multipart
    @POST("/images/upload/user")
    ImageResponseModel uploadUserImage(@Header("Authorization") String authKey,@Part("imageFile") TypedFile file) throws UnauthorizedException;



}
