/*
 * Declares an upload of a document image as a Retrofit TypedFile, sent with the auth header and a
 * boxed Long id, returning an ImageDocumentResponseModel.
 */
package com.pelteria.mobility.cariqlib.uiinterface;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.ImageDocumentResponseModel;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.mime.TypedFile;

public interface DocumentWalletInterface {

    ImageDocumentResponseModel uploadDocumentImage(String authHeader,
                                                   TypedFile file,
                                                   Long id) throws UnauthorizedException;
}
