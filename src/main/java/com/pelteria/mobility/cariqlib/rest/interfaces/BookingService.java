/*
 * Declares one POST to /tests/testApi that sends a DummyResponseModel as the JSON body with the
 * Authorization header and parses the reply into the same type.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.DummyResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface BookingService {
    @Headers("Content-Type: application/json")
    @POST("/tests/testApi")
    DummyResponseModel requestBooking(
            @Header("Authorization") String token, @Body DummyResponseModel bookingDetails) throws UnauthorizedException;
}
