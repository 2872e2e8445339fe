/*
 * Sends one parsed data packet by GET, carrying the car id, timestamp and packet in the URL path
 * with no Authorization header, and returns the reply as a String.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.GET;
import retrofit.http.Path;

public interface SendParsedDataService {
    @GET("/dataacquisitions/receiveParsedData/{carId}/{timeStamp}/{packet}")
    public String sendData(@Path("carId") Long carId, @Path("timeStamp") String timeStamp,
                    @Path("packet") String packet)
            throws UnauthorizedException;
}
