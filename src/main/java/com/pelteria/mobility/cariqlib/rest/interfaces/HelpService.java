/*
 * Declares Retrofit 1 calls for user support: fetching the query categories, submitting a question
 * with an image, the same with an added domain part, and uploading a log file for a car. Three of
 * the calls build multipart bodies in which each @Part becomes one named part.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.HelpCategoryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface HelpService {

    /**
     * A null image is left out of the body, so a question can be sent with text parts only. No
     * checked exception is declared here.
     */
    @Multipart
    @POST("/userQuery/create")
    ResponseJsonModel submitQuery(@Header("Authorization") String token,
                                  @Part("category") String category,
                                  @Part("question") String question,
                                  @Part("imagefile") TypedFile image);
    /**
     * The long carId is neither a String nor a TypedOutput, so the configured converter turns it
     * into a part.
     */
    @Multipart
    @POST("/helpsupports/send/sytemLog")
    ResponseJsonModel postDeviceLog(@Header("Authorization") String token,
                                    @Part("carId") long carId,
                                    @Part("text") String text,
                                    @Part("file") TypedFile file);

    @Headers("Content-Type: application/json")
    @GET("/userQuery/get/listOfCategory")
    List<HelpCategoryResponseModel> getCategory(@Header("Authorization") String token) throws UnauthorizedException;

    /**
     * Sends the same parts as submitQuery plus a domain part, posted to the create_v2 path.
     */
    @Multipart
    @POST("/userQuery/create_v2")
    ResponseJsonModel submitQueryWithDomain(@Header("Authorization") String token,
                                  @Part("category") String category,
                                  @Part("question") String question,
                                  @Part("imagefile") TypedFile image,
                                  @Part("domain") String domain);
}
