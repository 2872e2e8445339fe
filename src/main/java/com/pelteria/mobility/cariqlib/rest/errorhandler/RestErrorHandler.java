/*
 * Retrofit error handler that replaces a failed call's RetrofitError with an UnauthorizedException
 * for HTTP 400, 404 and 500 responses. It returns the original error for any other status, or when
 * there is no response at all. For 400 the message is the first entry of the RestError body; for
 * 404 and 500 it is the response's reason phrase.
 */
package com.pelteria.mobility.cariqlib.rest.errorhandler;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.RestError;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RestErrorHandler implements ErrorHandler {
    private static final String TAG = "RestErrorHandler";

    @Override
    public Throwable handleError(RetrofitError cause) {
        // Default result, kept whenever no branch below replaces it.
        Throwable returnThrowable = cause;
        Response r = cause.getResponse();
        if (r != null && r.getStatus() == HttpURLConnection.HTTP_BAD_REQUEST) {
            try {
                RestError errorResponse = (RestError) cause.getBodyAs(RestError.class);
                List<String> messages = errorResponse.getMessages();
                String error = messages.get(0);
                LogUtils
                        .LOGW(TAG, " Rest error ->" + error);
                returnThrowable = new UnauthorizedException(error);
            } catch (Exception exp) {
                exp.printStackTrace();
                LogUtility.NoteLog(exp);
            }
        }else if (r != null && r.getStatus() == HttpURLConnection.HTTP_NOT_FOUND) {
            returnThrowable = new UnauthorizedException(r.getReason());
        }else if(r != null && r.getStatus() == HttpURLConnection.HTTP_INTERNAL_ERROR){
            returnThrowable = new UnauthorizedException(r.getReason());
        }return returnThrowable;
    }
}
