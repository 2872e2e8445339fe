/*
 * Sends upload metadata as a JSON map and, separately, file content as multipart under an id.
 * authKey is the Authorization header for both, and replies come back as an untyped Object.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

public interface NetCheckerAPIService {
    @Headers("Content-Type: application/json")
    @POST("/fileUpload/")
    Object uploadFileData(@Body Map<String,Object> uploadFileData,@Header("Authorization") String authKey);

    @Multipart
    @POST("/fileUpload/uploadFile/{id}")
    Object uploadFile(@Path("id") String id,@Part("file") TypedFile file,@Header("Authorization") String authKey);

}
