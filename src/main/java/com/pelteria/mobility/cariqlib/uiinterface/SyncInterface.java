/*
 * Declares one upload of a Retrofit TypedFile that returns a RestError and takes no access token.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.RestError;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.mime.TypedFile;

public interface SyncInterface {

    RestError syncFileToServer(TypedFile file) throws
            UnauthorizedException;

}
