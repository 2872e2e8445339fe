/*
 * Declares Retrofit HTTP endpoints, each a POST that carries a token in the Authorization header.
 * Four send a Map as a JSON body, and one uploads a file as a multipart request to a path built
 * from an id.
 */
package com.zendadex.chiplib.crc.rest;

import com.zendadex.chiplib.crc.database.Preferences;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

public interface APIService {
    // Reads the stored API server setting when the interface is initialized
    boolean serverLoaded = loadServer();

    /**
     * Preferences.init must have run before this interface is first initialized, because getString
     * reads the static mPreferences field.
     */
    static boolean loadServer() {
        Preferences.getString("API Server");
        return true;
    }

    @Headers("Content-Type: application/json")
    @POST("/security/action/execute")
    Object submitOTP(@Body Map<String, Object> data, @Header("Authorization") String token);

    @Headers("Content-Type: application/json")
    @POST("/security/request/otp")
    Object resend(@Body Map<String, Object> data, @Header("Authorization") String token);

    @Headers("Content-Type: application/json")
    @POST("/loginAccess/configureChip")
    Object configure(@Body Map<String, Object> data, @Header("Authorization") String token);

    @Headers("Content-Type: application/json")
    @POST("/fileUpload/")
    Object uploadFileData(@Body Map<String, Object> data, @Header("Authorization") String token);

    /**
     * The id fills the {id} path segment, and the file is sent as the multipart part named file.
     */
    @Multipart
    @POST("/fileUpload/uploadFile/{id}")
    Object uploadFile(@Path("id") String id, @Part("file") TypedFile typedFile, @Header("Authorization") String token);
}
