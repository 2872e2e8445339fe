/*
 * Declares two upload calls under /fileUpload, a JSON post of a metadata map that returns a
 * ResponseWithIdModel and a multipart file post addressed by an id in its path, and neither
 * declares a checked exception.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;

import java.util.HashMap;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

public interface UploadLogFileServices {

    @POST("/fileUpload")
    @Headers("Content-Type: application/json")
    ResponseWithIdModel uploadFileData(@Body HashMap<String, Object> object, @Header("Authorization") String
            authHeader);

    /**
     * The file travels in a part named "file", and fileId "abc" targets
     * /fileUpload/uploadFile/abc.
     */
    @Multipart
    @POST("/fileUpload/uploadFile/{id}")
    ResponseJsonModel uploadFile(@Part("file") TypedFile file, @Path("id") String fileId, @Header("Authorization") String
            authHeader);

}
