/*
 * Declares Retrofit endpoints for reporting an SOS event and for managing emergency contacts.
 * Retrofit turns each annotated method into one synchronous HTTP call on the calling thread and
 * converts the reply into the declared return type. Every method passes the caller's Authorization
 * value as a header.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.requestmodel.AddEmergencyContactReqPojo;
import com.pelteria.mobility.cariqlib.requestmodel.EmergencyContactRespPojo;
import com.pelteria.mobility.cariqlib.requestmodel.SOSEventReqPojo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface SOSService {
    @PUT("/sosEvent")
    @Headers("Content-Type: application/json")
    ResponseJsonModel addsSOSEvent(@Header("Authorization") String authId,@Body SOSEventReqPojo object) throws UnauthorizedException;
    @POST("/contact")
    @Headers("Content-Type: application/json")
    ResponseJsonModel addEmergencyContact(@Header("Authorization") String authId,@Body AddEmergencyContactReqPojo object) throws UnauthorizedException;
    @GET("/contact")
    @Headers("Content-Type: application/json")
    List<EmergencyContactRespPojo> getEmergencyContact(@Header("Authorization") String authId) throws UnauthorizedException;
    /**
     * Reuses the add-contact body type, so one model both creates and replaces a contact; for
     * example contactId "7" sends this PUT to /contact/7, and the DELETE below addresses the same
     * URL.
     */
    @PUT("/contact/{contactId}")
    @Headers("Content-Type: application/json")
    ResponseJsonModel updatesSOSEvent(@Header("Authorization") String authId,@Path("contactId") String contactId,@Body AddEmergencyContactReqPojo object) throws UnauthorizedException;
    @DELETE("/contact/{contactId}")
    @Headers("Content-Type: application/json")
    ResponseJsonModel deletesSOSEvent(@Header("Authorization") String authId,@Path("contactId") String contactId) throws UnauthorizedException;

}
