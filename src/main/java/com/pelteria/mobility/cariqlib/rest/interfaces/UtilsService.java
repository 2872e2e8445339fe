/*
 * Calls a test endpoint with a millisecond count in its path and no Authorization header,
 * returning an untyped Object.
 */
package com.pelteria.mobility.cariqlib.rest.interfaces;

import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.http.GET;
import retrofit.http.Path;

public interface UtilsService {

    @GET("/tests/testTimeout/{ms}")
    public Object timeOutService(@Path("ms") long ms) throws UnauthorizedException;
}
