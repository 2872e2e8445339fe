/*
 * Maps insurance-policy and odometer endpoints to blocking Retrofit calls. Reads return lists of
 * policies or odometer records, writes return a ResponseWithIdModel, and the two multipart uploads
 * return an ImageDocumentResponseModel. Policy ids are passed as String in some methods and as
 * long or Long in others, and each becomes a URL-encoded path segment through String.valueOf.
 * Every method sends its first argument as the Authorization header and declares
 * UnauthorizedException.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodelif.ConnectCarToChinaDeviceRequestIf;
import com.pelteria.mobility.cariqlib.responsemodel.ResponseGetOddometerLog;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageDocumentResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.InsurancePolicyResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.HashMap;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

/**
 * Each method should be one-to-one mapping to Pelteria Endpoint
 * Also each method implemented here should return concrete object that represent return value ONLY.
 */

public interface InsurancePolicyService {

    /**
     * The request object is serialized as the JSON body by the adapter's converter, and Retrofit
     * throws IllegalArgumentException before sending if it is null.
     */
    @Headers("Content-Type: application/json")
    @POST("/insurancePolicy/connectDevice/v2/{policyId}")
    ResponseWithIdModel connectOdometerDevice(@Header("Authorization") String authKey,@Path("policyId") String policyId, @Body ConnectCarToChinaDeviceRequestIf connectCarToChinaRequest) throws UnauthorizedException;

    /**
     * Takes a raw HashMap, so whatever keys it holds become the body fields; the argument named
     * headers is still sent as Authorization.
     */
    @Headers("Content-Type: application/json")
    @POST("/insurancePolicy/sendNotification/{policyId}")
    ResponseWithIdModel sendNotification(@Header("Authorization") String headers, @Path("policyId") String policyId, @Body HashMap body) throws UnauthorizedException ;

    /**
     * Keyed by carId under /insurancePolicy/car, while getPolicyDetails reaches a car's policies
     * through /cars/policy; both yield a list.
     */
    @Headers("Content-Type: application/json")
    @GET("/insurancePolicy/car/{carId}")
    List<InsurancePolicyResponseModel> getCarPolicyDetails(@Header("Authorization") String authKey,
                                                           @Path("carId")  String carId) throws UnauthorizedException;

    /**
     * String ids are URL-encoded, so a value containing a slash is sent as %2F and stays one
     * segment.
     */
    @Headers("Content-Type: application/json")
    @GET("/cars/policy/{vehicleId}")
    List<InsurancePolicyResponseModel> getPolicyDetails(@Header("Authorization") String authKey,
                                                        @Path("vehicleId")  String vehicleId) throws UnauthorizedException;


    /**
     * Fetched from the /odometerRecord resource, the same one that deleteOdometerLog addresses by
     * record id.
     */
    @Headers("Content-Type: application/json")
    @GET("/odometerRecord/enlist/{carId}")
    List<ResponseGetOddometerLog> getOdometerList(@Header("Authorization") String authKey,
                                              @Path("carId") String carId) throws UnauthorizedException;

    /**
     * Reuses InsurancePolicyResponseModel as the request body, and the reply is parsed into a
     * ResponseWithIdModel.
     */
    @Headers("Content-Type: application/json")
    @POST("/insurancePolicy")
    ResponseWithIdModel createInsurancePolicy(@Header("Authorization") String authKey,
                                                       @Body InsurancePolicyResponseModel insurancePolicyResponseModel) throws UnauthorizedException;

    /**
     * policyId is a boxed Long, so a null id makes Retrofit throw IllegalArgumentException instead
     * of building a path; 7L gives /insurancePolicy/7.
     */
    @Headers("Content-Type: application/json")
    @PUT("/insurancePolicy/{policyId}")
    ResponseWithIdModel updatePolicy(@Header("Authorization") String authKey,@Path("policyId") Long policyId,
                                                   @Body InsurancePolicyResponseModel insurancePolicyResponseModel) throws UnauthorizedException;

    /**
     * Uses the same path as updatePolicy with the DELETE verb; the id is a primitive long, so it
     * can never be null.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/insurancePolicy/{policyId}")
    ResponseWithIdModel deletePolicy(@Header("Authorization") String authKey,@Path("policyId") long policyId) throws UnauthorizedException;


    /**
     * Removes a single odometer record by its numeric id.
     */
    @Headers("Content-Type: application/json")
    @DELETE("/odometerRecord/{odometerRecordId}")
    ResponseWithIdModel deleteOdometerLog(@Header("Authorization") String authKey,@Path("odometerRecordId") long odometerRecordId) throws UnauthorizedException;


    /**
     * programId fills the path, and the image travels in the multipart part named imageFile.
     */
    @Multipart
    @POST("/insurancePolicy/upload/OdometerImage/{programId}")
    ImageDocumentResponseModel uploadOdometerImage(@Header("Authorization") String authKey,@Part("imageFile") TypedFile file, @Path("programId") String programId) throws UnauthorizedException;

    /**
     * Uses the part name "file", not "imageFile", and fills {policyId} from policyId.
     */
    @Multipart
    @POST("/insurancePolicy/image/{policyId}")
    ImageDocumentResponseModel uploadPolicyDocument(@Header("Authorization") String authKey,@Part("file")TypedFile uploadRequest, @Path("policyId") long policyId) throws UnauthorizedException;

}
