/*
 * Variant error handler that reads a RestErrorForHPCL body. A 400 response becomes an
 * UnauthorizedException with the body's error text, and a 404 becomes one with the reason phrase.
 * Every other status, including 500, or a missing response leaves the RetrofitError as the result.
 */
package com.pelteria.mobility.cariqlib.rest.errorhandler;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.RestErrorForHPCL;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import java.net.HttpURLConnection;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RestErrorHandlerForHPCL implements ErrorHandler {


    @Override
    public Throwable handleError(RetrofitError cause) {
        Throwable returnThrowable = cause;
        Response r = cause.getResponse();
        if (r!=null && r.getStatus() == HttpURLConnection.HTTP_BAD_REQUEST) {
            try {
                RestErrorForHPCL errorResponse = (RestErrorForHPCL) cause.getBodyAs(RestErrorForHPCL.class);
                String error = errorResponse.getError();
                returnThrowable =
                        new UnauthorizedException(error);
            } catch (Exception exp) {
                exp.printStackTrace();
                LogUtility.NoteLog(exp);
            }
        }
        else if (r != null && r.getStatus() == HttpURLConnection.HTTP_NOT_FOUND) {
            returnThrowable =
                    new UnauthorizedException(r.getReason());
        }
        return returnThrowable;
    }

}
